/*
 * Renders a day's schedule rows, where tasks show a completion stamp and events show their start
 * time, and marks the slot where the current time falls between two events. convert binds one row
 * and reports row and stamp taps to an optional listener. refreshTimeLine recomputes which row
 * carries the current-time marker and redraws the list, so it must be called again for the marker
 * to move.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.schedule.ScheduleEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.ViewUtils;
import com.litesuits.android.log.Log;

import java.util.Date;

public class ScheduleListAdapter extends CommonAdapter<ScheduleEntity> {
	/**
	 * The language is read once, when the adapter is created, and decides which status string
	 * counts as finished.
	 */
	private String mEns = RunTimeManager.getInstance().getlanguage();

	/**
	 * Index of the row that shows the current-time area instead of the separator line; -1 means no
	 * row shows it.
	 */
	private int mTimeLinePos = -1;

	public interface OnScheduleItemClickListener {
		/**
		 * @描述 处理列表中的点击事件（条目的点击）
		 */
		void onItemScheduleClick(int pos, ScheduleEntity entity);

		/**
		 * @描述 处理任务的完成
		 */
		void OnItemClickHeader(int pos, ScheduleEntity entity);
	}

	private OnScheduleItemClickListener mOnScheduleItemClickListener;

	public ScheduleListAdapter(Context context) {
		super(context);
	}

	@Override
	public int getLayoutId() {
		return R.layout.schedule_list_item;
	}

	@Override
	public void convert(ViewHolder holder, final ScheduleEntity entity) {
		final boolean isTask = entity.isTask();
		// The position is captured at bind time and passed to both click callbacks.
		final int pos = holder.getPostion();
		ImageView typeImage = (ImageView) holder.getView(R.id.type_image);
		TextView timeTxt = (TextView) holder.getView(R.id.time);
		typeImage.setVisibility(isTask ? View.VISIBLE : View.GONE);// 任务显示，时间隐藏
		timeTxt.setVisibility(isTask ? View.INVISIBLE : View.VISIBLE);
		
		ImageView imgScheView =  (ImageView) holder.getView(R.id.imgScheView);
		if (isTask) {

			imgScheView.setImageResource(R.drawable.scheduleevent_event_task);
			// A task counts as finished only on an exact status match: the English value under the
			// "en" language, the Chinese value otherwise. Unfinished tasks get a transparent
			// stamp.
			final boolean isTaskFinish = TextUtils.equals(entity.status, "已结束");
			final boolean isTaskFinish_en = TextUtils.equals(entity.status, "completed");

			if("en".equals(mEns)){
				typeImage.setBackgroundResource(isTaskFinish_en ? R.drawable.task_finished_en : R.drawable.toumingde);	
			}else{
				typeImage.setBackgroundResource(isTaskFinish ? R.drawable.task_finished : R.drawable.toumingde);
			}
			
			holder.getView(R.id.type_image).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnScheduleItemClickListener != null) {
						mOnScheduleItemClickListener.OnItemClickHeader(
								pos, entity);
					} 
				}
			});
		} else {
			imgScheView.setImageResource(R.drawable.scheduleevent_event_event);
			Date time = entity.getBegintimeForDate();

			String strTime = "";

			if(time!=null){
				strTime = DateUtils.dateToString(time, "HH:mm");
				Log.d("schedule_time","shijianshi:"+strTime);
			}

			timeTxt.setText(strTime);
			Log.d("schedule_time","shijianshi:"+strTime);
		}

		TextView scheduleName = (TextView) holder.getView(R.id.schedule_name);
		TextView scheduleNameVal = (TextView) holder
				.getView(R.id.schedule_namevalue);

		ViewUtils.setText(scheduleName, entity.subject);
		// Only an exact empty string hides the remark line.
		if ("".equals(entity.remark)) {
			scheduleNameVal.setVisibility(View.GONE);
		} else {
			scheduleNameVal.setVisibility(View.VISIBLE);
			ViewUtils.setText(scheduleNameVal, entity.remark);
		}

		holder.getConvertView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnScheduleItemClickListener != null) {
					mOnScheduleItemClickListener.onItemScheduleClick(pos,
							entity);
				}
			}
		});

		holder.setVisibility(R.id.schedule_time_area, mTimeLinePos == pos ? View.VISIBLE : View.GONE);
		holder.setVisibility(R.id.schedule_listview_line, mTimeLinePos != pos ? View.VISIBLE : View.GONE);
		// The shown time is taken at bind time, so it updates only when the row is bound again.
		holder.setText(R.id.schedule_time, DateUtils.getNow("HH:mm"));
	}

	public void refreshTimeLine() {
		Date now = new Date();
		int timeLinePos = -1;
		// Scans neighbouring pairs and skips any pair with a task or a missing start time. With
		// events at 09:00 and 11:00 in rows 0 and 1 and now at 10:00, row 1 is chosen. If now is
		// not after the first event of any pair, or is after the second event of every pair, the
		// position stays -1.
		for (int i = 1; i < getCount(); i++) {
			Date before = getItem(i - 1).getBegintimeForDate();
			Date after = getItem(i).getBegintimeForDate();
			boolean isBeforeTask = getItem(i - 1).isTask();
			boolean isAfterTask = getItem(i).isTask();
			if (isBeforeTask || before == null || isAfterTask || after == null) {
				continue;
			} else if (now.after(before) && (now.before(after) || now.equals(after))) {
				timeLinePos = i;
				break;
			}
		}
		mTimeLinePos = timeLinePos;
		notifyDataSetChanged();
	}

	public OnScheduleItemClickListener getOnScheduleItemClickListener() {
		return mOnScheduleItemClickListener;
	}

	public void setOnScheduleItemClickListener(
			OnScheduleItemClickListener listener) {
		this.mOnScheduleItemClickListener = listener;
	}
}
