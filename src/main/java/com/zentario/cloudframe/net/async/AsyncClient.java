/*
 * Serves as the single entry point for HTTP calls, built on the loopj async client. getInstance
 * lazily creates one shared AsyncHttpClient, and every get, post and download method forwards to
 * it, so cookies, headers and timeouts set on it reach all callers. A separate SyncHttpClient is
 * created on the first call to getSyncClient; it is not given the timeout or the context wrapper.
 * clear empties the persisted cookies and installs the emptied store on the async client.
 */
package com.zentario.cloudframe.net.async;

import android.content.Context;

import com.zentario.cloudframe.util.LogUtils;
import com.litesuits.android.log.Log;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.SyncHttpClient;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * 文件名：Client.java 描述: 请求统一入口 使用AsyncHttpClient 并封装初始设置
 */
public class AsyncClient {
  /**
   * Shared by every request and assigned only inside getInstance, right after the instance is
   * constructed.
   */
  private AsyncHttpClient client;
  /**
   * 同步请求Client
   */
  private SyncHttpClient syncClient;
  private static AsyncClient instance;

  /**
   * 创建网络请求对象 单例模式 同步
   *
   * @return
   */
  public synchronized static AsyncClient getInstance() {
    // The class-level lock makes the null check and the construction happen as one step, so
    // concurrent first callers all get the same client.
    if (instance == null) {
      instance = new AsyncClient();
      /** 使用默认的证书校验 **/
      instance.client = new AsyncHttpClient(false, 80, 443) {
        /** 每个请求用自己的 context（读不到的值取共用的），并发请求不再读到彼此的连接 */
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext,
            HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler, Context context) {
          // The child context reads through to the shared one, which is where loopj's
          // setCookieStore puts the cookie store. Cookies therefore still apply to each request,
          // while attributes written during one request stay in its own child.
          return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType,
              responseHandler, context);
        }
      };
      /** 设置TimeOut 15秒 **/
      instance.client.setTimeout(15000);
    }
    return instance;
  }

  /**
   * 使用 RequestParams 请求
   *
   * @param urlString
   * @param params
   * @param responseHandler
   * @return
   */
  public RequestHandle get(String urlString, RequestParams params, ResponseHandlerInterface responseHandler) {
    // params must not be null, because its toString is joined into the log message before the
    // request is sent.
    LogUtils.d("request", "网络请求:" + urlString + params.toString());
    return client.get(urlString, params, responseHandler);
  }

  /**
   * 获取
   *
   * @param urlString
   * @param responseHandler
   * @return
   */
  public RequestHandle get(String urlString, ResponseHandlerInterface responseHandler) {
    // Unlike the overload above, this one logs nothing and sends no query parameters.
    return client.get(urlString, responseHandler);
  }

  /**
   * 获取
   *
   * @param context
   * @param urlString
   * @param params
   * @param responseHandler
   */
  public void get(Context context, String urlString, RequestParams params, ResponseHandlerInterface responseHandler) {
    // The handle is discarded; the request is tied to context, so it can still be cancelled
    // through the client's cancelRequests for that context.
    client.get(context, urlString, params, responseHandler);
  }

  /**
   * Post网络请求
   *
   * @param urlString
   * @param params
   * @param responseHandler
   * @return
   */
  public RequestHandle post(String urlString, RequestParams params, ResponseHandlerInterface responseHandler) {
    // Same non-null rule for params as the GET above; the URL is logged twice, through two
    // different loggers.
    LogUtils.d("request", "网络请求:" + urlString + params.toString());
    Log.d("request", urlString);

    return client.post(urlString, params, responseHandler);
  }

  /**
   * @param context
   * @param urlString
   * @param responseHandler
   * @return
   */
  public RequestHandle getHeader(Context context, String urlString, Header[] header, RequestParams params, ResponseHandlerInterface responseHandler) {
    // Sends a GET with the given extra headers added and ties it to context, returning the handle
    // for cancellation.
    return client.get(context, urlString, header, params, responseHandler);
  }

  /**
   * 下载文件
   *
   * @param urlString
   * @param responseHandler
   */
  public void downFile(String urlString, FileAsyncHttpResponseHandler responseHandler) {
    // A plain GET; the file handler decides where the response body is written.
    client.get(urlString, responseHandler);
  }

  /**
   * Async client
   *
   * @return
   */
  public AsyncHttpClient getClient() {
    // Changes made through the returned client, such as headers or timeouts, affect every request
    // sent through this class.
    return client;
  }

  /**
   * Sync client
   *
   * @return
   */
  public synchronized SyncHttpClient getSyncClient() {
    // Guarded by this instance's lock, not by the class lock used in getInstance.
    if (syncClient == null) {
      syncClient = new SyncHttpClient(80, 443);
    }
    return syncClient;
  }

  /**
   * 清除 Cookies
   *
   * @param context
   */
  public void clear(Context context) {
    if (client != null) {
      // Creating the store loads the cookies already persisted for the app, and clear() then
      // removes them both from memory and from storage.
      PersistentCookieStore cookieStore = new PersistentCookieStore(context);
      cookieStore.clear();
      // Only the async client gets the emptied store; the sync client keeps its own cookie
      // handling.
      client.setCookieStore(cookieStore);
    }
  }


}
