/*
 * Shows the images picked for a post as a grid, followed by two control cells: an add button and,
 * last, a minus button that turns on delete mode. getView picks each cell's role from its position
 * against getCount, which is the image count plus two. The isInDeleteMode flag is shared by the
 * cells. The minus cell sets it, the add cell clears it, and setDeleteModel sets it from outside.
 * Each change calls notifyDataSetChanged, so every cell redraws its delete badge and its
 * visibility. The three listeners need to be set before the matching cells can be clicked, because
 * each click calls its listener directly.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.util.photo.Constants;
import com.zentario.mobile.util.photo.Util;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class AddmicroPostGridviewAdapter extends BaseAdapter {

    private Context context;
    private List<AddImageInfo> list;
    private OndeleteListener ondeleteListener;
    private OnAddImageListener onAddImageListener;
    private OnShowImageListener onShowImageListener;
    /**
     * When true, image cells show their delete badge, and both control cells are hidden.
     */
    private boolean isInDeleteMode = false;
    /**
     * One loader callback is shared by every image cell that this adapter loads.
     */
    private ImageLoadingListener animateFirstListener = new Util.AnimateFirstDisplayListener();

    public AddmicroPostGridviewAdapter(Context context, List<AddImageInfo> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the list reference and redraws every cell, including the two control cells.
     */
    public void changeData(List<AddImageInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setDeleteModel(boolean mode) {
        isInDeleteMode = mode;
        notifyDataSetChanged();
    }

    public void setOndeleteListener(OndeleteListener ondeleteListener){
        this.ondeleteListener = ondeleteListener;
    }

    public void setOnAddImageListener(OnAddImageListener onAddImageListener){
        this.onAddImageListener = onAddImageListener;
    }

    public void setOnShowImageListener(OnShowImageListener onShowImageListener){
        this.onShowImageListener = onShowImageListener;
    }

    @Override
    public int getCount() {
        // Adds two cells after the images. For example, 3 images give a count of 5: positions 0 to
        // 2 are images, 3 is add and 4 is minus.
        return list.size() + 2;
    }

    @Override
    public AddImageInfo getItem(int position) {
        // Only image positions 0 to size-1 have list entries; the two trailing control positions
        // do not.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(context).inflate(R.layout.image_grid_item, null);

        ImageView imageView = (ImageView) convertView.findViewById(R.id.image_grid_item_img);

        ImageView badge = (ImageView) convertView.findViewById(R.id.badge_delete);
        FrameLayout addLayout = (FrameLayout)convertView.findViewById(R.id.addphoto);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each cell is a square one quarter of the screen width less 15 px. For example, a 1080 px
        // screen gives 255 px.
        params.height = AppContext.screenW / 4 - 15;
        params.width = AppContext.screenW / 4 - 15;
        addLayout.setLayoutParams(params);

        if (isInDeleteMode) {
            badge.setVisibility(View.VISIBLE);
        } else {
            badge.setVisibility(View.GONE);
        }

        // Reports the cell's position. The badge is visible only on image cells while in delete
        // mode.
        badge.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ondeleteListener.delete(position);
            }
        });

        if (position == getCount() - 1) {
            imageView.setImageResource(R.drawable.smiley_minus_btn);
            // The minus cell is hidden when there is nothing to delete or when delete mode is
            // already on.
            if (list == null || list.size() == 0 || isInDeleteMode){
                convertView.setVisibility(View.GONE);
            } else {
                convertView.setVisibility(View.VISIBLE);
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    isInDeleteMode = true;
                    notifyDataSetChanged();
                }
            });
        } else if (position == getCount() - 2) {
            imageView.setImageResource(R.drawable.smiley_add_btn);
            // The add cell never shows a badge, even though the delete-mode check above may have
            // made it visible.
            badge.setVisibility(View.GONE);
            if (isInDeleteMode)
                convertView.setVisibility(View.GONE);
            else
                convertView.setVisibility(View.VISIBLE);

            imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    isInDeleteMode = false;
                    notifyDataSetChanged();
                    // Delete mode is left before the add listener is told to add an image.
                    onAddImageListener.add();
                }
            });
        } else {
            // A recycled view may have been a hidden control cell, so it is made visible again
            // here.
            convertView.setVisibility(View.VISIBLE);
            AddImageInfo bean = list.get(position);
            ImageLoader.getInstance().displayImage("file://"+bean.getImagePath(), imageView, Constants.qiandao_image, animateFirstListener);
            final int i = position;
            imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    onShowImageListener.show(i);                }
            });
        }

        return convertView;
    }

    public interface OndeleteListener {
        void delete(int pos);
    }
    public interface OnAddImageListener {
        void add();
    }
    public interface OnShowImageListener {
        void show(int pos);
    }


}
