/*
 * Parses the master value from its string and combines it with the per-ad switches.
 * canShowScreenAD and canShowInnerAD need both value 0 and their own switch equal to "1".
 */
package com.hh.tippaster.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * The server's ad switches (system/getSwitch). value 0 lets ads run; each switch shows its ads
 * when it is "1".
 */
public class MyAppServerConfigInfo implements Serializable {
	private String value;
	private String screenAd;
	private String infoStreamAd;
	private String insertScreenAd;
	// Milliseconds before an interstitial loads.
	private int insertScreenAdTime;
	// 0 shows an interstitial on the detail screens.
	private int detailedInsertStreamAd;
	private int goPay;

	public int getValue() {
		// A null or empty value counts as 0, which allows ads; a non-numeric string throws
		// NumberFormatException.
		return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setInfoStreamAd(String infoStreamAd) {
		this.infoStreamAd = infoStreamAd;
	}

	public void setInsertScreenAd(String insertScreenAd) {
		this.insertScreenAd = insertScreenAd;
	}

	public int getInsertScreenAdTime() {
		return insertScreenAdTime;
	}

	public int getDetailedInsertStreamAd() {
		return detailedInsertStreamAd;
	}

	public int getGoPay() {
		return goPay;
	}

	public boolean canShowScreenAD() {
		// A null switch fails the "1" comparison, so a missing field means off.
		return getValue() == 0 && "1".equals(screenAd);
	}

	public boolean canShowInnerAD() {
		return getValue() == 0 && "1".equals(insertScreenAd);
	}
}
