/*
 * Shows the government ID image that VpActivity stored in its static bitmap, and lets the user
 * either go back or upload it. Next shows a blocking progress dialog and posts a multipart request
 * that carries a document_id, a document text field, the image bytes and a bearer token. On
 * success it replaces the frame with ProfilePhotoFragment, and on error it shows a toast. Back
 * clears both VpActivity selection flags and returns to GovIdFirstFragment, so VpActivity again
 * routes the next picked image as the government ID.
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

public class GovernmentIdSelectedFragment extends Fragment {

    private ImageView image_view_gov_id;

    private RelativeLayout back;
    private RelativeLayout next;

    /**
     * Assigned only inside getByteData, where it wraps the shared bitmap so AppHelper can turn it
     * into JPEG part bytes.
     */
    private Drawable drawableGovernmentId;

    private Activity activity;

    private CustomDialog customDialog;

    public GovernmentIdSelectedFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.vp_fragment_government_id_selected, container, false);

        findVisualElements(view);

        // The request's params, headers and error toast run later and read this field, so it must
        // be set before Next can be tapped.
        activity = getActivity();

        customDialog = new CustomDialog(activity);
        // Not cancelable, so the dialog stays up until the response or error callback dismisses
        // it.
        customDialog.setCancelable(false);

        setOnClickListener();

        // VpActivity assigns this static bitmap in onActivityResult just before it commits this
        // fragment.
        image_view_gov_id.setImageBitmap(VpActivity.bitmapGovernmentId);

        return view;

    }

    private void findVisualElements(View view) {
        image_view_gov_id = view.findViewById(R.id.image_view_gov_id);

        back = view.findViewById(R.id.back);
        next = view.findViewById(R.id.next);

    }

    private void setOnClickListener() {

        next.setOnClickListener(view -> sendGovernmentIdToServer());

        back.setOnClickListener(view -> {

            // With isGovIdSelected false, VpActivity.onActivityResult treats the next gallery or
            // camera image as the government ID again.
            VpActivity.isProfilePhotoSelected = false;
            VpActivity.isGovIdSelected = false;

            GovIdFirstFragment govIdFirstFragment = new GovIdFirstFragment();
            FragmentTransaction fragmentTransaction = Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction();
            // The arguments are enter, exit, popEnter and popExit animations; the left-side slides
            // make this read as moving backwards.
            fragmentTransaction.setCustomAnimations(R.anim.enter_from_left2, R.anim.exit_to_left2, R.anim.enter_from_right2, R.anim.exit_to_right2);
            fragmentTransaction.replace(R.id.frame_layout, govIdFirstFragment);
            fragmentTransaction.commit();

        });

    }

    private void sendGovernmentIdToServer() {

        customDialog.show();

        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, URLHelper.base() + "api/provider/profile/document",
                response -> {

                    customDialog.dismiss();
                    // The response can arrive after the fragment has been detached; with no
                    // activity there is no fragment manager, so navigation is skipped, and the
                    // dialog was already dismissed above.
                    if (getActivity() == null) return;

                    ProfilePhotoFragment profilePhotoFragment = new ProfilePhotoFragment();
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.enter_from_right2, R.anim.exit_to_right2, R.anim.enter_from_left2, R.anim.exit_to_left2);
                    fragmentTransaction.replace(R.id.frame_layout, profilePhotoFragment);
                    // commit would throw IllegalStateException if the activity has already saved
                    // its state, which can happen when the upload finishes in the background.
                    fragmentTransaction.commitAllowingStateLoss();

                }, error -> {

                    customDialog.dismiss();

                    Log.d("governmenterror", error.toString());

                    Toast.makeText(activity, "error government: " + error.toString(), Toast.LENGTH_SHORT).show();

                }) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // document_id is fixed at "1", and the text field "document" joins the base URL
                // with the stored user id; getByteData sends the file under the same key
                // "document".
                params.put("document_id", "1");
                params.put("document", URLHelper.base() + SharedHelper.getKey(activity, "id"));
                Log.d("document_id", "1");
                Log.d("document", URLHelper.base() + SharedHelper.getKey(activity, "id"));

                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> params = new HashMap<>();
                params.put("X-Requested-With", "XMLHttpRequest");
                // The token is read from SharedHelper each time the request builds its headers.
                params.put("Authorization", "Bearer " + SharedHelper.getKey(activity, "access_token"));
                Log.d("X-Requested-With", "XMLHttpRequest");

                return params;
            }

            @Override
            protected Map<String, DataPart> getByteData() {

                // This runs when Volley builds the body, and getResources() needs the fragment to
                // still be attached at that point.
                drawableGovernmentId = new BitmapDrawable(getResources(), VpActivity.bitmapGovernmentId);

                Map<String, DataPart> params = new HashMap<>();
                params.put("document", new DataPart("userGovernmentId.jpg", AppHelper.getFileDataFromDrawable(drawableGovernmentId), "image/jpeg"));
                return params;
            }

        };

        // 30000 ms timeout, 1 retry, backoff 1.0: the first try waits 30 s, and the retry waits
        // 30000 + 30000 × 1.0 = 60 s, so there are at most two attempts.
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                1,
                1.0f));
        LorlaLorApplication.getInstance().addToRequestQueue(multipartRequest);

    }

}
