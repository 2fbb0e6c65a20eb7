/*
 * Connects the views of the post-composing screen to SendTimeLineActivity. bind looks up each view
 * by resource id in the given source, casts it to the type of the matching field and stores it on
 * the target. For clickable views it also installs a debouncing listener that calls the activity's
 * matching no-argument handler. unbind clears the same view fields again, so the activity must not
 * use them before bind has run, and they are null after unbind.
 */
package com.zentario.mobile.view.dynamic;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.weight.GridViewForListView;

/**
 * The generic bound lets one binder serve SendTimeLineActivity and any subclass. It can assign the
 * fields directly because they are package-private and the binder is in the same package.
 */
public class SendTimeLineActivity$$ViewBinder<T extends SendTimeLineActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the Finder searches, usually the activity itself. Every lookup here is a
   * required one, so if the layout lacks any of these ids, ButterKnife throws while binding
   * instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that needs both a field and a listener, so the listener is attached to
    // the same view instance that was just stored.
    View view;
    // The quoted description only goes into the error message ButterKnife builds when the id is
    // missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.imgDeletes, "field 'imgDeletes' and method 'onClick'");
    target.imgDeletes = finder.castView(view, R.id.imgDeletes, "field 'imgDeletes'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been
    // dispatched. The anonymous class captures target, which is why that parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    // Views without a handler are found and cast in one expression. Field names do not always
    // match ids (title feeds tvUserName, tv1 feeds tvAddress), so search by id when changing the
    // layout.
    target.tvUserName = finder.castView(finder.findRequiredView(source, R.id.title, "field 'tvUserName'"), R.id.title, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tvAddress' and method 'clickLocation'");
    target.tvAddress = finder.castView(view, R.id.tv1, "field 'tvAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickLocation();
      }
    });
    target.etDynamicContent = finder.castView(finder.findRequiredView(source, R.id.dynamic_content, "field 'etDynamicContent'"), R.id.dynamic_content, "field 'etDynamicContent'");
    target.dynamic_toupiao_ed = finder.castView(finder.findRequiredView(source, R.id.dynamic_toupiao_ed, "field 'dynamic_toupiao_ed'"), R.id.dynamic_toupiao_ed, "field 'dynamic_toupiao_ed'");
    view = finder.findRequiredView(source, R.id.quanxian, "field 'quanxian' and method 'clickLimit'");
    target.quanxian = finder.castView(view, R.id.quanxian, "field 'quanxian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickLimit();
      }
    });
    target.dingwei = finder.castView(finder.findRequiredView(source, R.id.dingwei, "field 'dingwei'"), R.id.dingwei, "field 'dingwei'");
    target.tableRow1 = finder.castView(finder.findRequiredView(source, R.id.tableRow1, "field 'tableRow1'"), R.id.tableRow1, "field 'tableRow1'");
    target.tableRow2 = finder.castView(finder.findRequiredView(source, R.id.tableRow2, "field 'tableRow2'"), R.id.tableRow2, "field 'tableRow2'");
    view = finder.findRequiredView(source, R.id.paizhao, "field 'paizhao' and method 'clickCamera'");
    target.paizhao = finder.castView(view, R.id.paizhao, "field 'paizhao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickCamera();
      }
    });
    view = finder.findRequiredView(source, R.id.wenjian, "field 'wenjian' and method 'clickGallery'");
    target.wenjian = finder.castView(view, R.id.wenjian, "field 'wenjian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickGallery();
      }
    });
    target.layoutTop = finder.castView(finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'"), R.id.layoutTop, "field 'layoutTop'");
    view = finder.findRequiredView(source, R.id.xiaolian, "field 'xiaolian' and method 'clickLink'");
    target.xiaolian = finder.castView(view, R.id.xiaolian, "field 'xiaolian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickLink();
      }
    });
    view = finder.findRequiredView(source, R.id.tianjia, "field 'tianjia' and method 'clickVote'");
    target.tianjia = finder.castView(view, R.id.tianjia, "field 'tianjia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickVote();
      }
    });
    view = finder.findRequiredView(source, R.id.back, "field 'dyback' and method 'onClickBack'");
    target.dyback = finder.castView(view, R.id.back, "field 'dyback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // The send button dispatches to clickSend, which decides the post type only at the moment of
    // the click.
    view = finder.findRequiredView(source, R.id.send, "field 'dysend' and method 'clickSend'");
    target.dysend = finder.castView(view, R.id.send, "field 'dysend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSend();
      }
    });
    target.containerGridViewPhoto = finder.castView(finder.findRequiredView(source, R.id.gridview1, "field 'containerGridViewPhoto'"), R.id.gridview1, "field 'containerGridViewPhoto'");
    target.containerLink = finder.castView(finder.findRequiredView(source, R.id.newlinked, "field 'containerLink'"), R.id.newlinked, "field 'containerLink'");
    target.etLinkUrl = finder.castView(finder.findRequiredView(source, R.id.linkedurl, "field 'etLinkUrl'"), R.id.linkedurl, "field 'etLinkUrl'");
    target.etLinkUrlDesc = finder.castView(finder.findRequiredView(source, R.id.ms, "field 'etLinkUrlDesc'"), R.id.ms, "field 'etLinkUrlDesc'");
    target.containerVote = finder.castView(finder.findRequiredView(source, R.id.toupiao, "field 'containerVote'"), R.id.toupiao, "field 'containerVote'");
    target.toupiao_sc = finder.castView(finder.findRequiredView(source, R.id.toupiao_sc, "field 'toupiao_sc'"), R.id.toupiao_sc, "field 'toupiao_sc'");
    view = finder.findRequiredView(source, R.id.addView, "field 'voteAddOps' and method 'clickVoteAddOps'");
    target.voteAddOps = finder.castView(view, R.id.addView, "field 'voteAddOps'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickVoteAddOps();
      }
    });
    target.voteOptionLayout = finder.castView(finder.findRequiredView(source, R.id.buju, "field 'voteOptionLayout'"), R.id.buju, "field 'voteOptionLayout'");
    target.kongbai = finder.castView(finder.findRequiredView(source, R.id.kongbai, "field 'kongbai'"), R.id.kongbai, "field 'kongbai'");
    target.oneedittext1 = finder.castView(finder.findRequiredView(source, R.id.oneedittext1, "field 'oneedittext1'"), R.id.oneedittext1, "field 'oneedittext1'");
    target.oneedittext2 = finder.castView(finder.findRequiredView(source, R.id.oneedittext2, "field 'oneedittext2'"), R.id.oneedittext2, "field 'oneedittext2'");
    view = finder.findRequiredView(source, R.id.huoqu, "field 'huoqu' and method 'clickHuoQu'");
    target.huoqu = finder.castView(view, R.id.huoqu, "field 'huoqu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickHuoQu();
      }
    });
    // tingxingmouren has a handler but no field, so only a listener is set, and unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.tingxingmouren, "method 'clickAiTe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickAiTe();
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned, dropping the activity's references to the views;
   * listeners already set on those views are left in place.
   */
  @Override public void unbind(T target) {
    target.imgDeletes = null;
    target.tvUserName = null;
    target.tvAddress = null;
    target.etDynamicContent = null;
    target.dynamic_toupiao_ed = null;
    target.quanxian = null;
    target.dingwei = null;
    target.tableRow1 = null;
    target.tableRow2 = null;
    target.paizhao = null;
    target.wenjian = null;
    target.layoutTop = null;
    target.xiaolian = null;
    target.tianjia = null;
    target.dyback = null;
    target.dysend = null;
    target.containerGridViewPhoto = null;
    target.containerLink = null;
    target.etLinkUrl = null;
    target.etLinkUrlDesc = null;
    target.containerVote = null;
    target.toupiao_sc = null;
    target.voteAddOps = null;
    target.voteOptionLayout = null;
    target.kongbai = null;
    target.oneedittext1 = null;
    target.oneedittext2 = null;
    target.huoqu = null;
  }
}
