package com.zentario.mobile.jobs;

import static com.zentario.mobile.support.SignedIn.awaitStarted;
import static com.zentario.mobile.support.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.support.SignedIn;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.NewMoreActivity;
import com.zentario.mobile.view.market.MarketActivityInfoActivity;
import com.zentario.mobile.view.market.MarketCheckPhoneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Market activities: the campaign's more menu opens its check-in page, which checks a member in by
 * phone, and the count of checked-in members rises on the page and on the server.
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
        Intent open = new Intent().putExtra("beau.name", "市场活动").putExtra("beau.nameid", "campaign").putExtra("beau.id", CAMPAIGN);
        final BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, open).setup().get();
        waitFor(() -> "冬季新品发布会".equals(((TextView) detail.findViewById(R.id.beau_name)).getText().toString()));
        final Intent[] more = new Intent[1];
        waitFor(() -> {
            detail.findViewById(R.id.gengduo).performClick();
            more[0] = shadowOf(detail).getNextStartedActivity();
            return more[0].hasExtra("mBeauInfo.relationCreateUrl");
        });
        NewMoreActivity actions = Robolectric.buildActivity(NewMoreActivity.class, more[0]).setup().get();
        ListView list = (ListView) actions.findViewById(R.id.new_selece_listview);
        int checkIn = 0;
        while (!"活动签到".equals(list.getAdapter().getItem(checkIn))) checkIn++;
        list.getAdapter().getView(checkIn, null, list).performClick();
        Intent info = awaitStarted(actions);
        assertEquals(MarketActivityInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals(CAMPAIGN, info.getStringExtra("extra.id"));

        MarketActivityInfoActivity page = Robolectric.buildActivity(MarketActivityInfoActivity.class, info).setup().get();
        final TextView checkedIn = (TextView) page.findViewById(R.id.market_tv_has_pq);
        waitFor(() -> "0".equals(checkedIn.getText().toString()));
        assertEquals("2", ((TextView) page.findViewById(R.id.market_tv_reqnum)).getText().toString());
        ((TextView) page.findViewById(R.id.market_et_phonenumber)).setText("13900000011");
        page.findViewById(R.id.market_btn_verification).performClick();
        Intent check = awaitStarted(page);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(MarketCheckPhoneActivity.class.getName(), check.getComponent().getClassName());

        MarketCheckPhoneActivity checkPage = Robolectric.buildActivity(MarketCheckPhoneActivity.class, check).setup().get();
        assertEquals("陈静", ((TextView) checkPage.findViewById(R.id.market_tv_phone_name)).getText().toString());
        checkPage.findViewById(R.id.market_btn_check).performClick();
        waitFor(() -> "1".equals(checkedIn.getText().toString()));
        assertEquals("1", app.post("serviceName", "cquery", "binding", app.binding, "objectApiName", "campaign",
                "expressions", "id='" + CAMPAIGN + "'").getAsJsonArray("data").get(0).getAsJsonObject().get("yqdrs").getAsString());
    }
}
