package com.torrimex.utils;

/**
 * 页面之间临时传递的状态（进程内）
 */
public class SaveTemporaryData {

    /** 打开的草稿在草稿箱中的位置 */
    public static String DraftBoxPosition = "";
    /** 个人/群组主页：下次刷新时加载 ID 的动态 */
    public static boolean General = false;
    public static boolean GeneralOne = false;
    /** 群组 id */
    public static String ID = "";
    /** 转换客户后的返回标记 */
    public static int NUMBER = 0;
    public static String converDetail = "";
    /** 个人信息编辑页显示的邮箱、电话、手机 */
    public static String aboutEmail = "";
    public static String aboutMobile = "";
    public static String aboutNumber = "";
    public static String detailDyamic = "";
    /** 是否从通话进入记录详情 */
    public static boolean isCalling = false;
    public static boolean isEventAndTask = false;
    /** 详情页的通话显示："showCall" / "hintCall" */
    public static String mBeauInfoTui = "";
    /** 页面来源标记，如 "add"、"call"、"member"、"deleteItems" */
    public static String mSmart = "";
    public static String mUserName = "";
    /** WebView 保存结果，"保存成功" 时详情页刷新 */
    public static String saveWebView = "";
    public static String suoYouRen = "";
}
