package com.zentario.mobile.jobs;

import static com.zentario.mobile.support.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.support.SignedIn;
import com.zentario.mobile.view.activity.BindActivity;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.web.NewWebView;
import com.zentario.mobile.view.web.NewWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;

import de.greenrobot.event.EventBus;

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

    @Test
    public void aLoginLinkOpensTheSignInAndTheClosedPageLeavesTheBus() throws Exception {
        AppContext.urlString = app.server.rootUrl() + "/viewDashboard.action";
        ActivityController<NewWebViewActivity> screen = Robolectric.buildActivity(NewWebViewActivity.class, new Intent()).setup();
        WebView web = (WebView) screen.get().findViewById(R.id.newworkweb);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, UrlManager.getRootUrl() + "/weixinlogin.action"));
        assertEquals(BindActivity.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
        screen.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(screen.get()));
    }
}
