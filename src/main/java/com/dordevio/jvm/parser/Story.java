/*
 * Holds one story entry read from JSON. getStory has Gson map a JSONObject onto six String fields,
 * matching each key to the field of the same name and leaving missing ones null. Getters and
 * setters touch those fields directly, and no shared instance is kept.
 */
package com.dordevio.jvm.parser;

import com.google.gson.Gson;

import org.json.JSONObject;

public class Story {

	
	/**
	 * Field names double as the JSON keys, so story_title is filled only from a key spelled
	 * exactly story_title.
	 */
	private String id;
	private String proid;
	private String uid;
	private String story_title;
	private String story_content;
	private String story_icon;

	/**
	 * A null object throws NullPointerException before fromJson is reached.
	 */
	public static Story getStory(JSONObject object){
		Gson gson=new Gson();
		return gson.fromJson(object.toString(), Story.class);
	}

	public String getId() {
		return id;
	}

	public String getProid() {
		return proid;
	}

	public String getStory_content() {
		return story_content;
	}

	public String getStory_icon() {
		return story_icon;
	}

	public String getStory_title() {
		return story_title;
	}

	public String getUid() {
		return uid;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setProid(String proid) {
		this.proid = proid;
	}

	public void setStory_content(String story_content) {
		this.story_content = story_content;
	}

	public void setStory_icon(String story_icon) {
		this.story_icon = story_icon;
	}

	public void setStory_title(String story_title) {
		this.story_title = story_title;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}
}
