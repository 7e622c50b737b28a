/*
 * Callback contract for pattern start, pattern end, and lists of cells added or removed, which may
 * be of any PatternCell subtype.
 */
package com.drarivo.ui.lockpattern;

import java.util.List;

public interface PatternDisplayListener {

    public void onPatternStart();

    public <T extends PatternCell> void onCellsAdded(List<T> cells);

    public void onPatternEnd();

    public <T extends PatternCell> void onCellsRemoved(List<T> cells);

}
