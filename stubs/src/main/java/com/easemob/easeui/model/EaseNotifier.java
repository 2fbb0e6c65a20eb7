// Stand-in for the Easemob chat SDK, written for this project, that lets the app's code run.
package com.easemob.easeui.model;

import com.easemob.chat.EMMessage;

/** Counts the new messages the user has not yet been shown. */
public class EaseNotifier {
    private int newMessages;

    public synchronized void onNewMsg(EMMessage message) {
        newMessages++;
    }

    public synchronized void reset() {
        newMessages = 0;
    }

    public synchronized int getNewMessageCount() {
        return newMessages;
    }
}
