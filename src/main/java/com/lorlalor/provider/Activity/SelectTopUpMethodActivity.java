/*
 * Lets a provider pick how to pay for a wallet top-up whose amount arrives in the launching
 * intent's "amount" extra. On creation it binds the views, fetches the payment-method list from
 * the server to fill in each method's service-fee label, and attaches one tap handler per method
 * row. A tap posts the top-up with that row's fixed fee and method name; success opens the
 * payment-success screen and closes this one, and failure shows a retry toast. Both requests share
 * the one non-cancelable loading dialog and send the stored access token as a bearer header.
 */
package com.lorlalor.provider.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorlalor.provider.Constant.URLHelper;
import com.lorlalor.provider.Helper.CustomDialog;
import com.lorlalor.provider.Helper.SharedHelper;
import com.lorlalor.provider.LorlaLorApplication;
import com.lorlalor.provider.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectTopUpMethodActivity extends AppCompatActivity {

    private TextView textViewAmount;
    private TextView textViewFeeCoins;
    private TextView textViewFeeSevenEleven;
    private TextView textViewFeeMolhuillier;
    private TextView textViewFeeCebuana;
    /**
     * Tappable rows, one per payment method; each pairs with the fee label above through the
     * method name used both in the fee lookup and in the top-up request.
     */
    private RelativeLayout relativeLayoutCoins;
    private RelativeLayout relativeLayoutSevenEleven;
    private RelativeLayout relativeLayoutMolhuillier;
    private RelativeLayout relativeLayoutCebuana;
    private ImageView backArrow;
    private CustomDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_top_up_method);

        loadingDialog = new CustomDialog(SelectTopUpMethodActivity.this);
        // Non-cancelable so the user cannot close the spinner while a request is in flight; the
        // success and error listeners below are what dismiss it.
        loadingDialog.setCancelable(false);

        // Views must be bound before the fee request is queued and before listeners are attached,
        // because the response callback and the click handlers use these fields.
        findVisualElements();
        getPaymentMethods();

        Bundle extras = getIntent().getExtras();
        // requireNonNull makes a launch without any extras fail here with a NullPointerException;
        // the same "amount" extra is read again when the top-up is posted.
        textViewAmount.setText(Objects.requireNonNull(extras).getString("amount"));
        onClickListener();
    }

    private void findVisualElements() {
        textViewAmount = findViewById(R.id.textViewAmount);
        textViewFeeCoins = findViewById(R.id.textViewFeeCoins);
        textViewFeeSevenEleven = findViewById(R.id.textViewFeeSevenEleven);
        textViewFeeMolhuillier = findViewById(R.id.textViewFeeMolhuillier);
        textViewFeeCebuana = findViewById(R.id.textViewFeeCebuana);

        relativeLayoutCoins = findViewById(R.id.relativeLayoutCoins);
        relativeLayoutSevenEleven = findViewById(R.id.relativeLayoutSevenEleven);
        relativeLayoutMolhuillier = findViewById(R.id.relativeLayoutMolhuillier);
        relativeLayoutCebuana = findViewById(R.id.relativeLayoutCebuana);

        backArrow = findViewById(R.id.backArrow);
    }

    private void onClickListener() {
        relativeLayoutCoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fee and name passed here are fixed per row and sent as-is, not taken from
                // the fee list fetched in getPaymentMethods; the name strings are the same ones
                // that method matches, such as "7-ELEVEN".
                requestTopUpWallet("0.00", "payment_method_coins.ph");
            }
        });

        relativeLayoutSevenEleven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestTopUpWallet("2.46", "7-ELEVEN");
            }
        });
        relativeLayoutMolhuillier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestTopUpWallet("16.15", "MLhuillier");
            }
        });
        relativeLayoutCebuana.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestTopUpWallet("2.46", "Cebuana Lhuillier");
            }
        });

        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Fetches the payment-method list as a JSON array and updates the fee label of each method it
     * recognises; methods absent from the response keep whatever text the layout gives their
     * label.
     */
    private void getPaymentMethods() {
        loadingDialog.show();

        JsonArrayRequest jsonArrayRequest =
                new JsonArrayRequest(URLHelper.base() + "api/provider/payment-method-list",
                        new Response.Listener<JSONArray>() {
                            @Override
                            public void onResponse(JSONArray response) {
                                // display the service fee of each payment method
                                String textResponse;

                                loadingDialog.dismiss();
                                for (int i = 0; i < response.length(); i++){
                                    try {
                                        JSONObject object = response.getJSONObject(i);
                                        // Entries are matched by exact, case-sensitive name, so an
                                        // entry with no name or an unknown name matches none of
                                        // the four branches and changes nothing.
                                        if (object.optString("name").equals("payment_method_coins.ph")){
                                            // getDouble accepts a number or a numeric string, so a
                                            // fee of 0 or "0.00" both show FREE; a missing or
                                            // non-numeric fee throws and the catch below skips
                                            // just this entry while the loop goes on.
                                            if (object.getDouble("fee") == 0){
                                                textViewFeeCoins.setText("Service fee: FREE");
                                            } else {
                                                // The fee appears in the server's own text form, so
                                                // a fee of 2.46 reads "Service fee: 2.46 PHP"; a
                                                // numeric 2.5 is converted by getString and shows as
                                                // 2.5, not 2.50.
                                                textResponse = "Service fee: " + object.getString("fee") + " PHP";
                                                textViewFeeCoins.setText(textResponse);
                                            }
                                        } else if (object.optString("name").equals("7-ELEVEN")){
                                            if (object.getDouble("fee") == 0){
                                                textViewFeeSevenEleven.setText("Service fee: FREE");
                                            } else {
                                                textResponse = "Service fee: " + object.getString("fee") + " PHP";
                                                textViewFeeSevenEleven.setText(textResponse);
                                            }
                                        } else  if (object.optString("name").equals("MLhuillier")){
                                            if (object.getDouble("fee") == 0){
                                                textViewFeeMolhuillier.setText("Service fee: FREE");
                                            } else {
                                                textResponse = "Service fee: " + object.getString("fee") + " PHP";
                                                textViewFeeMolhuillier.setText(textResponse);
                                            }
                                        } else  if (object.optString("name").equals("Cebuana Lhuillier")){
                                            if (object.getDouble("fee") == 0){
                                                textViewFeeCebuana.setText("Service fee: FREE");
                                            } else {
                                                textResponse = "Service fee: " + object.getString("fee") + " PHP";
                                                textViewFeeCebuana.setText(textResponse);
                                            }
                                        }
                                    } catch (JSONException e) {
                                        // If an error occurs, this prints the error to the log
                                        e.printStackTrace();
                                    }
                                }
                                if (null != response) {
                                    Log.d("mycustomresponse", response.toString());
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // On failure the labels keep their layout text and nothing is
                                // retried.
                                loadingDialog.dismiss();
                                Log.d("mycustomeror", error.toString());
                            }
                        })

                {
                    // Volley calls this when it sends the request, so the token is read from
                    // shared storage at send time; the top-up request builds the same two headers.
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String,String> params = new HashMap<>();
                        params.put("X-Requested-With", "XMLHttpRequest");
                        params.put("Authorization", "Bearer "+ SharedHelper.getKey(SelectTopUpMethodActivity.this, "access_token"));
                        return params;
                    }
                };
        // Queued on the application-wide Volley queue; the listeners run later on the main thread,
        // after onCreate has returned.
        LorlaLorApplication.getInstance().addToRequestQueue(jsonArrayRequest);
    }

    /**
     * Posts one top-up: the provider id from shared storage, the amount extra, today's date, and
     * the tapped row's fee and method name, all as strings.
     */
    private void requestTopUpWallet(String fee, String payment_method) {
        loadingDialog.show();

        JSONObject jsonObject = new JSONObject();

        // Any exception while building the body is only logged, and the request is still sent with
        // whichever fields were put before the failure.
        try {
            // The pattern gives a slash-separated date with a four-digit year and two-digit month
            // and day, in the device's default time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
            jsonObject.put("provider_id", SharedHelper.getKey(this, "id"));
            jsonObject.put("amount", getIntent().getExtras().getString("amount"));
            jsonObject.put("txn_date", simpleDateFormat.format(new Date()));
            jsonObject.put("fee", fee);
            jsonObject.put("payment_method", payment_method);
            // toString(2) pretty-prints with two-space indentation and can itself throw
            // JSONException, which the catch below also absorbs.
            Log.d("jsonObjectMy", jsonObject.toString(2));
        } catch (Exception e){
            e.printStackTrace();
        }

        // JsonObjectRequest sends the JSONObject as a JSON POST body and expects a JSON object
        // back; a reply that cannot be parsed as one reaches the error listener instead.
        JsonObjectRequest jsonObjectRequest =
                new JsonObjectRequest(Request.Method.POST, URLHelper.base() + "api/provider/payment", jsonObject,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                loadingDialog.dismiss();
                                Log.d("myanswer", response.toString());
                                // Finishing after starting the success screen keeps back
                                // navigation from returning to method selection.
                                Intent intent = new Intent(SelectTopUpMethodActivity.this, SuccessPaymentActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // The user stays on this screen and can tap a method again to
                                // resend the request.
                                loadingDialog.dismiss();
                                Toast.makeText(SelectTopUpMethodActivity.this, getString(R.string.please_try_again), Toast.LENGTH_SHORT).show();
                                Log.d("mycustomerrorvollet", error.toString());
                            }
                        })

                {
                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        Map<String,String> params = new HashMap<>();
                        params.put("X-Requested-With", "XMLHttpRequest");
                        params.put("Authorization", "Bearer "+ SharedHelper.getKey(SelectTopUpMethodActivity.this, "access_token"));
                        return params;
                    }
                };
        LorlaLorApplication.getInstance().addToRequestQueue(jsonObjectRequest);
    }
}
