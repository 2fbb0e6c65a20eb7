/*
 * Runs the settings screen: it shows the push, push-sound, push-vibrate and location switches from
 * ConfigManager, reads and saves the location-report interval over HTTP POST, and handles logout,
 * update checks and navigation. After the views are bound, init calls fillUI and then addListener,
 * so later switch changes reach onChange. onChange saves each flag and starts or stops
 * DingWeiService for location. The timeset label text is shared state: fillUI and the time dialog
 * write it, and the dialog reads it back to choose which option starts checked.
 */
package com.zentario.mobile.view.main.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.net.async.AsyncClient;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.AppManager;
import com.zentario.mobile.R;
import com.zentario.mobile.im.IMHelper;
import com.zentario.mobile.manager.CacheManager;
import com.zentario.mobile.manager.ZentaRioPushManager;
import com.zentario.mobile.manager.ConfigManager;
import com.zentario.mobile.manager.ContactsManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.PushPresenter;
import com.zentario.mobile.service.DingWeiService;
import com.zentario.mobile.util.DialogUtils;
import com.zentario.mobile.view.activity.ZentarioActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.main.SettingIMActivity;
import com.zentario.mobile.view.wel.GuideViewActivity;
import com.zentario.mobile.weight.SlideSwitch;
import com.easemob.EMCallBack;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.litesuits.android.log.Log;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.pgyersdk.update.javabean.AppBean;

/**
 * Acts as the change listener for its own four SlideSwitch views. The row click handlers below
 * only flip a switch's selected state.
 */
public class SettingFragment extends BaseFragment implements SlideSwitch.OnChangeListener {

    @Bind(R.id.setmessage)
    SlideSwitch togglePush;
    @Bind(R.id.setshengyin)
    SlideSwitch togglePushSound;
    @Bind(R.id.setzhengdong)
    SlideSwitch togglePushVibrate;
    @Bind(R.id.setloaction)
    SlideSwitch toggleLocal;
    /**
     * The time dialog can only preselect an option when this text equals one of the six interval
     * strings. fillUI and the dialog's confirm button are the only code here that set it.
     */
    @Bind(R.id.timeset)
    TextView timeset;//上报时间设置

    @Bind(R.id.menu_setting)
    ImageView menu_setting;//底部的设置默认的返回
    @Bind(R.id.menu_back_me)
    ImageView menu_back_me;//点击个人系统跳转到个人界面的返回键

    @Bind(R.id.buttonLayout)
    LinearLayout buttonLayout;

    private LinearLayout update;
    /**
     * Language code, read once in the constructor. Only the value "en" switches dialogs and toasts
     * to English; any other value gives Chinese text.
     */
    private String mEns;

    @Override
    public int getLayoutId() {
        return R.layout.setting2;
    }

    public SettingFragment() {
        mEns = RunTimeManager.getInstance().getlanguage();
    }

    /**
     * fillUI reads the bound switch fields and sets their stored states first. addListener runs
     * afterwards, so the listener is registered only once the switches hold their saved values.
     */
    @Override
    public void init() {
        super.init();
        fillUI();
        addListener();
    }

