/*
 * Stand-in for the hybrid-app engine's call context (the engine is a host program and is not
 * rebuilt): one JS call, its JSON arguments and the page's callback that its results go to.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import org.json.JSONObject;

public class UZModuleContext {

    /** The page's callback function. */
    public interface Callback {
        void onResult(JSONObject result);
    }

    private final JSONObject mParams;
    private Callback mCallback;

    public UZModuleContext(JSONObject params, Callback callback) {
        mParams = params;
        mCallback = callback;
    }

    public int optInt(String name, int defaultValue) {
        return mParams.optInt(name, defaultValue);
    }

    public JSONObject optJSONObject(String name) {
        return mParams.optJSONObject(name);
    }

    /** Hands the result to the callback; with delete, the callback hears nothing after it. */
    public void success(JSONObject result, boolean delete) {
        if (mCallback != null) {
            mCallback.onResult(result);
        }
        if (delete) {
            mCallback = null;
        }
    }
}
