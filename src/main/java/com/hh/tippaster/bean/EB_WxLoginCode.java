/*
 * Wraps a single login code string given at construction.
 */
package com.hh.tippaster.bean;

import java.io.Serializable;

/**
 * 微信登录code
 */
public class EB_WxLoginCode implements Serializable {
	public String code;

	public EB_WxLoginCode(String code) {
		this.code = code;
	}
}
