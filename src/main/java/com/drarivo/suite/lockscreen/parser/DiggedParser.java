/*
 * Reads the boolean "digged" flag from a JSON object; a missing key or a null object gives false.
 */
package com.drarivo.suite.lockscreen.parser;

import org.json.JSONObject;

public class DiggedParser {

	public static boolean isDigged(JSONObject model){
		boolean digged = false;
		try {
			digged = model.optBoolean("digged", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return digged;
	}
}
