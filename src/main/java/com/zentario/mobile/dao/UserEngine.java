/*
 * Contract for the user layer: local storage of saved logins, with table setup, upsert, delete,
 * lookups of password and the auto and saved flags, and closing the database, plus server calls
 * for login, the app URL, modules, chat user info and profile updates.
 */
package com.zentario.mobile.dao;

import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.model.param.UpdateUserParam;
import com.zentario.cloudframe.model.param.UserInfoParam;
import com.zentario.mobile.entity.LoginDBModel;

import java.util.List;

public interface UserEngine {
    /**
     * 建立和初始化用户数据库表
     */
    void establishDb();

    long insertOrUpdate(String username, String password);

    boolean insertOrUpdate(LoginDBModel loginDBModel);

    boolean delete(String username);

    long update(String username, String password);

    List<LoginDBModel> getAll();

    String queryPasswordByName(String username);

    String[] queryAllUserName();

    int queryIsAutoByName(String username);

    int queryIsSavedByName(String username);

    /**
     *  关闭数据库
     */
    void cleanup();

    /**
     * login and getAppUrl return their result directly and login may throw; the _w variants and
     * the listener-taking methods return nothing and report through the EventList listener
     * instead.
     */
    String login(String username, String password) throws Exception;

    void login_w(String username, String password, boolean mobile, final EventList.LoginEvent loginEvent);

    String getAppUrl(String username);

    void getAppUrl_w(String username, final EventList.ServerUrlEvent serverUrlEvent);

    String getPassword(String username);

    void getModules(final EventList.MenuFillEvent menuFillEvent);

    void getChatUserInfo(UserInfoParam param, EventList.ChatUserInfoEvent listener);

    void updateUser(UpdateUserParam param, EventList.UpdateUserEvent listener);

}
