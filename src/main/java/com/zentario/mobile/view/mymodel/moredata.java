package com.zentario.mobile.view.mymodel;

import java.util.List;

//result	boolean			查询结果是否正确
//returnCode	string			返回代码
//returnInfo	string			返回结果
//jsonList	数组			数据集合
//jsonObject	json			分页参数对象
public class moredata {
   /**
    * result is a boolean here, unlike mydaishenpi, where it is a String.
    */
   public boolean result;
    public String returnCode;
    public String returnInfo;
    public List<my> jsonList;
    public mypage jsonObject;
}
