/*
 * Describes one gallery item: author details, media URLs, size, like and praise state and counts,
 * and type codes. Most numeric values are stored as strings and parsed to int on each read, with
 * null or empty giving 0. getImgUrl picks the first non-empty URL from a fixed order of four
 * fields, and getCoverImagePath builds a snapshot URL from imgUrl.
 */
package com.hh.tippaster.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 图集下的条目实体数据
 */
public class MediaDetailsInfo implements Serializable {
	private String ahthorAvatar;
	private String audioUrl;
	private String authorName;
	private String categoryName;
	private String coverImagePath;
	private String id;
	// 宽高
	private String imgHeight;
	private String imgWidth;
	private String imgUrl;
	private String isVip;
	/**
	 * isLike and isPraise are true booleans paired with string counts; setLike and setPraise
	 * change only the flag, never the matching count.
	 */
	private boolean isLike;
	private String likeCount;
	private String movUrl;
	private String name;
	private boolean isPraise;
	private String praiseCount;
	private String remark;
	private String smallUrl;
	private String title;
	private String type;
	/**
	 * Defaults to 0 and is held as an int, separate from the string type field that getType
	 * parses.
	 */
	private int mediaType = 0;
	private String visitUrl;

	public MediaDetailsInfo() {
	}

	public String getAhthorAvatar() {
		return ahthorAvatar;
	}

	public String getAudioUrl() {
		return audioUrl;
	}

	public String getAuthorName() {
		return authorName;
	}

	public String getCategoryName() {
		return categoryName;
	}

	/**
	 * Appends a fixed video-snapshot processing query to imgUrl; the result depends only on
	 * imgUrl, not on the coverImagePath field written by setCoverImagePath.
	 */
	public String getCoverImagePath() {
		return imgUrl + "?x-oss-process=video/snapshot,t_1000,m_fast";
	}

	public String getId() {
		return id;
	}

	/**
	 * Example: "720" gives 720, null or empty gives 0, and "720.0" throws NumberFormatException
	 * from Integer.parseInt.
	 */
	public int getImgHeight() {
		return TextUtils.isEmpty(imgHeight) ? 0 : Integer.parseInt(imgHeight);
	}

	/**
	 * movUrl is preferred, then imgUrl, smallUrl and visitUrl. Example: movUrl empty, imgUrl null
	 * and smallUrl "s.jpg" returns "s.jpg". When all four are empty the raw imgUrl comes back,
	 * which is then null or empty.
	 */
	public String getImgUrl() {
		if (!TextUtils.isEmpty(movUrl)) {
			return movUrl;
		}
		if (!TextUtils.isEmpty(imgUrl)) {
			return imgUrl;
		}
		if (!TextUtils.isEmpty(smallUrl)) {
			return smallUrl;
		}
		if (!TextUtils.isEmpty(visitUrl)) {
			return visitUrl;
		}
		return imgUrl;
	}

	public int getImgWidth() {
		return TextUtils.isEmpty(imgWidth) ? 0 : Integer.parseInt(imgWidth);
	}

	public String getIsVip() {
		return isVip;
	}

	/**
	 * Same rule as the other counts: null or empty gives 0, and other non-integer text throws.
	 */
	public int getLikeCount() {
		return TextUtils.isEmpty(likeCount) ? 0 : Integer.parseInt(likeCount);
	}

	public int getMediaType() {
		return mediaType;
	}

	public String getMovUrl() {
		return movUrl;
	}

	public String getName() {
		return name;
	}

	public int getPraiseCount() {
		return TextUtils.isEmpty(praiseCount) ? 0 : Integer.parseInt(praiseCount);
	}

	public String getRemark() {
		return remark;
	}

	public String getSmallUrl() {
		return smallUrl;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return TextUtils.isEmpty(type) ? 0 : Integer.parseInt(type);
	}

	public String getVisitUrl() {
		return visitUrl;
	}

	public boolean isLike() {
		return isLike;
	}

	public boolean isPraise() {
		return isPraise;
	}

	public void setAhthorAvatar(String ahthorAvatar) {
		this.ahthorAvatar = ahthorAvatar;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public void setCoverImagePath(String coverImagePath) {
		this.coverImagePath = coverImagePath;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImgHeight(String imgHeight) {
		this.imgHeight = imgHeight;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setImgWidth(String imgWidth) {
		this.imgWidth = imgWidth;
	}

	public void setIsVip(String isVip) {
		this.isVip = isVip;
	}

	public void setLike(boolean like) {
		isLike = like;
	}

	public void setLikeCount(String likeCount) {
		this.likeCount = likeCount;
	}

	public void setMediaType(int mediaType) {
		this.mediaType = mediaType;
	}

	public void setMovUrl(String movUrl) {
		this.movUrl = movUrl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPraise(boolean praise) {
		isPraise = praise;
	}

	public void setPraiseCount(String praiseCount) {
		this.praiseCount = praiseCount;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSmallUrl(String smallUrl) {
		this.smallUrl = smallUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVisitUrl(String visitUrl) {
		this.visitUrl = visitUrl;
	}

	/**
	 * Sets only imgUrl, so getImgUrl returns it unless movUrl is set later, and getCoverImagePath
	 * builds on it.
	 */
	public MediaDetailsInfo(String imgUrl){
		this.imgUrl = imgUrl;
	}
}
