package com.zentario.mobile;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Inflates every layout of the app in turn on a screen with the app's theme (a FragmentActivity, so that
 * {@code <fragment>} tags inflate as they do in the app), and lists the ones that fail.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = activity.getLayoutInflater();
        List<String> failures = new ArrayList<>();
        Field[] layouts = R.layout.class.getFields();
        for (Field field : layouts) {
            // A <merge> layout needs a parent to inflate into, so every layout gets one.
            FrameLayout parent = new FrameLayout(activity);
            try {
                inflater.inflate(field.getInt(null), parent, true);
            } catch (Throwable e) {
                Throwable cause = e;
                while (cause.getCause() != null && cause.getCause() != cause) {
                    cause = cause.getCause();
                }
                failures.add(field.getName() + ": " + cause);
            }
        }
        assertTrue(layouts.length > 0);
        assertTrue(failures.size() + " of " + layouts.length + " layouts fail to inflate:\n"
                + String.join("\n", failures), failures.isEmpty());
    }
}
