// Stand-in for the Easemob chat SDK, written for this project, that lets the app's code run.
package com.easemob.chat;

/** A message between two users: a text, or a picture (a file path or a content address). */
public class EMMessage {
    private final String from;
    private final String to;
    private final String text;
    private final String image;
    private final long msgTime = System.currentTimeMillis();

    public EMMessage(String from, String to, String text) {
        this(from, to, text, null);
    }

    public EMMessage(String from, String to, String text, String image) {
        this.from = from;
        this.to = to;
        this.text = text;
        this.image = image;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getText() {
        return text;
    }

    /** The picture's path or content address, or null for a text message. */
    public String getImage() {
        return image;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
