/*
 * Shows the number a code was sent to and compares what the user types with the expected code
 * passed in the fragment arguments. On a match it posts the provider profile with the new mobile
 * and gender. Once the server accepts, it saves the mobile locally and opens
 * VerificationProcessActivity. The view must be inflated and its widgets found before initView and
 * the click listener run, because both use those widgets.
 */
package com.lorlalor.provider.authentication;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.lorlalor.provider.Constant.URLHelper;
import com.lorlalor.provider.Activity.VerificationProcessActivity;
import com.lorlalor.provider.Helper.CustomDialog;
import com.lorlalor.provider.Helper.SharedHelper;
import com.lorlalor.provider.R;
import com.lorlalor.provider.Utils.JsonRequest;
import com.lorlalor.provider.Utils.VolleyResponseListener;

import org.json.JSONObject;

public class ConfirmOtpFragment extends Fragment {

    private Activity activity;
    /**
     * Expected code from the "otp" argument; stays null when the fragment has no arguments.
     */
    private String otp;
    private String mobileNumber;
    private TextView textViewMobileNumber;
    private EditText editTextOtp;
    private Button buttonConfirm;
    private TextView textViewSendOtpAgain;
    private String gender;
    private CustomDialog customDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.authentication_fragment_confirm_otp, container, false);

        // Runs first so that mobileNumber, activity and customDialog are set before initView and
        // the confirm handler read them.
        startPublicVariables();
        findVisualElements(view);
        initView();
        setOnClickListener();


        return view;
    }

    private void findVisualElements(View v) {
        textViewMobileNumber = v.findViewById(R.id.textViewMobileNumber);
        editTextOtp = v.findViewById(R.id.editTextOtp);
        buttonConfirm = v.findViewById(R.id.buttonConfirm);
        textViewSendOtpAgain = v.findViewById(R.id.textViewSendOtpAgain);
    }

    private void startPublicVariables() {
        // Without arguments, otp, mobileNumber and gender stay null, and enteredOtp.equals(null)
        // is false, so every entry is reported as wrong.
        if (getArguments() != null) {
            otp = getArguments().getString("otp");
            mobileNumber = getArguments().getString("mobileNumber");
            gender = getArguments().getString("gender");
        }

        activity = getActivity();

        customDialog = new CustomDialog(activity);

    }

    private void initView() {
        // The resource takes a format argument, and mobileNumber fills its placeholder.
        textViewMobileNumber.setText(getString(R.string.sent_to_you_at_s, mobileNumber));
    }

    private void setOnClickListener() {
        buttonConfirm.setOnClickListener(v -> {
            String enteredOtp = editTextOtp.getText().toString();
            // Exact string comparison with no trimming, so "1234 " does not match "1234".
            if (enteredOtp.equals(otp)) {
                updateMobileNumber();
            } else {
                Toast.makeText(activity, "Wrong OTP", Toast.LENGTH_LONG).show();
            }
        });

    }

    private void updateMobileNumber() {
        customDialog.show();
        JsonRequest jsonRequest = new JsonRequest();
        // The stored first and last names are resent unchanged so the profile update carries them
        // alongside the new mobile and gender.
        jsonRequest.setURL(URLHelper.base() + "api/provider/profile");
        jsonRequest.setMethod(Request.Method.POST);
        jsonRequest.putHeader("X-Requested-With", "XMLHttpRequest");
        // Bearer token read from SharedHelper under "access_token".
        jsonRequest.putHeader("Authorization", "Bearer " + SharedHelper.getKey(activity, "access_token"));
        jsonRequest.putParameter("first_name", SharedHelper.getKey(activity, "first_name"));
        jsonRequest.putParameter("last_name", SharedHelper.getKey(activity, "last_name"));
        jsonRequest.putParameter("mobile", mobileNumber);
        jsonRequest.putParameter("gender", gender);


        jsonRequest.setVolleyResponseListener(new VolleyResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                customDialog.dismiss();
                // The mobile is stored locally only after the server has accepted the update.
                SharedHelper.putKey(activity, "mobile", mobileNumber);
                startActivity(new Intent(activity, VerificationProcessActivity.class));

            }

            @Override
            public void onError(VolleyError error) {
                Log.d("MyIssue", error.toString());
                // The dialog is dismissed on both callbacks, so it never stays up after a reply.
                customDialog.dismiss();
                Toast.makeText(activity, error.toString(), Toast.LENGTH_SHORT).show();
            }
        });

        jsonRequest.execute();
    }


}
