/*
 * Represents one budget entry with an amount, a time, an id, the month's spending and an operation
 * type, turning the two money fields from text into doubles on read.
 */
package com.hh.tippaster.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 预算信息
 */
public class BudgetInfo implements Serializable {
	private String amount;
	private String budgetTime;
	private String id;
	private String monthlyPaymentAmount;
	/**
	 * Kept as an opaque string; nothing in this class interprets its value.
	 */
	private String operationType;

	/**
	 * Null or empty text gives 0; other non-numeric text throws NumberFormatException.
	 */
	public double getAmount() {
		return TextUtils.isEmpty(amount) ? 0 : Double.parseDouble(amount);
	}

	public String getBudgetTime() {
		return budgetTime;
	}

	public String getId() {
		return id;
	}

	public double getMonthlyPaymentAmount() {
		return TextUtils.isEmpty(monthlyPaymentAmount) ? 0 : Double.parseDouble(monthlyPaymentAmount);
	}

	public String getOperationType() {
		return operationType;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setBudgetTime(String budgetTime) {
		this.budgetTime = budgetTime;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMonthlyPaymentAmount(String monthlyPaymentAmount) {
		this.monthlyPaymentAmount = monthlyPaymentAmount;
	}

	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}
}
