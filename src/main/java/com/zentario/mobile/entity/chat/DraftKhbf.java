package com.zentario.mobile.entity.chat;

import com.zentario.mobile.entity.EntityBase;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 客户拜访草稿（数据库对象），id 与所属草稿相同
 */
@Table(name="DraftKhbf")
public class DraftKhbf extends EntityBase {
	//客户主键、名称
	@Column(column="kehuId")
	public String kehuId;
	@Column(column="kehuName")
	public String kehuName;
	//拜访总结
	@Column(column="bfText")
	public String bfText;
	//拜访位置
	@Column(column="bfwz")
	public String bfwz;
	//照片路径，逗号分隔
	@Column(column="pz")
	public String pz;

	public String getKehuId() {
		return kehuId;
	}
	public String getKehuName() {
		return kehuName;
	}
	public String getBfText() {
		return bfText;
	}
	public String getBfwz() {
		return bfwz;
	}
	public String getPz() {
		return pz;
	}
}
