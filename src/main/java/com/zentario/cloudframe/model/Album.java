/*
 * Holds an album's name, cover URL and item count as public text fields. It also offers plain
 * getters and setters; the count is kept as a String, not a number.
 */
package com.zentario.cloudframe.model;

public class Album {
	public  String mName;
	public  String mCoverUrl;
	public  String mNum;
	public String getmName() {
		return mName;
	}
	public void setmName(String mName) {
		this.mName = mName;
	}
	public String getmCoverUrl() {
		return mCoverUrl;
	}
	public void setmCoverUrl(String mCoverUrl) {
		this.mCoverUrl = mCoverUrl;
	}
	public String getmNum() {
		return mNum;
	}
	public void setmNum(String mNum) {
		this.mNum = mNum;
	}
}
