// Stand-in for the ShareSDK social sharing SDK, written for this project, that lets the app's code run.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
