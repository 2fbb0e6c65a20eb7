/*
 * Login response: BaseNetModel's result fields plus a binding string and user info.
 */
package com.zentario.cloudframe.net.model;

import com.zentario.cloudframe.model.UserModel;

public class LoginRequestModel extends BaseNetModel {

    public String binding;
    public UserModel userInfo;
}
