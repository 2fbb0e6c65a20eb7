// Stand-in for the litesuits library, written for this project.
package com.litesuits.android.async;

import android.os.Handler;
import android.os.Looper;

public class AsyncExecutor {
    /** Posts to the main thread. */
    public static final Handler handler = new Handler(Looper.getMainLooper());
}
