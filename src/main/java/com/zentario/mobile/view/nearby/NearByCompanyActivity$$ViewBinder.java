/*
 * Finds fifteen views of the nearby-company screen by id and stores each one in a field of the
 * activity; unbind sets every one of those fields back to null. No click listeners are attached
 * here. Every lookup is required, so if the layout lacks any of these ids, binding throws instead
 * of leaving a field null. Each string passed to a lookup only names the field in that error.
 */
package com.zentario.mobile.view.nearby;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;

public class NearByCompanyActivity$$ViewBinder<T extends NearByCompanyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for each lookup; castView casts it to the field's type, so a
    // layout widget of another type makes binding fail.
    View view;
    view = finder.findRequiredView(source, R.id.defualt_topbar_back, "field 'defualtTopbarBack'");
    target.defualtTopbarBack = finder.castView(view, R.id.defualt_topbar_back, "field 'defualtTopbarBack'");
    view = finder.findRequiredView(source, R.id.defualt_topbar_title, "field 'defualtTopbarTitle'");
    target.defualtTopbarTitle = finder.castView(view, R.id.defualt_topbar_title, "field 'defualtTopbarTitle'");
    // The company detail fields, from name through date, each map one layout id to one field. A
    // new detail row needs an id in the layout, a field in the activity, a lookup here and a
    // matching line in unbind.
    view = finder.findRequiredView(source, R.id.near_by_com_name, "field 'nearByComName'");
    target.nearByComName = finder.castView(view, R.id.near_by_com_name, "field 'nearByComName'");
    view = finder.findRequiredView(source, R.id.near_by_com_state, "field 'nearByComState'");
    target.nearByComState = finder.castView(view, R.id.near_by_com_state, "field 'nearByComState'");
    view = finder.findRequiredView(source, R.id.near_by_com_hangye, "field 'nearByComHangye'");
    target.nearByComHangye = finder.castView(view, R.id.near_by_com_hangye, "field 'nearByComHangye'");
    view = finder.findRequiredView(source, R.id.near_by_com_callphone_tv, "field 'nearByComCallphoneTv'");
    target.nearByComCallphoneTv = finder.castView(view, R.id.near_by_com_callphone_tv, "field 'nearByComCallphoneTv'");
    view = finder.findRequiredView(source, R.id.near_by_com_wangzhi_tv, "field 'nearByComWangzhiTv'");
    target.nearByComWangzhiTv = finder.castView(view, R.id.near_by_com_wangzhi_tv, "field 'nearByComWangzhiTv'");
    view = finder.findRequiredView(source, R.id.near_by_com_dizhi_tv, "field 'nearByComDizhiTv'");
    target.nearByComDizhiTv = finder.castView(view, R.id.near_by_com_dizhi_tv, "field 'nearByComDizhiTv'");
    view = finder.findRequiredView(source, R.id.near_by_com_email_tv, "field 'nearByComEmailTv'");
    target.nearByComEmailTv = finder.castView(view, R.id.near_by_com_email_tv, "field 'nearByComEmailTv'");
    view = finder.findRequiredView(source, R.id.near_by_com_farenname_tv, "field 'nearByComFarennameTv'");
    target.nearByComFarennameTv = finder.castView(view, R.id.near_by_com_farenname_tv, "field 'nearByComFarennameTv'");
    view = finder.findRequiredView(source, R.id.near_by_com_ziben_tv, "field 'nearByComZibenTv'");
    target.nearByComZibenTv = finder.castView(view, R.id.near_by_com_ziben_tv, "field 'nearByComZibenTv'");
    view = finder.findRequiredView(source, R.id.near_by_com_datetime_tv, "field 'nearByComDatetimeTv'");
    target.nearByComDatetimeTv = finder.castView(view, R.id.near_by_com_datetime_tv, "field 'nearByComDatetimeTv'");
    // The two message-count views are bound like the others and get no listener.
    view = finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'");
    target.message_num_tz = finder.castView(view, R.id.message_num_tz, "field 'message_num_tz'");
    view = finder.findRequiredView(source, R.id.message_num_99, "field 'message_num_99'");
    target.message_num_99 = finder.castView(view, R.id.message_num_99, "field 'message_num_99'");
    view = finder.findRequiredView(source, R.id.menu_filter, "field 'menuFilter'");
    target.menuFilter = finder.castView(view, R.id.menu_filter, "field 'menuFilter'");
  }

  /**
   * Nulls all fifteen fields in the order they were bound; after unbind the activity must not use
   * them.
   */
  @Override public void unbind(T target) {
    target.defualtTopbarBack = null;
    target.defualtTopbarTitle = null;
    target.nearByComName = null;
    target.nearByComState = null;
    target.nearByComHangye = null;
    target.nearByComCallphoneTv = null;
    target.nearByComWangzhiTv = null;
    target.nearByComDizhiTv = null;
    target.nearByComEmailTv = null;
    target.nearByComFarennameTv = null;
    target.nearByComZibenTv = null;
    target.nearByComDatetimeTv = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
    target.menuFilter = null;
  }
}
