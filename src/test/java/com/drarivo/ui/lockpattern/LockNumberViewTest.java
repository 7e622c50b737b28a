/*
 * Measures and lays out a LockNumberView at 300 by 400 px, so its keypad of four rows and three
 * columns gets 100 px cells, then types on it with synthesized touch events. Two listeners turn
 * what the view reports into digit strings through LockNumberUtils.patternToString. Cells passed
 * to onCellsAdded go into completed and cells confirmed by the action button go into deleted. The
 * test only reads these lists after all taps have been dispatched.
 */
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
public class LockNumberViewTest {

    /**
     * Every callback is empty, so a subclass overrides only the one it wants to record.
     */
    static class RecordingListener implements PatternDisplayListener {
        @Override
        public void onPatternStart() {
        }

        @Override
        public <T extends PatternCell> void onCellsAdded(List<T> cells) {
        }

        @Override
        public void onPatternEnd() {
        }

        @Override
        public <T extends PatternCell> void onCellsRemoved(List<T> cells) {
        }
    }

    /**
     * Down and event times are equal and meta state is 0; recycle returns the event to the pool
     * once dispatch has finished with it.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    final List<String> completed = new ArrayList<String>();
    final List<String> deleted = new ArrayList<String>();

    private LockNumberView createView() {
        LockNumberView view = new LockNumberView(RuntimeEnvironment.getApplication());
        // Exact specs plus an explicit layout give the view real bounds, which the touch
        // coordinates below depend on.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 400);
        view.setOnPatternListener(new RecordingListener() {
            @Override
            public <T extends PatternCell> void onCellsAdded(List<T> cells) {
                completed.add(LockNumberUtils.patternToString(cells));
            }
        });
        view.setOnActionButtonClickListener(new LockNumberView.OnActionButtonClickListener() {
            @Override
            public void onActionCancelled() {
            }

            @Override
            public <T extends PatternCell> void onActionConfirmed(List<T> cells) {
                deleted.add(LockNumberUtils.patternToString(cells));
            }
        });
        return view;
    }

    /**
     * Taps the key in the given row and column of the 4x3 pad (cells are 100 px square).
     */
    private static void tap(LockNumberView view, int row, int column) {
        // Touches the centre of the cell, for example row 3, column 2 becomes (250, 350).
        touch(view, MotionEvent.ACTION_DOWN, column * 100 + 50, row * 100 + 50);
        touch(view, MotionEvent.ACTION_UP, column * 100 + 50, row * 100 + 50);
    }

    @Test
    public void deleteKeyReportsTypedDigitsAndRemovesTheLast() {
        LockNumberView view = createView();
        // Keys 3 and 2 are typed, then the key at row 3, column 2 reports "32" to
        // onActionConfirmed. After removeLastCell, 7, 0 and 4 follow, so the remaining 3 plus
        // these completes as "3704".
        tap(view, 0, 2);
        tap(view, 0, 1);
        tap(view, 3, 2);
        view.removeLastCell();
        tap(view, 2, 0);
        tap(view, 3, 1);
        tap(view, 1, 0);
        assertEquals("32", deleted.get(0));
        // The first completed entry is expected to be the whole four digits, so the test relies on
        // onCellsAdded not reporting each single key before that.
        assertEquals("3704", completed.get(0));
    }
}
