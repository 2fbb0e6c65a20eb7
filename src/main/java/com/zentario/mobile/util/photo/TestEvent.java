package com.zentario.mobile.util.photo;

import android.os.Bundle;

/**
 * EventBus 事件：名称加一个 Bundle（相册列表点击）
 */
public class TestEvent {

    private String _string;
    private Bundle _bundle;

    public TestEvent(String string) {
        this._string = string;
    }

    public String get_string() {
        return _string;
    }

    public Bundle get_bundle() {
        return _bundle;
    }

    public void set_bundle(Bundle bundle) {
        this._bundle = bundle;
    }
}
