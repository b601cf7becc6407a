/*
 * Shows a massage in progress: the service type, the duration, and the client's name, rating and
 * picture, all read from the static ServiceFlowFragment.mainResponseStatusHelper. The remaining
 * time is the duration in hours × 3600 minus the seconds already used. A count-down Chronometer
 * shows it, and a CountDownTimer updates a WaveLoadingView with the elapsed fraction. When the
 * time runs out, or has already run out on entry, a non-cancelable prompt appears. The status
 * button sends "DROPPED", polls the status again, stores it in the shared field, and then swaps in
 * PaymentFragment. Tapping the client panel opens ShowProfile.
 */
package com.lorlalor.provider.massage_request;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.lorlalor.provider.Activity.ShowProfile;
import com.lorlalor.provider.Fragments.ServiceFlowFragment;
import com.lorlalor.provider.Helper.AppHelper;
import com.lorlalor.provider.Helper.CustomDialog;
import com.lorlalor.provider.R;
import com.lorlalor.provider.Utils.VolleyResponseListener;
import com.lorlalor.provider.api.ResponseStatusHelper;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import me.itangqi.waveloadingview.WaveLoadingView;

import org.json.JSONObject;

public class MassageInProgressFragment extends Fragment {


    private TextView text_view_kind_of_massage;
    private TextView text_view_duration_of_massage;
    private RelativeLayout your_provider;
    private TextView text_view_name_of_therapist;
    private RatingBar rating_bar_therapist;
    private ImageView image_view_provider;
    private WaveLoadingView waveLoadingView;
    private Chronometer timer;
    private Button btnStatus;

    private ResponseStatusHelper responseStatusHelper;
    private Context context;
    private CustomDialog customDialog;
    /**
     * Built in initView and cancelled in onDestroyView.
     */
    private CountDownTimer massageCountDown;


