/*
 * Carries one boolean flag; the constructor replaces its false default.
 */
package com.hh.tippaster.bean;

import java.io.Serializable;

/**
 * 用户信息更新
 */
public class EB_UpdateUser implements Serializable {
	public boolean isUpdate = false;

	public EB_UpdateUser(boolean isUpdate) {
		this.isUpdate = isUpdate;
	}
}
