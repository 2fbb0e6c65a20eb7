/*
 * Shows a paged feed of DynamicModel items with pull-to-refresh and automatic load-more, and
 * leaves only the query type to subclasses. Requests go through DynamicControl with the current
 * page and the query type. The page comes back as an EventList.DynamicEvent on the event bus, and
 * the matching handler ends the refresh or load-more state, then replaces or appends the adapter
 * data. Refreshes start from init, onResume and two refresh events, each through a delayed
 * autoRefresh, while load more advances currentPage first. Adapter callbacks open detail, profile
 * or web screens, or send favourite, like, vote and delete calls.
 */
package com.zentario.mobile.view.dynamic.dynamic;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.model.DynamicModel;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreContainer;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreHandler;
import com.zentario.cloudframe.ui.viewgroup.loadmore.LoadMoreListViewContainer;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicDefaultHeader;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.DynamicAdapter;
import com.zentario.mobile.entity.MyChatter;
import com.zentario.mobile.event.refresh.RefreshDynamicListEvent;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.DynamicControl;
import com.zentario.mobile.util.LoadingUtils;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.MyWebActivity;
import com.zentario.mobile.view.activity.Myinformation;
import com.zentario.mobile.view.dynamic.DynamicActivity;
import com.zentario.mobile.view.main.fragment.BaseListFragment;
import com.zentario.mobile.view.mymodel.isshuaxin;
import com.easemob.util.NetUtils;
import com.torrimex.utils.NetStateUtils;
import com.torrimex.utils.SaveTemporaryData;

/**
 * The fragment is its own load-more handler, pull-to-refresh handler, adapter item listener and
 * list click listener.
 */
