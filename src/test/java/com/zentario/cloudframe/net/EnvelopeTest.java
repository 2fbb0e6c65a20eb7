package com.zentario.cloudframe.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zentario.cloudframe.bus.AgainLoginEvent;
import com.zentario.cloudframe.bus.DataEvent;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.model.Jxmedel;
import com.zentario.cloudframe.net.async.AsyncClient;
import com.zentario.cloudframe.net.async.BeanRequest;
import com.zentario.cloudframe.net.async.EventRequest;
import com.zentario.cloudframe.net.async.GsonHttpResponseHandler;
import com.zentario.cloudframe.net.async.MyJsonHttpResponseHandler;
import com.zentario.cloudframe.net.async.TianYanChaRequest;
import com.zentario.cloudframe.net.model.MenuPopj;
import com.google.gson.JsonObject;
import com.loopj.android.http.RequestParams;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The reply envelope {result, returnCode, returnInfo, data}: success only with result true and
 * returnCode 1; -2 means the session is lost.
 */
@RunWith(RobolectricTestRunner.class)
public class EnvelopeTest {

    public static class Item {
        public String name;
    }

    /** Collects what the bus delivers. */
    public static class Bus {
        public final List<Object> seen = new ArrayList<>();

        public void onEvent(AgainLoginEvent e) {
            seen.add(e);
        }

        public void onEvent(Jxmedel e) {
            seen.add(e);
        }

        public void onEvent(DataEvent<?> e) {
            seen.add(e);
        }
    }

    private final Bus bus = new Bus();
    private final List<String> results = new ArrayList<>();

    @Before
    public void register() {
        EventEngine.register(bus);
    }

    @After
    public void unregister() {
        EventEngine.uregister(bus);
    }

    private BeanRequest<List<Item>> itemsRequest() {
        BeanRequest<List<Item>> request = new BeanRequest<List<Item>>() {
        };
        request.setResultListener(new ResultCallBack<List<Item>>() {
            @Override
            public void onSuccess(List<Item> data) {
                results.add("ok " + data.size() + " " + data.get(0).name);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                results.add("fail " + errorInfo.getErrorMessage());
            }
        });
        return request;
    }

    @Test
    public void beanRequestReadsTheDataNodeOnlyWhenResultAndCodeSayOk() {
        itemsRequest().onSuccess(200, null, "{\"result\":true,\"returnCode\":\"1\",\"data\":[{\"name\":\"a\"},{\"name\":\"b\"}]}");
        itemsRequest().onSuccess(200, null, "{\"result\":true,\"returnCode\":1,\"data\":[{\"name\":\"c\"}]}");
        itemsRequest().onSuccess(200, null, "{\"result\":false,\"returnCode\":\"1\",\"returnInfo\":\"denied\",\"data\":[]}");
        itemsRequest().onSuccess(200, null, "{\"result\":true,\"returnCode\":\"-1\",\"returnInfo\":\"bad query\",\"data\":[]}");
        itemsRequest().onSuccess(200, null, "{\"result\":true,\"data\":[]}");
        itemsRequest().onSuccess(200, null, "");
        itemsRequest().onSuccess(200, null, "<html>");
        itemsRequest().onSuccess(200, null, "{\"result\":true,\"returnCode\":\"1\",\"data\":{\"name\":\"x\"}}");
        assertEquals("ok 2 a", results.get(0));
        assertEquals("ok 1 c", results.get(1));
        assertEquals("fail denied", results.get(2));
        assertEquals("fail bad query", results.get(3));
        assertEquals("fail " + ErrorInfo.get(-1000).getErrorMessage(), results.get(4));
        assertEquals("fail " + ErrorInfo.get(ServerStatusCode.NET_DATA_EXCEPTION).getErrorMessage(), results.get(5));
        assertEquals("fail " + ErrorInfo.get(ServerStatusCode.JSON_PARSER_ERROR).getErrorMessage(), results.get(6));
        assertEquals("fail " + ErrorInfo.get(ServerStatusCode.JSON_PARSER_ERROR).getErrorMessage(), results.get(7));
    }

    @Test
    public void noNetworkAndTotalCountAreReportedAsTheFrameworkSays() {
        itemsRequest().onFailure(-2002, null, (String) null, new Throwable("1102"));
        itemsRequest().onFailure(500, null, "oops", new Throwable("boom"));
        assertEquals("fail " + ErrorInfo.get(1102).getErrorMessage(), results.get(0));
        assertEquals("fail " + ErrorInfo.get(1101).getErrorMessage(), results.get(1));
        assertFalse(ErrorInfo.get(1102).getErrorMessage().equals(ErrorInfo.get(1101).getErrorMessage()));
        assertEquals("given", ErrorInfo.get(5, "given").getErrorMessage());

        itemsRequest().onSuccess(200, null, "{\"result\":true,\"returnCode\":\"1\",\"totalCount\":\"12\",\"data\":[{\"name\":\"a\"}]}");
        Jxmedel count = (Jxmedel) bus.seen.get(0);
        assertEquals(12, count.getTotalCount());
        assertTrue(count.getResult());
    }

