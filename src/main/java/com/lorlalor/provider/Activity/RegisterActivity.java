/*
 * Creates a provider account, then hands the same activity over to the phone-number step. The
 * button checks names, email and password in that order and shows a Toast for the first missing
 * one. register posts the fields with JsonRequest behind a non-cancellable spinner. On success it
 * stores the token, id and names from the answer, hides the form, and puts PutMobileNumberFragment
 * into frame_layout; on failure it shows the server's message or a retry text.
 * getCountryCallingCode is a static helper for callers that need a default dialling code.
 */
package com.lorlalor.provider.Activity;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.lorlalor.provider.authentication.PutMobileNumberFragment;

import java.util.Locale;

import org.json.JSONObject;

/**
 * Sign-up: a new provider's name, email and password. Once the server has the account, the phone
 * step (PutMobileNumberFragment, then ConfirmOtpFragment) runs in this activity's frame_layout.
 */
public class RegisterActivity extends AppCompatActivity {

    private EditText editTextFirstName, editTextLastName, editTextEmail, editTextPassword;
    private View linearLayoutForm;
    private CustomDialog customDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        linearLayoutForm = findViewById(R.id.linearLayoutForm);
        editTextFirstName = findViewById(R.id.editTextFirstName);
        editTextLastName = findViewById(R.id.editTextLastName);
        editTextEmail = findViewById(R.id.editTextEmail);
        editTextPassword = findViewById(R.id.editTextPassword);
        Button buttonRegister = findViewById(R.id.buttonRegister);
        customDialog = new CustomDialog(this);
        customDialog.setCancelable(false);

        buttonRegister.setOnClickListener(view -> {
            // Both names are required; leaving either one blank gives the same enter_name Toast.
            if (editTextFirstName.getText().toString().trim().isEmpty() || editTextLastName.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, getString(R.string.enter_name), Toast.LENGTH_SHORT).show();
            } else if (editTextEmail.getText().toString().trim().isEmpty()) {
                Toast.makeText(this, getString(R.string.enter_email), Toast.LENGTH_SHORT).show();
            } else if (editTextPassword.getText().toString().isEmpty()) {
                // The password is not trimmed, matching what sign-in sends.
                Toast.makeText(this, getString(R.string.enter_password), Toast.LENGTH_SHORT).show();
            } else {
                register();
            }
        });
    }

    private void register() {
        customDialog.show();
        JsonRequest request = new JsonRequest();
        request.setMethod(Request.Method.POST);
        request.setURL(URLHelper.base() + "api/provider/register");
        request.putHeader("X-Requested-With", "XMLHttpRequest");
        request.putParameter("first_name", editTextFirstName.getText().toString().trim());
        request.putParameter("last_name", editTextLastName.getText().toString().trim());
        request.putParameter("email", editTextEmail.getText().toString().trim());
        request.putParameter("password", editTextPassword.getText().toString());
        request.setVolleyResponseListener(new VolleyResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                customDialog.dismiss();
                // Later screens read these four keys: Home shows the names, and ChatActivity
                // builds its PubNub user id from id.
                for (String key : new String[]{"access_token", "id", "first_name", "last_name"}) {
                    SharedHelper.putKey(RegisterActivity.this, key, response.optString(key));
                }
                // The form is hidden so only the phone step is visible, while its fields stay in
                // the activity.
                linearLayoutForm.setVisibility(View.GONE);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.frame_layout, new PutMobileNumberFragment())
                        .commit();
            }

            @Override
            public void onError(VolleyError error) {
                customDialog.dismiss();
                // Unlike sign-in, every failure without a message in the body falls back to the
                // same retry text.
                Toast.makeText(RegisterActivity.this, LoginActivity.serverMessage(error, getString(R.string.please_try_again)), Toast.LENGTH_SHORT).show();
            }
        });
        request.execute();
    }

    /**
     * The dialling code (without "+") of the country the device is in: the SIM's country, else the
     * network's, else the locale's, looked up in the CountryCodes table; "" when none is known.
     */
    public static String getCountryCallingCode(Context context) {
        // The manager may be null, so each TelephonyManager call is guarded and the locale remains
        // the last source.
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = manager == null ? "" : manager.getSimCountryIso();
        if ((country == null || country.isEmpty()) && manager != null) {
            country = manager.getNetworkCountryIso();
        }
        // The network country is tried only when the SIM gave none. The locale's country is used
        // when both are empty or there is no TelephonyManager.
        if (country == null || country.isEmpty()) {
            country = Locale.getDefault().getCountry();
        }
        for (String entry : context.getResources().getStringArray(R.array.CountryCodes)) {
            // Each entry is read as "code,country", with the country compared case-insensitively.
            // The first match wins, so a country listed twice returns its earlier code.
            String[] codeAndCountry = entry.split(",");
            if (codeAndCountry[1].equalsIgnoreCase(country)) {
                return codeAndCountry[0];
            }
        }
        return "";
    }
}
