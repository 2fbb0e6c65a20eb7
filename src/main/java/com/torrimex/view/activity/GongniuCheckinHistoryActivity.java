/*
 * Shows kqxx records owned by the current user id, fetched page by page, with pull-to-refresh,
 * load-more and a search box that keeps a local list of recent searches. onCreate binds the views,
 * reads intent extras and requests the first page before wiring listeners. mHttpQueryData,
 * onRefresh and onLoadMore share the page counter: a response while page is 1 builds a fresh
 * adapter, and a later page is appended to the existing one. Recent searches live in a records
 * table, read by queryData and written by saveData. isAsk switches between the list and the
 * layoutShow panel, and the back button leaves that panel before it finishes the activity.
 */
package com.torrimex.view.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleCursorAdapter;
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
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.weight.ClearEditText;
import com.zentario.mobile.widget.listview.ZentaRioListView;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.litesuits.android.log.Log;
import com.torrimex.adapter.NDefauleChageListAdapter;
import com.torrimex.adapter.NewHistoryCheckInAdapter;
import com.torrimex.bean.CheckInBean;
import com.torrimex.bean.CreateGoupPersonBean;
import com.torrimex.model.NewcontactLixnxi;
import com.torrimex.utils.MyListView;
import com.torrimex.utils.RecordSQLiteOpenHelper;
import com.torrimex.utils.UtilsShowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 考勤历史记录
 */
