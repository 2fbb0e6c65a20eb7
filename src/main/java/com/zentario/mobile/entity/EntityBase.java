package com.zentario.mobile.entity;

/**
 * 草稿箱数据库对象的基类，id 为自增主键
 */
public class EntityBase {

	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
