/*
 * Reads story content blocks from JSON through Gson, one JSONObject per block, and collects them
 * from a JSONArray in index order, skipping elements that are not objects. Each block carries
 * text, url and localurl, and it may hold further nested blocks.
 */
package com.dordevio.jvm.parser;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoryContent implements Serializable{

	/**
	 * Gson fills this recursively, so a contents key holding an array of objects becomes a list of
	 * StoryContent, each of which may hold contents of its own.
	 */
	private List<StoryContent> contents;

	
	private String text;
	private String url;
	private String localurl;
	
	/**
	 * One empty object made at class load and returned by every getInstance call; the parsing
	 * methods never write to it.
	 */
	private static StoryContent instance = new  StoryContent();
	public static StoryContent getInstance() {
		return instance;
	}
	
	public static StoryContent getInfo(JSONObject object){
		Gson gson=new Gson();
		return gson.fromJson(object.toString(), StoryContent.class);
	}
	public static ArrayList<StoryContent> getStoryContentList(JSONArray object){
		ArrayList<StoryContent> list = new ArrayList<StoryContent>();
		StoryContent ordr = null;
		for (int i = 0; i < object.length(); i++) {
			ordr = new StoryContent();
			
			try {
				list.add(getInfo(object.getJSONObject(i)));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	public List<StoryContent> getContents() {
		return contents;
	}

	public String getLocalurl() {
		return localurl;
	}

	public String getText() {
		return text;
	}

	public String getUrl() {
		return url;
	}

	public void setContents(List<StoryContent> contents) {
		this.contents = contents;
	}

	public void setLocalurl(String localurl) {
		this.localurl = localurl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	


}
