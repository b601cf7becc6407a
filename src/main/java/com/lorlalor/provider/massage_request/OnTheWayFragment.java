/*
 * Screen shown while the provider travels to the client. It shows the client's picture, name,
 * rating and service address, and offers chat, call, profile, directions, cancel and a status
 * button. All request data comes from the status helper that ServiceFlowFragment holds, taken once
 * in onCreateView. The status button posts ARRIVED and, on success, swaps StartServiceFragment
 * into the activity's frame_layout. Cancelling posts to the cancel endpoint and empties that
 * container. A static chat hook and ServiceFlowFragment's shared unread counter drive the message
 * badge, and the hook is cleared in onDestroy.
 */
package com.lorlalor.provider.massage_request;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.lorlalor.provider.Constant.URLHelper;
import com.lorlalor.provider.Activity.ChatActivity;
import com.lorlalor.provider.Activity.ShowProfile;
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


import org.json.JSONObject;

public class OnTheWayFragment extends Fragment {

    /**
     * This is static so code with no reference to the fragment can report a new chat message. It
     * points at this instance's handler from onCreateView until onDestroy sets it to null, so
     * callers must check for null first.
     */
    public static ServiceFlowFragment.ChatMessageReceived chatMessageReceived;
    private Context context;
    private Activity activity;
    private ResponseStatusHelper responseStatusHelper;
    private CustomDialog customDialog;

    private ConstraintLayout relativeLayoutCall;
    private RelativeLayout relativeLayoutNewMessage;
    private TextView textViewMessageNumber;
    private LinearLayout linearLayoutProfile;
    private ImageView imgUser02;
    private TextView txtUserName02;
    private RatingBar ratingUser02;
    private Button btnStatus;
    private ImageView imgCancelTrip;
    private ConstraintLayout messagesLayout;
    private TextView txtServiceAddress;
    private LinearLayout destinationLayer;

