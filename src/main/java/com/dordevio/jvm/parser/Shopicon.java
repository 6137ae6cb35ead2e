/*
 * Plain holder for an icon's int id and two strings, url and localurl, read and written through
 * getters and setters; describeContents ignores every field and always returns 0.
 */
package com.dordevio.jvm.parser;

/**
 * 店铺图标
 */
public class Shopicon {
	
	private int id;
	private String url;
	private String localurl;

	public int describeContents() {
		return 0;
	}

	public int getId() {
		return id;
	}

	public String getLocalurl() {
		return localurl;
	}

	public String getUrl() {
		return url;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setLocalurl(String localurl) {
		this.localurl = localurl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
