/*
 * Models one bill entry (classification, dates, amount, photo, remarks, labels, user) and derives
 * display values from its text fields. getTicketType merges the local ticketType with the parsed
 * type field, and getIcon uses that result to choose which ApiHelper classification list resolves
 * an icon index when no explicit icon is set.
 */
package com.hh.tippaster.bean;

import android.text.TextUtils;

import helper.ApiHelper;

import java.io.Serializable;

public class HomeTicketBean implements Serializable {
	private String classify;
	private String createDay;
	private String createTime;
	private String icon;
	private String id;
	private String labelIds;
	private String money;
	private String photo;
	private String remarks;

	// 类型（0：支出；1：收入）
	private String type;

	/**
	 * Set by the constructors or setTicketType; only the value 2 overrides the parsed type in
	 * getTicketType, and any other value is ignored there.
	 */
	private int ticketType = 0;
	private String userId;

	public String getClassify() {
		return classify;
	}

	public String getCreateDay() {
		return createDay;
	}

	public String getCreateTime() {
		return createTime;
	}

	/**
	 * An explicit icon string wins and is parsed as an int. Otherwise the position of classify in
	 * the expense list (ticket type 0) or the income list (any other ticket type) is returned;
	 * example: type "1" with classify equal to the third income entry returns 2. No match or an
	 * empty classify gives 0.
	 */
	public int getIcon() {
		if (TextUtils.isEmpty(icon)) {
			if (getTicketType() == 0 && !TextUtils.isEmpty(classify)) {
				for (int i = 0; i < ApiHelper.getExpendClassify().length; i++) {
					if (ApiHelper.getExpendClassify()[ i ].equals(classify)) {
						return i;
					}
				}
			} else if (!TextUtils.isEmpty(classify)) {
				for (int i = 0; i < ApiHelper.getIncomeClassify().length; i++) {
					if (ApiHelper.getIncomeClassify()[ i ].equals(classify)) {
						return i;
					}
				}
			}
			return 0;
		} else {
			return Integer.parseInt(icon);
		}
	}

	public String getId() {
		return id;
	}

	public String getLabelIds() {
		return labelIds;
	}

	public double getMoney() {
		return !TextUtils.isEmpty(money) ? Double.parseDouble(money) : 0;
	}

	public String getPhoto() {
		return photo;
	}

	public String getRemarks() {
		return remarks;
	}

	/**
	 * Example: ticketType 2 returns 2 whatever type holds, while ticketType 1 with type unset
	 * returns 0, because every value other than 2 defers to getType.
	 */
	public int getTicketType() {
		return ticketType != 2 ? getType() : ticketType;
	}

	public int getType() {
		return !TextUtils.isEmpty(type) ? Integer.parseInt(type) : 0;
	}

	public String getUserId() {
		return userId;
	}

	public void setClassify(String classify) {
		this.classify = classify;
	}

	public void setCreateDay(String createDay) {
		this.createDay = createDay;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLabelIds(String labelIds) {
		this.labelIds = labelIds;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setTicketType(int ticketType) {
		this.ticketType = ticketType;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public HomeTicketBean() {
	}

	public HomeTicketBean(int ticketType) {
		this.ticketType = ticketType;
	}

	/**
	 * Only money is set; type stays unset, so getType reads 0 until setType is called.
	 */
	public HomeTicketBean(int ticketType, String money) {
		this.ticketType = ticketType;
		this.money = money;
	}
}
