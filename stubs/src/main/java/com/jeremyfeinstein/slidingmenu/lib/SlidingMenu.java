// Stand-in for the SlidingMenu library, written for this project: the activity's content slides
// aside to show a menu behind it.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds the activity's content above one menu (RIGHT: on the right) or two (LEFT_RIGHT: setMenu on
 * the left, setSecondaryMenu on the right). A shown menu covers all but the behind offset, where
 * the content stays in sight; a tap there closes the menu. Menus open only when called for: the
 * content takes no drag (TOUCHMODE_NONE, which is what callers set).
 */
public class SlidingMenu extends FrameLayout {
    public static final int RIGHT = 1;
    public static final int LEFT_RIGHT = 2;
    public static final int SLIDING_CONTENT = 1;
    public static final int TOUCHMODE_NONE = 2;

    private final FrameLayout above;
    private View menu;
    private View secondaryMenu;
    private View shown;
    private int mode;
    private int behindOffset;
    private float fadeDegree;

    public SlidingMenu(Activity activity) {
        super(activity);
        above = new FrameLayout(activity);
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** SLIDING_CONTENT: moves the activity's content view into this menu's content layer and puts this in its place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            above.addView(child);
        }
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /** Only TOUCHMODE_NONE is offered: the content takes no drag. */
    public void setTouchModeAbove(int touchModeAbove) {
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        for (View m : new View[]{menu, secondaryMenu}) {
            if (m != null) {
                placeMenu(m, isRight(m));
            }
        }
    }

    /** How far a menu fades in as it opens: it starts at alpha 1 - degree. */
    public void setOffsetFadeDegree(float degree) {
        fadeDegree = degree;
    }

    public void setMenu(View v) {
        menu = replaceMenu(menu, v, mode == RIGHT);
    }

    public void setSecondaryMenu(View v) {
        secondaryMenu = replaceMenu(secondaryMenu, v, true);
    }

    public void showMenu() {
        show(menu, true);
    }

    public void showSecondaryMenu() {
        show(secondaryMenu, true);
    }

    public boolean isMenuShowing() {
        return shown != null;
    }

    public void toggle() {
        toggle(true);
    }

    /** Closes the shown menu, or else shows the menu set by setMenu. */
    public void toggle(boolean animate) {
        show(shown != null ? null : menu, animate);
    }

    private View replaceMenu(View old, View v, boolean right) {
        if (old != null) {
            removeView(old);
        }
        addView(v, 0);
        placeMenu(v, right);
        v.setVisibility(v == shown ? VISIBLE : INVISIBLE);
        return v;
    }

    private void placeMenu(View m, boolean right) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.leftMargin = right ? behindOffset : 0;
        lp.rightMargin = right ? 0 : behindOffset;
        m.setLayoutParams(lp);
    }

    private boolean isRight(View m) {
        return m == secondaryMenu || mode == RIGHT;
    }

    /** Shows m (null: the content alone) and slides the content aside to uncover it. */
    private void show(View m, boolean animate) {
        if (m == shown) {
            return;
        }
        for (View v : new View[]{menu, secondaryMenu}) {
            if (v != null) {
                v.setVisibility(v == m ? VISIBLE : INVISIBLE);
            }
        }
        shown = m;
        float x = contentOffset();
        above.animate().cancel();
        if (animate) {
            above.animate().translationX(x).setDuration(250);
            if (m != null) {
                m.setAlpha(1 - fadeDegree);
                m.animate().alpha(1).setDuration(250);
            }
        } else {
            above.setTranslationX(x);
        }
    }

    private float contentOffset() {
        if (shown == null) {
            return 0;
        }
        int width = getWidth() - behindOffset;
        return isRight(shown) ? -width : width;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            above.setTranslationX(contentOffset());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return shown != null && isOnContent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (shown != null && isOnContent(ev)) {
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                toggle(true);
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isOnContent(MotionEvent ev) {
        float x = ev.getX() - above.getTranslationX();
        return x >= 0 && x < above.getWidth();
    }
}
