/*
 * A LinearLayout that infers soft keyboard visibility from measurement and reports changes to a
 * listener. A height offered by the parent that is smaller than the current height counts as
 * shown, and anything else counts as hidden. The back key, seen before the input method handles
 * it, also marks the keyboard as hidden. The listener is called without a null check, so it must
 * be set before the first layout pass or key event.
 */
package com.zentario.mobile.weight.viewgroup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.LinearLayout;

public class SoftKeyboardHandledLinearLayout extends LinearLayout {

    public interface SoftKeyboardVisibilityChangeListener {

        public void onSoftKeyboardShow();

        public void onSoftKeyboardHide();
    }

    private SoftKeyboardVisibilityChangeListener listener;
    /**
     * Last reported state, so each callback fires only once per transition rather than on every
     * measure pass.
     */
    private boolean isKeyboardShown;

    public SoftKeyboardHandledLinearLayout(Context context) {
        super(context);
    }

    public SoftKeyboardHandledLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("NewApi")
    public SoftKeyboardHandledLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isKeyboardShown() {
        return isKeyboardShown;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isKeyboardShown) {
            isKeyboardShown = false;
            listener.onSoftKeyboardHide();
        }
        // The event is still passed on, so the input method can close the keyboard itself.
        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int proposedheight = MeasureSpec.getSize(heightMeasureSpec);
        int actualHeight = getHeight();

        // A proposed height smaller than the current one means the soft keyboard took the space
        if (actualHeight > proposedheight) {
            if (!isKeyboardShown) {
                isKeyboardShown = true;
                listener.onSoftKeyboardShow();
            }
        }
        else { if (isKeyboardShown) {
            isKeyboardShown = false;
            listener.onSoftKeyboardHide();
        }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setOnSoftKeyboardVisibilityChangeListener(
            SoftKeyboardVisibilityChangeListener listener) {
        this.listener = listener;
    }
}
