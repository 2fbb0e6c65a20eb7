// Stand-in for the litesuits library, written for this project.
package com.litesuits.android.async;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    /** Runs the task on a background thread. */
    public static void start(Runnable task) {
        POOL.execute(task);
    }
}