    /**
     * setBack runs on every resume, so a value written to the "jump" preference elsewhere takes
     * effect when the user comes back to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        setBack();
    }

    //个人中心点击设置跳转过来的
    public void setBack(){
        // Only the value "backs" under "mBacks" shows the back arrow. The default "isB", or any
        // other value, shows the menu button and the bottom button layout. In the "backs" case
        // buttonLayout keeps whatever visibility it already had.
        final SharedPreferences sp = getActivity().getSharedPreferences("jump", Context.MODE_PRIVATE);
        String mBacks = sp.getString("mBacks", "isB");
        if ("backs".equals(mBacks)){
          menu_setting.setVisibility(View.GONE);
            menu_back_me.setVisibility(View.VISIBLE);
        }else {
            menu_setting.setVisibility(View.VISIBLE);
            menu_back_me.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.VISIBLE);
        }
        // This listener is replaced on every resume. Clearing the whole "jump" file makes the next
        // setBack take the else branch. The host's footer is then shown and tab 4 selected, and
        // the casts require the fragment to sit in MainUIActivity.
        menu_back_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sp.edit().clear().commit();
                ((MainUIActivity) getActivity()).menu_foot.setVisibility(View.VISIBLE);
                ((MainUIActivity) getActivity()).tabSelect(4);
            }
        });

    }
    private void fillUI() {
        // The switches start from the values saved in ConfigManager. The interval label is filled
        // in later, only when the server answers.
        togglePush.setSelected(ConfigManager.getInstance().isAllowPush());
        togglePushSound.setSelected(ConfigManager.getInstance().isAllowPushSound());
        togglePushVibrate.setSelected(ConfigManager.getInstance().isAllowPushVibrate());
        toggleLocal.setSelected(ConfigManager.getInstance().isAllowLocation());
        Log.d("settingfrag","位置上报跟时间："+ConfigManager.getInstance().getLocationTime()+"::"+ConfigManager.getInstance().isAllowLocation());
        final HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        // Asks for the current interval using the same binding and endpoint that the time dialog
        // uses to save it.
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getSubmitPosInterval");
        utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                Log.d("-------------------------","Failure。。。"+s);
                // On failure the label is not touched, so it keeps the text from the layout.
                Toast.makeText(mContext,"获取时间失败",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(ResponseInfo<String> result) {
                String s = result.result;
                Log.d("-------------------------","Success_down:     "+s);
                int shijian;
                // The server value is in minutes and is converted to milliseconds. For example,
                // "30" gives 30*60*1000 = 1800000, which the switch below maps to the
                // sanshifenzhong string. A null or non-numeric body, including one with
                // surrounding spaces, throws NumberFormatException and leaves the label unchanged.
                try {
                    shijian=Integer.valueOf(s)*60*1000;
                } catch (NumberFormatException e) {
                    return;
                }
                Log.d("-------------------------","Success_down:     "+shijian);
                // Only the six intervals the dialog can save are recognised. Any other value
                // leaves the label as it was, and the dialog then opens with nothing checked.
                switch (shijian){
                    case 3600000:
                        timeset.setText(getResources().getString(R.string.yixiaoshi));
                        break;
                    case 7200000:
                        timeset.setText(getResources().getString(R.string.lianggexiaoshi));
                        break;
                    case 10800000:
                        timeset.setText(getResources().getString(R.string.sanxiaoshi));
                        break;
                    case 300000:
                        timeset.setText(getResources().getString(R.string.wufenzhong));
                        break;
                    case 600000:
                        timeset.setText(getResources().getString(R.string.shifenzhong));
                        break;
                    case 1800000:
                        timeset.setText(getResources().getString(R.string.sanshifenzhong));
                        break;
                }
            }

        });

    }

    @OnClick(R.id.guanyu)
    public void clickAboutMe() {
        startActivity(new Intent(getActivity(), ZentarioActivity.class));
    }

    @OnClick(R.id.weixin)
    public void clickSettingIM() {
        startActivity(new Intent(getActivity(), SettingIMActivity.class));
    }

    @OnClick(R.id.huancun)
    public void clickClearCache() {
        DialogUtils.showClearCache(mContext);
    }

    @OnClick(R.id.shipinjiaoxue)
    public void clickShipin() {
        // Opens the page in whichever app handles ACTION_VIEW for web links. If no such app
        // exists, startActivity throws ActivityNotFoundException.
        Uri uri = Uri.parse("http://study.vendor.example/weixin/home.html");
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(i);
    }
    @OnClick(R.id.zentario_version)
    public void clickCheckViersion() {
        //利用蒲公英更新检查
        initNewVersion();

    }

    @OnClick(R.id.exit)
    public void clickExit() {
        DialogUtils.Exit(mContext);
    }

    @OnClick(R.id.menu_setting)
    public void menuTogggle() {
        // Posts a MenuToggleEvent with both flags false on the EventEngine bus. The subscribers
        // decide what the menu does with it.
        EventEngine.post(new MenuToggleEvent(false, false));
    }

    @OnClick(R.id.xiaoxi)
    public void clickPushContainer() {
        // This method saves nothing itself; ConfigManager is written only in onChange. The same
        // holds for the three row handlers below.
        togglePush.setSelected(!togglePush.isSelected());
    }

    @OnClick(R.id.shengyin)
    public void clickPushSoundContainer() {
        togglePushSound.setSelected(!togglePushSound.isSelected());
    }

    @OnClick(R.id.zhendong)
    public void clickPushVibrateContainer() {
        togglePushVibrate.setSelected(!togglePushVibrate.isSelected());
    }

    @OnClick(R.id.weizhi)
    public void clickLoactionContainer() {
        Log.d("settingfrag","位置上报的");
        toggleLocal.setSelected(!toggleLocal.isSelected());
    }

    @OnClick(R.id.time)
    public void clickLoactionTimeContainer() {
        // Builds the interval picker from the timesetting layout. The six label strings are
        // fetched once, so the preselection and the confirm handler compare against the same text.
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(mContext).create();
        final View view = LayoutInflater.from(mContext).inflate(R.layout.timesetting, null);

        final RadioButton wufenzhong = (RadioButton) view.findViewById(R.id.wufenzhong);
        final RadioButton shifenzhong = (RadioButton) view.findViewById(R.id.shifenzhong);
        final RadioButton sanshifewnzhong = (RadioButton) view.findViewById(R.id.sanshifewnzhong);
        final String yixiaoshi = getActivity().getResources().getString(R.string.yixiaoshi);
        final String lianggexiaoshi = getActivity().getResources().getString(R.string.lianggexiaoshi);
        final String sanxiaoshi = getActivity().getResources().getString(R.string.sanxiaoshi);
        final String wufenzhong1 = getActivity().getResources().getString(R.string.wufenzhong);
        final String shifenzhong1 = getActivity().getResources().getString(R.string.shifenzhong);
        final String sanshifenzhong = getActivity().getResources().getString(R.string.sanshifenzhong);

        // For the "Enterprise" version the three minute-level options are hidden, leaving radio4
        // to radio6.
        if("Enterprise".equals(RunTimeManager.getInstance().getVersion())){
            wufenzhong.setVisibility(View.GONE);
            shifenzhong.setVisibility(View.GONE);
            sanshifewnzhong.setVisibility(View.GONE);
        }else if("Unlimited".equals(RunTimeManager.getInstance().getVersion())){
            wufenzhong.setVisibility(View.VISIBLE);
            wufenzhong.setVisibility(View.VISIBLE);
            wufenzhong.setVisibility(View.VISIBLE);
        }
        dialog.setView(view);
        final RadioGroup timesetting = (RadioGroup) view.findViewById(R.id.timesetting);

        // The starting option is chosen by comparing the current label text with the six strings.
        // If the label holds none of them, nothing is checked.
        String timeTexts = timeset.getText().toString().trim();
        Log.d("timeset",timeTexts+"timeset");
        if (timeTexts.equals(yixiaoshi)){
            timesetting.check(R.id.radio4);
        }else if (timeTexts.equals(lianggexiaoshi)){
            timesetting.check(R.id.radio5);
        }else if (timeTexts.equals(sanxiaoshi)){
            timesetting.check(R.id.radio6);
        }else if (timeTexts.equals(wufenzhong1)){
            timesetting.check(R.id.wufenzhong);
        }else if (timeTexts.equals(shifenzhong1)){
            timesetting.check(R.id.shifenzhong);
        }else if (timeTexts.equals(sanshifenzhong)){
            timesetting.check(R.id.sanshifewnzhong);
        }
        Button btn_yes = (Button) view.findViewById(R.id.queren);
        Button btn_no = (Button) view.findViewById(R.id.quxiao);

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // With nothing checked, getCheckedRadioButtonId returns -1 and findViewById finds
                // no view. The handler then returns and the dialog stays open.
                RadioButton rb = (RadioButton) view.findViewById(timesetting.getCheckedRadioButtonId());
                if (rb == null) {
                    return;
                }
                String rb1 = rb.getText().toString().trim();

                timeset.setText(rb1);
                // The interval defaults to one hour when the button text matches none of the six
                // strings. For example, choosing the sanshifenzhong option gives 30*60*1000 =
                // 1800000 ms. That value is saved in ConfigManager and sent as interval
                // 1800000/1000/60 = 30, the same minute unit fillUI reads back.
                int time = 1 * 60 * 60 * 1000;
                if (rb1.equals(yixiaoshi)) {
                    time = 1 * 60 * 60 * 1000;
                } else if (rb1.equals(lianggexiaoshi)) {
                    time = 2 * 60 * 60 * 1000;
                } else if (rb1.equals(sanxiaoshi)) {
                    time = 3 * 60 * 60 * 1000;
                } else if(rb1.equals(wufenzhong1)){
                    time = 5 * 60 * 1000;
                }else if(rb1.equals(shifenzhong1)){
                    time = 10 * 60 * 1000;
                }else if(rb1.equals(sanshifenzhong)){
                    time = 30 * 60 * 1000;
                }
                final int shijian=time;
                // The value is saved locally before the request is sent. The local setting and the
                // label therefore change even if the server call then fails.
                ConfigManager.getInstance().setLocationTime(shijian);
                Log.d("shezhishijian","设置的时间："+shijian);
                final HttpUtils utils = new HttpUtils();
                RequestParams params = new RequestParams();
                params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
                params.addBodyParameter("serviceName", "saveSubmitPosInterval");
                params.addBodyParameter("interval", shijian/1000/60+"");
                utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
                    // This callback keeps its own copy of the language, read when the request is
                    // made, and it hides the fragment's field of the same name.
                    String mEns = RunTimeManager.getInstance().getlanguage();

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Log.d("-------------------------","Failure。。。"+s);
                        if ("en".equals(mEns)){
                            Toast.makeText(mContext,"Reporting time failed",Toast.LENGTH_LONG).show();
                        }else {
                            Toast.makeText(mContext,"上报时间失败",Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> result) {
                        String s = result.result;
                        Log.d("-------------------------","Success_down:     "+s);
                        // Only the exact body "true" produces a success toast. Any other reply is
                        // logged and otherwise ignored.
                        if ("true".equals(s)){
                            if ("en".equals(mEns)){
                                Toast.makeText(mContext,"The reporting time is successful",Toast.LENGTH_LONG).show();
                            }else {
                                Toast.makeText(mContext,"上报时间成功",Toast.LENGTH_LONG).show();
                            }

                        }
                    }

                });
                int time1 = 10*60*1000;
                AppContext.locationtime =time1;

                // When location reporting is on, the service is stopped and started again, so a
                // fresh instance starts instead of the running one just getting another start
                // command. When reporting is off, the service is left alone.
                Intent intent = new Intent(getActivity(), DingWeiService.class);
                if (toggleLocal.isSelected()) {
                    AppContext.isStopLocation = false;
                    getActivity().stopService(intent);
                    getActivity().startService(intent);
                }

                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * One shared listener serves all four switches, and onChange tells them apart by view id.
     */
    private void addListener() {
        togglePush.setOnChangeListener(this);
        togglePushSound.setOnChangeListener(this);
        togglePushVibrate.setOnChangeListener(this);
        toggleLocal.setOnChangeListener(this);
    }

