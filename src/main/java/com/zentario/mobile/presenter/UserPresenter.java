package com.zentario.mobile.presenter;

import android.graphics.Bitmap;
import android.util.Base64;

import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.model.UserModel;
import com.zentario.cloudframe.model.param.UpdateUserParam;
import com.zentario.mobile.dao.UserEngine;
import com.zentario.mobile.dao.impl.UserEngineImpl;

import java.io.ByteArrayOutputStream;

/**
 * 当前用户资料
 */
public class UserPresenter extends BasePresenter {

    private UserEngine mEngine = new UserEngineImpl();

    /**
     * 上传新头像（JPEG，Base64 放在 imgStr），同时带上用户现有的联系方式。结果以 UpdateUserEvent 发出。
     */
    public void UpdateLogo(Bitmap logo, UserModel user) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        logo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        UpdateUserParam param = new UpdateUserParam();
        param.imgStr = Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        if (user != null) {
            param.email = user.email;
            param.phone = user.phone;
            param.mobile = user.mobilePhone;
        }
        mEngine.updateUser(param, new EventList.UpdateUserEvent());
    }
}
