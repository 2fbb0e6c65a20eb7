/*
 * Shows one market activity's details and checks members in, either by phone number or by a
 * scanned QR code. init reads the activity id from the arguments, registers with EventEngine and
 * asks MarketActivityPresenter for the details. Each server reply comes back as an event to one of
 * the onEventMainThread overloads, one per event type. A successful check-in posts
 * MarketRefreshInfo, which this same fragment receives and answers by querying the details again.
 * The handlers share the activity id, the language flag mEns and the raw text of the last scan in
 * isyizhi.
 */
package com.zentario.mobile.view.market;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.model.Jxmedel;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.listbrforeadapter;
import com.zentario.mobile.entity.market.MarketActivityEntity;
import com.zentario.mobile.event.MarketActivityEventList;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.presenter.MarketActivityPresenter;
import com.zentario.mobile.util.ViewUtils;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.litesuits.android.log.Log;
import com.zbar.lib.CaptureActivity;

import java.util.List;

public class MarketActivityInfoFragment extends BaseFragment implements IEventLife,
        ZentaRioTitleBar.OnTitleBarClickListener {

    @Bind(R.id.shangyiwei)
    TextView shangyiwei;
    @Bind(R.id.market_et_phonenumber)
    TextView market_et_phonenumber;
    @Bind(R.id.market_tv_won)
    TextView tvWho;
    @Bind(R.id.market_tv_reqnum)
    TextView market_tv_reqnum;
    @Bind(R.id.market_tv_has_pq)
    TextView market_tv_has_pq;
    @Bind(R.id.market_btn_verification)
    Button market_btn_verification;
    @Bind(R.id.market_btn_qrcode)
    Button market_btn_qrcode;
    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @Bind(R.id.lllllsssii)
    ListView list_shangyiwei;


    private MarketActivityPresenter mMarketPresenter = new MarketActivityPresenter();
    /**
     * Stays null until the first list of Jxmedel arrives, and the list handler uses that null as
     * its once-only flag.
     */
    listbrforeadapter listbrforeadapter;
    /**
     * Set from the "extra.id" argument in initHeader and sent with every presenter call, so
     * initHeader must run before any query.
     */
    private String mMarketActivityId;
    private MarketActivityEntity mMarketActivityInfo;
    /**
     * Raw text of the last successful scan, kept so the Jxmedel failure handler can parse it
     * again.
     */
    String isyizhi;
    /**
     * Read once when the fragment is constructed; "en" selects the English strings and any other
     * value selects the Chinese ones.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();

    @Override
    public int getLayoutId() {
        return R.layout.marketactivity_info_frag;
    }


    @Override
    public void init() {
        // initHeader runs first because it sets mMarketActivityId. register comes before
        // refreshInfoData so the fragment is subscribed when the details reply is posted.
        initHeader();
        register();
        refreshInfoData();

    }

    private void initHeader() {
        // Missing extras fall back to an empty title and an empty id.
        String title = getArguments().getString("extra.name", "");
        mMarketActivityId = getArguments().getString("extra.id", "");
        Log.d("telephone", mMarketActivityId + "mMarketActivityId");
        headerbar.setTitle(title);
        headerbar.setOnTitleBarClickListener(this);
    }

    private void refreshInfoData() {
        if ("en".equals(mEns)) {
            showWainting("Please wait...");
        } else {
            showWainting("请稍等...");
        }
        // The details handler stops this progress on error as well as on success.
        headerbar.beginProgress();
        mMarketPresenter.queryMarketActivityInfo(mMarketActivityId);
    }

    @Override
    public void onClickLeft(View leftView) {
        getActivity().finish();
    }

    @Override
    public void onClickRight(View rightView) {

    }


    @OnClick(R.id.market_btn_qrcode)
    public void onClickQrCode() {
        Intent intent = new Intent(mContext, CaptureActivity.class);
        // onActivityResult matches request code 10001 to recognise the scanner's reply.
        startActivityForResult(intent, 10001);
    }

    @OnClick(R.id.market_btn_verification)
    public void onClickVerification() {
        if ("en".equals(mEns)) {
            showWainting("Verifying your phone number...");
        } else {
            showWainting("正在验证手机号码...");
        }
        // A number made only of spaces trims to "" and gets the empty-number toast. Otherwise the
        // trimmed text goes to valPhoneNumber together with the activity id.
        if (!(market_et_phonenumber.getText().toString().trim() == null || "".equals(market_et_phonenumber.getText().toString().trim()))) {
            mMarketPresenter.valPhoneNumber(market_et_phonenumber.getText().toString().trim(), mMarketActivityId);
            Log.d("telephone", market_et_phonenumber.getText().toString() + "是否为空 ");
            // The waiting dialog closes as soon as the request is sent. The reply arrives later in
            // the MarketCheckPhoneNumberEvent handler.
            dismissWainting();
        } else {
            if ("en".equals(mEns)) {
                Toast.makeText(mContext, "The phone number can not be empty", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, "手机号码不能为空", Toast.LENGTH_SHORT).show();
            }
            Log.d("phoneerror1", "手机号码空");
            dismissWainting();

        }
    }

    /**
     * Only the first list builds the adapter and reveals the shangyiwei label. Later lists are
     * ignored because the adapter is then non-null.
     */
    public void onEventMainThread(List<Jxmedel> list1) {
        if (listbrforeadapter == null) {
            shangyiwei.setVisibility(View.VISIBLE);
            listbrforeadapter = new listbrforeadapter(mContext, list1);
            list_shangyiwei.setAdapter(listbrforeadapter);

        }
    }

    public void onEventMainThread(Jxmedel jxmedel) {
        // Only a failed result is handled; a successful one does nothing here.
        if (!jxmedel.getResult()) {
            String sign, notJoin, notRegist;
            if ("en".equals(mEns)) {
                sign = "Pro, sweep two-dimensional code sign to failure!";
                notJoin = "Pro, members do not belong to the current market activities, whether members will be registered as the market activities";
                notRegist = "Pro, phone number is not registered, whether to register";
            } else {
                sign = "亲，扫二维码签到失败!";
                notJoin = "亲，成员不属于当前市场活动，是否将成员注册为该市场活动";
                notRegist = "亲，手机号码未注册，是否注册";
            }
            // A URL longer than five characters is treated as a link to offer in a dialog. A
            // three-character URL, for example, fails the test and gives only the sign-in failure
            // toast.
            if (jxmedel.getUrl().length() > 5) {
                // The last scan is parsed again. Different campaignid and campaignmemberid values
                // choose the not-in-this-activity message, and equal values choose the
                // not-registered one.
                QrCodeModel qrCodeModel = GsonUtil.json2Bean(isyizhi, QrCodeModel.class);
                if (!TextUtils.equals(qrCodeModel.campaignid, qrCodeModel.campaignmemberid)) {
                    showDiaLog(jxmedel.getUrl(), notJoin);

                } else {
                    showDiaLog(jxmedel.getUrl(), notRegist);
                }
            } else {
                Toast.makeText(mContext, sign, Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("saoyisao", "扫一扫返回" + requestCode + "resultCode" + (resultCode == getActivity().RESULT_OK));
        // A cancelled scan, or any other request code, is ignored.
        if (requestCode == 10001 && resultCode == getActivity().RESULT_OK) {
            String result = data.getStringExtra("result");
            isyizhi = result;
            Log.d("result1", result.toString() + "sdcsd" + data.toString());
            checkIn(result);
        }
    }

    private void checkIn(String result) {
        try {
            // A null from json2Bean is treated as an invalid code. An exception thrown while
            // parsing or calling the presenter ends in the catch block's unrecognised-code toast.
            QrCodeModel qrCodeModel = GsonUtil.json2Bean(result, QrCodeModel.class);
            if ("en".equals(mEns)) {
                showWainting("Please wait, sign in...");
                if (qrCodeModel == null) {
                    dismissWainting();
                    showToast("Sorry, this two-dimensional code is invalid, please confirm the two-dimensional code after the re-scan！");
                    return;
                }
            } else {
                showWainting("请稍等,正在签到...");
                if (qrCodeModel == null) {
                    dismissWainting();
                    showToast("对不起，此二维码无效，请确认二维码后重新扫描！");
                    return;
                }
            }
            // Only the member id and phone from the code are used, together with this fragment's
            // activity id, and the reply arrives as MarketCheckResultEvent.
            mMarketPresenter.checkByQrcode(qrCodeModel.campaignmemberid, qrCodeModel.phone, mMarketActivityId);

        } catch (Exception e) {
            if ("en".equals(mEns)) {
                Toast.makeText(mContext, "Unrecognized two-dimensional code, please confirm your two-dimensional code！", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, "无法识别的二维码，请确认您的二维码！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void onEventMainThread(MarketActivityEventList.MarketCheckResultEvent event) {
        // Closes the waiting dialog opened by checkIn.
        dismissWainting();
        headerbar.completeProgress();
        // An error with a null or empty message returns without a toast; otherwise the server's
        // message is shown as it is.
        if (event.isError()) {
            Log.d("saoyisao", event.getMessage() + "已经签到无需再签" + event.getMessage() == null + "huozhe  " + "".equals(event.getMessage()));
            if (event.getMessage() == null || "".equals(event.getMessage())) {
                return;
            }
            Toast.makeText(mContext, event.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        Log.d("saoyisao", event.getMessage() + "asedfsfsd");
        if ("en".equals(mEns)) {
            showToast("Sign in success...");
        } else {
            showToast("签到成功...");
        }
        // Posting MarketRefreshInfo reaches this fragment's own handler, which queries the details
        // again so that fillDetails updates the counts.
        MarketActivityEventList.MarketRefreshInfo refreshInfo = new MarketActivityEventList.MarketRefreshInfo();
        refreshInfo.setOk(true);
        EventEngine.post(refreshInfo);
    }

    /**
     * 获取市场活动详情回调
     *
     * @param event
     */
    public void onEventMainThread(MarketActivityEventList.MarketEventInfoEvent event) {
        dismissWainting();
        headerbar.completeProgress();
        // A failure closes the host activity, because the screen then has nothing to show.
        if (event.isError()) {
            if ("en".equals(mEns)) {
                Toast.makeText(mContext, "Pro, get details failed~~", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, "亲,获取详情失败~~", Toast.LENGTH_SHORT).show();
            }
            getActivity().finish();
            return;
        }
        // Only the first entry of the returned list is used, so the list must be non-empty on
        // success.
        mMarketActivityInfo = event.getData().get(0);
        fillDetails();
    }

    public void onEventMainThread(MarketActivityEventList.MarketCheckPhoneNumberEvent event) {
        Log.d("shujuwangnazou", event.isOk() + "shuju");
        headerbar.completeProgress();
        if (event.isError()) {
            Toast.makeText(mContext, event.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }
        // A null or empty name means no member matched the number. A URL longer than five
        // characters is then offered as a registration link, and anything shorter gives only a
        // failure toast.
        if (event.getData().getName() == null | "".equals(event.getData().getName())) {
            if ("en".equals(mEns)) {
                if (event.getData().getUrl().length() > 5) {
                    showDiaLog(event.getData().getUrl(), "Phone number is not registered, whether to jump page to register");
                } else {
                    Toast.makeText(mContext, "Pro, phone number verification failed！", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (event.getData().getUrl().length() > 5) {
                    showDiaLog(event.getData().getUrl(), "手机号码未注册，是否跳转页面进行注册");
                } else {
                    Toast.makeText(mContext, "亲，手机号验证失败！", Toast.LENGTH_SHORT).show();
                }
            }
            return;
        }
        // A matched member opens MarketCheckPhoneActivity with the activity id, the trimmed number
        // from the field and the returned name.
        Intent intent = new Intent(mContext, MarketCheckPhoneActivity.class);
        intent.putExtra("extra.id", mMarketActivityId);
        intent.putExtra("market.phone", market_et_phonenumber.getText().toString().trim());
        intent.putExtra("market.name", (event.getData()).name);
        startActivity(intent);
    }

    /**
     * Shows erron in the define_deleted layout. The cancel button closes the dialog, and the
     * confirm button opens event with ACTION_VIEW unless it is null or empty, in which case it
     * only closes.
     */
    private void showDiaLog(String event, String erron) {
        final String saoyisaosaoyisao = event;

        Ddialog ddialog = new Ddialog();
        View view = getActivity().getLayoutInflater().inflate(R.layout.define_deleted, null);
        ddialog.name = (TextView) view.findViewById(R.id.titletitle);
        ddialog.name.setText(erron);
        final AlertDialog ad = new AlertDialog.Builder(getActivity()).create();
        ad.setView(view);
        ad.show();
        Button definedeleted = (Button) view.findViewById(R.id.quxiaocanle);
        definedeleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ad.cancel();
                Log.d("getActivity", getActivity().toString());
            }
        });
        Button define = (Button) view.findViewById(R.id.quedingsure);
        define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (saoyisaosaoyisao == null | "".equals(saoyisaosaoyisao)) {
                    ad.cancel();
                    Log.d("builder", "url时空 并且走到了这一步");
                } else {
                    String url = saoyisaosaoyisao;
                    Log.d("url", "urlshi" + url.substring(1, url.length() - 1));
                    // The first and last characters of the stored value are dropped before
                    // parsing, so a ten-character value keeps characters 2 through 9.
                    Uri uri = Uri.parse(saoyisaosaoyisao.substring(1, saoyisaosaoyisao.length() - 1));
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(it);
                }
            }
        });
    }

    /**
     * Holds only the dialog's message view.
     */
    class Ddialog {
        private TextView name;

    }

    /**
     * 刷新数据
     *
     * @param event
     */
    public void onEventMainThread(MarketActivityEventList.MarketRefreshInfo event) {
        // Reissues the details query without the waiting dialog or header progress that
        // refreshInfoData shows.
        mMarketPresenter.queryMarketActivityInfo(mMarketActivityId);
    }

    private void fillDetails() {
        tvWho.setVisibility(View.VISIBLE);
        // The counts go through covertString, so a missing count shows as 0.
        ViewUtils.setText(market_tv_reqnum, covertString(mMarketActivityInfo.getYqhyrs()));
        ViewUtils.setText(market_tv_has_pq, covertString(mMarketActivityInfo.getYqdrs()));
        if ("en".equals(mEns)) {
            ViewUtils.setText(tvWho, "Everyone:" + mMarketActivityInfo.getOwneridccname());
        } else {
            ViewUtils.setText(tvWho, "所有人:" + mMarketActivityInfo.getOwneridccname());
        }

    }

    /**
     * TextUtils.isEmpty is true for both null and "", so either gives "0". Any other value is
     * passed to StringUtils.remove with ".00".
     */
    private String covertString(String str) {
        if (TextUtils.isEmpty(str)) {
            return String.valueOf(0);
        }
        return StringUtils.remove(str, ".00");
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters before the parent's teardown, so no further events are delivered to a
        // destroyed fragment.
        EventEngine.uregister(this);
        super.onDestroy();
    }


    /**
     * Filled from the scanned text by GsonUtil.json2Bean. campaignmemberid and phone feed
     * checkByQrcode, and campaignid is only compared with campaignmemberid in the failure handler.
     */
    private class QrCodeModel {
        public String campaignid;
        public String campaignmemberid;
        public String phone;
    }

    public class check {
        public boolean ischeck;//选项
        public int checkposition;
    }
}
