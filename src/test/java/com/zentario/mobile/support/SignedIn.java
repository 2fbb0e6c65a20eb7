package com.zentario.mobile.support;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zentario.cloudframe.model.MenuTabModel;
import com.zentario.cloudframe.model.UserModel;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.ContactsManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.server.StandInServer;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

/**
 * The server stand-in, signed in as "demo" the way the login screen leaves the app, for tests of
 * the screens behind the login; with helpers to wait for the HTTP threads and the main looper.
 */
public final class SignedIn {

    public static final String DEMO = "005000000000001";
    public static final String LISI = "005000000000002";

    public final StandInServer server;
    public final String binding;

    public SignedIn() throws Exception {
        server = StandInServer.start(0, new File("stubs/server/data.json"));
        UrlManager.APP_UR = server.rootUrl();
        UrlTools.url = server.rootUrl() + "/";
        UrlTools.weixinUrl = server.rootUrl();
        JsonObject reply = post("serviceName", "clogin", "userName", "demo", "password", "demo123");
        binding = reply.get("binding").getAsString();
        UserModel user = new Gson().fromJson(reply.get("userInfo"), UserModel.class);
        RunTimeManager.setAppBinding(binding);
        RunTimeManager.setUserId(user.userId);
        RunTimeManager.setProfileId(user.profileId);
        UserManager.getManager().saveUser(user);
    }

    public void stop() {
        server.stop();
    }

    /** Posts a form to the stand-in directly, to set up or read back its state. */
    public JsonObject post(String... form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.rootUrl() + "/distributor.action").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                reply.write(buf, 0, n);
            }
        }
        return JsonParser.parseString(reply.toString("UTF-8")).getAsJsonObject();
    }

    /** Lets the HTTP threads answer and the main looper deliver, up to 10 seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            boolean met;
            while (!(met = condition.call()) && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            assertTrue("condition not met in time; last toast: " + ShadowToast.getTextOfLatestToast(), met);
        } catch (RuntimeException | AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The next screen the activity starts, once it does. */
    public static Intent awaitStarted(final Activity activity) {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Taps a tab of the server's menus in the main screen's left menu; the screen it starts. */
    public static Intent tapMenuTab(String tabName) {
        MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, new Intent()).setup().get();
        final ExpandableListView menu = (ExpandableListView) main.findViewById(R.id.module_list);
        final long[] tab = {-1};
        waitFor(() -> (tab[0] = find(menu.getExpandableListAdapter(), tabName)) != -1);
        menu.expandGroup(ExpandableListView.getPackedPositionGroup(tab[0]));
        menu.performItemClick(null, menu.getFlatListPosition(tab[0]), 0);
        return shadowOf(main).getNextStartedActivity();
    }

    private static long find(ExpandableListAdapter menus, String tabName) {
        for (int g = 0; menus != null && g < menus.getGroupCount(); g++) {
            for (int c = 0; c < menus.getChildrenCount(g); c++) {
                if (tabName.equals(((MenuTabModel) menus.getChild(g, c)).tabName)) return ExpandableListView.getPackedPositionForChild(g, c);
            }
        }
        return -1;
    }

    /** The names a people picker's list shows ticked, in list order. */
    public static String markedNames(ListView list) {
        StringBuilder marked = new StringBuilder();
        for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            if (((CheckBox) row.findViewById(R.id.checkBox1)).isChecked()) marked.append(((TextView) row.findViewById(R.id.title)).getText());
        }
        return marked.toString();
    }

    /** Signs demo in to chat under the name the main screen uses; that name. */
    public static String signInToChat() {
        String me = ContactsManager.getInstance().encodeHXuserName(DEMO);
        EMChatManager.getInstance().logout(false, null);
        EMChatManager.getInstance().login(me, "pw", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String message) {
            }

            public void onProgress(int progress, String status) {
            }
        });
        ShadowLooper.idleMainLooper();
        return me;
    }

    /** Runs the main looper for a while, for replies that change nothing a test can wait on. */
    public static void idle(long millis) {
        final long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() >= end);
    }
}
