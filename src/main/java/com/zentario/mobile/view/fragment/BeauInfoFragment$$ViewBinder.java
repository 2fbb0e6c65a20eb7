/*
 * Binds 28 view fields of BeauInfoFragment to views found by id in the given source, and attaches
 * debounced click handlers to four of them. Every lookup uses findRequiredView, so each listed id
 * must exist in the layout or binding stops at the first missing one. unbind nulls every field
 * bound here; the click listeners stay attached to the views.
 */
package com.zentario.mobile.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.cloudframe.ui.viewgroup.CustomViewpager;
import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class BeauInfoFragment$$ViewBinder<T extends BeauInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; each pair of lines finds a view, then castView checks it against
    // the field's type and reports the quoted field name on a mismatch.
    View view;
    view = finder.findRequiredView(source, R.id.layoutBack, "field 'layoutBack'");
    target.layoutBack = (RelativeLayout) finder.castView(view, R.id.layoutBack, "field 'layoutBack'");
    view = finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
    target.layoutTop = (FrameLayout) finder.castView(view, R.id.layoutTop, "field 'layoutTop'");
    // The id toastHintContents differs from the field toastHintContent; errors quote the field
    // name.
    view = finder.findRequiredView(source, R.id.toastHintContents, "field 'toastHintContent'");
    target.toastHintContent = (TextView) finder.castView(view, R.id.toastHintContents, "field 'toastHintContent'");
    // The description names both the field and the handler because this view also gets a click
    // binding.
    view = finder.findRequiredView(source, R.id.imgDeletess, "field 'imgDeletess' and method 'imgDeletess'");
    target.imgDeletess = (ImageView) finder.castView(view, R.id.imgDeletess, "field 'imgDeletess'");
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap calls imgDeletess once; target is final because this anonymous class captures it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.imgDeletess();
      }
    });
    view = finder.findRequiredView(source, R.id.beau_name, "field 'beau_name'");
    target.beau_name = (TextView) finder.castView(view, R.id.beau_name, "field 'beau_name'");
    view = finder.findRequiredView(source, R.id.beau_name_sub, "field 'beau_name_sub'");
    target.beau_name_sub = (TextView) finder.castView(view, R.id.beau_name_sub, "field 'beau_name_sub'");
    // Clicks on this view call clickPhone, debounced the same way.
    view = finder.findRequiredView(source, R.id.beau_callll, "field 'beau_callll' and method 'clickPhone'");
    target.beau_callll = (LinearLayout) finder.castView(view, R.id.beau_callll, "field 'beau_callll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickPhone();
      }
    });
    // Clicks call zhuanhuan; beau_fenxiang, bound next, gets a field only and no click handler.
    view = finder.findRequiredView(source, R.id.beau_zhuanhuan, "field 'beau_zhuanhuan' and method 'zhuanhuan'");
    target.beau_zhuanhuan = (LinearLayout) finder.castView(view, R.id.beau_zhuanhuan, "field 'beau_zhuanhuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.zhuanhuan();
      }
    });
    view = finder.findRequiredView(source, R.id.beau_fenxiang, "field 'beau_fenxiang'");
    target.beau_fenxiang = (LinearLayout) finder.castView(view, R.id.beau_fenxiang, "field 'beau_fenxiang'");
    view = finder.findRequiredView(source, R.id.xiangyingquyu, "field 'xiangyingquyu'");
    target.xiangyingquyu = (LinearLayout) finder.castView(view, R.id.xiangyingquyu, "field 'xiangyingquyu'");
    view = finder.findRequiredView(source, R.id.beau_detail, "field 'beau_detail'");
    target.beau_detail = (TextView) finder.castView(view, R.id.beau_detail, "field 'beau_detail'");
    // Id and field name differ here (container to mContainer), as with viewpager to mViewPager
    // below.
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = (LinearLayout) finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.beau_information, "field 'beau_information'");
    target.beau_information = (LinearLayout) finder.castView(view, R.id.beau_information, "field 'beau_information'");
    view = finder.findRequiredView(source, R.id.footer_cooperation_icon, "field 'footer_cooperation_icon'");
    target.footer_cooperation_icon = (ImageView) finder.castView(view, R.id.footer_cooperation_icon, "field 'footer_cooperation_icon'");
    view = finder.findRequiredView(source, R.id.footer_cooperation_text, "field 'footer_cooperation_text'");
    target.footer_cooperation_text = (TextView) finder.castView(view, R.id.footer_cooperation_text, "field 'footer_cooperation_text'");
    view = finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'");
    target.headerbar = (ZentaRioTitleBar) finder.castView(view, R.id.headerbar, "field 'headerbar'");
    view = finder.findRequiredView(source, R.id.radiogroup, "field 'radiogroup'");
    target.radiogroup = (RadioGroup) finder.castView(view, R.id.radiogroup, "field 'radiogroup'");
    // The cast needs the layout to declare the cloudframe CustomViewpager class, not a platform
    // pager.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = (CustomViewpager) finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.kuaisujilu, "field 'kuaisujilu'");
    target.kuaisujilu = (LinearLayout) finder.castView(view, R.id.kuaisujilu, "field 'kuaisujilu'");
    view = finder.findRequiredView(source, R.id.tianjiahuodong, "field 'tianjiahuodong'");
    target.tianjiahuodong = (LinearLayout) finder.castView(view, R.id.tianjiahuodong, "field 'tianjiahuodong'");
    view = finder.findRequiredView(source, R.id.bianji, "field 'bianji'");
    target.bianji = (LinearLayout) finder.castView(view, R.id.bianji, "field 'bianji'");
    view = finder.findRequiredView(source, R.id.gengduo, "field 'gengduo'");
    target.gengduo = (LinearLayout) finder.castView(view, R.id.gengduo, "field 'gengduo'");
    view = finder.findRequiredView(source, R.id.menu_foot, "field 'menu_foot'");
    target.menu_foot = (LinearLayout) finder.castView(view, R.id.menu_foot, "field 'menu_foot'");
    view = finder.findRequiredView(source, R.id.beau_info_image, "field 'beauInfoImage'");
    target.beauInfoImage = (ImageView) finder.castView(view, R.id.beau_info_image, "field 'beauInfoImage'");
    view = finder.findRequiredView(source, R.id.beau_info_check_line, "field 'checkLine'");
    // checkLine is a plain View, so no cast is needed.
    target.checkLine = view;
    view = finder.findRequiredView(source, R.id.message_num_tz, "field 'message_num_tz'");
    target.message_num_tz = (TextView) finder.castView(view, R.id.message_num_tz, "field 'message_num_tz'");
    view = finder.findRequiredView(source, R.id.message_num_99, "field 'message_num_99'");
    target.message_num_99 = (TextView) finder.castView(view, R.id.message_num_99, "field 'message_num_99'");
    // Clicks on this layout call clickEdit.
    view = finder.findRequiredView(source, R.id.beau_info_edit_web, "field 'beau_info_edit_web' and method 'clickEdit'");
    target.beau_info_edit_web = (RelativeLayout) finder.castView(view, R.id.beau_info_edit_web, "field 'beau_info_edit_web'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickEdit();
      }
    });
  }

  /**
   * Clears all 28 fields in binding order; the listeners set in bind still reference target
   * through the views.
   */
  @Override public void unbind(T target) {
    target.layoutBack = null;
    target.layoutTop = null;
    target.toastHintContent = null;
    target.imgDeletess = null;
    target.beau_name = null;
    target.beau_name_sub = null;
    target.beau_callll = null;
    target.beau_zhuanhuan = null;
    target.beau_fenxiang = null;
    target.xiangyingquyu = null;
    target.beau_detail = null;
    target.mContainer = null;
    target.beau_information = null;
    target.footer_cooperation_icon = null;
    target.footer_cooperation_text = null;
    target.headerbar = null;
    target.radiogroup = null;
    target.mViewPager = null;
    target.kuaisujilu = null;
    target.tianjiahuodong = null;
    target.bianji = null;
    target.gengduo = null;
    target.menu_foot = null;
    target.beauInfoImage = null;
    target.checkLine = null;
    target.message_num_tz = null;
    target.message_num_99 = null;
    target.beau_info_edit_web = null;
  }
}
