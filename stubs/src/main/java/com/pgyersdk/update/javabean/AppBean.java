// Stand-in for the Pgyer update SDK, written for this project, that lets the app's code run.
package com.pgyersdk.update.javabean;

/** A published version of the app. */
public class AppBean {
    private final String versionCode;

    public AppBean(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionCode() {
        return versionCode;
    }
}
