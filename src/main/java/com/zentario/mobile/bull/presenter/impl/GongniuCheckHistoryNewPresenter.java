package com.zentario.mobile.bull.presenter.impl;

import com.zentario.mobile.basebean.BaseListEntity;
import com.zentario.mobile.bull.bean.CheckinHistoryBean;
import com.zentario.mobile.bull.model.impl.GongniuCheckHistoryNewModel;
import com.zentario.mobile.bull.view.IGongniuCheckHistoryNewView;

import java.util.Map;

import org.kymjs.kjframe.ui.ViewInject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GongniuCheckHistoryNewPresenter {

    private IGongniuCheckHistoryNewView view;
    private GongniuCheckHistoryNewModel model;

    public GongniuCheckHistoryNewPresenter(IGongniuCheckHistoryNewView view, GongniuCheckHistoryNewModel model) {
        this.view = view;
        this.model = model;
    }

    /**
     * The result reaches the view on the main thread. On failure the view only gets a toast,
     * because it reads the list entity without a null check.
     */
    public void inquireGongniuCheckHistoryList(Map<String, String> paras) {
        view.showDialog(true);
        model.inquireGongniuCheckHistoryList(paras).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseListEntity<CheckinHistoryBean>>() {

                    @Override
                    public void onCompleted() {
                        view.showDialog(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ViewInject.toast("获取数据失败:" + e.getMessage());
                        view.showDialog(false);
                    }

                    @Override
                    public void onNext(BaseListEntity<CheckinHistoryBean> bean) {
                        view.inquireGongniuCheckHistoryList(bean);
                    }
                });
    }
}
