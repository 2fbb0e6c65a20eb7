// Stand-in for the xUtils library, written for this project: requests go through loopj's
// AsyncHttpClient, and every callback arrives on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RangeFileAsyncHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.List;

public class HttpUtils {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private final AsyncHttpClient client = new AsyncHttpClient();

    public HttpClient getHttpClient() {
        return client.getHttpClient();
    }

    public void send(HttpRequest.HttpMethod method, String url, RequestCallBack<String> callBack) {
        send(method, url, null, callBack);
    }

    /** GET sends the params as a query string, POST as a url-encoded form body. */
    public void send(HttpRequest.HttpMethod method, String url, RequestParams params,
                     final RequestCallBack<String> callBack) {
        List<NameValuePair> fields = params == null
                ? Collections.<NameValuePair>emptyList() : params.getBodyParams();
        AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler(Looper.getMainLooper()) {
            @Override
            public void onStart() {
                callBack.onStart();
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                callBack.onLoading(totalSize, bytesWritten, false);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] body) {
                callBack.onSuccess(new ResponseInfo<String>(
                        TextHttpResponseHandler.getResponseString(body, getCharset())));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] body, Throwable e) {
                fail(callBack, statusCode, e);
            }
        };
        if (method == HttpRequest.HttpMethod.GET) {
            if (!fields.isEmpty()) {
                url += (url.contains("?") ? "&" : "?") + URLEncodedUtils.format(fields, UTF_8);
            }
            client.get(url, handler);
        } else {
            client.post(null, url, new UrlEncodedFormEntity(fields, UTF_8), null, handler);
        }
    }

    /**
     * Downloads url into the file target. With autoResume a partly written file is continued from
     * its length; otherwise it is written anew. Renaming from the server's file name is not offered.
     */
    public void download(final String url, final String target, final boolean autoResume,
                         boolean autoRename, final RequestCallBack<File> callBack) {
        // The file handler delivers on the looper of the thread that creates it.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                File file = new File(target);
                if (!autoResume) {
                    file.delete();
                }
                client.get(url, new RangeFileAsyncHttpResponseHandler(file) {
                    @Override
                    public void onStart() {
                        callBack.onStart();
                    }

                    @Override
                    public void onProgress(long bytesWritten, long totalSize) {
                        callBack.onLoading(totalSize, bytesWritten, false);
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, File file) {
                        callBack.onSuccess(new ResponseInfo<File>(file));
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable e, File file) {
                        fail(callBack, statusCode, e);
                    }
                });
            }
        });
    }

    private static void fail(RequestCallBack<?> callBack, int statusCode, Throwable e) {
        String msg = statusCode > 0 ? statusCode + " " + e.getMessage() : String.valueOf(e);
        callBack.onFailure(new HttpException(msg, e), msg);
    }

    private static void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