public abstract class DynamicFragment extends BaseListFragment implements IEventLife,
        LoadMoreHandler, DynamicAdapter.OnItemListener, PtrHandler, AdapterView.OnItemClickListener {

    @Bind(R.id.listview)
    public ListView mListView;

    @Bind(R.id.load_more_list_view_ptr_frame)
    public PtrFrameLayout mRefreshLayout;

    @Bind(R.id.load_more_list_view_container)
    public LoadMoreListViewContainer mLoadMoreLayout;

    @Bind(R.id.introduction)
    RelativeLayout introductionLayout;

    @Bind(R.id.in_know)
    TextView iKnow;

    @Bind(R.id.zanwu_moreyt)
    FrameLayout emptyLayout;

    protected DynamicAdapter mAdapter;

    /**
     * Read once when the fragment object is created, so a later language change does not alter the
     * texts chosen in onClickLink and showDialog.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    //是否检查过第一次进入的状态
    public static boolean hasCheckFrist;

    /**
     * Its feed request returns nothing used here; the page arrives later as an
     * EventList.DynamicEvent and is matched by type in onEventMainThread.
     */
    protected DynamicControl mControl = new DynamicControl();

    /**
     * Sent with every page request and compared with DynamicEvent.type, so each subclass needs a
     * distinct value to keep its results apart from the other feed fragments.
     */
    public abstract String getQueryType();


    @Override
    public int getLayoutId() {
        return R.layout.dynamic_frag;
    }

    @Override
    public void init() {
        // Resets shared temporary values first. The setup calls then run in this order so the
        // refresh and load-more handlers are attached before the delayed auto refresh fires.
        SaveTemporaryData.detailDyamic="";
        SaveTemporaryData.GeneralOne=true;
        initRefresh();
        initLoadMore();
        initRequestData();
    }

    protected void initRefresh() {
        mRefreshLayout.setLoadingMinTime(1000);
        mRefreshLayout.setPtrHandler(this);
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(mContext);
        mRefreshLayout.setHeaderView(header);
        mRefreshLayout.addPtrUIHandler(header);
    }

    /**
     * Any isshuaxin event reloads the feed through the delayed auto refresh.
     */
    public void onEventMainThread(isshuaxin is) {
        initRequestData();
    }
    //设置footer layout 加载
    protected void initLoadMore() {
        mLoadMoreLayout.setAutoLoadMore(true);
        mLoadMoreLayout.setOffsetSize(3);
        mLoadMoreLayout.useDefaultFooter();
        mLoadMoreLayout.setLoadMoreHandler(this);
    }

    /**
     * Posting on the refresh layout runs autoRefresh on the UI thread 150 ms later, so several
     * quick calls each schedule their own refresh.
     */
    protected void initRequestData() {
        mRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.autoRefresh(true);
            }
        }, 150);
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Advances the page before requesting, and the error branch of the DynamicEvent handler
        // steps it back. For example, page 2 becomes 3 here, returns to 2 on error, and the next
        // attempt asks for page 3 again.
        currentPage++;
        requestData();
    }

    @Override
    public void requestData() {
        // Sends currentPage and this fragment's query type; the result is handled by the
        // DynamicEvent handler, not returned.
        mControl.getDynamic(currentPage, getQueryType());
    }

    public void onEventMainThread(EventList.DynamicEvent event) {
        // Every feed fragment on the bus receives every DynamicEvent, so events for another query
        // type are ignored here.
        if (!StringUtils.equals(getQueryType(), event.type)) {
            return;
        }
        if (event.isError()) {
            // A failed refresh ends the pull state and shows the empty view. A failed load more
            // undoes the page increment from onLoadMore and reports code 1002 with the event
            // message to the footer.
            if (isFromRefresh()) {
                mRefreshLayout.refreshComplete();
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                currentPage--;
                mLoadMoreLayout.loadMoreError(1002, event.getMessage());
            }
            return;
        }
        // The refresh or load-more state is finished before the adapter is touched, passing
        // whether the page had no items.
        onRequestFinish(ListUtils.isEmpty(event.getData().data));
        // The adapter is created lazily on the first successful result, and the item and click
        // listeners are attached only at that moment.
        if (mAdapter == null) {
            mAdapter = new DynamicAdapter(mContext);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(this);
            mAdapter.setOnItemtListener(this);
        }
        if (isFromRefresh()) {

            // On refresh the empty view follows the size of the fresh page: zero items show it,
            // and any items hide it with INVISIBLE, which keeps its layout space.
            if (event.getData().data.size()==0) {
                emptyLayout.setVisibility(View.VISIBLE);
            }else{
                emptyLayout.setVisibility(View.INVISIBLE);
            }
            // The runtime flag is one-shot: when set, the page goes to changeDatax and the flag is
            // cleared, so following refreshes use changeData.
            if (RunTimeManager.getInstance().getIsRefreshx()) {
                mAdapter.changeDatax(event.getData().data);
                RunTimeManager.getInstance().setIsRefreshx(false);
            } else {
                mAdapter.changeData(event.getData().data);
                Log.i("shuaxinla", "+++++++++++++++++++++++=");
            }
        } else {
            // Pages from load more are appended to the items already shown.
            mAdapter.addData(event.getData().data);
            Log.i("shuaxinla", "+++++++++++++++++++++++++++++++++");
        }
    }

    /**
     * 从网络请求结束后调用
     *
     * @param isEmpty 是否为空数据
     */
    protected void onRequestFinish(boolean isEmpty) {
        // On refresh, isEmpty and its negation go to loadMoreFinish. On load more the first
        // argument is always false, and only the second follows the result.
        if (isFromRefresh()) {
            mRefreshLayout.refreshComplete();
            mLoadMoreLayout.loadMoreFinish(isEmpty, !isEmpty);
        } else {
            mLoadMoreLayout.loadMoreFinish(false, !isEmpty);
        }

    }

    //收藏操作
    @Override
    public void onClickCollect(DynamicModel model) {
        mControl.Favorite(model.id, model.isfavorited);
    }

    @Override
    public void onClickLike(DynamicModel model, View view) {
        mControl.like(model.id, model.ispraised);
    }

    @Override
    public void onClickDelete(final DynamicModel model, final int position) {
        // Only the author of a post gets the delete dialog; taps by any other user do nothing.
        if (StringUtils.equals(model.authorId, UserManager.getManager().getUser().userId)) {
            showDialog(model, position);
        }
    }

    @Override
    public void onClickUser(DynamicModel model) {
        this.enterUserInfo(model);
    }

    private void enterUserInfo(DynamicModel model) {
        Intent intent = new Intent(mContext, Myinformation.class);
        // Clears the shared mSmart value before opening the profile screen with the author's id
        // and name.
        SaveTemporaryData.mSmart="";
        intent.putExtra("userId", model.authorId);
        intent.putExtra("name", model.authorIdname);
        startActivity(intent);
    }

    @Override
    public void onClickComment(DynamicModel model) {
        // Converts the feed model to MyChatter with GsonUtil so it can travel as the myChatter
        // extra; onClickBody and onItemClick open the same screen the same way.
        MyChatter myChatter = GsonUtil.covertBean(model, MyChatter.class);
        Intent intent = new Intent(getActivity(), DynamicActivity.class);
        intent.putExtra("myChatter", myChatter);
        startActivity(intent);
    }

    @Override
    public void onClickDownload(DynamicModel model, int position) {
        MyChatter myChatter = GsonUtil.covertBean(model, MyChatter.class);
        // Passes the converted item together with its list position to LoadingUtils.
        new LoadingUtils(mContext, myChatter, position).loadingFile();
    }

    @Override
    public void onClickVote(DynamicModel model, String voteOption) {
        // Shows a waiting indicator, which the VoteDynamicEvent handler dismisses when the vote
        // result event arrives.
        createWainting();
        mControl.sendVote(model.id, voteOption);
    }

    public void onEventMainThread(EventList.FavotiteDynamicEvent event) {
    }

    public void onEventMainThread(EventList.VoteDynamicEvent event) {
        // The indicator is dismissed even if no adapter exists yet; the vote display is refreshed
        // only when one does.
        dismissWainting();
        if (mAdapter != null) {
            mAdapter.refreshVote();
        }
    }

    /**
     * 点击关联对象，进入详情页面
     */
    @Override
    public void onClickRelation(DynamicModel model) {
        com.litesuits.android.log.Log.d("dianjishijian", "zhuye点击关联事件");
        // The global url is always built with getObjectUrl_z. The extra below picks its builder by
        // id prefix: ids starting with bef or bfa use getObjectUrl_z, and any other id uses
        // getObjectUrl.
        AppContext.urlString= UrlManager.getRootUrl()+ UrlTools.getObjectUrl_z(model.targetId);
        Intent intent = new Intent(mContext, BeauInfoActivity.class);

        intent.putExtra("web", model.targetId);
        if(model.targetId.startsWith("bef")||model.targetId.startsWith("bfa")){
            intent.putExtra("web.url", UrlManager.getRootUrl()+ UrlTools.getObjectUrl_z(model.targetId));
        }else{
            intent.putExtra("web.url", UrlManager.getRootUrl()+ UrlTools.getObjectUrl(model.targetId));
        }
        mContext.startActivity(intent);
    }

    /**
     * 协作体点击进入到微博详情
     */
    @Override
    public void onClickBody(DynamicModel model) {
        com.litesuits.android.log.Log.d("shibushidianji11","协作详细页面");

        MyChatter myChatter = GsonUtil.covertBean(model, MyChatter.class);
        Intent intent = new Intent(getActivity(), DynamicActivity.class);
        intent.putExtra("myChatter", myChatter);
        startActivity(intent);
    }

    /**
     * 点击事件/任务，按照bfa bef前缀判断打开的地址
     */
    @Override
    public void onClickEventOrTask(DynamicModel model) {
        Intent intent = new Intent(mContext, BeauInfoActivity.class);
        intent.putExtra("web", model.taskIdOrEventId);
        // Same prefix rule as onClickRelation, but only the bef/bfa branch adds the from extra,
        // and this method starts the activity from the fragment rather than from mContext.
        if(model.taskIdOrEventId.startsWith("bef")||model.taskIdOrEventId.startsWith("bfa")){
            intent.putExtra("web.url", UrlManager.getRootUrl()+ UrlTools.getObjectUrl_z(model.taskIdOrEventId));
            intent.putExtra("from", "dynamicactivity");
        }else{
            intent.putExtra("web.url", UrlManager.getRootUrl()+ UrlTools.getObjectUrl(model.taskIdOrEventId));
        }
        startActivity(intent);
    }

    @Override
    public void onClickLink(DynamicModel model) {
        Intent intent = new Intent(mContext, MyWebActivity.class);
        intent.putExtra("web.url", model.linkValue);
        // English gives "Share links" or "Share links-" plus the name, and any other language gets
        // the Chinese title. A blank link name leaves the title without the suffix.
        if ("en".equals(mEns)) {
            intent.putExtra("web.name", StringUtils.isBlank(model.linkName) ? "Share links" : "Share links" + "-" + model.linkName);
        } else {
            intent.putExtra("web.name", StringUtils.isBlank(model.linkName) ? "分享链接" : "分享链接" + "-" + model.linkName);
        }
        mContext.startActivity(intent);
    }

    /**
     * Holder for the dialog's views; showDialog assigns only name.
     */
    class Ddialog {
        private Button sure, cancle;
        private TextView name;
    }

    /**
     * Delete Dialog
     *
     * @param model
     * @param position
     */
    protected void showDialog(final DynamicModel model, final int position) {
        Ddialog ddialog = new Ddialog();
        LayoutInflater inflater = getActivity().getLayoutInflater();
        final View layout = inflater.inflate(R.layout.define_deleted, null);
        ddialog.name = (TextView) layout.findViewById(R.id.titletitle);
        if ("en".equals(mEns)) {
            ddialog.name.setText("Are you sure you want to delete this post？");
        } else {
            ddialog.name.setText("确定删除这条微贴吗？");
        }
        // The layout is set with zero spacing and the dialog is shown before the button listeners
        // are attached; both buttons close the dialog.
        final AlertDialog builder = new AlertDialog.Builder(getActivity()).create();
        builder.setView(layout,0,0,0,0);
        builder.show();
        Button newzhuce = (Button) layout.findViewById(R.id.quxiaocanle);
        newzhuce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.cancel();
            }
        });

        Button newWebInfos = (Button) layout.findViewById(R.id.quedingsure);
        newWebInfos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a network, the delete request is sent and the item is removed from the list
                // at once, without waiting for a reply. Without a network, only a toast appears
                // and the list stays unchanged.
                if (NetUtils.hasNetwork(mContext)) {
                    mControl.delete(model.id);
                    mAdapter.removeItem(model);
                    builder.cancel();
                } else {
                    Toast.makeText(mContext, "删除失败,当前没有网络", Toast.LENGTH_SHORT).show();
                    builder.cancel();
                }
            }
        });

    }

    //点击第一次进来的“知道了”
    @OnClick(R.id.in_know)
    public void clickKnow(){
        // Hides the introduction, shows the feed and stores false through saveFrist.
        introductionLayout.setVisibility(View.GONE);
        mRefreshLayout.setVisibility(View.VISIBLE);
        UserManager.getManager().saveFrist(false);
    }

    @Override
    public void onResume() {
        // Each resume runs the first-visit check, registers on the event bus and schedules a new
        // auto refresh.
        super.onResume();
        isFirst();
        register();
        initRequestData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The offline warning is conditional, but the running refresh is ended in every case so
        // the header does not stay loading while paused.
        if (!NetStateUtils.isNetworkConnected(getActivity())) {
            Toast.makeText(getActivity(), R.string.zanwus, Toast.LENGTH_SHORT).show();
        }
        //结束刷新
        mRefreshLayout.refreshComplete();
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    //是否是第一次进入
    private void isFirst() {
        // hasCheckFrist is static, so the check runs once for all feed fragments in the process,
        // and later calls keep the visibility set before. The introduction and the feed are shown
        // exclusively: one is VISIBLE and the other GONE.
        if (hasCheckFrist) {
            return;
        }
        if (UserManager.getManager().isFrist()) {
            introductionLayout.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        } else {
            introductionLayout.setVisibility(View.GONE);
            mRefreshLayout.setVisibility(View.VISIBLE);
        }
        hasCheckFrist = true;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // A pull delegates to onRefreshData, inherited from the base list fragment.
        this.onRefreshData();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The decision uses mListView instead of the passed content view.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
    }

    float x1 = 0, x2 = 0, y1 = 0, y2 = 0;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position goes straight to the adapter, and the item is then converted and
        // opened as in onClickBody.
        MyChatter myChatter = GsonUtil.covertBean(mAdapter.getItem(position), MyChatter.class);
        Intent intent = new Intent(getActivity(), DynamicActivity.class);
        intent.putExtra("myChatter", myChatter);
        startActivity(intent);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Because unregistering happens only here, the fragment keeps receiving bus events between
        // onPause and onDestroy.
        unRegister();
    }

    /**
     * Like the isshuaxin handler, this event only schedules a new auto refresh.
     */
    public void onEventMainThread(RefreshDynamicListEvent event){
        initRequestData();
    }
}
