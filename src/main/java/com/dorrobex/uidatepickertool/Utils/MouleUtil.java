package com.dorrobex.uidatepickertool.Utils;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers the page's callback with JSON.
 */
public class MouleUtil {

	public static void succes(UZModuleContext moduleContext) {
		JSONObject result = new JSONObject();
		try {
			result.put("status", true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		moduleContext.success(result, true);
	}

	/**
	 * delete says whether the callback is dropped after this answer; false keeps it for later
	 * answers of the same call.
	 */
	public static void succes(UZModuleContext moduleContext, HashMap<String, Object> result, boolean delete) {
		moduleContext.success(new JSONObject(result), delete);
	}
}
