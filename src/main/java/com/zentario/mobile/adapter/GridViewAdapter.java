package com.zentario.mobile.adapter;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.util.photo.Constants;

import java.util.List;

/**
 * 图片选择网格：每格一张本地图片和一个选中开关，已选的图片(selected 中的路径)开关为选中；
 * 用户切换开关时回调 OnItemClickListener
 */
public class GridViewAdapter extends CommonAdapter<String> {

    public interface OnItemClickListener {
        void onItemClick(ToggleButton toggleButton, int position, String path, boolean isChecked);
    }

    private final List<String> mSelected;
    private OnItemClickListener mListener;

    public GridViewAdapter(Context context, List<String> photos, List<String> selected) {
        super(context);
        mData = photos;
        mSelected = selected;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public void convert(ViewHolder holder, final String path) {
        Constants.imageLoader.displayImage("file://" + path, holder.<ImageView>getView(R.id.select_photo_image),
                Constants.image_display_options);
        final ToggleButton toggle = holder.getView(R.id.select_photo_toggle);
        final int position = holder.getPostion();
        // Cleared first so restoring a recycled cell's state is not reported as a user change.
        toggle.setOnCheckedChangeListener(null);
        toggle.setChecked(mSelected.contains(path));
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mListener != null) {
                    mListener.onItemClick(toggle, position, path, isChecked);
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.select_photo_item;
    }
}
