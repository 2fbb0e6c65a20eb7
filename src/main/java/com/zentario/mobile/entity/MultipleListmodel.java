/*
 * Carries the rows of a related object as a list of Gson JsonObjects, together with that object's
 * id and label and its related field list. All of these are public fields, and only the two lists
 * also have accessors.
 */
package com.zentario.mobile.entity;

import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.List;

public class MultipleListmodel implements Serializable{

	private static final long serialVersionUID = -7425403349672308821L;
	//关联对象数据
	public List<JsonObject> relationData;
	public String relationObjLabel;//关联对象label
	public String relationObjId;
	//关联字段数据
	public List<JsonObject> relationFieldList;
	public List<JsonObject> getRelationData() {
		return relationData;
	}
	public void setRelationData(List<JsonObject> relationData) {
		this.relationData = relationData;
	}
	public List<JsonObject> getRelationFieldList() {
		return relationFieldList;
	}
	public void setRelationFieldList(List<JsonObject> relationFieldList) {
		this.relationFieldList = relationFieldList;
	}
	
}