    public OnTheWayFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.mr_fragment_on_the_way, container, false);

        // Order matters: initView reads responseStatusHelper and the listeners use context and
        // activity, so these are set first. Views are looked up before initView writes to them.
        startPublicVariables();
        findVisualElements(view);
        initView();
        setOnClickListener();

        return view;
    }

    private void startPublicVariables() {
        // Holds the same object ServiceFlowFragment holds, so the click handlers read whatever
        // request data it has when they run.
        responseStatusHelper = ServiceFlowFragment.mainResponseStatusHelper;
        context = getContext();
        customDialog = new CustomDialog(context);
        activity = this.getActivity();
        // runOnUiThread lets the hook be called from any thread, since views may only be changed
        // on the UI thread. Each call adds one to the shared counter. For example, three messages
        // with none read make the badge show 3.
        chatMessageReceived = () -> activity.runOnUiThread(() -> {
            ServiceFlowFragment.messagesToRead += 1;
            textViewMessageNumber.setText(String.valueOf(ServiceFlowFragment.messagesToRead));

            //Animation
            textViewMessageNumber.setVisibility(View.INVISIBLE);
            relativeLayoutNewMessage.setVisibility(View.INVISIBLE);

            textViewMessageNumber.setVisibility(View.VISIBLE);
            relativeLayoutNewMessage.setVisibility(View.VISIBLE);
        });
    }

    private void findVisualElements(View view) {
        relativeLayoutNewMessage = view.findViewById(R.id.relativeLayoutNewMessage);
        textViewMessageNumber = view.findViewById(R.id.textViewMessageNumber);
        linearLayoutProfile = view.findViewById(R.id.linearLayoutProfile);
        imgUser02 = view.findViewById(R.id.imgUser02);
        txtUserName02 = view.findViewById(R.id.txtUserName02);
        ratingUser02 = view.findViewById(R.id.ratingUser02);
        btnStatus = view.findViewById(R.id.btnStatus);
        relativeLayoutCall = view.findViewById(R.id.relativeLayoutCall);
        imgCancelTrip = view.findViewById(R.id.imgCancelTrip);
        messagesLayout = view.findViewById(R.id.messagesLayout);
        txtServiceAddress = view.findViewById(R.id.txtServiceAddress);
        destinationLayer = view.findViewById(R.id.destinationLayer);
    }

    /**
     * Fills the client header. The picture and the rating are guarded: a failed load, or a rating
     * string that Float.valueOf cannot parse, is ignored and the view is left as it was.
     */
    private void initView() {
        try {
            // NO_CACHE makes Picasso skip its memory cache for both reading and writing, so the
            // picture is fetched again. The dummy user drawable shows while it loads and if the
            // load fails.
            Picasso.get().load(AppHelper.getImageUrl(responseStatusHelper.requests.request.getUserInfo().getPicture()))
                    .memoryPolicy(MemoryPolicy.NO_CACHE).placeholder(R.drawable.ic_dummy_user)
                    .error(R.drawable.ic_dummy_user).into(imgUser02);
        } catch (Exception e) {
            //Ignore error
        }
        txtUserName02.setText(responseStatusHelper.requests.request.getUserInfo().getFullName());
        try {
            ratingUser02.setRating(Float.valueOf(responseStatusHelper.requests.request.getUserInfo().getRating()));
        } catch (Exception e) {
            //Ignore error
        }
        // This text is also the destination handed to the maps app, so what is shown and what is
        // navigated to are the same.
        txtServiceAddress.setText(responseStatusHelper.requests.request.getS_address());
    }

    /**
     * Each lambda reads the request fields when it runs, so a click uses the current values, not
     * those present at setup.
     */
    private void setOnClickListener() {
        messagesLayout.setOnClickListener(view -> showMessagesActivity());

        relativeLayoutCall.setOnClickListener(view -> MassageRequestUtils.showCallDialog(activity, responseStatusHelper.requests.request.getUserInfo().getMobile()));

        linearLayoutProfile.setOnClickListener(view -> showUserProfileActivity());

        btnStatus.setOnClickListener(view -> updateStatus());

        imgCancelTrip.setOnClickListener(view -> dialogCancelRequest());

        destinationLayer.setOnClickListener(view -> openGoogleMapsWithDirectionsToDestination());
    }

    private void showMessagesActivity() {
        // Opening the chat counts as reading every message: the shared counter goes back to 0 and
        // the badge is hidden, so the next message counts from 1.
        ServiceFlowFragment.messagesToRead = 0;
        relativeLayoutNewMessage.setVisibility(View.INVISIBLE);
        startActivity(new Intent(activity, ChatActivity.class));
    }

    private void openGoogleMapsWithDirectionsToDestination() {
        // The visible address text becomes the destination of a directions URL.
        Uri gmmIntentUri = Uri.parse("http://maps.google.com/maps?daddr=" + txtServiceAddress.getText().toString());
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        // setClassName pins the intent to the maps app's activity instead of letting the system
        // pick a handler.
        mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        startActivity(mapIntent);
    }

    private void showUserProfileActivity() {
        Intent intent = new Intent(context, ShowProfile.class);
        intent.putExtra("user_id", responseStatusHelper.requests.request.getUserInfo().getId());
        intent.putExtra("service_type", responseStatusHelper.requests.request.serviceType.getName());
        startActivity(intent);
    }

    private void dialogCancelRequest() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Cancelling needs a second confirmation. Yes parses the stored request id with
        // Integer.valueOf, so the id must be a decimal integer string; for example, "42" posts
        // id=42.
        builder.setMessage(getString(R.string.are_you_sure_cancel))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.yes), (dialog, id) -> cancelRequest(Integer.valueOf(responseStatusHelper.requests.getRequestId())))
                .setNegativeButton(getString(R.string.no), (dialog, id) -> dialog.dismiss());

        final AlertDialog alert = builder.create();
        alert.setOnShowListener(dialog -> {
            Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
            pbutton.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
            nbutton.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        });
        alert.show();
    }

    /**
     * The progress dialog covers the whole round trip and is dismissed on both outcomes. On
     * success the container is emptied, which ends this screen. On error only a toast appears and
     * the trip stays open.
     */
    private void cancelRequest(int requestId) {
        customDialog.show();
        JsonRequest jsonRequest = new JsonRequest();
        jsonRequest.setMethod(Request.Method.POST);
        jsonRequest.setURL(URLHelper.base() + "api/provider/cancel");
        jsonRequest.putHeader("Authorization", "Bearer " + SharedHelper.getKey(context, "access_token"));
        jsonRequest.putHeader("X-Requested-With", "XMLHttpRequest");
        jsonRequest.putParameter("id", String.valueOf(requestId));
        jsonRequest.setVolleyResponseListener(new VolleyResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                customDialog.dismiss();
                Toast.makeText(context, "Service canceled!", Toast.LENGTH_SHORT).show();
                clearFragment();
            }

            @Override
            public void onError(VolleyError error) {
                Toast.makeText(context, "error", Toast.LENGTH_SHORT).show();
                customDialog.dismiss();
            }
        });
        jsonRequest.execute();
    }

    /**
     * Removes every view from the activity's frame_layout container. If the fragment is no longer
     * attached, there is no activity to search, so nothing happens.
     */
    private void clearFragment() {
        if (getActivity() != null) {
            FrameLayout fragmentContainer = getActivity().findViewById(R.id.frame_layout);
            fragmentContainer.removeAllViews();
        }
    }

    /**
     * Reports arrival for the current request. Only a successful reply moves on to the
     * start-service screen. On error the dialog closes and this screen stays, so the button can be
     * tapped again.
     */
    private void updateStatus() {
        customDialog.show();
        MassageRequestUtils.updateStatus("ARRIVED", responseStatusHelper.requests.getRequestId(), context, new VolleyResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                customDialog.dismiss();
                showStartServiceFragment();
            }

            @Override
            public void onError(VolleyError error) {
                customDialog.dismiss();
            }
        });
    }

    private void showStartServiceFragment() {
        Fragment fragment = new StartServiceFragment();
        // A fragment detached before the response arrived has no screen to change; the status
        // poll shows the new one.
        if (getActivity() == null) return;
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        // The new screen slides in with slide_down; 0 means the screen being replaced gets no exit
        // animation.
        fragmentTransaction.setCustomAnimations(R.anim.slide_down, 0);
        fragmentTransaction.replace(R.id.frame_layout, fragment);
        // Allowing state loss lets the swap go ahead even after the activity has saved its state,
        // but the change may then be lost when that state is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the static hook to null here means a message arriving after this point reaches
        // none of this fragment's views.
        chatMessageReceived = null;
    }
}