    /**
     * Asks for confirmation, then logs out of the IM service first. Local data is cleared only
     * after that logout reports success.
     */
    public void showClearLogin(Context context) {
        String zhuxiao = "注销账户";
        if ("en".equals(mEns)) {
            zhuxiao = "Cancel account";
        }
        com.zentario.mobile.weight.DialogUtils.showWarn(mContext,
                zhuxiao,
                getResources().getString(R.string.tuichumiaoshu), new com.zentario.mobile.weight.DialogUtils.DialogOnClickListener() {
                    @Override
                    public void onClickPositive(final Dialog dialog) {
                        IMHelper.getInstance().logout(false, new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                // loginOut starts an activity and finishes the host, so it is
                                // posted to the UI thread instead of running on the callback's
                                // thread.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loginOut();
                                    }
                                });
                            }

                            @Override
                            public void onError(int code, final String message) {
                                // If IM logout fails, only the dialog closes. No local user data
                                // is cleared.
                                dialog.cancel();
                            }

                            @Override
                            public void onProgress(int progress, String status) {

                            }
                        });

                    }

                    @Override
                    public void onClickNegative(Dialog dialog) {
                        dialog.cancel();
                    }
                });
    }

    /**
     * Tears the session down in this order: push binding, caches, user, runtime data and contact
     * data. It then sets the savezhuxiao flag and clears AsyncClient state. Finally it opens
     * GuideViewActivity with page.index 5, finishes the host and calls AppExit.
     */
    private void loginOut() {
        final PushPresenter presenter = new PushPresenter();
        presenter.cancleBind();
        CacheManager.getInstance().clear();
        UserManager.getManager().clearUser();
        RunTimeManager.getInstance().clearUserCache();
        ContactsManager.getInstance().clearContactCache();
        UserManager.getManager().savezhuxiao(true);
        AsyncClient.getInstance().clear(mContext);
        Intent i = new Intent(mContext, GuideViewActivity.class);
        i.putExtra("page.index", 5);
        mContext.startActivity(i);
        getActivity().finish();
        AppManager.getInstance().AppExit();
    }

    @Override
    public void onChange(SlideSwitch slideSwitch, final boolean isON) {
        Log.d("settingfrag","位置上报的右边11"+isON);
        final ConfigManager cf = ConfigManager.getInstance();
        switch (slideSwitch.getId()) {
            case R.id.setmessage:
                if (isON) {
                    // Besides saving the flag, this resumes or stops the ZentaRioPushManager work
                    // itself.
                    ZentaRioPushManager.getInstance().resumePushWork();
                } else {
                    ZentaRioPushManager.getInstance().stopPushWork();
                }
                cf.setPush(isON);

                break;
            case R.id.setshengyin:
                cf.setAllowPushSound(isON);
                break;
            case R.id.setzhengdong:
                cf.setAllowPushVibrate(isON);
                break;
            case R.id.setloaction:
                Log.d("settingfrag","位置上报的右边"+isON);
                Intent intent = new Intent(getActivity(), DingWeiService.class);
                // The service is started or stopped immediately, and the flag is saved afterwards,
                // so the stored value matches the user's last choice.
                if (isON) {

                    AppContext.isStopLocation = false;
                    getActivity().startService(intent);
                } else {
                    AppContext.isStopLocation = true;
                    getActivity().stopService(intent);
                }
                cf.setlocation(isON);
                break;
        }
    }

    /**
     * Runs an update check through PgyUpdateManager. The prompt is not forced, there is no retry
     * prompt after a failed download, and earlier downloaded APKs are kept. Each callback first
     * checks getActivity(), because the result can arrive after the fragment is detached and there
     * would be no context for a Toast or dialog.
     */
    private void initNewVersion(){
        new PgyUpdateManager.Builder()
                .setForced(false)                //是否强制提示更新
                .setUserCanRetry(false)         //失败后是否提示重新下载
                .setDeleteHistroyApk(false)     // 检查更新前是否删除本地历史 Apk
                .setUpdateManagerListener(new UpdateManagerListener() {
                    @Override
                    public void onNoUpdateAvailable() {
                        //没有更新是回调此方法
                        android.util.Log.d("pgyer", "there is no new version");
                        if (getActivity() == null) {
                            return;
                        }
                        if ("en".equals(mEns)){
                            Toast.makeText(getActivity(),"There is no latest version",Toast.LENGTH_LONG).show();
                        }else {
                            Toast.makeText(getActivity(),"没有最新版本",Toast.LENGTH_LONG).show();
                        }

                    }

                    @Override
                    public void onUpdateAvailable(AppBean appBean) {

                        //有更新时回调此方法
                        android.util.Log.d("pgyer", "there is new version can update"
                                + "new versionCode is " + appBean.getVersionCode());
                        if (getActivity() == null) {
                            return;
                        }
                        if ("en".equals(mEns)){
                            showUpdateDialog(getActivity(),"check for updates","jump to download the latest version?");
                        }else {
                            showUpdateDialog(getActivity(),"检查更新","确认跳转去下载最新版本么？");
                        }

                    }

                    @Override
                    public void checkUpdateFailed(Exception e) {
                        //更新检测失败回调
                        android.util.Log.e("pgyer","check update failed ", e);
                        if (getActivity() == null) {
                            return;
                        }
                        if ("en".equals(mEns)){
                            Toast.makeText(getActivity(),"There is no latest version",Toast.LENGTH_LONG).show();
                        }else {
                            Toast.makeText(getActivity(),"没有最新版本",Toast.LENGTH_LONG).show();
                        }

                    }
                })
                .register();
    }

    /**
     * The mContext parameter hides the fragment's field of the same name. Because the dialog is
     * not cancelable, back and outside touches do nothing and only the no button closes it. The
     * yes button opens the download page in a browser and leaves the dialog open.
     */
    public void showUpdateDialog(final Context mContext, String title, String message) {
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(mContext).create();
        dialog.setCancelable(false);
        View view = LayoutInflater.from(mContext).inflate(R.layout.zhuxiao, null);
        dialog.setView(view);
        dialog.show();
        Button btn_yes = (Button) view.findViewById(R.id.queren);
        Button btn_no = (Button) view.findViewById(R.id.quxiao);
        TextView titlename = (TextView) view.findViewById(R.id.titlename);
        TextView bodyname = (TextView) view.findViewById(R.id.bodyname);
        titlename.setText(title);
        bodyname.setText(message);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://www.pgyer.com/APP_SHORT_KEY");
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);
            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }
}
