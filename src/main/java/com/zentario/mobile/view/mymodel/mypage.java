package com.zentario.mobile.view.mymodel;

// sv_page string 当前页号
// sv_num string 每页展示条数
// allpage string 总页
// alldata string 总条数
public class mypage {
    /**
     * The same paging fields as jsonObject, plus alldata. All four are strings.
     */
    public String sv_page;
    public String sv_num;
    public String allpage;
    public String alldata;
}
