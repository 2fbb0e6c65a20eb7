package com.zentario.mobile.jobs;

import static com.zentario.mobile.support.SignedIn.awaitStarted;
import static com.zentario.mobile.support.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.market.MarketActivityEntity;
import com.zentario.mobile.support.SignedIn;
import com.zentario.mobile.view.market.MarketActivityInfoActivity;
import com.zentario.mobile.view.market.MarketActivityListFragment;
import com.zentario.mobile.view.market.MarketCheckPhoneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Market activities: the list shows the campaign, its page checks a member in by phone, and the
 * count of checked-in members rises on the page and on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class MarketActivityJobTest {

    private static final String CAMPAIGN = "701000000000001";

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
    public void memberCheckedInByPhoneRaisesTheCount() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MarketActivityListFragment()).commit();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        final ListView list = firstList(host.findViewById(R.id.listview1));
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                && list.getAdapter().getItem(list.getHeaderViewsCount()) instanceof MarketActivityEntity);
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        Intent info = awaitStarted(host);
        assertEquals(CAMPAIGN, info.getStringExtra("extra.id"));

        MarketActivityInfoActivity page = Robolectric.buildActivity(MarketActivityInfoActivity.class, info).setup().get();
        final TextView checkedIn = (TextView) page.findViewById(R.id.market_tv_has_pq);
        waitFor(() -> "0".equals(checkedIn.getText().toString()));
        assertEquals("2", ((TextView) page.findViewById(R.id.market_tv_reqnum)).getText().toString());
        ((TextView) page.findViewById(R.id.market_et_phonenumber)).setText("13900000011");
        page.findViewById(R.id.market_btn_verification).performClick();
        Intent check = awaitStarted(page);
        assertEquals(MarketCheckPhoneActivity.class.getName(), check.getComponent().getClassName());

        MarketCheckPhoneActivity checkPage = Robolectric.buildActivity(MarketCheckPhoneActivity.class, check).setup().get();
        assertEquals("陈静", ((TextView) checkPage.findViewById(R.id.market_tv_phone_name)).getText().toString());
        checkPage.findViewById(R.id.market_btn_check).performClick();
        waitFor(() -> "1".equals(checkedIn.getText().toString()));
        assertEquals("1", app.post("serviceName", "cquery", "binding", app.binding, "objectApiName", "campaign",
                "expressions", "id='" + CAMPAIGN + "'").getAsJsonArray("data").get(0).getAsJsonObject().get("yqdrs").getAsString());
    }

    private static ListView firstList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = firstList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }
}
