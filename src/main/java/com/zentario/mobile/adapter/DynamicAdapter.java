/*
 * Feeds a list of posts into a ListView, picking a row layout from each post's feedType and
 * filling it in three passes: the parts every row shares, the body text, then the parts only that
 * type has. Row actions (like, favourite, comment, vote, delete, opening the author or the related
 * record) update the in-memory model where needed and are reported to one OnItemListener set by
 * the host. Voting state spans rows in adapter fields: the option checked last and the position
 * voted on, which refreshVote reads and every notifyDataSetChanged resets. Voice rows download
 * base64 audio, write it to external storage and play it either as raw PCM through AudioTrack or
 * through VoiceMediaManager, with one adapter-wide flag toggling play and pause.
 */
package com.zentario.mobile.adapter;

import Decoder.BASE64Decoder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaPlayer;
import android.os.Environment;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.model.DynamicModel;
import com.zentario.cloudframe.util.ArrayUtils;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.NumberUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.DongHuaUtils;
import com.zentario.mobile.util.ImageUtils;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.Myinformation;
import com.zentario.mobile.view.mymodel.isshuaxin;
import com.zentario.mobile.weight.GridViewForListView;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.litesuits.android.log.Log;
import com.torrimex.utils.ImageLoaderUtils_circle;
import com.torrimex.utils.SaveTemporaryData;
import com.torrimex.utils.VoiceMediaManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态列表页数据源适配
 */
public class DynamicAdapter extends BaseAdapter {
    /** 关注和评论 */
    private static final int TYPE_FOLLOW = 4;
    /** 链接的Type */
    private static final int TYPE_LINK = 0;
    /** 文件的type */
    private static final int TYPE_FILE = 1;
    /** 投票的type */
    private static final int TYPE_VOTE = 2;
    /** 关联的type */
    private static final int TYPE_RELATION = 3;
    /** 事件的type */
    private static final int TYPE_EVENT = 5;
    /** 语音的type */
    private static final int TYPE_VOICE = 6;

    /**
     * Number of row layouts; BaseAdapter needs every value getItemViewType returns to lie between
     * 0 and TYPECOUNT-1, so the TYPE_ ids 0 to 6 must stay inside it if a type is added.
     */
    private static final int TYPECOUNT = 7;

    private Context mContext;

    private LayoutInflater mInflater;

    /**
     * Rows in display order; changeData and changeDatax replace it by reference, so after those
     * calls the host's own list is the one held here.
     */
    private List<DynamicModel> mData = new ArrayList<>();


    /**
     * Single receiver for row actions; callbacks are made only when it is set, though favourite
     * and like still change the model without it.
     */
    private OnItemListener onItemListener;
    /**
     * Widest and narrowest voice bubble widths, 70% and 15% of the screen width taken at
     * construction; a 1080-pixel screen gives 756 and 162.
     */
    private int mMaxItemWith;
    private int mMinItemWith;

    public SharedPreferences mSp;

    /**
     * Id of the voice row bound most recently by BindViewForVoice; setDir and getCache use it as
     * the preferences key, so it follows the last bound row rather than the one clicked.
     */
    public String mId;
    /**
     * Filled by parseVoiceJson from the latest download; mVoiceType decides in playerVoice between
     * AudioTrack playback of the bytes and VoiceMediaManager playback of the file.
     */
    public String mVoiceData;
    public String mVoiceName;
    public String mVoiceTime;
    public String  mVoiceType;
    public String mVoiceId;
    private String checkoption;
    /**
     * Shared by all rows: set when a radio option is checked in any vote row, sent with
     * onClickVote and matched by refreshVote, so it holds the option checked last anywhere in the
     * list.
     */
    private String voteCureentOption = "";//当前选中的投票选项文本

    /**
     * Position of the vote row whose vote button was pressed last; notifyDataSetChanged puts it
     * back to 0, so refreshVote must run before any other change notification after a vote.
     */
    private int currentVoteOpts = 0;

    /**
     * Set only by the four-argument constructor; a non-blank targetid makes every row show this
     * one relation in place of the post's own target.
     */
    private String targetid=null;//关联id
    private String name=null;
    /**
     * When equal to "true", rows allow ten body lines and hide the expand hint and the vote
     * refresh button.
     */
    private String tag=null;
    /**
     * Read once at construction; "en" selects the English labels throughout and any other value
     * the Chinese ones.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    private TextView titleheardyna;
    /**
     * Play/pause toggle shared by every voice row: true means the next tap downloads and plays,
     * false means it pauses; a VoiceMediaManager completion sets it back to true.
     */
    public boolean mBamr = true;
    /**
     * Latest AudioTrack made by playSound; its writer thread releases it when done.
     */
    private AudioTrack mAudioTrack;



    /**
     * Also resets two SaveTemporaryData values, which the other constructor leaves as they are;
     * bubble widths come from the default display metrics.
     */
    public DynamicAdapter(Context context) {
        SaveTemporaryData.detailDyamic = "";
        SaveTemporaryData.GeneralOne = true;
        mContext = context;
        mInflater = LayoutInflater.from(context);
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mMaxItemWith = (int) (outMetrics.widthPixels * 0.7f);
        mMinItemWith = (int) (outMetrics.widthPixels * 0.15f);
        mSp = context.getSharedPreferences("users", context.MODE_PRIVATE);

    }

    /**
     * Detail-mode constructor: the given target id and name are shown as the relation of every
     * row, and tag "true" turns on the longer body.
     */
    public DynamicAdapter(Context context,String targetid,String name,String tag) {
        mContext = context;
        this.targetid=targetid;
        this.name=name;
        this.tag=tag;
        mInflater = LayoutInflater.from(context);
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mMaxItemWith = (int) (outMetrics.widthPixels * 0.7f);
        mMinItemWith = (int) (outMetrics.widthPixels * 0.15f);
        mSp = context.getSharedPreferences("users", context.MODE_PRIVATE);

    }

