/*
 * Looks up seven required views by resource id in the given source, casts each to the type of its
 * field and stores it on the target activity. unbind sets the same seven fields back to null. bind
 * must run before the activity touches those fields. If a view is missing or has the wrong type,
 * the finder raises an error that names the field.
 */
package com.zentario.mobile.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.mobile.R;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class ExaminationAndApprovalOfHistoryActivty$$ViewBinder<T extends ExaminationAndApprovalOfHistoryActivty>
        implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        // The quoted description is what the finder puts in its error when the id is absent, and
        // the id is passed again so castView can report it as well.
        target.headerbar = ((ZentaRioTitleBar)finder.castView((View)finder.findRequiredView(source, R.id.headerbar, "field 'headerbar'"), R.id.headerbar, "field 'headerbar'"));
        // backbtn is bound to the left_image id of the layout, not to an id named after the field.
        target.backbtn = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.left_image, "field 'backbtn'"), R.id.left_image, "field 'backbtn'"));
        target.mListView = ((ListView)finder.castView((View)finder.findRequiredView(source, R.id.listview, "field 'mListView'"), R.id.listview, "field 'mListView'"));
        target.reback = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.reback_request, "field 'reback'"), R.id.reback_request, "field 'reback'"));
        target.allocation = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.again_allocation, "field 'allocation'"), R.id.again_allocation, "field 'allocation'"));
        target.approval = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.going_approval, "field 'approval'"), R.id.going_approval, "field 'approval'"));
        target.mRefreshLayout = ((PtrFrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'"), R.id.load_more_list_view_ptr_frame, "field 'mRefreshLayout'"));
    }

    @Override
    public void unbind(T target)
    {
        // After unbind the activity no longer holds the views, so any later use of these fields
        // meets null.
        target.headerbar = null;
        target.backbtn = null;
        target.mListView = null;
        target.reback = null;
        target.allocation = null;
        target.approval = null;
        target.mRefreshLayout = null;
    }
}
