/*
 * Shows the customer of the current request (name, rating, photo) and lets the provider confirm
 * the customer's OTP. A correct OTP posts status "PICKEDUP", and on success this screen is
 * replaced by MassageInProgressFragment in R.id.frame_layout. All request data comes from
 * ServiceFlowFragment.mainResponseStatusHelper, so that helper must already hold a request before
 * this view is created. Incoming chat messages reach this screen through the static
 * chatMessageReceived callback. It raises the unread count shared with ServiceFlowFragment, and
 * opening the chat resets that count to zero.
 */
package com.lorlalor.provider.massage_request;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.android.volley.VolleyError;
import com.lorlalor.provider.Activity.ChatActivity;
import com.lorlalor.provider.Activity.ShowProfile;
import com.lorlalor.provider.Fragments.ServiceFlowFragment;
import com.lorlalor.provider.Helper.AppHelper;
import com.lorlalor.provider.Helper.CustomDialog;
import com.lorlalor.provider.R;
import com.lorlalor.provider.Utils.VolleyResponseListener;
import com.lorlalor.provider.api.ResponseStatusHelper;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;


import org.json.JSONObject;

public class StartServiceFragment extends Fragment {

    private RelativeLayout relativeLayoutNewMessage;
    private TextView textViewMessageNumber;
    private ImageView imgUser02;
    private TextView txtUserName02;
    private RatingBar ratingUser02;
    private Context context;
    private Activity activity;
    private ResponseStatusHelper responseStatusHelper;
    private CustomDialog customDialog;
    private Button btnStatus;
    private ConstraintLayout messagesLayout;
    /**
     * Static so that code outside this fragment can notify it without holding a reference; it is
     * assigned in startPublicVariables and reset to null in onDestroy, so callers must expect null
     * when no instance is alive.
     */
    public static ServiceFlowFragment.ChatMessageReceived chatMessageReceived;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.mr_fragment_start_service, container, false);

        // Order matters: the views must be found before the callback and click listeners touch
        // them, and responseStatusHelper must be set before initUi reads the request from it.
        findVisualElements(view);
        startPublicVariables();
        setOnClickListener();
        initUi();
        return view;

    }

    private void findVisualElements(View view) {
        relativeLayoutNewMessage = view.findViewById(R.id.relativeLayoutNewMessage);
        textViewMessageNumber = view.findViewById(R.id.textViewMessageNumber);
        imgUser02 = view.findViewById(R.id.imgUser02);
        txtUserName02 = view.findViewById(R.id.txtUserName02);
        ratingUser02 = view.findViewById(R.id.ratingUser02);
        btnStatus = view.findViewById(R.id.btnStatus);
        messagesLayout = view.findViewById(R.id.messagesLayout);
    }

    private void startPublicVariables() {
        responseStatusHelper = ServiceFlowFragment.mainResponseStatusHelper;
        context = getContext();
        activity = getActivity();
        customDialog = new CustomDialog(context);
        // The body runs through runOnUiThread, so the counter update and badge changes happen on
        // the UI thread whichever thread fires the callback; e.g. with messagesToRead at 2, a new
        // message makes the badge read 3.
        chatMessageReceived = () -> activity.runOnUiThread(() -> {
            ServiceFlowFragment.messagesToRead = ServiceFlowFragment.messagesToRead + 1;
            textViewMessageNumber.setText(String.valueOf(ServiceFlowFragment.messagesToRead));
            textViewMessageNumber.setVisibility(View.INVISIBLE);
            relativeLayoutNewMessage.setVisibility(View.INVISIBLE);
            textViewMessageNumber.setVisibility(View.VISIBLE);
            relativeLayoutNewMessage.setVisibility(View.VISIBLE);
        });
    }

    private void setOnClickListener() {
        btnStatus.setOnClickListener(view -> showOTPDialog());
        imgUser02.setOnClickListener(view -> showUserProfileActivity());
        messagesLayout.setOnClickListener(view -> showMessagesActivity());
    }

    /**
     * Shows the blocking progress dialog and posts status PICKEDUP for the current request id,
     * moving on to the in-progress screen only on a successful response; on error the dialog
     * closes and the provider stays here and can press the button again.
     */
    private void updateStatus() {

        customDialog.show();

        MassageRequestUtils.updateStatus("PICKEDUP", responseStatusHelper.requests.getRequestId(), context, new VolleyResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                customDialog.dismiss();
                showServiceInProgressFragment();
            }

            @Override
            public void onError(VolleyError error) {
                customDialog.dismiss();
            }
        });

    }

    private void showUserProfileActivity() {
        Intent intent = new Intent(context, ShowProfile.class);
        // The profile screen receives the customer's id and the service type name as extras.
        intent.putExtra("user_id", responseStatusHelper.requests.request.getUserInfo().getId());
        intent.putExtra("service_type", responseStatusHelper.requests.request.serviceType.getName());
        startActivity(intent);
    }

    private void showMessagesActivity() {
        // Resetting the shared counter before leaving means the first message after returning
        // shows the badge as 1.
        ServiceFlowFragment.messagesToRead = 0;
        relativeLayoutNewMessage.setVisibility(View.INVISIBLE);
        Intent intent = new Intent(activity, ChatActivity.class);
        startActivity(intent);
    }

    private void initUi() {
        txtUserName02.setText(responseStatusHelper.requests.request.getUserInfo().getFullName());
        ratingUser02.setRating(Float.valueOf(responseStatusHelper.requests.request.getUserInfo().getRating()));
        // The photo is loaded only when AppHelper yields a non-blank URL; NO_CACHE skips the
        // memory cache so a changed photo is fetched again, and the dummy icon covers both loading
        // and failure.
        if (!AppHelper.getImageUrl(responseStatusHelper.requests.request.getUserInfo().getPicture()).trim().equals(""))
            Picasso.get().load(AppHelper.getImageUrl(responseStatusHelper.requests.request.getUserInfo().getPicture())).
                    memoryPolicy(MemoryPolicy.NO_CACHE).
                    placeholder(R.drawable.ic_dummy_user).
                    error(R.drawable.ic_dummy_user).into(imgUser02);
    }

    private void showServiceInProgressFragment() {
        Fragment massageInProgressFragment = new MassageInProgressFragment();
        // The network response can arrive after the fragment is detached; with no activity the
        // transition is dropped.
        if (getActivity() == null) return;
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_down, R.anim.exit_to_bottom);
        fragmentTransaction.replace(R.id.frame_layout, massageInProgressFragment);
        // commitAllowingStateLoss lets the swap go through even after the activity has saved its
        // state, at the cost of the change not being restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void showOTPDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the dialog closes only through the cancel button or a matching OTP.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_otp);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = R.style.animationdialog;
        }
        PinEntryEditText mPinEntryEditText = dialog.findViewById(R.id.txt_pin_entry);
        Button okay = dialog.findViewById(R.id.btn_okay);
        Button cancel = dialog.findViewById(R.id.btn_cancel);

        cancel.setOnClickListener(view -> dialog.dismiss());

        okay.setOnClickListener(view -> {
            String otp = mPinEntryEditText.getText().toString();
            // The entered pin is compared case-insensitively with the request's OTP; an empty
            // entry or a mismatch only shows a toast and keeps the dialog open for another try.
            if (otp.length() > 0 && otp.equalsIgnoreCase(responseStatusHelper.requests.request.getOtp())) {
                // The status update starts before this dialog closes, and its own progress dialog
                // then covers the request.
                updateStatus();
                dialog.cancel();
            } else {
                Toast.makeText(getContext(), getString(R.string.enter_otp), Toast.LENGTH_SHORT).show();
            }
        });

        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static hook stops later messages from reaching the views of a destroyed
        // fragment.
        chatMessageReceived = null;
    }

}
