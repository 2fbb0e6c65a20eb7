/*
 * Runs the shop and assets queries for a screen and reports the results back to it. Each method
 * shows the view's progress dialog, subscribes to the model's Observable on the IO scheduler, and
 * receives results on the Android main thread. On success each item goes to the matching view
 * callback, and completion hides the dialog. On failure the presenter shows a toast with the
 * exception message, hides the dialog and calls the same view method with null. The view must
 * therefore accept a null list.
 */
package com.zentario.mobile.view.aduit.presenter.impl;

import com.zentario.mobile.basebean.BaseListEntity;
import com.zentario.mobile.view.aduit.bean.assetsBean;
import com.zentario.mobile.view.aduit.bean.shopBean;
import com.zentario.mobile.view.aduit.model.IAduitNearByModel;
import com.zentario.mobile.view.aduit.presenter.IAduitNearByPresenter;
import com.zentario.mobile.view.aduit.view.IAduitNearByView;

import java.util.Map;

import org.kymjs.kjframe.ui.ViewInject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AduitNearByPresenter implements IAduitNearByPresenter {

    private IAduitNearByView view;
    private IAduitNearByModel model;

    public AduitNearByPresenter(IAduitNearByView view, IAduitNearByModel model) {
        this.view = view;
        this.model = model;
    }

    @Override
    public void inquireShopData(Map<String, String> paras) {
        // The dialog opens before the request starts; onCompleted or onError is what closes it
        // again.
        view.showDialog(true);
        // Network work runs on the IO pool, and observeOn moves every callback below onto the main
        // thread so they can touch the view.
        model.inquireShopData(paras).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseListEntity<shopBean>>() {

                    @Override
                    public void onCompleted() {
                        view.showDialog(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ViewInject.toast("获取数据失败:" + e.getMessage());
                        view.showDialog(false);
                        // The view gets null instead of a list, so the screen can clear its
                        // loading state even though no data arrived.
                        view.inquireShopData(null);
                    }

                    @Override
                    public void onNext(BaseListEntity<shopBean> bean) {
                        view.inquireShopData(bean);
                    }
                });
    }

    @Override
    public void inquireAssetsData(Map<String,String> paras) {
        // This follows the same dialog, threading and error pattern as inquireShopData, but for
        // assets.
        view.showDialog(true);
        model.inquireAssetsData(paras).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseListEntity<assetsBean>>() {

                    @Override
                    public void onCompleted() {
                        view.showDialog(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ViewInject.toast("获取数据失败:" + e.getMessage());
                        view.showDialog(false);
                        // A failure is reported to the view as null, as in the shop query.
                        view.inquireAssetsData(null);
                    }

                    @Override
                    public void onNext(BaseListEntity<assetsBean> bean) {
                        view.inquireAssetsData(bean);
                    }
                });
    }
}
