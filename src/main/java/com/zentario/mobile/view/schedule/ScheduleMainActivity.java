/*
 * Hosts the schedule screen and turns vertical swipes anywhere in the window into EventBus posts.
 * init registers with EventEngine, publishes the activity through the static instance, and hands
 * the launching intent's extras to a new ScheduleMainFragment. dispatchTouchEvent records the down
 * and up points and posts the shared isshow object. onDestroy unregisters and clears instance.
 */
package com.zentario.mobile.view.schedule;

import android.os.Bundle;
import android.view.MotionEvent;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.mobile.event.isleft;
import com.zentario.mobile.event.isshow;
import com.zentario.mobile.view.base.BaseFragmentActivity;
import com.litesuits.android.log.Log;

import de.greenrobot.event.EventBus;

public class ScheduleMainActivity extends  BaseFragmentActivity implements IEventLife {

    /**
     * Refers to the most recently initialised activity; onDestroy clears it only if it still
     * points at this one, so destroying an older copy leaves a newer one in place.
     */
    public static ScheduleMainActivity instance;
    float x1 = 0;
    float x2 = 0;
    float y1 = 0;
    float y2 = 0;
    isshow issh = new isshow();
    isleft isle = new isleft();

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        instance = this;
        register();

        ScheduleMainFragment fm = new ScheduleMainFragment();

        Bundle bureBundle = getIntent().getExtras();
        fm.setArguments(bureBundle);

        // On recreation the fragment manager restores the earlier fragment, so adding another here
        // would stack a duplicate; fm is built either way but only attached on a fresh start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(getContainerId(),
                    fm).commit();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Log.d("zuobiao", "(" + x1 + "," + y1 + ")(" + x2 + "," + y2 + ")");
            x1 = event.getX();
            y1 = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            x2 = event.getX();
            y2 = event.getY();

            float dx = x1 - x2;
            float dy = y1 - y2;
            Log.d("geshidsjk", "x1=" + x1
                    + "x2=" + x2
                    + "y1=" + y1
                    + "y2=" + y2
                    + "dx=" + dx
                    + "dy=" + dy
            );
            // An upward swipe needs more than 200 px and a downward one more than 400 px: down at
            // y=900, up at y=650 gives 250 and posts true; down at 300, up at 750 gives 450 and
            // posts false; smaller moves post nothing.
            if (y1 - y2 > 200) {
                Log.d("zuobiao", "shang");
                // The same isshow object is changed and re-posted on every swipe.
                issh.isshow = true;
                EventBus.getDefault().post(issh);
                Log.d("geshidsjk", "meizou1");
            } else if (y2 - y1 > 400) {
                Log.d("zuobiao", "xia");
                issh.isshow = false;
                EventBus.getDefault().post(issh);
                Log.d("geshidsjk", "meizou2");
            }

        }

        // The event is always passed on, so swipe detection never consumes a touch.
        return super.dispatchTouchEvent(event);
    }

    /**
     * 注册Event事件框架
     */
    public void register() {
        EventEngine.register(this);
    }

    /**
     * 取消注册Event事件框架
     */
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegister();
        if (instance == this) {
            instance = null;
        }
    }
}