    @Test
    public void jsonHandlerReportsANullFieldOrNonObjectBodyAsFailure() {
        MyJsonHttpResponseHandler handler = new MyJsonHttpResponseHandler() {
            @Override
            public void handleSuccess(JsonObject json, String responseString) {
                results.add("ok");
            }

            @Override
            public void handleFailure(ErrorInfo errorinfo) {
                results.add("fail " + errorinfo.getErrorMessage());
            }
        };
        handler.onSuccess(200, null, "{\"result\":true,\"returnCode\":\"1\",\"returnInfo\":\"\"}");
        handler.onSuccess(200, null, "{\"result\":false,\"returnCode\":\"-1\",\"returnInfo\":null}");
        handler.onSuccess(200, null, "<html>");
        assertEquals("ok", results.get(0));
        assertEquals("fail " + ErrorInfo.get(ServerStatusCode.JSON_PARSER_ERROR).getErrorMessage(), results.get(1));
        assertEquals(results.get(1), results.get(2));
    }

    @Test
    public void gsonHandlerPostsItsEventOrAgainLoginOnMinusTwo() {
        EventList.MenuFillEvent ok = new EventList.MenuFillEvent();
        new GsonHttpResponseHandler<>(MenuPopj.class, ok).onSuccess(200, null,
                "{\"result\":true,\"returnCode\":\"1\",\"data\":[{\"id\":\"m1\",\"label\":\"CRM\",\"state\":\"1\","
                        + "\"tab\":[{\"id\":\"t1\",\"tab_name\":\"Accounts\",\"url\":\"/query.action?obj=001\"}]}]}");
        assertTrue(ok.isOk());
        assertEquals("Accounts", ok.getData().data.get(0).tab.get(0).tab_name);
        assertEquals(1, bus.seen.size());

        EventList.MenuFillEvent lost = new EventList.MenuFillEvent();
        new GsonHttpResponseHandler<>(MenuPopj.class, lost).onSuccess(200, null,
                "{\"result\":false,\"returnCode\":\"-2\",\"returnInfo\":\"binding invalid\"}");
        assertTrue(bus.seen.get(1) instanceof AgainLoginEvent);
        assertEquals(2, bus.seen.size());

        EventList.MenuFillEvent failed = new EventList.MenuFillEvent();
        new GsonHttpResponseHandler<>(MenuPopj.class, failed).onSuccess(200, null,
                "{\"result\":false,\"returnCode\":\"-1\",\"returnInfo\":\"no menu\"}");
        assertTrue(failed.isError());
        assertEquals("no menu", failed.getMessage());
        assertEquals(failed, bus.seen.get(2));
    }

    @Test
    public void eventAndBeanRequestsWorkOverHttpAgainstALocalServer() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String query = String.valueOf(ex.getRequestURI().getRawQuery());
            String body = query.contains("serviceName=cquery")
                    ? "{\"result\":true,\"returnCode\":\"1\",\"data\":[{\"name\":\"" + (query.contains("binding=b1") ? "bound" : "none") + "\"}]}"
                    : "{\"state\":\"ok\",\"data\":[]}";
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        String root = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            RequestParams params = new RequestParams();
            params.put("serviceName", "cquery");
            params.put("binding", "b1");
            AsyncClient.getInstance().getSyncClient().get(root + "/distributor.action", params, itemsRequest());
            assertEquals("ok 1 bound", results.get(0));

            DataEvent<List<Item>> event = new DataEvent<>();
            EventRequest<List<Item>> request = new EventRequest<List<Item>>() {
            };
            request.setEvent(event);
            AsyncClient.getInstance().getSyncClient().get(root + "/distributor.action", params, request);
            assertTrue(bus.seen.contains(event));
            assertEquals("bound", event.getData().get(0).name);

            DataEvent<String> tianyan = new DataEvent<>();
            TianYanChaRequest t = new TianYanChaRequest();
            t.setEvent(tianyan);
            AsyncClient.getInstance().getSyncClient().get(root + "/search.json", t);
            assertTrue(tianyan.isOk());
            assertEquals("{\"state\":\"ok\",\"data\":[]}", tianyan.getData());
        } finally {
            server.stop(0);
        }
    }
}
