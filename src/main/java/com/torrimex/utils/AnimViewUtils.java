package com.torrimex.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 顶部弱提示：从上方滑入，停留后滑出并隐藏
 */
public class AnimViewUtils {

    private static final long DURATION = 300;
    private static final long SHOW_TIME = 2000;

    private static AnimViewUtils mInstance;

    public static AnimViewUtils getInstance() {
        if (mInstance == null) {
            mInstance = new AnimViewUtils();
        }
        return mInstance;
    }

    /**
     * Slides the hint in from the top, then out again after two seconds.
     */
    public void appearToast(View view) {
        view.setVisibility(View.VISIBLE);
        TranslateAnimation in = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(DURATION);
        view.startAnimation(in);
        setHintToast(view);
    }

    /**
     * 弱提示控件（WeakPromptToast）同样滑入滑出
     */
    public void appearToast2(View view) {
        appearToast(view);
    }

    /**
     * Slides the hint out and hides it two seconds from now.
     */
    public void setHintToast(final View view) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (view.getVisibility() != View.VISIBLE) {
                    return;
                }
                TranslateAnimation out = new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
                out.setDuration(DURATION);
                view.startAnimation(out);
                view.setVisibility(View.GONE);
            }
        }, SHOW_TIME);
    }
}
