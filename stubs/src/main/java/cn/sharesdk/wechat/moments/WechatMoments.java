// Stand-in for the ShareSDK social sharing SDK, written for this project, that lets the app's code run.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
