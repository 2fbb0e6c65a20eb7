package com.zentario.mobile.jobs;

import static com.zentario.mobile.support.SignedIn.awaitStarted;
import static com.zentario.mobile.support.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MyLocationData;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.support.SignedIn;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.nearby.NearByGoogleMapActivity;
import com.zentario.mobile.view.nearby.NearByMapActivity;
import com.zentario.mobile.view.activity.NearByMapScreenActivity;
import com.zentario.mobile.entity.TianYanEntity;
import com.zentario.cloudframe.net.async.TianYanChaRequest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * Nearby customers: about 4 km from the seeded Beijing account, the 3 km default finds nothing;
 * choosing 5 km lists the account, and tapping it opens the record. Nearby companies: the
 * company search lists the registered companies of the city, then of the chosen industry. The
 * Google map screen finds the same account around its location fix, and a tapped marker is
 * highlighted, again when the highlight itself is tapped; the back icon then closes the screen.
 * Before any fix, a refresh still shows what it finds, without a distance. A slow turn of the
 * phone still turns the direction on the Baidu map.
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
        chooseFiveKm(map);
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

    @Test
    public void googleMapListsNearbyAccountsAndATappedMarkerIsHighlighted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9579);
        here.setLongitude(116.4436);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        ActivityController<NearByGoogleMapActivity> screen = Robolectric.buildActivity(NearByGoogleMapActivity.class).setup();
        NearByGoogleMapActivity map = screen.get();
        chooseFiveKm(map);

        GoogleMap google = ReflectionHelpers.getField(map, "mMap");
        List<Marker> markers = ReflectionHelpers.getField(google, "markers");
        GoogleMap.OnMarkerClickListener tap = ReflectionHelpers.getField(google, "markerClickListener");
        assertTrue(tap.onMarkerClick(markers.get(0)));
        assertEquals(2, markers.size());
        assertEquals("1.北京星河贸易", ((TextView) map.findViewById(R.id.near_by_custom_name_tv)).getText().toString());
        assertTrue(tap.onMarkerClick(markers.get(1)));
        map.findViewById(R.id.near_by_back_iv).performClick();
        assertTrue(map.isFinishing());
        screen.pause().stop().destroy();
    }

    @Test
    public void googleMapShowsAnAccountFoundBeforeTheLocationFix() throws Exception {
        app.post("serviceName", "insert", "binding", app.binding, "objectApiName", "Account",
                "data", "[{\"name\":\"赤道贸易\",\"latitude\":\"0\",\"langitude\":\"0\"}]");
        NearByGoogleMapActivity map = Robolectric.buildActivity(NearByGoogleMapActivity.class).setup().get();
        map.findViewById(R.id.near_by_refresh_iv).performClick();
        final TextView count = (TextView) map.findViewById(R.id.near_by_number_tv);
        waitFor(() -> "1".equals(count.getText().toString()));
        assertEquals("1.赤道贸易", ((TextView) map.findViewById(R.id.near_by_custom_name_tv)).getText().toString());
    }

    @Test
    public void aSlowTurnStillTurnsTheDirectionArrow() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor compass = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(compass);
        NearByMapActivity map = Robolectric.buildActivity(NearByMapActivity.class).setup().get();
        for (float x : new float[] {0.6f, 1.2f, 1.8f}) {
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(compass, new float[] {x, 0, 0}).build());
        }
        MyLocationData here = ReflectionHelpers.getField(ReflectionHelpers.getField(map, "baiduMap"), "myLocationData");
        assertEquals(1.2f, here.direction, 0.01f);
    }

    @Test
    public void companySearchListsTheCompaniesOfTheChosenIndustry() {
        TianYanChaRequest.SEARCH_URL = app.server.rootUrl() + "/services/v3/newopen/search.json";
        NearByMapActivity map = Robolectric.buildActivity(NearByMapActivity.class).setup().get();
        map.findViewById(R.id.near_by_title_lei_layout).performClick();
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) types.getContentView().findViewById(R.id.near_by_popup_listview)).performItemClick(null, 0, 0);
        final TextView count = (TextView) map.findViewById(R.id.near_by_number_tv);
        waitFor(() -> "2".equals(count.getText().toString()));

        map.findViewById(R.id.near_by_bottom_screen).performClick();
        ShadowActivity.IntentForResult filter = shadowOf(map).getNextStartedActivityForResult();
        NearByMapScreenActivity screen = Robolectric.buildActivity(NearByMapScreenActivity.class, filter.intent).setup().get();
        ((ListView) screen.findViewById(R.id.near_by_screen_left_list)).performItemClick(null, 1, 1);
        ((ListView) screen.findViewById(R.id.near_by_screen_right_list)).performItemClick(null, 0, 0);
        shadowOf(map).receiveResult(filter.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitFor(() -> "1".equals(count.getText().toString()));
        ListView list = (ListView) map.findViewById(R.id.near_by_list);
        assertEquals("北京华联批发有限公司", ((TianYanEntity.DataBean) list.getAdapter().getItem(0)).getName());
    }

    /** Waits for the first search (none within 3 km), then picks 5 km, which finds the seeded account. */
    private static void chooseFiveKm(Activity map) {
        final TextView count = (TextView) map.findViewById(R.id.near_by_number_tv);
        waitFor(() -> "0".equals(count.getText().toString()));
        map.findViewById(R.id.near_by_title_long_layout).performClick();
        PopupWindow distances = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) distances.getContentView().findViewById(R.id.near_by_popup_listview)).performItemClick(null, 2, 0);
        waitFor(() -> "1".equals(count.getText().toString()));
    }
}
