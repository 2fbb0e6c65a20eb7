// Stand-in for the Pgyer update SDK, written for this project, that lets the app's code run.
package com.pgyersdk.update;

import android.os.Handler;
import android.os.Looper;

/** No update service here: every check reports, on the main thread, that there is no update. */
public class PgyUpdateManager {
    private final UpdateManagerListener listener;

    private PgyUpdateManager(Builder builder) {
        listener = builder.listener;
    }

    private void check() {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoUpdateAvailable();
            }
        });
    }

    public static class Builder {
        private boolean forced;
        private boolean userCanRetry;
        private boolean deleteHistroyApk;
        private UpdateManagerListener listener;

        public Builder setForced(boolean forced) {
            this.forced = forced;
            return this;
        }

        public Builder setUserCanRetry(boolean userCanRetry) {
            this.userCanRetry = userCanRetry;
            return this;
        }

        public Builder setDeleteHistroyApk(boolean deleteHistroyApk) {
            this.deleteHistroyApk = deleteHistroyApk;
            return this;
        }

        public Builder setUpdateManagerListener(UpdateManagerListener listener) {
            this.listener = listener;
            return this;
        }

        public void register() {
            new PgyUpdateManager(this).check();
        }
    }
}
