package com.zentario.mobile.view.mymodel;

//result	string			查询结果是否正确
//returnCode	string			返回代码
//returnInfo	string			返回结果
//data	json			数据对象
public class mydaishenpi {
   /**
    * result is a String here, so compare it as text, not as a boolean.
    */
   public String result;
    public String returnCode;
    public String returnInfo;
    public data data;
}
