/*
 * Starts image picking for the profile photo. Upload first checks the CAMERA permission and asks
 * for it if it is missing. Once it is granted, a dialog lets the user pick from the gallery or
 * take a photo. Both paths launch from the host activity, so their results arrive in
 * VpActivity.onActivityResult, which stores the bitmap by its selection flags. The camera path
 * builds a ParaCamera instance and stores it in VpActivity.camera, where the activity later reads
 * the captured bitmap.
 */
package com.lorlalor.provider.verification_process;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.mindorks.paracamera.Camera;
import com.lorlalor.provider.R;

public class ProfilePhotoFragment extends Fragment {

    private Activity activity;
    private Context context;

    /**
     * CAMERA_REQUEST tags the permission request. GALLERY_PICTURE must equal the request code 4
     * that VpActivity.onActivityResult checks for gallery results.
     */
    private final int CAMERA_REQUEST = 5;
    private final int GALLERY_PICTURE = 4;

    private Button buttonUpload;

    public ProfilePhotoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.vp_fragment_profile_photo, container, false);

        findVisualElements(view);

        setOnClickListener();

        // These are assigned after the listener is set, which works because the listener reads
        // them only on a later click.
        context = getContext();
        activity = getActivity();

        return view;

    }

    private void findVisualElements(View view) {
        buttonUpload = view.findViewById(R.id.buttonUpload);
    }

    private void setOnClickListener() {
        buttonUpload.setOnClickListener(view -> {
            getPickImageIntent();
        });
    }

    private void getPickImageIntent() {

        // The chooser appears only while CAMERA is granted, even if the user goes on to choose the
        // gallery.
        if(checkPermission()) {

            final AlertDialog.Builder chooseDialog = new AlertDialog.Builder(getContext());
            chooseDialog.setTitle("Upload Pictures Option");
            chooseDialog.setMessage("How do you want to set your picture?");

            chooseDialog.setPositiveButton("Gallery", (dialogInterface, i) -> {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // This is started from the activity rather than the fragment, so the result
                // reaches VpActivity.onActivityResult with request code 4.
                activity.startActivityForResult(intent, GALLERY_PICTURE);
            });

            chooseDialog.setNegativeButton("Camera", (dialogInterface, i) -> {

                // A VmPolicy built with no options enables no checks, so this replaces the whole
                // process's VM policy with one that detects nothing, including file URI exposure
                // checks.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());

                // The instance is kept statically on VpActivity so it can call getCameraBitmap
                // after the camera app returns; the timestamp gives each capture a distinct file
                // name.
                VpActivity.camera = new Camera.Builder()
                        .resetToCorrectOrientation(true)// it will rotate the camera bitmap to the correct orientation from meta data
                        .setTakePhotoRequestCode(Camera.REQUEST_TAKE_PHOTO)
                        .setDirectory("pics")
                        .setName("photo_" + System.currentTimeMillis())
                        .setImageFormat("jpeg")
                        .setCompression(75)
                        .setImageHeight(1000)// it will try to achieve this height as close as possible maintaining the aspect ratio;
                        .build(activity);

                try {
                    //start camera intent
                    VpActivity.camera.takePicture();
                } catch (Exception e) {

                    // A launch failure is only printed, so the user sees no message and stays on
                    // this screen.
                    e.printStackTrace();

                }

            });

            // getButton returns the buttons only after show(), so the colours are applied after
            // the dialog is displayed.
            final AlertDialog alert = chooseDialog.show();
            Button positiveButton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
            Button negativeButton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
            positiveButton.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            negativeButton.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

        } else requestPermission();

    }

    /*
     * check camera permission
     * true if already granted
     * false if not granted yet
     * */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /*
     * ask the user to allow the camera permission
     * */
    private void requestPermission() {
        // The request goes through the activity, using code 5, which the switch below matches.
        ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.CAMERA}, CAMERA_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        /*
         * CAMERA_REQUEST is the request code of the camera permission dialog
         * */
        switch(requestCode) {
            case CAMERA_REQUEST:

                // When the permission is granted, the chooser is reopened so the user does not
                // have to tap Upload again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    getPickImageIntent();

                else {

                    //ask user permission if permission denied
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        // On API 23 and later, a denial is checked once more and the permission is
                        // requested again right away.
                        if (ContextCompat.checkSelfPermission(context,
                                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                            requestPermission();

                        }

                    }

                }

                break;
        }
    }

}
