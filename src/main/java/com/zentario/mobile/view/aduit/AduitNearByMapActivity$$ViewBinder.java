/*
 * Copies views out of the activity's inflated layout into its annotated view fields, and clears
 * them again, in the form ButterKnife's runtime expects. bind looks up each resource id through
 * the supplied Finder, casts the result to the field's declared type and assigns it on the target.
 * unbind sets each of those same fields back to null. This id list must match the @Bind
 * annotations on the activity one for one, because both sides name the same fields and resources.
 */
package com.zentario.mobile.view.aduit;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.zentario.mobile.R;

/**
 * The type bound limits use to the activity or a subclass. The assignments can reach its
 * package-private fields because both classes share one package.
 */
public class AduitNearByMapActivity$$ViewBinder<T extends AduitNearByMapActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * source is the object the finder searches, which is the activity itself when
	 * ButterKnife.bind(this) is used. Every lookup is required, so a layout that lacks any of
	 * these ids fails here, with the quoted field name in the error, rather than leaving a null
	 * field behind.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One scratch reference is reused for every lookup, and each value is consumed by the
		// assignment right after it.
		View view;
		view = finder.findRequiredView(source, R.id.near_by_back_iv, "field 'nearByBackIv'");
		// castView checks the found view against the field's type. If the layout declares a
		// different widget class for this id, binding fails and reports this description.
		target.nearByBackIv = finder.castView(view, R.id.near_by_back_iv, "field 'nearByBackIv'");
		view = finder.findRequiredView(source, R.id.near_by_list_iv, "field 'nearByListIv'");
		target.nearByListIv = finder.castView(view, R.id.near_by_list_iv, "field 'nearByListIv'");
		view = finder.findRequiredView(source, R.id.near_by_title_long_tv, "field 'nearByTitleLongTv'");
		target.nearByTitleLongTv = finder.castView(view, R.id.near_by_title_long_tv, "field 'nearByTitleLongTv'");
		view = finder.findRequiredView(source, R.id.near_by_title_long_iv, "field 'nearByTitleLongIv'");
		target.nearByTitleLongIv = finder.castView(view, R.id.near_by_title_long_iv, "field 'nearByTitleLongIv'");
		view = finder.findRequiredView(source, R.id.near_by_title_long_layout, "field 'nearByTitleLongLayout'");
		target.nearByTitleLongLayout = finder.castView(view, R.id.near_by_title_long_layout, "field 'nearByTitleLongLayout'");
		view = finder.findRequiredView(source, R.id.near_by_title_lei_tv, "field 'nearByTitleLeiTv'");
		target.nearByTitleLeiTv = finder.castView(view, R.id.near_by_title_lei_tv, "field 'nearByTitleLeiTv'");
		view = finder.findRequiredView(source, R.id.near_by_title_lei_iv, "field 'nearByTitleLeiIv'");
		target.nearByTitleLeiIv = finder.castView(view, R.id.near_by_title_lei_iv, "field 'nearByTitleLeiIv'");
		view = finder.findRequiredView(source, R.id.near_by_title_lei_layout, "field 'nearByTitleLeiLayout'");
		target.nearByTitleLeiLayout = finder.castView(view, R.id.near_by_title_lei_layout, "field 'nearByTitleLeiLayout'");
		view = finder.findRequiredView(source, R.id.near_by_map_top_layout, "field 'nearByMapTopLayout'");
		target.nearByMapTopLayout = finder.castView(view, R.id.near_by_map_top_layout, "field 'nearByMapTopLayout'");
		view = finder.findRequiredView(source, R.id.near_by_top_line, "field 'nearByTopLine'");
		// The field is typed as a plain View, so the found view is assigned without castView.
		target.nearByTopLine = view;
		view = finder.findRequiredView(source, R.id.near_by_location_tv, "field 'nearByLocationTv'");
		target.nearByLocationTv = finder.castView(view, R.id.near_by_location_tv, "field 'nearByLocationTv'");
		view = finder.findRequiredView(source, R.id.near_by_refresh_iv, "field 'nearByRefreshIv'");
		target.nearByRefreshIv = finder.castView(view, R.id.near_by_refresh_iv, "field 'nearByRefreshIv'");
		view = finder.findRequiredView(source, R.id.near_by_number_tv, "field 'nearByNumberTv'");
		target.nearByNumberTv = finder.castView(view, R.id.near_by_number_tv, "field 'nearByNumberTv'");
		view = finder.findRequiredView(source, R.id.near_by_map, "field 'nearByMap'");
		target.nearByMap = finder.castView(view, R.id.near_by_map, "field 'nearByMap'");
		view = finder.findRequiredView(source, R.id.near_by_list, "field 'nearByList'");
		target.nearByList = finder.castView(view, R.id.near_by_list, "field 'nearByList'");
		view = finder.findRequiredView(source, R.id.near_by_custom_name_tv, "field 'nearByCustomNameTv'");
		target.nearByCustomNameTv = finder.castView(view, R.id.near_by_custom_name_tv, "field 'nearByCustomNameTv'");
		view = finder.findRequiredView(source, R.id.near_by_custom_long_tv, "field 'nearByCustomLongTv'");
		target.nearByCustomLongTv = finder.castView(view, R.id.near_by_custom_long_tv, "field 'nearByCustomLongTv'");
		view = finder.findRequiredView(source, R.id.near_by_detail_layout, "field 'nearByDetailLayout'");
		target.nearByDetailLayout = finder.castView(view, R.id.near_by_detail_layout, "field 'nearByDetailLayout'");
		view = finder.findRequiredView(source, R.id.near_by_route_layout, "field 'nearByRouteLayout'");
		target.nearByRouteLayout = finder.castView(view, R.id.near_by_route_layout, "field 'nearByRouteLayout'");
		view = finder.findRequiredView(source, R.id.near_by_custom_layout, "field 'nearByCustomLayout'");
		target.nearByCustomLayout = finder.castView(view, R.id.near_by_custom_layout, "field 'nearByCustomLayout'");
		view = finder.findRequiredView(source, R.id.near_by_map_all, "field 'nearByMapAll'");
		target.nearByMapAll = finder.castView(view, R.id.near_by_map_all, "field 'nearByMapAll'");
		view = finder.findRequiredView(source, R.id.near_by_long_tv, "field 'nearByLongTv'");
		target.nearByLongTv = finder.castView(view, R.id.near_by_long_tv, "field 'nearByLongTv'");
		view = finder.findRequiredView(source, R.id.near_by_object_tv, "field 'nearByObjectTv'");
		target.nearByObjectTv = finder.castView(view, R.id.near_by_object_tv, "field 'nearByObjectTv'");
		// The field name differs from the id's own name here. The description string follows the
		// field, and that is the name error messages report.
		view = finder.findRequiredView(source, R.id.near_by_nodata_layout, "field 'nearByNoData'");
		target.nearByNoData = finder.castView(view, R.id.near_by_nodata_layout, "field 'nearByNoData'");
	}

	/**
	 * Clears every field set in bind, so the activity keeps no references to the old view
	 * hierarchy. Afterwards any access to these fields sees null.
	 */
	@Override
	public void unbind(T target) {
		target.nearByBackIv = null;
		target.nearByListIv = null;
		target.nearByTitleLongTv = null;
		target.nearByTitleLongIv = null;
		target.nearByTitleLongLayout = null;
		target.nearByTitleLeiTv = null;
		target.nearByTitleLeiIv = null;
		target.nearByTitleLeiLayout = null;
		target.nearByMapTopLayout = null;
		target.nearByTopLine = null;
		target.nearByLocationTv = null;
		target.nearByRefreshIv = null;
		target.nearByNumberTv = null;
		target.nearByMap = null;
		target.nearByList = null;
		target.nearByCustomNameTv = null;
		target.nearByCustomLongTv = null;
		target.nearByDetailLayout = null;
		target.nearByRouteLayout = null;
		target.nearByCustomLayout = null;
		target.nearByMapAll = null;
		target.nearByLongTv = null;
		target.nearByObjectTv = null;
		target.nearByNoData = null;
	}
}
