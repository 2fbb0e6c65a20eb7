package com.zentario.mobile.jobs;

import static com.zentario.mobile.support.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.BeauShiTuAdapter;
import com.zentario.mobile.entity.beau.BeauListFilterEntity;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.support.SignedIn;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.BeauListActivity;
import com.zentario.mobile.view.activity.NewMoreActivity;
import com.zentario.mobile.view.fragment.BaobiaoDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** J4: the 客户 tab lists the server's accounts and filters them by owner; a row follows the record and opens its detail
 * (its phone under the name, no lead conversion), whose related tab counts the account's contacts and opportunities; its more menu deletes it.
 * The report list marks the server's default view in its view picker, and a search that finds nothing empties it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class CrmRecordsJobTest {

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
    public void accountListFollowsOpensAndDeletesARecord() throws Exception {
        Intent tab = new Intent().putExtra("extra.id", "account").putExtra("extra.name", "客户")
                .putExtra("extra.url", "/weiquery.action?m=newpage&obj=001");
        BeauListActivity list = Robolectric.buildActivity(BeauListActivity.class, tab).setup().get();
        final ListView rows = firstList(list.findViewById(R.id.testsss));
        waitFor(() -> rows.getAdapter() != null && shown(rows) == 2);
        list.findViewById(R.id.beau_bottom_filter).performClick();
        ListView owners = (ListView) list.findViewById(R.id.bean_search_lv_china);
        owners.getAdapter().getView(indexOf(owners.getAdapter(), "王明"), null, owners).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the first load's refresh ends
        list.findViewById(R.id.beau_filter_view_container).findViewById(R.id.accept).performClick();
        waitFor(() -> shown(rows) == 1);
        View row = rows.getAdapter().getView(indexOf(rows.getAdapter(), "北京星河贸易"), null, rows);

        row.findViewById(R.id.beau_follow).performClick();
        waitFor(() -> followed("001000000000001"));

        row.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(BeauInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("001000000000001", open.getStringExtra("beau.id"));

        BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, open).setup().get();
        final TextView name = (TextView) detail.findViewById(R.id.beau_name);
        waitFor(() -> "北京星河贸易".equals(name.getText().toString()));
        assertTrue(((TextView) detail.findViewById(R.id.beau_name_sub)).getText().toString().startsWith("010-6660001"));
        assertEquals(View.GONE, detail.findViewById(R.id.beau_zhuanhuan).getVisibility());
        detail.findViewById(R.id.beau_about).performClick();
        final ListView related = (ListView) detail.findViewById(R.id.beau_info_about_listview);
        waitFor(() -> listed(related).contains("联系人 (1)|") && listed(related).contains("业务机会 (1)|"));
        detail.findViewById(R.id.gengduo).performClick();
        NewMoreActivity more = Robolectric.buildActivity(NewMoreActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ListView actions = (ListView) more.findViewById(R.id.new_selece_listview);
        actions.getAdapter().getView(indexOf(actions.getAdapter(), "删除记录"), null, actions).performClick();
        waitFor(detail::isFinishing);
        assertEquals(1, app.post("serviceName", "cquery", "objectApiName", "Account", "binding", app.binding)
                .getAsJsonArray("data").size());
    }

    @Test
    public void reportListPicksTheDefaultViewAndEmptiesOnASearchWithoutMatches() {
        Intent tab = new Intent().putExtra("extra.id", "report").putExtra("extra.name", "报表");
        BaobiaoDetailActivity reports = Robolectric.buildActivity(BaobiaoDetailActivity.class, tab).setup().get();
        final ListView rows = firstList(reports.findViewById(R.id.testsss));
        waitFor(() -> shown(rows) == 3);

        BeauEventList.BeauListFilterEvent filter = new BeauEventList.BeauListFilterEvent();
        filter.setOk(true);
        filter.setData(new Gson().fromJson("{search_view:[{id:'all',label:'全部',isdefault:'0'},{id:'mine',label:'我的',isdefault:'-1'}]}", BeauListFilterEntity.class));
        EventEngine.post(filter);
        reports.findViewById(R.id.btnLayoutSearch).performClick();
        BeauShiTuAdapter views = (BeauShiTuAdapter) ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listview2)).getAdapter();
        assertEquals("我的", views.getItem(views.getSelectPost()).label);
        reports.findViewById(R.id.btnLayoutSearch).performClick();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the first load's refresh ends
        ((EditText) reports.findViewById(R.id.et_search_content)).setText("没有这份报表");
        ((EditText) reports.findViewById(R.id.et_search_content)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> ((TextView) reports.findViewById(R.id.toutextview)).getText().toString().startsWith("0"));
        assertEquals(0, shown(rows));
    }

    @Test
    public void reportListKeepsItsCountWhenALoadMoreBringsNoRows() throws Exception {
        BaobiaoDetailActivity reports = openReports(15);
        reports.onLoadMore(null);
        waitFor(() -> !label(reports).startsWith("15+"));
        assertEquals("15" + reports.getString(R.string.baobiaolisttitlenew), label(reports));
    }

    @Test
    public void reportListLoadsTheFailedPageAgainOnTheNextLoadMore() throws Exception {
        BaobiaoDetailActivity reports = openReports(16);
        final ListView rows = firstList(reports.findViewById(R.id.testsss));
        UrlManager.APP_UR = "http://127.0.0.1:1";
        reports.onLoadMore(null); // a load-more that finds no server
        UrlManager.APP_UR = app.server.rootUrl();
        final View footer = rows.getAdapter().getView(rows.getCount() - 1, null, rows);
        waitFor(() -> !texts(footer).startsWith("点击加载更多")); // the failure shows under the rows
        reports.onLoadMore(null);
        waitFor(() -> shown(rows) == 16);
    }

    @Test
    public void reportListShowsItsRowsAgainWhenTheViewPickerClosesByItself() throws Exception {
        BaobiaoDetailActivity reports = openReports(3);
        View list = reports.findViewById(R.id.testsss);
        View button = reports.findViewById(R.id.btnLayoutSearch);
        button.performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        int[] at = new int[2]; // the picker fits in the screen below its button
        button.getLocationInWindow(at);
        assertTrue(at[1] + button.getHeight() + picker.getHeight() <= reports.getResources().getDisplayMetrics().heightPixels);
        reports.onSoftKeyboardHide();
        assertEquals(View.VISIBLE, list.getVisibility());
        shadowOf(Looper.getMainLooper()).idle(); // the button takes taps again
        button.performClick();
        assertTrue(picker.isShowing());
        reports.onRefresh(null);
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    /** Opens the report list once the server holds count reports (three are seeded), after its first page shows. */
    private BaobiaoDetailActivity openReports(int count) throws Exception {
        StringBuilder added = new StringBuilder("[");
        for (int i = 3; i < count; i++) {
            added.append(i == 3 ? "" : ",").append("{name:'报表").append(i).append("'}");
        }
        app.post("serviceName", "insert", "objectApiName", "report", "data", added + "]", "binding", app.binding);
        Intent tab = new Intent().putExtra("extra.id", "report").putExtra("extra.name", "报表");
        BaobiaoDetailActivity reports = Robolectric.buildActivity(BaobiaoDetailActivity.class, tab).setup().get();
        final ListView rows = firstList(reports.findViewById(R.id.testsss));
        waitFor(() -> shown(rows) == Math.min(count, 15));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the first load's refresh ends
        return reports;
    }

    private static String label(BaobiaoDetailActivity reports) {
        return ((TextView) reports.findViewById(R.id.toutextview)).getText().toString();
    }

    private static int shown(ListView rows) {
        return rows.getCount() - rows.getHeaderViewsCount() - rows.getFooterViewsCount();
    }

    private boolean followed(String recordId) throws Exception {
        return app.post("serviceName", "getDetailHeader", "recordId", recordId, "data", "name", "binding", app.binding)
                .get("memberinfo").toString().contains("\"true\"");
    }

    private static int indexOf(ListAdapter adapter, String text) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (texts(adapter.getView(i, null, null)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError(text + " not listed");
    }

    private static String listed(ListView list) {
        StringBuilder all = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            all.append(texts(list.getAdapter().getView(i, null, list)));
        }
        return all.toString();
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    static ListView firstList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = firstList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }
}
