package com.zentario.mobile.entity;

import java.util.List;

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

	/** Whether the list already holds an image with this path. */
	public static boolean containsPath(List<AddImageInfo> list, String path) {
		for (AddImageInfo info : list) {
			if (path != null && path.equals(info.getImagePath())) {
				return true;
			}
		}
		return false;
	}
}
