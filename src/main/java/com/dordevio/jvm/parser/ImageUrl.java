/*
 * Serializable pair of url and localurl strings, with plain accessors and no logic.
 */
package com.dordevio.jvm.parser;

import java.io.Serializable;

public class ImageUrl implements Serializable {

	private String url;
	private String localurl;

	public String getLocalurl() {
		return localurl;
	}

	public String getUrl() {
		return url;
	}

	public void setLocalurl(String localurl) {
		this.localurl = localurl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
