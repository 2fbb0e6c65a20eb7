package com.zentario.cloudframe.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreHandler;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreListViewContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A pull calls the handler's onRefreshBegin and refreshComplete ends it; a posted autoRefresh runs and
 * ends while the main looper idles; reaching the list's end
 * asks for the next page while the last page said there is more.
 */
@RunWith(RobolectricTestRunner.class)
public class PullAndLoadMoreTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private PtrClassicFrameLayout frame;
    private final List<PtrFrameLayout> begun = new ArrayList<>();

    private void showFrame() {
        frame = new PtrClassicFrameLayout(activity);
        final ListView list = new ListView(activity);
        frame.addView(list);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(activity);
        header.setbg();
        frame.setHeaderView(header);
        frame.addPtrUIHandler(header);
        frame.setLastUpdateTimeRelateObject(this);
        frame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout f, View content, View h) {
                return PtrDefaultHandler.checkContentCanBePulledDown(f, list, h);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout f) {
                begun.add(f);
            }
        });
        activity.setContentView(frame);
        frame.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 480, 800);
        assertTrue(PtrDefaultHandler.checkContentCanBePulledDown(frame, list, header));
    }

    private void drag(float distance) {
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 10 + distance / 2, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, 100, 10 + distance, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 10 + distance, 0));
    }

    @Test
    public void aPullPastTheHeaderRefreshesAndRefreshCompleteEndsIt() {
        showFrame();
        drag(20);
        assertEquals(0, begun.size());
        drag(600);
        assertEquals(1, begun.size());
        assertSame(frame, begun.get(0));
        assertTrue(frame.isRefreshing());
        frame.setLoadingMinTime(0);
        frame.refreshComplete();
        assertFalse(frame.isRefreshing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0f, frame.getChildAt(0).getTranslationY(), 0f);
    }

    @Test
    public void autoRefreshFinishesWhileTheMainLooperIdles() {
        showFrame();
        frame.setLoadingMinTime(1000);
        frame.postDelayed(new Runnable() {
            @Override
            public void run() {
                frame.autoRefresh(true);
            }
        }, 150);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, begun.size());
        assertTrue(frame.isRefreshing());
        frame.refreshComplete();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(frame.isRefreshing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(frame.isRefreshing());
        assertEquals(0f, frame.getChildAt(0).getTranslationY(), 0f);
    }

    @Test
    public void loadMoreAsksForThePageAfterOneThatHadMore() {
        LoadMoreListViewContainer container = new LoadMoreListViewContainer(activity);
        ListView list = new ListView(activity);
        container.addView(list);
        container.useDefaultFooter();
        container.setAutoLoadMore(true);
        container.setOffsetSize(3);
        final List<LoadMoreContainer> asked = new ArrayList<>();
        container.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer c) {
                asked.add(c);
            }
        });
        List<String> rows = new ArrayList<>();
        rows.add("a");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        activity.setContentView(container);
        assertEquals(0, asked.size());

        container.loadMoreFinish(false, true);
        adapter.notifyDataSetChanged();
        list.layout(0, 0, 480, 800);
        assertEquals(1, asked.size());
        assertSame(container, asked.get(0));
        TextView footer = (TextView) list.getChildAt(list.getChildCount() - 1);
        assertEquals("加载中...", footer.getText().toString());

        container.loadMoreError(1002, "网络出错");
        assertEquals("网络出错", footer.getText().toString());
        footer.performClick();
        assertEquals(2, asked.size());

        container.loadMoreFinish(false, false);
        assertEquals("没有更多了", footer.getText().toString());
        footer.performClick();
        adapter.notifyDataSetChanged();
        list.layout(0, 0, 480, 800);
        assertEquals(2, asked.size());
    }
}
