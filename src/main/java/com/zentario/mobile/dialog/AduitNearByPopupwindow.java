/*
 * Shows a popup list of fixed string-resource options below an anchor view and reports the picked
 * option to the host map activity. The constructor inflates the layout and fills the list through
 * setDataToView. It then sizes the window to its content, gives it focus, lets outside touches
 * close it and gives it a transparent background. A row tap passes that row's resource id together
 * with mark to the host's onItemPopupClick, and each dismiss first calls the host's changeAnima.
 * showPopupWindow acts as a toggle, showing the window when hidden and closing it when shown.
 */
package com.zentario.mobile.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zentario.mobile.R;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.view.aduit.AduitNearByMapActivity;
import com.zentario.mobile.view.aduit.adapter.AduitNearByPopupAdapter;

import java.util.ArrayList;
import java.util.List;

public class AduitNearByPopupwindow extends PopupWindow {
	private View conentView;
	private AduitNearByMapActivity mcontext;
	ListView listview;
	public String longs;
	private AduitNearByPopupAdapter adapter;
	private List<Integer> objects;
	private int mark ;
	public AduitNearByPopupwindow(final Activity context,int mark) {
		// The cast throws ClassCastException unless the activity is an AduitNearByMapActivity.
		this.mcontext = (AduitNearByMapActivity) context;
		// mark is stored before setDataToView runs because that method reads it to pick the
		// options.
		this.mark = mark;
		
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		conentView = inflater.inflate(R.layout.near_by_popupwindow, null);
		setDataToView();
		int h = context.getWindowManager().getDefaultDisplay().getHeight();
		int w = context.getWindowManager().getDefaultDisplay().getWidth();
		// 设置弹出窗体的View
		this.setContentView(conentView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.update();
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		this.setAnimationStyle(R.style.AnimationPreview3);
		
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); 
	}
	private void setLister(){
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes objects, the same list handed to the adapter, so the value
				// passed on is a string resource id such as R.string.near_by_3km.
				mcontext.onItemPopupClick(objects.get(position),mark);
			}
		});
	}
	public void setDataToView() {
		listview = (ListView) conentView.findViewById(R.id.near_by_popup_listview);
		objects = new ArrayList<>();
		// Mark 1 gives the four distance options; any other mark gives the other two.
		if(mark == 1){
			objects.add(R.string.near_by_1km);
			objects.add(R.string.near_by_3km);
			objects.add(R.string.near_by_5km);
			objects.add(R.string.near_by_maxkm);
		}else{
			objects.add(R.string.near_by_md);
			objects.add(R.string.near_by_jxs);
		}
	
		setLister();
		adapter = new AduitNearByPopupAdapter(mcontext);
		listview.setAdapter(adapter);
		adapter.addData(objects);
	}

	public interface onItemPopupClick{
		public void onItemPopupClick(int item,int mark);
	}
	
	public void showPopupWindow(View parent,int x,View views,int y) {
		if (!this.isShowing()) {
			
			int offsetX = 0;
			// Before the first layout the content width is still 0, so 62 dp stands in for half
			// the width. Afterwards half the measured width centres the popup on x: x 500 and
			// width 200 give offsetX 400.
			if(this.conentView.getWidth() == 0){
				offsetX = x - SystemUtils.dpToPx(62, mcontext);//固定时用这样
			}else{
				offsetX = x - this.conentView.getWidth()/2;
			}
			// The top edge lands one pixel below the bottom of views, taking y as that view's top.
			this.showAtLocation(parent, Gravity.NO_GRAVITY, offsetX, y+views.getHeight()+1);
		} else {
			this.dismiss();
		}
	}

	@Override
	public void dismiss() {
		mcontext.changeAnima();
		super.dismiss();
	}
	
}
