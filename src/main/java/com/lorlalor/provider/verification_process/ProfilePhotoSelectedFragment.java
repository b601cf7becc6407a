/*
 * Shows the profile photo that VpActivity stored in its static bitmap, and lets the user go back
 * or upload it. Next shows a blocking dialog and posts a multipart request to the profile
 * endpoint. The request carries the stored first name, last name, mobile and an avatar text field,
 * plus the avatar image bytes and a bearer token. On success it replaces the frame with
 * WaitingForApprovalFragment, and on error it shows a toast. Back clears only
 * isProfilePhotoSelected and returns to ProfilePhotoFragment.
 */
package com.lorlalor.provider.verification_process;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.lorlalor.provider.Constant.URLHelper;
import com.lorlalor.provider.Helper.AppHelper;
import com.lorlalor.provider.Helper.CustomDialog;
import com.lorlalor.provider.Helper.SharedHelper;
import com.lorlalor.provider.Helper.VolleyMultipartRequest;
import com.lorlalor.provider.LorlaLorApplication;
import com.lorlalor.provider.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ProfilePhotoSelectedFragment extends Fragment {

    private ImageView image_view_profile;

    private RelativeLayout back;
    private RelativeLayout next;

    /**
     * Assigned only inside getByteData, where it wraps the shared bitmap so AppHelper can turn it
     * into the JPEG avatar bytes.
     */
    private Drawable drawableProfilePhoto;

    private CustomDialog customDialog;

    private Activity activity;

    public ProfilePhotoSelectedFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.vp_fragment_profile_photo_selected, container, false);

        findVisualElements(view);

        // The listeners are attached before activity is assigned; this works because the field is
        // read only when the request runs after a tap.
        setOnClickListener();

        activity = getActivity();

        // VpActivity assigns this static bitmap in onActivityResult just before it commits this
        // fragment.
        image_view_profile.setImageBitmap(VpActivity.bitmapProfilePhoto);

        customDialog = new CustomDialog(getActivity());
        // Not cancelable, so it stays up until the response or error callback dismisses it.
        customDialog.setCancelable(false);

        return view;

    }

    private void findVisualElements(View view) {
        image_view_profile = view.findViewById(R.id.image_view_profile);

        back = view.findViewById(R.id.back);
        next = view.findViewById(R.id.next);

    }

    private void setOnClickListener() {

        next.setOnClickListener(view -> sendProfileImageToServer());

        back.setOnClickListener(view -> {

            // isGovIdSelected stays true, so VpActivity still routes the next picked or captured
            // image to bitmapProfilePhoto.
            VpActivity.isProfilePhotoSelected = false;

            ProfilePhotoFragment profilePhotoFragment = new ProfilePhotoFragment();
            FragmentTransaction fragmentTransaction = Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction();
            // The backward-style slides are enter, exit, popEnter and popExit, in that order.
            fragmentTransaction.setCustomAnimations(R.anim.enter_from_left2, R.anim.exit_to_left2, R.anim.enter_from_right2, R.anim.exit_to_right2);
            fragmentTransaction.replace(R.id.frame_layout, profilePhotoFragment);
            fragmentTransaction.commit();

        });

    }

    private void sendProfileImageToServer() {

        customDialog.show();

        // The multipart body holds the text fields from getParams and the file part from
        // getByteData.
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, URLHelper.base() + "api/provider/profile",
                response -> {

                    customDialog.dismiss();
                    // The response can arrive after detachment; with no activity there is no
                    // fragment manager, so navigation is skipped.
                    if (getActivity() == null) return;

                    WaitingForApprovalFragment waitingForApprovalFragment = new WaitingForApprovalFragment();
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.enter_from_right2, R.anim.exit_to_right2, R.anim.enter_from_left2, R.anim.exit_to_left2);
                    fragmentTransaction.replace(R.id.frame_layout, waitingForApprovalFragment);
                    // commit would throw IllegalStateException if the activity has already saved
                    // its state, for example when the upload ends in the background.
                    fragmentTransaction.commitAllowingStateLoss();

                }, error -> {

                    customDialog.dismiss();

                    Log.d("profileimageerror", error.toString());

                    Toast.makeText(activity, "error profile image: " + error.toString(), Toast.LENGTH_SHORT).show();

                }) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // All values come from SharedHelper at request time; the avatar text field uses
                // the same key as the file part added in getByteData.
                params.put("first_name", SharedHelper.getKey(activity, "first_name"));
                params.put("last_name", SharedHelper.getKey(activity, "last_name"));
                params.put("mobile", SharedHelper.getKey(activity, "mobile"));
                params.put("avatar", URLHelper.base() + SharedHelper.getKey(activity, "id"));

                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<>();
                params.put("X-Requested-With", "XMLHttpRequest");
                // The bearer token is read from stored preferences each time headers are built.
                params.put("Authorization", "Bearer " + SharedHelper.getKey(activity, "access_token"));

                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {

                // This runs when Volley builds the body, and getResources() needs the fragment to
                // still be attached at that point.
                drawableProfilePhoto = new BitmapDrawable(getResources(), VpActivity.bitmapProfilePhoto);

                Map<String, DataPart> params = new HashMap<>();
                params.put("avatar", new DataPart("userImage.jpg", AppHelper.getFileDataFromDrawable(drawableProfilePhoto), "image/jpeg"));
                return params;
            }

        };

        // 30000 ms timeout, 1 retry, backoff 1.0: the first try waits 30 s and the retry 60 s, so
        // there are at most two attempts.
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1,
                1.0f));
        LorlaLorApplication.getInstance().addToRequestQueue(multipartRequest);

    }

}
