/*
 * Shows an incoming massage request to the provider while an alert tone loops and a countdown
 * shows the time left to respond. All request data comes from the static
 * ServiceFlowFragment.mainResponseStatusHelper, which the view setup reads once. Accept or reject
 * sends the answer to the server, then polls the status again and stores the new response in that
 * shared field. Depending on that response and on whether the request is immediate or scheduled,
 * it either reports that another therapist took the request, or shows a dialog whose dismissal
 * opens OnTheWayFragment or empties the activity's frame_layout. Timer expiry and network errors
 * also empty frame_layout.
 */
package com.lorlalor.provider.massage_request;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.lorlalor.provider.Constant.URLHelper;
import com.lorlalor.provider.Fragments.ServiceFlowFragment;
import com.lorlalor.provider.Helper.AppHelper;
import com.lorlalor.provider.Helper.CustomDialog;
import com.lorlalor.provider.Helper.SharedHelper;
import com.lorlalor.provider.R;
import com.lorlalor.provider.Utils.JsonRequest;
import com.lorlalor.provider.Utils.VolleyResponseListener;
import com.lorlalor.provider.api.ResponseStatusHelper;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class AcceptOrDeclineFragment extends Fragment {


    private Button btnAccept, btnReject;
    private TextView txtTimer, txtUserName01, txtScheduleType, txtSchedule,
            txtScheduleAddress, textViewMassageDurationValue;
    private ImageView imgUser01;
    private RatingBar ratingUser01;
    private LinearLayout lnrAcceptOrReject;

    /**
     * Created in initView and cancelled both when an answer is sent and in onDetach; onDetach
     * expects initView to have run.
     */
    private CountDownTimer countDownTimer;
    private ResponseStatusHelper responseStatusHelper;
    /**
     * Static, so the tone player is shared by every instance of this class; stopMediaPlayer
     * releases it and sets it to null.
     */
    public static MediaPlayer mediaPlayer;
    private CustomDialog customDialog;
    private Context context;
    private String scheduleAt;
    /**
     * True when the request has no schedule time. It decides which response field signals "taken
     * by another therapist" and where the status dialog leads on dismissal.
     */
    private boolean serviceNow;


    public AcceptOrDeclineFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters: views must be found and context and status fetched before initView fills
        // the views and starts the tone and timer.
        View view=inflater.inflate(R.layout.mr_fragment_accept_or_decline, container, false);
        findVisualElements(view);
        startPublicVariables();
        initView();
        setOnClickListener();
        return view;
    }

    @Override
    public void onDetach() {
        // Stops the looping tone and the timer so neither outlives the fragment; a timer left
        // running would still toast and clear the container on finish.
        stopMediaPlayer();
        countDownTimer.cancel();
        super.onDetach();
    }


    private void findVisualElements(View view) {
        lnrAcceptOrReject=view.findViewById(R.id.lnrAcceptOrReject);

        txtTimer=view.findViewById(R.id.txtTimer);

        imgUser01=view.findViewById(R.id.imgUser01);
        txtUserName01=view.findViewById(R.id.txtUserName01);
        ratingUser01=view.findViewById(R.id.ratingUser01);

        txtScheduleType=view.findViewById(R.id.txtScheduleType);
        txtSchedule=view.findViewById(R.id.txtSchedule);
        txtScheduleAddress=view.findViewById(R.id.txtScheduleAddress);
        textViewMassageDurationValue=view.findViewById(R.id.textViewMassageDurationValue);
        btnReject=view.findViewById(R.id.btnReject);
        btnAccept=view.findViewById(R.id.btnAccept);
    }

    private void startPublicVariables() {
        context=getContext();
        // Keeps a reference to the status object held at creation time; later polls replace the
        // static field but not this one.
        responseStatusHelper=ServiceFlowFragment.mainResponseStatusHelper;
        customDialog=new CustomDialog(context);
        // Not cancelable, so the provider cannot close the progress dialog while the answer
        // request is in flight.
        customDialog.setCancelable(false);
    }

    private void initView() {
        // The picture is loaded only for a non-blank URL; otherwise the layout's default image
        // stays. NO_CACHE makes Picasso skip reading and writing its memory cache.
        if (!(AppHelper.getImageUrl(responseStatusHelper.requests.request.getUserInfo().getPicture()).trim().equals(""))) {
            Picasso.get().
                    load(AppHelper.getImageUrl(responseStatusHelper.requests.request.getUserInfo().getPicture())).
                    memoryPolicy(MemoryPolicy.NO_CACHE).
                    placeholder(R.drawable.ic_dummy_user).
                    error(R.drawable.ic_dummy_user).
                    into(imgUser01);
        }

        txtUserName01.setText(responseStatusHelper.requests.request.getUserInfo().getFullName());
        // Float.valueOf throws if the rating string is null or not numeric.
        ratingUser01.setRating(Float.valueOf(responseStatusHelper.requests.request.getUserInfo().getRating()));

        txtScheduleType.setText(responseStatusHelper.requests.request.serviceType.getName());

        scheduleAt=responseStatusHelper.requests.request.getSchedule_at();
        // A null value, an empty string or the literal text "null" all count as no schedule. For
        // example, "null" gives "Scheduled at: now" and serviceNow = true.
        if (scheduleAt!=null && !scheduleAt.equals("") && !scheduleAt.equals("null")){
            scheduleAt="Scheduled at: "+scheduleAt;
            serviceNow=false;
        } else {
            scheduleAt="Scheduled at: now";
            serviceNow=true;
        }

        txtSchedule.setText(scheduleAt);

        txtScheduleAddress.setText(responseStatusHelper.requests.request.getS_address());
        // The hour value is shown as given, e.g. "2" becomes "2 hour".
        String hours=responseStatusHelper.requests.request.serviceTypeHourPrice.getHour()+" hour";
        textViewMassageDurationValue.setText(hours);

        // MediaPlayer.create returns null when it fails, hence the null check. The tone then loops
        // until stopMediaPlayer is called.
        mediaPlayer = MediaPlayer.create(context, R.raw.alert_tone_single);
        if (mediaPlayer!=null && !mediaPlayer.isPlaying()){
            mediaPlayer.start();
            mediaPlayer.setLooping(true);
        }

        // The time left to respond is in seconds and is converted to milliseconds, e.g. "45"
        // becomes 45000 ms, with a tick every second.
        countDownTimer =new CountDownTimer(Integer.parseInt(responseStatusHelper.requests.getTimeLeftToRespond()) * 1000, 1000) {

            public void onTick(long millisUntilFinished) {

                // Splits the remaining time into h:m:s. For example, 3,725,000 ms gives 1 hour, 62
                // − 60 = 2 minutes and 3725 − 3720 = 5 seconds, so "01:02:05".
                String hms = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

                txtTimer.setText(hms);
            }

            public void onFinish() {
                txtTimer.setText("00:00");
                stopMediaPlayer();
                Toast.makeText(context, "You have missed the service!", Toast.LENGTH_SHORT).show();
                clearFragment();
            }
        }.start();
    }

    private void setOnClickListener() {

        // Only the exact string "accept" takes the accept path in handleIncomingRequest and
        // showDialogOfStatus; any other string, such as "Reject" here, is handled as a rejection.
        btnAccept.setOnClickListener(view -> handleIncomingRequest("accept", responseStatusHelper.requests.getRequestId()));

        btnReject.setOnClickListener(view -> handleIncomingRequest("Reject", responseStatusHelper.requests.getRequestId()));
    }

    private void stopMediaPlayer() {
        // Wrapped in try because this runs from several paths (answer success, error, timer
        // finish, onDetach). A call after the player is already null or released only prints the
        // stack trace.
        try {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer=null;
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void handleIncomingRequest(final String status, String requestId) {
        // The timer is cancelled before the request so it cannot expire and clear the screen while
        // the answer is pending.
        customDialog.show();
        countDownTimer.cancel();

        JsonRequest request = new JsonRequest();
        // Accept is a POST and every other status a DELETE.
        if (status.equals("accept")) {
            request.setMethod(Request.Method.POST);
        } else {
            request.setMethod(Request.Method.DELETE);
        }
        request.setURL(URLHelper.HANDLE_REQUEST(requestId));
        // Sends the stored "access_token" as a Bearer token.
        request.putHeader("Authorization", "Bearer " + SharedHelper.getKey(context, "access_token"));
        request.putHeader("X-Requested-With", "XMLHttpRequest");
        request.setVolleyResponseListener(new VolleyResponseListener() {
            @Override
            public void onResponse(JSONObject response) {

                // The tone stops only once the server has accepted the answer; the error path
                // below stops it as well.
                stopMediaPlayer();
                MassageRequestUtils.checkStatus(ServiceFlowFragment.crt_lat, ServiceFlowFragment.crt_lng,
                        context, new VolleyResponseListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // Replaces the shared status so that later readers of the static
                                // field see the response from after the answer.
                                ServiceFlowFragment.mainResponseStatusHelper = new ResponseStatusHelper(response);

                                customDialog.dismiss();

                                if (!serviceNow){

                                    // For a scheduled request, a "scheduled_massages" value of the
                                    // string "false" means another therapist took it.
                                    if (response!=null && response.optString("scheduled_massages").equals("false")) {
                                        Toast.makeText(context,"The request has been accepted by other therapist!", Toast.LENGTH_SHORT).show();
                                        clearFragment();
                                    } else {
                                        showDialogOfStatus(status);
                                    }
                                } else {

                                    // For an immediate request, any non-empty "error" field means
                                    // it was taken; optString returns "" for a missing key, so a
                                    // response without "error" goes to the status dialog.
                                    if (response!=null && !response.optString("error").equals("")) {
                                        Toast.makeText(context,"The request has been accepted by other therapist!", Toast.LENGTH_SHORT).show();
                                        clearFragment();
                                    } else {
                                        showDialogOfStatus(status);
                                    }
                                }
                            }

                            @Override
                            public void onError(VolleyError error) {
                                customDialog.dismiss();
                                // The screen is cleared so the next status poll shows the request's state.
                                clearFragment();
                            }
                        });
            }

            @Override
            public void onError(VolleyError error) {
                // The server did not record the answer: the provider is told, and the screen is
                // cleared so the next status poll shows the request again while it awaits an answer.
                customDialog.dismiss();
                Toast.makeText(context, R.string.please_try_again, Toast.LENGTH_SHORT).show();
                stopMediaPlayer();
                clearFragment();
            }
        });

        request.execute();
    }

    private void showDialogOfStatus(String status) {
        // Hides the buttons so a second answer cannot be sent while the result dialog is up.
        lnrAcceptOrReject.setVisibility(View.GONE);
        if (status.equals("accept")) {
            showDialogRequestStatus(true, context.getString(R.string.request_accept));
        } else {
            showDialogRequestStatus(false, context.getString(R.string.request_rejected));
        }
    }


    private void showDialogRequestStatus(boolean isAccept, String message){
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setTitle("Information")
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialogInterface, i) -> {

                })
                .setCancelable(true)
                .create();

        // Runs on every close, whether by OK, back or an outside tap (the dialog is cancelable).
        // An immediate accept then moves to OnTheWayFragment; every other case clears the
        // container.
        builder.setOnDismissListener(dialogInterface -> {
            if (isAccept) {
                if (serviceNow){
                    showOnTheWayFragment();
                } else {
                    clearFragment();
                }

            } else {
                clearFragment();
            }
        });

        AlertDialog alertDialog=builder.create();
        alertDialog.show();

        // getButton returns the button only after show(), so the color is set after showing.
        Button button=alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setTextColor(Color.BLACK);
    }

    private void showOnTheWayFragment(){
        // Skipped when the fragment is no longer attached. Otherwise it replaces frame_layout's
        // content with OnTheWayFragment, animating only its entry.
        if (getActivity()!=null){
            OnTheWayFragment onTheWayFragment=new OnTheWayFragment();
            FragmentTransaction transaction=getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_top, 0);
            transaction.replace(R.id.frame_layout, onTheWayFragment);
            transaction.commit();
        }
    }

    /**
     * Removes only the child views of the activity's frame_layout; no fragment transaction is
     * made. It does nothing once the fragment is detached.
     */
    private void clearFragment(){
        if (getActivity()!=null){
            FrameLayout frame_layout=getActivity().findViewById(R.id.frame_layout);
            frame_layout.removeAllViews();
        }
    }

}
