// Stand-in for the SwipeMenuListView library, written for this project.
package com.baoyz.swipemenulistview;

/** The menu behind one row, handed to OnMenuItemClickListener. */
public class SwipeMenu {
}
