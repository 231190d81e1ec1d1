package com.hh.tippaster.bean;

/**
 * A skin resource, as the server sends it.
 */
public class SkinInfo extends MediaDetailsInfo {
}
