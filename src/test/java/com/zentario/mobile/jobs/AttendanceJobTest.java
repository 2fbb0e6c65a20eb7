package com.zentario.mobile.jobs;

import static com.zentario.mobile.support.SignedIn.awaitStarted;
import static com.zentario.mobile.support.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.AttendanceEntity;
import com.zentario.mobile.support.SignedIn;
import com.zentario.mobile.view.attendance.AttendanceHistoryActivity;
import com.zentario.mobile.view.attendance.AttendanceMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J15: the 考勤 tab of the server's menus opens attendance; checking in and out inside the check
 * point's radius stores both on the server, the home screen shows them and the history lists the day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class AttendanceJobTest {

    private static final String ADDRESS = "北京市朝阳区工人体育场北路8号";

    private SignedIn app;

    @Before
    public void signIn() throws Exception {
        app = new SignedIn();
    }

    @After
    public void stop() {
        app.stop();
        LocationClient.setLocation(null);
    }

    @Test
    public void checkInAndOutNearTheCheckPointShowOnHomeAndHistory() throws Exception {
        BDLocation here = new BDLocation();
        here.setLocType(BDLocation.TypeGpsLocation);
        here.setLatitude(39.9225);
        here.setLongitude(116.4440);
        here.setAddrStr(ADDRESS);
        LocationClient.setLocation(here);
        Intent tab = SignedIn.tapMenuTab("考勤");
        assertEquals(AttendanceMainActivity.class.getName(), tab.getComponent().getClassName());
        final Activity home = Robolectric.buildActivity(AttendanceMainActivity.class, tab).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        check(home, R.id.attendance_qd_check_, "签到成功");
        waitFor(() -> "已签到".equals(text(home, R.id.attendance_title)));
        assertEquals(ADDRESS, text(home, R.id.attendance_location));
        check(home, R.id.attendance_qd_out_, "签退成功");
        waitFor(() -> "已签退".equals(text(home, R.id.attendance_qt_title)));

        JsonObject today = app.post("serviceName", "getAttendanceHome", "binding", app.binding).getAsJsonObject("data").getAsJsonObject("todaycheck");
        assertEquals("116.444,39.9225", today.get("qdzb").getAsString());
        assertEquals(ADDRESS, today.get("qtwz").getAsString());

        home.findViewById(R.id.right_text).performClick();
        Intent next = awaitStarted(home);
        assertEquals(AttendanceHistoryActivity.class.getName(), next.getComponent().getClassName());
        final Activity history = Robolectric.buildActivity(AttendanceHistoryActivity.class, next).setup().get();
        final ListView list = firstList(history.findViewById(R.id.listview1));
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 && list.getAdapter().getItem(0) instanceof AttendanceEntity);
        AttendanceEntity day = (AttendanceEntity) list.getAdapter().getItem(0);
        assertEquals(today.get("rq").getAsString(), day.rq);
        assertEquals(ADDRESS, day.qdwz);
    }

    /** Presses a check button and confirms the position the screen shows. */
    private static void check(Activity home, int button, String toast) {
        home.findViewById(button).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        final AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        ShadowAlertDialog.reset();
    }

    private static ListView firstList(View view) {
        if (view instanceof ListView) return (ListView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = firstList(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
