/*
 * Stand-in for DanmakuFlameMaster's DanmakuView (not served; the app used a fork of 0.3.6): a plain view that
 * keeps the items it is given and shows their text, one row each, from their time until their duration ends.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {
    private final List<BaseDanmaku> items = new ArrayList<BaseDanmaku>();
    private final List<BaseDanmaku> rows = new ArrayList<BaseDanmaku>();
    private final List<Float> rowBottoms = new ArrayList<Float>();
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private DrawHandler.Callback callback;
    private OnDanmakuClickListener clickListener;
    private boolean prepared;
    private boolean shown = true;
    private long startTime = SystemClock.uptimeMillis();

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addDanmaku(BaseDanmaku item) {
        synchronized (items) {
            items.add(item);
        }
        postInvalidate();
    }

    /**
     * The parser is never read, so its items are never shown, and prepared() is called at once on
     * the calling thread; DanmakuFlameMaster takes its items from the parser and calls prepared()
     * only after its draw handler has finished preparing.
     */
    public void prepare(BaseDanmakuParser parser) {
        prepared = true;
        if (callback != null) {
            callback.prepared();
        }
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
        postInvalidate();
    }

    public void release() {
        prepared = false;
        clearDanmakusOnScreen();
    }

    public void show() {
        shown = true;
        postInvalidate();
    }

    public void hide() {
        shown = false;
        postInvalidate();
    }

    public void clearDanmakusOnScreen() {
        synchronized (items) {
            items.clear();
        }
        postInvalidate();
    }

    /**
     * An empty body in this stub; in DanmakuFlameMaster this turns the cache of drawn items on or
     * off.
     */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    /**
     * An empty body in this stub; DanmakuFlameMaster draws a frame-rate counter on the view when
     * this is true.
     */
    public void showFPS(boolean show) {
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public long getCurrentTime() {
        return SystemClock.uptimeMillis() - startTime;
    }

    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        clickListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = getCurrentTime();
        float top = 0;
        rows.clear();
        rowBottoms.clear();
        synchronized (items) {
            for (int i = 0; i < items.size(); i++) {
                BaseDanmaku item = items.get(i);
                if (item.duration != null && now > item.time + item.duration.value) {
                    items.remove(i--);
                    continue;
                }
                if (!shown || now < item.time || item.text == null || top >= getHeight()) {
                    continue;
                }
                paint.setTextSize(item.textSize > 0 ? item.textSize : 36);
                paint.setColor(item.textColor);
                StaticLayout layout = new StaticLayout(item.text, paint, Math.max(1, getWidth() - 2 * item.padding),
                        Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
                canvas.save();
                canvas.translate(item.padding, top + item.padding);
                layout.draw(canvas);
                canvas.restore();
                top += layout.getHeight() + 2 * item.padding;
                rows.add(item);
                rowBottoms.add(top);
            }
            if (!items.isEmpty()) {
                postInvalidateDelayed(100);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && clickListener != null) {
            for (int i = 0; i < rows.size(); i++) {
                if (event.getY() < rowBottoms.get(i)) {
                    clickListener.onDanmakuClick(rows.get(i));
                    return true;
                }
            }
            clickListener.onViewClick();
        }
        return true;
    }
}
