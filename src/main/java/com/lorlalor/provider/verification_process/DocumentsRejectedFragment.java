/*
 * Shows the rejection screen and routes its re-upload button by the stored
 * authentication_operation value. Values 5 and 6 start VerificationProcessActivity afresh and
 * close the current activity. Any other value swaps GovIdFirstFragment into frame_layout of the
 * same activity, sliding in from the right.
 */
package com.lorlalor.provider.verification_process;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorlalor.provider.Activity.VerificationProcessActivity;
import com.lorlalor.provider.Helper.SharedHelper;
import com.lorlalor.provider.R;

/**
 * Says that the documents were rejected; a rejected government ID (4) is uploaded again from its first step,
 * a rejected certificate (5, 6) through VerificationProcessActivity, which uploads the certificate too.
 */
public class DocumentsRejectedFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vp_fragment_documents_rejected, container, false);
        view.findViewById(R.id.buttonReupload).setOnClickListener(button -> {
            // The host is looked up at click time rather than at inflation, so it is the activity
            // the fragment is attached to then; requireActivity throws if it has been detached.
            FragmentActivity activity = requireActivity();
            String status = SharedHelper.getKey(activity, "authentication_operation");
            if (status.equals("5") || status.equals("6")) {
                startActivity(new Intent(activity, VerificationProcessActivity.class));
                // Finishing the current activity keeps the back button from returning to this
                // rejection screen once the verification activity is shown.
                activity.finish();
                // Returning here keeps the fragment transaction below from also being committed on
                // an activity that is already finishing.
                return;
            }
            activity.getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right2, R.anim.exit_to_right2)
                .replace(R.id.frame_layout, new GovIdFirstFragment())
                .commit();
        });
        return view;
    }
}
