package com.zentario.mobile.jobs;

import static com.zentario.mobile.support.SignedIn.awaitStarted;
import static com.zentario.mobile.support.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.schedule.ScheduleEntity;
import com.zentario.mobile.support.SignedIn;
import com.zentario.mobile.view.schedule.NewEventActivity;
import com.zentario.mobile.view.schedule.NewTaskActivity;
import com.zentario.mobile.view.schedule.ScheduleMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * J13: a new event and a new task made from the schedule's "+" menu are stored on the server and
 * shown under today; ticking the task marks it done on the server.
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
        save(event, "客户回访会");
        save(open(schedule.get(), R.id.ptxj_ll, NewTaskActivity.class), "整理回访纪要");

        schedule.pause().resume();
        final ListView list = (ListView) schedule.get().findViewById(R.id.listview);
        waitFor(() -> indexOf(list.getAdapter(), "整理回访纪要") >= 0 && indexOf(list.getAdapter(), "客户回访会") >= 0);
        int task = indexOf(list.getAdapter(), "整理回访纪要");
        String taskId = ((ScheduleEntity) list.getAdapter().getItem(task)).id;

        list.getAdapter().getView(task, null, list).findViewById(R.id.type_image).performClick();
        waitFor(() -> indexOf(list.getAdapter(), "整理回访纪要") < 0);
        JsonObject stored = app.post("serviceName", "cquery", "binding", app.binding, "objectApiName", "Task",
                "expressions", "id = '" + taskId + "'").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("1", stored.get("iscompleted").getAsString());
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
