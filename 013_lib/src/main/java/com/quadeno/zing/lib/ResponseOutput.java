/*
 * Holds a response body string with a content type, HTML or JSON, defaulting to JSON. It offers
 * two helpers: StringOutput, a settable string, and JsonOutput, a JSON envelope with error_code,
 * error_msg and data keys plus any extra keys from putData. JsonOutput keeps the data object
 * separate and writes it into the envelope only when getJson renders it.
 */
package com.quadeno.zing.lib;

import java.io.Serializable;

import org.json.JSONObject;

public class ResponseOutput implements Serializable {

    public enum ResponseContentType {

        HTML_TYPE, JSON_TYPE
    }
    private ResponseContentType _responseType;
    private String _data;

    public ResponseOutput() {
        this(ResponseContentType.JSON_TYPE);
    }

    public ResponseOutput(ResponseContentType type) {
        this(type, "");
    }

    public ResponseOutput(ResponseContentType type, String data) {
        this._responseType = type;
        this._data = data;
    }

    public void setResponse(String data) {
        this._data = data;
    }

    public String getResponse() {
        return this._data;
    }

    public ResponseContentType getResponseType() {
        return _responseType;
    }

    public void setResponseType(ResponseContentType type) {
        this._responseType = type;
    }

    /**
     * Non-static, so an instance needs an enclosing ResponseOutput. toString returns null until
     * setData is called.
     */
    public class StringOutput implements Serializable {

        private String _data;

        public void setData(String data) {
            _data = data;
        }

        @Override
        public String toString() {
            return this._data;
        }
    }

    public static class JsonOutput implements Serializable {

        private JSONObject _json = new JSONObject();
        /**
         * The data that getJson reports; it stays null unless a non-null JSONObject is passed in.
         */
        private JSONObject _data;

        public JsonOutput() {
        }

        public JsonOutput(int error) {
            this(error, "", null);
        }

        public JsonOutput(int error, String msg, Object data) {
            try {
                if (data != null) {
                    // Non-null data must be a JSONObject. Any other type makes the cast throw, the
                    // exception is swallowed, and none of the three keys is set.
                    _data = (JSONObject)data;
                } else {
                    data = new JSONObject();
                }
                _json.put("error_code", error);
                _json.put("error_msg", msg);
                _json.put("data", data);
            } catch (Exception ex) {
            }
        }

        public void setError(int error) {
            try {
                _json.put("error_code", error);
            } catch (Exception ex) {
            }
        }

        public void setData(Object data) {
            try {
                if (data != null) {
                    _data = (JSONObject)data;
                } else {
                    data = new JSONObject();
                }
                _json.put("data", data);                
            } catch (Exception ex) {
            }
        }

        public void setMessage(String data) {
            try {
                _json.put("error_msg", data);
            } catch (Exception ex) {
            }
        }

        public void putData(String key, Object value) {
            try {
                this._json.put(key, value);
            } catch (Exception ex) {
            }
        }

        public String getJson() {
            try {
            // Overwrites whatever data was put earlier with the held JSONObject, or with an empty
            // string if there is none. So the empty object put for null data never appears in the
            // output.
            if (_data != null) {
                _json.put("data", _data);
            } else {
                _json.put("data", "");
            }
            } catch(Exception ex) {}
            return _json.toString();
        }

        @Override
        public String toString() {
            return getJson();
        }
    }
}
