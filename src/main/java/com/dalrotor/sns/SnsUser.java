/*
 * Pairs an id with a name, and toString writes them through JSONObject: ("7", "Ann") becomes
 * {"id":"7","name":"Ann"}, and a field that is null is left out, since put with a null value drops
 * the key.
 */
package com.dalrotor.sns;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user of a social network; its string form, a small JSON object, is what the native side gets.
 */
public class SnsUser {
	final String id;
	final String name;

	public SnsUser(String id, String name) {
		this.id = id;
		this.name = name;
	}

	@Override
	public String toString() {
		try {
			return new JSONObject().put("id", id).put("name", name).toString();
		} catch (JSONException e) {
			return "{}";
		}
	}
}
