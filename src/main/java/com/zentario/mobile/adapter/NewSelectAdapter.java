/*
 * Lists action labels for one record as rows, each with an icon picked from keywords in the label,
 * and turns a tap into navigation. getView inflates or reuses a row, sets the text and icon, then
 * attaches a click listener that closes the hosting screen and opens a map, a web task form or an
 * editor depending on the label. The record id, entity type and related name passed to the
 * constructor feed those intents. The context must be an Activity, because the click handler casts
 * it in order to finish it.
 */
package com.zentario.mobile.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.activity.EditorActivity;
import com.zentario.mobile.view.activity.MapsActivity;
import com.zentario.mobile.view.web.CloudWebViewActivity;
import com.zentario.mobile.view.web.WebSyncDefaultProxy;
import com.litesuits.android.log.Log;

import java.lang.reflect.Field;
import java.util.List;

public class NewSelectAdapter extends BaseAdapter {
	private List<String> mList;
	private Context context;
	private String  mEntityId;
	private String mEntityNameID;
	private BeauInfoEntity mBeauInfo;
	private String jsonname;
	
	/**
	 * The entity id must have at least three characters whenever a task row can be tapped, because
	 * its first three characters are passed to the URL builder.
	 */
	public NewSelectAdapter(Context context2, List<String> mList2,String entityId,String entityNameID,BeauInfoEntity beauInfo,String js) {
		context = context2;
		mList = mList2;
		mEntityId = entityId;
		mEntityNameID = entityNameID;
		mBeauInfo = beauInfo;
		jsonname = js;
		
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewCache viewCache = null;

		if (convertView == null) {
			viewCache = new ViewCache();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.new_select_list_item, null);
			viewCache.name = (TextView) convertView.findViewById(R.id.new_select_item_name);
			viewCache.imageView = (ImageView) convertView.findViewById(R.id.huodong_tupian);
			viewCache.name.setTag(position);
			convertView.setTag(viewCache);
		} else {
			viewCache = (ViewCache) convertView.getTag();
		}

		viewCache.name.setText(mList.get(position));
		final String name = mList.get(position);

			try {

				// Rows without a keyword cycle through five fallback drawables named tu0 to tu4 by
				// position, so position 7 gives tu2. The static field is read by reflection before
				// the keyword checks, so if that lookup throws, no icon is set for the row at all,
				// keyword or not.
				int index = position % 5;
				Field f = R.drawable.class.getField("tu" + index);
				int idInt = f.getInt(f.getName());	
			
			// Keywords are matched as substrings in either Chinese or English and checked in the
			// order email, phone, check-in, task, so the first match wins.
			if(mList.get(position).contains("邮件")||mList.get(position).contains("email")){
				
				viewCache.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.shijianyoujian));	
			}else if(mList.get(position).contains("电话")||mList.get(position).contains("phone")){
				
				viewCache.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.shijiandianhua));	
			
			}else if(mList.get(position).contains("签到")||mList.get(position).contains("Check in")){
				
				viewCache.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.qiandao));	
			
			}else if (mList.get(position).contains("任务")||mList.get(position).contains("task")) {
				
				viewCache.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.renwu));
				
			} else {
				// Clearing the image lets the background drawable show through as the icon.
				viewCache.imageView.setImageBitmap(null);
				viewCache.imageView.setBackgroundResource(idInt);
			}
			

		} catch (Exception e) {
			e.printStackTrace();
		}

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity) context).finish();

				// Navigation compares the whole label with the Chinese text, unlike the substring
				// icon match, so an English label such as a task row falls through to the editor
				// branch.
				if("签到".equals(mList.get(position))){
					
					Intent intent = new Intent(context, MapsActivity.class);
					intent.putExtra("beauinfo", "beau");
					intent.putExtra("name", mList.get(position));
					intent.putExtra("id", mEntityId);
					context.startActivity(intent);
					
				}else if("任务".equals(name)){
					
					String url = "";
					// Lead and contact records use one URL builder, and every other entity type
					// uses the other.
					if (StringUtils.equalsIgnoreCase(mEntityNameID, "lead")
							|| StringUtils.equalsIgnoreCase(mEntityNameID, "contact")) {
						url = UrlManager.getNewTaskOrSchedule_x(true, mEntityId,
								mEntityId.substring(0, 3));
					} else {
						url = UrlManager.getNewTaskOrSchedule_y(true, mEntityId,
								mEntityId.substring(0, 3));
					}
					Log.d("request","新建任务的"+url);
					WebSyncDefaultProxy.MonitorParam monitorParam = new WebSyncDefaultProxy.MonitorParam(
							new String[]{
									"m=save"}, 1, new String[]{
							"m=query"}, true, 2);
		            Intent intent = new Intent(context, CloudWebViewActivity.class);
		            intent.putExtra("callback", WebSyncDefaultProxy
		                    .creatDefaultProxy("com.zentario.mobile.refresh.schedule").addMonitorParam(monitorParam).addHomeMonitor());
		            intent.putExtra("extra.url", url);
		            context.startActivity(intent);
		            
				}else{
					
					
					// The editor title is the label followed by the related name in brackets. The
					// related name is also stored in the shared AppContext field.
					String CustomerActivity = name;
                	try {
                		CustomerActivity = name+ "【"+jsonname+"】";
                		AppContext.relevantName = jsonname;
					} catch (Exception e) {
						e.printStackTrace();
					}
                	
					Intent intent = new Intent(context, EditorActivity.class);
					intent.putExtra("urlId", mEntityId);
					intent.putExtra("key", "1");
					intent.putExtra("CustomerActivity", CustomerActivity);
					intent.putExtra("reuevantType", name);
					intent.putExtra("name", name);
					intent.putExtra("from", "web");
					context.startActivity(intent);
					
				}
			}
		});

		return convertView;
	}

	private void startActivityMethod(String activityName) {
		Intent intent = new Intent();
		intent.setAction(activityName);
		context.startActivity(intent);
	}

	class ViewCache {
		private TextView name;
		private ImageView imageView;
	}

}