    /**
     * Because getViewTypeCount and getItemViewType are overridden, the list hands back only
     * convertViews of the same type, so each BindViewFor method can reuse the tagged ViewHolder
     * without checking its layout.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DynamicModel model = mData.get(position);
        View view = convertView;
        int type = getItemViewType(position);

        if (type == TYPE_FOLLOW) {
            // 关注类型
            view = BindViewForFollow(view);
        } else if (type == TYPE_LINK) {
            // 链接类型
            view = BindViewForLink(view);
        } else if (type == TYPE_FILE) {
            // 文件类型
            view = BindViewForFile(view);
        } else if (type == TYPE_RELATION) {
            // 关联类型
            view = BindViewForRelation(view);
        } else if (type == TYPE_VOTE) {
            // 投票类型
            view = BindViewForVote(view);
        } else if (type == TYPE_EVENT) {
            // 活动类型
            view = BindViewForEvent(view);
        } else if(type == TYPE_VOICE){
            //语音类型
            view = BindViewForVoice(view,model,position);
        }

        // Every binder goes through BindViewCommon, which sets the ViewHolder as tag, so it exists
        // for new and recycled views alike; the fill steps run on every bind because a recycled
        // row still carries the previous post's text, listeners and visibility.
        ViewHolder vh = (ViewHolder) view.getTag();
        // 加载共同用的部分数据
        fillDataCommon(model, vh, position);

        // 根据类型设置显示文本
        setBodyByType(type, vh, model);

        // 加载各自类型特有数据
        fillDataByType(type, vh, model, position);

        return view;
    }

    /**
     * 根据数据的类型来填充对应的数据
     *
     * @param type
     * @param vh
     * @param model
     */
    private void fillDataByType(int type, final ViewHolder vh,
                                final DynamicModel model, final int position) {
        // Only the link, file, vote and follow branches act; relation and event rows need nothing
        // beyond the common part.
        switch (type) {

            case TYPE_LINK:
                // 链接类型单独的操作
                vh.lianjiename.setText(model.linkName);
                // The listener captures this bind's model, so a recycled row reports the post it
                // now shows.
                vh.linkContainer.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (DynamicAdapter.this.onItemListener != null) {
                            DynamicAdapter.this.onItemListener.onClickLink(model);
                        }

                    }
                });
                break;
            case TYPE_FILE:
                // 文件类型单独的操作
                vh.aboutpic.setVisibility(View.VISIBLE);

                // Grid shape follows the file count: one file keeps a single wrapping column, four
                // get two columns at half the screen width square, any other count three columns
                // at three quarters; with screenW 1080 that is 540×540 or 810×810, and an empty
                // list takes the last size but nothing else is set.
                if (model.feedFile != null) {
                    List<DynamicModel.FeedFile> files = model.feedFile;
                    ViewGroup.LayoutParams lp = vh.gv.getLayoutParams();
                    if (files.size() == 1) {
                        vh.gv.setNumColumns(1);
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    } else if (files.size() == 4) {
                        vh.gv.setNumColumns(2);
                        lp.height = AppContext.screenW / 2;
                        lp.width = AppContext.screenW / 2;
                    } else {
                        vh.gv.setNumColumns(3);
                        lp.height = AppContext.screenW * 3 / 4;
                        lp.width = AppContext.screenW *3 / 4;
                    }
                    vh.gv.setLayoutParams(lp);

                    if (files.size() > 0) {
                        // Only the first file's contentType decides the layout: an image type
                        // shows all files in the grid, anything else hides the grid and shows the
                        // download row labelled name.type(length), e.g. report, pdf and L give
                        // report.pdf(L).
                        DynamicModel.FeedFile file = files.get(0);
                        String fileType = file.contentType;
                        vh.downwenjian.setText(file.filename + "." + fileType
                                + "(" + file.fileLength + ")");

                        if (isImageMima(fileType)) {
                            vh.downloadpic.setVisibility(View.GONE);
                            vh.downwenjian.setVisibility(View.GONE);
                            vh.gv.setVisibility(View.VISIBLE);
                            // A fresh grid adapter per bind keeps a recycled row from showing the
                            // previous post's images.
                            IndexGridViewAdapter iga = new IndexGridViewAdapter(mContext, files);
                            vh.gv.setAdapter(iga);
                        } else {
                            vh.gv.setVisibility(View.GONE);
                            vh.downloadpic.setVisibility(View.VISIBLE);
                            vh.downwenjian.setVisibility(View.VISIBLE);
                        }

                    }




                }
                break;
            case TYPE_VOTE:
                // 投票类型单独的操作
                fillDataForVote(vh, model, position);
                break;
            case TYPE_RELATION:
                // 关联类型单独的操作

                break;
            // Follow rows show their grid whatever the post holds; its contents are not set here.
            case TYPE_FOLLOW:
                // 关注类型单独的操作
                vh.gv.setVisibility(View.VISIBLE);
                break;
            case TYPE_EVENT:
                // 活动类型单独的操作
                break;
        }


    }

    /**
     * 加载投票的数据
     *
     * @param vh
     * @param model
     * @param position
     */
    private void fillDataForVote(final ViewHolder vh, final DynamicModel model, final int position) {
        // Opens in result mode when the current user already appears among any option's voters,
        // otherwise in voting mode.
        List<DynamicModel.Polls> polls = model.polls;
        boolean isVoteByMe = isVoteByMe(polls);
        refreshVoteUI(vh, polls, isVoteByMe);
        // Records this row's position before reporting the vote so refreshVote can find the row
        // later; the option sent is the adapter-wide voteCureentOption.
        vh.bttoupiao.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DynamicAdapter.this.onItemListener != null) {
                            currentVoteOpts = position;
                            DynamicAdapter.this.onItemListener.onClickVote(model, voteCureentOption);
                        }
                    }
                }
        );
        // Posts an isshuaxin event with isshua set to true on the default EventBus; the refresh
        // itself is left to its subscriber.
        vh.refreshvote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isshuaxin isshua = new isshuaxin();
                isshua.isshua = true;
                EventBus.getDefault().post(isshua);
            }
        });

        // Switches mode by the button's current label, which refreshVoteUI set: the change-vote
        // label in either language redraws the radio buttons, the view-results label redraws the
        // results; the polls are re-read through getItem at click time.
        vh.btnSeeVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String op = ((TextView) v).getText().toString();
                DynamicModel m = getItem(position);
                List<DynamicModel.Polls> polls = m.polls;
                if (StringUtils.equals("更改投票", op)) {
                    refreshVoteUI(vh, polls, false);
                } else if (StringUtils.equals("查看结果", op)) {
                    refreshVoteUI(vh, polls, true);
                }
                if (StringUtils.equals("Modify vote", op)) {
                    refreshVoteUI(vh, polls, false);
                } else if (StringUtils.equals("View Results", op)) {
                    refreshVoteUI(vh, polls, true);
                }
            }
        });
    }

    /**
     * Moves the current user's vote, in memory only, to voteCureentOption in the row at
     * currentVoteOpts: options A[u1, me] and B[u2] with B chosen become A[u1] and B[u2, me]. It
     * returns early if that row is not a vote row or has no polls.
     */
    public void refreshVote() {
        if (getItemViewType(currentVoteOpts) != TYPE_VOTE) {
            return;
        }
        DynamicModel m = getItem(currentVoteOpts);
        if (m.polls == null) {
            return;
        }
        String userid = UserManager.getManager().getUser().userId;
        //先移除当前用户已有的投票
        for (DynamicModel.Polls polls : m.polls) {
            // The null and length checks sit in the loop condition because ArrayUtils.remove
            // replaces the array during the loop.
            for (int i = 0; polls.optionUsers != null && i < polls.optionUsers.length; i++) {
                if (StringUtils.equals(polls.optionUsers[i], userid)) {
                    polls.optionUsers = ArrayUtils.remove(polls.optionUsers, i);
                }
            }
        }

        // Each option whose text equals the chosen one gets the user id appended; a null voter
        // array becomes a one-element array.
        for (DynamicModel.Polls polls : m.polls) {
            if (StringUtils.equals(polls.option, voteCureentOption)) {
                String[] resultUsers;
                if (polls.optionUsers == null) {
                    resultUsers = new String[1];
                    resultUsers[0] = userid;
                } else {
                    resultUsers = new String[polls.optionUsers.length + 1];
                    for (int i = 0; i < polls.optionUsers.length; i++) {
                        resultUsers[i] = polls.optionUsers[i];
                    }
                    resultUsers[resultUsers.length - 1] = userid;
                }
                polls.optionUsers = resultUsers;
            }
        }
        // Through the override below this also resets currentVoteOpts to 0.
        notifyDataSetChanged();
    }

    /**
     * True at the first option whose voter array holds the current user id; a null list and null
     * or empty arrays count as not voted.
     */
    private boolean isVoteByMe(List<DynamicModel.Polls> list) {
        if (list == null) {
            return false;
        }
        String userid = UserManager.getManager().getUser().userId;
        for (DynamicModel.Polls polls : list) {
            if (polls.optionUsers != null && polls.optionUsers.length != 0)
                for (String value : polls.optionUsers) {
                    if (StringUtils.equals(userid, value)) {
                        return true;
                    }
                }
        }
        return false;
    }

    //更改投票和查看结果
    private void refreshVoteUI(final ViewHolder vh, List<DynamicModel.Polls> polls, boolean isVoteByMe) {
        String userid = UserManager.getManager().getUser().userId;
        // Old children must go first because rows are recycled and this runs on every bind and on
        // each mode switch.
        vh.abcapoll.removeAllViews();
        vh.bttoupiao.setVisibility(isVoteByMe ? View.GONE : View.VISIBLE);
        vh.btnSeeVote.setBackground(isVoteByMe ? mContext.getResources().getDrawable(R.drawable.toupiaoselect) : mContext.getResources().getDrawable(R.drawable.bg_write));
        vh.bttoupiao.setTextColor(mContext.getResources().getColor(R.color.blue_overlay));
        vh.bttoupiao.setEnabled(false);
        // In detail mode the expand hint and refresh button are hidden and the body may take ten
        // lines; elsewhere refresh shows only in result mode.
        if("true".equals(tag)){
            vh.jixu_tv.setVisibility(View.GONE);
            vh.wenben.setMaxLines(10);
            vh.refreshvote.setVisibility(View.GONE);
        }else {
            vh.refreshvote.setVisibility(isVoteByMe ? View.VISIBLE:View.GONE);
        }
        // The label written here is the text btnSeeVote's click handler compares to pick the next
        // mode.
        if ("en".equals(mEns)) {
            vh.btnSeeVote.setText(isVoteByMe ?"Modify vote" : "View Results");
        } else {
            vh.btnSeeVote.setText(isVoteByMe ?"更改投票" : "查看结果");
        }

        if (polls != null && polls.size() >= 0) {
            // Total votes is the sum of voter-array lengths, e.g. 3 + 5 = 8, shown with the 票
            // suffix.
            int allVoteCount = 0;//总票数
            for (DynamicModel.Polls t : polls) {
                allVoteCount = allVoteCount + (t.optionUsers != null ? t.optionUsers.length : 0);
            }
            vh.counttp.setText(allVoteCount + "票");

            // In result mode an option with no optionUsers array counts as having no votes.
            if (isVoteByMe) {
                for (int i = 0; i < polls.size(); i++) {
                    final DynamicModel.Polls tp = polls.get(i);
                    int optionVoteCount = tp.optionUsers != null ? tp.optionUsers.length : 0;
                    View view = LayoutInflater.from(mContext).inflate(R.layout.about_tp2, null);
                    TextView option = (TextView) view.findViewById(R.id.textView102);
                    TextView percent = (TextView) view.findViewById(R.id.percent);
                    ProgressBar optionVoteNumb = (ProgressBar) view.findViewById(R.id.progressBar1);
                    TextView bili = (TextView) view.findViewById(R.id.bili);
                    option.setText(tp.option);
                    // Each bar is the option's count against the total: 3 of 8 fills three
                    // eighths, the ratio reads (3/8) and the percent 38%, as DecimalFormat "0%"
                    // rounds 37.5 half-even.
                    optionVoteNumb.setMax(allVoteCount);
                    optionVoteNumb.setProgress(optionVoteCount);
                    // The ratio label is hidden for options with no votes, though its text is
                    // still set.
                    if (optionVoteCount == 0) {
                        bili.setVisibility(View.GONE);
                    }
                    bili.setText("(" + optionVoteCount + "/" + allVoteCount + ")");
                    double voteRatio = (double)(optionVoteCount) * 1.0 / allVoteCount;
                    DecimalFormat df = new DecimalFormat("0%");
                    // A zero total makes the ratio 0/0, which is NaN as a double, so 0% is written
                    // directly.
                    if (allVoteCount == 0) {
                        percent.setText("0%");
                    } else {
                        percent.setText(df.format(voteRatio));
                    }
                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    vh.abcapoll.addView(view, lp);
                }
            } else {
                // Voting mode: each option becomes a RadioButton whose id is its index, so
                // check(position) and the listener's checkedId refer to list indexes.
                RadioGroup radioGroup = new RadioGroup(mContext);
                LinearLayout.LayoutParams radioGroupLayoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                );
                vh.abcapoll.addView(radioGroup, radioGroupLayoutParams);
                int radioButtonCount = 0;
                int position = 0;
                for (int i = 0; i < polls.size(); i++) {
                    final DynamicModel.Polls tp = polls.get(i);
                    RadioButton radioButton = new RadioButton(mContext);
                    radioButton.setTextSize(13f);
                    // If the user appears under several options, position ends at the last one and
                    // only that button is pre-checked; radioButtonCount only records whether any
                    // match was found.
                    if (tp.optionUsers != null && tp.optionUsers.length != 0) {
                        for (String v : tp.optionUsers) {
                            if (StringUtils.equals(userid, v)) {
                                radioButtonCount++;
                                position = i;
                            }
                        }
                    }
                    radioButton.setId(i);
                    radioButton.setText(tp.option);
                    radioGroup.addView(radioButton);
                }
                // check runs before the listener is attached, so pre-selecting the earlier vote
                // neither enables the vote button nor changes voteCureentOption.
                if (radioButtonCount != 0) {
                    radioGroup.check(position);
                }
                // A user selection enables the vote button and stores the option text in the
                // adapter-wide voteCureentOption for onClickVote and refreshVote.
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        RadioButton checkedButton = (RadioButton) group.findViewById(checkedId);
                        vh.bttoupiao.setTextColor(mContext.getResources().getColor(R.color.lanseziti));
                        vh.bttoupiao.setEnabled(true);
                        voteCureentOption = checkedButton.getText().toString();
                    }
                });
            }
        }
    }

    /**
     * 加载活动数据
     *
     * @param vh
     * @param model
     */
    private void fillDataForEvent(ViewHolder vh, DynamicModel model) {
        //活动显示
        if ("en".equals(mEns)) {
            // The event strip shows only when taskOrEventName is not blank; known English names
            // map to fixed labels and any other name is prefixed, e.g. "Site visit" becomes
            // "Activity:Site visit".
            vh.dynamic_event.setVisibility((!StringUtils
                    .isBlank(model.taskOrEventName) ? View.VISIBLE : View.GONE));
            String typeValue = model.taskOrEventName;
            String typeName = "Sign in to visit";
            if (StringUtils.equals(typeValue, "Record the phone")) {
                //电话
                typeName = "Activity: Phone";
            } else if (StringUtils.equals(typeValue, "Record SMS")) {
                //短信
                typeName = "Record SMS";
            } else if (StringUtils.equals(typeValue, "Sign in to visit")) {
                //签到
                typeName = "Sign in to visit";
            } else if (StringUtils.equals(typeValue, "Record mail")) {
                //邮件
                typeName = "Activity: Mail";
            } else if (StringUtils.equals(typeValue, "Write a note")) {
                //备注
                typeName = "Activity: Remarks";
            } else if (StringUtils.equals(typeValue, "Report the record")) {
                //汇报记录
                typeName = "Activity: Reporting";
            } else {
                typeName = "Activity:" + typeValue;
            }
            vh.eventIdname.setText(typeName);
            vh.eventimg.setBackgroundResource(R.drawable.qiandao_hbjl_h);
            // Clicking the strip reports the post through onClickEventOrTask.
            vh.dynamic_event.setOnClickListener(new OnClickOpstion(model, OnClickOpstion.OPS_EVENT));
        } else {
            vh.dynamic_event.setVisibility((!StringUtils
                    .isBlank(model.taskOrEventName) ? View.VISIBLE : View.GONE));

            // Same mapping for Chinese names as a chained conditional; an unknown name gets the
            // Chinese activity prefix followed by the name.
            String typeValue = model.taskOrEventName;
            String typeName = StringUtils.equals(typeValue, "记录电话") ? "活动:电话" :
                    StringUtils.equals(typeValue, "记录短信") ? "活动:短信" :
                            StringUtils.equals(typeValue, "签到拜访") ? "活动:签到拜访" :
                                    StringUtils.equals(typeValue, "记录邮件") ? "活动:邮件" :
                                            StringUtils.equals(typeValue, "写个备注") ? "活动:备注" :
                                                    StringUtils.equals(typeValue, "汇报记录") ? "活动:汇报记录" :
                                                            "活动:" + typeValue;
            vh.eventIdname.setText(typeName);
            vh.eventimg.setBackgroundResource(R.drawable.qiandao_hbjl_h);
            vh.dynamic_event.setOnClickListener(new OnClickOpstion(model, OnClickOpstion.OPS_EVENT));
        }
    }

    /**
     * Fills what every layout shares: avatar, name, time, address, favourite, like, comment count,
     * delete, whole-row click, relation and event; the favourite, like and delete handlers look
     * the post up by position at click time.
     */
    private void fillDataCommon(final DynamicModel model, ViewHolder vh, final int position) {
        // logo
        try {
            //获取动态发布人头像地址
            String logoUrl = UrlTools.getTopImage(model.authorId);
            // A cached round bitmap is set first, then ImageLoader loads the URL into the same
            // view with circular options; any exception here is printed and binding continues.
            Bitmap me_image = UserManager.getManager().getLogoId(model.authorId);
            Bitmap bitmap = ImageUtils.toRoundBitmap(me_image);
            vh.icon.setImageBitmap(bitmap);

            //加载并显示图片
            ImageLoader.getInstance().displayImage(logoUrl, vh.icon, ImageLoaderUtils_circle.MyDisplayImageOptions());
        } catch (Exception e) {
            e.printStackTrace();
        }

        vh.icon.setOnClickListener(new OnClickUserInfo(model));

        // An empty author name shows a placeholder in the current language.
        if (TextUtils.isEmpty(model.authorIdname)) {
            if ("en".equals(mEns)) {
                vh.nicheng.setText("No time");
            } else {
                vh.nicheng.setText("暂无");
            }
        } else {
            vh.nicheng.setText(model.authorIdname);
        }
        vh.nicheng.setOnClickListener(new OnClickUserInfo(model));

        // INVISIBLE rather than GONE keeps the time's space in the header.
        if (TextUtils.isEmpty(model.createDate)) {
            vh.time.setVisibility(View.INVISIBLE);
        } else {
            vh.time.setVisibility(View.VISIBLE);
            vh.time.setText(model.createDate);
            Log.d("IIIII", model.createDate);
        }
        // 加载地址
        if (StringUtils.isNotBlank(model.address)) {
            vh.address.setVisibility(View.VISIBLE);
            vh.address.setText("  " + model.address);
        } else {
            vh.address.setVisibility(View.GONE);
            vh.address.setText(" ");
        }

        // 收藏状态
        vh.favourite
                .setImageResource(model.isfavorited ? R.drawable.chatter_favouriteact
                        : R.drawable.chatter_favourite);

        // Flips isfavorited on the model at this position, animates the star and calls
        // notifyDataSetChanged so the next bind draws the star from the model, then reports
        // onClickCollect.
        vh.shoucang.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DynamicModel mModel = mData.get(position);
                String fileId = mModel.fileId;
                mModel.isfavorited = !mModel.isfavorited;
                ImageView favourite = (ImageView) v.findViewById(R.id.favourite);
                favourite.setImageResource(!mModel.isfavorited ? R.drawable.chatter_favouriteact
                        : R.drawable.chatter_favourite);
                DongHuaUtils.startScaleAnimationJavaCode(favourite);
                DynamicAdapter.this.notifyDataSetChanged();
                if (DynamicAdapter.this.onItemListener != null) {
                    DynamicAdapter.this.onItemListener.onClickCollect(mModel);
                }
            }
        });

        vh.praised.setImageResource(model.ispraised ? R.drawable.chatter_praisedact : R.drawable.chatter_praised);
        // 点赞数量
        int praisedNum = NumberUtils.toInt(model.praisenum, 0);
        // A missing or non-numeric praisenum shows as 0; the comment count set next is left blank
        // instead of 0 when ListUtils.getSize reports zero.
        vh.countxh.setText(String.valueOf(praisedNum));

        // 展开的评论数量
        vh.countly.setText(ListUtils.getSize(model.comments) == 0 ? "" : String.valueOf(model.comments.size()));


        vh.pinglun.setOnClickListener(new OnClickOpstion(model, OnClickOpstion.OPS_COMMIT));

        // updatePraised flips ispraised and adjusts the count first, so mModel already holds the
        // new state when the icon is set and onClickLike runs.
        vh.xihuan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DynamicModel mModel = mData.get(position);
                updatePraised(!mModel.ispraised, position);
                ImageView praised = (ImageView) v.findViewById(R.id.praied);
                praised.setImageResource(!mModel.ispraised ? R.drawable.chatter_praisedact : R.drawable.chatter_praised);
                DongHuaUtils.startScaleAnimationJavaCode(praised);

                if (DynamicAdapter.this.onItemListener != null) {
                    DynamicAdapter.this.onItemListener.onClickLike(mModel, v);
                }
            }
        });
        // Delete shows only on the current user's own posts, matched by user id.
        boolean iscurrentUserPost = StringUtils.equals(UserManager.getManager().getUser().userId, model.authorId);

        vh.shanchuaa.setVisibility(iscurrentUserPost ? View.VISIBLE : View.GONE);

        vh.shanchuaa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DynamicAdapter.this.onItemListener != null) {
                    DynamicModel m = getItem(position);
                    DynamicAdapter.this.onItemListener.onClickDelete(m, position);
                }
            }
        });


        // Taps on the row body report onClickBody.
        vh.zhengti.setOnClickListener(new OnClickOpstion(model,
                OnClickOpstion.OPS_ALL));

        // 显示目标
        fillTarget(vh, position);
        Log.d("daodishinali","欧了这里");

        // 显示活动
        fillDataForEvent(vh, model);



        //关联id不为空时显示该关联
        if(!StringUtils.isBlank(targetid)){
            // Runs after fillTarget, so in detail mode the constructor's target replaces what each
            // post's own targetId set.
            fillTarget1(vh,position);
        }

    }

    /**
     * 通过targetid前缀来判断关联的类型
     * @param vh
     * @param position
     */
    private void fillTarget1(ViewHolder vh,int position){
        // The title comes from the first three characters of targetid, read only when it has at
        // least four; shorter ids, like unknown prefixes, get the generic record title.
        String title = null;
        DynamicModel m = getItem(position);
        vh.targetIdname.setVisibility(View.VISIBLE);
        vh.targetIdlx.setVisibility(View.VISIBLE);
        vh.target.setVisibility(View.VISIBLE);
        String TIPRE ="";
        if (targetid.length() >= 4) {
            TIPRE = targetid.substring(0, 3);
        }
        if ("en".equals(mEns)) {
            if (StringUtils.equals(TIPRE, "001")) {
                title = "Association →client";
            } else if (StringUtils.equals(TIPRE, "003")) {
                title = "Association →Contact person";
            } else if (StringUtils.equals(TIPRE, "004")) {

                title = "Association →Potential customers";
            } else {
                title = "Association →recording";
            }
        } else {
            if (StringUtils.equals(TIPRE, "001")) {
                title = "关联 →客户";
            } else if (StringUtils.equals(TIPRE, "003")) {
                title = "关联 →联系人";
            } else if (StringUtils.equals(TIPRE, "004")) {
                title = "关联 →潜在客户";
            } else {
                title = "关联 →记录";
            }
        }
        vh.targetIdlx.setText(title);
        vh.targetIdname.setText("【" + name + "】");
        // Writes the constructor's targetid into the model so the relation click reports it
        // through onClickRelation.
        m.targetId=targetid;
        vh.target.setOnClickListener(new OnClickOpstion(m, OnClickOpstion.OPS_RELATION));
        Log.d("title", title);
    }

    /**
     * A blank targetId hides the relation block; otherwise the title is taken from the first three
     * characters when the id has at least four, e.g. an id starting 003 takes the second title,
     * and the name is wrapped in 【】.
     */
    private void fillTarget(ViewHolder vh, int position) {
        DynamicModel m = getItem(position);
        Log.d("targetId", m.targetIdname+"::"+m.targetId);
        if (StringUtils.isBlank(m.targetId)) {
            vh.targetIdname.setVisibility(View.GONE);
            vh.targetIdlx.setVisibility(View.GONE);
            vh.target.setVisibility(View.GONE);
            Log.d("zuihoupaole","最后跑了希望是");
            return;
        }
        vh.targetIdname.setVisibility(View.VISIBLE);
        vh.targetIdlx.setVisibility(View.VISIBLE);
        vh.target.setVisibility(View.VISIBLE);

        String TIPRE = "";
        String title = null;
        if (m.targetId.length() >= 4) {
            TIPRE = m.targetId.substring(0, 3);
        }
        if ("en".equals(mEns)) {
            if (StringUtils.equals(TIPRE, "001")) {
                title = "Association →client";
            } else if (StringUtils.equals(TIPRE, "003")) {
                title = "Association →Contact person";
            } else if (StringUtils.equals(TIPRE, "004")) {

                title = "Association →Potential customers";
            } else {
                title = "Association →recording";
            }
        } else {
            if (StringUtils.equals(TIPRE, "001")) {
                title = "关联 →客户";
            } else if (StringUtils.equals(TIPRE, "003")) {
                title = "关联 →联系人";
            } else if (StringUtils.equals(TIPRE, "004")) {
                title = "关联 →潜在客户";
            } else {
                title = "关联 →记录";
            }
        }
        vh.targetIdlx.setText(title);
        vh.targetIdname.setText("【" + m.targetIdname + "】");
        vh.target.setOnClickListener(new OnClickOpstion(m, OnClickOpstion.OPS_RELATION));
        Log.d("title", title+"::"+m.targetIdname+"::"+m.targetId );
        Log.d("zuihoupaole","最后跑了希望是111");
    }

    /**
     * 点击赞按钮
     */
    private void updatePraised(boolean isPraised, int position) {
        // Changes the count by one in the new direction, never below zero: "5" becomes "6" on like
        // and "0" stays "0" on unlike; a non-numeric count is read as 0 first.
        mData.get(position).ispraised = isPraised;
        int praisedNum = NumberUtils.toInt(mData.get(position).praisenum, 0);
        mData.get(position).praisenum = isPraised ?
                String.valueOf(praisedNum + 1) : String.valueOf(praisedNum > 0 ? praisedNum - 1 : 0);
        notifyDataSetChanged();


    }

    /**
     * 一般绑定关注
     *
     * @param convertView
     * @return
     */
    private View BindViewForFollow(View convertView) {
        // Inflates only when no view can be reused; a recycled view already carries its ViewHolder
        // because only views of the same type come back.
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = mInflater.inflate(R.layout.dynamic_item_follow, null);
            vh.gv = ((GridViewForListView) convertView.findViewById(R.id.gv));
            BindViewCommon(convertView, vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        if("true".equals(tag)){
            vh.wenben.setMaxLines(10);
        }
        return convertView;
    }

    /**
     * Link rows also keep the link name and its clickable container in the holder.
     */
    private View BindViewForLink(View convertView) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = mInflater.inflate(R.layout.dynamic_item_link, null);
            vh.lianjiename = (TextView) convertView.findViewById(R.id.lianjielanse);
            vh.linkContainer = (LinearLayout) convertView.findViewById(R.id.lianjieurlll);
            BindViewCommon(convertView, vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        if("true".equals(tag)){
            vh.wenben.setMaxLines(10);
        }
        return convertView;
    }

    /**
     * File rows add the picture area, grid, file label, download row and icon; these holder fields
     * stay null for other types.
     */
    private View BindViewForFile(View convertView) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = mInflater.inflate(R.layout.dynamic_item_file, null);
            vh.aboutpic = (RelativeLayout) convertView
                    .findViewById(R.id.aboutpic);
            vh.gv = (GridViewForListView) convertView
                    .findViewById(R.id.gv);
            vh.downwenjian = (TextView) convertView
                    .findViewById(R.id.downwenjian);
            vh.downloadpic = (RelativeLayout) convertView
                    .findViewById(R.id.downloadpic);
            vh.download = (ImageView) convertView
                    .findViewById(R.id.download);


            BindViewCommon(convertView, vh);

        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        if("true".equals(tag)){
            vh.wenben.setMaxLines(10);
        }
        return convertView;
    }

    /**
     * Vote rows add the option container, both buttons and the count; their detail-mode settings
     * are applied in refreshVoteUI.
     */
    private View BindViewForVote(View convertView) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = mInflater.inflate(R.layout.dynamic_item_vote, null);
            vh.abcapoll = (LinearLayout) convertView
                    .findViewById(R.id.abcapoll);
            vh.bttoupiao = (Button) convertView.findViewById(R.id.bttoupiao);
            vh.btnSeeVote = (Button) convertView.findViewById(R.id.dynamic_vote_seereulst);
            vh.counttp = (TextView) convertView
                    .findViewById(R.id.countp);

            BindViewCommon(convertView, vh);
        } else {
            vh = (ViewHolder)convertView.getTag();
        }

        return convertView;
    }


    /**
     * Relation rows need only the shared views.
     */
    private View BindViewForRelation(View convertView) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = mInflater.inflate(R.layout.dynamic_item_relat, null);
            BindViewCommon(convertView, vh);
        } else {
            vh = (ViewHolder) convertView.getTag();

        }
        if("true".equals(tag)){
            vh.wenben.setMaxLines(10);
        }
        return convertView;
    }

    /**
     * The event views are found here and again in BindViewCommon with the same ids.
     */
    private View BindViewForEvent(View convertView) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = mInflater.inflate(R.layout.dynamic_item_event, null);
            vh.eventimg = (ImageView) convertView.findViewById(R.id.eventimg);
            vh.eventIdname = (TextView) convertView.findViewById(R.id.eventidname);
            vh.dynamic_event = (LinearLayout) convertView.findViewById(R.id.dynamic_event);
            BindViewCommon(convertView, vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        if("true".equals(tag)){
            vh.wenben.setMaxLines(10);
        }

        return convertView;

    }

    /**
     * On every bind, reused or not, records the post id in mId and wires the play control for the
     * row at position i.
     */
    private View BindViewForVoice(View convertView,DynamicModel model,int i){
        ViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.dynamic_item_voice,null);
            mViewHolder.gv = (GridViewForListView) convertView.findViewById(R.id.gv);

            BindViewCommon(convertView,mViewHolder);

        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        mId = model.id;
        getVoice(convertView,mViewHolder,i);

        return convertView;

    }


    /**
     * Finds the views all layouts share and sets the holder as tag; a field is null when its
     * layout has no view with that id.
     */
    private void BindViewCommon(View convertView, ViewHolder vh) {
        vh.icon = (ImageView) convertView.findViewById(R.id.icon);
        vh.nicheng = (TextView) convertView.findViewById(R.id.nicheng);
        vh.time = (TextView) convertView.findViewById(R.id.time);
        vh.wenben = (TextView) convertView.findViewById(R.id.wbnr);
        vh.jixu_tv = (TextView) convertView.findViewById(R.id.jixu_tv);
        vh.refreshvote = (Button)convertView.findViewById(R.id.refresh_vote);

        // 语音控件初始化
        vh.playerLayout = (LinearLayout) convertView.findViewById(R.id.playerLayout);
        vh.voicePoint = convertView.findViewById(R.id.voicePoint);
        vh.viewanim = convertView.findViewById(R.id.id_recorder_anims);
        vh.timeLength = (TextView) convertView.findViewById(R.id.timeLength);

        vh.address = (TextView) convertView.findViewById(R.id.address);

        vh.titleheardyna = (TextView) convertView.findViewById(R.id.title_hear_dyna);

        vh.shoucang = (RelativeLayout) convertView.findViewById(R.id.shoucang);
        vh.favourite = (ImageView) convertView.findViewById(R.id.favourite);

        vh.xihuan = (RelativeLayout) convertView.findViewById(R.id.xihuan);
        vh.praised = (ImageView) convertView.findViewById(R.id.praied);
        vh.countxh = (TextView) convertView.findViewById(R.id.countxh);

        vh.shanchuaa = (RelativeLayout) convertView.findViewById(R.id.shanchuaq);
        vh.delete = (ImageView) convertView.findViewById(R.id.delete);



        vh.pinglun = ((RelativeLayout) convertView.findViewById(R.id.pinglun));
        vh.comment = ((ImageView) convertView.findViewById(R.id.comment));
        vh.countly = ((TextView) convertView.findViewById(R.id.tvpingluna));

        vh.zhengti = (LinearLayout) convertView.findViewById(R.id.zhengti);
        vh.target = (LinearLayout) convertView.findViewById(R.id.target);
        vh.targetIdlx = (TextView) convertView.findViewById(R.id.targetIdlx);
        vh.targetIdname = (TextView) convertView.findViewById(R.id.targetIdname);

        vh.eventimg = (ImageView) convertView.findViewById(R.id.eventimg);
        vh.eventIdname = (TextView) convertView.findViewById(R.id.eventidname);
        vh.dynamic_event = (LinearLayout) convertView.findViewById(R.id.dynamic_event);

        // The tag is what getView and the binders read back on reuse.
        convertView.setTag(vh);
    }

    /**
     * Body and title are cleared first because setBody appends link fragments; without this a
     * recycled row would keep the previous body in front. Voice rows, having no case, and file
     * rows without files get no body.
     */
    private void setBodyByType(int type, ViewHolder vh, DynamicModel model) {
        vh.wenben.setText("");
        vh.titleheardyna.setText("");

        switch (type) {
            case TYPE_LINK:
                if ("en".equals(mEns)) {
                    vh.titleheardyna.setText("Share links：");
                    setBodyNosub(model.body, vh.wenben, vh.jixu_tv);
                } else {
                    vh.titleheardyna.setText("分享链接：");
                    setBodyNosub(model.body, vh.wenben, vh.jixu_tv);
                }

                break;
            case TYPE_VOTE:
                // 加载投票的正文
                if ("en".equals(mEns)) {
                    setBodyNosub(model.body, vh.wenben, vh.jixu_tv);
                } else {
                    setBodyNosub(model.body, vh.wenben, vh.jixu_tv);
                }
                break;
            case TYPE_RELATION:
                if ("en".equals(mEns)) {
                    setBodyNosub(model.body, vh.wenben, vh.jixu_tv);
                } else {
                    setBodyNosub(model.body, vh.wenben, vh.jixu_tv);
                }
                break;
            case TYPE_FILE:
                List<DynamicModel.FeedFile> files = model.feedFile;
                if (files != null && files.size() > 0) {
                    DynamicModel.FeedFile f = files.get(0);
                    // A null first file counts as an empty type, which isImageMima treats as not
                    // an image.
                    String fileType = f != null ? f.contentType : "";
                    if ("en".equals(mEns)) {
                        if (isImageMima(fileType)) {
                            vh.titleheardyna.setText("Share pictures:");
                            setBodyNosub(model.body, vh.wenben, vh.jixu_tv);
                        } else {
                            vh.titleheardyna.setText("Share files: ");
                            setBodyNosub(model.body, vh.wenben, vh.jixu_tv);
                        }
                    } else {
                        if (isImageMima(fileType)) {
                            vh.titleheardyna.setText("分享图片:");
                            setBodyNosub(model.body, vh.wenben, vh.jixu_tv);
                        } else {
                            vh.titleheardyna.setText("分享文件: ");
                            setBodyNosub(model.body, vh.wenben, vh.jixu_tv);
                        }
                    }
                }

                break;
            case TYPE_FOLLOW:
            case TYPE_EVENT:
                // 加载动态的正文
                if ("en".equals(mEns)) {
                    setBodyNosub(model.body, vh.wenben, vh.jixu_tv);
                } else {
                    setBodyNosub(model.body, vh.wenben, vh.jixu_tv);
                }
                break;
        }
        // 设置正文点击展开所有

        vh.wenben.setOnClickListener(new OnClickOpstion(model,
                OnClickOpstion.OPS_ALL));

    }

    private void setBodyNosub(String body, TextView wenben, TextView zhankai) {
        // 纯文本只用于判断长度，显示的仍是原始内容
        String text = "";
        // Length is measured on the HTML-stripped text but the raw HTML is passed on: 70 or more
        // plain characters get "..." appended, 69 leave the body as is, and null becomes empty.
        if (body != null) {
            text = Html.fromHtml(body).toString();
        } else {
            body = "";
        }

        setBody(text.length() >= 70 ? body + "..." : body, wenben, zhankai);

    }

    /**
     * Splits s at each <a ...>text</a>: the HTML before an anchor is appended rendered, and the
     * anchor becomes a clickable span; LinkMovementMethod lets those spans receive taps.
     */
    private void setBody(String s, TextView wenben, TextView zhankai) {
        wenben.setMovementMethod(LinkMovementMethod.getInstance());
        Pattern p = Pattern.compile("<a[^>]*>([^<]*)</a>");
        Matcher m = p.matcher(s);

        int count = 0;
        int index = 0;
        while (m.find()) {
            count++;
            int start = m.start();
            String group = m.group();
            // Text between the previous anchor and this one is appended before the span.
            wenben.append(Html.fromHtml(s.substring(index, start)));
            String userid = "";
            String username = "";
            try {
                // For <a href='p?x=1&userid=42'>Ann</a>, s1 is "&userid=42'>Ann</a>", so userid is
                // "42" (up to the first quote) and username "Ann" (between the first > and the
                // next <); a missing parameter makes substring throw and leads to the &id= path.
                String s1 = group.substring(group.indexOf("&userid="));
                userid = s1.substring(s1.indexOf("=") + 1, s1.indexOf("'"));
                username = s1.substring(s1.indexOf(">") + 1, s1.indexOf("<"));
            } catch (Exception e) {
                // 没有userid参数时改用id参数
                // With no "&id=", or no single quote after it, the anchor is shown as plain HTML.
                if (group.indexOf("&id=") < 0 || group.indexOf("'", group.indexOf("&id=")) < 0) {
                    wenben.append(Html.fromHtml(group));
                    index = m.end();
                    continue;
                }
                // Same extraction with &id=, reached only after the check above found the
                // parameter and a quote after it.
                String s1 = group.substring(group.indexOf("&id="));
                userid = s1.substring(s1.indexOf("=") + 1, s1.indexOf("'"));
                username = s1.substring(s1.indexOf(">") + 1, s1.indexOf("<"));
            }
            // The span covers the anchor's rendered text, so only the name is clickable and the
            // href itself is dropped.
            ChatterClickableSpan timeSpan = new ChatterClickableSpan(userid, username, mContext);
            SpannableString spannableString = new SpannableString(Html.fromHtml(group).toString());
            spannableString.setSpan(timeSpan, 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            wenben.append(spannableString);
            index = m.end();
        }
        // Without anchors the whole string is set at once and the expand hint shows when the
        // rendered text exceeds 60 characters, except in detail mode; with anchors the hint is
        // left untouched and only the tail after the last anchor is appended.
        if (count == 0) {
            wenben.setText(Html.fromHtml(s));

            if (wenben.length() > 60) {
                if(("true").equals(tag)){
                    zhankai.setVisibility(View.GONE);
                }else {
                    zhankai.setVisibility(View.VISIBLE);
                }
            } else {
                zhankai.setVisibility(View.GONE);
            }
        } else {
            if (index < s.length()) {
                wenben.append(Html.fromHtml(s.substring(index, s.length())));
            }
        }
    }

    /**
     * Exact, case-sensitive match on the listed extensions: "png" and "PNG" match, "JPEG" does
     * not; a null argument throws NullPointerException, so callers pass "" instead.
     */
    private boolean isImageMima(String s) {
        return s.equals("jpg") || s.equals("JPG") || s.equals("png") || s.equals("PNG") || s.equals("jpeg")
                || s.equals("bmp") || s.equals("gif");
    }

    /**
     * Span over a mentioned user's name; a click clears SaveTemporaryData.mSmart and opens
     * Myinformation with the parsed userId and name as extras.
     */
    public static class ChatterClickableSpan extends ClickableSpan {
        String iId;
        Context context;
        String name;

        public ChatterClickableSpan(String iId, String name, Context context) {
            this.iId = iId;
            this.context = context;
            this.name = name;
        }

        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(context, Myinformation.class);
            SaveTemporaryData.mSmart = "";
            intent.putExtra("userId", iId);
            intent.putExtra("name", name);
            context.startActivity(intent);
        }
    }

    /**
     * Reports the captured post through onClickUser; used on both avatar and name.
     */
    private class OnClickUserInfo implements View.OnClickListener {
        private DynamicModel t;

        public OnClickUserInfo(DynamicModel t) {
            this.t = t;
        }

        @Override
        public void onClick(View v) {
            if (DynamicAdapter.this.onItemListener != null) {
                DynamicAdapter.this.onItemListener.onClickUser(t);
            }
        }

    }

    /**
     * Routes a click to the callback chosen by ops, using the post captured when the row was
     * bound.
     */
    private class OnClickOpstion implements View.OnClickListener {
        public static final int OPS_FAVOURITE = 1;
        public static final int OPS_EVENT = 2;
        public static final int OPS_COMMIT = 3;
        public static final int OPS_RELATION = 4;
        public static final int OPS_ALL = 5;

        private DynamicModel t;
        private int ops;

        public OnClickOpstion(DynamicModel t, int ops) {
            this.t = t;
            this.ops = ops;
        }

        @Override
        public void onClick(View v) {
            if (DynamicAdapter.this.onItemListener == null) {
                return;
            }
            switch (ops) {
                case OPS_FAVOURITE:
                    DynamicAdapter.this.onItemListener.onClickCollect(t);
                    break;
                case OPS_EVENT:
                    DynamicAdapter.this.onItemListener.onClickEventOrTask(t);
                    break;
                case OPS_COMMIT:
                    DynamicAdapter.this.onItemListener.onClickComment(t);
                    break;
                case OPS_RELATION:
                    DynamicAdapter.this.onItemListener.onClickRelation(t);
                    break;
                case OPS_ALL:
                    Log.d("OPS_ALL", "进入body");
                    DynamicAdapter.this.onItemListener.onClickBody(t);
                    break;

            }

        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return (mData == null || mData.size() == 0) ? 0 : mData.size();
    }

    @Override
    public DynamicModel getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Exact matches map F, L, D, G, V and YY to the follow, link, file, relation, vote and
        // voice layouts; null or any other value falls back to follow.
        DynamicModel model = getItem(position);
        String feedType = model.feedType;

        if (TextUtils.equals(feedType, "F")) {
            return TYPE_FOLLOW;
        }
        if (TextUtils.equals(feedType, "L")) {
            return TYPE_LINK;
        }
        if (TextUtils.equals(feedType, "D")) {
            return TYPE_FILE;
        }
        if (TextUtils.equals(feedType, "G")) {
            return TYPE_RELATION;
        }
        if (TextUtils.equals(feedType, "V")) {
            return TYPE_VOTE;
        }
        if(TextUtils.equals(feedType, "YY")) {
            return TYPE_VOICE;
        }

        return TYPE_FOLLOW;
    }

    @Override
    public int getViewTypeCount() {
        return TYPECOUNT;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when rows are added or removed.
        return position;
    }

    public void setOnItemtListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    /**
     * Appends a page after the existing rows.
     */
    public void addData(List<DynamicModel> datas) {
        mData.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Clears the list now held, which after an earlier change call is the caller's own list, then
     * keeps the given one by reference; notifyDataSetInvalidated marks the old data invalid, while
     * changeData only reports a change.
     */
    public void changeDatax(List<DynamicModel> datas) {
        mData.clear();
        mData = datas;
        notifyDataSetInvalidated();
    }

    public void changeData(List<DynamicModel> datas) {
        mData.clear();
        mData = datas;
        notifyDataSetChanged();
    }

    /**
     * Implemented by the host; calls come from the row click handlers with the post as bound.
     */
    public interface OnItemListener {
        /**
         * 点击动态
         *
         * @param model
         */
        void onClickBody(DynamicModel model);

        /**
         * 点击链接
         *
         * @param model
         */
        void onClickLink(DynamicModel model);

        /**
         * 点击赞
         *
         * @param model
         */
        void onClickLike(DynamicModel model, View view);


        /**
         * 点击快捷评论
         *
         * @param model
         */
        void onClickComment(DynamicModel model);

        /**
         * 点击下载，位置，数据
         *
         * @param model
         */
        void onClickDownload(DynamicModel model, int position);

        /**
         * 点击投票，数据，选中的选项
         *
         * @param model
         */
        void onClickVote(DynamicModel model, String voteselect);

        /**
         * 点击收藏
         *
         * @param model
         */
        void onClickCollect(DynamicModel model);

        /**
         * 点击关联
         *
         * @param model
         */
        void onClickRelation(DynamicModel model);

        /**
         * 点击用户
         *
         * @param model
         */
        void onClickUser(DynamicModel model);

        /**
         * 点击发布人活动
         *
         * @param model
         */
        void onClickEventOrTask(DynamicModel model);

        /**
         * 点击删除
         *
         * @param model
         */
        void onClickDelete(DynamicModel model, int position);
    }

    /**
     * Position from the last vote click, or 0 after any notifyDataSetChanged.
     */
    public int getCurrentVoteOps() {
        return currentVoteOpts;
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * Every change notification, including those from favourite, like, refreshVote, addData,
     * changeData, clear and removeItem, resets currentVoteOpts to 0.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        currentVoteOpts = 0;
    }

    /**
     * Removes the first element equal to model, as List.remove(Object) does.
     */
    public void removeItem(DynamicModel model) {
        mData.remove(model);
        notifyDataSetChanged();
    }

    /**
     * 设置语音时长并处理播放点击
     */
    private void getVoice(final View convertView,final ViewHolder mViewHolder,final int position){
        // The row position stored on the red dot lets downLoadVoice tell whether this view still
        // shows the same row.
        mViewHolder.voicePoint.setTag(position);
        setVoiceTime(mViewHolder,position);
        // One shared flag decides the action for any voice row: a tap downloads and plays, the
        // next tap anywhere pauses VoiceMediaManager and restores the idle icon.
        mViewHolder.playerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBamr) {
                    String fileId = mData.get(position).fileId;
                    getCache(mViewHolder, convertView, fileId, position);
                    mBamr = false;
                } else {
                    VoiceMediaManager.pause();
                    mViewHolder.viewanim.setBackgroundResource(R.drawable.v_anim3);
                    mBamr = true;
                }


            }
        });
    }

    /**
     * Sizes the bubble and writes the duration label from yylength; a null length leaves both as
     * they were, and a non-numeric one makes BigDecimal throw NumberFormatException.
     */
    public void setVoiceTime(ViewHolder mViewHolder,int position){
        DynamicModel dynamicModel = mData.get(position);
        String len = dynamicModel.yylength;
        ViewGroup.LayoutParams ll = mViewHolder.playerLayout.getLayoutParams();
        if (len==null){
            return;
        } else {
            // Seconds are yylength cut to one decimal then rounded: "7.96" gives 7.9 and then 8.
            BigDecimal b = new BigDecimal(dynamicModel.yylength);
            BigDecimal f = b.setScale(1,BigDecimal.ROUND_DOWN);
            int seconds= (int) Math.round(f.doubleValue());
            // Over 60 s takes the maximum, up to 3 s the minimum plus 70, otherwise min + 70 +
            // (max − 120) / 60 × seconds; with 756 and 162 a 30-second clip is 232 + 318 = 550
            // pixels.
            if (seconds>60){
                ll.width = mMaxItemWith;
            }else if(seconds<=3){
                ll.width = mMinItemWith+70;
            }else{
                ll.width = (int) (mMinItemWith+70 +((mMaxItemWith-120)/60.0f)*seconds);
            }
            mViewHolder.playerLayout.setLayoutParams(ll);
            // Minutes and seconds are written with two digits each: 7 s reads 00' 07'' and 75 s
            // reads 01' 15.
            if(seconds < 60){
                if(seconds < 10){
                    mViewHolder.timeLength.setText("00"+"'"+" "+"0"+ String.valueOf(seconds)+"''");
                }else{
                    mViewHolder.timeLength.setText("00"+"'"+" "+String.valueOf(seconds) );
                }

            }else{
                int miniite = seconds/60;
                int miniite_sec = seconds%60;
                if(miniite < 10){
                    if(miniite_sec < 10){
                        mViewHolder.timeLength.setText("0"+ String.valueOf(miniite)+"'"+" "+"0"+miniite_sec+"''");
                    }else{
                        mViewHolder.timeLength.setText("0"+ String.valueOf(miniite)+"'"+" "+miniite_sec);
                    }
                }else{
                    if(miniite_sec < 10){
                        mViewHolder.timeLength.setText(String.valueOf(miniite)+"'"+" "+"0"+miniite_sec+"''");
                    }else{
                        mViewHolder.timeLength.setText(String.valueOf(miniite)+"'"+" "+miniite_sec+"''");
                    }
                }
            }

        }
    }

    /**
     * Posts binding, serviceName downloadYY and the id to the interface URL; the request is
     * asynchronous, so the dot below is hidden right after sending, not on success. Success hands
     * the body to parseVoiceJson, failure shows a toast.
     */
    public void downLoadVoice(final ViewHolder mvh,final View convertView,final String voiceId,final int position){
        com.lidroid.xutils.HttpUtils httpUtils = new com.lidroid.xutils.HttpUtils();
        com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
        params.addBodyParameter("binding",RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName","downloadYY");
        params.addBodyParameter("id",voiceId);
        Log.d("-------------------------","点击下载语音 url ==   "+ UrlManager.getInterfaceUrl()+"?binding=***&serviceName=downloadYY&id=" +voiceId);
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(),params,new com.lidroid.xutils.http.callback.RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                Log.d("-------------------------","下载语音失败Failure。。。"+ s);
                Toast.makeText(mContext,"下载语音失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(com.lidroid.xutils.http.ResponseInfo<String> responseInfo) {
                String data = responseInfo.result;
                Log.d("-------------------------","下载语音成功Success_down_voice:     "+data);
                parseVoiceJson(convertView,data,mvh);
            }
        });
        // Hides the dot only if the view still belongs to the clicked position, since getVoice
        // retags recycled views.
        if((int)mvh.voicePoint.getTag()==position){
            mvh.voicePoint.setVisibility(View.INVISIBLE);
       }
    }

    /**
     * Expects a data object holding YYData, id, YYType and YYTimeLength; a missing key throws
     * JSONException, which is printed, and nothing plays.
     */
    public void parseVoiceJson(View convertView,String data,ViewHolder mvh){
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONObject json_voice = jsonObject.getJSONObject("data");
            mVoiceData = json_voice.getString("YYData");
            mVoiceName = json_voice.getString("id");
            mVoiceType = json_voice.getString("YYType");
            mVoiceTime = json_voice.getString("YYTimeLength");

            parseForAmr(convertView,mVoiceData,mVoiceName,mvh);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Targets <external storage>/aaaaaa/<id>.caf, creating the folder when absent; the
     * canonical-path check rejects an id that resolves outside it, such as one holding ../, and
     * that or any later decode, write or play failure is only logged.
     */
    public void parseForAmr(View convertView,String data,String name,ViewHolder mvh){
        File file = new File(Environment.getExternalStorageDirectory()+"/aaaaaa");
        if (!file.exists()) {
            file.mkdirs();
        }
        File file1 = new File(file,name+".caf");
        try {
            if (!file1.getCanonicalPath().startsWith(file.getCanonicalPath() + File.separator)) {
                throw new IOException("Invalid voice file name: " + name);
            }
            decoderBase64File(convertView,data,file1,name,mvh);
        }catch (Exception e){
            Log.d("woaini",e.getMessage()+ "::");
            e.printStackTrace();
        }
    }

    /**
     * Decodes the whole base64 string into memory and writes it out before playing; exceptions go
     * up to parseForAmr.
     */
    public void decoderBase64File(View convertView,String base64Code,File file, String name,ViewHolder mvh)throws Exception{

        byte[] buffer = new BASE64Decoder().decodeBuffer(base64Code);
        FileOutputStream out = new FileOutputStream(file);
        out.write(buffer);
        out.close();
        playerVoice(convertView,name,mvh,buffer);
    }

    /**
     * Starts the animation and records the path under mId, then plays caf as raw bytes through
     * AudioTrack and any other type from the file through VoiceMediaManager, whose completion
     * resets mBamr and the icon.
     */
    public void playerVoice(View convertView,String name, final ViewHolder mVh,byte[] mbyte){
        setAnim(mVh);
        String mdir = Environment.getExternalStorageDirectory() + "/aaaaaa/" +name+".caf";
        Log.d("woaini    ",mdir);
        setDir(mdir);

        if ("caf".equals(mVoiceType)) {
            playSound(mbyte);
        } else {
            VoiceMediaManager.playSound(mdir, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mBamr = true;
                    mVh.viewanim.setBackgroundResource(R.drawable.v_anim3);
                }
            });
        }
    }

    /**
     * Stores dir in the data preferences under mId; commit writes synchronously.
     */
    public void setDir(String dir){
        SharedPreferences sp = mContext.getSharedPreferences("data", mContext.MODE_PRIVATE);
        SharedPreferences.Editor et =sp.edit();
        et.putString(mId,dir);
        et.commit();
    }

    /**
     * Looks up mId in the data preferences, then downloads the voice by its file id.
     */
    public void getCache(ViewHolder vh,View convertView,String voiceId,int position){
        SharedPreferences sp = mContext.getSharedPreferences("data", mContext.MODE_PRIVATE);
        sp.getString(mId,"");
        downLoadVoice(vh,convertView,voiceId,position);
    }

    /**
     * Plays an existing file through VoiceMediaManager; completion sets mBamr back to true and
     * restores the idle icon.
     */
    public void setCacheVoice(String dir,final ViewHolder mViewHolder){

        VoiceMediaManager.playSound(dir, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mBamr = true;
                mViewHolder.viewanim.setBackgroundResource(R.drawable.v_anim3);
            }
        });
    }

    /**
     * The voice_play background must be an AnimationDrawable for the cast; it is replaced by
     * v_anim3 on pause or on a VoiceMediaManager completion.
     */
    public void setAnim(ViewHolder mViewHolder){
        mViewHolder.viewanim.setBackgroundResource(R.drawable.voice_play);
        AnimationDrawable animationDrawable = (AnimationDrawable) mViewHolder.viewanim.getBackground();
        animationDrawable.start();
    }

    /**
     * Raw playback format is 8000 Hz, stereo, 16-bit PCM, so the decoded bytes must already be in
     * this form.
     */
    private static final int frequency = 8000;
    private static final int channelConfiguration = AudioFormat.CHANNEL_OUT_STEREO;
    private static final int encodingBitrate = AudioFormat.ENCODING_PCM_16BIT;
    private void playSound(final byte[] mybytearray){
        // Chunk size is the platform minimum buffer for this format; with 10,000 bytes and a
        // 4,096-byte buffer, writes start at 0, 4,096 and 8,192.
        final int bufsize = AudioTrack.getMinBufferSize(frequency, channelConfiguration, encodingBitrate);

        mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, frequency, channelConfiguration,
                        encodingBitrate, bufsize, AudioTrack.MODE_STREAM);
        final AudioTrack track = mAudioTrack;

        // Data is written in blocks of the minimum buffer size on a thread of its own, as each
        // write blocks until the track has taken it. Any exception ends the loop, and the track is
        // released either way.
        track.play();
        new Thread(new Runnable() {
            @Override
            public void run() {
                int i = 0;
                try {
                    while (true) {
                        // Stops once the next chunk would start at or past the end of the array.
                        if (!(i * bufsize < mybytearray.length)) break;
                        track.write(mybytearray, i * bufsize, bufsize);
                        i++;
                    }
                } catch(Exception e) {
                }
                track.release();
            }
        }).start();
    }

    /**
     * Decodes and plays through AudioTrack without writing a file; decode errors are printed.
     */
    public void parseForCaf(View convertView,String data,String name,ViewHolder mvh){

        try {
            byte[] buffer = new BASE64Decoder().decodeBuffer(data);
            playSound(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, so the view takes its natural size.
     */
    public void getHeight(View view) {
        view.measure(0, 0);
        view.getMeasuredHeight();
    }




    /**
     * Holds one row's views so lookups run only when a layout is inflated; BindViewCommon fills
     * the shared fields and each BindViewFor method those of its own type.
     */
    private static class ViewHolder{
        ImageView icon;//头像
        TextView nicheng;//昵称
        TextView time;//时间
        TextView wenben;//正文
        TextView jixu_tv;

        int distanceFromTop;

        TextView lianjiename;//链接名称
        LinearLayout linkContainer;//链接区域
        LinearLayout abcapoll;//投票选项容器
        TextView counttp;//总票数
        Button btnEditVote;
        Button btnSeeVote;//查看结果/更改投票
        Button refreshvote;//刷新投票
        Button bttoupiao;//投票
        GridViewForListView gv;//图片


        private RelativeLayout lianjieurl;
        private LinearLayout abouttoupiao;
        private ImageView image;
        private TextView elow_address;
        private RelativeLayout aboutaddress;
        private LinearLayout caonilaopo;
        private ImageView lianjieimg;
        private TextView mydownload;
        private ImageView targetimg;
        private LinearLayout event; //事件




        RelativeLayout aboutpic;//文件图片
        RelativeLayout downloadpic;
        TextView downwenjian;//文件名字
        ImageView download;//文件的图标
        TextView address;//地址

        TextView timeLine;

        /**
         * Voice views; voicePoint's tag holds the row position set in getVoice.
         */
        LinearLayout playerLayout;//整个布局
        TextView timeLength;//时长
        View voicePoint;//播放红点
        View viewanim;//播放动画

        TextView titleheardyna;//title-标题

        RelativeLayout shoucang;//
        ImageView favourite;//动态收藏

        RelativeLayout xihuan;
        ImageView praised;//点赞
        TextView countxh;//点赞人数

        RelativeLayout shanchuaa;//
        ImageView delete;

        RelativeLayout pinglun;//快捷评论区域
        ImageView comment;//快捷评论
        TextView countly;//评论数

        LinearLayout zhengti;//动态整体点击

        LinearLayout target;//关联部分
        TextView targetIdname;//关联名字
        TextView targetIdlx;//关联类型

        ImageView eventimg;//活动还是签到
        TextView eventIdname;
        LinearLayout dynamic_event;



    }
}
