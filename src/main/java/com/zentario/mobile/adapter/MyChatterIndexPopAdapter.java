/*
 * Lists plain strings for a chat index popup and highlights one row. Each view is inflated once,
 * and its TextView is cached in a holder kept in the view's tag. The highlighted row is whichever
 * position equals the shared AppContext.position. That field is read on every getView, so a list
 * refresh is needed after it changes.
 */
package com.zentario.mobile.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;

import java.util.ArrayList;

public class MyChatterIndexPopAdapter extends BaseAdapter {
	private ArrayList<String> list;
	private Context context;

	public MyChatterIndexPopAdapter(Context context, ArrayList<String> list){
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("ResourceAsColor")
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.chat_index_pop_item, null);
			holder.tv = (TextView) convertView.findViewById(R.id.textView1);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv.setText(list.get(position));
		// Both background branches run on every bind, so a recycled view drops the highlight of
		// the row it showed before.
		if(AppContext.position==position){
			holder.tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.chat_pop_progress));
		}else{
			holder.tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.chat_progress));
		}
		return convertView;
	}
	class ViewHolder{
		private TextView tv;

	}
}
