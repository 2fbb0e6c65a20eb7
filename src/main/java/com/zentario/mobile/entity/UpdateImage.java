package com.zentario.mobile.entity;

/**
 * 修改个人资料（updateChatterUserInfo）的请求数据
 */
public class UpdateImage {

	private String email;
	private String imgStr;
	private String phone;
	private String mobile;
	private String aboutme;
	private String fax;
	private String address;
	private String postalcode;
	private String title;

	public UpdateImage(String email, String imgStr, String phone, String mobile, String aboutme,
			String fax, String address, String postalcode, String title) {
		this.email = email;
		this.imgStr = imgStr;
		this.phone = phone;
		this.mobile = mobile;
		this.aboutme = aboutme;
		this.fax = fax;
		this.address = address;
		this.postalcode = postalcode;
		this.title = title;
	}
}
