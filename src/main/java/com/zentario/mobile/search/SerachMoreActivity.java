/*
 * Shows the full match list for one search category. The launching Intent supplies a prefix, a
 * title and a keyword, and initData posts an objectSearch request asking for page 1 with up to 50
 * rows. The parsed response goes to SearchMoreAdapter. initView must run before initData, because
 * initData writes the title into textView_title and the success callback sets the adapter on
 * listView_more. The request is asynchronous, so the list stays empty until onSuccess runs, and a
 * failure is only logged.
 */
package com.zentario.mobile.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.search.adapter.SearchMoreAdapter;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrimex.model.SearchMoreItem;
import com.torrimex.model.SearchMoreResultEntity;

import java.util.ArrayList;
import java.util.List;

public class SerachMoreActivity extends Activity {
    private TextView textView_title;
    private ImageView imageView_back;
    /**
     * These empty defaults are overwritten in initData by the Intent extras. getStringExtra yields
     * null for any extra the launcher did not put.
     */
    private String prefix = "";
    private String searchKeyWord = "";
    private String title = "";
    private ListView listView_more;
    /**
     * The rows on screen come from the entity held by the adapter, not from this list.
     */
    private List<SearchMoreItem> list;
    private SearchMoreAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serach_more);
        initView();
        initData();
    }

    private void initData() {
        list = new ArrayList<SearchMoreItem>();
        Intent intent = getIntent();
        prefix = intent.getStringExtra("prefix");
        title = intent.getStringExtra("title");

        textView_title.setText(title);

        searchKeyWord = intent.getStringExtra("searchKeyWord");

        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "objectSearch");
        // The paging values go as strings. Only the first page of at most 50 matches is requested,
        // and no further page is fetched anywhere in this class.
        params.addBodyParameter("pageNUM", "1");
        params.addBodyParameter("pageSize", "50");
        params.addBodyParameter("searchKeyWord", searchKeyWord);
        params.addBodyParameter("prefix", prefix);
        Log.d("request", "链接" + UrlManager.getInterfaceUrl() + GsonUtil.Object2Json(params));

        // send returns at once; the outcome arrives later in onFailure or onSuccess.
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(),
            params, new RequestCallBack<String>() {

                @Override
                public void onFailure(HttpException exception, String message) {
                    Log.d("qingqiushibai", "Failure。。。" + message);
                }

                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    String result = responseInfo.result;
                    Log.d("request", "success。。。" + result);
                    try {
                        Gson gson = new Gson();
                        // A response that Gson cannot map to SearchMoreResultEntity throws into
                        // the catch below, leaving the list without an adapter.
                        SearchMoreResultEntity searchmore = gson.fromJson(result, SearchMoreResultEntity.class);
                        // A new adapter is built for each response. It receives the title so that
                        // every row repeats the category heading.
                        adapter = new SearchMoreAdapter(SerachMoreActivity.this, searchmore, title);
                        listView_more.setAdapter(adapter);
                        list.clear();
                    } catch (Exception e) {
                        Log.e("request", "Failed to parse search result: " + result, e);
                    }

                }
            });

    }

    private void initView() {
        imageView_back = (ImageView) findViewById(R.id.search_more_back);
        textView_title = (TextView) findViewById(R.id.search_more_title1);
        listView_more = (ListView) findViewById(R.id.search_more_list);
        // Tapping the back image finishes this activity, returning to whatever screen started it.
        imageView_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                SerachMoreActivity.this.finish();
            }
        });
    }
}
