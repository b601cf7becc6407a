/*
 * Lets the provider rate the customer once the service ends. The screen shows the customer's name
 * and photo from ServiceFlowFragment.mainResponseStatusHelper, and the submit button sends the
 * star count and comment text for the current request id. A successful response shows a toast and
 * clears every view inside R.id.frame_layout. An error only closes the progress dialog, so the
 * provider can submit again. onCreateView finds the views, then the shared helper, then fills the
 * labels and attaches the click handler, and initView depends on the helper being assigned first.
 */
package com.lorlalor.provider.massage_request;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.lorlalor.provider.Fragments.ServiceFlowFragment;
import com.lorlalor.provider.Helper.AppHelper;
import com.lorlalor.provider.Helper.CustomDialog;
import com.lorlalor.provider.R;
import com.lorlalor.provider.Utils.VolleyResponseListener;
import com.lorlalor.provider.api.ResponseStatusHelper;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

public class SubmitReviewFragment extends Fragment {
    private ImageView imgProviderRate;
    private TextView lblProviderNameRate;
    private RatingBar ratingProviderRate;
    private TextView txtComments;
    private Button btnSubmitReview;
    private Context context;
    private CustomDialog customDialog;
    private ResponseStatusHelper responseStatusHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.mr_fragment_submit_review, container, false);

        findVisualElements(view);
        startPublicVariables();
        initView();
        setOnClickListener();

        return view;
    }

    private void initView() {

        // For a customer whose full name is X, the label reads "Rate your Service with X".
        String name = "Rate your Service with " + responseStatusHelper.requests.request.getUserInfo().getFullName();

        lblProviderNameRate.setText(name);

        // Loading is skipped when the URL is blank; both placeholder and error fall back to the
        // dummy user icon, and NO_CACHE avoids a stale cached photo.
        if (!AppHelper.getImageUrl(responseStatusHelper.requests.request.getUserInfo().getPicture()).trim().equals(""))
            Picasso.get().load(AppHelper.getImageUrl(responseStatusHelper.requests.request.getUserInfo().getPicture())).
                    memoryPolicy(MemoryPolicy.NO_CACHE).
                    placeholder(R.drawable.ic_dummy_user).
                    error(R.drawable.ic_dummy_user).into(imgProviderRate);

    }

    private void findVisualElements(View view) {
        imgProviderRate = view.findViewById(R.id.imgProviderRate);
        lblProviderNameRate = view.findViewById(R.id.lblProviderNameRate);
        ratingProviderRate = view.findViewById(R.id.ratingProviderRate);
        txtComments = view.findViewById(R.id.txtComments);
        btnSubmitReview = view.findViewById(R.id.btnSubmitReview);
    }

    private void startPublicVariables() {
        context = getContext();
        customDialog = new CustomDialog(context);
        responseStatusHelper = ServiceFlowFragment.mainResponseStatusHelper;
    }

    private void setOnClickListener() {
        btnSubmitReview.setOnClickListener(view -> submitReview());
    }


    private void submitReview() {

        customDialog.show();

        // The rating is cast to int before sending, so fractional stars are truncated, e.g. 3.5 is
        // sent as "3"; the comment is sent exactly as typed, even when empty.
        MassageRequestUtils.submitReview(responseStatusHelper.requests.getRequestId(),
                String.valueOf((int) ratingProviderRate.getRating()),
                txtComments.getText().toString(),
                context,
                new VolleyResponseListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        customDialog.dismiss();
                        Toast.makeText(context, "Rated successfully!", Toast.LENGTH_SHORT).show();
                        clearFragment();
                    }

                    @Override
                    public void onError(VolleyError error) {
                        customDialog.dismiss();
                    }
                });
    }

    private void clearFragment() {
        // The response can arrive after the fragment is detached; with no activity nothing is
        // cleared.
        if (getActivity() != null) {
            FrameLayout frameLayout = getActivity().findViewById(R.id.frame_layout);
            frameLayout.removeAllViews();
        }
    }
}
