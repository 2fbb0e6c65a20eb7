/*
 * Fills the view fields of a NearByMapActivity from its layout and empties them again. bind looks
 * up each resource id in source through the Finder, checks and casts the view to the field's type,
 * and stores it on the target. unbind sets the same 27 fields back to null. Both methods have to
 * name the same fields as the activity's @Bind declarations: a field left out of bind stays null,
 * and one left out of unbind keeps its view reachable after unbinding.
 */
package com.zentario.mobile.view.nearby;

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
 * The type bound T lets one binder serve NearByMapActivity and any subclass of it. It writes
 * straight into package-visible fields, so those fields in the activity cannot be made private
 * while this binder sets them.
 */
public class NearByMapActivity$$ViewBinder<T extends NearByMapActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per binding. source is the object the Finder searches, such as the activity itself
     * when it is bound with ButterKnife.bind(this).
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the field, taken from the description
        // string, when the id is not in the layout. castView then checks the found view against
        // the field's class, so a changed widget type in the layout shows up here at bind time.
        target.nearByBackIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.near_by_back_iv, "field 'nearByBackIv'"), R.id.near_by_back_iv, "field 'nearByBackIv'");
        target.nearByListIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.near_by_list_iv, "field 'nearByListIv'"), R.id.near_by_list_iv, "field 'nearByListIv'");
        target.nearByTitleLongTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.near_by_title_long_tv, "field 'nearByTitleLongTv'"), R.id.near_by_title_long_tv, "field 'nearByTitleLongTv'");
        target.nearByTitleLongIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.near_by_title_long_iv, "field 'nearByTitleLongIv'"), R.id.near_by_title_long_iv, "field 'nearByTitleLongIv'");
        target.nearByTitleLongLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.near_by_title_long_layout, "field 'nearByTitleLongLayout'"), R.id.near_by_title_long_layout, "field 'nearByTitleLongLayout'");
        target.nearByTitleLeiTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.near_by_title_lei_tv, "field 'nearByTitleLeiTv'"), R.id.near_by_title_lei_tv, "field 'nearByTitleLeiTv'");
        target.nearByTitleLeiIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.near_by_title_lei_iv, "field 'nearByTitleLeiIv'"), R.id.near_by_title_lei_iv, "field 'nearByTitleLeiIv'");
        target.nearByTitleLeiLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.near_by_title_lei_layout, "field 'nearByTitleLeiLayout'"), R.id.near_by_title_lei_layout, "field 'nearByTitleLeiLayout'");
        target.nearByMapTopLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.near_by_map_top_layout, "field 'nearByMapTopLayout'"), R.id.near_by_map_top_layout, "field 'nearByMapTopLayout'");
        // This field is a plain View, so the found view needs no narrowing and castView is
        // skipped.
        target.nearByTopLine = (View) finder.findRequiredView(source, R.id.near_by_top_line, "field 'nearByTopLine'");
        target.nearByLocationTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.near_by_location_tv, "field 'nearByLocationTv'"), R.id.near_by_location_tv, "field 'nearByLocationTv'");
        target.nearByRefreshIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.near_by_refresh_iv, "field 'nearByRefreshIv'"), R.id.near_by_refresh_iv, "field 'nearByRefreshIv'");
        target.nearByNumberTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.near_by_number_tv, "field 'nearByNumberTv'"), R.id.near_by_number_tv, "field 'nearByNumberTv'");
        // The map widget is bound like the others. The activity later calls getMap on it and
        // forwards its lifecycle calls to it.
        target.nearByMap = (MapView) finder.castView((View) finder.findRequiredView(source, R.id.near_by_map, "field 'nearByMap'"), R.id.near_by_map, "field 'nearByMap'");
        target.nearByList = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.near_by_list, "field 'nearByList'"), R.id.near_by_list, "field 'nearByList'");
        target.nearByCustomNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.near_by_custom_name_tv, "field 'nearByCustomNameTv'"), R.id.near_by_custom_name_tv, "field 'nearByCustomNameTv'");
        target.nearByCustomLongTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.near_by_custom_long_tv, "field 'nearByCustomLongTv'"), R.id.near_by_custom_long_tv, "field 'nearByCustomLongTv'");
        target.nearByDetailLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.near_by_detail_layout, "field 'nearByDetailLayout'"), R.id.near_by_detail_layout, "field 'nearByDetailLayout'");
        target.nearByRouteLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.near_by_route_layout, "field 'nearByRouteLayout'"), R.id.near_by_route_layout, "field 'nearByRouteLayout'");
        target.nearByCustomLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.near_by_custom_layout, "field 'nearByCustomLayout'"), R.id.near_by_custom_layout, "field 'nearByCustomLayout'");
        target.nearByMapAll = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.near_by_map_all, "field 'nearByMapAll'"), R.id.near_by_map_all, "field 'nearByMapAll'");
        target.nearByLongTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.near_by_long_tv, "field 'nearByLongTv'"), R.id.near_by_long_tv, "field 'nearByLongTv'");
        target.nearByObjectTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.near_by_object_tv, "field 'nearByObjectTv'"), R.id.near_by_object_tv, "field 'nearByObjectTv'");
        target.nearByBottomScreen = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.near_by_bottom_screen, "field 'nearByBottomScreen'"), R.id.near_by_bottom_screen, "field 'nearByBottomScreen'");
        // The field name and the id differ here (nearByNoData against near_by_nodata_layout). The
        // description string carries the field name, so error messages name the field rather than
        // the id.
        target.nearByNoData = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.near_by_nodata_layout, "field 'nearByNoData'"), R.id.near_by_nodata_layout, "field 'nearByNoData'");
        target.nearByYindao1 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.near_by_yindao1, "field 'nearByYindao1'"), R.id.near_by_yindao1, "field 'nearByYindao1'");
        target.nearByYindao2 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.near_by_yindao2, "field 'nearByYindao2'"), R.id.near_by_yindao2, "field 'nearByYindao2'");
    }

    /**
     * Clears every view reference that bind set, so the target no longer holds its views. It only
     * nulls fields and leaves any listeners or state attached to the views untouched.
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
        target.nearByBottomScreen = null;
        target.nearByNoData = null;
        target.nearByYindao1 = null;
        target.nearByYindao2 = null;
    }
}
