package com.lorlalor.provider.Utils;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.lorlalor.provider.LorlaLorApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A request built step by step: method, URL, headers and form parameters (sent as the body of a
 * POST, so a _method field can ask the server for another verb). The answer reaches the listener
 * as a JSONObject, an empty body as an empty one.
 */
public class JsonRequest {

    private int method = Request.Method.GET;
    private String url;
    private final Map<String, String> headers = new HashMap<>();
    private final Map<String, String> parameters = new HashMap<>();
    private VolleyResponseListener volleyResponseListener;

    public void setMethod(int method) {
        this.method = method;
    }

    public void setURL(String url) {
        this.url = url;
    }

    public void putHeader(String key, String value) {
        headers.put(key, value);
    }

    public void putParameter(String key, String value) {
        parameters.put(key, value);
    }

    public void setVolleyResponseListener(VolleyResponseListener volleyResponseListener) {
        this.volleyResponseListener = volleyResponseListener;
    }

    public void execute() {
        StringRequest request = new StringRequest(method, url, body -> {
            try {
                volleyResponseListener.onResponse(body.trim().isEmpty() ? new JSONObject() : new JSONObject(body));
            } catch (JSONException e) {
                volleyResponseListener.onError(new ParseError(e));
            }
        }, error -> volleyResponseListener.onError(error)) {
            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }

            @Override
            protected Map<String, String> getParams() {
                return parameters;
            }
        };
        LorlaLorApplication.getInstance().addToRequestQueue(request);
    }
}
