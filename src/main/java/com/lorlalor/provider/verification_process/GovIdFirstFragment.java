package com.lorlalor.provider.verification_process;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlalor.provider.R;

/**
 * Asks for the government ID. Upload picks it from the gallery or the camera as
 * ProfilePhotoFragment does; VpActivity takes the picture on to GovernmentIdSelectedFragment.
 */
public class GovIdFirstFragment extends ProfilePhotoFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        TextView textViewTitle = view.findViewById(R.id.textViewTitle);
        textViewTitle.setText(R.string.upload_government_id);
        return view;
    }
}
