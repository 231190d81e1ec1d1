/*
 * Describes one home tab by its id and display name.
 */
package com.hh.tippaster.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 首页Tab数据实体类
 */
public class HomeTabInfo implements Serializable {
	private String id;
	private String tabName;

	/**
	 * Stored as text, returned as int: null or empty gives 0, "12" gives 12, and "1.5" throws
	 * NumberFormatException.
	 */
	public int getId() {
		return TextUtils.isEmpty(id) ? 0 : Integer.parseInt(id);
	}

	public String getTabName() {
		return tabName;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setTabName(String tabName) {
		this.tabName = tabName;
	}
}
