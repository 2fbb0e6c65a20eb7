package com.zentario.mobile.entity;

/**
 * 待上传图片，只记本地路径
 */
public class AddImageInfo {

	private String imagePath;

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
}
