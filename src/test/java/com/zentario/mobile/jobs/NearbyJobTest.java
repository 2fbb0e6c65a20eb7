package com.zentario.mobile.jobs;

import static com.zentario.mobile.support.SignedIn.awaitStarted;
import static com.zentario.mobile.support.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.support.SignedIn;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.nearby.NearByMapActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/**
 * Nearby customers: about 4 km from the seeded Beijing account, the 3 km default finds nothing;
 * choosing 5 km lists the account, and tapping it opens the record.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class NearbyJobTest {

    private SignedIn app;

    @Before
    public void signIn() throws Exception {
        app = new SignedIn();
        BDLocation here = new BDLocation();
        here.setLatitude(39.9579);
        here.setLongitude(116.4436);
        here.setAddrStr("北京市朝阳区");
        here.setLocType(BDLocation.TypeGpsLocation);
        LocationClient.setLocation(here);
    }

    @After
    public void stop() {
        LocationClient.setLocation(null);
        app.stop();
    }

    @Test
    public void accountsWithinTheChosenDistanceAreListed() {
        NearByMapActivity map = Robolectric.buildActivity(NearByMapActivity.class).setup().get();
        final TextView count = (TextView) map.findViewById(R.id.near_by_number_tv);
        waitFor(() -> "0".equals(count.getText().toString()));

        map.findViewById(R.id.near_by_title_long_layout).performClick();
        PopupWindow distances = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) distances.getContentView().findViewById(R.id.near_by_popup_listview)).performItemClick(null, 2, 0);
        waitFor(() -> "1".equals(count.getText().toString()));
        assertEquals("1.北京星河贸易", ((TextView) map.findViewById(R.id.near_by_custom_name_tv)).getText().toString());

        map.findViewById(R.id.near_by_list_iv).performClick();
        map.findViewById(R.id.near_by_yindao2).performClick();
        ListView list = (ListView) map.findViewById(R.id.near_by_list);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        Intent record = awaitStarted(map);
        assertEquals(BeauInfoActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("001000000000001", record.getStringExtra("web"));
    }
}
