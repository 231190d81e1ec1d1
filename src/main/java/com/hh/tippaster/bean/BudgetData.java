/*
 * Carries a budget summary: a list of BudgetInfo entries plus monthly balance, budget, earned and
 * paid amounts and today's earned and paid amounts. The six amounts are stored as strings, and
 * each getter converts its value on every call, mapping null or empty to 0 so a missing field
 * reads as zero instead of failing.
 */
package com.hh.tippaster.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 预算数据
 */
public class BudgetData implements Serializable {
	/**
	 * Returned as the same ArrayList instance that was set, and null if never set.
	 */
	private ArrayList<BudgetInfo> list;
	/**
	 * Setters store the text unchanged; validation happens only when a getter parses it, so bad
	 * input fails at read time, not at set time.
	 */
	private String monthlyBalanceAmount;
	private String monthlyBudgetAmount;
	private String monthlyEarnedAmount;
	private String monthlyPaymentAmount;
	private String todayEarnedAmount;
	private String todayPaymentAmount;

	public ArrayList<BudgetInfo> getList() {
		return list;
	}

	/**
	 * Example: "1250.50" gives 1250.5, "" or null gives 0.0, while "abc" throws
	 * NumberFormatException from Double.parseDouble.
	 */
	public double getMonthlyBalanceAmount() {
		return TextUtils.isEmpty(monthlyBalanceAmount) ? 0 : Double.parseDouble(monthlyBalanceAmount);
	}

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

	public void setList(ArrayList<BudgetInfo> list) {
		this.list = list;
	}

	public void setMonthlyBalanceAmount(String monthlyBalanceAmount) {
		this.monthlyBalanceAmount = monthlyBalanceAmount;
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
