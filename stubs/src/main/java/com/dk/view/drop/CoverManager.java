// Stand-in for the drop-cover badge library, written for this project, that lets the app's code run.
package com.dk.view.drop;

import android.app.Activity;

/** Keeps the settings for dragging unread badges off; no drag effect is drawn. */
public class CoverManager {
    private static final CoverManager instance = new CoverManager();

    private int maxDragDistance;
    private int explosionTime;

    public static CoverManager getInstance() {
        return instance;
    }

    public void init(Activity activity) {
    }

    public void setMaxDragDistance(int distance) {
        maxDragDistance = distance;
    }

    public void setExplosionTime(int time) {
        explosionTime = time;
    }
}
