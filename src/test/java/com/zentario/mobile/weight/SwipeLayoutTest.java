package com.zentario.mobile.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SwipeLayoutTest {

    private final List<String> calls = new ArrayList<>();

    private SwipeLayout layout() {
        SwipeLayout layout = new SwipeLayout(RuntimeEnvironment.getApplication());
        layout.addView(new View(layout.getContext()));
        View menu = new View(layout.getContext());
        menu.setVisibility(View.GONE);
        layout.addView(menu);
        layout.setOnSwipeSlideListener(new SwipeLayout.OnSwipeSlideListener() {
            @Override
            public void onOpen(SwipeLayout swipeLayout) {
                calls.add("open");
            }

            @Override
            public void onClose(SwipeLayout swipeLayout) {
                calls.add("close");
            }
        });
        return layout;
    }

    private static void swipe(SwipeLayout layout, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 50, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 50, 0));
    }

    @Test
    public void leftSwipeOpensTheMenuAndRightSwipeClosesItAfterTheSlide() {
        SwipeLayout layout = layout();

        swipe(layout, 300, 100);
        assertTrue(layout.isOpen());
        assertEquals(View.VISIBLE, layout.getChildAt(1).getVisibility());

        swipe(layout, 100, 300);
        assertTrue("still open while sliding out", layout.isOpen());
        ShadowLooper.idleMainLooper(SwipeLayout.AnimationDuring + 100, TimeUnit.MILLISECONDS);
        assertFalse(layout.isOpen());
        assertEquals(View.GONE, layout.getChildAt(1).getVisibility());
        assertEquals("[open, close]", calls.toString());
    }

    @Test
    public void aShortMoveIsAClickAndLeavesTheMenuShut() {
        SwipeLayout layout = layout();
        final boolean[] clicked = {false};
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked[0] = true;
            }
        });

        swipe(layout, 100, 101);

        assertTrue(clicked[0]);
        assertFalse(layout.isOpen());
        assertTrue(calls.isEmpty());
    }
}
