// Stand-in for the Easemob chat SDK, written for this project, that lets the app's code run.
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
