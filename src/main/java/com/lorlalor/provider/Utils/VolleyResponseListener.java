/*
 * Callback pair for one request: a parsed JSON answer or a Volley error.
 */
package com.lorlalor.provider.Utils;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public interface VolleyResponseListener {
    void onResponse(JSONObject response);

    void onError(VolleyError error);
}
