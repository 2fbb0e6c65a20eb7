/*
 * Wires the views of a SendTimeLineActivity_ to its fields and click handlers through
 * ButterKnife's ViewBinder contract. bind looks up each view by resource id in source through the
 * Finder and casts it into the matching target field. For clickable views it also installs a
 * listener that calls the target's handler method, and unbind later clears the fields. The ids,
 * field names and handler names here must match the @Bind and @OnClick annotations on the
 * activity. Those fields are package-visible there so this class can assign them directly.
 */
package com.zentario.mobile.view.dynamic;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.weight.GridViewForListView;

public class SendTimeLineActivity_$$ViewBinder<T extends SendTimeLineActivity_> implements ButterKnife.ViewBinder<T> {
  /**
   * The Finder hides where views come from, and source is the object it searches. target is final
   * so the anonymous listeners below can capture it and call back into the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted description if the id is missing from
    // the inflated layout. A layout that drops one of these ids therefore fails at bind time
    // instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.title, "field 'tvUserName'");
    // castView casts to the field's declared type and reports the same description if the view's
    // class does not match, for example if the title view were not a TextView.
    target.tvUserName = finder.castView(view, R.id.title, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tvAddress' and method 'clickLocation'");
    target.tvAddress = finder.castView(view, R.id.tv1, "field 'tvAddress'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has finished
    // posting, so a quick double tap calls clickLocation once. Every handler below uses the same
    // wrapper.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickLocation();
      }
    });
    view = finder.findRequiredView(source, R.id.dynamic_content, "field 'etDynamicContent'");
    target.etDynamicContent = finder.castView(view, R.id.dynamic_content, "field 'etDynamicContent'");
    view = finder.findRequiredView(source, R.id.quanxian, "field 'quanxian' and method 'clickLimit'");
    target.quanxian = finder.castView(view, R.id.quanxian, "field 'quanxian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickLimit();
      }
    });
    view = finder.findRequiredView(source, R.id.dingwei, "field 'dingwei'");
    target.dingwei = finder.castView(view, R.id.dingwei, "field 'dingwei'");
    view = finder.findRequiredView(source, R.id.gridview1, "field 'containerGridViewPhoto'");
    target.containerGridViewPhoto = finder.castView(view, R.id.gridview1, "field 'containerGridViewPhoto'");
    view = finder.findRequiredView(source, R.id.newlinked, "field 'containerLink'");
    target.containerLink = finder.castView(view, R.id.newlinked, "field 'containerLink'");
    view = finder.findRequiredView(source, R.id.linkedurl, "field 'etLinkUrl'");
    target.etLinkUrl = finder.castView(view, R.id.linkedurl, "field 'etLinkUrl'");
    view = finder.findRequiredView(source, R.id.ms, "field 'etLinkUrlDesc'");
    target.etLinkUrlDesc = finder.castView(view, R.id.ms, "field 'etLinkUrlDesc'");
    view = finder.findRequiredView(source, R.id.toupiao, "field 'containerVote'");
    target.containerVote = finder.castView(view, R.id.toupiao, "field 'containerVote'");
    // This view is both stored in voteAddOps and given the clickVoteAddOps handler, which is why
    // the description names both.
    view = finder.findRequiredView(source, R.id.addView, "field 'voteAddOps' and method 'clickVoteAddOps'");
    target.voteAddOps = finder.castView(view, R.id.addView, "field 'voteAddOps'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickVoteAddOps();
      }
    });
    view = finder.findRequiredView(source, R.id.buju, "field 'voteOptionLayout'");
    target.voteOptionLayout = finder.castView(view, R.id.buju, "field 'voteOptionLayout'");
    view = finder.findRequiredView(source, R.id.kongbai, "field 'kongbai'");
    target.kongbai = finder.castView(view, R.id.kongbai, "field 'kongbai'");
    view = finder.findRequiredView(source, R.id.oneedittext1, "field 'oneedittext1'");
    target.oneedittext1 = finder.castView(view, R.id.oneedittext1, "field 'oneedittext1'");
    view = finder.findRequiredView(source, R.id.oneedittext2, "field 'oneedittext2'");
    target.oneedittext2 = finder.castView(view, R.id.oneedittext2, "field 'oneedittext2'");
    view = finder.findRequiredView(source, R.id.huoqu, "field 'huoqu' and method 'clickHuoQu'");
    target.huoqu = finder.castView(view, R.id.huoqu, "field 'huoqu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickHuoQu();
      }
    });
    // From here on the views only get a click handler and nothing is stored on the target. That is
    // why unbind has no matching line for send, tianjia and the ids after it.
    view = finder.findRequiredView(source, R.id.send, "method 'clickSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSend();
      }
    });
    view = finder.findRequiredView(source, R.id.tianjia, "method 'clickVote'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickVote();
      }
    });
    view = finder.findRequiredView(source, R.id.xiaolian, "method 'clickLink'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickLink();
      }
    });
    view = finder.findRequiredView(source, R.id.wenjian, "method 'clickGallery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickGallery();
      }
    });
    view = finder.findRequiredView(source, R.id.paizhao, "method 'clickCamera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickCamera();
      }
    });
    view = finder.findRequiredView(source, R.id.back, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.tingxingmouren, "method 'clickAiTe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickAiTe();
      }
    });
  }

  /**
   * Nulls exactly the sixteen fields that bind assigns, so the activity stops holding the views.
   * Click listeners already set on those views stay attached.
   */
  @Override public void unbind(T target) {
    target.tvUserName = null;
    target.tvAddress = null;
    target.etDynamicContent = null;
    target.quanxian = null;
    target.dingwei = null;
    target.containerGridViewPhoto = null;
    target.containerLink = null;
    target.etLinkUrl = null;
    target.etLinkUrlDesc = null;
    target.containerVote = null;
    target.voteAddOps = null;
    target.voteOptionLayout = null;
    target.kongbai = null;
    target.oneedittext1 = null;
    target.oneedittext2 = null;
    target.huoqu = null;
  }
}
