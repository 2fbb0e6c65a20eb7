package com.zentario.mobile.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.weight.ui.UserLogoDrawable;
import com.zentario.mobile.weight.ui.UserLogoDrawableRect;

/**
 * 用户头像：加载头像图片，没有图片时显示带名字的彩色头像
 */
public class UserUtils {

    /**
     * Colour from R.array.logo_colors, picked by the hash of the user id, so one user always gets
     * the same colour.
     */
    public static int getBackGroudColorByUserIdHash(String userId, Context context) {
        String[] colors = context.getResources().getStringArray(R.array.logo_colors);
        int hash = userId == null ? 0 : userId.hashCode();
        return Color.parseColor(colors[(hash & 0x7fffffff) % colors.length]);
    }

    /**
     * 头像上显示的名字：最后两个字，如 "欧阳小明" 得 "小明"
     */
    public static String getNickRowName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return name.length() <= 2 ? name : name.substring(name.length() - 2);
    }

    public static boolean isMe(String userId) {
        return userId != null && userId.equals(UserManager.getManager().getUser().userId);
    }

    /**
     * 圆形头像
     */
    public static void setLogoRound(String url, ImageView imageView, int color, String nick, Context context) {
        Drawable logo = new UserLogoDrawable(getRadius(imageView, context), color, nick);
        display(url, imageView, logo, true);
    }

    /**
     * 方形头像
     */
    public static void setLogoRound_z(String url, ImageView imageView, int color, String nick, Context context) {
        Drawable logo = new UserLogoDrawableRect(getRadius(imageView, context), color, nick);
        display(url, imageView, logo, false);
    }

    private static void display(String url, ImageView imageView, Drawable logo, boolean circle) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .showImageOnLoading(logo)
                .showImageForEmptyUri(logo)
                .showImageOnFail(logo)
                .cacheInMemory(true)
                .cacheOnDisk(true);
        if (circle) {
            builder.displayer(new CircleBitmapDisplayer());
        }
        ImageLoader.getInstance().displayImage(url, imageView, builder.build());
    }

    /**
     * Half of the view's set width, or 20dp when the width is not fixed.
     */
    private static int getRadius(ImageView imageView, Context context) {
        if (imageView.getLayoutParams() != null && imageView.getLayoutParams().width > 0) {
            return imageView.getLayoutParams().width / 2;
        }
        return SystemUtils.dpToPx(20, context);
    }
}
