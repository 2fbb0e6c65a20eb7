/*
 * Process-wide holder for one BeauInfoWeiTie callback. addBeauInfoweiTie stores it statically,
 * replacing any earlier one, and setweiTie fires WeiTieSuccess on it.
 */
package com.zentario.mobile.dao;

public class BeauInfoWeiTieDao {
	private static volatile BeauInfoWeiTieDao agent;
	static BeauInfoWeiTie weiTieDao;

	public static BeauInfoWeiTieDao getInstance() {
		if (agent == null) {
			synchronized (BeauInfoWeiTieDao.class) {
				agent = new BeauInfoWeiTieDao();
			}
		}
		return agent;
	}

	public void addBeauInfoweiTie(BeauInfoWeiTie weiTie) {
		weiTieDao = weiTie;
	}

	public void setweiTie() {
		// Throws NullPointerException if no callback was registered first.
		weiTieDao.WeiTieSuccess();
	}

	public interface BeauInfoWeiTie {
		public void WeiTieSuccess();
	}
}
