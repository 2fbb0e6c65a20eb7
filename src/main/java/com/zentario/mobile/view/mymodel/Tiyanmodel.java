package com.zentario.mobile.view.mymodel;

import java.util.List;

/**
 * 体验账号申请结果，ids 的第一项为新记录 id
 */
public class Tiyanmodel {

    public List<shuju> ids;
}
