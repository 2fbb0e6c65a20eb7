/*
 * Lists the contacts linked to one record and can show a result banner when the screen opens.
 * onCreate binds the views and reads the layout, record and related-list ids, plus an optional
 * result tag, from the launching intent. It builds the banner if a tag is present, then asks
 * ApprovalEngineImpl for the related rows using those three ids. The reply arrives in onSuccess,
 * which turns each JSON row into a ContactData, fills either the count bar or the empty view, and
 * sets a NewContactAdapter; or in onFailure, which shows a toast. onResume and the tag field
 * together decide whether the banner stays up when the user returns.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NewContactAdapter;
import com.zentario.mobile.dao.impl.ApprovalEngineImpl;
import com.zentario.mobile.entity.MultipleListmodel;
import com.zentario.mobile.view.base.BaseActivity;
import com.google.gson.JsonObject;
import com.torrimex.model.ContactData;
import com.torrimex.utils.AnimViewUtils;

import java.util.ArrayList;
import java.util.List;

public class NewContact extends BaseActivity implements ResultCallBack<MultipleListmodel>{

	/**
	 * Sends the single request made in initdata, with this activity passed as the callback for
	 * both outcomes.
	 */
	private ApprovalEngineImpl engine=new ApprovalEngineImpl();
	
	private ImageView newcontact_xinjian;
	private ImageView returnImageView;
	private ListView listView;
	private TextView num;
	private TextView paixu;
	/**
	 * Static reference to the most recently created instance, set in onCreate and never cleared
	 * here.
	 */
	public static  NewContact instance;
	private TextView toastHintContent;
	private ImageView imgDeletes;
	@Bind(R.id.layoutTop)
	FrameLayout layoutTop;
	

	private LinearLayout newcontact_tishi;
	/**
	 * The empty default is replaced in initView by the "tag" extra, which may be null; onResume
	 * reads it to decide whether to hide the banner.
	 */
	private String tag="";
	private String noeName="";
	private String ischengg="";
	private RelativeLayout topLayoutBackg;

	@Bind(R.id.topSynchLayout)
	RelativeLayout topSynchLayout;
	@Bind(R.id.tishiyu)
	TextView tishiyu;
	@Bind(R.id.tishitu)
	ImageView tishitu;
	private PopupWindow mSearchView;
	private String layoutId;
	private String recordId;
	private String relatedlistId;
	private TextView kongTv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_contact);
		// Must run before initView, because initView changes the visibility of layoutTop, and that
		// field is only filled by the bind.
		ButterKnife.bind(this);
		instance=this;
		// initView reads layoutId, recordId and relatedlistId from the intent, so it must run
		// before initdata sends them.
		initView();
		addListener();
		initdata();
	}

	private void initdata() {
		JsonObject json = new JsonObject();
		json.addProperty("layoutId", layoutId);
		json.addProperty("recordId", recordId);
		json.addProperty("relatedlistId", relatedlistId);
		engine.GetMultipleRequest(json, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// With tag "bianji", the first onResume sees a non-empty tag, keeps the banner and clears
		// the tag; a later return from CreatContact finds "" and hides it. With no tag extra, tag
		// is null, which also takes the else branch, so the banner is only hidden from the second
		// resume on.
		if ("".equals(tag)) {
			layoutTop.setVisibility(View.GONE);
		} else {
			tag = "";
		}
		// The click handler below switches to the pressed image before starting CreatContact; this
		// puts the default image back on return.
		newcontact_xinjian.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_new_default));
		returnImageView.setImageDrawable(getResources().getDrawable(R.drawable.fujin_back));
	}
	private void addListener() {
		returnImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				returnImageView.setImageDrawable(getResources().getDrawable(R.drawable.fujin_back));
				finish();
			}
		});
		//跳转新建联系人页面
		newcontact_xinjian.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				newcontact_xinjian.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_new_pressed));
				// Hands the same three ids on to CreatContact.
				Intent intent =new Intent(NewContact.this,CreatContact.class);
				intent.putExtra("recordId", recordId);
				intent.putExtra("layoutId", layoutId);
				intent.putExtra("relatedlistId", relatedlistId);
				startActivity(intent);
			}
		});
	}
	private void initView() {
		newcontact_xinjian=(ImageView)findViewById(R.id.newcontact_xinjian);
		num=(TextView)findViewById(R.id.contact_num);
		paixu=(TextView)findViewById(R.id.contact_paixu);
		returnImageView=(ImageView)findViewById(R.id.Contact_return);
		listView=(ListView)findViewById(R.id.contact_list);
		newcontact_tishi =(LinearLayout)findViewById(R.id.newcontact_tishi);
		kongTv=(TextView)findViewById(R.id.kongbuju);
		topLayoutBackg =(RelativeLayout)findViewById(R.id.topLayoutBackg);
		
		Intent intent = getIntent();
		layoutId = intent.getStringExtra("layoutId");
		recordId = intent.getStringExtra("recordId");
		relatedlistId = intent.getStringExtra("relatedlistId");
		tag = intent.getStringExtra("tag");
		noeName = intent.getStringExtra("name");
		ischengg = intent.getStringExtra("chengg");
		newcontact_xinjian.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_new_default));
		returnImageView.setImageDrawable(getResources().getDrawable(R.drawable.fujin_back));
		// Banner only when the intent carried a tag. Each text is a string resource, an opening
		// quote, the passed name and a suffix resource; "chengg" in the "chengg" extra selects the
		// success wording. Any other tag value still shows the frame, with the text left as the
		// layout defines it.
		if (tag!=null) {
			toastHintContent=(TextView)findViewById(R.id.toastHintContent);
			imgDeletes =(ImageView)findViewById(R.id.imgDeletes);
			imgDeletes.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					imgDeletes.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_close_pressed));
					layoutTop.setVisibility(View.GONE);
				}
			});
			if ("bianji".equals(tag)) {
				if ("chengg".equals(ischengg)) {
					topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
					toastHintContent.setText(getString(R.string.ContactList)+"“"+noeName+getString(R.string.successbianji));
				}else {
					topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
					toastHintContent.setText(getString(R.string.ContactList)+"“"+noeName+getString(R.string.bianjifaile));
				}
			}else if ("shanchu".equals(tag)) {
				topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
				toastHintContent.setText(getString(R.string.ContactList)+"“"+noeName+getString(R.string.shanchucon));
			}else if ("xinjian".equals(tag)) {
				if ("chengg".equals(ischengg)) {
					topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
					toastHintContent.setText(getString(R.string.ContactList)+"“"+noeName+getString(R.string.baocuncon));
				}else {
					topLayoutBackg.setBackground(getResources().getDrawable(R.drawable.toast_hint_beau));
					toastHintContent.setText(getString(R.string.creatcontact)+"“"+noeName+getString(R.string.shibaicon));
				}
			}
			// The inner background is hidden just before AnimViewUtils.appearToast is given it,
			// while the outer frame is made visible.
			topLayoutBackg.setVisibility(View.GONE);
			layoutTop.setVisibility(View.VISIBLE);
			AnimViewUtils utils = new AnimViewUtils();
			utils.appearToast(topLayoutBackg);
		}
	}
	@Override
	public int getLayoutId() {
		return R.layout.activity_new_contact;
	}
	/**
	 * Both are rebuilt on every successful reply and not kept between calls.
	 */
	List<ContactData> list = null;
	private NewContactAdapter adapter=null;
	
	@Override
	public void onSuccess(MultipleListmodel result) {

		list=new ArrayList<ContactData>();
		List<JsonObject> relationData = result.getRelationData();
		// The per-field catches below turn a bad value into a default. An error outside them ends
		// the loop but keeps the rows already added. For example, a null relationData fails on
		// size(), leaving an empty list and so the empty view.
		try {
			for (int i = 0; i < relationData.size(); i++) {
				ContactData data=new ContactData();
				// A missing key makes get return null, and calling getAsString on it throws; the
				// catch then stores "". Each field is read separately, so one absent key does not
				// drop the row.
				try {
					data.juese=relationData.get(i).get("rolename").getAsString();
				} catch (Exception e) {
					data.juese= "";
				}
				try {
					data.dianhua=relationData.get(i).get("dianhua").getAsString();
				} catch (Exception e) {
					data.dianhua= "";
				}
				try {
					data.name=relationData.get(i).get("contactname").getAsString();
				} catch (Exception e) {
					data.name= "";
				}
				try {
					data.id=relationData.get(i).get("id").getAsString();
				} catch (Exception e) {
					data.id= "";
				}
				try {
					data.zhuwu=relationData.get(i).get("zhiwu").getAsString();
				} catch (Exception e) {
					data.zhuwu= "";
				}
				try {
					data.kehu_name=relationData.get(i).get("accountname").getAsString();
				} catch (Exception e) {
					data.kehu_name= "";
				}
				try {
					data.kehu_id=relationData.get(i).get("accountid").getAsString();
				} catch (Exception e) {
					data.kehu_id= "";
				}
				try {
					data.creatName=relationData.get(i).get("createbyname").getAsString();
				} catch (Exception e) {
					data.creatName= "";
				}
				try {
					data.creatId=relationData.get(i).get("createbyid").getAsString();
				} catch (Exception e) {
					data.creatId= "";
				}
				try {
					data.creatTime=relationData.get(i).get("createdate").getAsString();
				} catch (Exception e) {
					data.creatTime= "";
				}
				try {
					data.isdefault=relationData.get(i).get("isdefault").getAsString();
				} catch (Exception e) {
					data.isdefault= "";
				}
				try {
					data.lianxiId=relationData.get(i).get("contactid").getAsString();
				} catch (Exception e) {
					data.lianxiId= "";
				}
				try {
					data.jueseId=relationData.get(i).get("role").getAsString();
				} catch (Exception e) {
					data.jueseId= "";
				}
				try {
					// Unlike the other fields, a missing or unreadable accountpermiss becomes "0"
					// rather than "".
					data.accountpermiss=relationData.get(i).get("accountpermiss").getAsString();;
				} catch (Exception e) {
					data.accountpermiss= "0";
				}
				list.add(data);

			}
		} catch (Exception e) {
			// stop reading rows and show what was parsed so far
		}
		// With no rows, the count bar is hidden and the empty text is shown. Otherwise the count
		// is the row total plus a space: three rows give "3 ".
		if (list.size()<=0) {
			newcontact_tishi.setVisibility(View.GONE);
			kongTv.setVisibility(View.VISIBLE);
		}else {
			kongTv.setVisibility(View.GONE);
			num.setText(list.size()+" ");
			newcontact_tishi.setVisibility(View.VISIBLE);
		}
		// The adapter also receives the three ids, alongside the parsed rows.
		adapter = new NewContactAdapter(NewContact.this, list,recordId,layoutId,relatedlistId);
		listView.setAdapter(adapter);

	}

	@Override
	public void onFailure(ErrorInfo errorInfo) {
		// Only the error message is shown; the list and the empty view keep their current state.
		Toast.makeText(NewContact.this, errorInfo.getErrorMessage(), Toast.LENGTH_LONG).show();
	}

}
