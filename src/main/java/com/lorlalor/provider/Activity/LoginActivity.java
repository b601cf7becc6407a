/*
 * Signs a provider in with email and password and stores the access token the server returns.
 * onCreate first checks the stored loggedIn flag and, when it equals the True string, hands over
 * to WaitingForApproval without inflating the form. Otherwise the button checks the fields, and
 * signIn posts them through JsonRequest while a non-cancellable spinner blocks the screen.
 * serverMessage is shared with RegisterActivity to turn a server error body into Toast text.
 */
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
import com.lorlalor.provider.Constant.URLHelper;
import com.lorlalor.provider.Helper.CustomDialog;
import com.lorlalor.provider.Helper.SharedHelper;
import com.lorlalor.provider.R;
import com.lorlalor.provider.Utils.JsonRequest;
import com.lorlalor.provider.Utils.VolleyResponseListener;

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
        // On a first run no flag is stored, so the code falls through to the form.
        if (SharedHelper.getKey(this, "loggedIn").equals(getString(R.string.True))) {
            startActivity(new Intent(this, WaitingForApproval.class));
            finish();
            // Returns before setContentView, so no views are looked up for an activity that is
            // already finishing.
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
        // The dialog is dismissed in both listener branches, which is the only way off this screen
        // state because it cannot be cancelled.
        customDialog.show();
        JsonRequest request = new JsonRequest();
        request.setMethod(Request.Method.POST);
        request.setURL(URLHelper.base() + "api/provider/oauth/token");
        request.putHeader("X-Requested-With", "XMLHttpRequest");
        request.putParameter("email", editTextEmail.getText().toString().trim());
        request.putParameter("password", editTextPassword.getText().toString());
        request.setVolleyResponseListener(new VolleyResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                customDialog.dismiss();
                // Only the access token is taken from the answer.
                SharedHelper.putKey(LoginActivity.this, "access_token", response.optString("access_token"));
                startActivity(new Intent(LoginActivity.this, WaitingForApproval.class));
                // The activity is finished so Back from the next screen does not return to the
                // sign-in form.
                finish();
            }

            @Override
            public void onError(VolleyError error) {
                customDialog.dismiss();
                // No networkResponse means the server was never reached, so the retry text is the
                // fallback. Any answer from the server falls back to the sign-in-refused text
                // unless its body carries a message.
                Toast.makeText(LoginActivity.this, serverMessage(error, getString(error.networkResponse == null ? R.string.please_try_again : R.string.sign_in_refused)), Toast.LENGTH_SHORT).show();
            }
        });
        request.execute();
    }

    /** The "message" of the server's error answer, or the fallback when it has none. */
    static String serverMessage(VolleyError error, String fallback) {
        // For example, a body of {"message":"Invalid credentials"} gives that text. A body that is
        // not JSON is caught and logged, and a missing or empty message field gives the fallback.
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
