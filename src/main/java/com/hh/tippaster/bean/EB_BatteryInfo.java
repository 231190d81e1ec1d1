/*
 * Carries a battery state snapshot as public fields: action, levels, connection flag, temperature
 * and voltage.
 */
package com.hh.tippaster.bean;

import java.io.Serializable;

/**
 * 电池信息
 */
public class EB_BatteryInfo implements Serializable {
	public String action;
	public int currentLevel;
	public boolean isConnection;
	public int maxLevel;
	public int temperature;
	public int voltage;
}
