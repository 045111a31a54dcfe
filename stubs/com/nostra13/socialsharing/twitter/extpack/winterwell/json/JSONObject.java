// Stand-in for the JSON object bundled in the "social sharing" sample library
// (com.nostra13.socialsharing.twitter.extpack.winterwell.json), which no registry serves: only what the app
// calls. A JSON object over org.json whose errors are unchecked (JSONException here is a RuntimeException).
package com.nostra13.socialsharing.twitter.extpack.winterwell.json;

public class JSONObject {

    private final org.json.JSONObject json;

    public JSONObject() {
        json = new org.json.JSONObject();
    }

    public JSONObject(String source) {
        try {
            json = new org.json.JSONObject(source);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        } catch (NullPointerException e) {
            throw new JSONException(e);
        }
    }

    /** Stores value under key (a nested JSONObject is stored as an object); a null value removes the key. */
    public JSONObject put(String key, Object value) {
        try {
            json.put(key, value instanceof JSONObject ? ((JSONObject) value).json : value);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
        return this;
    }

    public String getString(String key) {
        try {
            return json.getString(key);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    public int getInt(String key) {
        try {
            return json.getInt(key);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
