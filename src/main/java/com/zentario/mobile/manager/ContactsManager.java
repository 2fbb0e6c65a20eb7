/*
 * Looks up, caches and converts coworker records stored through the ORM in the CoworkerEntity
 * table, found either by database id or by an hxusername built from a user id plus the current org
 * id. syncContactes downloads the list asynchronously and saves it with saveContactesToDB, and
 * getContactList, getUserInfoByHXId and getContactById then read from that same table.
 * encodeHXuserName and deCodeHXuserName read the orgId of the user held by UserManager, so a user
 * must be set there first. getContactList keeps an in-memory map that refills only while it is
 * empty.
 */
package com.zentario.mobile.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.LogUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.dao.impl.ContactEngineImpl;
import com.zentario.mobile.entity.ChatUser;
import com.zentario.mobile.entity.CoworkerEntity;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录管理类,实现简单单例模式
 */
public class ContactsManager {
	private Context context;

	/**
	 * Map from hxusername to coworker, filled by getContactList from the database; when two rows
	 * share an hxusername, the one read last wins.
	 */
	@Deprecated
	private Map<String/* hxusername */, CoworkerEntity> contactList;

	private volatile boolean fromDb = true;

	private volatile boolean hasFilter = true; // 暂时没用

	private static ContactsManager instance;

