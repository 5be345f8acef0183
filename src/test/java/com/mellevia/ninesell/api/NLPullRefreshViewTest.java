/*
 * Drives the pull view on its own with single touch events to check how its state moves. A short
 * pull falls back to NORMAL, and a long one enters REFRESHING and calls the listener once. Only
 * finishRefresh ends the refresh.
 */
package com.mellevia.ninesell.api;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;

import com.mellevia.ninesell.AppTest;
import com.mellevia.ninesell.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NLPullRefreshViewTest extends AppTest {

    private int refreshes;

    private static void touch(NLPullRefreshView view, int action, float y) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 10, y, 0));
    }

    @Test
    public void pullStatesAndRefresh() {
        // Inflated without a parent or a layout pass, so the list has no children and counts as
        // being at its top.
        NLPullRefreshView view = (NLPullRefreshView) LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.fragment_main_dummy, null);
        view.setOnRefreshListener(() -> refreshes++);
        touch(view, MotionEvent.ACTION_DOWN, 10);
        // A move 50 px below the down point passes the touch slop and starts the drag.
        touch(view, MotionEvent.ACTION_MOVE, 60);
        assertEquals(RefreshState.DRAGGING, view.state);
        // Half of 50 is 25 px, which is under the 60 dp needed.
        touch(view, MotionEvent.ACTION_UP, 60);
        // Not pulled far enough.
        assertEquals(RefreshState.NORMAL, view.state);
        assertEquals(0, view.getPaddingTop());

        touch(view, MotionEvent.ACTION_DOWN, 10);
        touch(view, MotionEvent.ACTION_MOVE, 400);
        // Half of 390 is 195 px, which reaches 60 dp at densities up to 3.25.
        touch(view, MotionEvent.ACTION_UP, 400);
        assertEquals(RefreshState.REFRESHING, view.state);
        assertEquals(1, refreshes);
        // A second pull while it refreshes starts nothing.
        touch(view, MotionEvent.ACTION_DOWN, 10);
        touch(view, MotionEvent.ACTION_MOVE, 400);
        touch(view, MotionEvent.ACTION_UP, 400);
        assertEquals(1, refreshes);
        view.finishRefresh();
        assertEquals(RefreshState.NORMAL, view.state);
    }
}
