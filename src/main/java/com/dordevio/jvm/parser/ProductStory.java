/*
 * Subclass of AllInfo built with five fixed names, with one shared instance from getInstance.
 */
package com.dordevio.jvm.parser;

public class ProductStory extends AllInfo {
	private static ProductStory productStory = new ProductStory();
	
	public static ProductStory getInstance() {
		return productStory;
	}
	public ProductStory() {
		 super("code", "msg", "shopinfo" ,"story" ,"products");
	}
}
