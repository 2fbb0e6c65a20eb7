/*
 * Shows a searchable, paged list of users that the server returns for one record, plus a local
 * history of earlier search terms. Typing in the search box shows a "search" prompt. The prompt,
 * the keyboard's search key, pull-to-refresh and load-more all call mHttpQueryData, and each
 * source sets the shared page counter first. The response handler reads that counter through
 * isFromRefresh to choose between replacing the adapter and appending rows, and between refresh
 * and load-more completion. The history terms are kept in a SQLite table named records and shown
 * in a second list. Tapping a history term puts it back in the search box.
 */
package com.torrimex.view.activity.beautMore;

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
import android.widget.BaseAdapter;
import android.widget.CursorAdapter;
import android.widget.ImageView;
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
import com.torrimex.adapter.NDefauleChageListAdapter;
import com.torrimex.adapter.NewCreateGroupadapter;
import com.torrimex.bean.CreateGoupPersonBean;
import com.torrimex.model.NewcontactLixnxi;
import com.torrimex.utils.MyListView;
import com.torrimex.utils.RecordSQLiteOpenHelper;
import com.torrimex.utils.UtilsShowDialog;

import java.util.List;

/**
 * The activity registers itself as the list's refresh and load-more listener in onCreate. Both
 * callbacks go through mHttpQueryData.
 */
public class BusinCreateGroupPerson extends BaseActivity implements ZentaRioListView.OnRefreshOrLoadMoreListener {
    public static BusinCreateGroupPerson instance = null;
    @Bind(R.id.searchData)
    TextView searchData;
    @Bind(R.id.searchDataButtonLine)
    View searchDataButtonLine;
    @Bind(R.id.noContent)
    TextView noContent;//无匹配结果
    @Bind(R.id.noContentButtonLine)
    View noContentButtonLine;
    @Bind(R.id.textUser)
    TextView textUser;
    @Bind(R.id.btnImgBack)
    ImageView btnImgBack;//返回按钮
    @Bind(R.id.etSearchContent)
    ClearEditText etSearchContent;//搜索框
    @Bind(R.id.imgClean)
    ImageView imgClean;//搜索框清空按钮
    @Bind(R.id.listCustom)
    ZentaRioListView listCustom;//自定义对象ListView
    @Bind(R.id.lianxineme)
    TextView lianxineme;

    public NDefauleChageListAdapter mDefaultAdapter;//默认对象适配器
    /**
     * This adapter is created on the first successful response. It is replaced on page 1 and gets
     * new rows appended on later pages.
     */
    public NewCreateGroupadapter mAdapter;//搜索条件下对象适配器
    public List<CreateGoupPersonBean.Custom> mList;//自定义对象List集合
    /**
     * This holds only the rows of the latest response, not the whole list shown on screen.
     */
    public List<CreateGoupPersonBean.Custom> mQList;//自定义对象List集合

    //历史搜索记录
    @Bind(R.id.listView)
    MyListView listView;
    @Bind(R.id.tv_clear)
    TextView tvClear;

    private BaseAdapter adapter;
    /**
     * The helper opens the history database. queryData and hasData read through it, and the insert
     * and delete methods open and close their own writable handle each time.
     */
    private RecordSQLiteOpenHelper helper = new RecordSQLiteOpenHelper(this);
    private SQLiteDatabase db;
    private UtilsShowDialog showDialog;
    private List<NewcontactLixnxi.Custom> newQlist;
    /**
     * Page 1 means a fresh search or refresh. Higher values mean load-more, which isFromRefresh
     * relies on.
     */
    private int page = 1;//翻页用的约定常量从1开始

