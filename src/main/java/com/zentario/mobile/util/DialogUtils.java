/*
 * Builds and shows the app's dialogs: a chained first-launch help tour, loading and progress
 * indicators, exit, clear-cache, update and confirm prompts. Static methods need only a Context.
 * Instance methods pass button presses to onItemListener, which has to be set through
 * setOnDoClicktListener before a confirm or cancel button is pressed, because those handlers call
 * it with no null check. English text is picked only when mEn, read once at class load, equals
 * "en". First-login state is kept under the "firstlogin" preference, written by setNoFirst and
 * read by isFirst.
 */
package com.zentario.mobile.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.util.SharePreferece;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.AppManager;
import com.zentario.mobile.R;
import com.zentario.mobile.weight.CustomProgressDialog;
import com.zentario.mobile.dialog.HelpDialog;
import com.zentario.mobile.manager.ZentaRioPushManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.service.BindingService;
import com.zentario.mobile.service.DingWeiService;
import com.zentario.mobile.view.main.MainUIActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DialogUtils {

    private Context context;
    /**
     * Holds the dialog made in the constructor; stopProgressDialog sets it to null and
     * startProgressDialog rebuilds it on the next call.
     */
    public CustomProgressDialog progressDialog;
    // 回调接口的对象
    public OnDoClickListener onItemListener;

    /**
     * Static initialiser, so every dialog here compares against the value read when the class was
     * first loaded; only the exact string "en" switches to English, any other value or null gives
     * Chinese.
     */
    private static String mEn = RunTimeManager.getInstance().getlanguage();

    /**
     * 确认/取消的回调接口
     */
    public interface OnDoClickListener {
        /**
         * Called by the confirm button of showDialog, showUpdateDialog, showCamDialog and
         * showUpdateAppDialog.
         */
        void confirm();

        /**
         * Called only by the cancel buttons of showUpdateDialog, showCamDialog and
         * showUpdateAppDialog; the cancel button of showDialog just closes the dialog.
         */
        void cancel();
    }

    public void setOnDoClicktListener(OnDoClickListener listener) {
        onItemListener = listener;
    }

    // 首页帮助引导
    public static int helpHomeClicks = 0;
    /**
     * Static counters shared by every call of isFirstDialog in the process: once a step's counter
     * is above zero, later calls create that step's dialog but no longer show it, so each step
     * appears at most once per process.
     */
    public static int helpMessageClicks = 0;
    public static int helpAddClicks = 0;
    public static int helpMenuClicks = 0;
    public static int helpTopClicks = 0;

    /**
     * Runs the help tour only when UserManager reports a first login. Each step's click handler
     * bumps its counter, dismisses its dialog, then creates the next dialog and shows it if that
     * counter is still zero, in the order home, message, add, menu, top. Exceptions thrown while
     * building the first dialog reach Tools.handle, but the handlers run later on click, outside
     * this try block.
     */
    public static void isFirstDialog(final Context context) {
        // 判断是不是第一次登陆
        boolean isFrist = UserManager.getManager().isFrist();
        if (isFrist) {
            try {
                final HelpDialog help = new HelpDialog(context);
                final Dialog rateDialog = help.createHelpHome();
                help.homeClick(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        helpHomeClicks++;

                        rateDialog.dismiss();

                        final Dialog MessageDialog = help.createHelpMessage();
                        help.MessageClick(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                helpMessageClicks++;

                                MessageDialog.dismiss();
                                final Dialog addDialog = help
                                        .createHelpAdd();
                                help.AddClick(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        helpAddClicks++;

                                        addDialog.dismiss();
                                        final Dialog menuDialog = help
                                                .createHelpMenu();
                                        help.menuClick(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                helpMenuClicks++;

                                                menuDialog.dismiss();
                                                // Posted before the top step is built, so the menu
                                                // toggle request goes out before the last help page
                                                // appears.
                                                EventEngine.post(new MenuToggleEvent(false,false));
                                                final Dialog topDialog = help
                                                        .createHelpTop();
                                                // Only this button of the last page bumps
                                                // helpTopClicks and writes first=false through
                                                // setNoFirst, which makes isFirst return false from
                                                // then on.
                                                help.TopNoFirstClick(new View.OnClickListener() {

                                                    @Override
                                                    public void onClick(View v) {
                                                        helpTopClicks++;

                                                        topDialog.dismiss();

                                                        setNoFirst(context);

                                                    }
                                                });
                                                // This button only closes the last page, leaving
                                                // helpTopClicks at zero and the firstlogin
                                                // preference untouched.
                                                help.TopClick(new View.OnClickListener() {

                                                    @Override
                                                    public void onClick(View v) {
                                                        topDialog.dismiss();
                                                    }
                                                });
                                                if (helpTopClicks == 0) {
                                                    topDialog.show();
                                                }
                                            }
                                        });
                                        if (helpMenuClicks == 0) {
                                            menuDialog.show();
                                        }
                                    }
                                });
                                if (helpAddClicks == 0) {
                                    addDialog.show();
                                }
                            }
                        });
                        if (helpMessageClicks == 0) {
                            MessageDialog.show();
                        }
                    }
                });
                if (helpHomeClicks == 0) {
                    rateDialog.show();
                }
            } catch (Exception e) {
                Tools.handle(e);
            }
        }
    }

    /**
     *
     * 加载中的弹窗
     *
     * @param context
     * @param msg
     * @return
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.login_progress_dialog, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
        // 加载布局
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);
        // 提示文字
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                context, R.anim.loading_animation);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        tipTextView.setText(msg);// 设置加载信息

        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog

        loadingDialog.setCancelable(false);// 不可以用“返回键”取消
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
        return loadingDialog;

    }

    public DialogUtils(Context context) {
        this.context = context;
        // A configured dialog exists from construction, so the first startProgressDialog shows
        // this one.
        progressDialog = buildProgressDialog(context);
    }

    /**
     * Standard AlertDialog with three buttons. The neutral one sends the app to the background,
     * the negative one shuts it down, the positive one only closes the dialog. Standard
     * AlertDialog buttons close the dialog by themselves, so no handler here dismisses it.
     */
    public static void showExit(final Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The confirm text goes on the negative button and the cancel text on the positive button;
        // keep each label paired with the handler it is passed with.
        String neutralText = "后台运行";
        String positiveText = "取消";
        String negativeText = "确认";
        String title = "退出程序";

        if ("en".equals(mEn)) {
            title = "Exit the program";
            neutralText = "Background process";
            positiveText = "Cancel";
            negativeText = "Confirm";
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.getmessage, null);
        final CheckBox checkBox = (CheckBox) view.findViewById(R.id.getmessage);
        builder.setView(view);
        builder.setTitle(title);
        builder.setNeutralButton(neutralText,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Posts a notification aimed at MainUIActivity, then opens the home
                        // screen; FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is
                        // not an Activity.
                        Intent mIntent = new Intent(context,
                                MainUIActivity.class);
                        // 显示通知栏
                        AppContext.getInstance().showNotification(mIntent);

                        // 回到桌面
                        Intent home = new Intent(Intent.ACTION_MAIN);
                        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        home.addCategory(Intent.CATEGORY_HOME);
                        context.startActivity(home);

                    }
                });
        builder.setNegativeButton(negativeText,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removes the notifications with ids 0 to 3 before shutting down.
                        NotificationUtils.clearNotification(context, 0);
                        NotificationUtils.clearNotification(context, 1);
                        NotificationUtils.clearNotification(context, 2);
                        NotificationUtils.clearNotification(context, 3);

                        // 停止定位服务
                        AppContext.isStopLocation = true;
                        Intent locationService = new Intent(context,
                                DingWeiService.class);
                        context.stopService(locationService);

                        // 关闭绑定服务
                        AppContext.isStopService = true;
                        Intent serviceIntent = new Intent(context,
                                BindingService.class);
                        context.stopService(serviceIntent);

                        // The checkbox decides how the "user" preference is rewritten. Unchecked:
                        // the name is userName, the password is emptied, loginAuto is false and
                        // push work stops. Checked: push resumes, the name is the user's email,
                        // loginAuto is true and no password key is written. Either way
                        // rememberMima is true and AppExit runs last.
                        if (!checkBox.isChecked()) {
                            SharePreferece db=new SharePreferece(context);
                            Map<String, Object> userPrefs = new HashMap<String, Object>();
                            userPrefs.put("name",UserManager.getManager().getUser().userName);
                            userPrefs.put("password","");
                            userPrefs.put("rememberMima",true);
                            userPrefs.put("loginAuto",false);
                            db.SaveShare("user",userPrefs);
                            ZentaRioPushManager.getInstance().stopPushWork();
                        } else {
                            ZentaRioPushManager.getInstance().resumePushWork();
                            // In this branch a failure while building or saving the preference
                            // goes to Tools.handle and the exit still goes ahead.
                            try {
                                SharePreferece db=new SharePreferece(context);
                                Map<String, Object> userPrefs = new HashMap<String, Object>();
                                userPrefs.put("name",UserManager.getManager().getUser().email);
                                userPrefs.put("rememberMima",true);
                                userPrefs.put("loginAuto",true);
                                db.SaveShare("user",userPrefs);
                            } catch (Exception e) {
                                Tools.handle(e);
                            }
                            AppContext.islogining = false;
                            AppContext.isFenXiang = false;
                        }
                        AppManager.getInstance().AppExit();
                    }
                });
        // A null listener means this button only closes the dialog.
        builder.setPositiveButton(positiveText, null);
        builder.show();
    }

    /**
     * Asks for confirmation before wiping app data and the ZentaRio image folder. The zhuxiao
     * layout supplies its own buttons, so each handler closes the dialog itself with cancel.
     */
    public static void showClearCache(final Context context) {

        final AlertDialog builder = new AlertDialog.Builder(context).create();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.zhuxiao, null);
        builder.setView(view);
        // The dialog is shown before the buttons are looked up; the lookups go through the
        // inflated view, which this method keeps.
        builder.show();
        Button btn_queren = (Button) view.findViewById(R.id.queren);
        Button btn_quxiao = (Button) view.findViewById(R.id.quxiao);
        TextView titlename = (TextView) view.findViewById(R.id.titlename);
        TextView bodyname = (TextView) view.findViewById(R.id.bodyname);
        if ("en".equals(mEn)) {
            titlename.setText("Clear cache");
            bodyname.setText("Dear! Are you sure to clear it?？");
        } else {
            titlename.setText("清除缓存");
            bodyname.setText("亲！确认清除吗？");
        }
        // Clears app data first, then deletes the ZentaRio image folder, then closes the dialog and
        // reports.
        btn_queren.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DataClearManager.cleanAll(context);
                final File dir = new File(Tools.getImagePath("/ZentaRio/"));
                // Deletes the folder given by Tools.getImagePath for "/ZentaRio/"; the success
                // toast follows whatever the delete did, since no result is checked.
                FileUtil.RecursionDeleteFile(dir);
                builder.cancel();
                if ("en".equals(mEn)) {
                    Tools.showInfo(context, "Cleared finished");
                } else {
                    Tools.showInfo(context, "清除完毕");
                }
            }
        });
        btn_quxiao.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                builder.cancel();
            }
        });
    }

    /**
     * Uses the context argument, not the stored field. Confirm sits on the negative button and
     * calls onItemListener.confirm; the positive button only closes the dialog and never calls
     * onItemListener.cancel.
     */
    public void showDialog(Context context, String title, String msg) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        builder.setTitle(title);
        if ("en".equals(mEn)) {
            // 确定还是取消
            builder.setNegativeButton("Confirm",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onItemListener.confirm();
                        }
                    });
            builder.setPositiveButton("Cancel", null);
        } else {
            // 确定还是取消
            builder.setNegativeButton("确认",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            onItemListener.confirm();
                        }
                    });
            builder.setPositiveButton("取消", null);
        }

        builder.show();
    }


    /**
     * Same zhuxiao layout as showClearCache, with the caller's title and message.
     * setCancelable(false) blocks the back key, so the user must press one of the two buttons.
     * Confirm runs the listener before closing; cancel closes before calling the listener.
     */
    public void showUpdateDialog(Context context, String title, String msg) {

        final AlertDialog builder = new AlertDialog.Builder(context).create();
        builder.setCancelable(false);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.zhuxiao, null);
        builder.setView(view);
        builder.show();
        Button btn_queren = (Button) view.findViewById(R.id.queren);
        Button btn_quxiao = (Button) view.findViewById(R.id.quxiao);
        TextView titlename = (TextView) view.findViewById(R.id.titlename);
        TextView bodyname = (TextView) view.findViewById(R.id.bodyname);

        titlename.setText(title);
        bodyname.setText(msg);

        btn_queren.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onItemListener.confirm();
                builder.cancel();
            }
        });
        btn_quxiao.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                builder.cancel();
                onItemListener.cancel();
            }
        });
    }

    /**
     * Uses the install_cam layout, whose download and cancle buttons give confirm and cancel.
     * Unlike showUpdateDialog, the dialog can still be dismissed without a button, and then the
     * listener is not called.
     */
    public void showCamDialog(Context context, String msg) {

        final AlertDialog builder = new AlertDialog.Builder(context).create();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.install_cam, null);
        builder.setView(view);
        builder.show();
        Button btn_queren = (Button) view.findViewById(R.id.download);
        Button btn_quxiao = (Button) view.findViewById(R.id.cancle);
        TextView bodyname = (TextView) view.findViewById(R.id.t);
        bodyname.setText(msg);

        btn_queren.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onItemListener.confirm();
                builder.cancel();
            }
        });
        btn_quxiao.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                builder.cancel();
                onItemListener.cancel();
            }
        });
    }

    /**
     * Same button pattern as showUpdateDialog with the update_app layout. The dialog stays
     * cancellable, so a back press closes it without calling onItemListener.
     */
    public void showUpdateAppDialog(Context context, String title, String msg) {

        final AlertDialog builder = new AlertDialog.Builder(context).create();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.update_app, null);
        builder.setView(view);
        builder.show();
        Button btn_queren = (Button) view.findViewById(R.id.queren);
        Button btn_quxiao = (Button) view.findViewById(R.id.quxiao);
        TextView titlename = (TextView) view.findViewById(R.id.titlename);
        TextView bodyname = (TextView) view.findViewById(R.id.bodyname);
        titlename.setText(title);
        bodyname.setText(msg);

        btn_queren.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onItemListener.confirm();
                builder.cancel();
            }
        });
        btn_quxiao.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                builder.cancel();
                onItemListener.cancel();
            }
        });
    }

    /**
     * Builds a new dialog with the given context only when stopProgressDialog has cleared the
     * field. Otherwise it shows the existing instance, which may hold the constructor's context; a
     * second call without a stop shows that same instance again.
     */
    public void startProgressDialog(Context context) {
        if (progressDialog == null) {
            progressDialog = buildProgressDialog(context);
        }
        progressDialog.show();
    }

    /**
     * Gives the dialog a loading message in the current language. The back key can cancel it; a
     * touch outside cannot.
     */
    private static CustomProgressDialog buildProgressDialog(Context context) {
        CustomProgressDialog dialog = CustomProgressDialog.createDialog(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        String loading = "正在加载中...";
        if ("en".equals(mEn)) {
            loading = "Is loading...";
            dialog.setMessage(loading);
        } else {
            dialog.setMessage(loading);
        }
        return dialog;
    }

    /**
     * Dismisses and drops the dialog so the next startProgressDialog builds a new one; when the
     * field is already null this does nothing.
     */
    public void stopProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Returns true when the firstlogin preference is null or empty, or when its "first" entry is
     * true; returns false only when "first" is false. If the map is not empty but has no "first"
     * entry, unboxing the null Boolean throws NullPointerException, and a non-Boolean value throws
     * ClassCastException.
     */
    public static boolean isFirst(Context context) {
        SharePreferece db=new SharePreferece(context);
        Map<String, Object> firstLoginPrefs=db.getShare("firstlogin");
        if (null!=firstLoginPrefs&&!firstLoginPrefs.isEmpty()) {
            boolean isFirst = (Boolean) firstLoginPrefs.get("first");
            if (isFirst) {
                return true;
            }
        }else {
            return true;
        }
        return false;
    }

    /**
     * Saves first=false under "firstlogin"; after this isFirst returns false.
     */
    public static void setNoFirst(Context context) {
        SharePreferece db=new SharePreferece(context);
        Map<String, Object> firstLoginPrefs = new HashMap<String, Object>();
        firstLoginPrefs.put("first",false);
        db.SaveShare("firstlogin",firstLoginPrefs);
    }

    /**
     * Exit dialog using the zentario_finish layout. Cancel closes it. Confirm resumes push work
     * and clears islogining and isFenXiang when the jieshouxiaoxi box is checked, otherwise stops
     * push work, then calls AppExitOld followed by AppExit. Unlike showExit, it does not stop
     * services, clear notifications or rewrite the saved user.
     */
    public static void Exit(final Context context) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.zentario_finish, null);
        final AlertDialog finishAlert = new AlertDialog.Builder(context)
                .create();
        finishAlert.setView(view);
        finishAlert.show();
        Button quxiao = (Button) view.findViewById(R.id.quxiao_finish);
        Button queren = (Button) view.findViewById(R.id.queren_finish);
        Button houtai = (Button) view.findViewById(R.id.houtai);
        final CheckBox box = (CheckBox) view.findViewById(R.id.jieshouxiaoxi);
        quxiao.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finishAlert.cancel();
            }
        });
        queren.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (box.isChecked()) {// 接收消息
                    ZentaRioPushManager.getInstance().resumePushWork();
                    AppContext.islogining = false;
                    AppContext.isFenXiang = false;
                } else {
                    ZentaRioPushManager.getInstance().stopPushWork();
                }
                AppManager.getInstance().AppExitOld();
                AppManager.getInstance().AppExit();
            }
        });
        houtai.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent mIntent = new Intent(context,
                        MainUIActivity.class);
                // 显示通知栏
                AppContext.getInstance().showNotification(mIntent);

                // 回到桌面
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                home.addCategory(Intent.CATEGORY_HOME);
                context.startActivity(home);

                // Buttons in the layout do not close the dialog on their own, so background mode
                // closes it after the home screen is launched.
                finishAlert.cancel();
            }
        });
    }
}
