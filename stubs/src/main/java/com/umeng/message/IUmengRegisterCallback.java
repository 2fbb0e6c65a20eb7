// Stand-in for the Umeng push SDK, written for this project, that lets the app's code run.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
