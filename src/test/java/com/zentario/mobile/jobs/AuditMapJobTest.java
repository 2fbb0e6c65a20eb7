package com.zentario.mobile.jobs;

import static com.zentario.mobile.support.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.support.SignedIn;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.aduit.AduitNearByMapActivity;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Audit map, opened from the main screen's menu by an auditing profile: the shops near the device
 * position are counted and listed, a far one is left out, and a listed shop opens its record.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class AuditMapJobTest {

    private SignedIn app;

    @Before
    public void signIn() throws Exception {
        app = new SignedIn();
    }

    @After
    public void stop() {
        LocationClient.setLocation(null);
        app.stop();
    }

    @Test
    public void nearbyShopsAreListedAndOpenTheirRecord() throws Exception {
        app.post("serviceName", "insert", "binding", app.binding, "objectApiName", "mendian",
                "data", "[{\"name\":\"上海门店\",\"dzzb\":\"121.4737,31.2304\",\"zt\":\"正常\",\"is_deleted\":\"0\"}]");
        BDLocation here = new BDLocation();
        here.setLocType(BDLocation.TypeGpsLocation);
        here.setLatitude(39.9200);
        here.setLongitude(116.4430);
        here.setAddrStr("北京市朝阳区建国路");
        LocationClient.setLocation(here);

        MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, new Intent()).setup().get();
        main.findViewById(R.id.jihe).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(AduitNearByMapActivity.class.getName(), open.getComponent().getClassName());
        AduitNearByMapActivity map = Robolectric.buildActivity(AduitNearByMapActivity.class, open).setup().get();
        final TextView count = (TextView) map.findViewById(R.id.near_by_number_tv);
        final ListView list = (ListView) map.findViewById(R.id.near_by_list);
        map.findViewById(R.id.near_by_list_iv).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("1", count.getText().toString());

        list.performItemClick(null, 0, 0);
        Intent record = shadowOf(map).getNextStartedActivity();
        assertEquals(BeauInfoActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("a01000000000001", record.getStringExtra("beau.id"));
        assertEquals("201775E7E9EE71DQVM80", record.getStringExtra("beau.nameid"));
    }
}
