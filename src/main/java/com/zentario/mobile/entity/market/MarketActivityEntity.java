package com.zentario.mobile.entity.market;

/**
 * 市场活动（campaign）
 */
public class MarketActivityEntity {

	private String id;
	private String name;
	private String owneridccname;
	private String yqhyrs;
	private String yqdrs;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getOwneridccname() {
		return owneridccname;
	}

	public String getYqhyrs() {
		return yqhyrs;
	}

	public String getYqdrs() {
		return yqdrs;
	}
}
