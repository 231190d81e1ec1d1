/*
 * Holds one advertising configuration record as plain string properties with paired getters and
 * setters and no logic of its own. Every value, including the version code and the on/off
 * switches, is kept as text exactly as set, so callers must interpret or parse it themselves.
 * Implementing Serializable lets the whole record travel through Java serialization as one object.
 */
package com.hh.tippaster.bean;

import java.io.Serializable;

/**
 * 广告配置
 */
public class ADConfigInfo implements Serializable {
	/**
	 * Kept as a String, not a number, so nothing is parsed here and a missing value stays null
	 * rather than becoming zero.
	 */
	private String androidVersionCode;
	private String appId;
	/**
	 * The three switch fields (app, book, video) are raw strings; nothing here maps them to
	 * booleans, so the value that means on is decided by whoever reads the getter.
	 */
	private String appSwitch;
	private String applicationId;
	private String bookSwitch;
	private String channel;
	/**
	 * encourageId, infoStreamId, insertId and screenId are independent slots; setting one never
	 * changes another.
	 */
	private String encourageId;
	private String id;
	private String infoStreamId;
	private String insertId;
	private String projectName;
	private String screenId;  // 开屏ID
	private String videoSwitch;

	public String getAndroidVersionCode() {
		return androidVersionCode;
	}

	public String getAppId() {

		return appId;
	}

	public String getAppSwitch() {
		return appSwitch;
	}

	public String getApplicationId() {
		return applicationId;
	}

	public String getBookSwitch() {
		return bookSwitch;
	}

	public String getChannel() {
		return channel;
	}

	public String getEncourageId() {
		return encourageId;
	}

	public String getId() {
		return id;
	}

	public String getInfoStreamId() {
		return infoStreamId;
	}

	public String getInsertId() {
		return insertId;
	}

	public String getProjectName() {
		return projectName;
	}

	public String getScreenId() {
		return screenId;
	}

	public String getVideoSwitch() {
		return videoSwitch;
	}

	public void setAndroidVersionCode(String androidVersionCode) {
		this.androidVersionCode = androidVersionCode;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppSwitch(String appSwitch) {
		this.appSwitch = appSwitch;
	}

	public void setApplicationId(String applicationId) {
		this.applicationId = applicationId;
	}

	public void setBookSwitch(String bookSwitch) {
		this.bookSwitch = bookSwitch;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setEncourageId(String encourageId) {
		this.encourageId = encourageId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInfoStreamId(String infoStreamId) {
		this.infoStreamId = infoStreamId;
	}

	public void setInsertId(String insertId) {
		this.insertId = insertId;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public void setScreenId(String screenId) {
		this.screenId = screenId;
	}

	public void setVideoSwitch(String videoSwitch) {
		this.videoSwitch = videoSwitch;
	}
}
