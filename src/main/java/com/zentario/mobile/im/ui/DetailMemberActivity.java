package com.zentario.mobile.im.ui;

/**
 * 群组成员（istongshi=detailmember，groupId），列表与打开方式同 AttentionActivity
 */
public class DetailMemberActivity extends AttentionActivity {
}
