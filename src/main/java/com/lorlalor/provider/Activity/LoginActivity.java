package com.lorlalor.provider.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorlalor.provider.Constant.URLHelper;
import com.lorlalor.provider.Helper.CustomDialog;
import com.lorlalor.provider.Helper.SharedHelper;
import com.lorlalor.provider.LorlaLorApplication;
import com.lorlalor.provider.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher. A provider already signed in goes on to WaitingForApproval, which routes to Home or
 * to the verification flow; anyone else signs in here or opens RegisterActivity.
 */
public class LoginActivity extends AppCompatActivity {

    private EditText editTextEmail, editTextPassword;
    private CustomDialog customDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SharedHelper.getKey(this, "loggedIn").equals(getString(R.string.True))) {
            startActivity(new Intent(this, WaitingForApproval.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        editTextEmail = findViewById(R.id.editTextEmail);
        editTextPassword = findViewById(R.id.editTextPassword);
        Button buttonLogin = findViewById(R.id.buttonLogin);
        TextView textViewRegister = findViewById(R.id.textViewRegister);
        customDialog = new CustomDialog(this);
        customDialog.setCancelable(false);

        buttonLogin.setOnClickListener(view -> {
            if (editTextEmail.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, getString(R.string.enter_email), Toast.LENGTH_SHORT).show();
            } else if (editTextPassword.getText().toString().isEmpty()) {
                Toast.makeText(this, getString(R.string.enter_password), Toast.LENGTH_SHORT).show();
            } else {
                signIn();
            }
        });
        textViewRegister.setOnClickListener(view -> startActivity(new Intent(this, RegisterActivity.class)));
    }

    private void signIn() {
        customDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("email", editTextEmail.getText().toString().trim());
            jsonObject.put("password", editTextPassword.getText().toString());
            jsonObject.put("device_type", "android");
            jsonObject.put("device_token", SharedHelper.getKey(this, "device_token"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, URLHelper.base() + "api/provider/oauth/token", jsonObject,
                response -> {
                    customDialog.dismiss();
                    SharedHelper.putKey(this, "access_token", response.optString("access_token"));
                    startActivity(new Intent(this, WaitingForApproval.class));
                    finish();
                }, error -> {
                    customDialog.dismiss();
                    Toast.makeText(this, serverMessage(error, getString(R.string.sign_in_refused)), Toast.LENGTH_SHORT).show();
                }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("X-Requested-With", "XMLHttpRequest");
                return headers;
            }
        };
        LorlaLorApplication.getInstance().addToRequestQueue(request);
    }

    /** The "message" of the server's error answer, or the fallback when it has none. */
    static String serverMessage(VolleyError error, String fallback) {
        if (error.networkResponse != null && error.networkResponse.data != null) {
            try {
                String message = new JSONObject(new String(error.networkResponse.data)).optString("message");
                if (!message.isEmpty()) {
                    return message;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return fallback;
    }
}
