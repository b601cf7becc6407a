package com.lorlalor.provider.verification_process;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lorlalor.provider.R;

import java.util.Objects;

/**
 * Says that the documents were rejected; re-upload starts over with the government ID.
 */
public class DocumentsRejectedFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vp_fragment_documents_rejected, container, false);
        view.findViewById(R.id.buttonReupload).setOnClickListener(button -> Objects.requireNonNull(getActivity())
                .getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.enter_from_right2, R.anim.exit_to_right2)
                .replace(R.id.frame_layout, new GovIdFirstFragment())
                .commit());
        return view;
    }
}
