package com.zentario.mobile.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.mobile.weight.EmptyLayout;

/**
 * View 辅助
 */
public class ViewUtils {

    /**
     * Puts the empty layout beside the list (in the list's parent) and makes it the list's empty
     * view.
     */
    public static void addListViewEmptyView(Context context, ListView listView, EmptyLayout emptyLayout) {
        ((ViewGroup) listView.getParent()).addView(emptyLayout);
        listView.setEmptyView(emptyLayout);
    }

    /**
     * Height of all rows and dividers of the list, measured at the list's width.
     */
    public static int getTotalHeightofListView(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return 0;
        }
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(),
                listView.getWidth() > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
        int total = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            total += item.getMeasuredHeight();
        }
        return total + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
    }

    public static int getViewMeasuredHeight(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }

    /**
     * null 显示为空
     */
    public static void setText(TextView textView, String text) {
        textView.setText(text == null ? "" : text);
    }
}
