/*
 * Shared list screen for customer-related records of element type T, with pull-to-refresh,
 * load-more and a search box. requestData asks the CustomerPresenter for page currentPage of the
 * subclass's object type, filtered by the trimmed search text. A subclass passes each reply to
 * handlerOnDataReqestFinish, which creates the adapter on first use and then either replaces or
 * appends rows. The first onNowResume starts one refresh through lazyLoad.
 */
package com.zentario.mobile.view.customer;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.presenter.CustomerPresenter;
import com.zentario.mobile.view.main.fragment.BaseListFragment;
import com.zentario.mobile.widget.listview.ZentaRioListView;

import java.util.List;

public abstract class BaseCustomerListFragment<T> extends BaseListFragment implements ZentaRioListView.OnRefreshOrLoadMoreListener, AdapterView.OnItemClickListener {

    @Bind(R.id.listview1)

    ZentaRioListView mListView;
    @Bind(R.id.et_search_content)

    EditText mSearchContent;

    protected CommonAdapter<T> mAdapter;

    private CustomerPresenter mCustomerPresenter = new CustomerPresenter();
    /**
     * Once clickSearch sets it, isSearch stays true for every later request, including plain
     * refreshes and load-more.
     */
    private boolean isSearch = false;
    private boolean isFristVisible = true;
    protected MapLocation location;

    @Override
    public int getLayoutId() {
        return R.layout.qzkh_list_frag;
    }

    @Override
    public void init() {
        super.init();
        mListView.setOnRefreshOrLoadMoreListener(this);
        initEditText();
        // Reads the location the launching activity put under "MapsActivity". It is null when that
        // extra is absent, and subclasses pass it on when an item is opened.
        location = (MapLocation) getActivity().getIntent().getSerializableExtra("MapsActivity");
    }


    protected boolean isVisible;

    public void onNowResume() {
        lazyLoad();
    }

    private boolean mHasLoadedOnce;

    protected void lazyLoad() {
        // mHasLoadedOnce makes this fire only once per fragment instance; later resumes leave the
        // list as it is.
        if (mHasLoadedOnce) {
            return;
        }
        mListView.requestRefresh();
        mHasLoadedOnce = true;
    }

    private void initEditText() {
        mSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled here. Returning false for any other
                // action lets the editor's default behaviour run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            v.getWindowToken(), 0);
                    clickSearch();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick(R.id.search)
    public void clickSearch() {
        isSearch = true;
        mListView.requestRefresh();
    }

    /**
     * A refresh value of true swaps in data; false appends it, so page 2 rows go after page 1's.
     */
    protected void handlerOnDataReqestFinish(boolean refresh, List<T> data) {
        if (mAdapter == null) {
            mAdapter = createNewAdapter();
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(this);
        }

        if (refresh) {
            mAdapter.changeData(data);
        } else mAdapter.addData(data);
    }

    protected abstract CommonAdapter<T> createNewAdapter();

    protected abstract String getObjApiName();

    @Override
    public void requestData() {
        // The text is trimmed, so "  acme " is sent as "acme", and an empty box sends an empty
        // string.
        mCustomerPresenter.queryCustomerListByType(currentPage, isSearch, getObjApiName(), mSearchContent.getText().toString().trim());
    }

    @Override
    public void onRefresh(PtrFrameLayout frame) {
        onRefreshData();
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // The page advances before the request, so from page 1 the next request asks for page 2.
        currentPage++;
        requestData();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Passes the adapter's row at position i to the typed hook, which does nothing unless a
        // subclass overrides it.
        onItemClick(i, mAdapter.getItem(i));
    }

    protected void onItemClick(int position, T data) {

    }


}
