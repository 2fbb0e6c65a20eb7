/*
 * Shows a small dialog offering to take a photo with the camera app or pick one from the gallery,
 * then returns the image's file path to the caller under KEY_PHOTO_PATH. takePhoto and pickPhoto
 * each start an activity for a result with their own request code, and onActivityResult passes
 * successful results to doPhoto, which turns the Uri into a path. photoUri is kept in the saved
 * instance state so a capture result can still be resolved after the activity is recreated.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.base.BaseActivity;

import java.io.File;

/**
 * 进行图片选择,拍照
 */
public class SelectPictureActivity extends BaseActivity implements View.OnClickListener{
	public static final String 	KEY_PHOTO_PATH = "photo_path";
	private static final String TAG = "SelectPicActivity";
	/**
	 * Request codes that doPhoto uses to tell a camera capture from a gallery pick.
	 */
	public static final int		SELECT_PIC_BY_TACK_PHOTO = 1;
	public static final int		SELECT_PIC_BY_PICK_PHOTO = 2;

	private Uri					photoUri;
	private LinearLayout		dialogLayout;
	private Button 				cancelBtn;
	private TextView 			pickPhotoBtn;
	private TextView 			takePhotoBtn;
	private static String 		photoPath = "/sdcard/ZentaRio/WeiXin/";
	private String 				picPath;
	private Intent 				lastIntent;
	
	private Button				seePhotoBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Restores the capture target saved in onSaveInstanceState, since the activity may be
			// recreated while the camera app is in front.
			photoUri = savedInstanceState.getParcelable("photo_uri");
		}
		try {			
			dialogLayout = (LinearLayout) findViewById(R.id.dialog_layout);
			dialogLayout.setOnClickListener(this);		
			takePhotoBtn = (TextView) findViewById(R.id.btn_take_photo);
			takePhotoBtn.setOnClickListener(this);
			pickPhotoBtn = (TextView) findViewById(R.id.btn_pick_photo);
			pickPhotoBtn.setOnClickListener(this);
			cancelBtn = (Button) findViewById(R.id.btn_cancel);
			cancelBtn.setOnClickListener(this);
			lastIntent = getIntent();
		} catch (Exception e) {
			Tools.handle(e);
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("photo_uri", photoUri);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_take_photo:
			takePhoto();
			break;
		case R.id.btn_pick_photo:
			pickPhoto();
			break;
		case R.id.btn_cancel:
			finish();
			break;
		// Tapping the dialog background, or any other view wired here, closes the dialog without a
		// result.
		case R.id.dialog_layout:
			finish();
			break;
		default:
			finish();
			break;
		}
	}
	
	/**
	 * 拍照
	 */
	private void takePhoto() {
        String status = Environment.getExternalStorageState();     
        // Capture needs mounted external storage. The image goes into a fixed folder, created if
        // missing, under a name built from the current user's id, so each capture by the same user
        // overwrites the previous one.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
        	Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        	picPath = null;
        	String userId = UserManager.getManager().getUser().userId;
        	String photoName = userId + ".png";
        	File dir = new File(photoPath);
        	if(!dir.exists() ){
        		dir.mkdirs();
        	}
        	picPath = photoPath + photoName;
        	// The camera app writes to this file Uri. The capture's result intent is not read for
        	// the location; doPhoto uses photoUri instead.
        	photoUri = Uri.fromFile(new File(picPath));
        	intent1.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        	startActivityForResult(intent1, SELECT_PIC_BY_TACK_PHOTO);
        }else{
        	Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
        }
	}
	
	/**
	 * 选择照片
	 */
	private void pickPhoto(){
		Intent intent = new Intent();
		intent.setType("image/*");              
		intent.setAction(Intent.ACTION_PICK);
		intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that reaches the activity itself rather than being consumed by a child closes
		// the dialog.
		finish();
		return super.onTouchEvent(event);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored, and the dialog stays open.
		if(resultCode == RESULT_OK){
			doPhoto(requestCode,data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@SuppressWarnings("deprecation")
	private void doPhoto(int requestCode,Intent data){
		// For a pick, the Uri comes from the result intent; for a capture, photoUri already holds
		// the file Uri set in takePhoto.
		if(requestCode == SELECT_PIC_BY_PICK_PHOTO ){
			if (data == null) {       
				Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();       
				return;    
			} 
			photoUri = data.getData();     
			if (photoUri == null ) {        
				Toast.makeText(this, "选择图片文件出错", Toast.LENGTH_LONG).show();     
				return;    
			}
		} 
		String[] pro = {MediaStore.Images.Media.DATA};
		// Resolves the Uri to a file path through the DATA column. When the query returns no
		// cursor, the Uri's own path is used, which for a capture's file Uri equals picPath.
		Cursor cursor = managedQuery(photoUri, pro, null, null, null);        
		if (cursor != null) {        
			int column_index = cursor.getColumnIndexOrThrow(pro[0]);
			cursor.moveToFirst();
			picPath = cursor.getString(column_index); 
			// A null path keeps the dialog open and shows an error toast.
			if (picPath != null) {
				cursor.close();    
				Intent intent = new Intent();
				intent.putExtra(KEY_PHOTO_PATH, picPath);
				setResult(RESULT_OK, intent);
				finish();
			} else {            
				Toast.makeText(this, "选择文件不正确!", Toast.LENGTH_LONG).show();
			} 
		} else {
			picPath = photoUri.getPath();
			
			Intent intent = new Intent();
			intent.putExtra(KEY_PHOTO_PATH, picPath);
			setResult(RESULT_OK, intent);
			finish();
		}
		Log.i(TAG, "imagePath = " + picPath);
	}

	@Override
	public int getLayoutId() {
		return R.layout.add_pic_layout;
	}

}
