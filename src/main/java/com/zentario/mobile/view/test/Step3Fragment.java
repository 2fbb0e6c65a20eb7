/*
 * Lets a trial user pick a role from a two-row list, logs in with that role's demo account and
 * then opens the main screen. Tapping done reads the selected row, asks LoginPresenter for the app
 * URL and shows a waiting indicator. The answers arrive as bus events; the fragment registers for
 * them in init and unregisters in onDestroy. The ServerUrlEvent handler stores the returned URL
 * and starts the login. The LoginEvent handler retries failed logins, or on success saves the
 * login history and user state and calls enterAPP. The selected role also sets mFroms, which is
 * passed on to the main screen.
 */
package com.zentario.mobile.view.test;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.model.ServerUrlModel;
import com.zentario.cloudframe.model.UserModel;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.async.AsyncClient;
import com.zentario.cloudframe.net.async.JsonRequest;
import com.zentario.cloudframe.net.model.LoginRequestModel;
import com.zentario.cloudframe.net.model.UrlRequestModel;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.AppManager;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.BaseOneChoiceAdapter;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.LoginPresenter;
import com.zentario.mobile.util.AESUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UIUtils;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.wel.GuideViewActivity;
import com.google.gson.JsonObject;
import com.litesuits.android.log.Log;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Step3Fragment extends BaseStepFragment implements IEventLife {
	@Bind(R.id.listview)
	ListView mlistView;
	private RoleChoiceAdapter mAdapter;
	private String mEns = RunTimeManager.getInstance().getlanguage();
	private LoginPresenter loginPresenter = new LoginPresenter();
	private RoleTestUserName roleTestUser;
	/**
	 * Value passed to the main screen: 11 for a boss row and 22 for any other. The adapter sets it
	 * when it draws the selected row; until then it stays 11.
	 */
	private int mFroms =11;
	@OnClick(R.id.test_done)
	public void clickDone() {
		// mAdapter is created only in initChoiceData, so a tap before init does nothing.
		if (mAdapter == null) {
			return;
		}
		// The selection index comes from the adapter. roleTestUser keeps the chosen account for
		// the event handlers that run afterwards.
		int selectPost = mAdapter.getSelectPost();
		roleTestUser = mAdapter.getItem(selectPost);
		loginFailCount = 0;
		loginPresenter.getAppUrl(roleTestUser.userName);
		if ("en".equals(mEns)) {
			showWainting("Please wait...");
		} else {
			showWainting("请稍等...");
		}
	}

	/**
	 * Counts login failures of the current attempt; reset each time done is tapped.
	 */
	int loginFailCount = 0;
	@Override
	public int getLayoutId() {
		return R.layout.test_step3;
	}

	@Override
	public void init() {
		super.init();
		register();
		initChoiceData();
	}

	/**
	 * Builds the two role accounts in the language read at construction, English for "en" and
	 * Chinese otherwise, and hands them to the adapter.
	 */
	private void initChoiceData() {
		List<RoleTestUserName> roleTestUserList = new ArrayList<RoleTestUserName>();
		if ("en".equals(mEns)) {
		roleTestUserList.add(new RoleTestUserName("Boss(CEO)", "boss-en@demo.example", "YOUR_BOSS_PASSWORD"));
		roleTestUserList.add(new RoleTestUserName("Sales Manager / Sales Representative", "sales-en@demo.example", "YOUR_SALES_PASSWORD"));
		}else{
			roleTestUserList.add(new RoleTestUserName("老板(CEO)", "boss@demo.example", "YOUR_BOSS_PASSWORD"));
			roleTestUserList.add(new RoleTestUserName("销售经理/销售代表", "sales@demo.example", "YOUR_SALES_PASSWORD"));
 
		}
		mAdapter = new RoleChoiceAdapter(getActivity());
		mlistView.setAdapter(mAdapter);
		mAdapter.changeData(roleTestUserList);
	}
	/**
	 * Runs on the main thread when a login, whether the first one or a retry, reports back.
	 */
	public void onEventMainThread(EventList.LoginEvent event) {
		if (event.isError()) {
            loginFailCount ++ ;
            // Each failure below five retries the same account. Failures one to four each start a
            // new login, and the fifth dismisses the waiting indicator and shows a toast, so each
            // tap makes at most five logins.
            if (loginFailCount > 4) {
				dismissWainting();
				if ("en".equals(mEns)) {
					showToast("Pro, sorry to log in failed, please try again。。。");
				} else {
					showToast("亲,不好意思登录失败,请重新尝试体验。。。");
				}
			}else {
                Log.d("teldenglu","第"+loginFailCount+"1一次登录失败，正在进行第"+loginFailCount+"2次");
				loginPresenter.login(roleTestUser.userName, roleTestUser.password);
			}
			return;
		}
		// The history stores the encrypted password. If encryption throws, passwords stays empty
		// and the history save is skipped, but the login itself still goes ahead.
		String passwords="";//加密
		try {
			passwords = AESUtils.encrypt(Tools.getpassword(), roleTestUser.password);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (StringUtils.isNotBlank(passwords)) {
			loginPresenter.saveLoginToHistory(roleTestUser.userName, passwords, false, false,false);
		}	
		// Runtime state from the login response is stored and test mode switched on before
		// enterAPP starts the main screen.
		RunTimeManager.setorgId(event.getData().userInfo.orgId);
		RunTimeManager.setAppBinding(event.getData().binding);
		RunTimeManager.getInstance().setTestModel(true);
		UserModel user = event.getData().userInfo;
		UserManager.getManager().saveUser(user);		
		enterAPP(mFroms);
		
	}
    /**
     * An error here ends the attempt with a message, because no login starts without a server URL.
     */
    public void onEventMainThread(EventList.ServerUrlEvent event) {
		if (event.isError()) {
			dismissWainting();
			Tools.showInfo(mContext, event.getMessage());
			return;
		}
		ServerUrlModel serverUrlModel = event.getData().data;
		String url = serverUrlModel.url;
		// UrlTools.url gets a trailing slash while the other two holders keep the bare value; a
		// returned value u becomes u + "/" only in UrlTools.url.
		UrlTools.url = url + "/";
		UrlManager.APP_UR = url;
		UrlTools.weixinUrl = url;
        Log.d("loginurl","loginurl"+url);
		loginPresenter.login(roleTestUser.userName, roleTestUser.password);
	}
	private void insertLeads() {
		Map<String, String> map = new HashMap<String, String>();
		List<Map<String, String>> listMap = new ArrayList<>();
		if ("en".equals(mEns)) {
			map.put("name", "Andrews mobile phone fast experience");
		}else {
			map.put("name", "安卓手机快速体验");
		}
		map.put("phone", mParentActivity.getTestPhoneMobile());
		map.put("isMobileRegister", "true");
		listMap.add(map);
		RequestParams params = new RequestParams();
		params.put("serviceName", "insert");
		params.put("objectApiName", "Lead");
		params.put("data", GsonUtil.Object2Json(listMap));
		params.put("binding", mParentActivity.testBinding);
		AsyncClient.getInstance().post(UrlManager.TRIAL_LEAD_URL, params, new myJsonRequest());
	}
	/**
	 * Both outcomes of the Lead insert dismiss the waiting indicator and enter the app the same
	 * way.
	 */
	private class myJsonRequest extends JsonRequest {
		@Override
		public void handleSuccess(JsonObject respanse, String json) {
			dismissWainting();
			Log.d("logintiyan","体验账号成功："+roleTestUser.userName);
			enterAPP(mFroms);
		}

		@Override
		public void handleFailure(ErrorInfo error) {
			dismissWainting();
			Log.d("logintiyan","体验账号："+roleTestUser.userName);
			enterAPP(mFroms);

		}
	}

	// 进入app
	private void enterAPP(int froms) {

		// After the main screen is started, both the guide activity and this fragment's own
		// activity are finished, so neither stays behind the main screen.
		AppContext.isFenXiang = false;
		// 跳转至mainui
		UIUtils.enterMainUI(mContext, froms);
		// 把引导界面移除
		AppManager.getInstance().finishActivity(GuideViewActivity.class);
		getActivity().finish();
	}

	/**
	 * Single-choice list whose rows show the check image only for mSelectPos. Tapping a row sets
	 * mSelectPos and redraws the list.
	 */
	private class RoleChoiceAdapter extends BaseOneChoiceAdapter<RoleTestUserName> {

		public RoleChoiceAdapter(Context context ) {
			super(context );
		}

		@Override
		public int getLayoutId() {
			return R.layout.role_list_item;
		}

		@Override
		public void convert(ViewHolder helper, final RoleTestUserName tt) {
			helper.setText(R.id.tv1, tt.title);
			ImageView imageView = helper.getView(R.id.iv1);
			// mFroms is set here, while the selected row is drawn, not on tap. A boss title in
			// either language gives 11 and any other title gives 22, so the value is current only
			// after the redraw that follows a tap.
			if (mSelectPos == helper.getPostion()) {
				imageView.setImageResource(R.drawable.added_item);
				if ("老板(CEO)".equals(tt.title)) {
					mFroms = 11;
				}else if(tt.title.contains("Boss")){
					mFroms = 11;
				}
				
				else {
					mFroms = 22;
				}
			} else {
				imageView.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
			}
			// pos is captured per bound row, so the click records the position this row was bound
			// for.
			final int pos = helper.getPostion();
			helper.getConvertView().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mSelectPos = pos;
					String tvTitle = tt.title;
		               

					notifyDataSetChanged();
				}
			});
		}
	}

	private class RoleTestUserName {
		public String title;
		public String userName;
		public String password;

		public RoleTestUserName(String title, String userName, String password) {
			this.title = title;
			this.userName = userName;
			this.password = password;
		}

	}

	@Override
	public void onDestroy() {
		// Unregistering before super.onDestroy keeps bus events from reaching this fragment after
		// it is torn down.
		unRegister();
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


}
