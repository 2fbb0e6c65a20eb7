package com.zentario.mobile.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.mobile.dao.impl.AttendanceEngineImpl;
import com.zentario.mobile.dao.impl.ScheduleEngineImpl;
import com.zentario.mobile.dao.impl.UserEngineImpl;
import com.zentario.mobile.event.AttendanceEventList;
import com.zentario.mobile.event.ScheduleEventList;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.UrlTools;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * The engines post form fields to UrlManager's distributor.action with the session binding; the
 * reply envelope decides between success (result true, returnCode 1) and failure.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineRequestsTest {

    private HttpServer server;
    private volatile Map<String, String> lastRequest;
    private volatile String reply;
    private Object received;
    private final String oldUrl = UrlManager.APP_UR;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/distributor.action", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                InputStream in = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    body.write(buf, 0, n);
                }
                lastRequest = parseForm(body.toString("UTF-8"));
                byte[] out = reply.getBytes("UTF-8");
                exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, out.length);
                OutputStream os = exchange.getResponseBody();
                os.write(out);
                os.close();
            }
        });
        server.start();
        UrlManager.APP_UR = "http://127.0.0.1:" + server.getAddress().getPort();
        RunTimeManager.setAppBinding("b-42");
        EventBus.getDefault().register(this);
    }

    @After
    public void stopServer() {
        EventBus.getDefault().unregister(this);
        server.stop(0);
        UrlManager.APP_UR = oldUrl;
    }

    public void onEvent(ScheduleEventList.ScheduleListEvent event) {
        received = event;
    }

    public void onEvent(AttendanceEventList.AttendanceHomeEvent event) {
        received = event;
    }

    @Test
    public void monthScheduleIsAskedForAndParsed() {
        reply = "{\"result\":true,\"returnCode\":\"1\",\"returnInfo\":\"\",\"data\":["
                + "{\"id\":\"bef1\",\"subject\":\"拜访\",\"istask\":\"0\",\"begintime\":\"2024-05-03 10:00:00\"},"
                + "{\"id\":\"bfa1\",\"subject\":\"报价\",\"istask\":\"1\",\"expiredate\":\"2024-05-04 18:00:00\"}]}";
        new ScheduleEngineImpl().getScheduleList("u1", "2024", "5", new ScheduleEventList.ScheduleListEvent());
        ScheduleEventList.ScheduleListEvent event = (ScheduleEventList.ScheduleListEvent) await();

        assertEquals("getScheduleList", lastRequest.get("serviceName"));
        assertEquals("u1", lastRequest.get("userId"));
        assertEquals("2024", lastRequest.get("year"));
        assertEquals("5", lastRequest.get("month"));
        assertEquals("b-42", lastRequest.get("binding"));
        assertTrue(event.isOk());
        assertEquals(2, event.getData().size());
        assertEquals("bfa1", event.getData().get(1).id);
        assertTrue(event.getData().get(1).isTask());
    }

    @Test
    public void serverRefusalReachesTheEventWithItsMessage() {
        reply = "{\"result\":false,\"returnCode\":\"-1\",\"returnInfo\":\"没有权限\"}";
        new ScheduleEngineImpl().getScheduleList("u1", "2024", "5", new ScheduleEventList.ScheduleListEvent());
        ScheduleEventList.ScheduleListEvent event = (ScheduleEventList.ScheduleListEvent) await();

        assertTrue(event.isError());
        assertEquals("没有权限", event.getMessage());
    }

    @Test
    public void completingATaskUpdatesItsRecord() {
        reply = "{\"result\":true,\"returnCode\":\"1\",\"returnInfo\":\"\",\"data\":{}}";
        new ScheduleEngineImpl().completeOneTask("bfa1", new RequestListener() {
            @Override
            public void onSuccess(Object data) {
                received = data;
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                received = errorInfo;
            }
        });
        assertTrue(await() instanceof JsonObject);

        assertEquals("update", lastRequest.get("serviceName"));
        assertEquals("Task", lastRequest.get("objectApiName"));
        JsonObject task = new JsonParser().parse(lastRequest.get("data")).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("bfa1", task.get("id").getAsString());
        assertEquals("1", task.get("iscompleted").getAsString());
    }

    @Test
    public void attendanceHomeGivesCheckPointAndToday() {
        reply = "{\"result\":true,\"returnCode\":\"1\",\"returnInfo\":\"\",\"data\":{"
                + "\"checkloc\":{\"lat\":31.2,\"lon\":121.5,\"deviation\":300,\"type\":1},"
                + "\"todaycheck\":{\"rq\":\"2024-05-03\",\"qdsj\":\"08:55\",\"qdwz\":\"公司\"}}}";
        new AttendanceEngineImpl().getAttendanceHome(new AttendanceEventList.AttendanceHomeEvent());
        AttendanceEventList.AttendanceHomeEvent event = (AttendanceEventList.AttendanceHomeEvent) await();

        assertEquals("getAttendanceHome", lastRequest.get("serviceName"));
        assertTrue(event.isOk());
        assertEquals(300, event.getData().checkloc.deviation);
        assertEquals(121.5, event.getData().checkloc.lon, 0.0001);
        assertEquals("08:55", event.getData().todaycheck.qdsj);
    }

    @Test
    public void checkInUsesTheActionAsServiceName() {
        reply = "{\"result\":true,\"returnCode\":\"1\",\"returnInfo\":\"\"}";
        new AttendanceEngineImpl().attendance("checkin", "121.5", "31.2", "1", "公司", new RequestListener() {
            @Override
            public void onSuccess(Object data) {
                received = data;
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                received = errorInfo;
            }
        });
        assertNotNull(await());
        assertFalse(received instanceof ErrorInfo);
        assertEquals("checkin", lastRequest.get("serviceName"));
        assertEquals("121.5", lastRequest.get("lon"));
        assertEquals("公司", lastRequest.get("address"));
    }

    @Test
    public void loginSendsThePasswordInTheFormBody() {
        reply = "{\"result\":true,\"returnCode\":\"1\"}";
        String oldToolsUrl = UrlTools.url;
        UrlTools.url = UrlManager.APP_UR + "/";
        try {
            assertEquals(reply, new UserEngineImpl().login("demo", "demo123"));
        } finally {
            UrlTools.url = oldToolsUrl;
        }
        assertEquals("demo", lastRequest.get("userName"));
        assertEquals("demo123", lastRequest.get("password"));
    }

    /**
     * Runs the main looper until the reply has been handled.
     */
    private Object await() {
        received = null;
        long end = System.currentTimeMillis() + 10000;
        while (received == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        assertNotNull("no reply handled", received);
        return received;
    }

    private static Map<String, String> parseForm(String body) throws java.io.IOException {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }
}