public class GongniuCheckinHistoryActivity extends BaseActivity implements
        ZentaRioListView.OnRefreshOrLoadMoreListener {
    /**
     * Static reference set in onCreate, so it points at the most recently created instance of this
     * screen until that instance is destroyed.
     */
    public static GongniuCheckinHistoryActivity instance;
    /**
     * These fields are filled by the generated ViewBinder during ButterKnife.bind in onCreate, so
     * they are null until that call.
     */
    @Bind(R.id.layoutShow)
    LinearLayout layoutShow;
    @Bind(R.id.frameLayoutBtn)
    FrameLayout frameLayoutBtn;//问一问按钮布局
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
    @Bind(R.id.btnImgBack)
    ImageView btnImgBack;
    @Bind(R.id.etSearchContent)
    ClearEditText etSearchContent;
    @Bind(R.id.imgClean)
    ImageView imgClean;

    @Bind(R.id.listView)
    MyListView listView;
    @Bind(R.id.tv_clear)
    TextView tvClear;
    @Bind(R.id.listCustom)
    ZentaRioListView listCustom;
    @Bind(R.id.lianxineme)
    TextView lianxineme;
    private UtilsShowDialog showDialog;
    /**
     * Replaced by each successful response with that page's rows only, so after a load-more it
     * holds just the newest page, not the whole list.
     */
    public List<CheckInBean.Locations>mQList;
    private List<NewcontactLixnxi.Custom>newQlist;
    private String recordId;
    private String layoutId;
    private String relatedlistId;
    private SQLiteDatabase db;
    /**
     * Adapter for the recent-search list; its cursor is released in queryData before a new one is
     * opened, and again in onDestroy.
     */
    private BaseAdapter adapter;
    private RecordSQLiteOpenHelper helper = new RecordSQLiteOpenHelper(this);
    public NewHistoryCheckInAdapter mAdapter;
    public NDefauleChageListAdapter mDefaultAdapter;
    public List<CreateGoupPersonBean.Custom>mList;
    /**
     * 1-based page number sent as pageNUM; isFromRefresh treats any value of 1 or less as a
     * first-page request.
     */
    private int  page = 1;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before every later call here, since each of them touches bound views.
        ButterKnife.bind(this);
        instance=this;
        showDialog=new UtilsShowDialog(this);
        listCustom.setOnRefreshOrLoadMoreListener(this);
        initdata();
        // The first request runs with page 1 and no loading dialog, so its response takes the
        // first-page branches.
        mHttpQueryData();
        textChange();
        initView();
        initListener();
    }

    private void initdata() {
        Intent intent=getIntent();
        recordId=intent.getStringExtra("recordId");
        layoutId=intent.getStringExtra("layoutId");
        relatedlistId=intent.getStringExtra("relatedlistId");
    }

    // 输入关键字
    public void textChange() {
        etSearchContent.addTextChangedListener(new TextWatcher() {
            // Runs on every edit. Any earlier no-match message is hidden, and the search button
            // appears only for non-empty text; typing ab, for example, shows the text with ab
            // between the quote marks.
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String searchText = etSearchContent.getText().toString();
                noContent.setVisibility(View.GONE);
                noContentButtonLine.setVisibility(View.GONE);//没有匹配结果线
                if ("".equals(searchText)) {
                    searchData.setVisibility(View.GONE);//问一问按钮
                    searchDataButtonLine.setVisibility(View.GONE);//问一问按钮线
                } else {
                    searchData.setVisibility(View.VISIBLE);
                    searchDataButtonLine.setVisibility(View.VISIBLE);
                    searchData.setText("搜索”" + searchText + "“");
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void afterTextChanged(Editable s) {
            }
        });

    }
    // 初始化
    public void initView() {
        etSearchContent.setHint(R.string.input_mingcheng);
        lianxineme.setText(R.string.tong_shis);
        textUser.setText(R.string.kaoqinlishi);
    }

    public void initListener() {
        etSearchContent
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event) {
                        // The keyboard search action resets to page 1, hides the keyboard, shows
                        // the loading dialog and requests again. Page 1 makes the response replace
                        // the adapter, not append to it. Returning false leaves the action to the
                        // default handling as well.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();//刷新列表
                            }
                            if (mQList != null) {
                                mQList.clear();
                            }
                            page = 1;
                            setKeyBoard();
                            showDialog.onShowLoadingDialog("正在加载...");
                            mHttpQueryData();
                            // 隐藏问一问按钮
                            searchData.setVisibility(View.GONE);
                            searchDataButtonLine.setVisibility(View.GONE);
                            return false;
                        }
                        return false;
                    }

                });

        // 保存搜索内容并重新查询
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // saveData stores the trimmed text if it is new; the request that follows keeps
                // the current page value, and the toast echoes the untrimmed text.
                saveData();
                mHttpQueryData();
                listCustom.setVisibility(View.VISIBLE);
                Toast.makeText(GongniuCheckinHistoryActivity.this, etSearchContent.getText().toString(), Toast.LENGTH_SHORT).show();
            }
        });

        // 选择历史记录,文本自动填补
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int position,
                                    long id) {
                // Rows come from the SimpleCursorAdapter set up in queryData, which puts each name
                // into android.R.id.text1.
                String name = ((TextView) v.findViewById(android.R.id.text1))
                        .getText().toString();
                etSearchContent.setText(name);
            }
        });

        // 最近搜索
        queryData("");

        // 问一问
        frameLayoutBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // With isAsk set, the next back press restores the list instead of finishing the
                // activity.
                isAsk = true;
                frameLayoutBtn.setVisibility(View.GONE);
                layoutShow.setVisibility(View.VISIBLE);
                listCustom.setVisibility(View.GONE);
            }
        });
    }

    public boolean isAsk = false;
    private boolean checkNoMatch = false;

    // 问一问按钮
    @OnClick(R.id.searchData)
    public void searchData() {
        showDialog.onShowLoadingDialog(getString(R.string.nowjiazai));
        // The flag is read by showNoMatch when this request's response arrives, and reset there or
        // in onFailure.
        checkNoMatch = true;
        page = 1;
        mHttpQueryData();
        searchData.setVisibility(View.GONE);
        searchDataButtonLine.setVisibility(View.GONE);
    }

    // mHttpQueryData returns before its response arrives, so the size is checked when the
    // response for the button press comes back.
    private void showNoMatch() {
        // The message is shown only for a request started by the search button whose page came
        // back empty by ListUtils.isEmpty; in every case the flag is cleared so later refreshes
        // never show it.
        if (checkNoMatch && ListUtils.isEmpty(mQList)) {
            searchData.setVisibility(View.GONE);
            searchDataButtonLine.setVisibility(View.GONE);
            noContent.setVisibility(View.VISIBLE);
            noContentButtonLine.setVisibility(View.VISIBLE);
            noContent.setText(getString(R.string.pipeijieguo) + etSearchContent.getText().toString() + getString(R.string.jieguopipie));
        }
        checkNoMatch = false;
    }

    // 返回按钮和清除一栏文本
    @OnClick({R.id.btnImgBack, R.id.imgClean})
    public void setOnClick(ImageView view) {
        switch (view.getId()) {
            case R.id.btnImgBack:
                // Back first undoes the panel opened by frameLayoutBtn; only a press outside that
                // state closes the screen.
                if (isAsk) {
                    isAsk = false;
                    frameLayoutBtn.setVisibility(View.VISIBLE);
                    layoutShow.setVisibility(View.GONE);
                    listCustom.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
                break;
            case R.id.imgClean:
                // Clearing the text fires onTextChanged with an empty string, which hides the
                // search button and its line.
                etSearchContent.setText("");
                break;
            default:
                break;
        }
    }

    //结束输入后，隐藏输入法函数
    public void setKeyBoard() {
        // Hiding needs the window token of the search field that currently holds the keyboard.
        InputMethodManager inputMethodManager =
                (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(etSearchContent.getWindowToken(), 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gongniu_checkin_history;
    }

    // 最近搜索
    private void queryData(String tempName) {
        // changeCursor(null) closes the cursor held by the previous adapter before a new one is
        // opened.
        if (adapter instanceof CursorAdapter) {
            ((CursorAdapter) adapter).changeCursor(null);
        }
        // CursorAdapter requires a column named _id, hence the alias; order by id desc lists the
        // newest searches first, and the pattern wraps the filter so any name containing it
        // matches.
        Cursor c = helper.getReadableDatabase().rawQuery(
                "select id as _id,name from records where name like ? order by id desc ",
                new String[]{"%" + tempName + "%"});
        adapter = new SimpleCursorAdapter(this,
                android.R.layout.simple_list_item_1, c, new String[]{"name"},
                new int[]{android.R.id.text1},
                CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    // 查询数据库中是否存在输入的关键字
    private boolean hasData(String tempName) {
        Cursor c = helper.getReadableDatabase().rawQuery(
                "select id as _id,name from records where name =?",
                new String[]{tempName});
        // moveToNext returns true when at least one row has exactly this name; the cursor is
        // closed before returning either way.
        boolean found = c.moveToNext();
        c.close();
        if (found) {
            return true;
        }
        return false;
    }

    // 清空搜索记录
    private void deleteData() {
        // Removes every stored search; the database is opened and closed within the call.
        db = helper.getWritableDatabase();
        db.execSQL("delete from records");
        db.close();
    }

    // 插入数据
    private void insertData(String tempName) {
        db = helper.getWritableDatabase();
        // The name is bound as a parameter, so quotes in the search text go into the table
        // unchanged.
        db.execSQL("insert into records(name) values(?)", new Object[]{tempName});
        db.close();
    }

    /**
     * 点击搜索的时候缓存搜索内容
     */
    public void saveData() {
        // The text is trimmed before both the check and the insert, so input with spaces around
        // abc is stored as abc and a repeat is skipped. The list is reloaded only after an insert.
        if (!hasData(etSearchContent.getText().toString().trim())) {
            insertData(etSearchContent.getText().toString().trim());
            queryData("");
        }
    }


    //获取考勤记录的值
    public void mHttpQueryData() {
        String URL = UrlManager.getInterfaceUrl();
        HttpUtils httpUtils = new HttpUtils();
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        requestParams.addBodyParameter("serviceName", "pageQuery");
        requestParams.addBodyParameter("objectApiName", "kqxx");
        // The filter limits rows to the current user id and sorts them by kqrq, newest first; the
        // typed search text is not among the request parameters and only reaches the adapter.
        String expressions = "ownerid='"+RunTimeManager.getInstance().getUserId()+"'order by kqrq desc";
        requestParams.addBodyParameter("expressions", "ownerid='"+RunTimeManager.getInstance().getUserId()+"'order by kqrq desc");
        requestParams.addBodyParameter("pageNUM",String.valueOf(page));
        // Five rows per page; the branch below on page size relies on this number.
        requestParams.addBodyParameter("pageSize", "5");
        Log.d("request历史接口url---", URL + "?serviceName=" + "pageQuery" + "&objectApiName=" + "kqxx" + "&expressions=" + expressions+"&pageNUM="+String.valueOf(page)+"&pageSize=5");
        // send returns at once; the callbacks run when the response or error arrives, so state
        // such as page may already have changed by then.
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), requestParams, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                android.util.Log.d("request查询客户Fail", s);
                showDialog.onDismissLoadingDialog();
                checkNoMatch = false;
                // A failed first page just ends the refresh. A failed later page steps page back,
                // so page 3 failing leaves page at 2 and the next load-more asks for 3 again.
                if (isFromRefresh()) {
                    listCustom.refreshComplete();
                    listCustom.handlerLoadMoreFinish(true, false);
                } else {
                    page--;
                    listCustom.handlerLoadMoreError(1002, s);
                }
            }
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                showDialog.onDismissLoadingDialog();
                listCustom.refreshComplete();
                android.util.Log.d("request查询客户Success", responseInfo.result.toString());
                Gson gson = new Gson();
                // The response is expected to parse into CheckInBean; its data list becomes mQList
                // for this page.
                CheckInBean result = gson.fromJson(responseInfo.result.toString(), CheckInBean.class);
                mQList =result.data;
                 //当没有匹配结果的时候就不显示listview
                if (mQList == null) {
                    noContent.setVisibility(View.GONE);
                    listCustom.setVisibility(View.GONE);
                    showNoMatch();
                    onRequestFinish(true);
                    return;
                } else {
                    listCustom.setVisibility(View.VISIBLE);
                }
                showNoMatch();
                // With a page size of 5, a non-empty page shorter than 5 rows lands here.
                // onRequestFinish is therefore reached only with an empty page or a full page.
                if (mQList.size() > 0 && mQList.size() < 5) {
                    // A short page on page 1 calls handlerLoadMoreFinish(true, true); a short
                    // later page calls it with (false, false).
                    if (isFromRefresh()) {
                        listCustom.refreshComplete();
                        listCustom.handlerLoadMoreFinish(true, true);
                    } else {
                        listCustom.refreshComplete();  //请求完成
                        listCustom.handlerLoadMoreFinish(false, false);
                    }
                } else {
                    // A full page of 5 reaches onRequestFinish(false); an empty page reaches
                    // onRequestFinish(true).
                    onRequestFinish(ListUtils.isEmpty(mQList));
                }
                if(mQList.size() >= 0) {
                    showDialog.onDismissLoadingDialog();
                    listCustom.setVisibility(View.VISIBLE);
                }

                // The first successful response creates the adapter with the current search text.
                if (mAdapter == null) {
                    mAdapter = new NewHistoryCheckInAdapter(mQList, GongniuCheckinHistoryActivity.this, etSearchContent.getText().toString());
                    listCustom.setAdapter(mAdapter);
                    showDialog.onDismissLoadingDialog();
                } else {
                    if (!isFromRefresh()) {
                        //搜索前非第一次加载更多
                        android.util.Log.d("zoudaolenali", "開始匹配+BeauListEvent");
                        // On page 2 or later the new rows are added to the existing adapter.
                        mAdapter.addData(mQList);
                    } else {
                        //如果是下拉刷新
                        mAdapter = new NewHistoryCheckInAdapter(mQList, GongniuCheckinHistoryActivity.this, etSearchContent.getText().toString());
                        listCustom.setAdapter(mAdapter);
                        showDialog.onDismissLoadingDialog();
                    }
                }
            }
        });

    }

    //获取当前时间
    public String getDateTime() {
        Date curDate = new Date();// 获取当前时间
        // SimpleDateFormat uses the default locale and time zone, so the date is the device's
        // local date in yyyy-MM-dd form.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String str = formatter.format(curDate);
        return str;
    }

    //获取当前日期
    public String getDatea() {
        Date curDate = new Date();// 获取当前时间
        // Formats the device's local date in the same yyyy-MM-dd pattern as getDateTime.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String str = formatter.format(curDate);
        return str;
    }

    //下拉刷新
    @Override
    public void onRefresh(PtrFrameLayout frame) {
        // Back to page 1 so the response rebuilds the adapter from scratch.
        page = 1;
        mHttpQueryData();
    }

    //上拉加载更多
    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // The page is advanced before the request; onFailure steps it back if this page fails.
        page++;
        mHttpQueryData();
    }

    //上拉下拉刷新加载更多
    private void onRequestFinish(boolean isEmpty) {
        // On page 1 the load-more state receives (isEmpty, !isEmpty) and isfirst is called; on
        // later pages it receives (false, !isEmpty). For example, an empty first page passes
        // (true, false).
        if (isFromRefresh()) {
            listCustom.refreshComplete();
            listCustom.handlerLoadMoreFinish(isEmpty, !isEmpty);
            listCustom.isfirst();
        } else {
            listCustom.refreshComplete();  //请求完成
            listCustom.handlerLoadMoreFinish(false, !isEmpty);
        }
    }

    protected boolean isFromRefresh() {
        // Values below 1 also count as a first-page request.
        return page <= 1;
    }

    @Override
    protected void onDestroy() {
        // Closes the recent-search cursor through changeCursor(null) before the activity goes
        // away.
        if (adapter instanceof CursorAdapter) {
            ((CursorAdapter) adapter).changeCursor(null);
        }
        // The static field is cleared only when it still points at this instance, so a newer
        // instance keeps its reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }


}
