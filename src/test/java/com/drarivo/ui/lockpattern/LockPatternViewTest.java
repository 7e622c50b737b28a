package com.drarivo.ui.lockpattern;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LockPatternViewTest {

    static final List<String> reported = new ArrayList<String>();

    static class RecordingListener implements PatternDisplayListener {
        @Override
        public void onPatternStart() {
        }

        @Override
        public <T extends PatternCell> void onCellsAdded(List<T> cells) {
            reported.add(LockNumberUtils.patternToString(cells));
        }

        @Override
        public void onPatternEnd() {
        }

        @Override
        public <T extends PatternCell> void onCellsRemoved(List<T> cells) {
        }
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void drawingReportsCellsInOrderIncludingSkippedMiddleCells() {
        reported.clear();
        LockPatternView view = new LockPatternView(RuntimeEnvironment.getApplication());
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
        view.setOnPatternListener(new RecordingListener());

        // (0,0) -> (0,2) crosses (0,1); (0,2) -> (2,2) crosses (1,2).
        touch(view, MotionEvent.ACTION_DOWN, 50, 50);
        touch(view, MotionEvent.ACTION_MOVE, 250, 50);
        touch(view, MotionEvent.ACTION_MOVE, 250, 250);
        touch(view, MotionEvent.ACTION_UP, 250, 250);

        assertEquals(1, reported.size());
        assertEquals("12369", reported.get(0));
    }
}
