package com.zentario.mobile.entity.map;

import java.io.Serializable;
import java.util.List;

/**
 * 附近的记录（getNearbyObject）
 */
public class NearByMapInfo {

	private List<NearByMapInfo2> data;

	public List<NearByMapInfo2> getData() {
		return data;
	}

	/**
	 * 一条附近的记录；langitude 为服务器给出的经度键名
	 */
	public static class NearByMapInfo2 implements Serializable {

		private static final long serialVersionUID = 1L;

		private String id;
		private String name;
		private String address;
		private double latitude;
		private double langitude;
		private String distance;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getAddress() {
			return address;
		}

		public double getLatitude() {
			return latitude;
		}

		public double getLangitude() {
			return langitude;
		}

		public String getDistance() {
			return distance;
		}

		public void setDistance(String distance) {
			this.distance = distance;
		}
	}
}
