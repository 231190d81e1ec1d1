/*
 * Holds a login's authorization value, phone number and user id; the fields are public as well as
 * wrapped by getters and setters, so direct writes go around the setters.
 */
package com.hh.tippaster.bean;

import java.io.Serializable;

/**
 * 用户信息
 */
public class LoginInfo implements Serializable {
	public String authorization;
	public String phoneNum;
	public String userId;

	public String getAuthorization() {
		return authorization;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public String getUserId() {
		return userId;
	}

	public void setAuthorization(String authorization) {
		this.authorization = authorization;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
