/*
 * Links a picked contact to an opportunity with a chosen role and a primary flag, then saves that
 * link to the server. onCreate binds views, reads recordId, layoutId and relatedlistId from the
 * launching intent, and starts an asynchronous fetch of the roles and the account name. The
 * contact is picked in NewContactLianXi and comes back through onActivityResult; the role is
 * chosen from a popup list built from the fetched roles; the checkbox sets isdefault. Saving
 * checks contact, role and flag in that order and needs a network before request() posts the JSON
 * from createJson. After the server answers, NewContact is reopened with the outcome and this
 * screen closes.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NewcontactEditAdapter;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.base.BaseActivity;
import com.easemob.util.NetUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.litesuits.android.log.Log;
import com.torrimex.bean.RoleAuthority;
import com.torrimex.model.ContactDelece;
import com.torrimex.utils.AnimViewUtils;
import com.torrimex.view.activity.NewContactLianXi;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 新建联系人的界面
 */
public class CreatContact extends BaseActivity {

	/**
	 * Outer container of the hint banner; it is shown for each hint and hidden again by the close
	 * icon or before the contact picker opens.
	 */
	@Bind(R.id.layoutTop)
	FrameLayout layoutTop;
	@Bind(R.id.btnContent)
	Button btnContent;
	ImageView Contact_edit_return, Contact_edit_save;
	TextView edit_kehumingcheng, edit_contact_name;
	Button edit_btn_contactjuese;
	//单选框，设置主要角色
	private CheckBox edit_check;
	//客户id，角色id，联系人id，姓名
	private String kehu_id, jueseid = "", lianxiren_id = "", lianxiren_name;
	/**
	 * Filled by the initPopwindow callback; until that request succeeds it stays null and the role
	 * popup opens with no rows.
	 */
	private RoleAuthority roleAuthority = null;
	private List<String> mList;
	private NewcontactEditAdapter mAdapter;
	/**
	 * Sent as isDefault; the checkbox sets "1" when checked and "0" when unchecked, so an
	 * untouched box saves "0".
	 */
	private String isdefault = "0";
	//上下文id
	private String recordId, layoutId, relatedlistId;
	//提示信息
	private TextView toastHintContent;
	//顶层的布局
	private RelativeLayout topLayoutBackg;
	//提示关闭
	private ImageView imgDeletes;
	/**
	 * Search icon on the picker button; onViewClicked swaps it to the pressed image and onResume
	 * restores the default.
	 */
	private ImageView imageView;
	//是否是英文
	private String mEns = RunTimeManager.getInstance().getlanguage();
	//json语句
	private String mdata = null;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_creat_contact);
		// Must run after setContentView and before addlistenr, because it fills layoutTop and
		// btnContent, which the click handlers use.
		ButterKnife.bind(this);
		//初始化视图
		initView();
		//初始化数据
		initdata();
		//添加监听事件
		addlistenr();
	}

	//初始化视图
	private void initView() {
		imageView = (ImageView) findViewById(R.id.imagecreat);
		Contact_edit_return = (ImageView) findViewById(R.id.Contact_edit_return);
		Contact_edit_save = (ImageView) findViewById(R.id.Contact_edit_save);
		edit_kehumingcheng = (TextView) findViewById(R.id.edit_kehumingcheng);
		edit_contact_name = (TextView) findViewById(R.id.edit_contact_name);
		edit_btn_contactjuese = (Button) findViewById(R.id.edit_btn_contactjuese);
		edit_check = (CheckBox) findViewById(R.id.edit_check);
		Contact_edit_return.setImageDrawable(getResources().getDrawable(R.drawable.fujin_back));
		Contact_edit_save.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_confirm_default));
		imageView.setImageDrawable(getResources().getDrawable(R.drawable.contactperson_find_default));

		toastHintContent = (TextView) findViewById(R.id.toastHintContent);
		imgDeletes = (ImageView) findViewById(R.id.imgDeletes);
		topLayoutBackg = (RelativeLayout) findViewById(R.id.topLayoutBackg);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Coming back to this screen, for example from the contact picker, resets all three icons
		// to their default images, undoing the pressed images set on save and on the picker
		// button.
		Contact_edit_return.setImageDrawable(getResources().getDrawable(R.drawable.fujin_back));
		Contact_edit_save.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_confirm_default));
		imageView.setImageDrawable(getResources().getDrawable(R.drawable.contactperson_find_default));

	}

	//添加监听事件
	private void addlistenr() {
		imgDeletes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Hides the whole banner, not only the inner layout that appearToast brings in.
				layoutTop.setVisibility(View.GONE);

			}
		});
		Contact_edit_return.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Contact_edit_return.setImageDrawable(getResources().getDrawable(R.drawable.fujin_back));
				CreatContact.this.finish();
			}
		});
		Contact_edit_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Checks run contact, then role, then primary flag, then network; the first
				// failing one shows its hint, resets the save icon and returns, so one tap shows
				// at most one hint.
				if ("".equals(lianxiren_id)) {
					// Each hint follows the same order: colour the inner layout, set the text,
					// hide the inner layout, make the outer layoutTop visible, then call
					// AnimViewUtils.appearToast on the inner layout.
					topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_red));
					toastHintContent.setText(getString(R.string.xuanzelianxiren));
					topLayoutBackg.setVisibility(View.GONE);
					layoutTop.setVisibility(View.VISIBLE);
					new AnimViewUtils().appearToast(topLayoutBackg);
					Contact_edit_save.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_confirm_default));

					return;
				}else {
					// The pressed icon stays on only until a later check fails, which sets it back
					// to default.
					Contact_edit_save.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_confirm_pressed));

				}
				if ("".equals(jueseid)) {
					topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_red));
					toastHintContent.setText(getString(R.string.contactxuanze));
					topLayoutBackg.setVisibility(View.GONE);
					layoutTop.setVisibility(View.VISIBLE);
					new AnimViewUtils().appearToast(topLayoutBackg);
					Contact_edit_save.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_confirm_default));
					return;
				}
				if ("".equals(isdefault)) {
					topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
					toastHintContent.setText(R.string.shifouzhuyao);
					topLayoutBackg.setVisibility(View.GONE);
					layoutTop.setVisibility(View.VISIBLE);
					new AnimViewUtils().appearToast(topLayoutBackg);
					Contact_edit_save.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_confirm_default));
					return;
				}
				// Only a tap that passes every check and has a network reaches request();
				// otherwise the hint is shown here.
				if (NetUtils.hasNetwork(CreatContact.this)) {
					request();
				} else {
					topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_red));
					toastHintContent.setText(getString(R.string.meg_net_no));
					topLayoutBackg.setVisibility(View.GONE);
					layoutTop.setVisibility(View.VISIBLE);
					new AnimViewUtils().appearToast(topLayoutBackg);
					Contact_edit_save.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_confirm_default));
				}
			}
		});

		edit_btn_contactjuese.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// roleAuthority is read when the popup opens, so a tap before initPopwindow's
				// reply gives an empty list.
				showPopupWindow(edit_btn_contactjuese);
			}
		});
		//CheckBox选框
		edit_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
				// b is the new checked state; the background and isdefault both follow it.
				if (b) {
					edit_check.setBackground(getResources().getDrawable(R.drawable.contactpersonrole_jurisdiction_selected));
					isdefault="1";
				} else {
					edit_check.setBackground(getResources().getDrawable(R.drawable.contactpersonrole_jurisdiction_unselected));
					isdefault="0";
				}
			}
		});
	}

	private void initdata() {
		Intent intent = getIntent();
		// recordId is the opportunity id used by both requests; layoutId only travels on to
		// NewContact after saving; relatedlistId goes to the contact picker and to NewContact.
		recordId = intent.getStringExtra("recordId");
		layoutId = intent.getStringExtra("layoutId");
		relatedlistId = intent.getStringExtra("relatedlistId");
		// The request runs asynchronously and this method returns before the roles arrive.
		initPopwindow();
	}

	/**
	 * Loads the roles and the account name for opportunity recordId. A failure is only logged and
	 * leaves roleAuthority null.
	 */
	public void initPopwindow() {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		// Uses the same binding and URL as request(); only serviceName and the payload differ.
		params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
		params.addBodyParameter("serviceName", "saveOpportunityRoleInit");
		params.addBodyParameter("opportunityId", recordId);
		Log.d("request", "链接" + UrlManager.getInterfaceUrl());
		http.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				Log.d("-------------------------", "Failure。。。" + msg);
				return;
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				final String result = responseInfo.result;
				Log.d("request", "Success_down:     " + result);
				Gson gson = new Gson();
				// The parsed result replaces the field before the null checks, so a reply without
				// data still overwrites roleAuthority.
				roleAuthority = gson.fromJson(result, RoleAuthority.class);
				if (roleAuthority != null && roleAuthority.data != null) {
					edit_kehumingcheng.setText(roleAuthority.data.accountName);
				}
			}
		});
	}

	public void showPopupWindow(View view) {
//        得到pop展示的数据
		View vie = View.inflate(CreatContact.this, R.layout.popup_role, null);
		// The final true makes the popup focusable.
		final PopupWindow mPopupWindow = new PopupWindow(vie, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
//        ListView
		final ListView mPopList = (ListView) vie.findViewById(R.id.popList);
		mPopupWindow.setTouchable(true);
//       这里考虑设置背景设置才会消失
		Drawable fon = new BitmapDrawable();
		mPopupWindow.setBackgroundDrawable(fon);
		// The adapter and item listener are attached before the popup is shown.
		setShowListView(mPopList, mPopupWindow);

//     API 24 及以上按锚点位置手动计算显示位置
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
			int[] location = new int[2];
			view.getLocationInWindow(location);
			// Example: an anchor whose top is at window y=300 with height 120 puts the popup at
			// x=0, y=420 in the decor view, full width just under the button.
			mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + view.getHeight());
		} else {
			// Below API 24 the framework places the popup under the anchor itself.
			mPopupWindow.showAsDropDown(view);
		}
	}

	public void setShowListView(ListView mPopList, PopupWindow mPopupWindow) {
		// When the roles are not loaded, the list gets no adapter and no item listener, so nothing
		// can be chosen and jueseid stays "".
		if (roleAuthority != null) {
			if (roleAuthority.data != null) {
				mAdapter = new NewcontactEditAdapter(CreatContact.this, roleAuthority.data.roles);
				mPopList.setAdapter(mAdapter);
				setPopListnener(mPopList, mPopupWindow);

			}
		}

	}

	// 角色列表条目点击监听
	public void setPopListnener(ListView mPopList, final PopupWindow mPopupWindow) {
		mPopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// The popup closes before the button text and jueseid change.
				mPopupWindow.dismiss();
				// Position i indexes roleAuthority.data.roles, the same list handed to the adapter,
				// so rows and roles line up.
				edit_btn_contactjuese.setText(roleAuthority.data.roles.get(i).value.toString());
				// jueseid is the id the save check tests and createJson sends as role; the button
				// shows the role's value text instead.
				jueseid = roleAuthority.data.roles.get(i).id;
			}
		});
	}
	/**
	 * Also reached through the ViewBinder's listener on btnContent.
	 */
	@OnClick(R.id.btnContent)
	public void onViewClicked() {
		imageView.setImageDrawable(getResources().getDrawable(R.drawable.contactperson_find_pressed));
		Intent intent = new Intent(this, NewContactLianXi.class);
		intent.putExtra("recordId",recordId);
		intent.putExtra("recordId",recordId);
		intent.putExtra("relatedlistId",relatedlistId);
		// mEns is read once, when the activity object is created; "en" sends "User", any other
		// language sends the local literal.
		if ("en".equals(mEns)) {
			intent.putExtra("User", "User");
		} else {
			intent.putExtra("User", "用户");

		}
		layoutTop.setVisibility(View.GONE);
		// Request code 1; the picked contact comes back in onActivityResult.
		startActivityForResult(intent, 1);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null intent keeps the earlier choice; any non-null intent overwrites name, kehu_id and
		// lianxiren_id, whatever the request and result codes are.
		if (data == null){
			return;
		}
		lianxiren_name=data.getStringExtra("Name");
		btnContent.setText(  data.getStringExtra("Name"));
		kehu_id = data.getStringExtra("kehu_id");
		lianxiren_id=data.getStringExtra("mId");
		// super is called only after the fields are updated, and not at all when data is null.
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void request() {
		HttpUtils http = new HttpUtils();
		RequestParams params = new RequestParams();
		params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
		params.addBodyParameter("serviceName", "saveOpportunityRole");
		// createJson must run first because it rebuilds mdata from the current contact, role and
		// flag.
		createJson();
		params.addBodyParameter("data", mdata);
		Log.d("request", "链接" + UrlManager.getInterfaceUrl());
		http.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				Log.d("-------------------------", "Failure。。。" + msg);
				// A failed request shows the same no-network hint as the offline check and resets
				// the save icon.
				topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_red));
				toastHintContent.setText(getString(R.string.meg_net_no));
				topLayoutBackg.setVisibility(View.GONE);
				layoutTop.setVisibility(View.VISIBLE);
				new AnimViewUtils().appearToast(topLayoutBackg);
				Contact_edit_save.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_confirm_default));
				return;
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				final String result = responseInfo.result;
				Log.d("request", "Success_down:     " + result);
				Gson gson = new Gson();
				ContactDelece gedece = gson.fromJson(result, ContactDelece.class);
				// Success needs both result "true" and returnCode "1"; any other combination takes
				// the else branch.
				if ("true".equals(gedece.result)&&"1".equals(gedece.returnCode)){
					// Both branches close the open NewContact, start a new one with the same ids
					// and tag "xinjian", and finish this screen; "chengg" carries "chengg" on
					// success and "shib" otherwise, and only success passes the contact name.
					NewContact.instance.finish();
					Intent intent=new Intent(CreatContact.this,NewContact.class);
					intent.putExtra("recordId",recordId);
					intent.putExtra("layoutId",layoutId);
					intent.putExtra("relatedlistId",relatedlistId);
					intent.putExtra("tag","xinjian");
					intent.putExtra("chengg","chengg");
					intent.putExtra("name",lianxiren_name);
					startActivity(intent);
					CreatContact.this.finish();
				}else {
					NewContact.instance.finish();
					Intent intent=new Intent(CreatContact.this,NewContact.class);
					intent.putExtra("recordId",recordId);
					intent.putExtra("layoutId",layoutId);
					intent.putExtra("relatedlistId",relatedlistId);
					intent.putExtra("tag","xinjian");
					intent.putExtra("chengg","shib");
					startActivity(intent);
					CreatContact.this.finish();
				}
			}
		});
	}
	//生成JSON数据
	public   void createJson(){
		// Builds a string shaped like
		// [{"id":"","opportunity":recordId,"role":jueseid,"isDefault":"0" or
		// "1","contact":lianxiren_id}], with "id" always empty.
		JSONObject ito=new JSONObject();
		try {
			ito.put("id","");
			ito.put("opportunity",recordId);
			ito.put("role",jueseid);
			ito.put("isDefault",isdefault);
			ito.put("contact",lianxiren_id);
			mdata=ito.toString();
			// The brackets turn the single object into a one-element JSON array.
			mdata="["+mdata+"]";
		} catch (JSONException e) {
			// On JSONException mdata keeps its previous value, which is null if it was never
			// built.
			e.printStackTrace();
		}
	}
	@Override
	public int getLayoutId() {
		// Returns the same layout that onCreate sets directly.
		return R.layout.activity_creat_contact;
	}

}
