/*
 * Shows a paged, searchable customer list fetched by POST from the interface URL, and lets the
 * user filter it with a typed keyword. Every fetch goes through mHttpQueryData, which reads the
 * shared page counter and the search text at call time. Refresh, search and clearing the text
 * reset page to 1, load-more increments it, and a failed load-more decrements it again. The
 * response callback chooses among the empty, no-match and list states, then either replaces the
 * adapter on the first page or appends to it on later pages. ButterKnife must bind the views in
 * onCreate before any listener or request touches them.
 */
package com.torrimex.view.activity.beautMore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.zentario.mobile.widget.listview.ZentaRioListView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrimex.adapter.NDefauleChageListAdapter;
import com.torrimex.adapter.NconvertClientAdapter;
import com.torrimex.bean.CustomListBean;
import com.torrimex.model.NconvertClient;
import com.torrimex.model.NewcontactLixnxi;
import com.torrimex.utils.AnimViewUtils;
import com.torrimex.utils.RecordSQLiteOpenHelper;
import com.torrimex.utils.UtilsShowDialog;

import java.util.List;

/**
 * Implements the list's refresh and load-more callbacks, so pull-to-refresh and scrolling drive
 * the same request method with different page values.
 */
public class ClientListActivity extends Activity implements ZentaRioListView.OnRefreshOrLoadMoreListener {
    @Bind(R.id.btnCancel)
    Button btnCancel;
    @Bind(R.id.btnYes)
    Button btnYes;
    @Bind(R.id.imgSearch)
    ImageView imgSearch;
    @Bind(R.id.toastHintContents)
    TextView toastHintContents;
    @Bind(R.id.imgDeletess)
    ImageView imgDeletess;
    @Bind(R.id.layoutBack)
    RelativeLayout layoutBack;
    @Bind(R.id.layoutTop)
    FrameLayout layoutTop;
    @Bind(R.id.searchData)
    TextView searchData;
    @Bind(R.id.searchDataButtonLine)
    View searchDataButtonLine;
    @Bind(R.id.noContent)
    TextView noContent;
    @Bind(R.id.noContentButtonLine)
    View noContentButtonLine;
    @Bind(R.id.textUser)
    TextView textUser;
    @Bind(R.id.etSearchContent)
    EditText etSearchContent;
    @Bind(R.id.listCustom)
    ZentaRioListView listCustom;
    @Bind(R.id.noshitu)
    TextView noshitu;
    @Bind(R.id.tv_clear)
    TextView tvClear;
    /**
     * Created with this activity as context; in the shown code only hasData reads through it,
     * querying the records table.
     */
    private RecordSQLiteOpenHelper helper = new RecordSQLiteOpenHelper(this);
    /**
     * One-based page number sent as pageNUM; isFromRefresh treats any value up to 1 as a
     * first-page load, which decides between replacing and appending rows in the response.
     */
    private int page = 1;
    /**
     * Holds the most recently created instance until that instance is destroyed.
     */
    public static ClientListActivity instance;
    private UtilsShowDialog showDialog;
    public List<CustomListBean.CustomData.Custom> mList;
    public NDefauleChageListAdapter mDefaultAdapter;
    public NconvertClientAdapter mAdapter;
    private List<NewcontactLixnxi.Custom> newQlist;
    /**
     * Replaced by the data of each response, so it holds only the last page received, not the
     * accumulated rows.
     */
    public List<NconvertClient.Custom> mQList;
    private String mOid;
    private String relatedlistId;
    private String layoutId;
    private String recordId;
    /**
     * Read from the intent in initdata, keeping true when the extra is absent.
     */
    private boolean accountModify = true;
    public String mNewUrl = "http://test.dev.example/weiquery.action?m=newpage&obj=004";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind has to come before the listener setup and the first request, because
        // each of them dereferences bound fields. The first request is sent before textChange
        // attaches its watcher, so that load raises no text-changed callback.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_client_list);
        ButterKnife.bind(this);
        instance = this;
        showDialog = new UtilsShowDialog(this);
        listCustom.setOnRefreshOrLoadMoreListener(this);
        initdata();
        mHttpQueryData();
        textChange();
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // Clears the static slot only while it still points here, so a newer instance created
        // before this one is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void initdata() {
        accountModify = getIntent().getBooleanExtra("accountModify", true);
        Intent intent = getIntent();
        recordId = intent.getStringExtra("recordId");
        layoutId = intent.getStringExtra("layoutId");
        relatedlistId = intent.getStringExtra("relatedlistId");
        mOid = intent.getStringExtra("mObjId");
    }

    @OnClick(R.id.searchData)
    public void searchData() {
        showDialog.onShowLoadingDialog(getString(R.string.nowjiazai));
        page = 1;
        mHttpQueryData();
        searchData.setVisibility(View.GONE);
        searchDataButtonLine.setVisibility(View.GONE);
    }

    public void textChange() {
        etSearchContent.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Any edit hides the no-match message; the search row is shown only for non-empty
                // text, and its label embeds the typed text.
                String searchContentText = etSearchContent.getText().toString();
                noContent.setVisibility(View.GONE);
                noContentButtonLine.setVisibility(View.GONE);

                if ("".equals(searchContentText)) {
                    searchData.setVisibility(View.GONE);
                    searchDataButtonLine.setVisibility(View.GONE);
                } else {
                    searchData.setVisibility(View.VISIBLE);
                    searchDataButtonLine.setVisibility(View.VISIBLE);
                    searchData.setText("搜索”" + searchContentText + "“");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the field becomes empty, for example after imgSearch clears it, the list is
                // reloaded from page 1 with an empty keyword, bringing back the unfiltered list.
                // Non-empty text only swaps the icon, so typing sends no request until search is
                // chosen.
                int length = s.length();
                if (length != 0) {
                    imgSearch.setImageResource(R.drawable.cchao);
                } else {
                    imgSearch.setImageResource(R.drawable.s_earchs);
                    page = 1;
                    mHttpQueryData();
                    showDialog.onDismissLoadingDialog();
                }
            }
        });
    }

    public void initView() {
        textUser.setText(getResources().getString(R.string.xu_anzekehu));
    }

    public void initListener() {
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts only to the keyboard's search action; returning false leaves the event
                // unconsumed, so the editor's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Emptying the last page here keeps the old rows out of sight until the new
                    // first page replaces the adapter.
                    if (mQList != null && !mQList.isEmpty()) {
                        mQList.clear();
                    }
                    listCustom.requestRefresh();
                    page = 1;
                    mHttpQueryData();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    searchData.setVisibility(View.GONE);
                    searchDataButtonLine.setVisibility(View.GONE);
                    showDialog.onDismissLoadingDialog();
                }
                return false;
            }
        });
        listCustom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads page 1 using whatever keyword is still in the field, since the text
                // itself is not cleared, and echoes that text in a toast.
                page = 1;
                mHttpQueryData();
                listCustom.setVisibility(View.VISIBLE);
                Toast.makeText(ClientListActivity.this, etSearchContent.getText().toString(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick({R.id.btnCancel, R.id.btnYes, R.id.imgSearch})
    public void onClick(View view) {
        // btnCancel closes the activity; imgSearch empties the field, which in turn triggers the
        // empty-text reload in afterTextChanged.
        switch (view.getId()) {
            case R.id.btnCancel:
                finish();
                break;
            case R.id.btnYes:
                break;
            case R.id.imgSearch:
                etSearchContent.setText("");
                break;
        }
    }

    public void setKeyBoard() {
        // Hides the soft keyboard using the search field's window token.
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearchContent.getWindowToken(), 0);
    }

    private boolean hasData(String name) {
        // Returns true when at least one row in records has exactly this name: moveToNext on a
        // fresh cursor succeeds only when the result is non-empty.
        boolean has = false;
        // 从表中取出数据
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = db.rawQuery("select id as _id,name from records where name =?", new String[]{name});
        if (cursor.moveToNext()) {
            has = true;
        }
        return has;
    }

    public void showToast(String text) {
        // layoutTop, the banner container, becomes visible while layoutBack starts hidden and is
        // handed to appearToast to reveal; the imgDeletess click hides layoutTop again.
        layoutBack
                .setBackground(getResources().getDrawable(R.drawable.toast_hint));
        layoutTop.setVisibility(View.VISIBLE);
        layoutBack.setVisibility(View.GONE);
        toastHintContents.setText(text);
        AnimViewUtils animViewUtils = new AnimViewUtils();
        animViewUtils.appearToast(layoutBack);
    }

    @OnClick(R.id.imgDeletess)
    public void onClick() {
        layoutTop.setVisibility(View.GONE);
    }

    public void mHttpQueryData() {
        // Builds the search request from page and the current text, both read here, so callers
        // must set page before calling. pageSize is fixed at 15 and the sort direction at DESC.
        showDialog.onShowLoadingDialog(getString(R.string.xlistview_header_hint_loading));
        HttpUtils http = new HttpUtils();
        String urlBasic = UrlManager.getInterfaceUrl();

        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "searchByViewIdNew");
        params.addBodyParameter("dir", "DESC");
        params.addBodyParameter("keyword", etSearchContent.getText().toString());
        params.addBodyParameter("objectId", "account");
        params.addBodyParameter("pageSize", "15");
        params.addBodyParameter("pageNUM", String.valueOf(page));
        // the session binding is masked so it does not end up in the log
        Log.d("---request-查询客户Url", urlBasic + "?binding=***" + "&serviceName=" + "searchByViewIdNew" + "&dir=" + "DESC" + "&keyword=" + etSearchContent.getText().toString() + "&objectId=account" + "&pageSize=" + "15" + "&pageNUM=" + String.valueOf(page));

        // The callback runs after the response arrives and reads page as it is then, so a request
        // started in the meantime changes which branch isFromRefresh picks.
        http.send(HttpRequest.HttpMethod.POST,
                UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        Log.d("request查询客户Fail", arg1);
                        showDialog.onDismissLoadingDialog();
                        // A first-page failure just stops the indicators. A load-more failure
                        // decrements page so the next load-more asks for the same page again: a
                        // failed page 3 leaves page at 2, and the retry increments it back to 3.
                        if(isFromRefresh()){
                            listCustom.refreshComplete();
                            listCustom.handlerLoadMoreFinish(true,false);
                        } else {
                            page--;
                            listCustom.handlerLoadMoreError(1002, arg1);
                        }
                    }


                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        showDialog.onDismissLoadingDialog();
                        listCustom.refreshComplete();
                        Log.d("request查询客户Success", arg0.result.toString());
                        // Gson throws inside the callback if the body does not parse as
                        // NconvertClient. A null data field hides the list and shows noshitu
                        // instead.
                        NconvertClient obj = new Gson()
                                .fromJson(arg0.result.toString(),
                                        NconvertClient.class);
                        mQList = obj.data;
                        if (mQList == null) {
                            noContent.setVisibility(View.GONE);
                            listCustom.setVisibility(View.GONE);
                            noshitu.setVisibility(View.VISIBLE);
                            return;
                        }
                        listCustom.setVisibility(View.VISIBLE);
                        noshitu.setVisibility(View.GONE);

                        // An empty first page hides the list, and the no-match text appears only
                        // when a keyword was typed, wrapped between two string resources. An empty
                        // later page falls through to the paging and adapter steps with nothing to
                        // add.
                        if (mQList.size() == 0 && page == 1) {
                            noContent.setVisibility(View.GONE);
                            listCustom.setVisibility(View.GONE);
                            if (etSearchContent.getText().length() > 0) {
                                searchData.setVisibility(View.GONE);
                                searchDataButtonLine.setVisibility(View.GONE);
                                noContent.setVisibility(View.VISIBLE);
                                noContentButtonLine.setVisibility(View.VISIBLE);
                                noContent.setText(getString(R.string.pipeijieguo) + etSearchContent.getText().toString() + getString(R.string.jieguopipie));
                            }
                            return;
                        } else {
                            listCustom.setVisibility(View.VISIBLE);
                            noshitu.setVisibility(View.GONE);
                        }
                        // A page of 1 to 12 rows calls handlerLoadMoreFinish(false, false) on both
                        // branches. A page of 13 or more, or an empty later page, goes to
                        // onRequestFinish; for example, 15 rows on page 2 give
                        // onRequestFinish(false), which calls handlerLoadMoreFinish(false, true).
                        if (mQList.size() > 0 && mQList.size() < 13) {
                            if (isFromRefresh()) {
                                listCustom.refreshComplete();
                                listCustom.handlerLoadMoreFinish(false, false);
                            } else {
                                listCustom.refreshComplete();
                                listCustom.handlerLoadMoreFinish(false, false);
                            }
                        } else {
                            onRequestFinish(ListUtils.isEmpty(mQList));
                        }

                        if (mQList.size() >= 0) {
                            showDialog.onDismissLoadingDialog();
                            listCustom.setVisibility(View.VISIBLE);
                        }

                        // The first response creates the adapter. A later first-page response,
                        // from a refresh or new search, replaces it so the old rows are dropped,
                        // while later pages go through addData. The keyword is passed to the
                        // adapter only when it is created.
                        if (mAdapter == null) {
                            mAdapter = new NconvertClientAdapter(mQList, ClientListActivity.this, etSearchContent.getText().toString());
                            listCustom.setAdapter(mAdapter);
                            showDialog.onDismissLoadingDialog();
                        } else {
                            if (!isFromRefresh()) {
                                mAdapter.addData(mQList);
                            } else {
                                mAdapter = new NconvertClientAdapter(mQList, ClientListActivity.this, etSearchContent.getText().toString());
                                listCustom.setAdapter(mAdapter);
                            showDialog.onDismissLoadingDialog();
                            }
                        }
                    }
                });

    }

    public void jumpIntent() {
        // Opens the web view on mNewUrl, both with a return URL added and raw. The callback extra
        // carries a WebSyncDefaultProxy built with the m=save and m=query patterns plus a home
        // monitor.
        Intent intent = new Intent(ClientListActivity.this,
                CloudWebViewActivity.class);
        intent.putExtra("extra.url", UrlManager.getManager().addReturnUrl(mNewUrl));
        intent.putExtra("daoruurl", mNewUrl);
        String[] urlNoSyncTab = new String[1];
        urlNoSyncTab[0] = "m=save";
        String[] notShowTab = new String[1];
        notShowTab[0] = "m=query";
        WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(urlNoSyncTab, 1, notShowTab, true, 3);
        WebSyncDefaultProxy defaultProxy = WebSyncDefaultProxy.creatDefaultProxy("com.zentario.mobile.refresh").addMonitorParam(monitorParam).addHomeMonitor();
        intent.putExtra("callback", defaultProxy);
        startActivity(intent);
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        // Restarts from the first page so the response replaces the adapter instead of appending.
        page = 1;
        mHttpQueryData();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Advances page before requesting; onFailure undoes the increment if the request fails.
        page++;
        mHttpQueryData();
    }

    private void onRequestFinish(boolean isEmpty) {
        // On the refresh path emptiness feeds both arguments and isfirst is also called; on the
        // load-more path the first argument is always false and only the second reflects
        // emptiness.
        if (isFromRefresh()) {
            listCustom.refreshComplete();
            listCustom.handlerLoadMoreFinish(isEmpty, !isEmpty);
            listCustom.isfirst();
        } else {
            listCustom.refreshComplete();
            listCustom.handlerLoadMoreFinish(false, !isEmpty);
        }
    }

    protected boolean isFromRefresh() {
        // Reads page when called, not when the request was sent, so inside a response callback it
        // reflects the counter's current value.
        return page <= 1;
    }
}
