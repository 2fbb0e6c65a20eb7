package com.zentario.mobile;

import android.app.Activity;

import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 记录所有存活的Activity，用于整体退出或关闭指定界面
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<Activity>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    public void push(Activity activity) {
        activityStack.add(activity);
    }

    public void pop(Activity activity) {
        activityStack.remove(activity);
    }

    public List<Activity> getActivityStack() {
        return new ArrayList<Activity>(activityStack);
    }

    /**
     * 关闭指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : getActivityStack()) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭所有界面
     */
    public void AppExitOld() {
        for (Activity activity : getActivityStack()) {
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 退出应用：关闭所有界面并结束进程
     */
    public void AppExit() {
        AppExitOld();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 体验账号离开主界面后清掉体验状态，下次启动回到登录
     */
    public void clearTestModel() {
        RunTimeManager.getInstance().setTestModel(false);
        UserManager.getManager().clearUser();
    }
}
