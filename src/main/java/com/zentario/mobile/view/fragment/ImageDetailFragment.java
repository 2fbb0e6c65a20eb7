/*
 * Builds a zoomable image page from a URL and an image id, which newInstance stores as arguments
 * and onCreate reads back. onCreateView inflates the layout and wraps its ImageView in a
 * PhotoViewAttacher; onActivityCreated then picks the local or remote source and starts Universal
 * Image Loader. Each loader listener shows the progress bar, hides it on failure or success, and
 * refreshes the attacher once a bitmap is in place.
 */
package com.zentario.mobile.view.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zentario.mobile.R;
import com.zentario.mobile.util.ImageUtils;
import com.zentario.mobile.util.Tools;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Shows one zoomable image. A tap closes the activity. A copy saved under /ZentaRio/Chat/, named by
 * the image id, is preferred. Otherwise the URL is loaded and its first successful result is saved
 * there.
 */
public class ImageDetailFragment extends Fragment {
	/**
	 * Both are null when the fragment has no arguments; a null id still forms a local path, ending
	 * in null.
	 */
	private String mImageUrl;
	private ImageView mImageView;
	private ProgressBar progressBar;
	private PhotoViewAttacher mAttacher;
	private String mImageId;
	/**
	 * Full path of the local copy, set in onActivityCreated.
	 */
	private String iconpath;

	/**
	 * Storing the values as arguments lets them survive the system recreating the fragment.
	 */
	public static ImageDetailFragment newInstance(String imageUrl, String imageId) {
		final ImageDetailFragment f = new ImageDetailFragment();

		final Bundle args = new Bundle();
		args.putString("url", imageUrl);
		args.putString("id", imageId);

		f.setArguments(args);

		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mImageUrl = getArguments() != null ? getArguments().getString("url") : null;
		mImageId = getArguments() != null ? getArguments().getString("id") : null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.image_detail_fragment, container, false);
		mImageView = (ImageView) v.findViewById(R.id.image);
		mAttacher = new PhotoViewAttacher(mImageView);

		mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
			@Override
			public void onPhotoTap(View view, float x, float y) {
				getActivity().finish();
			}
		});
		progressBar = (ProgressBar) v.findViewById(R.id.loading);

		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The folder path is joined to the id with a slash: a folder path P and id 42 give P/42.
		iconpath=Tools.getImagePath("/ZentaRio/Chat/")+"/"+mImageId;
		File imageIdFile = new File(iconpath);
		if (imageIdFile.exists()) {
			ImageLoader.getInstance().displayImage("file://"+iconpath, mImageView,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							progressBar.setVisibility(View.VISIBLE);
						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
							String message = null;
							// Each failure type maps to its own fixed message; a type not listed
							// leaves message null.
							switch (failReason.getType()) {
								case IO_ERROR:
									message = "下载错误";
									break;
								case DECODING_ERROR:
									message = "图片无法显示";
									break;
								case NETWORK_DENIED:
									message = "网络有问题，无法下载";
									break;
								case OUT_OF_MEMORY:
									message = "图片太大无法显示";
									break;
								case UNKNOWN:
									message = "未知的错误";
									break;
							}
							// The toast is skipped when the fragment is detached, but the progress
							// bar is hidden either way.
							if (getActivity() != null) Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

							progressBar.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							progressBar.setVisibility(View.GONE);
							// Makes the attacher recompute its scaling for the newly set bitmap.
							mAttacher.update();
						}
					});
		} else {
			// No local copy: loads mImageUrl with the same failure handling, plus a fade-in and
			// saving on success.
			ImageLoader.getInstance().displayImage(mImageUrl, mImageView,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
							progressBar.setVisibility(View.VISIBLE);
						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
							String message = null;
							switch (failReason.getType()) {
								case IO_ERROR:
									message = "下载错误";
									break;
								case DECODING_ERROR:
									message = "图片无法显示";
									break;
								case NETWORK_DENIED:
									message = "网络有问题，无法下载";
									break;
								case OUT_OF_MEMORY:
									message = "图片太大无法显示";
									break;
								case UNKNOWN:
									message = "未知的错误";
									break;
							}
							if (getActivity() != null) Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

							progressBar.setVisibility(View.GONE);
						}

						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							progressBar.setVisibility(View.GONE);
							mAttacher.update();
							if (loadedImage != null) {
								ImageView imageView = (ImageView) view;
								// The first successful load of a URI fades in over 500 ms and
								// saves the bitmap under the chat folder named by mImageId; later
								// completions for that URI skip both.
								boolean firstDisplay = !displayedImages.contains(imageUri);
								if (firstDisplay) {
									FadeInBitmapDisplayer.animate(imageView, 500);
									displayedImages.add(imageUri);
									ImageUtils.saveImage("/ZentaRio/Chat/",mImageId,loadedImage);
								}
							}
						}

						// 定义列表来存放已显示的图片地址
						final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());
					});
		}
	}

}
