/*
 * Shows an inspection form for one asset record passed in through the Intent, lets the user take
 * up to two watermarked photos and pick a status, and uploads the result. onCreate fills the
 * read-only fields, asks for a location fix and queries the dealer's stores through
 * BullXiangGuanDao. The reply to that query and the upload result both arrive on onEventMainThread
 * handlers registered with EventEngine. Pressing save sets isSave and asks for a new fix. The
 * location listener then builds jsonlist and calls sendDate, so the upload always runs inside the
 * location callback.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.zentario.cloudframe.bus.DynamicEventList;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.BullXiangGuanDao;
import com.zentario.mobile.dao.impl.BullXiangGuanImpl;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.entity.BullJxsNewJob;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.DynamicControl;
import com.zentario.mobile.util.ImageUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.photo.Constants;
import com.zentario.mobile.util.photo.Util;
import com.zentario.mobile.view.base.BaseActivity;
import com.torrimex.adapter.CommonListAdapter;
import com.torrimex.model.GongNiuData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BullXunjianActivity extends BaseActivity implements View.OnClickListener,IEventLife{
	private TextView jxs_bull;
	private TextView md_bull;
	private TextView tfdz_bull;
	private TextView zcbm_bull;
	private TextView zcmc_bull;
	private TextView zclx_bull;
	private EditText zcsl_bull;
	private ImageView photo_1,photo_2;
	private EditText qkms_bull;
	private ImageView chatmes_menubtn;
	private Button save_xunjian;
	private TextView zczt_bull_tv;
	private ImageView zczt_img;

	/**
	 * Request codes passed to takePhoto; onActivityResult uses them to decide whether a capture
	 * goes to photo_1/imageArray or photo_2/imageArray2.
	 */
	private final static int TAKE_PHOTO_1 = 5001;
	private final static int TAKE_PHOTO_2 = 5002;
	private TextView address_tv;
	/**
	 * Images for the first photo slot. Only its last entry is uploaded and previewed.
	 */
	private List<AddImageInfo> imageArray = new ArrayList<AddImageInfo>();
	private List<AddImageInfo> imageArray2 = new ArrayList<AddImageInfo>();
	/**
	 * Rebuilt on every sendDate from the last entry of each slot, so it holds zero, one or two
	 * images.
	 */
	private List<AddImageInfo> imageArrayAll = new ArrayList<AddImageInfo>();
	private ImageLoadingListener animateFirstListener = new Util.AnimateFirstDisplayListener();
	/**
	 * Timestamp name, without extension, of the most recent capture. takePhoto, onActivityResult
	 * and shuiyin share it, so only one capture can be pending at a time.
	 */
	private String imagename;
	private List<String> mListx;
	private CommonListAdapter mAdapter;
	private String mChange;
	private String datax;
	private GongNiuData data;
	private String jxsname;
	/**
	 * Form fields for the upload. mapList builds it right before sendDate reads it.
	 */
	private Map<String, String> jsonlist;
	private List<BullJxsNewJob> listJxs;
	private TextView bull_address_tv;
	private String caozuozb;
	private BullXiangGuanDao bullDao;
	private List<BullJxsNewJob> listMenD;
	private String mdid;
	private String jxsId;
	private String mEns = RunTimeManager.getInstance().getlanguage();
	private DynamicControl dynamicControl;
	private boolean wubai=false;
	private LatLng formlatLng;
	private LatLng tolatLng;
	private BDLocation lastDBLocation;
	private String isxunjian="yeah";
	/**
	 * True only while a save is waiting for a location fix. Every outcome in mListener resets it,
	 * and only a successful fix with it set triggers the upload.
	 */
	private boolean isSave=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dynamicControl = new DynamicControl();
		register();
		bullDao=new BullXiangGuanImpl();
		initView();
		initdata();
		setDate();
		initLocation();
		jxsId=data.id;
		BeauEventList.BullMenDianEvent event=new BeauEventList.BullMenDianEvent();
		// Asks for the name and dzzb columns of "mendian" rows whose dyjxs equals this record's
		// id. The rows come back as a BullMenDianEvent.
		bullDao.BullgetMenD("mendian","dyjxs='"+jxsId+"'","name,dzzb",event);
	}
	@Override
	public int getLayoutId() {
		return R.layout.activity_bull_xunjian;
	}
	private void initLocation() {
		LocationManager.getInstance().registerListener(mListener);
		LocationManager.getInstance().requestLocal();
	}
	/**
	 * Finds the first returned store whose name equals the record's ssmendianccname and stores
	 * that name in mdid. An empty result leaves mdid unset.
	 */
	public void onEventMainThread(BeauEventList.BullMenDianEvent event){
		listMenD=event.getData();
		if(listMenD.size()==0){
			return;
		}
		for (int i = 0; i < listMenD.size(); i++) {
			if (data.ssmendianccname.equals(listMenD.get(i).name)) {
				mdid=listMenD.get(i).name;
				return;
			}
		}
		if(null!=listMenD){
			if(listMenD.size()!=0){

			}
		}
	}
	/**
	 * Uploads only the newest image of each slot. For example, three captures in slot one and none
	 * in slot two give imageArrayAll a single entry. With no image at all it shows a toast, closes
	 * the waiting dialog and sends nothing.
	 */
	private void sendDate() {
		if("en".equals(mEns)){
			showWainting("Uploading image...");
		}
		else{
			showWainting("正在上传图片...");

		}
		imageArrayAll = new ArrayList<AddImageInfo>();
		if(imageArray.size()>0){
			imageArrayAll.add(imageArray.get(imageArray.size()-1));
		}
		if(imageArray2.size()>0){
			imageArrayAll.add(imageArray2.get(imageArray2.size()-1));
		}
		if(imageArrayAll.size()<1){
			Toast.makeText(this,"请至少传一张图片",Toast.LENGTH_SHORT).show();
			dismissWainting();
			return;
		}
		dynamicControl.sendPhotoBull(imageArrayAll,jsonlist,isxunjian);
	}
	/**
	 * Upload result. Code 10006 opens BindActivity and 10007 shows a no-network notice. Neither of
	 * these finishes, so the user can retry.
	 */
	public void onEventMainThread(DynamicEventList.SendDynamicEvent event){
		dismissWainting();
		if(event.isError()){
			if(event.getStatusCode()==10006){
				Intent intent=new Intent(mContext,BindActivity.class);
				mContext.startActivity(intent);
			}
			else if(event.getStatusCode()==10007) {
				if ("en".equals(mEns)) {
					Tools.showInfo(mContext, "No network yet...");
				}
				else {
					Tools.showInfo(mContext, "暂无网络...");

				}
			}
			else if( event.getMessage()!= null){
				String message = event.getMessage();
				// Shows the text after the first full-width colon. If there is none, indexOf
				// returns -1, the start becomes 0 and the whole message is shown.
				String substring = message.substring(message.indexOf("：")+1, message.length());
				Toast.makeText(this, substring, Toast.LENGTH_LONG).show();
			}
			else{
				Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
				finish();
			}
			return;
		}
		RunTimeManager.getInstance();
		// On success, records "xunjian" in RunTimeManager's static state before closing.
		RunTimeManager.setGongniu("xunjian");
		finish();
	}
	/**
	 * Needs initView and initdata to have run, because it reads the views and data.
	 */
	private void setDate() {
		jxs_bull.setText(jxsname);
		md_bull.setText(data.ssmendianccname);
		tfdz_bull.setText(data.tfdz);
		zcbm_bull.setText(data.name);
		zcmc_bull.setText(data.zcmc);
		zclx_bull.setText(data.zclx);
		zcsl_bull.setText(data.scsl);
		
	}
	private void initdata() {
		// The timestamp is taken once, when the screen is created, and later sent as czsj. A save
		// made minutes later still carries the opening time.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd    HH:mm:ss");
	    Date curDate = new Date(System.currentTimeMillis());//获取当前时间
	    datax= formatter.format(curDate);
	    // Later steps read this object's fields directly, so the caller must supply the
	    // "gongniudata" extra.
	    data=(GongNiuData) getIntent().getSerializableExtra("gongniudata");
	    jxsname=getIntent().getStringExtra("ssjxs");
	}
	private void initView() {
		jxs_bull=(TextView) findViewById(R.id.jxs_bull);
		md_bull=(TextView) findViewById(R.id.md_bull);
		tfdz_bull=(TextView) findViewById(R.id.tfdz_bull);
		zcbm_bull=(TextView) findViewById(R.id.zcbm_bull);
		zcmc_bull=(TextView) findViewById(R.id.zcmc_bull);
		zclx_bull=(TextView) findViewById(R.id.zclx_bull);
		address_tv=(TextView) findViewById(R.id.bull_address_tv);//地理信息
		zczt_bull_tv=(TextView) findViewById(R.id.zczt_bull_tv);//下拉列表
		zcsl_bull=(EditText) findViewById(R.id.zcsl_bull);//资产数量
		photo_1=(ImageView) findViewById(R.id.photo_1);
		photo_2=(ImageView) findViewById(R.id.photo_2);
		qkms_bull=(EditText) findViewById(R.id.qkms_bull);
		chatmes_menubtn=(ImageView) findViewById(R.id.chatmes_menubtn);
		save_xunjian=(Button) findViewById(R.id.save_xunjian);
		zczt_img=(ImageView) findViewById(R.id.zczt_img);
		bull_address_tv=(TextView) findViewById(R.id.bull_address_tv);
		
		chatmes_menubtn.setOnClickListener(this);
		photo_1.setOnClickListener(this);
		photo_2.setOnClickListener(this);
		save_xunjian.setOnClickListener(this);
		zczt_img.setOnClickListener(this);
		zczt_bull_tv.setOnClickListener(this);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode==TAKE_PHOTO_1){
			File file = new File(Environment.getExternalStorageDirectory()
					+ "/ZentaRio/photo/"+imagename);
			try {
				Uri parse = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(),null, null));
				String path = getAbsoluteImagePathx(parse);
				AddImageInfo info=new AddImageInfo();
				path = shuiyin(path);
				// shuiyin returns null when the watermarked .jpg is missing or empty, so nothing
				// is added to the slot.
				if(path==null){
					Tools.showInfo(mContext, "en".equals(mEns) ? "Failed to save image" : "保存图片失败");
				}else{
					info.setImagePath(path);
					imageArray.add(info);
					setPhotos();
				}
			} catch (FileNotFoundException e) {
				Tools.handle(e);
			}
		}
		else if(requestCode==TAKE_PHOTO_2){
			File file = new File(Environment.getExternalStorageDirectory()
					+ "/ZentaRio/photo/"+imagename);
			try {
				Uri parse = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(),null, null));
				String path = getAbsoluteImagePathx(parse);
				AddImageInfo info=new AddImageInfo();
				path = shuiyin(path);
				if(path==null){
					Tools.showInfo(mContext, "en".equals(mEns) ? "Failed to save image" : "保存图片失败");
				}else{
					info.setImagePath(path);
					imageArray2.add(info);
					setPhotos2();
				}
			} catch (FileNotFoundException e) {
				Tools.handle(e);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Same as setPhotos, but for slot two and photo_2.
	 */
	private void setPhotos2() {
		List<String> selectPhotos = AppContext.selectPhotos;
		// The limit counts existing images plus the shared AppContext.selectPhotos list. For
		// example, 8 stored plus 2 selected gives 10, which is over 9: the selection is cleared
		// and the preview is not refreshed.
		if(imageArray2.size()+selectPhotos.size()>9){
			selectPhotos.clear();
			if("en".equals(mEns)){
				Tools.showInfo(mContext, "Add up to 9 images");
			}
			else{
				Tools.showInfo(mContext, "最多添加9张图片");

			}
			return;
		}
		// Adds selected paths not already in the slot. containsPath skips duplicates.
		for(String str : selectPhotos){
			if(AddImageInfo.containsPath(imageArray2,str)){
				continue;
			}
			AddImageInfo info=new AddImageInfo();
			info.setImagePath(str);
			imageArray2.add(info);
		}
		AddImageInfo info = imageArray2.get(imageArray2.size()-1);
		ImageLoader.getInstance().displayImage("file://" +
				info.getImagePath(), photo_2, Constants.IM_IMAGE_OPTIONS, animateFirstListener);
		// Clearing the shared selection stops the next call from adding the same paths again.
		selectPhotos.clear();
		
	}
	/**
	 * Merges any gallery selection into slot one and previews the slot's newest image on photo_1.
	 */
	private void setPhotos() {
		List<String> selectPhotos = AppContext.selectPhotos;
		if(imageArray.size()+selectPhotos.size()>9){
			selectPhotos.clear();
			if("en".equals(mEns)){
				Tools.showInfo(mContext, "Add up to 9 images");
			}
			else{
				Tools.showInfo(mContext, "最多添加9张图片");

			}
			return;
		}
		for(String str : selectPhotos){
			if(AddImageInfo.containsPath(imageArray,str)){
				continue;
			}
			AddImageInfo info=new AddImageInfo();
			info.setImagePath(str);
			imageArray.add(info);
		}
		AddImageInfo info = imageArray.get(imageArray.size()-1);
		ImageLoader.getInstance().displayImage("file://" +
				info.getImagePath(), photo_1, Constants.IM_IMAGE_OPTIONS, animateFirstListener);
		selectPhotos.clear();
	}
	/**
	 * Reads the DATA column of the first row for the given content Uri, which is the file path
	 * MediaStore holds for the inserted image. managedQuery ties the cursor to this activity's
	 * lifecycle.
	 */
	public String getAbsoluteImagePathx(Uri uri) {
		String imagePath = "";
		String[] proj = {MediaStore.Images.Media.DATA};
		Uri uri1 = uri;
		Cursor cursor = managedQuery(uri1 ,
				proj,                 // Which columns to return
				null,       // WHERE clause; which rows to return (all rows)
				null,       // WHERE clause selection arguments (none)
				null);                 // Order-by clause (ascending by name)
		int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		imagePath = cursor.getString(column_index);
		return imagePath;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.chatmes_menubtn:
			finish();
			break;
		case R.id.photo_1:
			takePhoto(TAKE_PHOTO_1);
			break;
		case R.id.photo_2:
			takePhoto(TAKE_PHOTO_2);
			break;
		case R.id.zczt_img:
			showPopupWindow(zczt_img);
			break;
		case R.id.zczt_bull_tv:
			showPopupWindow(zczt_img);
			break;
		case R.id.save_xunjian:
			// The asset quantity must be filled in before saving. Everything else is optional
			// here.
			if(TextUtils.isEmpty(zcsl_bull.getText().toString())){
				Toast.makeText(this, "资产数量不能为空", Toast.LENGTH_SHORT).show();
				return;
			}
			isSave=true;
			showWainting("正在定位");
			// Upload does not happen here. It waits for mListener to get a fix with isSave set, so
			// the operation coordinates are fresh.
			initLocation();


			break;
		default:
			break;
		}	
	}
	/**
	 * czdd comes from bull_address_tv, which is the same view as address_tv. czzb is the
	 * "longitude,latitude" string set by the location listener.
	 */
	private void mapList() {
		jsonlist=new HashMap<String, String>();
		jsonlist.put("zczt", zczt_bull_tv.getText().toString());
		jsonlist.put("zcsl", zcsl_bull.getText().toString());
		jsonlist.put("qkms", qkms_bull.getText().toString());
		jsonlist.put("dyjxs", data.ssjxs);//地域经销商
		jsonlist.put("dymendian", data.ssmendian);//地域门店
		jsonlist.put("czdd", bull_address_tv.getText().toString());
		jsonlist.put("name", data.name);
		jsonlist.put("czzb", caozuozb);
		jsonlist.put("czsj", datax);
		jsonlist.put("yxzc", data.id);  
		System.out.println(jsonlist);
	}
	public void showPopupWindow(View view) {
		// 加载popupWindow的布局文件
		View contentView = View.inflate(this, R.layout.popup_role, null);
		
		// The popup is focusable and full width.
		final PopupWindow popupWindow = new PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
		ListView lv = (ListView) contentView.findViewById(R.id.popList);
		popupWindow.setTouchable(true);
		// A background drawable is set, which older Android versions need before a focusable popup
		// closes on an outside touch.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		setShowListView(lv,popupWindow);
		// 设置popupWindow显示的位置，参照对象，x轴的偏移量，y轴的偏移量
		if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
			int[] location = new int[2];
			// 获取在窗口内的坐标
			view.getLocationInWindow(location);
			popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + view.getHeight());
		}else {
			popupWindow.showAsDropDown(view);
		}
	
	}
	/**
	 * Rebuilds the three fixed status options each time the popup opens.
	 */
	public void setShowListView(ListView lv, final PopupWindow popupWindow) {
		mListx = new ArrayList<String>();
		mListx.add("正常");
		mListx.add("限期整改");
		mListx.add("损坏");
		mAdapter = new CommonListAdapter(mContext, mListx);
		lv.setAdapter(mAdapter);
		setPopListnener(lv, popupWindow);
	}

	public void setPopListnener(ListView lv, final PopupWindow popupWindow) {

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				popupWindow.dismiss();
				// The chosen option becomes the text of zczt_bull_tv, which mapList sends as zczt.
				zczt_bull_tv.setText(mListx.get(position).toString());
			}
		});
	}
	@Override
	public void register() {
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
		LocationManager.getInstance().unregisterlistener(mListener);
	}
	/**
	 * Creates the photo directory if needed. It saves the timestamp name in imagename so
	 * onActivityResult can find the file, and passes the slot's request code through
	 * startActivityForResult.
	 */
	public void takePhoto(int TAKE_PHOTO) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 如果有sd卡

			File dir = new File(Environment.getExternalStorageDirectory()
					+ "/ZentaRio/photo/");
			if (!dir.exists()) {
				dir.mkdirs();
			}

			String name = Tools.getTimeName(System.currentTimeMillis());

			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

			// 然后将它加入到Intent.这样Intent就会知道要将拍下来的照片存到指定路径下。
			Uri photoUri = Uri.fromFile(new File(dir, name));
			imagename=name;
			intent.putExtra("orientation", 0);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			startActivityForResult(intent, TAKE_PHOTO);
		} else {
			Tools.showInfo(mContext, "请插入SD卡");
		}
	}
	/**
	 * Loads the captured image and stamps it with text in the bottom-left area: the user name
	 * line, the time, an empty line, then the address text. It saves the result as imagename plus
	 * ".jpg" and returns that path, or null when saving produced no file.
	 */
	private String shuiyin(String str) {
		Bitmap bitmap = ImageUtil.getDiskBitmap(str);
		
		String authorLine="By"+UserManager.getManager().getUser().userName ;
		String time2=Tools.getTime2(System.currentTimeMillis());
		bitmap=ImageUtil.drawTextToLeftBottom(this, bitmap, authorLine, 100, Color.WHITE, 20, 130);
		Bitmap bitmap3 = ImageUtil.drawTextToLeftBottom(this, bitmap, time2, 100, Color.WHITE, 20, 100);
		
		String ret2="";
		Bitmap bitmap4 = ImageUtil.drawTextToLeftBottom(this, bitmap3, ret2, 40, Color.WHITE, 20, 85);
		Bitmap bitmap2;
		// Addresses longer than 20 characters are split. For 26 characters, the first 20 go in one
		// call and the remaining 6 in another, each with a different last argument. Shorter
		// addresses take a single call.
		if(address_tv.getText().length()>20){
			// 地址过长时分两行绘制
			String addressFirstLine=address_tv.getText().toString().substring(0,20);
			String addressSecondLine=address_tv.getText().toString().substring(20, address_tv.getText().length());
			Bitmap bitmap5 = ImageUtil.drawTextToLeftBottom(this, bitmap4, addressFirstLine, 100, Color.WHITE, 20, 70);
			bitmap2 = ImageUtil.drawTextToLeftBottom(this, bitmap5, addressSecondLine, 100, Color.WHITE, 20, 40);
		}else{
			bitmap2 = ImageUtil.drawTextToLeftBottom(this, bitmap4, address_tv.getText().toString(), 100, Color.WHITE, 20, 30);
		}
		savePhotoToSDCard(Environment.getExternalStorageDirectory() + "/ZentaRio/photo", imagename+".jpg", bitmap2);
		File saved = new File(Environment.getExternalStorageDirectory() + "/ZentaRio/photo/"+imagename+".jpg");
		// An empty file means savePhotoToSDCard wrote nothing. This happens for a null bitmap,
		// which opens the stream without compressing anything.
		if(!saved.exists()||saved.length()==0){
			return null;
		}
		return Environment.getExternalStorageDirectory() + "/ZentaRio/photo/"+imagename+".jpg";
	}

		/**
		 * Writes the bitmap as JPEG at quality 100. If compress fails or an exception is thrown,
		 * the file is deleted. The finally block closes the stream again and ignores any error
		 * from doing so.
		 */
		public void savePhotoToSDCard(String path, String photoName,
			Bitmap photoBitmap) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				File dir = new File(path);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				File photoFile = new File(path, photoName);
				FileOutputStream fos = null;
				try {
					fos = new FileOutputStream(photoFile);
					if (photoBitmap != null) {
						if (photoBitmap.compress(
								Bitmap.CompressFormat.JPEG, 100, fos)) {
							fos.flush();
							fos.close();
						} else {
							photoFile.delete();
						}
					}
				} catch (Exception e) {
					photoFile.delete();
				} finally {
					try {
						fos.close();
					} catch (Exception e) {
					}
				}
			}
		}
	}
	/**
	 * Handles each fix in one of three ways: a fix with no real latitude, a usable fix, or a
	 * failure. Each one closes the waiting dialog and resets isSave while a save is pending.
	 */
	private BDLocationListener mListener = new BDLocationListener() {
		@Override
		//接收位置信息
		public void onReceiveLocation(BDLocation location) {
			if(!LocationManager.isFailed(location)) {
				// "4.9E-324" is String.valueOf(Double.MIN_VALUE), so this branch treats such a
				// latitude as no real fix.
				if("4.9E-324".equals(String.valueOf(location.getLatitude()))){
					if("en".equals(mEns)){
						showToast("The location failed. Check that the location permission is open");
					}else {

						showToast("定位失败，请查看位置权限是否打开");
					}
					LocationManager.getInstance().stopRequestLocal();
					if(isSave){
						dismissWainting();
						isSave=false;
					}
					return;
				}
				lastDBLocation = location;
				// Stops after the first usable fix. A new save calls requestLocal again.
				LocationManager.getInstance().stopRequestLocal();
				LocationManager.log(lastDBLocation);
				refreshTvAddress();
				formlatLng = new LatLng(location.getLatitude(), location.getLongitude());
				String tfjw = data.tfzb;
				caozuozb=location.getLongitude()+","+location.getLatitude();
				// tfzb must be "longitude,latitude". For example, "116.4,39.9" gives longitude
				// 116.4 and latitude 39.9, passed to LatLng as (latitude, longitude). Without a
				// comma, indexOf gives -1 and substring throws.
				String substring = tfjw.substring(0,tfjw.indexOf(","));
				String substring2 = tfjw.substring(tfjw.indexOf(",")+1,tfjw.length());
				double longitude = Double.valueOf(substring);
				double latitude = Double.valueOf(substring2);
				tolatLng = new LatLng(latitude,longitude);
				double distance_km = getDistance_km(formlatLng,tolatLng);
				// Only a pending save continues to the upload, so fixes that arrive while the form
				// is open just refresh the address.
				if(isSave){
					dismissWainting();
					mapList();
					sendDate();
					isSave=false;
				}
			}else{
				if(location!=null){
					if("en".equals(mEns)){
						showToast("Location failed, please try again!:"+location.getLocType());
					}
					else{

						showToast("定位失败，请重试! 错误码:"+location.getLocType());
					}

				}
				if(isSave){
					dismissWainting();
					isSave=false;
				}
			}
		}
	};
	/**
	 * Floors the distance from DistanceUtil and updates wubai. For example, 499.8 becomes 499 and
	 * leaves wubai false, while 500.2 becomes 500 and sets it true.
	 */
	private double getDistance_km(LatLng formlatLng, LatLng tolatLng) {
		double distance = DistanceUtil.getDistance(formlatLng, tolatLng);
		double ceil = Math.floor(distance);
		if(ceil>=500.0){
			wubai=true;
		}
		else{
			wubai=false;
		}
		return ceil;
	}
	/**
	 * Shows the detailed address of the last fix, or a positioning notice when there is no fix
	 * yet.
	 */
	private void refreshTvAddress() {
		if (lastDBLocation != null) {
			String addr = LocationManager.getDetailAddr(lastDBLocation,false);
			bull_address_tv.setText(addr);
		}else {
			if("en".equals(mEns)){
				bull_address_tv.setText("Is positioning.....");
			}
			else{

				bull_address_tv.setText("正在定位.....");
			}
		}

	}




}
