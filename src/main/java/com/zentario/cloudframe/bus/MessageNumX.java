package com.zentario.cloudframe.bus;

public class MessageNumX {
    public long messageNumX;
    /**
     * The count is stored as given, with no range check.
     */
    public MessageNumX(long num) {
        messageNumX = num;
    }
}
