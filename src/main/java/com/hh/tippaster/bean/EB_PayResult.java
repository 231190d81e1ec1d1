/*
 * Wraps a single integer payment result code given at construction.
 */
package com.hh.tippaster.bean;

/**
 * 支付结果
 */
public class EB_PayResult  {
	public int code;

	public EB_PayResult(int code) {
		this.code = code;
	}
}
