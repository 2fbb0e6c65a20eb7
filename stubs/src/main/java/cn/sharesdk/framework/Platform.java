// Stand-in for the ShareSDK social sharing SDK, written for this project, that lets the app's code run.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

/**
 * One sharing target. No client app of any platform is installed here, so the client is never
 * valid and a share ends in onError on the main thread.
 */
public class Platform {
    public static final int SHARE_IMAGE = 2;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isClientValid() {
        return false;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        final PlatformActionListener l = listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onError(Platform.this, ACTION_SHARE, new IllegalStateException(name + " client is not installed"));
            }
        });
    }

    public static class ShareParams {
        private String imagePath;
        private int shareType;

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
