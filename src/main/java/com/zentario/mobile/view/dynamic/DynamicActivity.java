/*
 * Shows one post with its comments, and lets the user comment, reply, mention contacts, like,
 * favorite, vote, delete or open linked content. init registers with the event engine and fills
 * the post from the intent's MyChatter extra if there is one. It then lets a chatId extra override
 * the id and asks the DynamicControl presenter to load the post. Results arrive through the
 * onEventMainThread handlers, which refill the adapters, or call refreshData again after a
 * comment, vote or deletion succeeds. dynamicModel is the shared state: each load replaces it with
 * the first item returned, and every refresh uses its id.
 */
package com.zentario.mobile.view.dynamic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentario.cloudframe.bus.DynamicEventList;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.model.DynamicModel;
import com.zentario.cloudframe.net.model.DynamicPopj;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.LogUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.DynamicAdapter;
import com.zentario.mobile.adapter.DynamicCommentAdapter;
import com.zentario.mobile.entity.MyChatter;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.DynamicControl;
import com.zentario.mobile.util.LoadingUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.AtContaxtActivity;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.MyWebActivity;
import com.zentario.mobile.view.activity.Myinformation;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.mymodel.isshuaxin;
import com.zentario.mobile.weight.DialogUtils;
import com.zentario.mobile.weight.ListViewForScrollView;
import com.zentario.mobile.weight.MyDialogClickListener;
import com.litesuits.android.log.Log;
import com.torrimex.utils.SaveTemporaryData;
import com.torrimex.utils.VoiceMediaManager;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DynamicActivity extends BaseActivity implements DynamicCommentAdapter.MyOnItemClickListener, IEventLife, DynamicAdapter.OnItemListener {
    public static final String KEY_DYNAMIC = "myChatter";
    public static final String KEY_CHATID = "chatId";
    /**
     * Read once when the activity is constructed. Each user-facing string below uses English only
     * when this equals "en", and Chinese otherwise.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    @Override
    public int getLayoutId() {
        return R.layout.dynamic_detail;
    }

    @Override
    public void onClickBody(DynamicModel model) {

    }

    @Override
    public void onClickComment(DynamicModel model) {

    }

    @Override
    public void onClickLink(DynamicModel model) {
        // Opens the link in MyWebActivity. The title is a fixed prefix, with "-" and the link name
        // added only when linkName is not blank; for example, linkName "News" gives "Share
        // links-News" in English.
        Log.d("dianjihuodong","dianjihuodong ");
        Intent intent = new Intent(mContext, MyWebActivity.class);
        intent.putExtra("web.url", model.linkValue);
        if ("en".equals(mEns)) {
            intent.putExtra("web.name", StringUtils.isBlank(model.linkName) ? "Share links" : "Share links-" + model.linkName);
        } else {
            intent.putExtra("web.name", StringUtils.isBlank(model.linkName) ? "分享链接" : "分享链接-" + model.linkName);
        }
        mContext.startActivity(intent);
    }

    @Override
    public void onClickUser(DynamicModel model) {
        enterUserInfo(model);
    }

    private void enterUserInfo(DynamicModel model) {
        Intent intent = new Intent(mContext, Myinformation.class);
        // Clears SaveTemporaryData.mSmart before the author's profile is opened with the author's
        // id and display name.
        SaveTemporaryData.mSmart = "";
        intent.putExtra("userId", model.authorId);
        intent.putExtra("name", model.authorIdname);
        startActivity(intent);
    }

    @Override
    public void onClickLike(DynamicModel model, View v) {
        // Sends the post id with its current ispraised flag to the presenter; nothing on screen
        // changes in this method.
        dynamicPresenter.like(model.id, model.ispraised);
    }

    @Override
    public void onClickEventOrTask(DynamicModel model) {
        Log.d("dianjihuodong1","dianjihuodong ");
        Intent intent;
        intent = new Intent(this, BeauInfoActivity.class);
        intent.putExtra("web",model.taskIdOrEventId);
        // Ids starting with "bef" or "bfa" use getObjectUrl_z and add from=dynamicactivity; every
        // other id uses getObjectUrl. taskIdOrEventId must not be null here, or startsWith throws.
        if(model.taskIdOrEventId.startsWith("bef")||model.taskIdOrEventId.startsWith("bfa")){
            intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(model.taskIdOrEventId));
            intent.putExtra("from","dynamicactivity");
        }else {
            intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(model.taskIdOrEventId));
        }
        startActivity(intent);
    }

    @Override
    public void onClickCollect(DynamicModel model) {
        // Favoriting goes through mControl, a DynamicControl instance separate from
        // dynamicPresenter, with the current isfavorited flag.
        mControl.Favorite(model.id, model.isfavorited);
    }

    @Override
    public void onClickDelete(DynamicModel model, int position) {
        // Only the post's author gets the delete dialog; for anyone else the tap does nothing.
        if (StringUtils.equals(model.authorId, UserManager.getManager().getUser().userId)) {
            showDialog(model, position);
        }
    }

    /**
     * Only name is assigned; the dialog's buttons are looked up into local variables in
     * showDialog.
     */
    class Ddialog {
        private TextView name;
        private Button cancle;
        private Button sure;
    }

    /**
     * Builds the confirmation from R.layout.define_deleted. Button listeners are set on the
     * inflated view after show(), so they apply to the dialog already on screen.
     */
    protected void showDialog(DynamicModel model, int position) {
        Ddialog d = new Ddialog();
        View view = LayoutInflater.from(mContext).inflate(R.layout.define_deleted, null);
        d.name = (TextView) view.findViewById(R.id.titletitle);
        if ("en".equals(mEns)) {
            d.name.setText("Are you sure you want to delete this post？");
        } else {
            d.name.setText("确定删除这条微贴吗？");
        }
        final AlertDialog builder = new AlertDialog.Builder(mContext).create();
        builder.setView(view);
        builder.show();
        Button button = (Button) view.findViewById(R.id.quxiaocanle);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.cancel();
            }
        });
        Button button1 = (Button) view.findViewById(R.id.quedingsure);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests the delete, closes this screen, posts an isshuaxin event with isshua
                // true on the default EventBus, and then dismisses the dialog, all without waiting
                // for the delete result.
                dynamicPresenter.delete(model.id);
                DynamicActivity.this.finish();
                isshuaxin isshua = new isshuaxin();
                isshua.isshua = true;
                EventBus.getDefault().post(isshua);
                builder.cancel();
            }
        });

    }

    @Override
    public void onClickDownload(DynamicModel model, int position) {
        // Converts the post to a MyChatter through Gson and passes it, with its list position, to
        // a new LoadingUtils that runs loadingFile.
        MyChatter myChatter = GsonUtil.covertBean(model, MyChatter.class);
        LoadingUtils loadingUtils = new LoadingUtils(mContext, myChatter, position);
        loadingUtils.loadingFile();
    }

    @Override
    public void onClickRelation(DynamicModel model) {
        Log.d("dianjishijian2","dianjihuodong ");
        // The same return-URL-wrapped object URL is stored in AppContext.urlString and also sent
        // as web.url, with targetId as the web extra.
        AppContext.urlString = UrlManager.getManager().addReturnUrl(UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(model.targetId));
        Intent intent = new Intent(mContext, BeauInfoActivity.class);
        intent.putExtra("web",model.targetId);
        intent.putExtra("web.url", UrlManager.getManager().addReturnUrl(UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(model.targetId)));
        mContext.startActivity(intent);
    }

    @Override
    public void onClickVote(DynamicModel model, String option) {
        // The waiting indicator stays up until VoteDynamicEvent arrives.
        showWainting();
        dynamicPresenter.sendVote(model.id, option);
    }

    /**
     * Dismisses the indicator on both outcomes, but reloads the post only after a successful vote.
     */
    public void onEventMainThread(EventList.VoteDynamicEvent e) {
        dismissWainting();
        if (e.isError()) {
            return;
        }
        refreshData(dynamicModel.id);
    }

    /**
     * Request code for the contact picker started by clickAiTe; onActivityResult checks for it.
     */
    private static final int CHATER_DETAIL_ACTIVITY_AT = 7000;

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.refresh)
    ImageView ivRefresh;
    @Bind(R.id.listview)
    ListViewForScrollView mDetail;
    @Bind(R.id.listview_c)
    ListViewForScrollView mComments;
    @Bind(R.id.scrollview)
    ScrollView scLayout;
    @Bind(R.id.dynamic_detail_bottomline)
    View bottomLine;

    @Bind(R.id.ed_comment)
    EditText etCommentContent;


    private DynamicAdapter dynamicAdapter;
    private DynamicModel dynamicModel;
    private DynamicCommentAdapter commentAdapter;
    /**
     * dynamicPresenter handles loading, comments, likes, votes and deletes; mControl is used only
     * for favorites.
     */
    private DynamicControl dynamicPresenter = new DynamicControl();
    protected DynamicControl mControl = new DynamicControl();


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        register();
        // Starts with an empty model, so dynamicModel is not null even when there is no MyChatter
        // extra.
        dynamicModel = new DynamicModel();
        MyChatter chatter = (MyChatter) getIntent().getSerializableExtra(KEY_DYNAMIC);
        if (chatter != null) {
            // Shows the passed-in post at once, before the network reload returns.
            dynamicModel = GsonUtil.covertBean(chatter, DynamicModel.class);
            ArrayList<DynamicModel> list = new ArrayList<>();
            list.add(dynamicModel);
            fillDynamic(list);
        }
        String chatId = getIntent().getStringExtra(KEY_CHATID);
        // A chatId extra replaces the id. With both extras, the list shows the MyChatter copy
        // while the reload fetches chatId.
        if (chatId != null) {
            dynamicModel.id = chatId;
        }
        // Runs even with neither extra, using the id held by the empty model.
        refreshData(dynamicModel.id);
        initReceiver();
    }

    private void fillDynamic(List<DynamicModel> body) {
        Log.d("jibian", "filldatacommon");
        // Only the first element is used as the post; body must hold at least one item, or get(0)
        // throws.
        dynamicModel = body.get(0);
        Log.d("siyouyemiande",dynamicModel.targetId+"scds");
        // The adapter is created only once, with the first post's target id and name; later loads
        // only swap its data.
        if (dynamicAdapter == null) {
            dynamicAdapter = new DynamicAdapter(mContext, dynamicModel.targetId, dynamicModel.targetIdname, "true");
            dynamicAdapter.setOnItemtListener(this);
            mDetail.setAdapter(dynamicAdapter);
        }
        dynamicAdapter.changeData(body);

        fillComment(dynamicModel.comments);
        // Runs after changeData so the measured height includes the new row.
        setListViewHeightBasedOnChildren(mContext, mDetail);
    }

    private void fillComment(List<DynamicModel.Comments> comments) {
        // With no comments, the separator is hidden and mComments keeps whatever adapter it had
        // before.
        if (ListUtils.isEmpty(comments)) {
            bottomLine.setVisibility(View.INVISIBLE);
            return;
        }
        // Each non-empty fill creates a new adapter with this activity as the item listener, so
        // commentAdapter matches the list on screen.
        commentAdapter = new DynamicCommentAdapter(mContext);
        commentAdapter.setMyOnItemClickListener(this);

        // dynamicModel.comments is the same list as the argument, because fillDynamic passes
        // exactly that field.
        commentAdapter.changeData(dynamicModel.comments);
        mComments.setAdapter(commentAdapter);
        // Scrolls the whole page to its bottom.
        scLayout.fullScroll(ScrollView.FOCUS_DOWN);
        bottomLine.setVisibility(View.VISIBLE);
        setListViewHeightBasedOnChildren(mContext, mComments);
    }

    @OnClick(R.id.r_fasong)
    public void clickSend() {
        // Input that is empty or only whitespace just shows a message, and no request is sent.
        if ("".equals(etCommentContent.getText().toString().trim())) {
            Log.d("showWainting", "发送的评论" + etCommentContent.getText().toString());
            if ("en".equals(mEns)) {
                Tools.showInfo(mContext, "Comments can not be empty");
            } else {
                Tools.showInfo(mContext, "评论不能为空");
            }
        } else {
            if ("en".equals(mEns)) {
                showWainting("Sending comment...");
            } else {
                showWainting("正在发送评论...");
            }
            // Sends the untrimmed text; the waiting indicator stays up until SendCommentEvent
            // arrives.
            dynamicPresenter.sendComment(etCommentContent.getText().toString(), dynamicModel.id);
        }
        // The keyboard is hidden on both paths, whether the input was empty or not.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etCommentContent.getWindowToken(), 0);
    }

    private void refreshData(String id) {
        // The spinning icon is stopped by the DynamicSingleEvent handler 150 ms after the result
        // arrives.
        ivRefresh.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.rotate_data_refreshing));
        dynamicPresenter.getDynamic(id);
    }

    /**
     * On success, the input is cleared and the post reloaded, so the new comment is shown from the
     * server's data.
     */
    public void onEventMainThread(DynamicEventList.SendCommentEvent e) {
        dismissWainting();
        if (e.isError()) {
            if ("en".equals(mEns)) {
                Tools.showInfo(mContext, "Comment failed");
            } else {
                Tools.showInfo(mContext, "评论失败");
            }
            return;
        }
        if ("en".equals(mEns)) {
            Tools.showInfo(mContext, "Comments are successful");
        } else {
            Tools.showInfo(mContext, "评论成功");
        }
        etCommentContent.setText("");
        refreshData(dynamicModel.id);
    }

    public void onEventMainThread(EventList.DynamicSingleEvent e) {
        // Clears the refresh animation after 150 ms whether the load failed or not.
        ivRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                ivRefresh.clearAnimation();
            }
        }, 150);
        if (e.isError()) return;
        DynamicPopj dynamic = e.getData();
        // The raw List cast passes dynamic.data unchecked to fillDynamic, which reads its first
        // item.
        fillDynamic((List) dynamic.data);
    }

    /**
     * Shows success or failure text, and reloads only on success.
     */
    public void onEventMainThread(EventList.DeleteCommentEvent e) {
        if ("en".equals(mEns)) {
            Tools.showInfo(mContext, e.isOk() ? "Delete comment success" : "Delete comment failed");
        } else {
            Tools.showInfo(mContext, e.isOk() ? "删除评论成功" : "删除评论失败");
        }
        if (e.isOk()) {
            refreshData(dynamicModel.id);
        }
    }

    @Override
    public void onClickMore(final DynamicModel.Comments comments, final int pos) {
        // A one-item menu: "delete" for the user's own comment; for anyone else's comment the item
        // becomes a reply label.
        final String[] items = {"en".equals(mEns) ? "delete" : "删除"};
        boolean isMine = StringUtils.equals(UserManager.getManager().getUser().userId, comments.authorId);
        if ("en".equals(mEns)) {
            if (!isMine) items[0] = "Reply";
        } else {
            if (!isMine) items[0] = "回复";
        }
        new AlertDialog.Builder(mContext)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The comment is read from the adapter at pos, not from the comments
                        // argument.
                        DynamicModel.Comments comment = commentAdapter.getItem(pos);
                        if (which == 0) {
                            // The choice is made by the label text. A reply label fills the input
                            // with "@[" plus the author name plus "]" and puts the cursor at the
                            // end; for example, author "ab" gives "@[ab]" with the cursor at 5.
                            // Any other label goes to delete.
                            if (StringUtils.equals(items[0], "回复") || StringUtils.equals(items[0], "Reply")) {
                                String message = "@[" + comment.authorIdname + "]";
                                etCommentContent.setText(message);
                                etCommentContent.setSelection(message.length());
                            } else {
                                deleteComment(pos);
                            }
                        }
                    }
                })
                .setCancelable(true)
                .show();
    }

    /**
     * Asks for confirmation first. On the positive button, the delete request is sent and the
     * comment is removed from the adapter right away, without waiting for DeleteCommentEvent. Only
     * the Chinese branch also calls refreshData.
     */
    private void deleteComment(final int position) {
        if ("en".equals(mEns)) {
            DialogUtils.showWarn(mContext, "Delete comment", "Are you sure you want to delete this reply?？", new MyDialogClickListener() {
                @Override
                public void onClickPositive(Dialog dialog) {
                    super.onClickPositive(dialog);
                    dialog.cancel();
                    // The comment is looked up by position at the moment the user confirms.
                    DynamicModel.Comments comment = commentAdapter.getItem(position);
                    dynamicPresenter.deleteComment(comment.id);
                    commentAdapter.removeItem(comment);
                }

                @Override
                public void onClickNegative(Dialog dialog) {
                    super.onClickNegative(dialog);
                    dialog.cancel();
                }
            });
        } else {
            DialogUtils.showWarn(mContext, "删除评论", "确定删除这条回复吗？", new MyDialogClickListener() {
                @Override
                public void onClickPositive(Dialog dialog) {
                    super.onClickPositive(dialog);
                    dialog.cancel();
                    DynamicModel.Comments comment = commentAdapter.getItem(position);
                    dynamicPresenter.deleteComment(comment.id);
                    commentAdapter.removeItem(comment);
                    refreshData(dynamicModel.id);
                }

                @Override
                public void onClickNegative(Dialog dialog) {
                    super.onClickNegative(dialog);
                    dialog.cancel();
                }
            });
        }
    }

    @OnClick(R.id.r_quan)
    public void clickAiTe() {
        // The picker's reply comes back in onActivityResult under CHATER_DETAIL_ACTIVITY_AT.
        startActivityForResult(new Intent(mContext, AtContaxtActivity.class), CHATER_DETAIL_ACTIVITY_AT);
    }

    @OnClick(R.id.refresh)
    public void clickRefresh() {
        refreshData(dynamicModel.id);
    }

    @OnClick(R.id.back)
    public void clickedBack() {
        finish();
    }

    @Override
    public void register() {
        // Subscribes this activity's onEventMainThread handlers; onDestroy undoes this through
        // unRegister.
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegister();
        // The null check and the reset to null keep the receiver from being unregistered a second
        // time.
        if (mSyncReceiver != null) {
            mContext.unregisterReceiver(mSyncReceiver);
            mSyncReceiver = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the contact picker is handled, and data must then carry a
        // "name" extra.
        if (requestCode == CHATER_DETAIL_ACTIVITY_AT && resultCode == Activity.RESULT_OK) {
            String contactCloudIds = data.getStringExtra("name");
            // The extra is a comma-separated list, and each non-empty part is appended as "
            // @[part]"; for example, "a,,b" appends " @[a] @[b]".
            String[] mContactIds = contactCloudIds.split(",");
            for (int i = 0; i < mContactIds.length; i++) {
                if (!mContactIds[i].equals("")) {
                    etCommentContent.append(" @[" + mContactIds[i] + "]");
                }
            }
        }
    }


    // Sets the list height to the sum of its item heights so it can be shown fully inside a ScrollView.
    public static void setListViewHeightBasedOnChildren(Context context, ListView listView) {
        if (listView == null) return;
        BaseAdapter listAdapter = (BaseAdapter) listView.getAdapter();
        if (listAdapter == null) return;
        // Notifies the adapter before measuring, so the count and the row views reflect its latest
        // data.
        listAdapter.notifyDataSetChanged();

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Each row is built fresh and measured with unspecified size (0, 0) to get its natural
            // height; only row heights are summed, not dividers.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // The list must already have layout params. For example, three rows of 100 px set the
        // height to 300, and the width is forced to MATCH_PARENT.
        params.height = totalHeight;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;

        listView.setLayoutParams(params);
        listView.requestLayout();
        LogUtils.d("app", "高度：" + listView + "::" + params.height);
    }

    private SyncReceiver mSyncReceiver;

    /**
     * Reloads the post whenever the "com.zentario.mobile.refresh.schedule" broadcast arrives. The
     * receiver is unregistered in onDestroy.
     */
    private void initReceiver() {
        mSyncReceiver = new SyncReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zentario.mobile.refresh.schedule");
        mContext.registerReceiver(mSyncReceiver, filter);
    }

    /**
     * As an inner class, it reads the activity's current dynamicModel each time a broadcast
     * arrives.
     */
    private class SyncReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {


            refreshData(dynamicModel.id);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses voice playback whenever this screen is paused.
        VoiceMediaManager.pause();
    }
}
