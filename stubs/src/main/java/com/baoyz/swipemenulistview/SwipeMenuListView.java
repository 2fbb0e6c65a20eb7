// Stand-in for the SwipeMenuListView library, written for this project.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView whose rows can each open a menu behind them. Menu items come from a menu creator,
 * which no caller sets, so a row's menu is empty: opening it moves nothing and no item click can
 * reach the listener.
 */
public class SwipeMenuListView extends ListView {
    public static final int DIRECTION_LEFT = 1;

    private OnMenuItemClickListener onMenuItemClickListener;
    private int swipeDirection = DIRECTION_LEFT;
    private int openPosition = -1;

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        onMenuItemClickListener = listener;
    }

    public void setSwipeDirection(int direction) {
        swipeDirection = direction;
    }

    /** Opens the menu of the row at position, closing any other. */
    public void smoothOpenMenu(int position) {
        openPosition = position;
    }

    public interface OnMenuItemClickListener {
        /** index is the item's place in the menu; returning false closes the menu. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }
}
