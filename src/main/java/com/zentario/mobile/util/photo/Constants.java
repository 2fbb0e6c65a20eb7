package com.zentario.mobile.util.photo;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

/**
 * 图片加载的公共配置
 */
public class Constants {

    public static ImageLoader imageLoader = ImageLoader.getInstance();

    /** 本地相册、拍照图片 */
    public static DisplayImageOptions IM_IMAGE_OPTIONS = options(false);
    /** 列表中的图片 */
    public static DisplayImageOptions image_display_options = options(false);
    /** 微贴图片 */
    public static DisplayImageOptions Index_options = options(false);
    public static DisplayImageOptions chater_index_option_image = options(false);
    /** 签到图片 */
    public static DisplayImageOptions qiandao_image = options(false);
    /** 头像（圆形） */
    public static DisplayImageOptions chater_index_icon_optionst = options(true);
    public static DisplayImageOptions Contact_options = options(true);

    private static DisplayImageOptions options(boolean circle) {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(circle ? new CircleBitmapDisplayer() : new SimpleBitmapDisplayer())
                .build();
    }
}
