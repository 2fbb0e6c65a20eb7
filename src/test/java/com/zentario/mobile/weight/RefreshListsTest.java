package com.zentario.mobile.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.torrimex.view.custom.XListView;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.mobile.weight.ui.PullToRefreshBase;
import com.zentario.mobile.weight.ui.PullToRefreshWebView;
import com.zentario.mobile.widget.listview.ZentaRioListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RefreshListsTest {

    private final List<String> calls = new ArrayList<>();

    private CustomListView list() {
        CustomListView list = new CustomListView(RuntimeEnvironment.getApplication(), null);
        list.setAdapter(new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_1,
                new String[]{"a", "b", "c"}));
        list.setOnRefreshListener(new CustomListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                calls.add("refresh");
            }
        });
        list.setOnLoadListener(new CustomListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                calls.add("more");
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static void pull(ListView list, float distance) {
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 10 + distance, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 10 + distance, 0));
    }

    @Test
    public void pullPastTheThresholdRefreshesAndRowsStartAfterTheHeader() {
        CustomListView list = list();
        pull(list, 60);          // header follows half the travel: 30px, under the 60px threshold
        assertEquals(0, calls.size());
        pull(list, 400);
        assertEquals("[refresh]", calls.toString());
        list.onRefreshComplete();
        assertEquals(0, list.getChildAt(0).getLayoutParams().height);

        list.setCanRefresh(false);
        pull(list, 400);
        assertEquals(1, calls.size());
        assertFalse(list.getAdapter().isEnabled(0));
        assertEquals("a", list.getAdapter().getItem(1));
    }

    @Test
    public void scrollStoppingAtTheEndLoadsMoreOnceUntilComplete() {
        CustomListView list = list();
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(0, calls.size());  // load-more is off until setCanLoadMore(true)

        list.setCanLoadMore(true);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals("[more]", calls.toString());
        list.onLoadMoreComplete();

        list.setAutoLoadMore(false);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(1, calls.size());
        View footer = list.getAdapter().getView(list.getCount() - 1, null, list);
        footer.performClick();
        assertEquals("[more, more]", calls.toString());
    }

    @Test
    public void xListViewHandsPullAndLoadToItsListener() {
        XListView list = new XListView(RuntimeEnvironment.getApplication(), null);
        list.setAdapter(new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_1, new String[]{"a"}));
        list.setPullRefreshEnable(true);
        list.setPullLoadEnable(true);
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                calls.add("refresh");
            }

            @Override
            public void onLoadMore() {
                calls.add("more");
            }
        });
        pull(list, 400);
        list.stopRefresh();
        list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
        assertEquals("[refresh, more]", calls.toString());
    }

    @Test
    public void zentaRioListRefreshesOnRequestAndLoadsMoreFromItsFooter() {
        final ZentaRioListView list = new ZentaRioListView(RuntimeEnvironment.getApplication(), null);
        list.setAdapter(new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_1, new String[]{"a"}));
        list.setOnRefreshOrLoadMoreListener(new ZentaRioListView.OnRefreshOrLoadMoreListener() {
            @Override
            public void onRefresh(PtrFrameLayout frame) {
                assertSame(list, frame);
                calls.add("refresh");
            }

            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                assertSame(list.getLoadMore(), loadMoreContainer);
                calls.add("more");
            }
        });
        list.requestRefresh();
        assertEquals("[refresh]", calls.toString());

        // A first page that may have more: the caller replaces its data, and the footer loads more.
        assertTrue(list.refreshLoadMoreUI(false, false, true, null));
        ListView inner = (ListView) list.getLoadMore().getChildAt(0);
        View footer = inner.getAdapter().getView(inner.getCount() - 1, null, inner);
        footer.performClick();
        assertEquals("[refresh, more]", calls.toString());

        // A failed next page is appended to nothing and shows its error in the footer.
        assertFalse(list.refreshLoadMoreUI(true, true, false, "网络错误"));
        assertEquals("网络错误", ((TextView) footer).getText().toString());
        list.refreshLoadMoreUI(false, false, false, null);
        footer.performClick();
        assertEquals("[refresh, more, more]", calls.toString());
    }

    @Test
    public void webViewPulledDownFromTheTopRefreshes() {
        PullToRefreshWebView web = new PullToRefreshWebView(RuntimeEnvironment.getApplication(), null);
        web.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<WebView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<WebView> refreshView) {
                calls.add("down");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<WebView> refreshView) {
                calls.add("up");
            }
        });
        long t = SystemClock.uptimeMillis();
        assertFalse(web.onInterceptTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 0, 0)));
        assertTrue(web.onInterceptTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 60, 0)));
        web.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 400, 0));
        web.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 400, 0));
        assertEquals("[down]", calls.toString());
        web.onPullDownRefreshComplete();
        assertEquals(0, web.getChildAt(0).getLayoutParams().height);
    }
}
