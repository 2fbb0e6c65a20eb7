/*
 * WebView that, once preventParentTouchEvent arms it, stops parent views from taking over drag
 * gestures. Every event still goes to the WebView first, and the flag clears itself when the
 * gesture ends.
 */
package com.torrimex.view;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

public class Mywebview extends WebView {
 
    private boolean mPreventParentTouch = false;
     
    public Mywebview(Context context) {
        super(context);
    }
 
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The WebView handles the event before the flag is checked, so scrolling and link taps
        // inside it keep working.
        boolean ret = super.onTouchEvent(event);
        if (mPreventParentTouch) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // While armed, each move asks ancestors not to intercept and reports the event
                    // as consumed.
                    requestDisallowInterceptTouchEvent(true);
                    return true;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    requestDisallowInterceptTouchEvent(false);
                    mPreventParentTouch = false;
                    break;
                default:
                    break;
            }
        }
        return ret;
    }
     
    public void preventParentTouchEvent() {
        mPreventParentTouch = true;
    }
     
}
