package com.zentario.mobile.entity.group;

import java.util.List;

/**
 * GetGroupInfoParser 的解析结果
 */
public class GetGroupInfoMessage {

	private boolean result;
	private List<GroupInfo> list;

	public boolean isResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

	public List<GroupInfo> getList() {
		return list;
	}

	public void setList(List<GroupInfo> list) {
		this.list = list;
	}
}
