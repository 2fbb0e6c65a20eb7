/*
 * Lists ten string-based operations; each returns a String, and the three insert methods take
 * their record as a JSON string.
 */
package com.zentario.mobile.dao;

public interface HandleDao {

	public String xihuan(String mianyiList);
	public String shoucang(String id);
	public String liuyan();
	public String removecomment(String id);
	public String removetiezi(String id);
	public String praisedcomment(String id);
	public String insertAccount(String jsonString);
	public String insertContact(String jsonString);
	public String insertLead(String jsonString);
	public String getAccount(int id, int pagesize,String key);
}
