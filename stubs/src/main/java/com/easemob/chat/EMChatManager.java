// Stand-in for the Easemob chat SDK, written for this project, that lets the app's code run.
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Signs in at once and keeps conversations, messages and unread counts in memory. Callbacks and
 * events arrive on the main thread.
 */
public class EMChatManager {
    private static final EMChatManager instance = new EMChatManager();

    private final Map<EMEventListener, List<EMNotifierEvent.Event>> listeners =
            new LinkedHashMap<EMEventListener, List<EMNotifierEvent.Event>>();
    private final Map<String, List<EMMessage>> conversations = new LinkedHashMap<String, List<EMMessage>>();
    private final Map<String, Integer> unread = new LinkedHashMap<String, Integer>();
    private String currentUser;

    public static EMChatManager getInstance() {
        return instance;
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public void login(String username, String password, final EMCallBack callback) {
        synchronized (this) {
            currentUser = username;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        synchronized (this) {
            currentUser = null;
            conversations.clear();
            unread.clear();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public void loadAllConversations() {
    }

    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (int n : unread.values()) {
            count += n;
        }
        return count;
    }

    /**
     * Stores a message that arrived for the current user and tells the listeners. A message to a
     * group is kept in the group's conversation, any other in the sender's.
     */
    public void receiveMessage(final EMMessage message) {
        final boolean listChanged;
        String name = EMGroupManager.getInstance().getGroup(message.getTo()) != null ? message.getTo() : message.getFrom();
        synchronized (this) {
            listChanged = add(name, message);
            Integer n = unread.get(name);
            unread.put(name, n == null ? 1 : n + 1);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                notifyListeners(new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message));
                if (listChanged) {
                    notifyListeners(new EMNotifierEvent(EMNotifierEvent.Event.EventConversationListChanged, null));
                }
            }
        });
    }

    /** Sends a message from the current user: it is kept in the conversation with its receiver. */
    public void sendMessage(EMMessage message) {
        boolean listChanged;
        synchronized (this) {
            listChanged = add(message.getTo(), message);
        }
        if (listChanged) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    notifyListeners(new EMNotifierEvent(EMNotifierEvent.Event.EventConversationListChanged, null));
                }
            });
        }
    }

    private boolean add(String name, EMMessage message) {
        List<EMMessage> messages = conversations.get(name);
        boolean created = messages == null;
        if (created) {
            messages = new ArrayList<EMMessage>();
            conversations.put(name, messages);
        }
        messages.add(message);
        return created;
    }

    /** The user names and group ids of all conversations. */
    public synchronized List<String> getConversationNames() {
        return new ArrayList<String>(conversations.keySet());
    }

    public synchronized int getUnreadMsgsCount(String username) {
        Integer n = unread.get(username);
        return n == null ? 0 : n;
    }

    public synchronized List<EMMessage> getMessages(String username) {
        List<EMMessage> messages = conversations.get(username);
        return messages == null ? new ArrayList<EMMessage>() : new ArrayList<EMMessage>(messages);
    }

    public synchronized void markConversationAsRead(String username) {
        unread.remove(username);
    }

    public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        listeners.put(listener, Arrays.asList(events));
    }

    public synchronized void unregisterEventListener(EMEventListener listener) {
        listeners.remove(listener);
    }

    private void notifyListeners(EMNotifierEvent event) {
        List<EMEventListener> targets = new ArrayList<EMEventListener>();
        synchronized (this) {
            for (Map.Entry<EMEventListener, List<EMNotifierEvent.Event>> e : listeners.entrySet()) {
                if (e.getValue().contains(event.getEvent())) {
                    targets.add(e.getKey());
                }
            }
        }
        for (EMEventListener listener : targets) {
            listener.onEvent(event);
        }
    }
}
