package com.zentario.mobile.bull.presenter.impl;

import com.zentario.mobile.basebean.BaseListEntity;
import com.zentario.mobile.bull.bean.MarketBean;
import com.zentario.mobile.bull.model.impl.MarketModel;
import com.zentario.mobile.bull.view.IMarketView;

import java.util.Map;

import org.kymjs.kjframe.ui.ViewInject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MarketPresenter {

    private IMarketView view;
    private MarketModel model;

    public MarketPresenter(IMarketView view, MarketModel model) {
        this.view = view;
        this.model = model;
    }

    /**
     * The result reaches the view on the main thread; a failure shows a toast only.
     */
    public void inquireMarketList(Map<String, String> paras) {
        model.inquireMarketList(paras).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseListEntity<MarketBean>>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        ViewInject.toast("获取数据失败:" + e.getMessage());
                    }

                    @Override
                    public void onNext(BaseListEntity<MarketBean> bean) {
                        view.inquireMarketList(bean);
                    }
                });
    }
}
