/*
 * Collects a phone number and a gender, then posts the number with its country calling code to the
 * send/otp endpoint. The reply's otp, the full number and the gender are handed to a
 * ConfirmOtpFragment that replaces this fragment in frame_layout. The gender field is shared: the
 * radio listeners set it and persist it through SharedHelper, and the Next handler re-reads the
 * radio state before checking it. A blocking progress dialog covers the time the request is in
 * flight.
 */
package com.lorlalor.provider.authentication;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorlalor.provider.Constant.URLHelper;
import com.lorlalor.provider.Activity.RegisterActivity;
import com.lorlalor.provider.Helper.CustomDialog;
import com.lorlalor.provider.Helper.SharedHelper;
import com.lorlalor.provider.LorlaLorApplication;
import com.lorlalor.provider.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PutMobileNumberFragment extends Fragment {
    private CustomDialog customDialog;
    private Activity activity;
    private Context context;

    private EditText phoneNumber;
    private Button buttonNext;
    private TextView countryCode;
    private ImageView imgBack;
    private RadioButton male;
    private RadioButton female;
    /**
     * Stays null until a radio button is checked; Next refuses to continue while it is null.
     */
    private String gender=null;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.authenticatiton_fragment_put_mobile_number, container, false);
        // Must run before the listeners and initView, which use context, activity and
        // customDialog.
        startPublicVariables();
        findVisualElements(view);
        setOnClickListener();
        // Runs after findVisualElements, because it writes into the countryCode view.
        initView();
        return view;
    }

    private void findVisualElements(View v) {
        countryCode = v.findViewById(R.id.country_code);
        phoneNumber = v.findViewById(R.id.phoneNumber);
        buttonNext = v.findViewById(R.id.buttonNext);
        imgBack = v.findViewById(R.id.imgBack);
        male=v.findViewById(R.id.male);
        female=v.findViewById(R.id.female);
    }

    private void startPublicVariables(){
        context = getContext();
        activity = getActivity();
        customDialog = new CustomDialog(context);
        // Not cancelable, so only the request callbacks close it, and the user cannot tap Next
        // again mid-request.
        customDialog.setCancelable(false);

    }

    private void setOnClickListener(){
        buttonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Radio state is read again at click time; if male is checked, it wins; if neither
                // is checked, gender keeps whatever value it already had.
                if(male.isChecked()){
                    gender="MALE";
                }else if(female.isChecked()){
                    gender="FEMALE";
                }
                // Example: "12345" with female checked calls sendOTP; an empty number shows
                // "Invalid number" even with no gender; a non-empty number with no gender shows
                // the gender message.
                if (!phoneNumber.getText().toString().isEmpty()  && gender !=null) {
                    sendOTP();
                } else {
                    // Equivalent to isEmpty, so a number of only spaces counts as non-empty and
                    // passes the check above.
                    if (phoneNumber.getText().toString().equals("")) {
                        Toast.makeText(context, "Invalid number", Toast.LENGTH_SHORT).show();
                    } else  {
                        Toast.makeText(context, "You need to pick your gender", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        male.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ignore the event fired when this button gets unchecked
                if (!isChecked) {
                    return;
                }
                // Also persisted under the "gender" key so the choice is stored as soon as it is
                // made, not only when Next is tapped.
                gender="MALE";
                SharedHelper.putKey(context,"gender",gender);
            }
        });

        female.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    return;
                }
                gender="FEMALE";
                SharedHelper.putKey(context,"gender",gender);
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back arrow behaves like the system back button for the host activity.
                activity.onBackPressed();
            }
        });

    }
    private void initView() {
        // The calling code gets a "+" prefix, for example 44 becomes "+44", and that text is what
        // sendOTP later reads.
        String value = "+" + RegisterActivity.getCountryCallingCode(context);
        countryCode.setText(value);
    }

    private void sendOTP() {
        customDialog.show();

        JSONObject jsonObject = new JSONObject();

        try {
            // The mobile sent is prefix plus digits, for example "+44" and "12345" give
            // "+4412345"; country_code carries the prefix including "+".
            jsonObject.put("mobile", countryCode.getText().toString() + phoneNumber.getText().toString());
            jsonObject.put("country_code", countryCode.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, URLHelper.base() + "api/provider/send/otp", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                customDialog.dismiss();
                // A null reply closes the dialog and leaves the user on this screen.
                if (response != null) {
                    String message = response.optString("message");
                    // optString returns an empty string when the key is absent, and that value is
                    // passed on as the expected code.
                    String otp = response.optString("otp");
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    // The number is rebuilt from the current views in the same form that was sent.
                    showOTPScreen(otp, countryCode.getText().toString() + phoneNumber.getText().toString());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors only close the dialog, with no message, so the user stays here and can
                // retry.
                customDialog.dismiss();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Only this header is sent; unlike the profile update in ConfirmOtpFragment, there
                // is no Authorization token.
                Map<String, String> headers = new HashMap<>();
                headers.put("X-Requested-With", "XMLHttpRequest");
                return headers;
            }
        };
        // Sent through the application's shared Volley request queue.
        LorlaLorApplication.getInstance().addToRequestQueue(jsonObjectRequest);

    }

    private void showOTPScreen(String otp, String mobileNumber) {
        // The reply can arrive after the fragment is detached; getActivity is then null and
        // navigation is skipped.
        if (getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("otp", otp);
            bundle.putString("mobileNumber", mobileNumber);
            bundle.putString("gender",gender);


            Fragment fragment = new ConfirmOtpFragment();
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            // Set before replace, because custom animations apply only to operations added after
            // them in the transaction.
            fragmentTransaction.setCustomAnimations(R.anim.enter_from_left2, R.anim.exit_to_right2);
            fragment.setArguments(bundle);
            // Replaces this fragment without addToBackStack, so back does not return to this
            // screen through the fragment manager.
            fragmentTransaction.replace(R.id.frame_layout, fragment);
            fragmentTransaction.commit();
        }
    }
}
