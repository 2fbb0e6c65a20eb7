package com.zentario.mobile.jobs;

import static com.zentario.mobile.support.SignedIn.awaitStarted;
import static com.zentario.mobile.support.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zentario.cloudframe.model.DynamicModel;
import com.zentario.cloudframe.adapter.CommonPagerAdapter;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.support.SignedIn;
import com.zentario.mobile.view.activity.AtContaxtActivity;
import com.zentario.mobile.view.activity.DraftBoxActivity;
import com.zentario.mobile.view.dynamic.DynamicActivity;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.dynamic.SendTimeLineActivity;
import com.zentario.mobile.view.dynamic.dynamic.DynamicFragment;
import com.zentario.mobile.view.dynamic.dynamic.DynamicMainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** J8: a text posted from the post screen (kept as a draft when no server answers, then sent from
 * the drafts screen) shows in the company timeline; its detail screen comments, likes and favourites it.
 * A colleague chosen for @ through the filter stays the one marked when the filter is cleared. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class TimelineJobTest {

    private static final String TEXT = "本季度目标已完成";

    private SignedIn app;

    @Before
    public void signIn() throws Exception {
        app = new SignedIn();
        // The post screen is opened from within the app, whose task is running.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(RuntimeEnvironment.getApplication(), MainUIActivity.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    @After
    public void stop() {
        app.stop();
    }

    @Test
    public void postShowsInCompanyTimelineAndIsCommentedLikedAndFavourited() throws Exception {
        // the first send finds no server: the post is kept as a draft, which the drafts screen sends
        UrlManager.APP_UR = "http://127.0.0.1:1";
        final SendTimeLineActivity send = Robolectric.buildActivity(SendTimeLineActivity.class).setup().get();
        ((EditText) send.findViewById(R.id.dynamic_content)).setText(TEXT);
        send.findViewById(R.id.send).performClick();
        waitFor(() -> send.isFinishing());
        UrlManager.APP_UR = app.server.rootUrl();
        final DraftBoxActivity drafts = Robolectric.buildActivity(DraftBoxActivity.class).setup().get();
        ListView draftRows = (ListView) drafts.findViewById(R.id.caogaobox);
        View draft = draftRows.getAdapter().getView(0, null, draftRows);
        assertEquals(TEXT, ((TextView) draft.findViewById(R.id.text)).getText().toString());
        draft.findViewById(R.id.send_caogao).performClick();
        waitFor(() -> "微贴发表成功".equals(ShadowToast.getTextOfLatestToast()));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DynamicMainFragment()).commit();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        host.findViewById(R.id.indexselect).performClick();
        ((RadioGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).check(R.id.dy_company);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) host.findViewById(R.id.viewpager);
        assertEquals(3, pager.getCurrentItem());
        final DynamicFragment company = (DynamicFragment) ((CommonPagerAdapter) pager.getAdapter()).getItem(3);
        waitFor(() -> company.mListView != null && indexOf(company.mListView, TEXT) >= 0);
        ListView list = company.mListView;

        list.performItemClick(null, indexOf(list, TEXT), 0);
        Intent detail = awaitStarted(host);
        assertEquals(DynamicActivity.class.getName(), detail.getComponent().getClassName());
        DynamicActivity post = Robolectric.buildActivity(DynamicActivity.class, detail).setup().get();
        ((EditText) post.findViewById(R.id.ed_comment)).setText("恭喜");
        post.findViewById(R.id.r_fasong).performClick();
        ListView row = (ListView) post.findViewById(R.id.listview);
        View item = row.getAdapter().getView(0, null, row);
        item.findViewById(R.id.xihuan).performClick();
        item.findViewById(R.id.shoucang).performClick();
        final String id = ((DynamicModel) row.getAdapter().getItem(0)).id;
        waitFor(() -> {
            JsonObject feed = feed(id);
            return feed.getAsJsonArray("comments").size() == 1 && feed.get("praisenum").getAsInt() == 1
                    && "true".equals(feed.get("isfavorited").getAsString());
        });
        assertEquals("恭喜", feed(id).getAsJsonArray("comments").get(0).getAsJsonObject().get("body").getAsString());
    }

    @Test
    public void votePostIsVotedOnFromItsDetailScreen() throws Exception {
        final SendTimeLineActivity send = Robolectric.buildActivity(SendTimeLineActivity.class).setup().get();
        send.findViewById(R.id.tianjia).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) send.findViewById(R.id.dynamic_toupiao_ed)).setText("团建去哪里");
        ((EditText) send.findViewById(R.id.oneedittext1)).setText("爬山");
        ((EditText) send.findViewById(R.id.oneedittext2)).setText("露营");
        send.findViewById(R.id.send).performClick();
        waitFor(() -> send.isFinishing());
        JsonObject posted = app.post("serviceName", "getChatters01", "binding", app.binding, "data", "{\"queryType\":\"me\"}")
                .getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("团建去哪里", posted.get("body").getAsString());
        final String id = posted.get("id").getAsString();

        DynamicActivity post = Robolectric.buildActivity(DynamicActivity.class, new Intent().putExtra("chatId", id)).setup().get();
        final ListView row = (ListView) post.findViewById(R.id.listview);
        waitFor(() -> row.getAdapter() != null && ((DynamicModel) row.getAdapter().getItem(0)).polls != null);
        View item = row.getAdapter().getView(0, null, row);
        RadioGroup options = (RadioGroup) ((android.view.ViewGroup) item.findViewById(R.id.abcapoll)).getChildAt(0);
        options.check(1);
        item.findViewById(R.id.bttoupiao).performClick();
        waitFor(() -> feed(id).getAsJsonArray("polls").get(1).getAsJsonObject().getAsJsonArray("optionUsers").size() == 1);
        assertEquals(SignedIn.DEMO, feed(id).getAsJsonArray("polls").get(1).getAsJsonObject()
                .getAsJsonArray("optionUsers").get(0).getAsString());
    }

    @Test
    public void commentWithALinkShowsItsTextOnTheDetailScreen() throws Exception {
        app.post("serviceName", "addMicroComment", "binding", app.binding,
                "data", "{\"feedid\":\"0F9000000000001\",\"body\":\"详见<a href='http://example.com'>官网</a>\"}");

        DynamicActivity post = Robolectric.buildActivity(DynamicActivity.class, new Intent().putExtra("chatId", "0F9000000000001")).setup().get();
        final ListView comments = (ListView) post.findViewById(R.id.listview_c);
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() == 1);
        View comment = comments.getAdapter().getView(0, null, comments);
        assertEquals("详见官网", ((TextView) comment.findViewById(R.id.detail_wbnr)).getText().toString());
    }

    @Test
    public void postWithADoubleQuotedLinkShowsItsTextOnTheDetailScreen() throws Exception {
        String id = app.post("serviceName", "addMicroPostF", "binding", app.binding,
                "data", "{\"body\":\"详见<a href=\\\"http://example.com/d?m=1&id=5\\\">官网</a>\"}")
                .getAsJsonObject("data").get("id").getAsString();

        DynamicActivity post = Robolectric.buildActivity(DynamicActivity.class, new Intent().putExtra("chatId", id)).setup().get();
        final ListView row = (ListView) post.findViewById(R.id.listview);
        waitFor(() -> row.getAdapter() != null && row.getAdapter().getCount() > 0);
        View item = row.getAdapter().getView(0, null, row);
        assertEquals("详见官网", ((TextView) item.findViewById(R.id.wbnr)).getText().toString());
    }

    @Test
    public void aColleagueChosenThroughTheFilterStaysMarkedWhenTheFilterIsCleared() {
        AtContaxtActivity at = Robolectric.buildActivity(AtContaxtActivity.class).setup().get();
        final ListView list = (ListView) at.findViewById(R.id.chat_contaxt_list);
        waitFor(() -> position(list, "李四") >= 0 && position(list, "赵六") >= 0);
        EditText filter = (EditText) at.findViewById(R.id.filter_edit);
        filter.setText("赵");
        list.performItemClick(null, position(list, "赵六"), 0);
        filter.setText("");
        assertEquals("赵六", SignedIn.markedNames(list));
    }

    private static int position(ListView list, String name) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof CoworkerEntity && name.equals(((CoworkerEntity) item).getName())) return i;
        }
        return -1;
    }

    private JsonObject feed(String id) throws Exception {
        return app.post("serviceName", "getChatters01", "binding", app.binding,
                "data", "{\"queryType\":\"findone\",\"feedId\":\"" + id + "\"}").getAsJsonArray("data").get(0).getAsJsonObject();
    }

    private static int indexOf(ListView list, String body) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof DynamicModel && body.equals(((DynamicModel) item).body)) {
                return i;
            }
        }
        return -1;
    }
}
