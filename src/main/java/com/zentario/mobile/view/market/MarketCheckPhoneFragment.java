/*
 * Shows a contact's name and phone number taken from the arguments, and on the check button asks
 * the presenter to sign that phone in to a market activity. The constructor captures the language
 * code. init reads the arguments and fills the views. The result comes back as a
 * MarketCheckByPhoneEvent on the main thread. On success that event closes the host activity and
 * posts a refresh event. Wait and success messages are English or Chinese depending on the
 * captured language.
 */
package com.zentario.mobile.view.market;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.mobile.R;
import com.zentario.mobile.event.MarketActivityEventList;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.presenter.MarketActivityPresenter;
import com.zentario.mobile.util.ViewUtils;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.litesuits.android.log.Log;

/**
 * 按手机号签到登记的Fragment
 */

public class MarketCheckPhoneFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarClickListener {
    private MarketActivityPresenter mMarketPresenter;

    private boolean mIsEnglish;
    @Override
    public int getLayoutId() {
        return R.layout.market_checkphone_frag;
    }
    /**
     * Raw language code from RunTimeManager; only initHeader reads it.
     */
    private String mEn;
    @Override
    protected boolean hasEventLife() {
        return true;
    }

    /**
     * The language is read once, when the fragment is built; initHeader turns it into mIsEnglish,
     * so a later language change is not picked up by this instance.
     */
    public MarketCheckPhoneFragment() {
        mEn = RunTimeManager.getInstance().getlanguage();
        mMarketPresenter = new MarketActivityPresenter();
    }
    @Bind(R.id.market_tv_phone_name)
    TextView market_tv_phone_name;//客户或线索姓名
    @Bind(R.id.market_tv_phone_number)
    TextView market_tv_phone_number;//客户或线索手机号码
    @Bind(R.id.market_btn_check)
    Button market_btn_check;//登记按钮
    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;

    private String mPhoneNumber;//手机号码
    private String mName;//联系人名称
    private String mMarketActivityId;//对应的市场活动id

    @Override
    public void init() {
        // initHeader has to run first, because it loads mName and mPhoneNumber, which
        // refreshInfoData then shows.
        this.initHeader();
        refreshInfoData();
        headerbar.completeProgress();
    }

    /**
     * mIsEnglish is true only when the language is exactly "en". Any argument key that is missing
     * falls back to an empty string, so the name and number views show nothing and the request
     * sends empty values.
     */
    private void initHeader() {
        if("en".equals(mEn)){
            mIsEnglish = true;
        }else{
            mIsEnglish = false;
        }
        mPhoneNumber = getArguments().getString("market.phone", "");
        mName = getArguments().getString("market.name", "");
        mMarketActivityId = getArguments().getString("extra.id", "");
        headerbar.setOnTitleBarClickListener(this);
    }

    private void refreshInfoData() {
        ViewUtils.setText(market_tv_phone_name, mName);
        ViewUtils.setText(market_tv_phone_number, mPhoneNumber);
        market_btn_check.setEnabled(true);
    }


    /**
     * 打卡按钮点击事件
     */
    @OnClick(R.id.market_btn_check)
    public void onClickChect(){
        Log.d("zhengzaiqiandao", "zhengzaiqiandao");
        if(mIsEnglish){
            this.showWainting("Please wait, sign in ...");
        }else{
            this.showWainting("请稍等,正在签到...");
        }
        // The reply arrives later, as a MarketCheckByPhoneEvent handled in onEventMainThread; the
        // waiting dialog stays up until then.
        mMarketPresenter.checkByPhone(mPhoneNumber, mMarketActivityId);
    }
    /**
     * 取消按钮点击事件点击事件
     */
    @OnClick(R.id.market_btn_back)
    public void onClickFinish(){
        onClickLeft(null);
    }
    /**
     * 接收根据电话打卡的后台回调消息
     */
    public void onEventMainThread(MarketActivityEventList.MarketCheckByPhoneEvent event){
        Log.d("getMessage", event.getMessage() + "测试");
        // Both outcomes dismiss the waiting dialog and stop the header progress before branching.
        this.dismissWainting();
        headerbar.completeProgress();
        // On error the server's message is shown as it is, without the language switch.
        if(event.isError()){
            Toast.makeText(mContext, event.getMessage(), Toast.LENGTH_SHORT).show();
        }else {
            if(mIsEnglish){
                this.showToast("Sign in success...");
            }else {
                this.showToast("签到成功...");
            }
            onClickLeft(null);
            Log.d("getMessage", event.getMessage());
            // A MarketRefreshInfo with ok set to true goes out on the event bus. Its message is
            // logged before anything sets it.
            MarketActivityEventList.MarketRefreshInfo marketRefreshInfo = new MarketActivityEventList.MarketRefreshInfo();
            Log.d("getMessage1", "签到成功返回"+marketRefreshInfo.getMessage()+"  MarketRefreshInfo");
            marketRefreshInfo.setOk(true);
            EventEngine.post(marketRefreshInfo);
        }
    }

    @Override
    public void onClickLeft(View v) {
        // Finishes the whole host activity, not just this fragment; the back button and a
        // successful check-in both end here.
        this.getActivity().finish();
    }

    @Override
    public void onClickRight(View v) {

    }
}
