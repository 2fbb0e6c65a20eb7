package com.zentario.mobile.entity;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 编辑个人资料时在页面间传递的用户信息
 */
public class UserBasicInfoForUpdate implements Serializable {

	private static final long serialVersionUID = 1L;

	public String userId;
	private String name;
	private String title;
	private String email;
	private String phone;
	private String mobile;
	private String address;
	private String about;
	private String profilename;
	private String rolename;
	private byte[] img;
	/**
	 * Bitmap is not Serializable, so the photo stays with this instance only.
	 */
	private transient Bitmap imgphoto;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAbout() {
		return about;
	}

	public void setAbout(String about) {
		this.about = about;
	}

	public void setProfilename(String profilename) {
		this.profilename = profilename;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public byte[] getImg() {
		return img;
	}

	public void setImg(byte[] img) {
		this.img = img;
	}

	public void setImgphoto(Bitmap imgphoto) {
		this.imgphoto = imgphoto;
	}
}
