package com.zentario.mobile.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SmallViewsTest {

    private final List<String> calls = new ArrayList<>();

    private static MotionEvent event(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        return MotionEvent.obtain(t, t, action, x, y, 0);
    }

    @Test
    public void sideBarReportsTheTouchedLetterAndShowsItWhileTouched() {
        SideBar bar = new SideBar(RuntimeEnvironment.getApplication(), null);
        bar.layout(0, 0, 30, 270);   // 27 letters, 10px each
        TextView dialog = new TextView(bar.getContext());
        bar.setTextView(dialog);
        bar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                calls.add(s);
            }
        });
        bar.onTouchEvent(event(MotionEvent.ACTION_DOWN, 10, 5));
        bar.onTouchEvent(event(MotionEvent.ACTION_MOVE, 10, 8));
        bar.onTouchEvent(event(MotionEvent.ACTION_MOVE, 10, 25));
        bar.onTouchEvent(event(MotionEvent.ACTION_MOVE, 10, 265));
        assertEquals("[A, C, #]", calls.toString());
        assertEquals("#", dialog.getText().toString());
        assertEquals(View.VISIBLE, dialog.getVisibility());
        bar.onTouchEvent(event(MotionEvent.ACTION_UP, 10, 265));
        assertEquals(View.INVISIBLE, dialog.getVisibility());
    }

    @Test
    public void clearEditTextShowsItsClearButtonOnlyWithTextAndTheButtonClears() {
        ClearEditText edit = new ClearEditText(RuntimeEnvironment.getApplication(), null);
        assertNull(edit.getCompoundDrawables()[2]);
        edit.setText("abc");
        assertNotNull(edit.getCompoundDrawables()[2]);
        edit.layout(0, 0, 300, 60);
        edit.onTouchEvent(event(MotionEvent.ACTION_UP, 300 - edit.getPaddingRight() - 1, 30));
        assertEquals("", edit.getText().toString());
        assertNull(edit.getCompoundDrawables()[2]);
    }

    @Test
    public void slideSwitchReportsEachChangeOfState() {
        SlideSwitch toggle = new SlideSwitch(RuntimeEnvironment.getApplication(), null);
        toggle.setOnChangeListener(new SlideSwitch.OnChangeListener() {
            @Override
            public void onChange(SlideSwitch slideSwitch, boolean isChecked) {
                calls.add(String.valueOf(isChecked));
            }
        });
        toggle.performClick();
        toggle.setSelected(true);
        toggle.setSelected(false);
        assertEquals("[true, false]", calls.toString());
    }
}
