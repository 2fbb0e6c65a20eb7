/*
 * Builds a check-in or activity record from the entered text, a position and attached images, and
 * hands it to EventOrTaskPresenter. init registers with EventEngine, then setupView reads the
 * intent extras and, if no MapLocation was passed, starts a location request answered by
 * mListener. fillData then fills the labels and the image grid, so it must run after setupView
 * sets from, currentLoc and eventSubject. Images arrive in onActivityResult, either from the
 * camera, where they are watermarked and saved as a jpg, or from SelectPhotoActivity through
 * AppContext.selectPhotos, a worker thread and handler2. onClickSend submits the record, and the
 * result returns as a SendEventEvent to onEventMainThread, which reports it and closes the screen
 * through onHasSend.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.AppManager;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.ImageGridAdapter;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.entity.EventTaskEntity;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.event.EventTaskEventList;
import com.zentario.mobile.event.refresh.RefreshDynamicListEvent;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.EventOrTaskPresenter;
import com.zentario.mobile.util.ImageUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.customer.CustomerActivity;
import com.zentario.mobile.weight.GridViewForListView;
import com.litesuits.android.log.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 【编辑页面】
 */
public class EditorActivity extends BaseActivity implements IEventLife {
    @Bind(R.id.takephoto) ImageView takephoto;
    @Bind(R.id.neirong) EditText etContent;
    @Bind(R.id.fromname) TextView fromname;
    @Bind(R.id.lefttext) TextView tvAddress;
    @Bind(R.id.righttxt) TextView tvSubject;
    @Bind(R.id.addimage) ImageView addimage;
    @Bind(R.id.leftr) RelativeLayout left;
    @Bind(R.id.rightr) RelativeLayout right;
    @Bind(R.id.add_pic_grid) GridViewForListView addpic;
    /**
     * key "2" makes onClickSend build a task with an expiry date and any other value builds an
     * event; onHasSend also reads key to decide which screens to close.
     */
    private String eventSubject, eventWhoId, startTime, reuevantType = "", key,imagename,from,eventContent,endTime,qidaoName;
    /**
     * Read once when the activity is created; "en" selects the English strings throughout and any
     * other value selects the Chinese ones.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Replaced in setupView by the "MapsActivity" extra, which may be null, then filled by
     * mListener, and set to null in onClickSend when bianma is false.
     */
    public MapLocation currentLoc = new MapLocation();//综合数据

    private ImageView mSourImage; //原图
    private ImageView mWartermarkImage; //水印图
    private ImageGridAdapter imageGridAdapter;
    private List<AddImageInfo> mAddImageArray = new ArrayList<>();//存放选中图片
    /**
     * Request codes that onActivityResult uses to tell a gallery selection from a camera capture.
     */
    private int TO_PIC_IMAGE = 1;     //跳转相册的标志
    private int TO_PHOTO_IMAGE = 2;     //拍照的标志
    /**
     * onClickAddress flips this: while true the label shows the address, and while false it shows
     * a prompt to insert the position.
     */
    boolean bianma = true;//用于判断可否添加位置信息，true为可上传，false为不添加位置
    EventOrTaskPresenter mPresenter = new EventOrTaskPresenter();

