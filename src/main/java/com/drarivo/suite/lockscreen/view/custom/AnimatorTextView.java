/*
 * Draws text in vertical columns running right to left and fades the characters in one after
 * another. onMeasure works out how many characters fit in one column under the height cap and
 * sizes the view to the columns needed. Until it has run, charsPerLine is zero, and both drawing
 * and animation are postponed by 50 ms. setText resets each character's alpha in charAlphas to
 * zero. When animation is enabled, applyCustomFont then gives every character its own
 * ValueAnimator with a staggered delay. onDraw paints each character with its own alpha and shifts
 * punctuation within its cell.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * 逐个显示文字，并且带颜色渐变
 */
public class AnimatorTextView extends DescriptionTextView {
    /**
     * Alpha for each character index, from 0 to 1; onDraw multiplies it by 255 for the paint.
     */
    private SparseArray<Float> charAlphas;
    /**
     * One animator per character index, built in applyCustomFont and reused while its size matches
     * charAlphas.
     */
    private SparseArray<Animator> charAnimators;
    Animator.AnimatorListener animatorListener;
    /**
     * lineCount is the number of columns and charsPerLine the number of characters in each, both
     * from the last onMeasure; charsPerLine 0 means no measure yet.
     */
    private int lineCount, charsPerLine;
    private boolean animationEnabled = false;

    public AnimatorTextView(Context context) {
        super(context);
        init();
    }

    public AnimatorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnimatorTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 初始化构造函数
     */
    private void init() {
        // Seeds a zero alpha for any text already present when construction finishes.
        int count = length();
        charAlphas = new SparseArray<Float>(count);
        for (int i = 0; i < count; i++) {
            charAlphas.put(i, 0f);
        }
        charAnimators = new SparseArray<Animator>(count);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Caps the height at three fifths of the screen, dividing first: a 1920 px screen gives
        // 384 * 3 = 1152.
        this.setMaxHeight(dm.heightPixels / 5 * 3);
    }

