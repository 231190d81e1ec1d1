/*
 * A serializable user record with getters only. On the empty UserInfo that
 * MyApplication.getUserInfo creates, the strings are null and visitor is false.
 */
package com.hh.tippaster.bean;

import java.io.Serializable;

/**
 * The signed-in user (user/getInfo).
 */
public class UserInfo implements Serializable {
	// "1" for a member.
	private String memberStatus;
	private boolean visitor;
	private String iconPath;
	private String nikeName;

	public String getMemberStatus() {
		return memberStatus;
	}

	public boolean isVisitor() {
		return visitor;
	}

	public String getIconPath() {
		return iconPath;
	}

	public String getNikeName() {
		return nikeName;
	}
}
