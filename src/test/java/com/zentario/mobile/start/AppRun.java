package com.zentario.mobile.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.login.LoginNewActivity;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.wel.GuideViewActivity;
import com.zentario.mobile.view.wel.WelcomeActivity;
import com.zentario.server.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app the way a person does, against the server stand-in: the launcher, the guide, the
 * login screen's own fields, then the main screen. Used by the start command and its test.
 */
final class AppRun {

    interface Condition {
        boolean met();
    }

    private AppRun() {
    }

    /** Starts the server stand-in and points the app's dispatch host at it. */
    static StandInServer startServer() throws Exception {
        StandInServer server = StandInServer.start(0, new File("stubs/server/data.json"));
        UrlManager.DISPATCH_URL = server.rootUrl() + "/distributor.action";
        return server;
    }

    /** From the launcher through the guide to the login screen. */
    static Activity openLogin() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        if (next.getComponent().getClassName().equals(GuideViewActivity.class.getName())) {
            Activity guide = Robolectric.buildActivity(GuideViewActivity.class, next).setup().get();
            guide.findViewById(R.id.guide_login).performClick();
            next = shadowOf(guide).getNextStartedActivity();
        }
        return Robolectric.buildActivity(LoginNewActivity.class, next).setup().get();
    }

    /**
     * Types the user and password and taps the login button; returns the main screen's intent, or
     * null when the login screen shows a refusal instead.
     */
    static Intent signIn(final Activity login, String user, String password) throws InterruptedException {
        ShadowToast.reset();
        ((EditText) login.findViewById(R.id.login_user)).setText(user);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        waitFor(new Condition() {
            public boolean met() {
                return login.isFinishing() || ShadowToast.getLatestToast() != null;
            }
        });
        return login.isFinishing() ? shadowOf(login).getNextStartedActivity() : null;
    }

    static MainUIActivity openMain(Intent main) throws InterruptedException {
        final MainUIActivity activity = Robolectric.buildActivity(MainUIActivity.class, main).setup().get();
        waitFor(new Condition() {
            public boolean met() {
                return menus(activity).size() > 0;
            }
        });
        return activity;
    }

    /** The server's menus as the left menu shows them: "group: tab, tab". */
    static List<String> menus(Activity main) {
        List<String> out = new ArrayList<String>();
        android.widget.ExpandableListView list = (android.widget.ExpandableListView) main.findViewById(R.id.module_list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
            StringBuilder line = new StringBuilder(text(adapter.getGroupView(g, true, null, list))).append(":");
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                line.append(c == 0 ? " " : ", ").append(text(adapter.getChildView(g, c, false, null, list)));
            }
            out.add(line.toString());
        }
        return out;
    }

    /** The visible bottom tabs' labels. */
    static List<String> tabs(Activity main) {
        List<String> out = new ArrayList<String>();
        for (int id : new int[]{R.id.index_text, R.id.xiaoxi_Text, R.id.footer_cooperation_text, R.id.contaxt_text, R.id.me_Text}) {
            TextView tab = (TextView) main.findViewById(id);
            if (tab.isShown()) out.add(tab.getText().toString());
        }
        return out;
    }

    /** The first text of a row view. */
    static String text(android.view.View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String t = text(group.getChildAt(i));
                if (!t.isEmpty()) return t;
            }
        }
        return "";
    }

    /** Lets the HTTP threads answer and the main looper deliver, up to 10 seconds. */
    static void waitFor(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.met()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