	private ContactsManager(Context context) {
		this.context = context;
		contactList = new HashMap<String, CoworkerEntity>();
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public synchronized static ContactsManager getInstance() {
		if (instance == null) {
			instance = new ContactsManager(AppContext.getInstance());
		}
		return instance;
	}

	/**
	 * 通过环信username获取用户信息
	 * 
	 * @param hxId
	 * @return
	 */
	public CoworkerEntity getUserInfoByHXId(String hxId) {

		// Strips the org id from the name, for example "u12org7" with org id "Org7" gives "u12".
		String userId = deCodeHXuserName(hxId);

		// The pattern has no wildcards of its own, so LIKE acts as a match, which SQLite compares
		// case-insensitively for ASCII letters; this lets the lowercased decoded id find a stored
		// id in mixed case.
		List<CoworkerEntity> result = OrmManager
				.getManager()
				.getOrm()
				.query(new QueryBuilder(CoworkerEntity.class).where(
						"id like ?", new String[] { userId }));

		if (!ListUtils.isEmpty(result)) {
			return result.get(0);
		}
		return null;
	}

	/**
	 * 获取以环信username为键的同事列表
	 * 
	 * @return
	 */
	public Map<String, CoworkerEntity> getContactList() {
		// A non-empty map is returned as is, so rows saved later by syncContactes are not picked
		// up; an empty map is rebuilt from the database on every call.
		if (contactList != null && contactList.size() != 0) {
			return contactList;
		}
		new ArrayList<CoworkerEntity>();
		List<CoworkerEntity> coworkerContacts = getContactesFromDB();

		contactList = new HashMap<String, CoworkerEntity>();

		if (ListUtils.isEmpty(coworkerContacts)) {
			return contactList;
		}
		for (CoworkerEntity contact : coworkerContacts) {
			contactList.put(contact.getHxusername(), contact);
		}
		return contactList;
	}

	public void init() {
	}

	/**
	 * 同步同事数据
	 */
	public void syncContactes() {
		// The download reports through a callback: on success the list is written to the database
		// but contactList is left as it is, and on failure the error is only logged.
		new ContactEngineImpl().getContactsSync(new ResultCallBack<List<CoworkerEntity>>() {

			@Override
			public void onSuccess(List<CoworkerEntity> result) {
				LogUtils.d("imchat", "下载同事列表成功。。");
				saveContactesToDB(result);
			}

			@Override
			public void onFailure(ErrorInfo error) {
				LogUtils.d("imchat", "下载同事列表失败。。");

			}
		});
	}

	/**
	 * 类型转换。。
	 * 
	 * @param c
	 * @return
	 */
	public ChatUser covert2ChatUser(CoworkerEntity c) {
		ChatUser user = new ChatUser();

		// Count and date fields get the string "0" and address and about-me get empty strings,
		// since the coworker record supplies none of them.
		String zero = String.valueOf(0);

		user.setCommentednum(zero);
		user.setPhone(c.getPhone());
		user.setFeedandcomnum(zero);
		user.setPraisenum(zero);
		user.setTitle(c.getTitle());
		user.setEmail(c.getEmail());
		user.setName(c.getName());
		user.setLastModifyDate(zero);
		user.setCreateDate(zero);
		user.setMobile(c.getMobile());
		user.setAddress("");
		user.setAboutme("");
		user.setIsmefollow(c.isIsmefollow());
		user.setIsfollowme(c.isIsfollowme());
		return user;
	}

	/**
	 * 类型转换。。
	 * 
	 * @param chatUser
	 * @return
	 */
	static public CoworkerEntity covert2ContactEntity(ChatUser chatUser) {
		CoworkerEntity entity = new CoworkerEntity();
		entity.setId(chatUser.getUserid());
		entity.setPhone(chatUser.getPhone());
		entity.setMobile(chatUser.getMobile());
		entity.setEmail(chatUser.getEmail());
		entity.setIsfollowme(chatUser.isIsfollowme());
		entity.setIsmefollow(chatUser.isIsmefollow());
		return entity;
	}

	/**
	 * 获取同事
	 * 
	 * @return
	 */
	public List<CoworkerEntity> getContactesFromDB() {
		return OrmManager.getManager().getOrm().query(CoworkerEntity.class);
	}

	/**
	 * 存储同事列表
	 * 
	 * @param coworkerContacts
	 */
	public void saveContactesToDB(List<CoworkerEntity> coworkerContacts) {
		// A list that ListUtils reports as empty is skipped, so an empty download never reaches
		// the ORM.
		if (!ListUtils.isEmpty(coworkerContacts)) {
			LogUtils.d("imchat", "保存同事列表到数据库。。");
			OrmManager.getManager().getOrm().save(coworkerContacts);
		}
	}

	/**
	 * 通过id 及数据库主键查询同事
	 * 
	 * @param contactId
	 * @return
	 */
	public CoworkerEntity getContactById(String contactId) {

		// Exact match on the id column, unlike the LIKE lookup in getUserInfoByHXId; when several
		// rows match, the first one is returned.
		List<CoworkerEntity> contacts = OrmManager.getManager().getOrm()
				.query(new QueryBuilder(CoworkerEntity.class).whereEquals("id", contactId));

		if (!ListUtils.isEmpty(contacts)) {
			return contacts.get(0);
		}

		return null;
	}

	public void setFromDB(boolean fromDb) {
		this.fromDb = fromDb;
	}

	@SuppressLint("DefaultLocale")
	public String encodeHXuserName(String uid) {
		// Appends the org id to uid and lowercases the result, for example uid "U12" and org id
		// "Org7" give "u12org7"; deCodeHXuserName removes the org id again.
		return (uid + getOrgId()).toLowerCase();
	}

	private String getOrgId() {
		return UserManager.getManager().getUser().orgId;
	}

	public String deCodeHXuserName(String id) {

		// Blank input returns the empty string before getOrgId is reached.
		if (StringUtils.isBlank(id)) {
			return "";
		}

		String userId = StringUtils.remove(id, getOrgId().toLowerCase());
		return userId;
	}

	/**
	 * 清除同事缓存
	 */
	public void clearContactCache() {
		// Deletes every CoworkerEntity row; the in-memory contactList map is not touched here.
		OrmManager.getManager().getOrm().delete(CoworkerEntity.class);
	}

	/**
	 * 图片显示 创建
	 * 
	 * @param defaultBm
	 *            默认 bitmap
	 * @return
	 */
	private DisplayImageOptions createDisPlayImageOptions(Drawable defaultBm) {
		// Failed loads show the given drawable; images are drawn with a corner radius of 100,
		// decoded as RGB_565 (2 bytes per pixel instead of 4 for ARGB_8888), cached in memory and
		// on disk, and start loading after a 1000 ms delay.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(defaultBm)
				.displayer(new RoundedBitmapDisplayer(100))
				.resetViewBeforeLoading(false).bitmapConfig(Bitmap.Config.RGB_565)
				.delayBeforeLoading(1000).cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY).cacheOnDisc(true)
				.build();// 构建完成
		return options;
	}
}
