// Stand-in for the Umeng update SDK, written for this project, that lets the app's code run.
package com.umeng.update;

public interface UmengDialogButtonListener {
    void onClick(int status);
}
