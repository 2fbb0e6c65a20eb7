/*
 * Shows menu tabs in a RecyclerView grid, each with a name, an icon resolved from a drawable name
 * and, for the approval tab only, a pending-count badge. The click listener must be set before
 * rows are bound, because binding attaches the click handler only when one is present.
 * changeRecycleData swaps in a new tab list and redraws everything.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.cloudframe.model.MenuTabModel;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;

import java.lang.reflect.Field;
import java.util.List;

public class RecyGridAdapter extends RecyclerView.Adapter<RecyGridAdapter.MainuiViewHolder> {

	private Context mContext;
	private List<MenuTabModel> currentShowList;
	private OnItemClickLitener mOnItemClickLitener;

	public RecyGridAdapter(Context context, List<MenuTabModel> mList) {
		mContext = context;
        currentShowList = mList;
	}

	public interface OnItemClickLitener{
		void onItemClick(View view, int position);
		void onItemLongClick(View view , int position);
	}

	public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener){
		this.mOnItemClickLitener=onItemClickLitener;
	}

	@Override
	public MainuiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new MainuiViewHolder(LayoutInflater.from(mContext).inflate(R.layout.menu_add_item, parent, false));
	}

	@Override
	public void onBindViewHolder(final MainuiViewHolder holder, int position) {

		if (mOnItemClickLitener!=null){

			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position is read at click time rather than captured at bind time, so a
					// row that has moved since binding still reports where it is now.
					int layoutPosition = holder.getPosition();
					mOnItemClickLitener.onItemClick(holder.itemView, layoutPosition);
				}
			});
		}

		holder.name.setText(currentShowList.get(position).tab_name);
		if("android:approval".equals(currentShowList.get(position).objId)){
			//显示审批待办数目
			RunTimeManager.getInstance().getDaiNum();

			// The badge hides for a null, empty or "0" count. INVISIBLE keeps the badge's space,
			// so the layout does not shift.
			if (RunTimeManager.getInstance().getDaiNum() == null || "0".equals(RunTimeManager.getInstance().getDaiNum()) || "".equals(RunTimeManager.getInstance().getDaiNum())){

				holder.dropptext.setVisibility(View.INVISIBLE);
			}else {
				holder.dropptext.setVisibility(View.VISIBLE);

				holder.dropptext.setText(RunTimeManager.getInstance().getDaiNum());

			}
		}else{
			//不显示审批待办数目
			holder.dropptext.setVisibility(View.INVISIBLE);
		}

		try {
			if (currentShowList.get(position).objId.startsWith("android:addmore")) {
				holder.icon.setImageResource(R.drawable.main_cord_addmore);
			} else {
				// Other tabs look up imageId as a field name in R.drawable by reflection. A
				// missing name or a null imageId throws and falls back to the default icon, and so
				// does a non-positive id.
				Field f = R.drawable.class.getField(currentShowList.get(position).imageId);
				int idInt = f.getInt(f.getName());
				if (idInt > 0) {
					holder.icon.setImageResource(idInt);
				} else {
					holder.icon.setImageResource(R.drawable.cloudtab_weixsld);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			holder.icon.setImageResource(R.drawable.cloudtab_weixsld);
		}
	}

	@Override
	public int getItemCount() {
        return currentShowList.size();
	}

	class MainuiViewHolder extends RecyclerView.ViewHolder{
		TextView name;
		ImageView icon;
		TextView dropptext;

		public MainuiViewHolder(View itemView) {
			super(itemView);
			name = (TextView) itemView.findViewById(R.id.menu_add_name);
			icon = (ImageView) itemView.findViewById(R.id.menu_add_icon);
			dropptext = (TextView)itemView.findViewById(R.id.dropptext);
		}
	}

	/**
	 * 刷新display
	 */
	public void changeRecycleData(List<MenuTabModel> mList){
		if (currentShowList!=null){
			// The previous list is emptied in place before it is replaced, so the adapter treats
			// each list it receives as its own.
			currentShowList.clear();
			currentShowList=null;
		}

		this.currentShowList = mList;
		notifyDataSetChanged();
	}

}
