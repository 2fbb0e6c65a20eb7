/*
 * Sizes each grid cell from the number of images and loads the picture from a local cache or the
 * server. A click opens a full-screen pager over all of the images. getView builds the file name
 * from fileid and contentType and checks the chat image directory. If no copy exists there, it
 * downloads from a URL that carries AppContext.binding. AnimateFirstDisplayListener then fades in
 * the image and writes it to disk the first time each URI loads. changeData swaps the list and
 * refreshes the grid.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.zentario.cloudframe.model.DynamicModel.FeedFile;
import com.zentario.cloudframe.util.LogUtils;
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
 * Grid of feed images. A copy already saved under /ZentaRio/Chat/ is shown first; otherwise the
 * image is downloaded and saved on first display.
 */
public class MyImageGridViewAdapter extends BaseAdapter {
	private Context context;
	
	private List<FeedFile> list;
	
	private OnShowImageListener onShowImageListener;

	public void setOnShowImageListener(OnShowImageListener onShowImageListener) {
		this.onShowImageListener = onShowImageListener;
	}

	public MyImageGridViewAdapter(Context context, List<FeedFile> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Replaces the list reference itself; the grid redraws through notifyDataSetChanged.
	 */
	public void changeData(List<FeedFile> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public FeedFile getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.gridview_item, null);
			holder.v = (ImageView) convertView.findViewById(R.id.item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		FeedFile data = list.get(position);

		// set the parameter
		LayoutParams param = holder.v.getLayoutParams();
		// A single image keeps its own size, capped at 2/3 of the screen width and 1/2 of the
		// height. Two or more images become squares of 4/15 of the screen width, cropped to fill;
		// for example, a 1080-pixel-wide screen gives 288-pixel squares.
		if (list.size() == 1) {
			param.height = LayoutParams.WRAP_CONTENT;
			param.width = LayoutParams.WRAP_CONTENT;
			holder.v.setMaxWidth(AppContext.screenW * 2 / 3);
			holder.v.setMaxHeight(AppContext.screenH / 2);
			holder.v.setScaleType(ScaleType.FIT_XY);
		} else {
			// Four-image grids and other multi-image grids currently get the same cell size.
			if (list.size() == 4) {
			
				param.height = AppContext.screenW * 4 / 15;
				param.width = AppContext.screenW * 4 / 15;
				holder.v.setScaleType(ScaleType.CENTER_CROP);
			} else {
				param.height = AppContext.screenW * 4 / 15;
				param.width = AppContext.screenW * 4 / 15;
				holder.v.setScaleType(ScaleType.CENTER_CROP);
			}
		}
		holder.v.setLayoutParams(param);
		String fileid = data.fileid;
		// The cache file name is the file id plus the content type as an extension, for example
		// "abc" and "jpg" give "abc.jpg". The pager receives the same names.
		String name = fileid + "." + data.contentType;
		String chatImagePath = Tools.getImagePath("/ZentaRio/Chat/");
		LogUtils.d("bug", "path当前值"+ chatImagePath);
		File localimage = new File(chatImagePath);
		// The directory is created before any download, so the listener's later save has a place
		// to write.
		if (!localimage.exists()) {
			localimage.mkdirs();
		}
		String imagePath = Tools.getImagePath("/ZentaRio/Chat/") + "/" + name;
		LogUtils.d("bug", "图片路径"+imagePath);
		File file = new File(imagePath);
		if (file.exists()) {
			ImageLoader.getInstance().displayImage("file://" + imagePath,
					holder.v, Constants.chater_index_option_image);
		} else {
			AnimateFirstDisplayListener listener = new AnimateFirstDisplayListener(
					name, "/ZentaRio/Chat/");
			String url = UrlTools.url + UrlTools.imgurlsee + fileid
					+ "&binding=" + AppContext.binding;
			ImageLoader.getInstance().displayImage(url, holder.v,
					Constants.Index_options, listener);
		}
		// Every cell's click builds URLs for the whole list, so the pager can open at this
		// position and swipe to the others.
		holder.v.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String[] urls = new String[list.size()];
				String[] fileNames = new String[list.size()];
				for (int i = 0; i < list.size(); i++) {
					urls[i] = UrlTools.url + UrlTools.imgurlsee
							+ list.get(i).fileid + "&binding="
							+ AppContext.binding;
					fileNames[i] = list.get(i).fileid + "." + list.get(i).contentType;
				}
				imageBrower(position, urls,fileNames);
			}
		});
		return convertView;
	}

	private void imageBrower(int position, String[] urls,String[] fileNames) {
		Intent intent = new Intent(context, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls);
		intent.putExtra("FeedFiles", fileNames);
		intent.putExtra("image_index", position);
		context.startActivity(intent);
	}

	class ViewHolder {
		private ImageView v;
	}

	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {
		/**
		 * Static, so it is shared by all listener instances and all adapters. URIs are never
		 * removed, so each URI fades in and is saved at most once per process.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());
		private String id;
		private String path;

		public AnimateFirstDisplayListener(String id, String path) {
			super();
			this.id = id;
			this.path = path;
		}

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				// Later completions for an already recorded URI neither animate nor save again.
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView,
							500);
					displayedImages.add(imageUri);
					ImageUtils.saveImage(path, id, loadedImage);
				}
			}
		}
	}

	public interface OnShowImageListener {
		void show(int position);
	}
}
