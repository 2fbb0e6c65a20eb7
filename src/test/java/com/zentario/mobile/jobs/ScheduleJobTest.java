package com.zentario.mobile.jobs;

import static com.zentario.mobile.support.SignedIn.awaitStarted;
import static com.zentario.mobile.support.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.entity.schedule.ScheduleEntity;
import com.zentario.mobile.support.SignedIn;
import com.zentario.mobile.view.activity.ChoiceContactActivity;
import com.zentario.mobile.view.schedule.NewEventActivity;
import com.zentario.mobile.view.schedule.NewListActivity;
import com.zentario.mobile.view.schedule.NewTaskActivity;
import com.zentario.mobile.view.schedule.ScheduleMainActivity;
import com.torrimex.view.custom.XListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * J13: a new event of a chosen type, made from the schedule's "+" menu, shows under today; a new
 * task assigned to a colleague shows in the colleague's schedule, where ticking it marks it done
 * on the server and it comes back finished. A value list stays open when the server refuses it, and
 * takes the rows a later load brings after an empty first page. A participant chosen through the
 * people filter stays the one marked when the filter is cleared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class ScheduleJobTest {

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
    public void newEventAndTaskShowTodayAndTheTaskCanBeCompleted() throws Exception {
        ActivityController<ScheduleMainActivity> schedule = Robolectric.buildActivity(ScheduleMainActivity.class).setup();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Activity event = open(schedule.get(), R.id.ctxldr_ll, NewEventActivity.class);
        ((TextView) event.findViewById(R.id.daoqiriqieditText)).setText(today + " 09:00:00");
        ((TextView) event.findViewById(R.id.btnData)).setText(today + " 10:00:00");
        pick(event, R.id.zhuangtaieditText, R.id.stateList, "会议");
        save(event, "客户回访会");
        Activity task = open(schedule.get(), R.id.ptxj_ll, NewTaskActivity.class);
        pick(task, R.id.beifenpeireneditText, R.id.chat_contaxt_list, "李四");
        save(task, "整理回访纪要");

        schedule.pause().resume();
        final ListView mine = (ListView) schedule.get().findViewById(R.id.listview);
        waitFor(() -> indexOf(mine.getAdapter(), "客户回访会") >= 0);

        Intent colleague = new Intent().putExtra("extra.id", SignedIn.LISI).putExtra("extra.name", "李四");
        ActivityController<ScheduleMainActivity> hers = Robolectric.buildActivity(ScheduleMainActivity.class, colleague).setup();
        final ListView list = (ListView) hers.get().findViewById(R.id.listview);
        waitFor(() -> indexOf(list.getAdapter(), "整理回访纪要") >= 0);
        int row = indexOf(list.getAdapter(), "整理回访纪要");
        String taskId = ((ScheduleEntity) list.getAdapter().getItem(row)).id;

        list.getAdapter().getView(row, null, list).findViewById(R.id.type_image).performClick();
        waitFor(() -> indexOf(list.getAdapter(), "整理回访纪要") < 0);
        JsonObject stored = app.post("serviceName", "cquery", "binding", app.binding, "objectApiName", "Task",
                "expressions", "id = '" + taskId + "'").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("1", stored.get("iscompleted").getAsString());
        hers.pause().resume();
        waitFor(() -> indexOf(list.getAdapter(), "整理回访纪要") >= 0);
        View mark = list.getAdapter().getView(indexOf(list.getAdapter(), "整理回访纪要"), null, list).findViewById(R.id.type_image);
        assertEquals(R.drawable.task_finished, shadowOf(mark.getBackground()).getCreatedFromResId());
    }

    @Test
    public void valueListLoadsMoreAfterAnEmptyFirstPage() throws Exception {
        Intent values = new Intent().putExtra("ID", "a04").putExtra("Name", "工作记录");
        RunTimeManager.setAppBinding("expired");
        Robolectric.buildActivity(NewListActivity.class, values).setup();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the refusal closes the loading dialog
        RunTimeManager.setAppBinding(app.binding);

        NewListActivity picker = Robolectric.buildActivity(NewListActivity.class, values).setup().get();
        waitFor(() -> picker.findViewById(R.id.zanwu_more).getVisibility() == View.VISIBLE);
        app.post("serviceName", "insert", "binding", app.binding, "objectApiName", "gzjl", "data", "[{\"name\":\"门店巡查\"}]");

        final XListView list = (XListView) picker.findViewById(R.id.xListView);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE); // a drag ends at the list's end
        waitFor(() -> position(list, "门店巡查") >= 0);
    }

    @Test
    public void aParticipantChosenThroughTheFilterStaysMarkedWhenTheFilterIsCleared() {
        ChoiceContactActivity people = Robolectric.buildActivity(ChoiceContactActivity.class).setup().get();
        final ListView list = (ListView) people.findViewById(R.id.chat_contaxt_list);
        waitFor(() -> position(list, "李四") >= 0 && position(list, "赵六") >= 0);
        EditText filter = (EditText) people.findViewById(R.id.filter_edit);
        filter.setText("赵");
        list.performItemClick(null, position(list, "赵六"), 0);
        filter.setText("");
        assertEquals("赵六", SignedIn.markedNames(list));
    }

    /** Picks the entry showing text in the picker a form's field opens, and hands it back to the form. */
    private static void pick(Activity form, int field, int entries, String text) throws Exception {
        form.findViewById(field).performClick();
        Intent open = awaitStarted(form);
        Activity picker = Robolectric.buildActivity(Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class), open).setup().get();
        final ListView list = (ListView) picker.findViewById(entries);
        waitFor(() -> position(list, text) >= 0);
        list.performItemClick(null, position(list, text), 0);
        if (picker.findViewById(R.id.finish) != null) picker.findViewById(R.id.finish).performClick();
        shadowOf(form).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static int position(ListView list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(text)) return i;
        }
        return -1;
    }

    private static String texts(View view) {
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** The form one entry of the "+" menu opens. */
    private static Activity open(Activity schedule, int entry, Class<? extends Activity> form) {
        schedule.findViewById(R.id.layoutFrameClick).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        Intent next = awaitStarted(schedule);
        assertEquals(form.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(form, next).setup().get();
    }

    private static void save(final Activity screen, String subject) {
        ((EditText) screen.findViewById(R.id.zhutieditText)).setText(subject);
        screen.findViewById(R.id.newtaskbtn).performClick();
        waitFor(screen::isFinishing);
    }

    private static int indexOf(ListAdapter adapter, String subject) {
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            if (subject.equals(((ScheduleEntity) adapter.getItem(i)).subject)) return i;
        }
        return -1;
    }
}
