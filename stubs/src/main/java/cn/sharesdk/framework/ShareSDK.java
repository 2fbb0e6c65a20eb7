// Stand-in for the ShareSDK social sharing SDK, written for this project, that lets the app's code run.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static Platform getPlatform(Context context, String name) {
        return new Platform(name);
    }
}
