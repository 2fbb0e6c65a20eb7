package com.zentario.mobile.jobs;

import static com.zentario.mobile.support.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.support.SignedIn;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.web.NewWebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;

/**
 * A menu tab that is no record list opens the server's page for it in a web view, under the
 * server's root, with the way back to its menu group.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class ServerPagesJobTest {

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
    public void aPageTabLoadsItsServerPage() throws Exception {
        MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, new Intent()).setup().get();
        final ExpandableListView menu = (ExpandableListView) main.findViewById(R.id.module_list);
        waitFor(() -> menu.getExpandableListAdapter() != null && menu.getExpandableListAdapter().getGroupCount() == 3);
        menu.expandGroup(1);
        int dashboard = menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 2));
        menu.performItemClick(null, dashboard, 0);

        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(NewWebView.class.getName(), page.getComponent().getClassName());
        NewWebView screen = Robolectric.buildActivity(NewWebView.class, page).setup().get();
        WebView web = (WebView) screen.findViewById(R.id.newworkweb);
        assertEquals(app.server.rootUrl() + "/viewDashboard.action?rtnURL="
                + URLEncoder.encode("/WeiXin_getUserTabList.action?appId=menu02&appName=" + URLEncoder.encode("市场", "UTF-8"), "UTF-8"),
                shadowOf(web).getLastLoadedUrl());
    }
}
