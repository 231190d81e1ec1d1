/*
 * Holds the home screen summary: a bill list of HomeTicketBean entries plus monthly budget, earned
 * and paid amounts and today's earned and paid amounts. Amounts arrive as strings through the
 * setters, and each getter parses its value to double on every call, treating null or empty as 0.
 */
package com.hh.tippaster.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 首页数据
 */
public class HomeData implements Serializable {
	/**
	 * Returned as the same list object, so edits by callers change this instance; it stays null if
	 * never set.
	 */
	private ArrayList<HomeTicketBean> billList;
	private String monthlyBudgetAmount;
	private String monthlyEarnedAmount;
	private String monthlyPaymentAmount;
	private String todayEarnedAmount;
	private String todayPaymentAmount;

	public ArrayList<HomeTicketBean> getBillList() {
		return billList;
	}

	/**
	 * Example: "3000" yields 3000.0 and null yields 0.0, but "3,000" is not a valid double and
	 * makes Double.parseDouble throw NumberFormatException.
	 */
	public double getMonthlyBudgetAmount() {
		return TextUtils.isEmpty(monthlyBudgetAmount) ? 0 : Double.parseDouble(monthlyBudgetAmount);
	}

	public double getMonthlyEarnedAmount() {
		return TextUtils.isEmpty(monthlyEarnedAmount) ? 0 : Double.parseDouble(monthlyEarnedAmount);
	}

	public double getMonthlyPaymentAmount() {
		return TextUtils.isEmpty(monthlyPaymentAmount) ? 0 : Double.parseDouble(monthlyPaymentAmount);
	}

	public double getTodayEarnedAmount() {
		return TextUtils.isEmpty(todayEarnedAmount) ? 0 : Double.parseDouble(todayEarnedAmount);
	}

	public double getTodayPaymentAmount() {
		return TextUtils.isEmpty(todayPaymentAmount) ? 0 : Double.parseDouble(todayPaymentAmount);
	}

	public void setBillList(ArrayList<HomeTicketBean> billList) {
		this.billList = billList;
	}

	public void setMonthlyBudgetAmount(String monthlyBudgetAmount) {
		this.monthlyBudgetAmount = monthlyBudgetAmount;
	}

	public void setMonthlyEarnedAmount(String monthlyEarnedAmount) {
		this.monthlyEarnedAmount = monthlyEarnedAmount;
	}

	public void setMonthlyPaymentAmount(String monthlyPaymentAmount) {
		this.monthlyPaymentAmount = monthlyPaymentAmount;
	}

	public void setTodayEarnedAmount(String todayEarnedAmount) {
		this.todayEarnedAmount = todayEarnedAmount;
	}

	public void setTodayPaymentAmount(String todayPaymentAmount) {
		this.todayPaymentAmount = todayPaymentAmount;
	}
}
