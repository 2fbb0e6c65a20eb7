// Stand-in for the Easemob chat SDK, written for this project, that lets the app's code run.
package com.easemob;

public interface EMEventListener {
    void onEvent(EMNotifierEvent event);
}
