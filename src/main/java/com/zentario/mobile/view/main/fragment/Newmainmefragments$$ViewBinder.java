/*
 * Connects the fragment's annotated fields and click handlers to the views of an inflated layout,
 * then releases those fields again. bind looks up each required view by id, casts it to the
 * field's type and stores it on the target. It also attaches debounced click listeners that call
 * back into the target's handlers. unbind nulls the same fields so the target stops holding the
 * views.
 */
package com.zentario.mobile.view.main.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;

public class Newmainmefragments$$ViewBinder<T extends Newmainmefragments> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each findRequiredView call fails with the quoted field or method description when its id is
	 * missing, so the layout must contain every id listed here. The local view variable is reused
	 * so that one lookup can both fill a field and receive a listener.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		target.caogaotime = finder.castView(finder.findRequiredView(source, R.id.caogao_timetext, "field 'caogaotime'"), R.id.caogao_timetext, "field 'caogaotime'");
		view = finder.findRequiredView(source, R.id.caogaoxiang_chat, "field 'caogaoxiang' and method 'onClick'");
		target.caogaoxiang = finder.castView(view, R.id.caogaoxiang_chat, "field 'caogaoxiang'");
		// The draft row and the system-message row both route to the same target.onClick, which
		// tells them apart by view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		target.caogaonum = finder.castView(finder.findRequiredView(source, R.id.caogaonum, "field 'caogaonum'"), R.id.caogaonum, "field 'caogaonum'");
		target.caogaotext = finder.castView(finder.findRequiredView(source, R.id.caogao_text, "field 'caogaotext'"), R.id.caogao_text, "field 'caogaotext'");
		view = finder.findRequiredView(source, R.id.systemmes_chat, "field 'systemmes' and method 'onClick'");
		target.systemmes = finder.castView(view, R.id.systemmes_chat, "field 'systemmes'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clicked) {
				target.onClick(clicked);
			}
		});
		target.timetext = finder.castView(finder.findRequiredView(source, R.id.timetext, "field 'timetext'"), R.id.timetext, "field 'timetext'");
		target.messagenum = finder.castView(finder.findRequiredView(source, R.id.systemmessnum, "field 'messagenum'"), R.id.systemmessnum, "field 'messagenum'");
		target.messagetext = finder.castView(finder.findRequiredView(source, R.id.message_text, "field 'messagetext'"), R.id.message_text, "field 'messagetext'");
		target.message_num_tz = finder.castView(finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'"), R.id.message_num_tz, "field 'message_num_tz'");
		target.message_num_99 = finder.castView(finder.findRequiredView(source, R.id.message_num_99, "field 'message_num_99'"), R.id.message_num_99, "field 'message_num_99'");
		// This view gets only a listener and no field, so unbind has nothing to clear for it.
		view = finder.findRequiredView(source, R.id.mess_right, "method 'onClickRight'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clicked) {
				target.onClickRight();
			}
		});
	}

	/**
	 * Listeners attached in bind stay on the views; only the target's field references are
	 * dropped.
	 */
	@Override public void unbind(T target) {
		target.caogaotime = null;
		target.caogaoxiang = null;
		target.caogaonum = null;
		target.caogaotext = null;
		target.systemmes = null;
		target.timetext = null;
		target.messagenum = null;
		target.messagetext = null;
		target.message_num_tz = null;
		target.message_num_99 = null;
	}
}
