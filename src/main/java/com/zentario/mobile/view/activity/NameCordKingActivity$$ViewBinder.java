/*
 * Connects each view field of NameCordKingActivity to the view with the matching id in its layout,
 * and clears those fields again. bind finds every id through the ButterKnife Finder, casts it to
 * the field's declared type and stores it straight into the activity's package-visible field.
 * unbind sets the same 26 fields back to null. Both methods name the activity's fields directly,
 * so they must match its @Bind declarations field for field.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.weight.WeakPromptToast;

/**
 * Typed on T extends NameCordKingActivity so each assignment reaches the activity's fields without
 * casting target.
 */
public class NameCordKingActivity$$ViewBinder<T extends NameCordKingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the searched views, and puts the quoted
   * description into its message. A layout missing any of these 26 ids therefore fails during bind
   * instead of leaving a field null.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each result must be cast and stored before the next
    // lookup replaces it.
    View view;
    // The description names the target field, so an error says which field lacked its view, for
    // example field 'topBack' for R.id.top_back.
    view = finder.findRequiredView(source, R.id.top_back, "field 'topBack'");
    // castView converts the found view to the field's type, here ImageView. A layout that uses a
    // different view class under this id fails at this cast with the same description.
    target.topBack = finder.castView(view, R.id.top_back, "field 'topBack'");
    view = finder.findRequiredView(source, R.id.top_more, "field 'topMore'");
    target.topMore = finder.castView(view, R.id.top_more, "field 'topMore'");
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.name_cord_image, "field 'nameCordImage'");
    target.nameCordImage = finder.castView(view, R.id.name_cord_image, "field 'nameCordImage'");
    // Each id is found on its own from source, so the order of these lookups does not matter to
    // the result.
    view = finder.findRequiredView(source, R.id.top_bar_routine_layout, "field 'topBarRoutineLayout'");
    target.topBarRoutineLayout = finder.castView(view, R.id.top_bar_routine_layout, "field 'topBarRoutineLayout'");
    // From here the card fields come in pairs: a TextView label id ending in _tv, then an EditText
    // id ending in _ed, always bound label first.
    view = finder.findRequiredView(source, R.id.name_cord_name_tv, "field 'nameCordNameTv'");
    target.nameCordNameTv = finder.castView(view, R.id.name_cord_name_tv, "field 'nameCordNameTv'");
    view = finder.findRequiredView(source, R.id.name_cord_name_ed, "field 'nameCordNameEd'");
    target.nameCordNameEd = finder.castView(view, R.id.name_cord_name_ed, "field 'nameCordNameEd'");
    view = finder.findRequiredView(source, R.id.name_cord_zhiwu_tv, "field 'nameCordZhiwuTv'");
    target.nameCordZhiwuTv = finder.castView(view, R.id.name_cord_zhiwu_tv, "field 'nameCordZhiwuTv'");
    view = finder.findRequiredView(source, R.id.name_cord_zhiwu_ed, "field 'nameCordZhiwuEd'");
    target.nameCordZhiwuEd = finder.castView(view, R.id.name_cord_zhiwu_ed, "field 'nameCordZhiwuEd'");
    view = finder.findRequiredView(source, R.id.name_cord_shouji_tv, "field 'nameCordShoujiTv'");
    target.nameCordShoujiTv = finder.castView(view, R.id.name_cord_shouji_tv, "field 'nameCordShoujiTv'");
    view = finder.findRequiredView(source, R.id.name_cord_shouji_ed, "field 'nameCordShoujiEd'");
    target.nameCordShoujiEd = finder.castView(view, R.id.name_cord_shouji_ed, "field 'nameCordShoujiEd'");
    view = finder.findRequiredView(source, R.id.name_cord_company_name_tv, "field 'nameCordCompanyNameTv'");
    target.nameCordCompanyNameTv = finder.castView(view, R.id.name_cord_company_name_tv, "field 'nameCordCompanyNameTv'");
    view = finder.findRequiredView(source, R.id.name_cord_company_name_ed, "field 'nameCordCompanyNameEd'");
    target.nameCordCompanyNameEd = finder.castView(view, R.id.name_cord_company_name_ed, "field 'nameCordCompanyNameEd'");
    view = finder.findRequiredView(source, R.id.name_cord_company_address_tv, "field 'nameCordCompanyAddressTv'");
    target.nameCordCompanyAddressTv = finder.castView(view, R.id.name_cord_company_address_tv, "field 'nameCordCompanyAddressTv'");
    view = finder.findRequiredView(source, R.id.name_cord_company_address_ed, "field 'nameCordCompanyAddressEd'");
    target.nameCordCompanyAddressEd = finder.castView(view, R.id.name_cord_company_address_ed, "field 'nameCordCompanyAddressEd'");
    view = finder.findRequiredView(source, R.id.name_cord_dianhua_tv, "field 'nameCordDianhuaTv'");
    target.nameCordDianhuaTv = finder.castView(view, R.id.name_cord_dianhua_tv, "field 'nameCordDianhuaTv'");
    view = finder.findRequiredView(source, R.id.name_cord_dianhua_ed, "field 'nameCordDianhuaEd'");
    target.nameCordDianhuaEd = finder.castView(view, R.id.name_cord_dianhua_ed, "field 'nameCordDianhuaEd'");
    view = finder.findRequiredView(source, R.id.name_cord_fax_tv, "field 'nameCordFaxTv'");
    target.nameCordFaxTv = finder.castView(view, R.id.name_cord_fax_tv, "field 'nameCordFaxTv'");
    view = finder.findRequiredView(source, R.id.name_cord_fax_ed, "field 'nameCordFaxEd'");
    target.nameCordFaxEd = finder.castView(view, R.id.name_cord_fax_ed, "field 'nameCordFaxEd'");
    view = finder.findRequiredView(source, R.id.name_cord_email_tv, "field 'nameCordEmailTv'");
    target.nameCordEmailTv = finder.castView(view, R.id.name_cord_email_tv, "field 'nameCordEmailTv'");
    view = finder.findRequiredView(source, R.id.name_cord_email_ed, "field 'nameCordEmailEd'");
    target.nameCordEmailEd = finder.castView(view, R.id.name_cord_email_ed, "field 'nameCordEmailEd'");
    view = finder.findRequiredView(source, R.id.name_cord_wangzhi_tv, "field 'nameCordWangzhiTv'");
    target.nameCordWangzhiTv = finder.castView(view, R.id.name_cord_wangzhi_tv, "field 'nameCordWangzhiTv'");
    view = finder.findRequiredView(source, R.id.name_cord_wangzhi_ed, "field 'nameCordWangzhiEd'");
    target.nameCordWangzhiEd = finder.castView(view, R.id.name_cord_wangzhi_ed, "field 'nameCordWangzhiEd'");
    view = finder.findRequiredView(source, R.id.name_cord_youbian_tv, "field 'nameCordYoubianTv'");
    target.nameCordYoubianTv = finder.castView(view, R.id.name_cord_youbian_tv, "field 'nameCordYoubianTv'");
    view = finder.findRequiredView(source, R.id.name_cord_youbian_ed, "field 'nameCordYoubianEd'");
    target.nameCordYoubianEd = finder.castView(view, R.id.name_cord_youbian_ed, "field 'nameCordYoubianEd'");
    // The custom WeakPromptToast view is bound like the standard widgets, so its layout entry must
    // be that class or a subclass of it.
    view = finder.findRequiredView(source, R.id.name_cord_weaktoast, "field 'weakPromptToast'");
    target.weakPromptToast = finder.castView(view, R.id.name_cord_weaktoast, "field 'weakPromptToast'");
  }

  /**
   * Clears every field that bind set, so the activity no longer holds these views. Any later use
   * of them in the activity throws NullPointerException until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.topBack = null;
    target.topMore = null;
    target.topTitle = null;
    target.nameCordImage = null;
    target.topBarRoutineLayout = null;
    target.nameCordNameTv = null;
    target.nameCordNameEd = null;
    target.nameCordZhiwuTv = null;
    target.nameCordZhiwuEd = null;
    target.nameCordShoujiTv = null;
    target.nameCordShoujiEd = null;
    target.nameCordCompanyNameTv = null;
    target.nameCordCompanyNameEd = null;
    target.nameCordCompanyAddressTv = null;
    target.nameCordCompanyAddressEd = null;
    target.nameCordDianhuaTv = null;
    target.nameCordDianhuaEd = null;
    target.nameCordFaxTv = null;
    target.nameCordFaxEd = null;
    target.nameCordEmailTv = null;
    target.nameCordEmailEd = null;
    target.nameCordWangzhiTv = null;
    target.nameCordWangzhiEd = null;
    target.nameCordYoubianTv = null;
    target.nameCordYoubianEd = null;
    target.weakPromptToast = null;
  }
}
