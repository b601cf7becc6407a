/*
 * Shows a waiting screen while a provider's verification documents are reviewed, and polls a
 * document-status endpoint to decide where to send the user next. onCreateView starts a Handler
 * loop whose Runnable calls checkStatus right away and then every minute. checkStatus sends an
 * authenticated Volley GET and branches on the numeric authentication_operation in the reply.
 * Status 1 opens Home, status 2 reopens VpActivity, and statuses 4 to 8 show a dialog whose
 * dismissal leads back into VpActivity. The handler, its runnable and the listener hook live only
 * as long as the view, and onDestroyView tears them down.
 */
package com.lorlalor.provider.verification_process;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lorlalor.provider.Constant.URLHelper;
import com.lorlalor.provider.Activity.Home;
import com.lorlalor.provider.Helper.SharedHelper;
import com.lorlalor.provider.Listener.UserStatusListener;
import com.lorlalor.provider.LorlaLorApplication;
import com.lorlalor.provider.R;
import com.lorlalor.provider.Utils.InternetUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WaitingForApprovalFragment extends Fragment {
    /**
     * Static, so one value is shared by all instances of this fragment. Each onCreateView
     * overwrites it with a hook to checkStatus, and onDestroyView sets it back to null.
     */
    private static UserStatusListener userStatusListener;
    /**
     * Cached at view creation and used as the Context for network checks, preferences, dialogs and
     * intents inside the asynchronous callbacks.
     */
    private Activity activity;
    /**
     * Created on the thread running onCreateView, so the poll and its reposts run on that thread's
     * looper. Calling removeCallbacksAndMessages(null) on it is how each stop path cancels the
     * poll.
     */
    private Handler handler;
    private Runnable runnable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        handler = new Handler();
        // Clears VpActivity's static selection flags each time this screen is shown.
        VpActivity.isGovIdSelected = false;
        VpActivity.isProfilePhotoSelected = false;

        userStatusListener = () -> checkStatus();

        // Polls the document status once a minute
        runnable = new Runnable() {
            @Override
            public void run() {
                checkStatus();
                // Reschedules itself every 60,000 ms (1000 * 60). Statuses 1, 2 and 4 to 8 remove the
                // callbacks, and so does the view's end; any other value leaves the polling running.
                handler.postDelayed(this, 1000 * 60);
            }
        };

        // A delay of 0 still queues the first check behind onCreateView, so it runs after the view
        // is returned rather than inside this call.
        handler.postDelayed(runnable, 0);

        return inflater.inflate(R.layout.vp_fragment_waiting_for_approval,container,false);
    }

    @Override
    public void onDestroyView() {
        // The poll and the status hook belong to this view; a new view starts its own.
        handler.removeCallbacksAndMessages(null);
        userStatusListener = null;
        super.onDestroyView();
    }



    /**
     * Does nothing when InternetUtils reports no connection, but the runnable still reschedules,
     * so the next try comes a minute later. The request is asynchronous and checkStatus returns
     * before any reply arrives. That is why the runnable's postDelayed is already queued by the
     * time a response removes it.
     */
    private void checkStatus(){
        if (InternetUtils.isNetworkConnected(activity)){
            // The body is empty, and the GET carries its data only through the headers built in
            // getHeaders.
            JSONObject jsonBody = new JSONObject();

            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, URLHelper.base() + "api/provider/get-document-status", jsonBody, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // An answer that comes after the view's end has no screen to act on.
                    if (!isAdded()) return;
                    // Both raw strings are saved before parsing, so the stored values follow the
                    // latest reply even when no branch below matches.
                    SharedHelper.putKey(activity,"authentication_operation",response.optString("authentication_operation"));
                    SharedHelper.putKey(activity,"documents_uploaded",response.optString("documents_uploaded"));
                    // A missing key or non-numeric text makes Integer.valueOf throw
                    // NumberFormatException, and the rest of this callback does not run.
                    int authentication_operation = Integer.valueOf(response.optString("authentication_operation"));
                    Log.d("DOCUMENTSSTATUS",String.valueOf(authentication_operation));
                    if (authentication_operation == 1){
                        handler.removeCallbacksAndMessages(null);
                        Log.d("newActivity","true");
                        Intent intent = new Intent(activity, Home.class);
                        startActivity(intent);
                        // finishAffinity closes this activity and the ones below it in the task
                        // that share its affinity, so Back from Home does not return to the
                        // verification flow.
                        activity.finishAffinity();
                    }else if (authentication_operation == 2){
                        handler.removeCallbacksAndMessages(null);
                        // Opened with no FragmentToOpen extra, unlike the rejection cases, which
                        // pass 2.
                        Intent intent = new Intent(activity, VpActivity.class);
                        startActivity(intent);
                        activity.finishAffinity();
                    }else if (authentication_operation == 4){
                        // Statuses 4, 5 and 6 share one pattern: stop polling, show a rejection
                        // message, then return to VpActivity's rejected-documents screen to upload
                        // again.
                        handler.removeCallbacksAndMessages(null);
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage("Your government ID has been rejected! Please upload it again.");
                        builder.setPositiveButton(
                                R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Navigation happens in the dismiss listener
                                    }
                                });
                        // The dismiss listener fires however the dialog closes: by the OK button,
                        // by Back or by a touch outside. Closing it any of these ways sends the
                        // user on, and the empty click handler only lets the button close the
                        // dialog.
                        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                Intent intent = new Intent(activity, VpActivity.class);
                                // Statuses 4, 5 and 6 all pass 2, so they land on the same screen
                                // and differ only in their message.
                                intent.putExtra("FragmentToOpen", 2);
                                startActivity(intent);
                                activity.finishAffinity();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        // getButton returns the button only after show() has run, so this must
                        // come after alertDialog.show().
                        Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                        // Resources.getColor(int) resolves the color without a theme.
                        button.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }else if (authentication_operation == 5){
                        handler.removeCallbacksAndMessages(null);
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage("Your certificate has been rejected! Please upload it again.");
                        builder.setPositiveButton(
                                R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Navigation happens in the dismiss listener
                                    }
                                });
                        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                Intent intent = new Intent(activity, VpActivity.class);
                                intent.putExtra("FragmentToOpen", 2);
                                startActivity(intent);
                                activity.finishAffinity();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                        button.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }else if (authentication_operation == 6){
                        handler.removeCallbacksAndMessages(null);
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage("Your documents has been rejected! Please upload them again.");
                        builder.setPositiveButton(
                                R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Navigation happens in the dismiss listener
                                    }
                                });
                        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                Intent intent = new Intent(activity, VpActivity.class);
                                intent.putExtra("FragmentToOpen", 2);
                                startActivity(intent);
                                activity.finishAffinity();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                        button.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }else if (authentication_operation == 7){
                        // Statuses 7 and 8 stop the handler too. Their dismiss calls finish(), which
                        // closes only this activity.
                        handler.removeCallbacksAndMessages(null);
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        // Statuses 7 and 8 show the same message and take the same path, even
                        // though they are kept as separate branches.
                        builder.setMessage("Documents not uploaded yet! Please upload them.");
                        builder.setPositiveButton(
                                R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Navigation happens in the dismiss listener
                                    }
                                });
                        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                // No FragmentToOpen extra is set here, unlike statuses 4 to 6.
                                Intent intent = new Intent(activity, VpActivity.class);
                                startActivity(intent);
                                activity.finish();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                        button.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }else if (authentication_operation == 8){
                        handler.removeCallbacksAndMessages(null);
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage("Documents not uploaded yet! Please upload them.");
                        builder.setPositiveButton(
                                R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Navigation happens in the dismiss listener
                                    }
                                });
                        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                Intent intent = new Intent(activity, VpActivity.class);
                                startActivity(intent);
                                activity.finish();
                            }
                        });
                        AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                        Button button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                        button.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Failures are only logged and the poll keeps running, so a failed request is
                    // tried again on the next minute's tick.
                    Log.d("volleyError", error.toString());
                }
            }){
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String>  params = new HashMap<>();
                    params.put("X-Requested-With", "XMLHttpRequest");
                    // The token is read from SharedHelper each time the headers are built, so a
                    // token saved between polls is picked up by the next request.
                    params.put("Authorization", "Bearer " + SharedHelper.getKey(activity, "access_token"));
                    return params;
                }
            };

            // Queued on the application-wide Volley queue. Volley delivers the callbacks on the
            // main thread, where the isAdded guard and the handler calls run.
            LorlaLorApplication.getInstance().addToRequestQueue(request);
        }
    }
}
