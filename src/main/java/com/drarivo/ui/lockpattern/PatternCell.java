package com.drarivo.ui.lockpattern;

/**
 * 图案/数字键盘单元格基类，回调中的单元格列表都以此为上界
 */
public abstract class PatternCell {

    public abstract int getRow();

    public abstract int getColumn();

    public int getSection() {
        return -1;
    }

    public int getTag() {
        return -1;
    }

    /**
     * Cells without a color of their own report opaque white.
     */
    public int getColor() {
        return 0xFFFFFFFF;
    }
}