    public MassageInProgressFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are found and the shared status and context fetched before initView reads them.
        View view = inflater.inflate(R.layout.mr_fragment_massage_in_progress, container, false);
        findVisualElements(view);
        startPublicVariables();
        initView();
        setOnClickListener();
        return view;
    }


    private void startPublicVariables() {
        responseStatusHelper = ServiceFlowFragment.mainResponseStatusHelper;
        context = getContext();
        // Its cancelability is left at the dialog's default, unlike the non-cancelable one in
        // AcceptOrDeclineFragment.
        customDialog = new CustomDialog(context);
    }

    private void findVisualElements(View view) {
        text_view_kind_of_massage = view.findViewById(R.id.text_view_kind_of_massage);
        text_view_duration_of_massage = view.findViewById(R.id.text_view_duration_of_massage);
        your_provider = view.findViewById(R.id.your_provider);
        text_view_name_of_therapist = view.findViewById(R.id.text_view_name_of_therapist);
        rating_bar_therapist = view.findViewById(R.id.rating_bar_therapist);
        image_view_provider = view.findViewById(R.id.image_view_provider);

        waveLoadingView = view.findViewById(R.id.waveLoadingView);
        timer = view.findViewById(R.id.timer);

        btnStatus = view.findViewById(R.id.btnStatus);

    }

    private void initView() {
        text_view_kind_of_massage.setText(responseStatusHelper.requests.request.getServiceType().getName());

        // The hour string is shown unchanged, e.g. "1.5" becomes "Duration: 1.5 hour".
        String durationOfMassage = responseStatusHelper.requests.request.getServiceTypeHourPrice().getHour();
        durationOfMassage = "Duration: " + durationOfMassage + " hour";
        text_view_duration_of_massage.setText(durationOfMassage);

        text_view_name_of_therapist.setText(responseStatusHelper.requests.request.getUserInfo().getFullName());
        rating_bar_therapist.setRating(Float.valueOf(responseStatusHelper.requests.request.getUserInfo().getRating()));

        if (!(AppHelper.getImageUrl(responseStatusHelper.requests.request.getUserInfo().getPicture()).trim().equals(""))) {
            Picasso.get().
                    load(AppHelper.getImageUrl(responseStatusHelper.requests.request.getUserInfo().getPicture())).
                    memoryPolicy(MemoryPolicy.NO_CACHE).
                    placeholder(R.drawable.ic_dummy_user).error(R.drawable.ic_dummy_user).
                    into(image_view_provider);
        }

        // Hours × 3600, e.g. "1.5" gives 5400.
        final double durationOfMassageSeconds = (Double.valueOf(responseStatusHelper.requests.request.getServiceTypeHourPrice()
                .getHour())) * 60 * 60;

        // Remaining seconds, e.g. 5400 − 1800 used = 3600. The cast drops any fractional second,
        // and Long.valueOf throws if the used time is not a whole number.
        final long missingTime = (long) durationOfMassageSeconds -
                Long.valueOf(responseStatusHelper.requests.request.getUsedTime());
        final long missingTimeMilli = missingTime * 1000;

        // Count-down mode exists only from API 24, so it is set only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            timer.setCountDown(true);
        }

        // With the base at now plus the remaining time, the count-down display reaches zero
        // exactly when the time is up.
        timer.setBase(SystemClock.elapsedRealtime() + missingTimeMilli);
        waveLoadingView.setAnimDuration(5000);
        waveLoadingView.startAnimation();
        timer.start();
        // Starting progress is the elapsed percentage: (5400 − 3600) × 100 / 5400 = 33.
        waveLoadingView.setProgressValue((int) ((durationOfMassageSeconds - missingTime) * 100 / durationOfMassageSeconds));

        massageCountDown = new CountDownTimer(missingTimeMilli, 1000) {

            public void onTick(long millisUntilFinished) {

                // Recomputes the elapsed percentage in milliseconds each tick. For example,
                // (5,400,000 − 3,000,000) × 100 / 5,400,000 = 44.
                waveLoadingView.setProgressValue((int) (((int) durationOfMassageSeconds * 1000 - millisUntilFinished) * 100 / ((int) durationOfMassageSeconds * 1000)));

                // The text turns white once less than 40% of the time left at entry remains; with
                // 3600 s left at entry, that is from 1440 s on. isAdded guards the resource lookup
                // after detachment.
                if (millisUntilFinished <= missingTime * 0.4 * 1000) {
                    if (isAdded()) {
                        timer.setTextColor(context.getResources().getColor(R.color.white));
                    }
                }
            }

            public void onFinish() {
                // Completes the wave, stops its animation and the chronometer, then prompts the
                // provider to finish.
                waveLoadingView.setProgressValue(100);
                waveLoadingView.cancelAnimation();
                timer.stop();

                showDialogMassageFinished();
            }
        };
        // With no time left the countdown finishes at once; an overrun is handled below instead.
        if (missingTime >= 0) massageCountDown.start();

        // The massage has overrun, so everything stops and the finish prompt shows at once, from
        // here alone: the countdown was not started.
        if (Integer.valueOf(responseStatusHelper.requests.request.getUsedTime()) > durationOfMassageSeconds) {
            // Resets the base to now so the chronometer shows zero instead of a negative time.
            timer.setBase(SystemClock.elapsedRealtime());
            waveLoadingView.pauseAnimation();
            timer.stop();
            massageCountDown.cancel();
            showDialogMassageFinished();
        }
    }

    @Override
    public void onDestroyView() {
        // The count-down belongs to this view; a new view starts its own.
        massageCountDown.cancel();
        super.onDestroyView();
    }

    private void showDialogMassageFinished() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Only the button closes the prompt, and it only dismisses it; the status change is sent
        // from btnStatus.
        builder.setCancelable(false);
        builder.setMessage("The duration of massage has been finish. You should finish the massage now!");
        builder.setPositiveButton("Finish Massage", (dialogInterface, i) -> dialogInterface.dismiss());
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // The button exists only after show(), so it is recolored afterwards.
        button.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
    }

    private void setOnClickListener() {
        btnStatus.setOnClickListener(view -> updateStatus());
        // Tapping the client panel opens that client's profile.
        your_provider.setOnClickListener(view -> showUserProfileActivity());
    }

    private void showUserProfileActivity() {
        Intent intent = new Intent(context, ShowProfile.class);
        // ShowProfile receives the client id under "user_id" and the service name under
        // "service_type".
        intent.putExtra("user_id", responseStatusHelper.requests.request.getUserInfo().getId());
        intent.putExtra("service_type", responseStatusHelper.requests.request.serviceType.getName());
        startActivity(intent);
    }

    private void updateStatus() {

        customDialog.show();
        // Sends "DROPPED" for this request and, on success, polls the status using
        // ServiceFlowFragment's crt_lat and crt_lng. A failure at either step only closes the
        // progress dialog, so the screen stays and the button can be tapped again.
        MassageRequestUtils.updateStatus("DROPPED", responseStatusHelper.requests.getRequestId(), context, new VolleyResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                MassageRequestUtils.checkStatus(ServiceFlowFragment.crt_lat, ServiceFlowFragment.crt_lng,
                        context, new VolleyResponseListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                // The shared field is replaced before switching, so later readers
                                // see the status from after the drop.
                                ServiceFlowFragment.mainResponseStatusHelper = new ResponseStatusHelper(response);

                                customDialog.dismiss();
                                showPaymentFragment();
                            }

                            @Override
                            public void onError(VolleyError error) {
                                customDialog.dismiss();
                            }
                        });
            }

            @Override
            public void onError(VolleyError error) {
                customDialog.dismiss();
            }
        });
    }

    private void showPaymentFragment() {
        // Skipped when the fragment is no longer attached. Otherwise it replaces frame_layout's
        // content with PaymentFragment, with entry and exit slide animations.
        if (getActivity() != null) {
            PaymentFragment paymentFragment = new PaymentFragment();
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_top, R.anim.slide_down);
            transaction.replace(R.id.frame_layout, paymentFragment);
            transaction.commit();
        }
    }
}
