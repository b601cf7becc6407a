/*
 * Keeps a provider on a waiting screen until the server reports an approval status that lets them
 * move on. onCreate reads the stored token, wires the logout button, and starts a
 * self-rescheduling Handler poll that calls checkStatus at once and then every 60000 ms. It also
 * publishes a static UserStatusListener so other code can force the same check, and fetches the
 * profile once through getProfile. checkStatus stores the returned status fields and branches on
 * the numeric "authentication_operation" value to open Home or VpActivity, in several cases after
 * a dialog. Clearing the Handler's queue stops the poll before navigating and in onDestroy, and
 * isActivityRunning (true from onResume to onStop) gates the dialogs for statuses 7 and 8.
 */
package com.lorlalor.provider.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorlalor.provider.Constant.URLHelper;
import com.lorlalor.provider.Helper.AppHelper;
import com.lorlalor.provider.Helper.SharedHelper;
import com.lorlalor.provider.Listener.UserStatusListener;
import com.lorlalor.provider.LorlaLorApplication;
import com.lorlalor.provider.R;
import com.lorlalor.provider.Utils.InternetUtils;
import com.lorlalor.provider.verification_process.VpActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WaitingForApproval extends AppCompatActivity {

    /**
     * Holds the recurring status poll; removeCallbacksAndMessages(null) on it is how logout,
     * onDestroy and the navigating status branches stop further checks.
     */
    public Handler handler;
    /**
     * Static so other code can reach the live screen and trigger checkStatus between the 60-second
     * polls; it is null before onCreate and after onDestroy, so callers must allow for null.
     */
    public static UserStatusListener userStatusListener;
    Button logoutBtn;
    /**
     * The request headers re-read access_token from SharedHelper when Volley asks for them, so
     * they use the latest stored value rather than this copy.
     */
    private String token;
    /**
     * Only the status 7 and 8 branches consult this flag, to avoid showing a dialog while the
     * screen is stopped.
     */
    private boolean isActivityRunning = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_waiting_for_approval);
        token = SharedHelper.getKey(this, "access_token");
        logoutBtn = findViewById(R.id.logoutBtn);
        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dropping the pending poll first keeps a late checkStatus from opening another
                // screen after logout; handler is set later in onCreate, but a click can only
                // arrive after onCreate returns.
                handler.removeCallbacksAndMessages(null);
                // Stores the R.string.False text; getProfile writes the R.string.True text on a
                // successful profile response.
                SharedHelper.putKey(WaitingForApproval.this, "loggedIn", getString(R.string.False));
                Intent mainIntent = new Intent(WaitingForApproval.this, LoginActivity.class);
                // With CLEAR_TOP, an existing LoginActivity in the task is brought forward and the
                // activities above it are closed.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
                finish();
            }
        });

        handler = new Handler();
        // Each run checks and then re-posts itself, giving one check per 60000 ms until the
        // handler's queue is cleared.
        Runnable statusRunnable = new Runnable() {
            public void run() {
                checkStatus();
                handler.postDelayed(this, 60000); //now is every 60 seconds
            }
        };
        // A zero delay still queues the first check on the main looper, so it runs after onCreate
        // finishes rather than inside it.
        handler.postDelayed(statusRunnable, 0);
        userStatusListener = new UserStatusListener() {
            @Override
            public void onUserStatusChanged() {
                checkStatus();
            }
        };
        // The profile fetch runs alongside the first status check, and their responses may arrive
        // in either order.
        getProfile();
    }



    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityRunning = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActivityRunning = false;
    }

    @Override
    protected void onDestroy() {
        // The poll and the status hook belong to this screen.
        handler.removeCallbacksAndMessages(null);
        // The anonymous listener refers to this activity, so clearing the static field stops it
        // from keeping the destroyed screen reachable.
        userStatusListener = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back closes this and the activities beneath it in the same affinity, so the user cannot
        // return to earlier screens while waiting.
        finishAffinity();
    }

    //Check the approval status.
    private void checkStatus() {
        //check internet connection before making a network call

        if(InternetUtils.isNetworkConnected(this)) {

            // An empty JSON body is passed because the endpoint is read with GET.
            JSONObject object = new JSONObject();
            // Without a connection nothing is sent, and the next scheduled poll tries again a
            // minute later.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, URLHelper.base() + "api/provider/get-document-status", object, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    //put documents status value in shared pref.
                    SharedHelper.putKey(WaitingForApproval.this, "authentication_operation", response.optString("authentication_operation"));
                    // Both fields are saved as strings before any branching, so other screens can
                    // read the latest status even when no branch matches.
                    SharedHelper.putKey(WaitingForApproval.this, "documents_uploaded", response.optString("documents_uploaded"));


                    // For example, "authentication_operation":"4" parses to 4 and takes the
                    // government-ID rejection branch; values such as 0 or 3 match no branch, so
                    // the poll simply continues.
                    int documentsStatus = Integer.valueOf(response.optString("authentication_operation"));

                    Log.d("DOCUMENTSSTATUS", String.valueOf(documentsStatus));
                    // Approved: stop polling, open Home and close the whole task so the waiting
                    // screen cannot be returned to.
                    if (documentsStatus == 1) {
                        handler.removeCallbacksAndMessages(null);
                        Log.d("newActivity", "true");
                        Intent intent = new Intent(WaitingForApproval.this, Home.class);
                        WaitingForApproval.this.startActivity(intent);
                        WaitingForApproval.this.finishAffinity();
                    } else if (documentsStatus == 2) {
                        // Status 2 sends the provider to the verification flow with no fragment
                        // extra.
                        handler.removeCallbacksAndMessages(null);
                        Intent intent = new Intent(WaitingForApproval.this, VpActivity.class);
                        WaitingForApproval.this.startActivity(intent);
                        WaitingForApproval.this.finishAffinity();
                    } else if (documentsStatus == 4) {
                        // Polling stops before the dialog so repeated checks cannot stack dialogs.
                        // The OK listener is empty, and navigation lives in the dismiss listener,
                        // so any way of closing the dialog opens VpActivity with FragmentToOpen
                        // set to 2.
                        handler.removeCallbacksAndMessages(null);
                        AlertDialog.Builder builder = new AlertDialog.Builder(WaitingForApproval.this);
                        builder.setMessage("Your government ID has been rejected! Please upload it again.");
                        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                Intent intent = new Intent(WaitingForApproval.this, VpActivity.class);
                                intent.putExtra("FragmentToOpen", 2);
                                WaitingForApproval.this.startActivity(intent);
                                WaitingForApproval.this.finishAffinity();
                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        // getButton returns the button only after show() has built the dialog,
                        // which is why recolouring comes after show.
                        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

                        button.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    } else if (documentsStatus == 5) {
                        // Same flow as status 4, differing only in the certificate message.
                        handler.removeCallbacksAndMessages(null);
                        AlertDialog.Builder builder = new AlertDialog.Builder(WaitingForApproval.this);
                        builder.setMessage("Your certificate has been rejected! Please upload it again.");
                        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                Intent intent = new Intent(WaitingForApproval.this, VpActivity.class);
                                intent.putExtra("FragmentToOpen", 2);
                                WaitingForApproval.this.startActivity(intent);
                                WaitingForApproval.this.finishAffinity();
                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                        button.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    } else if (documentsStatus == 6) {
                        // Same flow as statuses 4 and 5, with a message covering all documents.
                        handler.removeCallbacksAndMessages(null);
                        AlertDialog.Builder builder = new AlertDialog.Builder(WaitingForApproval.this);
                        builder.setMessage("Your documents has been rejected! Please upload them again.");
                        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                Intent intent = new Intent(WaitingForApproval.this, VpActivity.class);
                                intent.putExtra("FragmentToOpen", 2);
                                WaitingForApproval.this.startActivity(intent);
                                WaitingForApproval.this.finishAffinity();
                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                        button.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    } else if (documentsStatus == 7) {
                        // Unlike statuses 4 to 6, the poll is cleared only if the dialog is
                        // actually shown. While the screen is stopped it keeps polling, so the
                        // dialog can appear on a later check. Dismissal uses finish rather than
                        // finishAffinity, leaving earlier activities in the task.
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(WaitingForApproval.this);
                        alertDialogBuilder.setMessage("Documents not uploaded yet! Please upload them.");
                        alertDialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                        alertDialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                Intent i = new Intent(getApplicationContext(), VpActivity.class);
                                startActivity(i);
                                finish();
                            }
                        });
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        if (isActivityRunning) {
                            handler.removeCallbacksAndMessages(null);
                            alertDialog.show();
                            Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                            button.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        }

                    } else if (documentsStatus == 8) {
                        // Same behaviour as status 7; here the dialog is also created only inside
                        // the isActivityRunning guard.
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(WaitingForApproval.this);
                        alertDialogBuilder.setMessage("Documents not uploaded yet! Please upload them.");
                        alertDialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                        alertDialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                Intent i = new Intent(getApplicationContext(), VpActivity.class);
                                startActivity(i);
                                finish();
                            }
                        });

                        if (isActivityRunning) {
                            handler.removeCallbacksAndMessages(null);
                            AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.show();
                            Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                            button.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                        }

                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Errors are only logged; the next scheduled poll retries the request.
                    Log.d("volleyError", error.toString());
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Both requests send the same header pair: an XMLHttpRequest marker and a
                    // Bearer token taken from shared preferences.
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("X-Requested-With", "XMLHttpRequest");
                    headers.put("Authorization", "Bearer " + SharedHelper.getKey(WaitingForApproval.this, "access_token"));
                    return headers;
                }
            };


            // The request goes onto the application-wide Volley queue, whose callbacks run on the
            // main thread, so the UI and handler work above is done there.
            LorlaLorApplication.getInstance().addToRequestQueue(request);
        }

    }





    public void getProfile() {

        String deviceId;
        try {
            // ANDROID_ID is sent as the device_id query value; if reading it throws, a fixed
            // placeholder text is sent instead.
            deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            deviceId = "COULD NOT GET UDID";
            e.printStackTrace();

        }

        // The stored device token is placed next to device_type=android in the profile query
        // string.
        String device_token = SharedHelper.getKey(WaitingForApproval.this, "device_token");

        JSONObject object = new JSONObject();

        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, URLHelper.base() + "api/provider/profile?device_type=android&device_id=" + deviceId
                + "&device_token=" + device_token, object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Copies profile fields into shared preferences; optString yields an empty string
                // for any missing key.
                SharedHelper.putKey(WaitingForApproval.this, "id", response.optString("id"));
                SharedHelper.putKey(WaitingForApproval.this, "first_name", response.optString("first_name"));
                SharedHelper.putKey(WaitingForApproval.this, "last_name", response.optString("last_name"));
                SharedHelper.putKey(WaitingForApproval.this, "email", response.optString("email"));
                SharedHelper.putKey(WaitingForApproval.this, "description", response.optString("description"));
                // Both picture and avatar go through AppHelper.getImageUrl before storage, under
                // the keys "picture" and "my_profile_image".
                SharedHelper.putKey(WaitingForApproval.this, "picture", AppHelper.getImageUrl(response.optString("picture")));
                SharedHelper.putKey(WaitingForApproval.this, "my_profile_image", AppHelper.getImageUrl(response.optString("avatar")));
                SharedHelper.putKey(WaitingForApproval.this, "gender", response.optString("gender"));
                SharedHelper.putKey(WaitingForApproval.this, "mobile", response.optString("mobile"));
                SharedHelper.putKey(WaitingForApproval.this, "wallet_balance", response.optString("wallet_balance"));
                SharedHelper.putKey(WaitingForApproval.this, "payment_mode", response.optString("payment_mode"));
                // A JSON null comes back from optString as the text "null", so both that and an
                // empty value fall back to "$"; for example {"currency":"EUR"} stores "EUR".
                if (response.optString("currency").equalsIgnoreCase("") || response.optString("currency").equalsIgnoreCase("null")) {
                    SharedHelper.putKey(WaitingForApproval.this, "currency", "$");
                } else {
                    SharedHelper.putKey(WaitingForApproval.this, "currency", response.optString("currency"));
                }
                // Marks the session as logged in only once a profile response has been stored.
                SharedHelper.putKey(WaitingForApproval.this, "loggedIn", getString(R.string.True));

            }

        }, new Response.ErrorListener() {
            // Profile errors are ignored and the request is not repeated, so stored profile values
            // stay as they were.
            @Override
            public void onErrorResponse(VolleyError error) {
            }

        }) {


            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("X-Requested-With", "XMLHttpRequest");
                headers.put("Authorization", "Bearer " + SharedHelper.getKey(WaitingForApproval.this, "access_token"));
                return headers;
            }

        };

        // Sent once per onCreate; unlike checkStatus it is not part of the periodic poll.
        LorlaLorApplication.getInstance().addToRequestQueue(request);
    }

}