    public void setAnimatorListener(Animator.AnimatorListener animatorListener) {
        this.animatorListener = animatorListener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int fitHeight = this.getMaxHeight();
        // Falls back to the measured height when no usable cap is set or the cap exceeds the
        // screen.
        if (fitHeight <= 0 || fitHeight > getResources().getDisplayMetrics().heightPixels) {
            fitHeight = this.getMeasuredHeight();
        }
        if (fitHeight > 0) {
            // 获取总字数
            int count = this.getText().length();
            // 获取文本一行文字的高度和宽度
            int charHeight = getLineHeight(getPaint());
            int charWidth = getCharWidth(getPaint());
            // 获取行与行之间的间隔
            float lineSpacingExtra = getLineSpacingExtra();
            // 获取每列的字数
            charsPerLine = (int) Math.floor(fitHeight / (double) charHeight);
            charsPerLine = Math.min(charsPerLine, count);
            // 获取列数
            lineCount = (int) Math.ceil(count / (double) charsPerLine);
            // If the last column would hold fewer than five characters, the others are shortened
            // to spread the text; e.g. 47 characters at 23 per column leave 1, so less is 4,
            // averageLess is 2, and 21 per column still gives 3 columns, the last holding 5.
            if (lineCount > 1) {
                int limitLineCount = 5;
                int lastCount = count - (lineCount - 1) * charsPerLine;
                if (lastCount < limitLineCount) {
                    int less = limitLineCount - lastCount;
                    int averageLess = (int) Math.ceil(less / (float) (lineCount - 1));
                    charsPerLine -= averageLess;
                    charsPerLine = Math.max(charsPerLine, 1);
                    lineCount = (int) Math.ceil(count / (double) charsPerLine);
                }
            }

            // Width is one character plus one spacing per column, plus one extra spacing and the
            // horizontal padding; height is a full column plus two spacings and the vertical
            // padding.
            int textWidth = (int) ((charWidth + lineSpacingExtra) * lineCount + lineSpacingExtra
                    + getCompoundPaddingLeft() + getCompoundPaddingRight());
            int textHeight = (int) (charsPerLine * charHeight + 2 * lineSpacingExtra
                    + getExtendedPaddingTop() + getExtendedPaddingBottom());
            // 设置控件实际的宽度和高度
            setMeasuredDimension(textWidth, textHeight);
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // These arrays are still null if setText runs from the superclass constructor, before
        // init.
        if (this.charAlphas == null || this.charAnimators == null) {
            return;
        }
        this.charAlphas.clear();
        this.charAnimators.clear();
        int count = this.getText().length();
        for (int i = 0; i < count; i++) {
            this.charAlphas.put(i, 0f);
        }

        applyCustomFont();
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }

    /**
     * 逐个显示，添加动画并开始逐个显示的过程
     */
    public void applyCustomFont() {
        if (!animationEnabled) {
            return;
        }
        // Before onMeasure there is no column size, so a posted starter retries after 50 ms.
        if (charsPerLine == 0) {
            // 需要onMeasure获取高度之后才能准确计算
            this.postDelayed(new AnimatorTextStarter(this), 50);
            return;
        }
        cancelAnimations();
        // 逐个显示
        if (this.charAnimators.size() == this.charAlphas.size()) {
            for (int i = 0, count = this.charAnimators.size(); i < count; ++i) {
                Animator animator = this.charAnimators.get(i);
                animator.start();
            }
        } else {
            // 确保每个字都设置一个动画
            this.charAnimators.clear();
            for (int i = 0, count = this.charAlphas.size(); i < count; ++i) {
                // 计算每个字符的坐标
                int charWidth = getCharWidth(getPaint());
                int charHeight = getLineHeight(getPaint());
                // Cell bounds for the update listener: column i / charsPerLine is counted in from
                // the right edge and row i % charsPerLine down from the top padding; e.g. with 21
                // per column, index 22 is column 1, row 1.
                int tempLeft = this.getWidth()
                        - (int) ((i / charsPerLine + 1) * (charWidth + getLineSpacingExtra()))
                        - getCompoundPaddingRight();
                int tempTop = getExtendedPaddingTop()
                        + (i % charsPerLine)
                        * charHeight;
                final int left = tempLeft;
                final int top = tempTop;
                ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                // Each character starts 75 ms after the one before and fades over 600 ms; e.g.
                // index 10 starts at 750 ms.
                animator.setStartDelay(250 /* 250毫秒 */* 3 / 10 * i);
                animator.setDuration(250 * 6 / 10 * 4);
                animator.addUpdateListener(new AnimatorTextUpdateListener(this, this.charAlphas, i, left, top,
                        left + charWidth, top + charHeight));
                // 设置动画启动暂停的结束监听
                if (i == 0) {
                    animator.addListener(new AnimatorTextStartListener(this));
                }
                if (i == this.charAlphas.size() - 1) {
                    animator.addListener(new AnimatorTextEndListener(this));
                }
                this.charAnimators.put(i, animator);

                animator.start();
            }
        }
    }

    /**
     * 取消所有正在进行的动画
     */
    public void cancelAnimations() {
        // Only animators that have started are cancelled.
        for (int i = 0; i < this.charAnimators.size(); ++i) {
            Animator animator = this.charAnimators.get(i);
            if (animator != null && animator.isStarted()) {
                animator.cancel();
            }
        }
    }

    /**
     * Stops any reveal and gives every character the same alpha.
     */
    public void setTextAlpha(float alpha) {
        cancelAnimations();
        SparseArray<Float> alphas = this.charAlphas;
        for (int i = 0; i < alphas.size(); ++i) {
            alphas.put(i, alpha);
        }
        invalidate();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until onMeasure has set charsPerLine; a posted invalidator retries
        // after 50 ms.
        if (charsPerLine == 0) {
            // 需要onMeasure获取高度之后才能准确计算
            this.postDelayed(new AnimatorTextInvalidator(this), 50);
            return;
        }
        TextPaint textPaint = this.getPaint();
        textPaint.setColor(this.getCurrentTextColor());
        int right = this.getWidth();
        int charWidth = getCharWidth(textPaint);
        int charHeight = getLineHeight(textPaint);
        CharSequence text = this.getText();
        int count = text.length();
        boolean gap = false;
        for (int i = 0; i < count; ++i) {
            // 不断给paint设置alpha占比
            textPaint.setAlpha((int) (255 * this.charAlphas.get(i)));

            // 一个一个字符显示
            CharSequence content = text.subSequence(i, i + 1);
            // 有中文标点为第一个的句子，加一空格
            if (i % this.charsPerLine == 0) {
                if (isSymbol(content)) {
                    gap = true;
                } else {
                    gap = false;
                }
            }
            // 计算坐标
            int tempLeft = right
                    - (int) ((i / (this.charsPerLine + (gap ? 1 : 0)) + 1) * (charWidth + this
                            .getLineSpacingExtra())) - this.getCompoundPaddingRight();
            int tempTop = this.getExtendedPaddingTop()
                    + (i %
                    (this.charsPerLine + (gap ? 1 : 0)) + 1) * charHeight;
            if (isSymbol(content)) {
                // 处理标点符号特殊情况
                int offset = measureTextWidth(textPaint, "" + content);
                // 省略号和￥另行计算偏移
                if (!isEllipsis(content) && !"￥".equals(content)) {
                    if (offset == charWidth) {
                        offset = charWidth / 4;
                    } else {
                        offset = (charWidth - offset) / 2;
                    }
                } else {
                    offset = (charWidth - offset) / 4;
                }
                tempLeft += offset;
                // 处理逗号标点符号特殊情况
                if (isPunctuation(content)) {
                    // Commas, full stops and the enumeration comma are raised half a line.
                    tempTop -= charHeight / 2;
                }
            }
            canvas.drawText("" + text.charAt(i), tempLeft, tempTop, textPaint);
        }

    }

    // 判断是否为标点符号
    private boolean isSymbol(CharSequence content) {
        // A symbol is any run of characters outside ASCII letters, digits and the listed CJK
        // ideograph ranges.
        return Pattern.matches("[^A-Za-z0-9\\u4E00-\\u9FA5\\uF900-\\uFA2D]+", content);
    }

    private boolean isPunctuation(CharSequence content) {
        return ",".equals(content) || "，".equals(content) || ".".equals(content)
                || "。".equals(content) || "、".equals(content);
    }

    private boolean isEllipsis(CharSequence content) {
        return "…".equals(content);
    }

    /**
     * Line height from ascent to descent, truncated to int.
     */
    private int getLineHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return (int) (fontMetrics.descent - fontMetrics.ascent);
    }

    private int getCharWidth(Paint paint) {
        // Every cell takes the width of one fixed CJK ideograph.
        return measureTextWidth(paint, "爱");
    }

    private int measureTextWidth(Paint paint, String content) {
        return (int) paint.measureText(content);
    }
}
