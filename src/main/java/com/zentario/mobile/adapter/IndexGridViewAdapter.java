/*
 * Adapts a post's FeedFile list to square thumbnails or one large image, loading each either from
 * the local cache directory or from the server image URL built from fileid and AppContext.binding.
 * A tap on any thumbnail hands the full URL list, the matching cache file names and the tapped
 * index to ImagePagerActivity, so the pager sees the whole post. A view holder kept in the view's
 * tag avoids repeated findViewById calls on recycled cells.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zentario.cloudframe.model.DynamicModel;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.util.ImageUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.photo.Constants;
import com.zentario.mobile.view.activity.ImagePagerActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Image grid for a feed post. A cached file under /ZentaRio/Chat/ is shown when present; otherwise
 * the image is downloaded and saved there on its first display.
 */
public class IndexGridViewAdapter extends BaseAdapter {

    private Context context;
    private OnShowImageListener onShowImageListener;
    /**
     * Replaced wholesale by changeData; the adapter keeps the caller's list, not a copy.
     */
    private List<DynamicModel.FeedFile> list;

    public IndexGridViewAdapter(Context context, List<DynamicModel.FeedFile> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnShowImageListener(OnShowImageListener onShowImageListener) {
        this.onShowImageListener = onShowImageListener;
    }

    public void changeData(List<DynamicModel.FeedFile> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public DynamicModel.FeedFile getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.gridview_item, null);
            viewHolder.image = (ImageView) view.findViewById(R.id.item);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        DynamicModel.FeedFile feedFile = list.get(position);

        ViewGroup.LayoutParams lp = viewHolder.image.getLayoutParams();
        // A lone image wraps its content, capped at two thirds of the screen width and half its
        // height and stretched with FIT_XY; with four or any other count each cell is a cropped
        // square of 4/15 of the screen width, e.g. 1080 * 4 / 15 = 288.
        if (list.size() == 1) {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            viewHolder.image.setMaxWidth(AppContext.screenW * 2 / 3);
            viewHolder.image.setMaxHeight(AppContext.screenH / 2);
            viewHolder.image.setScaleType(ImageView.ScaleType.FIT_XY);
        } else if(list.size() ==4) {
            lp.height = AppContext.screenW * 4 / 15;
            lp.width = AppContext.screenW * 4 / 15;
            viewHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }else{
            lp.height = AppContext.screenW * 4 / 15;
            lp.width = AppContext.screenW * 4 / 15;
            viewHolder.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        viewHolder.image.setLayoutParams(lp);
        String fileId = feedFile.fileid;
        // The cache name is fileid plus the content type as extension, e.g. id abc with type jpg
        // gives abc.jpg; the viewer receives the same names.
        String fileName = fileId + "." + feedFile.contentType;
        String path = Tools.getImagePath("/ZentaRio/Chat/");
        // Creates the cache directory if absent, including missing parents.
        if (!new File(path).exists()) {
            new File(path).mkdirs();
        }
        path = Tools.getImagePath("/ZentaRio/Chat/") + "/" + fileName;
        if (new File(path).exists()) {
            ImageLoader.getInstance().displayImage("file://" + path, viewHolder.image, Constants.chater_index_option_image);
        } else {
            // A new listener per download carries this file's cache name and directory, so the
            // bitmap it receives is saved under the right name.
            AnimateFirstDisplayListener animateFirstListener = new AnimateFirstDisplayListener(fileName, "/ZentaRio/Chat/");
            String url = UrlTools.url + UrlTools.imgurlsee + fileId + "&binding=" + AppContext.binding;
            // Only the displayed URL is rewritten from https to http; the URLs passed to the
            // viewer keep the scheme of UrlTools.url.
            url = StringUtils.replace(url, "https://", "http://");
            ImageLoader.getInstance().displayImage(url, viewHolder.image, Constants.Index_options, animateFirstListener);
        }
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrays are rebuilt from the current list at tap time, in list order, so the
                // tapped position indexes the same image in them.
                String json[] = new String[list.size()];
                String fileId[] = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    json[i] = UrlTools.url + UrlTools.imgurlsee + list.get(i).fileid + "&binding=" + AppContext.binding;
                    fileId[i] = list.get(i).fileid + "." + list.get(i).contentType;
                }
                imageBrower(position, json, fileId);
            }
        });
        return view;
    }

    private void imageBrower(int position, String[] urls, String[] fileId) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("FeedFiles", fileId);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }

    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static, so shared by every listener and adapter instance in the process: a URI fades in
         * and is saved to the cache only the first time it completes; synchronizedList guards it
         * against concurrent access.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
        private String id;
        private String path;

        public AnimateFirstDisplayListener(String id, String path) {
            this.id = id;
            this.path = path;
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap skips both the fade and the save.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                    ImageUtils.saveImage(path, id, loadedImage);
                }
            }
        }
    }

    class ViewHolder {
        private ImageView image;
    }

    public interface OnShowImageListener {
        void show(int position);
    }
}
