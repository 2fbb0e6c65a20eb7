package com.zentario.mobile.util;

import android.app.Activity;

import com.torrimex.utils.NetStateUtils;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Blocking HTTP calls for background threads. The reply body is returned as text; a timeout gives
 * "outTime" and any other failure "NetworkError".
 */
public class NetWork {

    private static final String OUT_TIME = "outTime";
    private static final String NETWORK_ERROR = "NetworkError";

    private static final int TIMEOUT = 15 * 1000;

    /**
     * 当前是否有网络
     */
    public static boolean detect(Activity activity) {
        return NetStateUtils.isNetworkConnected(activity);
    }

    public static String get(String url) {
        HttpURLConnection conn = null;
        try {
            conn = open(url);
            conn.setRequestMethod("GET");
            return read(conn);
        } catch (SocketTimeoutException e) {
            Tools.handle(e);
            return OUT_TIME;
        } catch (Exception e) {
            Tools.handle(e);
            return NETWORK_ERROR;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * 表单提交（UTF-8）
     */
    public static String post(String url, List<NameValuePair> params) {
        HttpURLConnection conn = null;
        try {
            StringBuilder body = new StringBuilder();
            for (NameValuePair pair : params) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
            }
            byte[] data = body.toString().getBytes("UTF-8");
            conn = open(url);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            conn.setFixedLengthStreamingMode(data.length);
            OutputStream out = conn.getOutputStream();
            out.write(data);
            out.close();
            return read(conn);
        } catch (SocketTimeoutException e) {
            Tools.handle(e);
            return OUT_TIME;
        } catch (Exception e) {
            Tools.handle(e);
            return NETWORK_ERROR;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT);
        conn.setReadTimeout(TIMEOUT);
        return conn;
    }

    /**
     * Reply body as UTF-8 text; an HTTP error status is raised as an IOException.
     */
    static String read(HttpURLConnection conn) throws IOException {
        int code = conn.getResponseCode();
        if (code >= 400) {
            throw new IOException("HTTP " + code);
        }
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
