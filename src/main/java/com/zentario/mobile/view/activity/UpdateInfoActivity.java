/*
 * Edits a profile's email, phone, mobile and address, then posts them to the server. onCreate
 * fills the form from SaveTemporaryData statics and from the UserBasicInfoForUpdate passed as the
 * "chatuser" extra. The save button runs updateData, which checks the email and starts
 * UpdateDataTask. The task posts JSON under serviceName updateChatterUserInfo. A true "result"
 * leads to onSaveSuccess, which writes the values into the user object, the statics and the
 * activity result, then finishes.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zentario.cloudframe.CApplication;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.UpdateImage;
import com.zentario.mobile.entity.UserBasicInfoForUpdate;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.ImageUtils;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.UserUtils;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.weight.CustomProgressDialog;
import com.litesuits.android.log.Log;
import com.torrimex.utils.SaveTemporaryData;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateInfoActivity extends BaseActivity {

	@Bind(R.id.editHeaderImg)
	ImageView editHeaderImg;
	private Button fanhui;
	private Button save;
	private EditText me_email;
	private EditText me_phone;
	private EditText me_mobile;
	private EditText me_address;
	private CustomProgressDialog progressDialog;
	// 邮箱
	private String email = "";
	private String photo = "";
	private String mobile = "";
	private String xingming = "";
	private String about = "";
	private UserBasicInfoForUpdate mUserBasicInfo;

	@Bind(R.id.userName)
	TextView userName;
	@Bind(R.id.userStr)
	TextView userStr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Runs the generated ViewBinder, which fills editHeaderImg, userName and userStr; the
		// buttons and edit fields are looked up separately in setupView.
		ButterKnife.bind(this);
		// Order matters: setData writes into the edit fields that setupView found, and
		// setHeaderImg reads the user object that setData loads.
		try {
			setupView();
			addListener();
			setData();
			setHeaderImg();
		} catch (Exception e) {
			// An exception here goes to Tools.handle and skips the remaining steps, so a missing
			// "chatuser" extra fails in setData and leaves the header unset.
			Tools.handle(e);
		}
	}

	public boolean isEmail(String email) {
		String str = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
		Pattern p = Pattern.compile(str);
		Matcher m = p.matcher(email);
		return m.matches();
	}

	private void setupView() {
		fanhui = (Button) findViewById(R.id.fanhui_guanyuwo);
		save = (Button) findViewById(R.id.saveinfo);
		me_email = (EditText) findViewById(R.id.me_email);
		me_phone = (EditText) findViewById(R.id.me_phone);
		me_mobile = (EditText) findViewById(R.id.me_mobile);
		// The field named me_address is the R.id.me_xingming view; its text is saved as xingming
		// and sent as the address.
		me_address = (EditText) findViewById(R.id.me_xingming);
	}

	private void setData() {
		mUserBasicInfo = (UserBasicInfoForUpdate) getIntent().getSerializableExtra("chatuser");
		// Email, phone and mobile come from the SaveTemporaryData statics, which succIntent
		// updates after a save, while the address comes from the passed user object.
		me_email.setText(SaveTemporaryData.aboutEmail);
		me_phone.setText(SaveTemporaryData.aboutNumber);
		me_mobile.setText(SaveTemporaryData.aboutMobile);
		me_address.setText(mUserBasicInfo.getAddress());
	}

	public void setHeaderImg() {
		String userId = UserManager.getManager().getUser().userId;
		UserUtils.setLogoRound_z(UrlTools.getTopImage(userId), editHeaderImg,
				UserUtils.getBackGroudColorByUserIdHash(userId, this),
				UserUtils.getNickRowName(mUserBasicInfo.getName()), this);
		userName.setText(mUserBasicInfo.getName());
		userName.setTextColor(Color.rgb(36, 62, 101));
		userStr.setText(CApplication.juese + " | " + CApplication.jiandang);
		userStr.setTextColor(Color.rgb(119, 134, 165));
	}

	private void addListener() {
		save.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				updateData();
			}
		});
		fanhui.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	/**
	 * 更新用户数据
	 */
	protected void updateData() {
		// The trimmed values are kept in fields so that UpdateDataTask and onSaveSuccess read the
		// same snapshot; the phone text goes into photo, and about stays empty, as nothing in this
		// class assigns it.
		email = me_email.getText().toString().trim();
		photo = me_phone.getText().toString().trim();
		mobile = me_mobile.getText().toString().trim();
		xingming = me_address.getText().toString().trim();
		// Only the email is checked, first for emptiness and then by isEmail; the other fields are
		// sent as typed.
		if ("".equals(email)) {
			Toast.makeText(UpdateInfoActivity.this, R.string.yzyouxiangk,
					Toast.LENGTH_LONG).show();
			return;
		}

		if (!isEmail(email)) {
			Toast.makeText(UpdateInfoActivity.this, R.string.yxgs, Toast.LENGTH_LONG).show();
			return;
		}

		new UpdateDataTask().execute();
	}

	class UpdateDataTask extends AsyncTask<Void, Void, String> {

		@Override
		protected void onPreExecute() {
			showWainting();
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {
			String result = null;
			try {
				if (mUserBasicInfo.getImg() != null) {
					byte[] add = mUserBasicInfo.getImg();
					Bitmap bitmap2 = ImageUtils.Bytes2Bimap(add);
					ImageUtils.bitmapToBase64(bitmap2);
				}
				// The constructor is positional: email comes first, the phone value third, mobile
				// fourth, about fifth, the address value seventh and the user's title last, with
				// empty strings in the other slots.
				String json = Json.toJson(new UpdateImage(email, "",
						photo, mobile, about, "", xingming, "", mUserBasicInfo.getTitle()));

				List<NameValuePair> parameters = new ArrayList<NameValuePair>();
				parameters.add(new BasicNameValuePair("serviceName",
						"updateChatterUserInfo"));
				parameters.add(new BasicNameValuePair("data", json));
				parameters.add(new BasicNameValuePair("binding", AppContext.binding));
				String affectListURL = UrlTools.url + UrlTools.postpath;
				result = NetWork.post(affectListURL, parameters);
				// The logged request mirrors the posted form fields but prints the binding as ***
				// so its value stays out of the log.
				Log.d("request", affectListURL + "?serviceName="
						+ "updateChatterUserInfo" + "&data=" + json
						+ "&binding=" + "***");

			} catch (Exception e) {
				// Any failure here, network or serialization, leaves result null, which
				// onPostExecute treats as a failed save.
				Tools.handle(e);
			}
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				dismissWainting();
				// A null result shows the failure toast and closes the screen, while a false
				// "result" only shows the toast and leaves the form open for another try.
				if (result == null) {
					Toast.makeText(mContext, "修改信息失败",
							Toast.LENGTH_LONG).show();
					finish();
					return;
				}
				// The response must be a JSON object with a boolean "result". Anything else throws
				// JSONException, which only goes to Tools.handle, so no toast appears and the
				// screen stays open.
				JSONObject resultObject = new JSONObject(result);
				if (resultObject.getBoolean("result")) {
					onSaveSuccess();
				} else {
					Toast.makeText(mContext, "修改信息失败",
							Toast.LENGTH_LONG).show();
				}
			} catch (JSONException e) {
				Tools.handle(e);
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * 保存信息成功后更新本地状态
	 */
	private void onSaveSuccess() {
		mUserBasicInfo.setEmail(email);
		mUserBasicInfo.setPhone(photo);
		mUserBasicInfo.setMobile(mobile);
		mUserBasicInfo.setAddress(xingming);
		mUserBasicInfo.setAbout(about);
		Intent intent = new Intent();
		intent.putExtra("user.new", mUserBasicInfo);
		UpdateInfoActivity.this.setResult(RESULT_OK, intent);
		// succIntent calls setResult(101, ...), and the last setResult before finishing is the one
		// delivered, so the caller receives code 101 with the Email/Number/Mobile/Address and
		// user.new extras.
		succIntent();
		finish();
	}

	/**
	 * Besides the result extras, this writes email, phone and mobile back to the SaveTemporaryData
	 * statics, which setData reads the next time this screen opens.
	 */
	public void succIntent() {
		Intent intent = new Intent();
		intent.putExtra("Email", email);
		intent.putExtra("Number", photo);
		intent.putExtra("Mobile", mobile);
		intent.putExtra("Address", xingming);
		intent.putExtra("smart", 1);
		intent.putExtra("user.new", mUserBasicInfo);
		setResult(101, intent);
		SaveTemporaryData.aboutEmail = email;
		SaveTemporaryData.aboutNumber = photo;
		SaveTemporaryData.aboutMobile = mobile;
		finish();
	}

	/**
	 * Accepts 11 digits: a prefix of 13, 14 or 17 with any third digit, 15 with any third digit
	 * but 4, or 18 followed by 0 or 5 to 9, then eight more digits; "13812345678" passes and
	 * "15412345678" fails.
	 */
	public boolean isMobileNO(String mobiles) {
		Pattern p = Pattern
				.compile("^((13[0-9])|(14[0-9])|(15[^4,\\D])|(18[0,5-9])|(17[0-9]))\\d{8}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	/**
	 * Strips a prefix by length, 4 characters from 11-character input and 3 from 10-character
	 * input, then tests the rest. Over 9 characters must fit p1's dashed area-code form; otherwise
	 * p2 needs 6 to 9 digits not starting with 0. For example, "0101234567" becomes "1234567" and
	 * matches p2, while "0755-1234567" is kept whole and matches p1.
	 */
	public static boolean isPhone(String phone) {
		String num = phone;
		if (phone.length() == 11) {
			num = phone.substring(4, phone.length());
		}
		if (phone.length() == 10) {
			num = phone.substring(3, phone.length());
		}
		Pattern p1 = Pattern.compile("^[0][1-9]{2,3}-[0-9]{5,10}$"), p2 = Pattern
				.compile("^[1-9]{1}[0-9]{5,8}$");
		Matcher m = p2.matcher(num);
		if (num.length() > 9) {
			m = p1.matcher(num);
		} else {
			m = p2.matcher(num);
		}

		return m.matches();
	}

	@Override
	public int getLayoutId() {
		return R.layout.update_info;
	}
}
