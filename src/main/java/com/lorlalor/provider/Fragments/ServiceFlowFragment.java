package com.lorlalor.provider.Fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.lorlalor.provider.Activity.ChatActivity;
import com.lorlalor.provider.R;
import com.lorlalor.provider.Utils.VolleyResponseListener;
import com.lorlalor.provider.api.ResponseStatusHelper;
import com.lorlalor.provider.massage_request.AcceptOrDeclineFragment;
import com.lorlalor.provider.massage_request.MassageInProgressFragment;
import com.lorlalor.provider.massage_request.MassageRequestUtils;
import com.lorlalor.provider.massage_request.OnTheWayFragment;
import com.lorlalor.provider.massage_request.PaymentFragment;
import com.lorlalor.provider.massage_request.StartServiceFragment;
import com.lorlalor.provider.massage_request.SubmitReviewFragment;

import org.json.JSONObject;

/**
 * Home's watcher of requests, and the state the request screens share. While shown, it asks the
 * server every few seconds for the provider's state; when a request for this provider is waiting
 * and no request screen is up, it shows the screen for the request's status. It also keeps the
 * chat on the request's channel while there is a request.
 */
public class ServiceFlowFragment extends Fragment {

    /** The last state the server gave, which the request screens read. */
    public static ResponseStatusHelper mainResponseStatusHelper;
    /** Where the provider is, from the device's last known location. */
    public static String crt_lat = "", crt_lng = "";
    /** The client's messages not yet seen in the chat. */
    public static int messagesToRead;

    /** Called for each message the client sends while a request screen is up. */
    public interface ChatMessageReceived {
        void onChatMessageReceived();
    }

    private static final long POLL_MILLIS = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            checkStatus();
            handler.postDelayed(this, POLL_MILLIS);
        }
    };
    private TextView textViewStatus;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_flow, container, false);
        textViewStatus = view.findViewById(R.id.textViewStatus);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        readLocation();
        handler.post(poll);
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacks(poll);
    }

    private void readLocation() {
        Context context = requireContext();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                crt_lat = String.valueOf(location.getLatitude());
                crt_lng = String.valueOf(location.getLongitude());
                return;
            }
        }
    }

    private void checkStatus() {
        MassageRequestUtils.checkStatus(crt_lat, crt_lng, requireContext(), new VolleyResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                if (!isAdded()) {
                    return;
                }
                ResponseStatusHelper status = new ResponseStatusHelper(response);
                String requestId = status.requests.getRequestId();
                textViewStatus.setText(requestId == null ? getString(R.string.waiting_for_requests) : "Request " + requestId + ": " + status.requests.request.getStatus());
                ChatActivity.follow(requireContext(), requestId);
                FrameLayout requestScreen = requireActivity().findViewById(R.id.frame_layout);
                Fragment screen = requestId == null ? null : screenFor(status.requests.request);
                if (screen != null && requestScreen.getChildCount() == 0) {
                    mainResponseStatusHelper = status;
                    requireActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, screen).commit();
                }
            }

            @Override
            public void onError(VolleyError error) {
                error.printStackTrace();
            }
        });
    }

    /** The request screen for a request's status, or null when it needs none. */
    private static Fragment screenFor(ResponseStatusHelper.Request request) {
        switch (request.getStatus()) {
            case "SEARCHING":
                return new AcceptOrDeclineFragment();
            case "ACCEPTED":
                return new OnTheWayFragment();
            case "ARRIVED":
                return new StartServiceFragment();
            case "PICKEDUP":
                return new MassageInProgressFragment();
            case "DROPPED":
                return new PaymentFragment();
            case "COMPLETED":
                return "0".equals(request.getProvider_rated()) ? new SubmitReviewFragment() : null;
            default:
                return null;
        }
    }
}
