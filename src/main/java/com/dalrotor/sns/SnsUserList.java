/*
 * Turns each user into its JSON string, in list order. An empty list gives an empty array.
 */
package com.dalrotor.sns;

import java.util.ArrayList;

public class SnsUserList extends ArrayList<SnsUser> {
	public String[] toStringArray() {
		String[] users = new String[size()];
		for (int i = 0; i < users.length; i++) {
			users[i] = get(i).toString();
		}
		return users;
	}
}
