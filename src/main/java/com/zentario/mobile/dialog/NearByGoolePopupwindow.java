package com.zentario.mobile.dialog;

import android.app.Activity;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.mobile.view.aduit.adapter.NearByPopupAdapter;
import com.zentario.mobile.view.nearby.NearByGoogleMapActivity;

/**
 * 附近(谷歌地图)的下拉选择框，与 NearByPopupwindow 相同，宿主为 NearByGoogleMapActivity
 */
public class NearByGoolePopupwindow extends NearByPopupwindow {

    public interface onItemPopupClick {
        void onItemPopupClick(int item, int mark);
    }

    public NearByGoolePopupwindow(Activity context, int mark) {
        super(context, mark);
    }

    @Override
    protected CommonAdapter createAdapter() {
        return new NearByPopupAdapter(mContext);
    }

    @Override
    protected void onItemChosen(int item, int mark) {
        ((onItemPopupClick) mContext).onItemPopupClick(item, mark);
    }

    @Override
    protected void onClosing() {
        ((NearByGoogleMapActivity) mContext).changeAnima();
    }
}
