/*
 * Shows a pageable list of contacts fetched from the server for the record id passed in the
 * intent, with a search box that filters by keyword. Typing only toggles a search row; the query
 * itself runs through mHttpQueryData when the user taps that row, presses the keyboard's search
 * key, taps tvClear, pulls to refresh or scrolls to load more. Every path sets page before the
 * call, and the response callback reads page and fromSearchRow to choose between replacing and
 * appending adapter rows, to pick the empty view, and to end the list's refresh or load-more
 * state. Entered keywords can be stored once each in a local records table.
 */
package com.torrimex.view.activity;

import android.content.Context;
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
import android.widget.ImageView;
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
import com.torrimex.adapter.NewContactLianxiadapter;
import com.torrimex.bean.CustomListBean;
import com.torrimex.model.NewcontactLixnxi;
import com.torrimex.utils.RecordSQLiteOpenHelper;
import com.torrimex.utils.UtilsShowDialog;

import java.util.List;

public class NewContactLianXi extends BaseActivity implements ZentaRioListView.OnRefreshOrLoadMoreListener {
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
    @Bind(R.id.listCustom)
    ZentaRioListView listCustom;
    @Bind(R.id.noshitu)
    TextView noshitu;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at this activity, so a
     * newer instance that replaced it is not wiped by an older one's teardown.
     */
    public static NewContactLianXi instance;
    private BaseAdapter adapter;
    private UtilsShowDialog showDialog;
    private RecordSQLiteOpenHelper helper = new RecordSQLiteOpenHelper(this);//将用户输入的值保存到手机本地还有判断是不是存在
    private SQLiteDatabase db;
    /**
     * Page number sent as pageNUM, starting at 1; page 1 means a fresh load that replaces the
     * list, higher values append to it.
     */
    private int page = 1;
    /**
     * Holds only the rows of the latest response, not the accumulated list; the accumulated rows
     * live in the adapter.
     */
    public List<NewcontactLixnxi.Custom> mQList;
    public List<CustomListBean.CustomData.Custom> mList;
    private List<NewcontactLixnxi.Custom> newQlist;
   public NewContactLianxiadapter mAdapter;//联系人
    public NDefauleChageListAdapter mDefaultAdapter;
    @Bind(R.id.tv_clear)
    TextView tvClear;
    private String recordId;
    private String layoutId;
    private String relatedlistId;
    /**
     * Set only by searchData and consumed by the next response, so the no-match message appears
     * only for searches started from the search row.
     */
    private boolean fromSearchRow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_contact_lianxi;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_contact_lianxi);
        ButterKnife.bind(this);
        instance = this;
        showDialog = new UtilsShowDialog(this);
        //上拉下拉加载
        listCustom.setOnRefreshOrLoadMoreListener(this);
        // initdata must run before the first query, because that request sends recordId as
        // opportunityId.
        initdata();
        mHttpQueryData();//联系人
        textChange();
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void initdata() {
        Intent i=getIntent();
        recordId=i.getStringExtra("recordId");
        layoutId=i.getStringExtra("layoutId");
        relatedlistId=i.getStringExtra("relatedlistId");
    }

    /**
     * 对文本框中的数据进行监听输入框中的数据
     */
    public void textChange() {
        etSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field instead of s. Each edit first hides any earlier no-match
                // message, then shows the search row only while the text is non-empty; typing Li,
                // for example, shows the row with Li in quotes.
                String data = etSearchContent.getText().toString();
                noContent.setVisibility(View.GONE);
                noContentButtonLine.setVisibility(View.GONE);
                if ("".equals(data)) {
                    //相当于文本框中没数据
                    searchData.setVisibility(View.GONE);
                    searchDataButtonLine.setVisibility(View.GONE);

                } else {
                    //文本框中有数据的情况
                    searchData.setVisibility(View.VISIBLE);
                    searchDataButtonLine.setVisibility(View.VISIBLE);
                    searchData.setText("搜索”" + data + "“");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void initView() {
        textUser.setText(this.getResources().getString(R.string.lianxirenxuanze));
    }

    public void initListener() {
        /**
         * 输入框的监听
         */
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //点击搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Resetting to page 1 makes the response replace the list instead of appending
                    // to it.
                    page = 1;
                    mHttpQueryData();
                    searchData.setVisibility(View.GONE);
                    searchDataButtonLine.setVisibility(View.GONE);
                }
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // still runs.
                return false;
            }
        });
        /**
         * listView中的item的点击事件
         */
        listCustom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存到数据库中
                saveData();
                page = 1;
                mHttpQueryData();
                listCustom.setVisibility(View.VISIBLE);
                Toast.makeText(NewContactLianXi.this,etSearchContent.getText().toString(),Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick(R.id.searchData)
    public void searchData() {
        // send returns before the response arrives, so the empty-result message is set in
        // onSuccess once this request's list is known.
        showDialog.onShowLoadingDialog(getString(R.string.nowjiazai));
        // page must be 1 before the call so the result replaces the list, and because the no-match
        // message is shown only when page is 1.
        page = 1;
        fromSearchRow = true;
        mHttpQueryData();
        searchData.setVisibility(View.GONE);
        searchDataButtonLine.setVisibility(View.GONE);

    }

    @OnClick({R.id.btnImgBack, R.id.imgClean})
    public void setOnClick(ImageView imageView) {
        switch (imageView.getId()) {
            case R.id.btnImgBack://返回按钮
                finish();
                break;
            case R.id.imgClean://清空按钮
                // Emptying the text fires the TextWatcher, which hides the search row and its
                // divider.
                etSearchContent.setText("");
                break;
        }
    }

    /**
     * 隐藏虚拟键盘
     */
    public void setKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow needs the token of the window that owns the focused field; the
        // search box supplies it.
        imm.hideSoftInputFromWindow(etSearchContent.getWindowToken(), 0);
    }

    private boolean hasData(String tempName) {
        SQLiteDatabase sqLiteDatabase = helper.getReadableDatabase();
        //判断是否存在数据
        Cursor cursor = sqLiteDatabase.rawQuery("select id as _id,name from records where name =?", new String[]{tempName});

        // moveToNext returns true only if at least one row has exactly this name; the cursor is
        // closed before returning in either case.
        boolean exists = cursor.moveToNext();
        cursor.close();
        return exists;
    }

    /**
     * 清空搜索记录
     */
    private void deleteData() {
        db = helper.getWritableDatabase();
        // Removes every stored keyword at once; the table itself remains.
        db.execSQL("delete from records");
        db.close();
    }

    /**
     * 插入数据库
     *
     * @param name
     */
    private void insertData(String name) {
        db = helper.getWritableDatabase();
        db.execSQL("insert into records(name) values(?)", new Object[]{name});
        db.close();
    }

    /**
     * 将搜索内容保存到数据库中
     */
    public void saveData() {
        String name = etSearchContent.getText().toString().trim();
        // Checking first keeps each keyword at most once; an empty field stores the empty string
        // the first time, like any other value.
        boolean dataExit = hasData(name);
        if (!dataExit) {
            insertData(etSearchContent.getText().toString().trim());
        }
    }

    /**
     *联系人
     */
    public void mHttpQueryData() {
        // The loading dialog is shown for every request, and both the success and the failure
        // callback dismiss it.
        showDialog.onShowLoadingDialog(getString(R.string.xlistview_header_hint_loading));
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getLookupConcat");
        // The keyword is read at send time, so the same text drives refresh and load-more pages
        // until the user edits it.
        params.addBodyParameter("keyword", etSearchContent.getText().toString());
        params.addBodyParameter("opportunityId", recordId);
        params.addBodyParameter("pageSize", "50");
        params.addBodyParameter("pageNUM", String.valueOf(page));
        // The logged string shows the parameters, except binding, as a query string for reading
        // only; the request itself posts them as body fields.
        android.util.Log.d("request查询用户列表url", UrlManager.getInterfaceUrl() + "?serviceName=getLookupConcat&keyword=" + etSearchContent.getText().toString()+ "&opportunityId=" + recordId +"&pageSize=50&pageNUM="+String.valueOf(page));
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                android.util.Log.d("request查询客户Fail", arg1);
                showDialog.onDismissLoadingDialog();
                fromSearchRow = false;
                // A failed first page only ends the spinners. A failed later page steps page back
                // so that the next load-more asks for the same page again: if page 3 fails, page
                // returns to 2 and the next scroll requests 3 again.
                if (isFromRefresh()) {
                    listCustom.refreshComplete();
                    listCustom.handlerLoadMoreFinish(true, false);
                } else {
                    page--;
                    listCustom.handlerLoadMoreError(1002, arg1);
                }

            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                showDialog.onDismissLoadingDialog();
                // The flag is copied and cleared before any early return, so a later refresh or
                // load-more response never shows the no-match text.
                boolean showNoContent = fromSearchRow;
                fromSearchRow = false;
                listCustom.refreshComplete();
                android.util.Log.d("request查询客户Success", arg0.result.toString());
                Gson gson = new Gson();
                NewcontactLixnxi customlist = gson.fromJson(arg0.result.toString(), NewcontactLixnxi.class);
                // A null data field means the server sent no list at all; that case shows noshitu
                // instead of the list and leaves the adapter untouched.
                mQList = customlist.data;
                //如果没有数据显示无数据的图片
                if (mQList == null) {
                    noContent.setVisibility(View.GONE);
                    listCustom.setVisibility(View.GONE);
                    noshitu.setVisibility(View.VISIBLE);
                    return;
                } else {
                    listCustom.setVisibility(View.VISIBLE);
                    noshitu.setVisibility(View.GONE);
                }

                // An empty later page does not enter here. It falls through to
                // onRequestFinish(true), which on page 2 or above calls
                // handlerLoadMoreFinish(false, false).
                if (mQList.size() == 0 && page == 1) {
                    noContent.setVisibility(View.GONE);
                    listCustom.setVisibility(View.GONE);
                    if (showNoContent) {
                        noContent.setVisibility(View.VISIBLE);
                        noContentButtonLine.setVisibility(View.VISIBLE);
                        noContent.setText(getString(R.string.pipeijieguo) + etSearchContent.getText().toString() + getString(R.string.jieguopipie));
                    }
                    return;
                } else {
                    listCustom.setVisibility(View.VISIBLE);
                    noshitu.setVisibility(View.GONE);
                }


                // A page of 1 to 12 rows ends load-more with (false, false) whatever kind of load
                // it was. Larger pages go through onRequestFinish; a full first page of 50 rows,
                // for example, calls handlerLoadMoreFinish(false, true) and isfirst.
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

                // The first successful response creates the adapter. Later responses append rows
                // for page 2 and above, or build a fresh adapter on page 1 so that the new
                // keyword's rows replace the old ones.
                if (mAdapter == null) {
                    mAdapter = new NewContactLianxiadapter(mQList, NewContactLianXi.this, etSearchContent.getText().toString());
                    listCustom.setAdapter(mAdapter);
                    showDialog.onDismissLoadingDialog();

                } else {
                    if (!isFromRefresh()) {
                        android.util.Log.d("zoudaolenali", "開始匹配+BeauListEvent");
                        mAdapter.addData(mQList);

                    } else {
                        mAdapter = new NewContactLianxiadapter(mQList, NewContactLianXi.this, etSearchContent.getText().toString());
                        listCustom.setAdapter(mAdapter);
                        showDialog.onDismissLoadingDialog();
                    }
                }
            }
        });
    }

    /**
     * 上拉下滑加载提示
     *
     * @param ptrFrameLayout
     */
    @Override
    public void onRefresh(PtrFrameLayout ptrFrameLayout) {
        page = 1;
        mHttpQueryData();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // page is advanced before the request; onFailure steps it back if that page cannot be
        // fetched.
        page++;
        mHttpQueryData();
    }

    /**
     * On page 1 the second flag is true only when rows came back, and isfirst is also called; on
     * later pages the first flag is always false.
     */
    private void onRequestFinish(boolean isEmpty) {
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
        // Every callback uses this test to tell a fresh load on page 1 from an appended page.
        return page <= 1;
    }
}