    /**
     * Registering first lets the SendEventEvent reach onEventMainThread once a send has been made.
     */
    @Override public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        register();
        setupView();
        fillData();
    }


    @OnClick(R.id.takephoto)
    public void onClickTakePhoto(){
        // Without mounted external storage the camera is not started and only a toast is shown.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File file = new File(Environment.getExternalStorageDirectory() + "/ZentaRio/photo/");
            if (!file.exists())//若指定文件夹不存在，创建文件夹
            {
                file.mkdirs();
            }
            //将时间戳作为文件名
            imagename= Tools.getTimeName(System.currentTimeMillis());
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            // The camera writes to ZentaRio/photo/<imagename> with no extension; the watermarked
            // copy is saved later as <imagename>.jpg.
            Uri imageUri = Uri.fromFile(new File(file,imagename));
            intent.putExtra("orientation", 0);
            //将URI加载到Intent上
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(intent, TO_PHOTO_IMAGE);
        } else
        {

            Tools.showInfo(this, "请插入SD卡");
        }

    }

    @OnClick(R.id.addimage)
    public void onClickChoicePhoto(){
        Intent intent = new Intent(mContext, SelectPhotoActivity.class);
        startActivityForResult(intent, TO_PIC_IMAGE);
    }

    @OnClick(R.id.quxiao)
    public void onClickBack(){
        // When opened from "calllog", CLEAR_TOP with SINGLE_TOP brings the existing
        // CallLogActivity back to the front instead of creating a new one; the screen finishes in
        // every case.
        if(from.equals("calllog")){
            Intent intent = new Intent(this, CallLogActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        finish();
    }

    @OnClick(R.id.leftr)
    public void onClickAddress(){
        if ("en".equals(mEns)) {

        } else {

        }
        // Trace: bianma true shows the prompt and becomes false, so no position is sent; a second
        // click shows currentLoc's address and sets bianma back to true.
        if ("en".equals(mEns)) {
            tvAddress.setText(bianma == false ? currentLoc.getAddress() : ("on position"));
        } else {
            tvAddress.setText(bianma == false ? currentLoc.getAddress() : ("插入位置"));
        }
        bianma = !bianma;
    }

    @OnClick(R.id.sendd)
    public void onClickSend(){
        // The wait dialog stays up until onEventMainThread dismisses it.
        if ("en".equals(mEns)) {
            showWainting("Check out, please wait...");
        } else {
            showWainting("正在签到,请稍等...");
        }
        AppContext.isSelectedNum=0;
        // A blank entry falls back to the hint, which fillData set to the activity label plus
        // reuevantType.
        eventContent = StringUtils.isBlank(etContent.getText().toString()) ? etContent.getHint().toString() : etContent.getText().toString();

        //插入新任务信息
        final EventTaskEntity eventEntity = new EventTaskEntity();
        eventEntity.setBelongtoid(UserManager.getManager().getUser().userId);
        eventEntity.setBelongtoidccname(UserManager.getManager().getUser().userName);
        eventEntity.setOwnerid(UserManager.getManager().getUser().userId);

        // Trace: key "2" gives istask "1" with today's date as the expiry date; any other key
        // gives istask "0" with begin and end both set to now.
        if (TextUtils.equals(key, String.valueOf(2))) {
            eventEntity.setIstask(String.valueOf(1));
            String docTime = Tools.getYMDTime(System.currentTimeMillis());
            eventEntity.setExpiredate(docTime);
        } else {
            eventEntity.setIstask(String.valueOf(0));
            String startCreate = Tools.getTime(System.currentTimeMillis());
            String endCreate = Tools.getTime(System.currentTimeMillis());
            eventEntity.setBegintime(startCreate);
            eventEntity.setEndtime(endCreate);
        }
        if (StringUtils.isNotBlank(eventWhoId)) {//插入关联对象，防止id为空字符
            String heade = StringUtils.substring(eventWhoId, 0, 3);
            // The first three characters choose the field: an id starting with "003" or "004" goes
            // to whoid with that prefix in whoobj, and any other id goes to relateid and
            // relateobj.
            if(TextUtils.equals(heade, "003") || TextUtils.equals(heade, "004")) { //003/004开头的对象作为whoid插入
                eventEntity.setWhoid(eventWhoId);
                eventEntity.setWhoobj(heade);
            } else {
                eventEntity.setRelateid(eventWhoId);
                eventEntity.setRelateobj(heade);
            }
        }
        //设置开始与结束时间
        if (!(startTime == null || startTime.length() == 0)) {
            eventEntity.setBegintime(startTime);
            eventEntity.setEndtime(endTime);
        }

        eventEntity.setRemark(eventContent);
        eventEntity.setSubject(qidaoName);//签到主题（推访客户名）
        Log.d("shifoucongzheli",qidaoName+"feirenwu");
        eventEntity.setIsemailnotification(String.valueOf(true));
        eventEntity.setIsremider(String.valueOf(true));
        eventEntity.setType(eventSubject);
        eventEntity.setName(eventSubject);
        eventEntity.setIscompleted(String.valueOf(1)); //1：已完成 0：未完成

            eventEntity.setStatus("已结束");

        // Only the address text is stored on the entity; the full MapLocation is passed to the
        // presenter separately.
        if (bianma) { //判断位置信息是否为不上传
            if(currentLoc != null) {
                eventEntity.setPosition(currentLoc.getAddress());
            }
        }
            // Nulling currentLoc means the presenter receives no location when the user has turned
            // the position off.
            if(!(bianma)) {
                currentLoc = null;
            } else {

        }

        // The presenter gets mAddImageArray itself, holding the paths of the raw gallery images or
        // the watermarked jpgs.
        mPresenter.sendEventAndInsertTimeLine(eventEntity, currentLoc,mAddImageArray);

    }
    private void onHasSend() {
        // With a key other than "1" or "2", CustomerActivity and MapsActivity are also closed
        // through AppManager, so the user returns past them.
        if(!(key.equals("2")) && !(key.equals("1"))){
            finish();
            AppManager.getInstance().finishActivity(CustomerActivity.class);
            AppManager.getInstance().finishActivity(MapsActivity.class);
        } else {
            finish();
        }

    }

    public void setupView() {
        if ("en".equals(mEns)) {
            tvAddress.setText("Is positioning");
        } else {
            tvAddress.setText("正在定位");
        }
        // The address row stays unclickable until a position exists; fillData or mListener enables
        // it.
        left.setClickable(false);
        tvAddress.setClickable(false);
        qidaoName= getIntent().getStringExtra("CustomerActivity");
        Log.d("shifoucongzheli",qidaoName+"gangjieshou");
        eventWhoId = getIntent().getStringExtra("urlId");//推访客户id
        reuevantType=getIntent().getStringExtra("reuevantType");//关联客户
        from=getIntent().getStringExtra("from");//用于判断从哪个入口进入签到界面
        key = getIntent().getStringExtra("key");
        eventSubject=getIntent().getStringExtra("name");

        // A MapLocation passed under the "MapsActivity" key skips the location request; without
        // it, mListener fills currentLoc later.
        currentLoc=(MapLocation)getIntent().getSerializableExtra("MapsActivity");//从MapsActivity获取位置

        startTime=getIntent().getStringExtra("startTime");//接受签到的开始时间
        endTime=getIntent().getStringExtra("endTime");//接受签到的结束时间
        if (currentLoc == null) {
            LocationManager.getInstance().registerListener(mListener);
            LocationManager.getInstance().requestLocal();
        }
    }
    /**
     * Created on the main thread, so setPhotos can run its list updates on a worker thread and
     * post to this handler: what 1 shows the nine-image limit, what 2 rebuilds the grid.
     */
    private Handler handler2=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if ("en".equals(mEns)) {
                        Tools.showInfo(mContext, "Add up to 9 images");
                    } else {
                        Tools.showInfo(mContext, "最多添加9张图片");
                    }
                    break;
                case 2:
                    // A new adapter is created instead of notifying the old one, so
                    // setAdapterListener must run again because the listeners belong to the
                    // adapter.
                    imageGridAdapter = new ImageGridAdapter(EditorActivity.this, mAddImageArray);
                    addpic.setAdapter(imageGridAdapter);
                    addpic.setVisibility(View.VISIBLE);
                    setAdapterListener();
                    break;

            }
            super.handleMessage(msg);
        }
    };
    private void fillData(){

        imageGridAdapter = new ImageGridAdapter(this, mAddImageArray);
        addpic.setAdapter(imageGridAdapter);
        setAdapterListener();
        if (currentLoc!= null) {
            // Trace: a 20-character address shows its first 13 characters plus "..."; one of
            // exactly 14 characters is shown whole.
            if(currentLoc.getAddress().length() >14) {
                tvAddress.setText(currentLoc.getAddress().substring(0,13)+"...");
                left.setClickable(true);
                tvAddress.setClickable(true);
            } else {
                tvAddress.setText(currentLoc.getAddress());
                left.setClickable(true);
                tvAddress.setClickable(true);
            }
        }

        // From "map", tvSubject shows the incoming name, and eventSubject is then replaced with
        // the fixed visit label that onClickSend stores as type and name.
        if(from.equals("map")){
            tvSubject.setText( eventSubject);
            Log.d("tvSubject", eventSubject);
            if ("en".equals(mEns)) {
                eventSubject="Sign in to visit";
                fromname.setText("activity:"+reuevantType);
                etContent.setHint("activity:"+reuevantType);
            } else {
                //  中文
                eventSubject="签到拜访";
                fromname.setText("活动:"+reuevantType);
                etContent.setHint("活动:"+reuevantType);
            }

        }else{

            if ("en".equals(mEns)) {
                fromname.setText("activity:"+reuevantType);
                etContent.setHint("activity:"+reuevantType);
            } else {
                fromname.setText("活动:"+reuevantType);
                etContent.setHint("活动:"+reuevantType);
            }
            // For other entries the subject comes from the shared AppContext.relevantName when it
            // is set.
            if(AppContext.relevantName!=null) {
                tvSubject.setText(AppContext.relevantName);
                Log.d("tvSubject", AppContext.relevantName);
            }
            // From "calllog", fromname is overwritten with a string resource after the activity
            // label was set.
            if(from.equals("calllog")){
                fromname.setText(getString(R.string.call_log_avtivity_add_phone));
            }        }



    }

    private void setAdapterListener(){

        // Any touch that reaches the grid's own listener turns delete mode off; returning true
        // marks that touch as handled.
        addpic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                imageGridAdapter.setDeleteModel(false);
                return true;
            }
        });

        //添加图片的监听事件
        imageGridAdapter.setOnAddImageListener(new ImageGridAdapter.OnAddImageListener() {
            @Override
            public void add() {
                //把存放图片的集合值改变
                AppContext.isSelectedNum=mAddImageArray.size();
                Intent intent = new Intent(mContext, SelectPhotoActivity.class);
                startActivityForResult(intent, TO_PIC_IMAGE);
            }
        });

        //跟随手指删除图片的监听事件
        imageGridAdapter.setOndeleteListener(new ImageGridAdapter.OndeleteListener() {
            @Override
            public void delete(final int position) {
                // Removing the last image ends delete mode; otherwise the grid is refreshed to
                // drop the removed cell.
                mAddImageArray.remove(position);
                if (mAddImageArray.size() == 0) {
                    imageGridAdapter.setDeleteModel(false);
                } else {
                    imageGridAdapter.notifyDataSetChanged();
                }
            }
        });

        imageGridAdapter.setOnShowImageListener(new ImageGridAdapter.OnShowImageListener() {
            @Override
            public void show(int position) {
                File file = new File(mAddImageArray.get(position).getImagePath());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse("file://" + file.getPath()),
                        "image/*");
                startActivity(intent);
            }
        });

    }

    @Override public int getLayoutId() {
        return R.layout.map_editor;
    }


    /**
     * Named for EventEngine's main-thread delivery; the toast wording depends on success and on
     * whether the screen came from "calllog".
     */
    public void onEventMainThread(EventTaskEventList.SendEventEvent event) {
        dismissWainting();
        if (event.isOk()) {
            if(from.equals("calllog")){
                if ("en".equals(mEns)) {
                    showToast("Add activity save success!!");
                } else {
                    showToast("添加活动保存成功");
                }
            }else{
                if ("en".equals(mEns)) {
                    showToast("Sign in success!!");
                } else {
                    showToast("签到成功!!");
                }
            }
            // Only a successful send asks the dynamic list to refresh.
            EventEngine.post(new RefreshDynamicListEvent());

        } else {
            if(from.equals("calllog")){
                if ("en".equals(mEns)) {
                    showToast("Add activity save failed!!" + event.getMessage());
                } else {
                    showToast("添加活动保存失败" + event.getMessage());
                }
            }else{
                if ("en".equals(mEns)) {
                    showToast("Check in failed!!" + event.getMessage());
                } else {
                    showToast("签到失败!!" + event.getMessage());
                }
            }
        }

        // Runs on failure too, so the screen closes whether or not the record was saved.
        onHasSend();
    }
    private BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null location or a server, network, criteria or offline failure type counts as
            // failure. Requests keep running, because stopRequestLocal() is called only on
            // success. A null location shows no toast.
            if (!LocationManager.isFailed(location)) {

                // Stopping on the first success keeps later fixes from overwriting the address.
                LocationManager.getInstance().stopRequestLocal();
                currentLoc = new MapLocation();
                // Address and name both take the detailed address, and the label shows it without
                // fillData's truncation.
                currentLoc.setAddress(LocationManager.getDetailAddr(location, false));
                currentLoc.setLatitude(location.getLatitude());
                currentLoc.setLongitude(location.getLongitude());
                currentLoc.setName(LocationManager.getDetailAddr(location, false));
                tvAddress.setText(currentLoc.getAddress());
                left.setClickable(true);
                tvAddress.setClickable(true);
            } else {
                if (location != null) {
                    if ("en".equals(mEns)) {
                        showToast("Positioning failed, please try again! Error code:"
                                + location.getLocType());
                    } else {
                        showToast("定位失败，请重试! 错误码:" + location.getLocType());
                    }
                }
            }

        }
    };

    @Override protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery results are copied on a worker thread, and camera results are processed here on
        // the main thread.
        if(resultCode==RESULT_OK&&requestCode==TO_PIC_IMAGE){
            new Thread() {

                @Override
                public void run() {
                    setPhotos();
                }

            }.start();
            /**直接得到照片*/
        }else if(requestCode == TO_PHOTO_IMAGE&&resultCode==RESULT_OK){
            // Trace: with 9 images already listed, 9 + 1 > 9 refuses the photo; with 8 it is
            // accepted as the ninth.
            if(mAddImageArray.size()+1 > 9) {
                if ("en".equals(mEns)) {
                    Tools.showInfo(mContext, "Add up to 9 images");
                } else {
                    Tools.showInfo(mContext, "最多添加9张图片");
                }
            } else {
                Bitmap bitmap = null;
                File file = new File(Environment
                        .getExternalStorageDirectory()+"/ZentaRio/photo/"+imagename);
                try {
                    // insertImage copies the camera file into the media store and returns its
                    // content uri, which getAbsoluteImagePath turns back into a file path for
                    // decoding.
                    String pathCrop = MediaStore.Images.Media.insertImage(getContentResolver(),
                            file.getAbsolutePath(), null, null);
                    bitmap = ImageUtil.getDiskBitmap(getAbsoluteImagePath(Uri.parse(pathCrop)));
                    String userName = "By" + UserManager.getManager().getUser().userName;
                    String time = Tools.getTime2(System.currentTimeMillis());
                    // Before the position has come, the watermark carries no address.
                    String address = currentLoc != null ? currentLoc.getAddress() : "";

                    //在图片左下角依次绘制用户名、时间和地址水印
                    Bitmap bitmap5 = ImageUtil.drawTextToLeftBottom(this, bitmap, userName, 100, Color.WHITE, 20, 130);
                    Bitmap bitmap4 = ImageUtil.drawTextToLeftBottom(this, bitmap5, time, 100, Color.WHITE, 20, 100);
                    Bitmap bit2 = ImageUtil.drawTextToLeftBottom(this, bitmap4, "", 40, Color.WHITE, 20, 85);
                    Bitmap bitmap3;
                    // Trace: a 25-character address is drawn as its first 20 characters with
                    // offset 70 and its last 5 with offset 40; 20 characters or fewer are drawn
                    // once with offset 30.
                    if(address.length()>20){
                        //获得字符串的前二十位，和后面的字符串
                        String s1 = address.substring(0,20);
                        String s2 = address.substring(20,address.length());
                        Bitmap bitmap1 = ImageUtil.drawTextToLeftBottom(this, bit2, s1, 100, Color.WHITE, 20, 70);
                        bitmap3 = ImageUtil.drawTextToLeftBottom(this, bitmap1, s2, 100, Color.WHITE, 20, 40);
                    } else {
                        bitmap3 = ImageUtil.drawTextToLeftBottom(this, bit2, address, 100, Color.WHITE, 20, 30);
                    }
                    // The watermarked copy is saved next to the raw camera file, and its path is
                    // the one added to the list.
                    savePhotoToSDCard(Environment.getExternalStorageDirectory()+"/ZentaRio/photo" ,imagename+".jpg", bitmap3);
                    String imgePath = Environment
                            .getExternalStorageDirectory()+"/ZentaRio/photo/"+imagename+".jpg";
                    AddImageInfo addImageInfo = new AddImageInfo();
                    addImageInfo.setImagePath(imgePath);//设置当前项的图片
                    mAddImageArray.add(addImageInfo);
                    /**把图片显示在图片列表*/
                    imageGridAdapter = new ImageGridAdapter(this, mAddImageArray);
                    addpic.setAdapter(imageGridAdapter);
                    addpic.setVisibility(View.VISIBLE);
                    setAdapterListener();
                } catch (FileNotFoundException e) {
                    Tools.handle(e);
                }
            }
        }
    }
    /**
     * Writes the bitmap as a JPEG at quality 100, creating the folder first; exceptions from
     * writing or closing are caught and not reported to the caller.
     */
    public void savePhotoToSDCard(String path, String photoName, Bitmap photoBitmap) {
        if (android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            if (android.os.Environment.getExternalStorageState().equals(
                    android.os.Environment.MEDIA_MOUNTED)) {
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File photoFile = new File(path, photoName); //在指定路径下创建文件
                FileOutputStream fileOutputStream = null;
                try {
                    fileOutputStream = new FileOutputStream(photoFile);
                    // With a null bitmap the stream has already created an empty file, and nothing
                    // is written into it.
                    if (photoBitmap != null) {
                        if (photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                                fileOutputStream)) {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        }
                    }
                }  catch (Exception e) {
                    // 保存失败时忽略
                } finally {
                    try {
                        fileOutputStream.close();
                    }  catch (Exception e) {
                        // 关闭失败时忽略
                    }
                }
            }
        }

    }
    /**
     * 获取选择的图片
     */
    private void setPhotos() {
        AddImageInfo addImageInfo;
        // Reads the shared AppContext.selectPhotos list and clears it on every path, so the next
        // selection starts empty.
        List<String> photos = AppContext.selectPhotos;
        // Trace: 7 listed plus 3 chosen makes 10 > 9, so none of the 3 are added and handler2
        // shows the limit.
        if(mAddImageArray.size() + photos.size() > 9) {
            handler2.sendEmptyMessage(1);
            photos.clear();
        } else {
            for (int i = 0; i < photos.size(); i++) {
                addImageInfo = new AddImageInfo();
                addImageInfo.setImagePath(photos.get(i));
                mAddImageArray.add(addImageInfo);
            }
            if(mAddImageArray.size() > 9) {
                handler2.sendEmptyMessage(1);
                photos.clear();
            } else {
                handler2.sendEmptyMessage(2);
                photos.clear();
            }
        }
    }
    /**
     * Undoes init and setupView: leaves EventEngine, detaches mListener from LocationManager and
     * resets the shared selection count.
     */
    @Override protected void onDestroy() {
        unRegister();
        LocationManager.getInstance().unregisterlistener(mListener);
        try {
            AppContext.isSelectedNum=0;
        }catch (Exception e){
            Tools.handle(e);
        }
        super.onDestroy();
    }
    /**
     * Queries the DATA column of a media-store uri and returns the file path in its first row.
     */
    public String getAbsoluteImagePath(Uri uri) {
        Cursor cursor = managedQuery(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Paired with unRegister in onDestroy, so EventEngine delivers events only while the screen
     * exists.
     */
    @Override public void register() {
        EventEngine.register(this);
    }

    @Override public void unRegister() {
        EventEngine.uregister(this);
    }
}
