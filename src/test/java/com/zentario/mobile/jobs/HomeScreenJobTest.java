package com.zentario.mobile.jobs;

import static com.zentario.mobile.support.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.event.refresh.RefreshMainMenuEvent;
import com.zentario.mobile.support.SignedIn;
import com.zentario.mobile.view.activity.NewMenuFilterActivity;
import com.zentario.mobile.view.base.BaseWebViewFragment;
import com.zentario.mobile.view.main.MainCustomActivity;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.main.fragment.MainUIFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The home screen: tiles from the server's default menu, the user's custom home page, hiding a
 * tile with the filter screen, and the notification centre in the right menu, where tapping a
 * notification marks it read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class HomeScreenJobTest {

    private SignedIn app;

    @Before
    public void signIn() throws Exception {
        app = new SignedIn();
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void tilesComeFromTheServerCanBeFilteredAndNotificationsAreMarkedRead() throws Exception {
        final MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, new Intent()).setup().get();
        final Fragment home = home(main);
        final RecyclerView grid = (RecyclerView) home.getView().findViewById(R.id.gridview);
        waitFor(() -> tiles(grid).contains("客户"));
        assertEquals(Arrays.asList("日程事件", "待审批", "客户", "联系人", "潜在客户", "业务机会", main.getString(R.string.home_add)), tiles(grid));

        View custom = home.getView().findViewById(R.id.backCustom);
        assertEquals(View.VISIBLE, ((View) custom.getParent()).getVisibility());
        custom.performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(MainCustomActivity.class.getName(), page.getComponent().getClassName());
        MainCustomActivity customHome = Robolectric.buildActivity(MainCustomActivity.class, page).setup().get();
        WebView web = (WebView) customHome.findViewById(R.id.webview);
        assertEquals(app.server.rootUrl() + "/controller.action?name=mobilehome", shadowOf(web).getLastLoadedUrl());
        int reloads = shadowOf(web).getReloadInvocations();
        Thread script = new Thread(((BaseWebViewFragment.JsInteration) shadowOf(web).getJavascriptInterface("zentario"))::refresh);
        script.start();
        script.join();
        assertEquals(reloads, shadowOf(web).getReloadInvocations());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(reloads + 1, shadowOf(web).getReloadInvocations());
        customHome = Robolectric.buildActivity(MainCustomActivity.class, page).setup().recreate().get();
        assertEquals(app.server.rootUrl() + "/controller.action?name=mobilehome",
                shadowOf((WebView) customHome.findViewById(R.id.webview)).getLastLoadedUrl());

        grid.findViewHolderForAdapterPosition(6).itemView.performClick();
        Intent filter = shadowOf(main).getNextStartedActivity();
        assertEquals(NewMenuFilterActivity.class.getName(), filter.getComponent().getClassName());
        NewMenuFilterActivity filterScreen = Robolectric.buildActivity(NewMenuFilterActivity.class, filter).setup().get();
        ExpandableListView groups = (ExpandableListView) filterScreen.findViewById(R.id.menu_ExpandableListView);
        CheckBox contact = (CheckBox) groups.getExpandableListAdapter().getChildView(1, 1, false, null, groups).findViewById(R.id.newchild_icon);
        contact.performClick();
        filterScreen.findViewById(R.id.menufilderheader_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("日程事件", "待审批", "客户", "潜在客户", "业务机会", main.getString(R.string.home_add)), tiles(grid));
        EventEngine.post(new RefreshMainMenuEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("日程事件", "待审批", "客户", "潜在客户", "业务机会", main.getString(R.string.home_add)), tiles(grid));

        home.getView().findViewById(R.id.menu_filter).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        final ListView notes = (ListView) main.findViewById(R.id.messagee_lv_x);
        waitFor(() -> notes.getAdapter() != null && notes.getAdapter().getCount() == 1);
        View row = notes.getAdapter().getView(0, null, notes);
        assertEquals("李四提交了审批：星河贸易年度采购", ((TextView) row.findViewById(R.id.cower_item_text)).getText().toString());
        row.findViewById(R.id.childll).performClick();
        waitFor(() -> "1".equals(app.post("serviceName", "cquery", "binding", app.binding, "objectApiName", "notification",
                "expressions", "id='a0n000000000001'").getAsJsonArray("data").get(0).getAsJsonObject().get("status").getAsString()));
    }

    private static Fragment home(MainUIActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainUIFragment) return f;
        }
        throw new AssertionError("no home tab");
    }

    private static List<String> tiles(RecyclerView grid) {
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<String>();
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            out.add(holder == null ? "?" : ((TextView) holder.itemView.findViewById(R.id.menu_add_name)).getText().toString());
        }
        return out;
    }
}
