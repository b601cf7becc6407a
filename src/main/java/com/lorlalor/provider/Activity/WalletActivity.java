/*
 * Shows the provider's wallet. On creation it binds the views, wires the click handlers, labels
 * the three shortcut buttons and fetches the current balance. On every resume it clears the amount
 * field and the history list, then fetches the transaction history again. Both fetches are
 * authenticated Volley requests added to the application's shared queue, and their callbacks write
 * into the balance text and into walletHistoryModelArrayList, which the adapter displays. A chosen
 * amount, typed or filled in from a shortcut, is sent as the "amount" extra when
 * SelectTopUpMethodActivity is started.
 */
package com.lorlalor.provider.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorlalor.provider.Constant.URLHelper;
import com.lorlalor.provider.Adapter.WalletHistoryAdapter;
import com.lorlalor.provider.Helper.CustomDialog;
import com.lorlalor.provider.Helper.SharedHelper;
import com.lorlalor.provider.Models.WalletHistoryModel;
import com.lorlalor.provider.LorlaLorApplication;
import com.lorlalor.provider.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletActivity extends AppCompatActivity {
    private ImageView backArrow;
    private TextView textViewWalletAmount, textViewHowTopUp;
    private Button buttonMoneyShortcutOne, buttonMoneyShortcutTwo, buttonMoneyShortcutThree, buttonAddAmount, buttonDone;
    private EditText editTextAmount;
    private CustomDialog loadingDialog;
    private RecyclerView recyclerViewTopUpHistory;
    /**
     * The adapter receives this same list instance in setupRecyclerView, so it is cleared and
     * refilled in place rather than replaced; a new list would leave the adapter showing stale
     * rows.
     */
    private ArrayList<WalletHistoryModel> walletHistoryModelArrayList = new ArrayList<>();
    private WalletHistoryAdapter walletHistoryAdapter;
    private LinearLayout linearLayoutSuccess, linearLayoutAddMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        // Views must be found first, because the listener setup, the shortcut labels and the
        // recycler setup all read the fields this fills.
        findVisualElements();
        onClickListener();
        changeDefaultValueOfShortcutButtonsOfMoney();
        setupRecyclerView();
        // The dialog is created here because onResume, which the platform calls after onCreate,
        // starts the history fetch that shows it. It is not cancelable, so it stays up until that
        // request's success or error callback dismisses it.
        loadingDialog = new CustomDialog(WalletActivity.this);
        loadingDialog.setCancelable(false);
        // The balance is fetched once per creation, while the history is reloaded by onResume each
        // time the screen comes back.
        getCurrentAmountOfWallet();
    }

    @Override
    protected void onResume() {
        super.onResume();
        editTextAmount.getText().clear();
        // Emptying the list before each reload stops rows from being added twice when the user
        // returns from another screen. Notifying right away also clears the view, which matters
        // because the fetch never notifies when the server sends an empty array.
        walletHistoryModelArrayList.clear();
        walletHistoryAdapter.notifyDataSetChanged();
        getTransactionsHistory();
    }

    private void findVisualElements(){
        backArrow = findViewById(R.id.backArrow);
        textViewWalletAmount = findViewById(R.id.textViewWalletAmount);
        buttonMoneyShortcutOne = findViewById(R.id.buttonMoneyShortcutOne);
        buttonMoneyShortcutTwo = findViewById(R.id.buttonMoneyShortcutTwo);
        buttonMoneyShortcutThree = findViewById(R.id.buttonMoneyShortcutThree);
        buttonAddAmount = findViewById(R.id.buttonAddAmount);
        editTextAmount = findViewById(R.id.editTextAmount);
        linearLayoutSuccess = findViewById(R.id.linearLayoutSuccess);
        linearLayoutAddMoney = findViewById(R.id.linearLayoutAddMoney);
        buttonDone = findViewById(R.id.buttonDone);
        recyclerViewTopUpHistory = findViewById(R.id.recyclerViewTopUpHistory);
        textViewHowTopUp = findViewById(R.id.textViewHowTopUp);
        // The help label is underlined over its whole text by spanning from index 0 to the
        // string's length.
        SpannableString spannableString = new SpannableString(getString(R.string.how_panda_wish_top_up_works));
        spannableString.setSpan(new UnderlineSpan(),0,getString(R.string.how_panda_wish_top_up_works).length(),0);
        textViewHowTopUp.setText(spannableString);
    }

    private void onClickListener(){
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        buttonAddAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field and the exact text "0" are refused; any other text passes. Before
                // sending, every character other than a digit or a dot is stripped, so a shortcut
                // text made of a symbol prefix followed by 300 goes out as 300.
                if(!editTextAmount.getText().toString().isEmpty() && !editTextAmount.getText().toString().equalsIgnoreCase("0")) {
                    Intent intent = new Intent(WalletActivity.this, SelectTopUpMethodActivity.class);
                    intent.putExtra("amount", editTextAmount.getText().toString().replaceAll("[^\\d.]", ""));
                    startActivity(intent);
                } else {
                    Toast.makeText(WalletActivity.this, "Enter an amount greater than 0", Toast.LENGTH_SHORT).show();
                }
            }
        });
        buttonMoneyShortcutOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onShortcutMoneyClick(buttonMoneyShortcutOne);
            }
        });
        buttonMoneyShortcutTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onShortcutMoneyClick(buttonMoneyShortcutTwo);
            }
        });
        buttonMoneyShortcutThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onShortcutMoneyClick(buttonMoneyShortcutThree);
            }
        });
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        textViewHowTopUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the help dialog from a custom layout. The close icon and the close button
                // both dismiss this one dialog instance, so their listeners are attached after it
                // has been created.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(WalletActivity.this);
                View inflate = LayoutInflater.from(WalletActivity.this).inflate(R.layout.dialog_how_to_pop_up, null);
                ImageView imageViewClose = inflate.findViewById(R.id.imageViewClose);
                Button buttonClose = inflate.findViewById(R.id.buttonClose);
                alertDialog.setView(inflate);
                AlertDialog dialog = alertDialog.create();
                dialog.show();
                imageViewClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                buttonClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Cross-fades from the add-money panel to the success panel over 700 ms. The add-money panel
     * fades to transparent and is set GONE when its fade ends, while the success panel fades to
     * opaque and is set VISIBLE when its own fade ends. The help link is hidden at once, without
     * animation.
     */
    private void topUpSuccess(){
        textViewHowTopUp.setVisibility(View.GONE);
        linearLayoutAddMoney.animate().alpha(0.0f).setDuration(700).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                linearLayoutAddMoney.setVisibility(View.GONE);
            }
        });
        linearLayoutSuccess.animate().alpha(1.0f).setDuration(700).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                linearLayoutSuccess.setVisibility(View.VISIBLE);
            }
        });
    }

    private void getCurrentAmountOfWallet(){
        // Sends a GET with no body for the balance. On success, wallet_balance is read with
        // optString, so a missing field gives an empty string, and it is shown after a fixed
        // currency sign. Errors are only logged, so the balance text keeps whatever it showed
        // before.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.GET,
                URLHelper.base() + "api/provider/wallet-amount",
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        String walletAmount = "\u20b1" + response.optString("wallet_balance");
                        updateAmountWallet(walletAmount);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("myvolleyerror", error.toString());
            }
        }) {
            // Returns an empty map, so no form parameters are added.
            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                return params;
            }

            // The headers are built each time Volley asks for them, so the bearer token is read
            // from the stored access_token value at that moment, alongside the X-Requested-With
            // header.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> params = new HashMap();
                params.put("X-Requested-With", "XMLHttpRequest");
                params.put("Authorization", "Bearer " +  SharedHelper.getKey(WalletActivity.this , "access_token") );
                return params;
            }

        };
        LorlaLorApplication.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    private void updateAmountWallet(String amount){
        textViewWalletAmount.setText(amount);
    }

    /**
     * Labels the shortcuts with the fixed amounts 200, 300 and 500, each after the symbol stored
     * under "currency". onShortcutMoneyClick copies these texts, symbol included, into the amount
     * field, and buttonAddAmount later strips the symbol out.
     */
    private void changeDefaultValueOfShortcutButtonsOfMoney(){
        String currencySymbol = SharedHelper.getKey(LorlaLorApplication.context, "currency");
        String textOfButtonMoneyOne = currencySymbol + "200", textOfButtonMoneyTwo = currencySymbol + "300", textOfButtonMoneyThree = currencySymbol + "500";
        buttonMoneyShortcutOne.setText(textOfButtonMoneyOne);
        buttonMoneyShortcutTwo.setText(textOfButtonMoneyTwo);
        buttonMoneyShortcutThree.setText(textOfButtonMoneyThree);
    }

    private void getTransactionsHistory(){
        // The dialog is shown before the request is queued and dismissed in both callbacks, so
        // every finished request, whether it succeeds or fails, closes it.
        loadingDialog.show();
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(URLHelper.base() + "api/provider/wallet-txn", new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                loadingDialog.dismiss();
                // Each array element becomes one WalletHistoryModel, and a JSONException skips
                // only that element. Of the fields, only created_at is reshaped: the text before
                // the first whitespace is kept, so a date followed by a space and a time keeps
                // just the date.
                for (int i = 0; i < response.length(); i++) {
                    try {
                        JSONObject jsonObject = response.getJSONObject(i);
                        String transactionId = jsonObject.optString("id");
                        String providerId = jsonObject.optString("provider_id");
                        String refId = jsonObject.optString("ref_id");
                        String amount = jsonObject.optString("amount");
                        String currency = jsonObject.optString("currency");
                        String status = jsonObject.optString("status");
                        String date = jsonObject.optString("created_at");
                        String dateSplitted[] = date.split("\\s+");
                        String updatedDate = dateSplitted[0];
                        Log.d("first_date", updatedDate);
                        // id and provider_id are parsed to integers; the other fields are passed
                        // on as the strings the server sent.
                        WalletHistoryModel walletHistoryModel = new WalletHistoryModel(refId, amount, currency, status, updatedDate, Integer.valueOf(transactionId), Integer.valueOf(providerId));
                        walletHistoryModelArrayList.add(walletHistoryModel);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The adapter is notified once, after the last element has been handled,
                    // rather than once per row. An empty array never reaches this point, so the
                    // list stays as onResume cleared it.
                    if (i == response.length() - 1) {
                        walletHistoryAdapter.notifyDataSetChanged();
                        Log.d("myArraySize", String.valueOf(walletHistoryModelArrayList.size()));
                    }
                }
                if (response != null)
                    Log.d("mycustomresponse", response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                Log.d("mycustomeror", error.toString());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> params = new HashMap();
                params.put("X-Requested-With", "XMLHttpRequest");
                params.put("Authorization", "Bearer " + SharedHelper.getKey(WalletActivity.this , "access_token"));
                return params;
            }


        };
        LorlaLorApplication.getInstance().addToRequestQueue(jsonArrayRequest);
    }


    /**
     * Finds the tapped shortcut by reference and copies its label, symbol prefix included, into
     * the amount field. Any button other than the three does nothing.
     */
    private void onShortcutMoneyClick(Button button){
        if(button == buttonMoneyShortcutOne) {
            editTextAmount.setText(buttonMoneyShortcutOne.getText().toString());
        } else if(button == buttonMoneyShortcutTwo) {
            editTextAmount.setText(buttonMoneyShortcutTwo.getText().toString());
        } else if(button == buttonMoneyShortcutThree) {
            editTextAmount.setText(buttonMoneyShortcutThree.getText().toString());
        }
    }

    private void setupRecyclerView(){
        // The adapter gets the same list instance that getTransactionsHistory fills, so rows added
        // there appear once notifyDataSetChanged is called.
        walletHistoryAdapter = new WalletHistoryAdapter(walletHistoryModelArrayList,LorlaLorApplication.context);
        // History list is shown inside the page's own scroll, so the list itself never scrolls
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerViewTopUpHistory.setLayoutManager(layoutManager);
        recyclerViewTopUpHistory.setAdapter(walletHistoryAdapter);
    }
}
