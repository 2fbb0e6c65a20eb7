// Stand-in for the ShareSDK social sharing SDK, written for this project, that lets the app's code run.
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
