package com.zentario.mobile.view.mymodel;

// sv_page string 当前页号
// sv_num string 每页展示条数
// allpage string 总页
public class jsonObject {
   /**
    * Paging values arrive as strings; parse them before doing any arithmetic.
    */
   public String  sv_page;
   public String  sv_num;
   public String  allpage;
}
