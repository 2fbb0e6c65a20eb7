package com.zentario.mobile.entity.map;

import java.io.Serializable;

/**
 * 一个位置：名称、地址及经纬度
 */
public class MapLocation implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String address;
	private double latitude;
	private double longitude;

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
