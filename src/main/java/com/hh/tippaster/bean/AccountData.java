/*
 * Holds one month's account summary: a list of per-day entries plus monthly earned and paid totals
 * that arrive as strings and are read back as doubles.
 */
package com.hh.tippaster.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 账目情况
 */
public class AccountData implements Serializable {
	private ArrayList<AccountDayData> list;
	private String monthlyEarnedAmount;
	private String monthlyPaymentAmount;

	public ArrayList<AccountDayData> getList() {
		return list;
	}

	/**
	 * Parsed again on every call: null or empty text reads as 0, and other non-numeric text makes
	 * Double.parseDouble throw NumberFormatException.
	 */
	public double getMonthlyEarnedAmount() {
		return TextUtils.isEmpty(monthlyEarnedAmount) ? 0 : Double.parseDouble(monthlyEarnedAmount);
	}

	public double getMonthlyPaymentAmount() {
		return TextUtils.isEmpty(monthlyPaymentAmount) ? 0 : Double.parseDouble(monthlyPaymentAmount);
	}

	public void setList(ArrayList<AccountDayData> list) {
		this.list = list;
	}

	public void setMonthlyEarnedAmount(String monthlyEarnedAmount) {
		this.monthlyEarnedAmount = monthlyEarnedAmount;
	}

	public void setMonthlyPaymentAmount(String monthlyPaymentAmount) {
		this.monthlyPaymentAmount = monthlyPaymentAmount;
	}
}
