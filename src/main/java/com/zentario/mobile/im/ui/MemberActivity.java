package com.zentario.mobile.im.ui;

/**
 * 所在的群组（istongshi=chengyuan），列表与打开方式同 AttentionActivity
 */
public class MemberActivity extends AttentionActivity {
}
