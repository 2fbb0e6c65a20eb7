/*
 * Backs an editable photo grid: one cell per AddImageInfo plus two trailing control cells, an add
 * button and a minus button that switches the grid into delete mode. isInDeleteMode is the shared
 * state: it shows a delete badge on each image cell and hides both control cells, and tapping the
 * add cell turns it off again. Taps are reported through the three listener interfaces, which
 * receive positions into the image list.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ImageGridAdapter extends BaseAdapter {

    private Context context;
    private List<AddImageInfo> list;
    /**
     * Toggled by the minus cell, the add cell and setDeleteModel; every change is followed by
     * notifyDataSetChanged so all visible cells redraw.
     */
    private boolean isInDeleteMode = false;
    private OndeleteListener ondeleteListener;
    private OnAddImageListener onAddImageListener;
    private OnShowImageListener onShowImageListener;

    public ImageGridAdapter(Context context, List<AddImageInfo> list) {
        this.context = context;
        this.list = list;
    }
    private ImageLoadingListener animateFirstListener = new Util.AnimateFirstDisplayListener();
    /**
     * Keeps the caller's list itself rather than a copy, then redraws.
     */
    public void changeData(List<AddImageInfo> list){
        this.list=list;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // Two extra cells follow the images: with 3 images the count is 5, positions 0 to 2 are
        // photos, 3 is the add cell and 4 the minus cell.
        return list.size() + 2;
    }

    @Override
    public AddImageInfo getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void setDeleteModel(boolean isInDeleteMode) {
        this.isInDeleteMode = isInDeleteMode;
        notifyDataSetChanged();
    }

    public void setOndeleteListener(OndeleteListener ondeleteListener) {
        this.ondeleteListener = ondeleteListener;
    }

    public void setOnAddImageListener(OnAddImageListener onAddImageListener) {
        this.onAddImageListener = onAddImageListener;
    }

    public void setOnShowImageListener(OnShowImageListener onShowImageListener) {
        this.onShowImageListener = onShowImageListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            // Inflated with a null parent; the cell size is then forced below through explicit
            // LinearLayout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.image_grid_item, null);
        }
        final ImageView image = (ImageView) convertView.findViewById(R.id.image_grid_item_img);
        ImageView deleteBadge = (ImageView) convertView.findViewById(R.id.badge_delete);
        FrameLayout addphoto = (FrameLayout) convertView.findViewById(R.id.addphoto);
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each cell is a square of a quarter of the screen width less 15, e.g. 1080 / 4 - 15 =
        // 255.
        lp.height=  AppContext.screenW / 4-15;
        lp.width= AppContext.screenW / 4-15;
        addphoto.setLayoutParams(lp);
        if (isInDeleteMode == true) {
            deleteBadge.setVisibility(View.VISIBLE);
        } else {
            deleteBadge.setVisibility(View.GONE);
        }

        // The badge listener is attached on every cell, but the badge is visible only on image
        // cells in delete mode; ondeleteListener is called without a null check, so it must be set
        // before delete mode can be entered.
        deleteBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ondeleteListener.delete(position);
            }
        });

        // Visibility is set in every branch because a recycled view may still be GONE from a
        // control cell bound earlier in delete mode.
        if (position == getCount() - 1) {
            image.setImageResource(R.drawable.smiley_minus_btn);
            deleteBadge.setVisibility(View.GONE);
            if (isInDeleteMode == true) {
                convertView.setVisibility(View.GONE);
            } else {
                convertView.setVisibility(View.VISIBLE);
            }
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isInDeleteMode = true;
                    notifyDataSetChanged();
                }
            });
        } else if (position == getCount() - 2) {
            image.setImageResource(R.drawable.smiley_add_btn);
            deleteBadge.setVisibility(View.GONE);
            if (isInDeleteMode == true) {
                convertView.setVisibility(View.GONE);
            } else {
                convertView.setVisibility(View.VISIBLE);
            }
            // Leaves delete mode before asking the listener to add, so the add and minus cells
            // reappear.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isInDeleteMode = false;
                    notifyDataSetChanged();
                    onAddImageListener.add();
                }
            });
        } else {
            convertView.setVisibility(View.VISIBLE);
            AddImageInfo bean = list.get(position);
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("file://" + bean.getImagePath(), image, Constants.qiandao_image, animateFirstListener);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        onShowImageListener.show(position);
                }
            });
        }
        return convertView;
    }

    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    public interface OndeleteListener {
        void delete(int position);
    }

    public interface OnAddImageListener {
        void add();
    }

    public interface OnShowImageListener {
        void show(int position);
    }
}
