/*
 * Builds a JSON response body with an integer under "error", a value under "data" and any extra
 * keys, and renders it as a JSON string. Every setter writes straight into one JSONObject, so a
 * later call with the same key replaces the earlier value.
 */
package com.quadeno.zing.lib;

import java.io.Serializable;

import org.json.JSONObject;

public class AjaxOutput implements Serializable {

    private JSONObject json = new JSONObject();

    public AjaxOutput() {
    }

    public AjaxOutput(int error) {
        // Data defaults to an empty string.
        this(error, "");
    }

    public AjaxOutput(int error, Object data) {
        try {
            json.put("error", error);
            json.put("data", data);
        } catch (Exception ex) {
        }
    }

    public void setError(int error) {
        try {
            json.put("error", error);
        } catch (Exception ex) {
        }
    }

    public void setData(Object data) {
        try {
            json.put("data", data);
        } catch (Exception ex) {
        }
    }

    public void set(String key, Object value) {
        try {
            json.put(key, value);
        } catch (Exception ex) {
        }
    }

    public String getJson() {
        return json.toString();
    }

    @Override
    public String toString() {
        return getJson();
    }
}
