/*
 * Activity screen for composing and posting a timeline entry as plain text, photos, a link or a
 * vote. Toolbar clicks and gallery or camera results set mDynamicType, and refreshLayout shows the
 * matching container. On send, refreshType derives the type again from which container is visible.
 * One of four send methods then builds the matching AddMicroPost object, adding the last location
 * fix unless dwflag is set, and a target from relevantId or the chosen group. Text, link and vote
 * posts go through onSend to DynamicControl.sendCommonDynamic with a key, and photos go through
 * sendPhotoDynamic. The outcome comes back as a SendDynamicEvent on EventEngine, which the
 * activity joins in init and leaves in onDestroy.
 */
package com.zentario.mobile.view.dynamic;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.zentario.cloudframe.bus.DynamicEventList;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.util.PackageUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.AddmicroPostGridviewAdapter;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.entity.addmicropost.AddMicroPostDMany;
import com.zentario.mobile.entity.addmicropost.AddMicroPostF;
import com.zentario.mobile.entity.addmicropost.AddMicroPostL;
import com.zentario.mobile.entity.addmicropost.AddMicroPostV;
import com.zentario.mobile.entity.addmicropost.Option;
import com.zentario.mobile.event.refresh.RefreshDynamicListEvent;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.DynamicControl;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.activity.AtContaxtActivity;
import com.zentario.mobile.view.activity.BindActivity;
import com.zentario.mobile.view.activity.GroupActivity;
import com.zentario.mobile.view.activity.SelectPhotoActivity;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.wel.WelcomeActivity;
import com.zentario.mobile.weight.GridViewForListView;
import com.litesuits.android.log.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class SendTimeLineActivity_ extends BaseActivity implements View.OnClickListener, IEventLife {
    /**
     * These fields are filled by the generated ViewBinder from the layout returned by getLayoutId.
     * They stay package-visible because that binder assigns them directly.
     */
    @Bind(R.id.title)
    TextView tvUserName;
    @Bind(R.id.tv1)
    TextView tvAddress;
    @Bind(R.id.dynamic_content)
    EditText etDynamicContent;
    @Bind(R.id.quanxian)
    TextView quanxian;

    @Bind(R.id.dingwei)
    RelativeLayout dingwei;
    @Bind(R.id.gridview1)
    GridViewForListView containerGridViewPhoto;

    @Bind(R.id.newlinked)
    TableLayout containerLink;
    @Bind(R.id.linkedurl)
    EditText etLinkUrl;
    @Bind(R.id.ms)
    EditText etLinkUrlDesc;

    @Bind(R.id.toupiao)
    LinearLayout containerVote;
    @Bind(R.id.addView)
    Button voteAddOps;
    @Bind(R.id.buju)
    LinearLayout voteOptionLayout;
    @Bind(R.id.kongbai)
    TextView kongbai;
    @Bind(R.id.oneedittext1)
    EditText oneedittext1;
    @Bind(R.id.oneedittext2)
    EditText oneedittext2;
    @Bind(R.id.huoqu)
    Button huoqu;

    /**
     * Replaced by a new instance whenever setPhotos or handler2 rebuilds the grid, so listeners
     * must be attached again through setAdapterListener each time.
     */
    private AddmicroPostGridviewAdapter adapter;
    /**
     * Request codes for startActivityForResult; onActivityResult dispatches on them, so each must
     * stay distinct.
     */
    private static final int SELECT_PHOTO = 5000;
    private static final int TAKE_PHOTO = 5001;
    private static final int ADDMICROPOST_ACTIVITY_AT = 7001;
    private static final int INTENT_QX = 7007;
    /**
     * File name of the pending camera shot. clickCamera sets it, and onActivityResult rebuilds the
     * full path from it, so it must survive until the camera returns.
     */
    private String imagename;
    public static final String KEY_PHOTO_PATH = "photo_path";
    private Uri photoUri;
    private BDLocation lastDBLocation;
    /**
     * The language is read once when the activity is constructed. Every "en" check below compares
     * against this value, and any other value selects the Chinese strings.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    private enum DynamicType {
        COMMON,
        PHOTO,
        LINK,
        VOTE
    }

    /**
     * The current post kind. Clicks and results change it, but clickSend overwrites it through
     * refreshType before choosing a send method.
     */
    private DynamicType mDynamicType = DynamicType.COMMON;
    /**
     * Selected images shared with the grid adapter. setPhotos and the camera path cap it at nine
     * entries.
     */
    private List<AddImageInfo> imageArray = new ArrayList<AddImageInfo>();
    /**
     * When true, the location is left off the post and the address label shows the insert-location
     * prompt. clickLocation toggles it.
     */
    private boolean dwflag = false;
    /**
     * Extra vote option rows added beyond the two fixed edit texts. Each row's option text is read
     * from its R.id.xged child at send time.
     */
    private ArrayList<View> editViews = new ArrayList<View>();
    /**
     * Overwritten in setupView with the "relevantId" intent extra, which may be null. A null value
     * means no record target is set.
     */
    private String relevantId = "";
    private String group_name;
    private String group_id;
    public static String picPath;

    private DynamicControl dynamicControl = new DynamicControl();

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // If the app's package is not reported as running, the screen hands off to
        // WelcomeActivity. finish() does not return, so the registration and setup below still run
        // in that case.
        if (!PackageUtils.isRunning(mContext, mContext.getPackageName())) {
            AppContext.isFenXiang = true;
            Intent intent = new Intent(mContext, WelcomeActivity.class);
            startActivity(intent);
            finish();
        }

        // Registration comes first so a SendDynamicEvent can reach onEventMainThread. initLocation
        // comes after setupView because the location listener writes into tvAddress.
        register();
        setupView();
        initLocation();
    }

    private void setupView() {
        relevantId = getIntent().getStringExtra("relevantId");
        tvUserName.setText(UserManager.getManager().getUser().userName);
        tvAddress.setText("正在定位......");

        // The adapter shares the same imageArray list, so changes to the list show up after the
        // adapter is notified.
        adapter = new AddmicroPostGridviewAdapter(SendTimeLineActivity_.this, imageArray);
        containerGridViewPhoto.setAdapter(adapter);
        setAdapterListener();
    }

    private void initLocation() {
        // The listener is registered before the request so the first fix is not missed. It is
        // removed in onDestroy.
        LocationManager.getInstance().registerListener(mListener);
        LocationManager.getInstance().requestLocal();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_sendtimeling_;
    }

    /**
     * Decides the post kind in a fixed priority: a visible photo grid with at least one image,
     * then a visible vote area, then a visible link area, else plain text. For example, a visible
     * grid with zero images and hidden vote and link areas gives COMMON.
     */
    private void refreshType() {
        if (containerGridViewPhoto.getVisibility() == View.VISIBLE && imageArray.size() > 0) {
            mDynamicType = DynamicType.PHOTO;
        } else if (containerVote.getVisibility() == View.VISIBLE) {
            mDynamicType = DynamicType.VOTE;
        } else if (containerLink.getVisibility() == View.VISIBLE) {
            mDynamicType = DynamicType.LINK;
        } else {
            mDynamicType = DynamicType.COMMON;
        }
    }

    private void sendVoteDynamic() {
        AddMicroPostV content = new AddMicroPostV();
        // The same location and target block appears in all four send methods. Coordinates and
        // address come from the last successful fix, and they are skipped when dwflag is true or
        // no fix has arrived yet.
        if (!dwflag) {
            if (null != lastDBLocation) {
                content.setLatitude(lastDBLocation.getLatitude());
                content.setLongitude(lastDBLocation.getLongitude());
                content.setAddress(LocationManager.getDetailAddr(lastDBLocation, false));
            }
        }
        if (relevantId != null) {
            content.setTargetType("record");
            content.setTargetId(relevantId);
        }
        // A non-empty group_id overrides the record target set just above. For example, relevantId
        // "r1" with group "g2" chosen gives target type group and id g2.
        if (group_id != null && !group_id.equals("")) {
            content.setTargetType("group");
            content.setTargetId(group_id);
        }

        List<Option> optionsList = new ArrayList<Option>();
        String firstOption = oneedittext1.getText().toString().trim();
        String secondOption = oneedittext2.getText().toString().trim();
        String dynContent = etDynamicContent.getText().toString().trim();

        // Validation returns before onSend, so no waiting dialog is shown and nothing is sent when
        // the topic or either of the first two options is blank.
        if (StringUtils.isBlank(dynContent)) {
            Tools.showInfo(this, "请填写投票主题");
            return;
        }

        if (StringUtils.isBlank(firstOption) || StringUtils.isBlank(secondOption)) {
            Tools.showInfo(this, "请至少填写2个选项");
            return;
        }

        Option option1 = new Option();
        option1.setOption(firstOption);
        Option option2 = new Option();
        option2.setOption(secondOption);
        optionsList.add(option1);
        optionsList.add(option2);

        // Blank extra rows are skipped rather than rejected. With two fixed options and at most
        // eight extra rows, a vote carries at most ten options.
        if (editViews.size() > 0) {
            for (int i = 0; i < editViews.size(); i++) {
                View child = editViews.get(i);
                EditText optionEdit = (EditText) child.findViewById(R.id.xged);
                String optionText = optionEdit.getText().toString().trim();
                if (!Tools.isNull(optionText)) {
                    Option o = new Option();
                    o.setOption(optionText);
                    optionsList.add(o);
                }

            }
        }
        content.setBody(dynContent);
        // The options travel as a JSON string inside the post object, not as a nested list.
        content.setPollOptions(Json.toJson((Object) optionsList));

        onSend(content, "addMicroPostV");
    }

    private void sendLinkDynamic() {
        AddMicroPostL content = new AddMicroPostL();


        if (!dwflag) {

            if (null != lastDBLocation) {
                content.setLatitude(lastDBLocation.getLatitude());
                content.setLongitude(lastDBLocation.getLongitude());
                content.setAddress(LocationManager.getDetailAddr(lastDBLocation, false));
            }
        }

        if (relevantId != null) {
            content.setTargetType("record");
            content.setTargetId(relevantId);
        }
        if (group_id != null && !group_id.equals("")) {
            content.setTargetType("group");
            content.setTargetId(group_id);
        }

        String body = etDynamicContent.getText().toString().trim();

        content.setBody(body);

        String linkName = etLinkUrlDesc.getText().toString().trim();
        String linkUrl = etLinkUrl.getText().toString().trim();
        if (StringUtils.isBlank(linkUrl)) {
            Tools.showInfo(this, "请输入网址");
            return;
        }
        if (linkUrl.length() < 8) {
            Tools.showInfo(mContext, "网址写法不合格");
            return;
        } else {
            String str = linkUrl.substring(0, 7);
            if (str.equals("http://") || linkUrl.startsWith("https://")) {
                content.setLinkValue(linkUrl);
            } else {
                content.setLinkValue("http://" + linkUrl);
            }
        }

        content.setLinkName(linkName);
        onSend(content, "addMicroPostL");
    }

    private void sendPhotoDynamic() {
        AddMicroPostDMany content = new AddMicroPostDMany();


        if (!dwflag) {
            if (null != lastDBLocation) {
                content.setLatitude(lastDBLocation.getLatitude());
                content.setLongitude(lastDBLocation.getLongitude());
                content.setAddress(LocationManager.getDetailAddr(lastDBLocation, false));
                Log.d("location", content.latitude + "::" + content.longitude + "::" + content.address);
            }
        }
        if (relevantId != null) {
            content.setTargetType("record");
            content.setTargetId(relevantId);
            Log.d("location", "TargetId:" + content.targetId);
        }
        if (group_id != null && !group_id.equals("")) {
            content.setTargetType("group");
            content.setTargetId(group_id);
            Log.d("location", "group_id:" + content.targetId);
        }
        String body = etDynamicContent.getText().toString().trim();
        content.setBody(body);

        // No text check is made here: refreshType only picks PHOTO when imageArray is non-empty,
        // which also keeps get(0) below in range.
        if ("en".equals(mEns)){
            showWainting("Uploading pictures...");
        }else {
        showWainting("正在上传图片...");}
        Log.d("location", "body::" + content.body);
        Log.d("imageinfo", "image::" + imageArray.get(0).getImagePath());
        // This does not go through onSend; the upload call gets the whole image list along with
        // the post object.
        dynamicControl.sendPhotoDynamic(imageArray, content);

    }

    private void sendCommonDynamic() {

        AddMicroPostF content = new AddMicroPostF();

        if (!dwflag) {
            if (null != lastDBLocation) {
                content.setLatitude(lastDBLocation.getLatitude());
                content.setLongitude(lastDBLocation.getLongitude());
                content.setAddress(LocationManager.getDetailAddr(lastDBLocation, false));
            }
        }
        if (relevantId != null) {
            content.setTargetType("record");
            content.setTargetId(relevantId);
        }
        if (group_id != null && !group_id.equals("")) {
            content.setTargetType("group");
            content.setTargetId(group_id);
        }

        String body = etDynamicContent.getText().toString().trim();
        // A plain post needs non-blank text, while a photo or link post may have an empty body.
        if (StringUtils.isBlank(body)) {
            Tools.showInfo(mContext, "请输入帖子内容");
            return;
        }
        content.setBody(body);
        onSend(content, "addMicroPostF");
    }

    @OnClick(R.id.send)
    public void clickSend() {
        // The type is derived again from what is visible, so a mode switched on earlier but now
        // hidden is not used.
        refreshType();


        if (mDynamicType == DynamicType.COMMON) {

            sendCommonDynamic();
        } else if (mDynamicType == DynamicType.PHOTO) {

            sendPhotoDynamic();
        } else if (mDynamicType == DynamicType.LINK) {

            sendLinkDynamic();
        } else if (mDynamicType == DynamicType.VOTE) {

            sendVoteDynamic();
        }
    }

    private void onSend(Object content, String key) {

        // The waiting dialog stays up until onEventMainThread dismisses it when the result event
        // arrives.
        showWainting("正在发布微贴...");
        dynamicControl.sendCommonDynamic(content, key);

    }

    private void setAdapterListener() {

        // Any touch on the grid leaves delete mode. Returning true consumes the touch, so the
        // grid's own touch handling does not see it.
        containerGridViewPhoto.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                adapter.setDeleteModel(false);
                return true;
            }
        });

        //添加图片
        adapter.setOnAddImageListener(new AddmicroPostGridviewAdapter.OnAddImageListener() {

            @Override
            public void add() {
                // The current image count is stored in AppContext before the picker opens, so the
                // picker can see how many images are already chosen.
                AppContext.isSelectedNum = imageArray.size();
                Intent intent = new Intent(mContext, SelectPhotoActivity.class);
                startActivityForResult(intent, SELECT_PHOTO);
            }
        });


        adapter.setOndeleteListener(new AddmicroPostGridviewAdapter.OndeleteListener() {  //删除选中的图片

            @Override
            public void delete(int imgpos) {
                // Removing the last image switches delete mode off instead of only refreshing the
                // grid.
                imageArray.remove(imgpos);
                if (imageArray.size() == 0) {
                    adapter.setDeleteModel(false);
                } else {
                    adapter.notifyDataSetChanged();
                }

            }
        });

        adapter.setOnShowImageListener(new AddmicroPostGridviewAdapter.OnShowImageListener() {

            @Override
            public void show(int imgpos) {
                File file = new File(imageArray.get(imgpos).getImagePath());
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse("file://" + file.getPath()), "image/*");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_del:
                // Each delete button carries its own option row as its tag, set in
                // clickVoteAddOps, so the row can be found without searching.
                View view = (View) v.getTag();
                removeView(view);
                break;
        }
    }

    @OnClick(R.id.huoqu)
    public void clickHuoQu() {
        // Only prints each extra option's current text to standard output; it changes no state.
        for (int i = 0; i < editViews.size(); i++) {
            View child = editViews.get(i);
            EditText optionEdit = (EditText) child.findViewById(R.id.xged);
            System.out.println(optionEdit.getText());
        }
    }

    @OnClick(R.id.addView)
    public void clickVoteAddOps() {

        // Outside vote mode the click only redraws the layout for the current type, and no row is
        // added.
        if (mDynamicType != DynamicType.VOTE) {
            refreshLayout();
            return;
        }
        // Up to eight extra rows are allowed; the ninth attempt shows the limit message instead.
        // Rows are inflated without a parent and then added with wrap-content parameters.
        if (editViews.size() < 8) {
            LayoutInflater inflater = LayoutInflater.from(getBaseContext());
            View view = inflater.inflate(R.layout.toupiao_item, null);
            Button del = (Button) view.findViewById(R.id.bt_del);
            EditText xgedittext = (EditText) view.findViewById(R.id.xged);
            del.setTag(view);
            del.setOnClickListener(this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            voteOptionLayout.addView(view, layoutParams);
            editViews.add(view);
        } else {
            Tools.showInfo(mContext, "亲~ 最多可有10个投票选项");
        }
    }


    @OnClick(R.id.quanxian)
    public void clickLimit() {

        Intent intent = new Intent(this, GroupActivity.class);
        // The current label text is passed to GroupActivity. Its result comes back under INTENT_QX
        // with "groupname" and "groupid".
        intent.putExtra("quanxian", quanxian.getText().toString());
        startActivityForResult(intent, INTENT_QX);
    }

    @OnClick(R.id.tv1)
    public void clickLocation() {
        // Turning location back on shows the last fix's address, or the locating text if no fix
        // has arrived. Turning it off shows the insert-location prompt.
        if (dwflag) {
            if ("en".equals(mEns)){
                tvAddress.setText(null == lastDBLocation ? "Is positioning..." : LocationManager.getDetailAddr(lastDBLocation, false));
            }else {
            tvAddress.setText(null == lastDBLocation ? "正在定位..." : LocationManager.getDetailAddr(lastDBLocation, false));}
            dwflag = false;
        } else {
            if ("en".equals(mEns)){
                tvAddress.setText("Insert position");
            }else {
            tvAddress.setText("插入位置");}
            dwflag = true;
        }
    }

    @OnClick(R.id.tianjia)
    public void clickVote() {

        // Acts as a toggle: tapping while the vote area is visible goes back to plain text.
        // clickLink below works the same way for the link area.
        mDynamicType = (containerVote.getVisibility() == View.VISIBLE) ? DynamicType.COMMON : DynamicType.VOTE;
        refreshLayout();
    }

    @OnClick(R.id.xiaolian)
    public void clickLink() {

        mDynamicType = (containerLink.getVisibility() == View.VISIBLE) ? DynamicType.COMMON : DynamicType.LINK;
        refreshLayout();
    }

    @OnClick(R.id.wenjian)
    public void clickGallery() {
        startActivityForResult(new Intent(mContext, SelectPhotoActivity.class), SELECT_PHOTO);
    }

    private void refreshLayout() {
        // Everything is hidden first so that only the container for the current type is shown
        // again. kongbai is hidden here and never shown again in this method.
        containerLink.setVisibility(View.GONE);
        kongbai.setVisibility(View.GONE);
        containerVote.setVisibility(View.GONE);
        containerGridViewPhoto.setVisibility(View.GONE);
        if (mDynamicType == DynamicType.PHOTO) {

            containerGridViewPhoto.setVisibility(View.VISIBLE);
            dingwei.setVisibility(View.VISIBLE);
        } else {
            // Any type other than PHOTO drops the chosen images, so switching to link or vote
            // discards them.
            imageArray.clear();
            if (mDynamicType == DynamicType.LINK) {
                containerLink.setVisibility(View.VISIBLE);
                dingwei.setVisibility(View.VISIBLE);
            } else if (mDynamicType == DynamicType.VOTE) {
                containerVote.setVisibility(View.VISIBLE);
                dingwei.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick(R.id.paizhao)
    public void clickCamera() {
        // The camera only runs when external storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断sd卡是否插入
            // This directory string must match the one in onActivityResult, which rebuilds the
            // photo path from it and imagename.
            File pathFile = new File(Environment.getExternalStorageDirectory() + "/SampleApp/photo/");
            if (!pathFile.exists()) {
                pathFile.mkdirs();
            }
            long time = System.currentTimeMillis();
            imagename = Tools.getTimeName(time);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uri = Uri.fromFile(new File(pathFile, imagename));
            // EXTRA_OUTPUT asks the camera app to write the shot to the given file instead of
            // returning a thumbnail.
            intent.putExtra("orientation", 0);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, TAKE_PHOTO);
        } else {
            Tools.showInfo(this, "请插入SD卡");
        }
    }

    private void removeView(View view) {

        voteOptionLayout.removeView(view);
        // The row is removed from both the layout and editViews so that sendVoteDynamic no longer
        // reads its text.
        editViews.remove(view);
    }

    @OnClick(R.id.back)
    public void onClickBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results return here, before refreshLayout runs.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == SELECT_PHOTO) {
            mDynamicType = DynamicType.PHOTO;
            setPhotos();
        } else if (requestCode == TAKE_PHOTO) {
            mDynamicType = DynamicType.PHOTO;
            // A camera shot is refused once nine images are already chosen; nine plus one gives
            // ten, which is over the limit.
            if (imageArray.size() + 1 > 9) {
                Tools.showInfo(mContext, "最多添加9张图片");
            } else {
                File file = new File(Environment.getExternalStorageDirectory() + "/SampleApp/photo/" + imagename);
                try {
                    // The shot is inserted into the media store, and its path is then read back
                    // through the returned content URI.
                    String desc = MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), null, null);
                    Uri uri = Uri.parse(desc);
                    String imagePath = getAbsoluteImagePath(uri);
                    AddImageInfo addImageInfo = new AddImageInfo();
                    addImageInfo.setImagePath(imagePath);
                    imageArray.add(addImageInfo);
                    setPhotos();
                } catch (FileNotFoundException e) {
                    Tools.handle(e);
                }
            }
        } else if (requestCode == ADDMICROPOST_ACTIVITY_AT) {//返回@ 姓名并添加到content中
            String teeName = data.getStringExtra("name");
            // The returned names are comma-separated, and empty pieces are skipped. For example
            // "Ann,,Bo" appends " @[Ann] " and " @[Bo] " to the text.
            String[] arrayName = teeName.split(",");
            int length = arrayName.length;
            for (int i = 0; i < length; i++) {
                if (!arrayName[i].equals("")) {
                    etDynamicContent.append(" @[" + arrayName[i] + "] ");
                }
            }

        } else if (requestCode == INTENT_QX) {
            group_name = data.getStringExtra("groupname");
            quanxian.setText(group_name);
            group_id = data.getStringExtra("groupid");

        }
        // This runs for every successful result. For the @ and group results mDynamicType is
        // unchanged, so it redraws the current mode.
        refreshLayout();
    }

    private void setPhotos() {
        // The picker's choices are read from the shared AppContext list, which is cleared below
        // once it has been used.
        List<String> imagePaths = AppContext.selectPhotos;

        // The check counts duplicates too, and it rejects the whole batch. For example, seven
        // chosen plus three selected gives ten, so none are added and the shared list is emptied.
        if (imageArray.size() + imagePaths.size() > 9) {
            imagePaths.clear();
            Tools.showInfo(mContext, "最多添加9张图片");
            return;
        }

        for (String path : imagePaths) {
            boolean exists = false;
            for (AddImageInfo info : imageArray) {
                // A path already in imageArray is skipped, so choosing the same picture again does
                // not add a second entry.
                if (path != null && path.equals(info.getImagePath())) {
                    exists = true;
                    break;
                }
            }
            if (exists) {
                continue;
            }
            AddImageInfo addImageInfo = new AddImageInfo();
            addImageInfo.setImagePath(path);
            imageArray.add(addImageInfo);
        }
        // A fresh adapter is created instead of notifying the old one, so the listeners must be
        // set again right after.
        adapter = new AddmicroPostGridviewAdapter(mContext, imageArray);
        containerGridViewPhoto.setAdapter(adapter);
        setAdapterListener();
        imagePaths.clear();
    }


    /**
     * Adds a photo shared into the app. It comes from this Intent's EXTRA_STREAM or, when the
     * Intent has no extras, from AppContext.isBundle. This runs on every onResume; each source is
     * cleared once read, so a shared photo is taken only once.
     */
    private void shareImage() {
        // The extras path handles a share that opened this activity directly; the else branch uses
        // a bundle stored in AppContext.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Uri imageUri = (Uri) bundle.getParcelable(Intent.EXTRA_STREAM);
            String imagePath = getAbsoluteImagePath(imageUri);
            AddImageInfo addImageInfo = new AddImageInfo();
            addImageInfo.setImagePath(imagePath);
            // After the loop, AppContext.isFenXiang is false only if the shared path matches an
            // image already in the list, so a duplicate share is not added twice.
            if (imageArray.size() == 0) {
                AppContext.isFenXiang = true;
            } else {
                for (int i = 0; i < imageArray.size(); i++) {
                    if (imagePath.equals(imageArray.get(i).getImagePath())) {
                        AppContext.isFenXiang = false;
                        break;
                    } else {
                        AppContext.isFenXiang = true;
                    }
                }
            }
            if (AppContext.isFenXiang) {
                imageArray.add(addImageInfo);
                adapter.changeData(imageArray);
            }
            containerGridViewPhoto.setVisibility(View.VISIBLE);
            dingwei.setVisibility(View.VISIBLE);
            AppContext.isBundle = null;
            // Removing EXTRA_STREAM stops later onResume calls from adding the same photo again.
            getIntent().removeExtra(Intent.EXTRA_STREAM);
        } else {
            if (AppContext.isBundle != null) {
                Uri imageUri = (Uri) AppContext.isBundle.getParcelable(Intent.EXTRA_STREAM);
                String imagePath = getAbsoluteImagePath(imageUri);
                AddImageInfo addImageInfo = new AddImageInfo();
                addImageInfo.setImagePath(imagePath);
                // Here the photo is added only while AppContext.isFenXiang is true. onStop sets
                // that flag to false, and onDestroy and the relaunch path in init set it to true.
                if (AppContext.isFenXiang) {
                    imageArray.add(addImageInfo);
                    adapter.changeData(imageArray);
                }
                containerGridViewPhoto.setVisibility(View.VISIBLE);
                dingwei.setVisibility(View.VISIBLE);
                AppContext.isBundle = null;
            }
        }
    }

    @OnClick(R.id.tingxingmouren)
    public void clickAiTe() {
        Intent it = new Intent(this, AtContaxtActivity.class);
        startActivityForResult(it, ADDMICROPOST_ACTIVITY_AT);
    }

    /**
     * Called on the main thread for the send result. The waiting dialog is dismissed first,
     * whatever the outcome.
     */
    public void onEventMainThread(DynamicEventList.SendDynamicEvent event) {
        dismissWainting();
        if (event.isError()) {
            // Status 10006 opens BindActivity, and 10007 shows a no-network message. Both return
            // early with the screen still open so the user can retry.
            if (event.getStatusCode() == 10006) {
                Intent intent = new Intent(mContext, BindActivity.class);
                mContext.startActivity(intent);
            } else if (event.getStatusCode() == 10007) {
                if ("en".equals(mEns)){
                    Tools.showInfo(mContext,"No network yet...");
                }else {
                Tools.showInfo(mContext, "暂无网络...");}
            } else {
                if ("en".equals(mEns)){
                    Tools.showInfo(mContext,"Posted a micro-posted failure, has been saved to the draft box");
                }else {
                Tools.showInfo(mContext, "发布微贴失败,已经保存到草稿箱");}
                // Other errors show the draft notice, send the "caogao_num" broadcast and close
                // the screen.
                Intent intent = new Intent("caogao_num");
                mContext.sendBroadcast(intent);
                finish();
            }
            return;
        }else{

            // On success a list refresh event is posted before the activity finishes.
            EventEngine.post(new RefreshDynamicListEvent());
        }
        finish();
    }

    @Override
    protected void onStop() {
        try {
            AppContext.isFenXiang = false;
        } catch (Exception e) {
            Tools.handle(e);
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        try {
            // Runs before super.onResume, so shared photos are picked up each time the screen
            // comes back. Any exception is passed to Tools.handle instead of being thrown.
            shareImage();
        } catch (Exception e) {
            Tools.handle(e);
        }

        super.onResume();
    }

    public String getAbsoluteImagePath(Uri uri) {
        String imagePath = "";
        String[] proj = {MediaStore.Images.Media.DATA};
        // managedQuery ties the cursor's lifecycle to the activity. The path is read from the DATA
        // column of the first row.
        Cursor cursor = managedQuery(uri, proj, null, null, null);

        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();

        imagePath = cursor.getString(column_index);

        return imagePath;
    }

    @Override
    protected void onDestroy() {
        // Leaves the event bus and stops location updates to this listener. The shared AppContext
        // counters are then reset for the next time the screen is opened.
        unRegister();
        /**
         * 关闭定位
         */
        LocationManager.getInstance().unregisterlistener(mListener);
        try {
            AppContext.isSelectedNum = 0;
            AppContext.isFenXiang = true;
        } catch (Exception e) {
            Tools.handle(e);
        }

        super.onDestroy();
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    /**
     * what 1 shows the nine-image limit message. what 2 rebuilds the adapter around imageArray,
     * shows the grid and sets the listeners again.
     */
    Handler handler2 = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Tools.showInfo(mContext, "最多添加9张图片");
                    break;
                case 2:
                    adapter = new AddmicroPostGridviewAdapter(SendTimeLineActivity_.this, imageArray);
                    containerGridViewPhoto.setAdapter(adapter);
                    containerGridViewPhoto.setVisibility(View.VISIBLE);
                    setAdapterListener();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 定位SDK监听函数
     */
    private BDLocationListener mListener = new BDLocationListener() {
        // Called on each location callback from the location SDK.
        @Override
        public void onReceiveLocation(BDLocation location) {

            // A null fix is dropped silently, and a server, network, criteria or offline failure
            // fix shows its code. Every other location type is accepted.
            if (LocationManager.isFailed(location)) {
                if (null != location) {
                    if ("en".equals(mEns)){
                        showToast("Positioning failed, please try again! Error code:" + location.getLocType());
                    }else {
                    showToast("定位失败，请重试! 错误码:" + location.getLocType());}
                }

                return;
            } else {
                // The first good fix is kept and further requests are stopped, so the address is
                // resolved once per screen.
                lastDBLocation = location;
                LocationManager.getInstance().stopRequestLocal();
                LocationManager.log(lastDBLocation);
                refreshTvAddress();
            }
        }
    };

    /**
     * Leaves the label alone while dwflag is true, so a fix arriving after location was switched
     * off keeps the prompt to insert the location.
     */
    private void refreshTvAddress() {
        // The label changes only when location is switched on; otherwise it shows the fix's
        // address, or the locating text while lastDBLocation is still null.
        if (dwflag) {
            return;
        }
        if (null != lastDBLocation) {
            tvAddress.setText(LocationManager.getDetailAddr(lastDBLocation, false));
        } else {
            if ("en".equals(mEns)){
                tvAddress.setText("Is positioning.....");
            }else {

                tvAddress.setText("正在定位.....");}
        }
    }
}
