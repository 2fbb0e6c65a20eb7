/*
 * Sends GET calls for feed actions (praise, favorite, removal of posts and comments), record
 * inserts and a paged account query, and returns the response text of NetWork.get. Each method
 * that makes a request URL-encodes the caller's string, splices it into a query string on UrlTools
 * with AppContext.binding appended, and passes any exception to Tools.handle. On failure, xihuan
 * and the three insert methods return the empty string they start with; the others return null.
 * liuyan makes no request.
 */
package com.zentario.mobile.dao.impl;

import com.zentario.mobile.AppContext;
import com.zentario.mobile.dao.HandleDao;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;

import java.net.URLEncoder;

public class HandleDaoImpl implements HandleDao {

	@Override
	public String xihuan(String data) {
		String result = "";
		String xihuandata;
		try {
			// Encoding before splicing keeps characters such as & and = in the data from splitting
			// the query string; for example, a=b&c becomes a%3Db%26c.
			xihuandata = URLEncoder.encode(data, "utf-8");
			String url = UrlTools.url + UrlTools.url_path
					+ "serviceName=praiseFeed&data=" + xihuandata + "&binding="
					+ AppContext.binding;

			result = NetWork.get(url);
		} catch (Exception e) {
			Tools.handle(e);
		}

		return result;
	}

	@Override
	public String shoucang(String data) {
		
		try {
			String Stringdata = URLEncoder.encode(data, "utf-8");
			String url = UrlTools.url + UrlTools.url_path
					+ "serviceName=favoriteFeed&data=" + Stringdata
					+ "&binding=" + AppContext.binding;
			String result = NetWork.get(url);
			return result;
		} catch (Exception e) {
			Tools.handle(e);
			// Failure here gives null, not empty text, so callers must check for null.
			return null;
		}
	}

	@Override
	public String removetiezi(String data) {
		try {
			String Stringdata = URLEncoder.encode(data, "utf-8");
			String url = UrlTools.url + UrlTools.url_path
					+ "serviceName=removeMicroPost&data=" + Stringdata
					+ "&binding=" + AppContext.binding;
			// Logs both the URL and the response under the login tag, which the other methods here
			// do not do.
			Tools.i("login", "removetiezi---url---" + url);
			String result = NetWork.get(url);
			Tools.i("login", "removetiezi---result---" + result);
			return result;
		} catch (Exception e) {
			Tools.handle(e);
			return null;
		}



	}

	@Override
	public String removecomment(String data) {
		try {
			String Stringdata = URLEncoder.encode(data, "utf-8");
			String url = UrlTools.url + UrlTools.url_path
					+ "serviceName=removeMicroComment&data=" + Stringdata
					+ "&binding=" + AppContext.binding;
			String result = NetWork.get(url);
			return result;
		} catch (Exception e) {
			Tools.handle(e);
			return null;
		}

	}

	@Override
	public String praisedcomment(String data) {
		try {
			String Stringdata = URLEncoder.encode(data, "utf-8");
			String url = UrlTools.url + UrlTools.url_path
					+ "serviceName=praiseComment&data=" + Stringdata
					+ "&binding=" + AppContext.binding;
			String result = NetWork.get(url);
			return result;
		} catch (Exception e) {
			Tools.handle(e);
			return null;
		}

	}

	@Override
	public String liuyan() {
		// No request is sent; the method always returns null.
		return null;
	}

	@Override
	public String insertLead(String data) {
		String result = "";
		String insertdata;
		try {
			insertdata = URLEncoder.encode(data, "utf-8");
			// The encoded record sits between literal brackets, so insertWithRoleRight receives a
			// one-element array. The Account and Contact inserts below differ only in
			// objectApiName.
			String url = UrlTools.url + UrlTools.url_path
					+ "serviceName=insertWithRoleRight&objectApiName=Lead&data=["
					+ insertdata + "]&binding=" + AppContext.binding;

			result = NetWork.get(url);
		} catch (Exception e) {
			Tools.handle(e);
		}

		return result;
	}

	@Override
	public String insertAccount(String data) {
		String result = "";
		String insertdata;
		try {
			insertdata = URLEncoder.encode(data, "utf-8");
			String url = UrlTools.url + UrlTools.url_path
					+ "serviceName=insertWithRoleRight&objectApiName=Account&data=["
					+ insertdata + "]&binding=" + AppContext.binding;

			result = NetWork.get(url);
		} catch (Exception e) {
			Tools.handle(e);
		}

		return result;
	}

	@Override
	public String insertContact(String data) {
		String result = "";
		String insertdata;
		try {
			insertdata = URLEncoder.encode(data, "utf-8");
			String url = UrlTools.url + UrlTools.url_path
					+ "serviceName=insertWithRoleRight&objectApiName=Contact&data=["
					+ insertdata + "]&binding=" + AppContext.binding;

			result = NetWork.get(url);
		} catch (Exception e) {
			Tools.handle(e);
		}

		return result;
	}

	@Override
	public String getAccount(int PageNum, int PageSize, String expressions) {
		String Stringdata = "";
		try {
			Stringdata = URLEncoder.encode(expressions, "utf-8");
			// Page number and size are appended as given after the binding; only the expression
			// string is encoded.
			String url = UrlTools.url
					+ UrlTools.url_path
					+ "serviceName=pageQueryWithRoleRight&objectApiName=Account&expressions="
					+ Stringdata + "&binding=" + AppContext.binding
					+ "&pageNUM=" + PageNum + "&pageSize=" + PageSize;
			String result = NetWork.get(url);
			return result;
		} catch (Exception e) {
			Tools.handle(e);
			return null;
		}

	}

}
