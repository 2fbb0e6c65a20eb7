/*
 * Feeds the search screen's list with two kinds of rows merged into one list: matching objects
 * (menu tabs) first, then history entries, each converted by initdata into a NewSearch. getView
 * shows either the object block or the history block of the shared search_item layout, and
 * highlights the search text inside history text. Its click handlers route to the schedule screen,
 * an approval web page, card scanning, a report web page, a module menu, or an entity detail
 * screen. changeData swaps in new lists and search text, then refreshes the view.
 */
package com.zentario.mobile.search.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.cloudframe.model.MenuModel;
import com.zentario.cloudframe.model.MenuTabModel;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.MenuManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.BusinesscardScanningActivity;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.schedule.ScheduleMainActivity;
import com.zentario.mobile.view.web.NewWebView;
import com.zentario.mobile.view.web.Newwebview1;
import com.litesuits.android.log.Log;
import com.torrimex.model.NewSearch;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class SearchlistAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	/**
	 * Search text used to pick the highlighted span in history rows.
	 */
	private String sousuo;
	private List<NewSearch> mData;
	private Context context;
	/**
	 * Kept so that an object click can pass the original MenuTabModel to MenuManager. Object rows
	 * come first in mData, so for those rows the mData position equals the index here.
	 */
	private List<MenuTabModel> duixiang;

	public SearchlistAdapter(Context context, List<MenuTabModel> duixiang, List<MenuTabModel> lishi, String sousuo) {
		this.mInflater = LayoutInflater.from(context);
		this.duixiang = duixiang;
		this.context = context;
		this.sousuo = sousuo;
		// mData must exist before the ListView first calls getCount, so the rows are built here in
		// the constructor.
		initdata(duixiang, lishi);
	}

	@Override
	public int getCount() {
		return mData.size() > 0 ? mData.size() : 0;
	}

	/**
	 * Rebuilds mData from scratch. Example: with 3 tabs in duixiang and 2 entries in lishi, rows
	 * 0–2 are objects (isduixiang true) and rows 3–4 are history entries. Empty lists add no rows.
	 */
	public void initdata(List<MenuTabModel> duixiang, List<MenuTabModel> lishi) {
		mData = new ArrayList<NewSearch>();
		if (duixiang.size() > 0) {
			for (int i = 0; i < duixiang.size(); i++) {
				NewSearch newSearch = new NewSearch();
				newSearch.duixiangname = duixiang.get(i).tabName;
				newSearch.isduixiang = true;
				newSearch.imageID = duixiang.get(i).imageId;
				newSearch.objID = duixiang.get(i).objId;
				newSearch.url = duixiang.get(i).url;
				newSearch.prefix="";
				mData.add(newSearch);
			}
		}
		if (lishi.size() > 0) {
			for (int i = 0; i < lishi.size(); i++) {
				NewSearch newSearch = new NewSearch();
				newSearch.lishiname = lishi.get(i).search_name1;
				newSearch.isduixiang = false;
				newSearch.lishiTitle = lishi.get(i).search_name;
				newSearch.mEntityId = lishi.get(i).search_nameID;
				newSearch.prefix=lishi.get(i).prefix;
				mData.add(newSearch);
			}
		}
	}
	/**
	 * Clears the stored tab list and copies the new tabs into it, so later object clicks index the
	 * current tabs. The argument must be a different list object from the stored one; otherwise
	 * clearing first would empty both.
	 */
	public void changeData(List<MenuTabModel> duixiang, List<MenuTabModel> lishi,String guan){
		if (this.duixiang != null) {
			this.duixiang.clear();
		}
		this.duixiang.addAll(duixiang);
		this.sousuo=guan;
		initdata(duixiang, lishi);
		int i=mData.size();
		// Makes the ListView query getCount and getView again for the rebuilt rows.
		notifyDataSetChanged();
	}
	

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		public TextView textViewlishiname;// 历史搜索条目名称
		public TextView textViewlishineir;// 历史搜索条目内容

		public TextView textviewduixName;// 对象
		public ImageView imageView;
		public RelativeLayout relativeLayout_duixiang;
		public RelativeLayout relativeLayout_lishi;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.search_item, null);
			viewHolder.textViewlishiname = (TextView) convertView.findViewById(R.id.search_lishi_name);// 历史搜索
			viewHolder.textViewlishineir = (TextView) convertView.findViewById(R.id.search_lishi_value);
			viewHolder.textviewduixName = (TextView) convertView.findViewById(R.id.search_duixiang_name);
			viewHolder.relativeLayout_duixiang = (RelativeLayout) convertView.findViewById(R.id.search_duixiang);
			viewHolder.relativeLayout_lishi = (RelativeLayout) convertView.findViewById(R.id.search_lishi);
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.search_duixiang_image);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Both blocks exist in every inflated row. Visibility is set on each bind so that a
		// recycled view shows only the block for its current row type.
		if (mData.get(position).isduixiang) {
			viewHolder.relativeLayout_duixiang.setVisibility(View.VISIBLE);
			viewHolder.relativeLayout_lishi.setVisibility(View.GONE);
			viewHolder.textviewduixName.setText(mData.get(position).duixiangname);
			// The generic icon is set first; it remains the icon whenever the lookup below fails.
			viewHolder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.relevant_edit));
			// look up the object's icon as drawable "<imageID>_1"
			try {
				String key = mData.get(position).imageID;
				// Looks up a drawable by name through reflection. For imageID "abc" it reads
				// static field R.drawable.abc_1. getInt ignores its argument for a static field. A
				// missing field throws and is caught, leaving the generic icon.
				Field field = R.drawable.class.getField(key + "_1");
				int resourceId = field.getInt(field.getName());
				viewHolder.imageView.setImageBitmap(null);
				viewHolder.imageView.setBackgroundResource(resourceId);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			viewHolder.relativeLayout_duixiang.setVisibility(View.GONE);
			viewHolder.relativeLayout_lishi.setVisibility(View.VISIBLE);
			
			try{
				Log.d("shuju", mData.get(position).lishiname+"::"+mData.get(position).lishiTitle);
				SpannableString msp = new SpannableString(mData.get(position).lishiname);
				// Highlights only the first occurrence. For lishiname "Project Alpha" and sousuo
				// "Alpha", indexOf gives 8, so characters 8 to 13 are colored. If the text lacks
				// sousuo, indexOf returns -1, setSpan throws, and the catch shows plain text.
				msp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gaoliang)),
						mData.get(position).lishiname.indexOf(sousuo),mData.get(position).lishiname.indexOf(sousuo) + sousuo.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				viewHolder.textViewlishineir.setText(msp);
			}catch(Exception e){
				// A null lishiname makes the SpannableString constructor throw, so the catch shows
				// a fixed placeholder instead.
				if(mData.get(position).lishiname==null){
					viewHolder.textViewlishineir.setText("无主题");	
				}else{
					viewHolder.textViewlishineir.setText(mData.get(position).lishiname);
				}
			}
			viewHolder.textViewlishiname.setText(mData.get(position).lishiTitle);
		}
		viewHolder.relativeLayout_duixiang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			
				// An objID beginning "android:" selects a built-in screen by the word after the
				// colon. An "android:" value matching none of task, approval or card does nothing.
				if (StringUtils.isNotBlank(mData.get(position).objID) && mData.get(position).objID.startsWith("android:")) {
					if (mData.get(position).objID.startsWith("android:task")) {
						// / 任务
						Intent intent=new Intent(context,ScheduleMainActivity.class);
						context.startActivity(intent);
					} else if (mData.get(position).objID.startsWith("android:approval")) {
						// 待审批
						AppContext.urlString = UrlManager.getRootUrl
								() + "/WeiXin_getmangeAllAppRequest.action";
						Intent intent = new Intent(
								context,
								NewWebView.class);

						context.startActivity(intent);
					} else if (mData.get(position).objID.startsWith("android:card")) {
						// / 扫描名片
						Intent intent = new Intent(
								context,
								BusinesscardScanningActivity.class);
						context.startActivity(intent);
					}
				} else if ("report".equals(mData.get(position).prefix)) {
					Intent intent1 = new Intent(context,
							Newwebview1.class);
					// The object's objID is used as the reportId.
					intent1.putExtra("url", UrlManager.getRootUrl() + "/weixinlistRunReport.action?reportId="
								+mData.get(position).objID + "&&returnId=0&&purview=1");
					context.startActivity(intent1);
				} else {
					// The static indexUrl and urlString are set before MenuManager is called.
					// duixiang.get(position) relies on object rows occupying the first positions
					// of mData.
					MenuModel model = MainUIActivity.getCCMenuItems();
					Log.d("clickshanping","闪屏测试:点击跳转第一步");
					AppContext.indexUrl = UrlManager.getRootUrl() + UrlTools.getModuleUrl(mData.get(position).objID,mData.get(position).duixiangname);
					AppContext.urlString = UrlManager.getRootUrl()
							+ UrlTools.getTabsUrl(duixiang.get(position), model);
					MenuManager.getInstance().enterMenuDetailOrList(duixiang.get(position), (Activity) context);
				}

			}

		});

		viewHolder.relativeLayout_lishi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Report history entries open the report page, using mEntityId as the reportId.
				// Other history entries open the detail screen with mEntityId under "web".
				if ("report".equals(mData.get(position).prefix)) {
					Intent intent1 = new Intent(context,
							Newwebview1.class);
					intent1.putExtra("url", UrlManager.getRootUrl() + "/weixinlistRunReport.action?reportId="
								+ mData.get(position).mEntityId	+ "&&returnId=0&&purview=1");
					context.startActivity(intent1);
				} else {
				Intent intent = new Intent(context,
						BeauInfoActivity.class);
				intent.putExtra("web", mData.get(position).mEntityId);
				context.startActivity(intent);
				}
			}
		});

		return convertView;
	}
}
