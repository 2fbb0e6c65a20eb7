/*
 * Holds a user's profile as decoded from the server: identity, contact details, counters kept as
 * text, two follow flags, an image as a list of integers, a background Bitmap and the user's feed
 * posts. getImageByte turns the integer list into raw bytes.
 */
package com.zentario.cloudframe.model;

import android.graphics.Bitmap;

import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.LogUtils;

import java.util.List;

public class ChatUserModel {
	public String name;
	public String userid;
	public String _id;
	public String title;
	public String aboutme;
	public String createDate;
	public String lastModifyDate;
	public String address;
	public String commentednum;
	public boolean isfollowme;
	public boolean ismefollow;
	public String mobile;
	public String feedandcomnum;
	public String email;
	public String praisenum;
	public String phone;
	public List<Integer> img;
	public Bitmap bg;
    public List<DynamicModel> chatter;
	
	
	/**
	 * Narrows each Integer with byteValue, so values outside -128..127 wrap, e.g. 200 becomes -56;
	 * when ListUtils.isEmpty(img) is true it logs and returns null, and a null element would
	 * throw.
	 */
	public byte[] getImageByte() {
		if(ListUtils.isEmpty(img)){
			LogUtils.e("app", "img 解析null");
			return null;
		}else{
			byte[] bytes=new byte[img.size()];
			for(int i=0;i<img.size();i++){
				bytes[i]=img.get(i).byteValue();
			}
			return bytes;
		}
	}
}