    private String recordId;
    private String layoutId;
    private String relatedlistId;
    /**
     * This is set only by the search prompt, so the "no match" text appears only for searches
     * started there. Both response callbacks clear it.
     */
    private boolean mNoMatchCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be bound before any line below touches them.
        ButterKnife.bind(this);
        instance = this;
        showDialog = new UtilsShowDialog(this);
        listCustom.setOnRefreshOrLoadMoreListener(this);
        initdata();
        // The first request runs before the text watcher is attached, so it does not show the
        // search prompt.
        mHttpQueryData();
        textChange();
        initView();
        initListener();
    }

    private void initdata() {
        Intent mIntent = getIntent();
        recordId = mIntent.getStringExtra("recordId");
        layoutId = mIntent.getStringExtra("layoutId");
        relatedlistId = mIntent.getStringExtra("relatedlistId");
    }

    //文本改变
    public void textChange() {
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit hides the no-match message. The prompt is then shown or hidden
                // depending on whether the box is empty.
                String content = etSearchContent.getText().toString();
                noContent.setVisibility(View.GONE);
                noContentButtonLine.setVisibility(View.GONE);
                if ("".equals(content)) {
                    searchData.setVisibility(View.GONE);
                    searchDataButtonLine.setVisibility(View.GONE);
                } else {
                    searchData.setVisibility(View.VISIBLE);
                    searchDataButtonLine.setVisibility(View.VISIBLE);
                    // For example, typing "li" makes the prompt read 搜索”li“.
                    searchData.setText("搜索”"+content+"“");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    //赋值
    public void initView() {
        etSearchContent.setHint(R.string.input_mingcheng);
        lianxineme.setText(R.string.tong_shis);
        textUser.setText(R.string.xuanzetongshi);
    }


    //初始化事件
    public void initListener() {

        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action reloads. The page counter is reset to 1.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The list is cleared and the page reset before the request, so the response
                    // replaces the shown rows instead of adding to them.
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    if (mQList != null) {
                        mQList.clear();//清空数据list
                    }
                    setKeyBoard();
                    showDialog.onShowLoadingDialog("正在加载...");
                    page = 1;
                    mHttpQueryData();
                    searchData.setVisibility(View.GONE);
                    searchDataButtonLine.setVisibility(View.GONE);
                }
                return false;
            }
        });


        //搜索对象
        listCustom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });


        /**
         * 保存搜索记录到历史数据库，并重新请求数据
         */
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current term is stored in history before the list is reloaded from page 1.
                saveData();
                page = 1;
                mHttpQueryData();
                listCustom.setVisibility(View.VISIBLE);
                Toast.makeText(BusinCreateGroupPerson.this, etSearchContent.getText().toString(), Toast.LENGTH_SHORT).show();
            }
        });
        /**
         * 更新历史列表：点击历史记录，更新搜索框记录
         */
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // History rows use the platform's simple_list_item_1 layout, so the term sits in
                // android.R.id.text1.
                TextView text = (TextView) view.findViewById(android.R.id.text1);
                String name = text.getText().toString();
                // Setting the text fires the watcher, which shows the search prompt for the chosen
                // term. It does not start a request by itself.
                etSearchContent.setText(name);

            }
        });
        //查询历史搜索记录
        queryData("");
    }


    /**
     * 搜索按钮
     */
    @OnClick(R.id.searchData)
    public void searchData() {
        showDialog.onShowLoadingDialog(getString(R.string.nowjiazai));
        // The flag is set before the request, so onSuccess can check the result and show the
        // no-match text.
        mNoMatchCheck = true;
        page = 1;
        mHttpQueryData();
        searchData.setVisibility(View.GONE);
        searchDataButtonLine.setVisibility(View.GONE);
    }

    // Runs when the response of a search started from the prompt arrives.
    private void showNoMatch() {
        // A null list is skipped here. onSuccess handles that case on its own by hiding the list.
        if (mQList != null && mQList.size() == 0) {
            searchData.setVisibility(View.GONE);
            searchDataButtonLine.setVisibility(View.GONE);
            noContent.setVisibility(View.VISIBLE);
            noContentButtonLine.setVisibility(View.VISIBLE);
            noContent.setText(getString(R.string.pipeijieguo) + etSearchContent.getText().toString() + getString(R.string.jieguopipie));
        }
    }


    /**
     * R.id.btnImgBack==>关闭页面
     * R.id.imgClean==>点击搜索框后面的小X清空数据
     */
    @OnClick({R.id.btnImgBack, R.id.imgClean})
    public void setOnClick(ImageView click) {
        // Both icons share this handler. Back closes the activity, and the clear icon empties the
        // box, which the watcher then treats as empty input.
        switch (click.getId()) {
            case R.id.btnImgBack:
                finish();
                break;
            case R.id.imgClean:
                etSearchContent.setText("");
                break;
        }
    }

    //键盘消失
    public void setKeyBoard() {
        // The window token comes from the search box, so the keyboard is hidden for that field.
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearchContent.getWindowToken(), 0);
    }


    //*************************************************************************历史记录*************************************************************************


    /**
     * Query all data
     */
    private void queryData(String tempName) {
        // The id is returned as _id because CursorAdapter needs that column. The term is wrapped
        // as %term% so that any row containing it matches.
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select id as _id,name from records where name like ? order by id desc ",
                new String[]{"%" + tempName + "%"});
        // changeCursor(null) closes the previous adapter's cursor before a new adapter takes over.
        if (adapter != null) {
            ((CursorAdapter) adapter).changeCursor(null);
        }
        adapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1,
                cursor, new String[]{"name"}, new int[]{android.R.id.text1}, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Query one data by searchContent
     */
    private boolean hasData(String tempName) {
        // This check uses an exact match, unlike the LIKE filter in queryData. For example, "li"
        // does not match a stored "lisa".
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select id as _id,name from records where name =?",
                new String[]{tempName});
        //判断是否有下一个
        boolean has = cursor.moveToNext();
        cursor.close();
        return has;
    }

    /**
     * delete all data
     */
    private void deleteData() {
        // The writable handle is stored in the shared db field and closed right after the
        // statement runs.
        db = helper.getWritableDatabase();
        db.execSQL("delete from records");
        db.close();
    }

    /**
     * insert one data by searchContent
     */
    private void insertData(String tempName) {
        db = helper.getWritableDatabase();
        db.execSQL("insert into records(name) values(?)", new Object[]{tempName});
        db.close();
    }

    /**
     * save data
     */
    public void saveData() {
        //如果在历史纪录总没有查询到就更新历史并且获取插入新的搜索信息，更新listView的适配器
        if (!hasData(etSearchContent.getText().toString().trim())) {
            insertData(etSearchContent.getText().toString().trim());
            queryData("");
        }
    }


    //接口请求
    public void mHttpQueryData() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getLookupUser");
        // The keyword is sent untrimmed, exactly as it appears in the box. An empty box sends an
        // empty keyword.
        params.addBodyParameter("keyword", etSearchContent.getText().toString());//搜索关键词
        String schanceId = getIntent().getStringExtra("recordId");
        params.addBodyParameter("opportunityId", schanceId);
        // The page number comes from the shared counter, which the caller sets first. Each page
        // asks for 20 rows.
        params.addBodyParameter("pageNUM", String.valueOf(page));
        params.addBodyParameter("pageSize", "20");
        String StringRecordId = getIntent().getStringExtra("recordId");
        Log.d("request创建小组成员url", UrlManager.getInterfaceUrl() + "?serviceName=getLookupUser&keyword=" +
                etSearchContent.getText().toString() + "&opportunityId=" + StringRecordId + "&pageNUM=" + String.valueOf(page) + "&pageSize=" + "20");
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException error, String msg) {
                Log.d("request查询客户Fail", msg);
                showDialog.onDismissLoadingDialog();
                mNoMatchCheck = false;
                // A failed page 1 closes the refresh and marks loading finished. A failed later
                // page reports error 1002 and moves the counter back, so the next load-more asks
                // for the same page again. For example, a failed page 3 leaves the counter at 2.
                if (isFromRefresh()) {
                    listCustom.refreshComplete();
                    listCustom.handlerLoadMoreFinish(true, false);
                } else {
                    listCustom.handlerLoadMoreError(1002, msg);
                    page--;
                }
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                //隐藏Dialog
                showDialog.onDismissLoadingDialog();
                listCustom.refreshComplete();
                Log.d("request查询客户Success", responseInfo.result.toString());
                Gson gson = new Gson();
                CreateGoupPersonBean customViewBean = gson.fromJson(responseInfo.result.toString(), CreateGoupPersonBean.class);
                // The latest response replaces mQList. The adapter code below either takes this
                // list as its data or appends its rows.
                mQList = customViewBean.data;
                if (mNoMatchCheck) {
                    mNoMatchCheck = false;
                    showNoMatch();
                }
                // A missing data field hides the list and stops here, so the adapter keeps its old
                // rows.
                if (mQList == null) {
                    noContent.setVisibility(View.GONE);
                    listCustom.setVisibility(View.GONE);
                    return;
                } else {
                    listCustom.setVisibility(View.VISIBLE);
                    // A response with 1 to 12 rows ends loading on either path with no more pages.
                    // A response with 0 rows or 13 or more rows goes to onRequestFinish. For
                    // example, 8 rows ends paging, while 20 rows allows another load-more.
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
                }
                if (mQList.size() >= 0) {
                    showDialog.onDismissLoadingDialog();
                    listCustom.setVisibility(View.VISIBLE);
                }
                // On the first success the adapter is created with the current search text,
                // whatever the page number is.
                if (mAdapter == null) {
                    mAdapter = new NewCreateGroupadapter(mQList, BusinCreateGroupPerson.this, etSearchContent.getText().toString());
                    listCustom.setAdapter(mAdapter);
                    showDialog.onDismissLoadingDialog();
                } else {
                    // Page 2 and higher append to the existing rows. Page 1 builds a new adapter,
                    // which drops the old rows.
                    if (!isFromRefresh()) {
                        Log.d("zoudaolenali", "開始匹配+BeauListEvent");
                        mAdapter.addData(mQList);
                    } else {
                        mAdapter = new NewCreateGroupadapter(mQList, BusinCreateGroupPerson.this, etSearchContent.getText().toString());
                        listCustom.setAdapter(mAdapter);
                        showDialog.onDismissLoadingDialog();
                    }
                }
            }
        });
    }


    //下拉刷新的监听方法
    @Override
    public void onRefresh(PtrFrameLayout frame) {
        // Resetting to page 1 makes the response replace the adapter instead of appending to it.
        page = 1;
        mHttpQueryData();
    }

    /**
     * 上拉加载的监听方法
     */
    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // The counter moves up before the request. If the request fails, onFailure moves it back.
        page++;
        mHttpQueryData();
    }

    /**
     * isEmpty is true when the response has no rows. It decides whether more pages may be
     * requested.
     */
    private void onRequestFinish(boolean isEmpty) {
        if (isFromRefresh()) {
            //下拉刷新
            listCustom.refreshComplete();
            //参数1 是否全部加载完成，参数2 是否还有更多的数据
            listCustom.handlerLoadMoreFinish(isEmpty, !isEmpty);
            listCustom.isfirst();

        } else {
            //上拉更新
            listCustom.refreshComplete();
            // On load-more, a page with rows gives (false, true) and an empty page gives (false,
            // false).
            listCustom.handlerLoadMoreFinish(false, !isEmpty);
        }
    }

    /**
     * 按照page来判断是否是刷新
     *
     * @return
     */
    protected boolean isFromRefresh() {
        // Any page of 1 or lower counts as a refresh. onRefresh and every search reset the counter
        // to 1, and onLoadMore raises it to 2 or higher.
        return page <= 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_contact_lianxi;
    }

}
