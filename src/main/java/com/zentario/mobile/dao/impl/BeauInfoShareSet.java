/*
 * Process-wide relay for three callbacks: a screen registers a share, change-record or toast
 * handler through an add method, and other code fires it through the matching set method. The
 * handlers live in static fields, so the latest registration replaces any earlier one for every
 * instance.
 */
package com.zentario.mobile.dao.impl;

/**
 * 用于分享的类
 */
public class BeauInfoShareSet {

    public interface BeauInfoShareDao{
        void share();
    }
    public interface BeauInfoGenggaiJilu{
        void changeLei(String id);
    }
    public interface BeauinfoToast{
        void showToast(String type);
    }

    static BeauInfoShareDao shareDao;
    static BeauInfoGenggaiJilu changeLeixing;
    static BeauinfoToast BeauinfoToast;
    /**
     * volatile so a thread reading agent sees the instance another thread has published.
     */
    private static volatile BeauInfoShareSet  agent;
    public static BeauInfoShareSet getInstance(){
        if(agent==null){
            synchronized (BeauInfoShareSet.class){
               agent =new BeauInfoShareSet();
            }
        }
        return agent;
    }
    public void addBeauInfoShare(BeauInfoShareDao shareDao){
        this.shareDao=shareDao;
    }
    /**
     * Requires addBeauInfoShare to have run first; likewise setChangeDao needs addBeauInfoChange
     * and setbeauinfotoast needs addBeauinfoToast.
     */
    public void setShareDao(){
        shareDao.share();
    }
    public void addBeauInfoChange(BeauInfoGenggaiJilu changeLeixing){
        this.changeLeixing=changeLeixing;
    }
    public void setChangeDao(String id){
        changeLeixing.changeLei(id);
    }

    public void addBeauinfoToast(BeauinfoToast BeauinfoToast){
        this.BeauinfoToast=BeauinfoToast;
    }
    public void setbeauinfotoast(String type){
        BeauinfoToast.showToast(type);
    }

}
