/*
 * Static helpers used by the massage request screens: a confirm-then-dial dialog, four
 * authenticated calls to the provider API and a formatter that turns milliseconds into text. Each
 * network helper builds a fresh JsonRequest and sets the verb and URL. It adds a bearer token read
 * from the stored access_token key and an X-Requested-With header, then attaches a listener that
 * passes success and error unchanged to the caller's listener before executing. No state is kept
 * between calls, so the helpers can run in any order, and results reach the caller only through
 * its listener.
 */
package com.lorlalor.provider.massage_request;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.lorlalor.provider.Constant.URLHelper;
import com.lorlalor.provider.Helper.SharedHelper;
import com.lorlalor.provider.R;
import com.lorlalor.provider.Utils.JsonRequest;
import com.lorlalor.provider.Utils.VolleyResponseListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONObject;

public class MassageRequestUtils {
    /**
     * Nothing is dialled until the user taps Yes in this confirmation.
     */
    public static void showCallDialog(Activity activity, String mobile) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setMessage(activity.getString(R.string.call_confirm));
        dialogBuilder.setPositiveButton(R.string.yes, (dialog, which) -> {
            // An empty number shows a toast instead of opening the dialer.
            if (!mobile.equals("")) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + mobile));
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, "" + activity.getString(R.string.no_mobile), Toast.LENGTH_SHORT).show();
            }
        });
        dialogBuilder.setNegativeButton(R.string.no, (dialog, which) -> dialog.dismiss());
        // Back and taps outside the dialog do not close it; only Yes or No do.
        dialogBuilder.setCancelable(false);

        final AlertDialog alert = dialogBuilder.create();
        // The dialog's buttons exist only once it is shown, so their colour is set in the show
        // listener rather than right after create().
        alert.setOnShowListener(dialog -> {
            Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
            pbutton.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
            Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
            nbutton.setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        });
        alert.show();
    }

    public static void updateStatus(String status, String requestId, Context context, VolleyResponseListener volleyResponseListener) {
        JsonRequest jsonRequest = new JsonRequest();
        jsonRequest.setMethod(Request.Method.POST);
        // The request id becomes the last path segment. The call is sent as a POST, but the
        // _method field asks the server to treat it as a PATCH of that trip's status, such as the
        // "ARRIVED" and "COMPLETED" values the fragments send.
        jsonRequest.setURL(URLHelper.base() + "api/provider/trip/" + requestId);
        jsonRequest.putHeader("X-Requested-With", "XMLHttpRequest");
        jsonRequest.putHeader("Authorization", "Bearer " + SharedHelper.getKey(context, "access_token"));
        jsonRequest.putParameter("_method", "PATCH");
        jsonRequest.putParameter("status", status);
        jsonRequest.setVolleyResponseListener(new VolleyResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                volleyResponseListener.onResponse(response);
            }

            @Override
            public void onError(VolleyError error) {
                volleyResponseListener.onError(error);
            }
        });
        jsonRequest.execute();
    }

    public static void checkStatus(String latitude, String longitude, Context context, VolleyResponseListener volleyResponseListener) {
        JsonRequest jsonRequest = new JsonRequest();
        jsonRequest.setMethod(Request.Method.GET);
        // URLHelper puts the latitude and longitude into the URL, and this GET has no body.
        jsonRequest.setURL(URLHelper.CHECK_STATUS(latitude, longitude));
        jsonRequest.putHeader("Authorization", "Bearer " + SharedHelper.getKey(context, "access_token"));
        jsonRequest.putHeader("X-Requested-With", "XMLHttpRequest");
        jsonRequest.setVolleyResponseListener(new VolleyResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                volleyResponseListener.onResponse(response);
            }

            @Override
            public void onError(VolleyError error) {
                volleyResponseListener.onError(error);
            }
        });
        jsonRequest.execute();
    }

    static void submitReview(String requestId, String rating, String comment, Context context, VolleyResponseListener volleyResponseListener) {
        JsonRequest jsonRequest = new JsonRequest();
        jsonRequest.setMethod(Request.Method.POST);
        jsonRequest.setURL(URLHelper.SUBMIT_REVIEW(requestId));
        jsonRequest.putHeader("Authorization", "Bearer " + SharedHelper.getKey(context, "access_token"));
        jsonRequest.putHeader("X-Requested-With", "XMLHttpRequest");
        // The request id is sent both in the URL and as a body field.
        jsonRequest.putParameter("request_id", requestId);
        jsonRequest.putParameter("rating", rating);
        jsonRequest.putParameter("comment", comment);

        jsonRequest.setVolleyResponseListener(new VolleyResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                volleyResponseListener.onResponse(response);
            }

            @Override
            public void onError(VolleyError error) {
                volleyResponseListener.onError(error);
            }
        });
        jsonRequest.execute();
    }

    /**
     * Formats an epoch time in milliseconds with the given SimpleDateFormat pattern, in the
     * device's default time zone and locale. For example, 3,600,000 ms with "HH:mm" gives "01:00"
     * when the zone is UTC and a different result in other zones. Each call makes its own
     * formatter, so no SimpleDateFormat, which is not thread-safe, is shared. An invalid pattern
     * throws IllegalArgumentException.
     */
    public static String getDate(long milliSeconds, String dateFormat) {
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    /**
     * This only fetches the provider's wallet amount. No comparison happens here: the caller reads
     * the response and decides whether the request may be accepted.
     */
    static void checkIfUserHasEnoughMoneyToAcceptTheRequest(Context context, VolleyResponseListener volleyResponseListener) {
        JsonRequest jsonRequest = new JsonRequest();
        jsonRequest.setMethod(Request.Method.GET);
        jsonRequest.setURL(URLHelper.base() + "api/provider/wallet-amount");
        jsonRequest.putHeader("Authorization", "Bearer " + SharedHelper.getKey(context, "access_token"));
        jsonRequest.putHeader("X-Requested-With", "XMLHttpRequest");
        jsonRequest.setVolleyResponseListener(new VolleyResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                volleyResponseListener.onResponse(response);
            }

            @Override
            public void onError(VolleyError error) {
                volleyResponseListener.onError(error);
            }
        });
        jsonRequest.execute();
    }
}
