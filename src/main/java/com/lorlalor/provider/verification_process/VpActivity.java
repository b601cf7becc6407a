/*
 * Hosts the verification screens in frame_layout and holds the state they share through static
 * fields: two selection flags, two bitmaps and the camera instance. onCreate picks the starting
 * screen from the FragmentToOpen extra, or shows WelcomeFragment on a fresh start.
 * onActivityResult receives gallery and camera results and stores the image as the government ID
 * or the profile photo, depending on isGovIdSelected. It then opens the matching preview fragment.
 * Back finishes the whole task affinity.
 */
package com.lorlalor.provider.verification_process;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.mindorks.paracamera.Camera;
import com.lorlalor.provider.R;

import java.io.IOException;

public class VpActivity extends AppCompatActivity {

    /**
     * isGovIdSelected decides where the next image goes: false means government ID, true means
     * profile photo.
     */
    public static boolean isProfilePhotoSelected = false;
    public static boolean isGovIdSelected = false;

    /**
     * These are static so the preview fragments can read them without arguments; they outlive this
     * activity instance.
     */
    public static Bitmap bitmapGovernmentId;
    public static Bitmap bitmapProfilePhoto;

    //paracamera camera object
    public static Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vp_activity_vp);

        // With extras present, FragmentToOpen picks the screen: 1 opens
        // WaitingForApprovalFragment, 2 opens DocumentsRejectedFragment, and a missing key reads
        // as 0, which adds nothing. This branch runs on recreation as well.
        if(getIntent().getExtras() != null) {

            if(getIntent().getExtras().getInt("FragmentToOpen", 0) == 1) {

                WaitingForApprovalFragment waitingForApprovalFragment = new WaitingForApprovalFragment();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame_layout, waitingForApprovalFragment);
                fragmentTransaction.commit();

            } else if(getIntent().getExtras().getInt("FragmentToOpen", 0) == 2) {

                DocumentsRejectedFragment documentsRejectedFragment = new DocumentsRejectedFragment();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.frame_layout, documentsRejectedFragment);
                fragmentTransaction.commit();

            }

        } else if (savedInstanceState == null) {

            // Only on a fresh start without extras; on recreation the fragment manager restores
            // the fragment that was showing.
            WelcomeFragment welcomeFragment = new WelcomeFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_layout, welcomeFragment);
            fragmentTransaction.commit();

        }

        // This runs on every creation, including recreation, so the next image after any onCreate
        // is routed as the government ID.
        isProfilePhotoSelected = false;
        isGovIdSelected = false;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // Code 4 matches GALLERY_PICTURE in ProfilePhotoFragment.
        if (requestCode == 4) {
            if(resultCode == RESULT_OK) {
                Uri selectedImage = imageReturnedIntent.getData();

                // The first image becomes the ID and sets the flag, so later images go to the
                // profile photo until a Back handler clears it.
                if(!isGovIdSelected) {

                    isGovIdSelected = true;

                    try {

                        // If loading fails, the previous bitmap (null the first time) is left in
                        // place, and the preview fragment still opens.
                        bitmapGovernmentId = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    GovernmentIdSelectedFragment governmentIdSelectedFragment = new GovernmentIdSelectedFragment();
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frame_layout, governmentIdSelectedFragment);
                    fragmentTransaction.commit();

                } else {

                    try {

                        // A failed load also leaves the earlier profile bitmap in place before the
                        // preview opens.
                        bitmapProfilePhoto = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    ProfilePhotoSelectedFragment profilePhotoSelectedFragment = new ProfilePhotoSelectedFragment();
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frame_layout, profilePhotoSelectedFragment);
                    fragmentTransaction.commit();

                }
            }
        }

        //camera on activity result
        if (requestCode == Camera.REQUEST_TAKE_PHOTO) {
            // resultCode is not checked here; a missing capture is detected only by
            // getCameraBitmap returning null.
            Bitmap bitmap = camera.getCameraBitmap();
            if (bitmap != null) {

                if(!isGovIdSelected) {

                    isGovIdSelected = true;
                    // Same routing as the gallery path: the first capture becomes the ID and sets
                    // the flag.
                    bitmapGovernmentId = bitmap;

                    GovernmentIdSelectedFragment governmentIdSelectedFragment = new GovernmentIdSelectedFragment();
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frame_layout, governmentIdSelectedFragment);
                    fragmentTransaction.commit();

                } else {

                    // When the ID is already selected, the capture fills the profile slot.
                    bitmapProfilePhoto = bitmap;

                    ProfilePhotoSelectedFragment profilePhotoSelectedFragment = new ProfilePhotoSelectedFragment();
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.frame_layout, profilePhotoSelectedFragment);
                    fragmentTransaction.commit();

                }

            } else {
                // No bitmap means no fragment change, so the current screen stays.
                Toast.makeText(getApplicationContext(), "Picture not taken!", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // No fragment transaction here uses the back stack, so super finishes this activity, and
        // finishAffinity also closes the activities below it that share its affinity.
        finishAffinity();
    }

}
