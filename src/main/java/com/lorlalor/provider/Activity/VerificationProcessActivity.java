/*
 * Walks a provider through three verification steps (profile photo, certificate, government ID),
 * showing one LinearLayout per step, and the layout that is currently VISIBLE decides which step
 * is active. Images come from a gallery pick or a Camera library capture; onActivityResult stores
 * the bitmap for the visible step and sets that step's is...Uploaded flag. The submit button sends
 * that step's bitmap as a multipart Volley request. Profile success moves to the certificate step,
 * certificate success moves to the government ID step, and government ID success runs
 * checkIfAllDocumentsAreUploaded, which records completion and opens WaitingForApproval.
 */
package com.lorlalor.provider.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.mindorks.paracamera.Camera;
import com.lorlalor.provider.Constant.URLHelper;
import com.lorlalor.provider.Helper.AppHelper;
import com.lorlalor.provider.Helper.CustomDialog;
import com.lorlalor.provider.Helper.SharedHelper;
import com.lorlalor.provider.Helper.VolleyMultipartRequest;
import com.lorlalor.provider.LorlaLorApplication;
import com.lorlalor.provider.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps all step state in fields, so the visible layout, the flags and the bitmaps must stay in
 * step with each other across the image-picking and upload callbacks.
 */
public class VerificationProcessActivity extends AppCompatActivity {

    private CustomDialog customDialog;
    private String imgPath;

    private Button buttonSubmit;
    private ImageView backArrow;

    /**
     * Each flag becomes true once an image for its step is obtained and again when the server
     * accepts that step. The submit button refuses to send a step while its flag is false.
     */
    private boolean isProfilePhotoUploaded,
                    isCertificateUploaded,
                    isGovernmentIdUploaded;

    private LinearLayout linearLayoutProfilePhoto;
    private LinearLayout linearLayoutCertificate;
    private LinearLayout linearLayoutGovernmentID;

    private ImageView imageViewTherapistCertificate;
    private ImageView imageViewUploadPhoto;
    private ImageView imageViewChangePicture;

    private TextView textViewClickHereToUpload;
    private TextView textViewUploadYouFileHere;

    /**
     * Must be the same instance that called takePicture, because onActivityResult reads the
     * captured image back through camera.getCameraBitmap().
     */
    private Camera camera;

    private Uri uriProfilePhoto;
    private Uri uriCertificate;
    private Uri uriGovernmentId;

    /**
     * Hold the image for each step. The send methods read them only inside getByteData, so
     * whatever bitmap is stored when the request body is built is what gets uploaded.
     */
    private Bitmap bitmapProfilePhoto;
    private Bitmap bitmapCertificate;
    private Bitmap bitmapGovernmentId;

    /**
     * Wrappers created in getByteData only to hand each bitmap to
     * AppHelper.getFileDataFromDrawable for JPEG bytes.
     */
    private Drawable drawableProfilePhoto;
    private Drawable drawableCertificate;
    private Drawable drawableGovernmentId;

    /**
     * Result code for the gallery pick intent. CAMERA_REQUEST below is used for the permission
     * request, not for an activity result.
     */
    private final int GALLERY_PICTURE = 4;

    private static final int CAPTURE_IMAGE_REQ_CODE = 200;

    private final int CAMERA_REQUEST = 5;
    /**
     * Latches the finish path so that WaitingForApproval is started at most once, even if the
     * government ID success callback fires again.
     */
    private boolean allFilesUploaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_process);
        // Views must be looked up before listeners are attached and before stepOfVerification
        // touches the layouts and button, otherwise those fields are still null.
        findVisualElements();
        onClickListener();
        startPublicVariables();
        // Starts the flow on the first step. This also sets the button text and hides the back
        // arrow.
        stepOfVerification(this.linearLayoutProfilePhoto);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The target step is read from the visible layout when the result arrives, so the image
        // goes to whichever step is showing at that moment.
        if (requestCode == GALLERY_PICTURE && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            try {
                // Opens and closes a stream on the picked URI. An IOException here is only logged
                // and the step handling below still runs.
                getContentResolver().openInputStream(uri).close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The government ID step has no preview image; it only changes the prompt text to the
            // "selected" string.
            if (checkWhichIsTheStepOfVerification() == linearLayoutGovernmentID) {
                textViewUploadYouFileHere.setText(getString(R.string.selected));
                try {
                    this.bitmapGovernmentId = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    // The flag follows whether getBitmap returned a bitmap. If getBitmap throws,
                    // the flag keeps its previous value.
                    isGovernmentIdUploaded = bitmapGovernmentId != null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            else if (checkWhichIsTheStepOfVerification() == linearLayoutCertificate) {
                try {
                    bitmapCertificate = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    imageViewTherapistCertificate.setImageBitmap(bitmapCertificate);
                    isCertificateUploaded = bitmapCertificate != null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            else {
                try {
                    this.bitmapProfilePhoto = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    imageViewChangePicture.setImageBitmap(bitmapProfilePhoto);
                    isProfilePhotoUploaded = bitmapProfilePhoto != null;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Crop result marks the visible step as having an image and previews the cropped file for
        // the certificate and profile steps.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK && data != null) {
            final Uri resultUri = UCrop.getOutput(data);
            Log.w("Cropped Img", "crop uri" + resultUri.getPath());
            if (checkWhichIsTheStepOfVerification() == linearLayoutGovernmentID) {
                textViewUploadYouFileHere.setText(getString(R.string.selected));
                isGovernmentIdUploaded = true;
            }
            else if (checkWhichIsTheStepOfVerification() == linearLayoutCertificate) {
                imageViewTherapistCertificate.setImageURI(resultUri);
                isCertificateUploaded = true;
            }
            else {
                imageViewChangePicture.setImageURI(resultUri);
                isProfilePhotoUploaded = true;
            }
        }
        Bitmap cameraBitmap = null;

        Log.d("location", "Activityresult");
        Log.d("location", String.valueOf(requestCode));

        // Handles the capture started with CAPTURE_IMAGE_REQ_CODE by decoding the file whose path
        // is held in imgPath.
        if (requestCode == CAPTURE_IMAGE_REQ_CODE) {
            Log.d("location", "CAPTURE_IMAGE_REQ_CODE11");
            
            Log.d("location", "CAPTURE_IMAGE_REQ_CODE");

            Log.d("location", imgPath);

            Uri uri = Uri.fromFile(new File(imgPath));

            try {
                // If decoding throws, cameraBitmap stays null and the branches below store that
                // null.
                cameraBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (checkWhichIsTheStepOfVerification() == linearLayoutGovernmentID) {
                textViewUploadYouFileHere.setText(getString(R.string.selected));
                
                bitmapGovernmentId = cameraBitmap;

                isGovernmentIdUploaded = true;
            }
            else if (checkWhichIsTheStepOfVerification() == linearLayoutCertificate) {
                imageViewTherapistCertificate.setImageBitmap(cameraBitmap);

                bitmapCertificate = cameraBitmap;

                isCertificateUploaded = true;
            }
            else {
                imageViewChangePicture.setImageBitmap(cameraBitmap);

                bitmapProfilePhoto = cameraBitmap;

                isProfilePhotoUploaded = true;
            }
        }

        // Matches the request code given to the Camera builder in getPickImageIntent, so this
        // branch handles the in-app camera capture.
        if (requestCode == Camera.REQUEST_TAKE_PHOTO) {
            cameraBitmap = camera.getCameraBitmap();

            // A null bitmap leaves every flag and bitmap unchanged and only shows a toast, so the
            // user can try again.
            if (cameraBitmap != null) {
                if (checkWhichIsTheStepOfVerification() == linearLayoutGovernmentID) {
                    textViewUploadYouFileHere.setText(getString(R.string.selected));
    
                    bitmapGovernmentId = cameraBitmap;
    
                    isGovernmentIdUploaded = true;
                }
                else if (checkWhichIsTheStepOfVerification() == linearLayoutCertificate) {
                    imageViewTherapistCertificate.setImageBitmap(cameraBitmap);
    
                    bitmapCertificate = cameraBitmap;
    
                    isCertificateUploaded = true;
                }
                else {
                    imageViewChangePicture.setImageBitmap(cameraBitmap);
    
                    bitmapProfilePhoto = cameraBitmap;
                    
                    isProfilePhotoUploaded = true;
                }
            } else {
                Toast.makeText(getApplicationContext(), "Picture not taken!", Toast.LENGTH_SHORT).show();
            }
        }
    }


    private void cropImage(String pathPicture){
        Uri sourceUri = Uri.fromFile(new File(pathPicture));

        UCrop.Options options = new UCrop.Options();
        options.setFreeStyleCropEnabled(true);

        options.setToolbarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        options.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimaryDark));

        UCrop.of(sourceUri, sourceUri)
                .withAspectRatio(1, 1)
                .withMaxResultSize(384, 384)
                .withOptions(options)
                .start(VerificationProcessActivity.this);
    }

    @Override
    public void onBackPressed() {
        // Steps back one stage at a time: government ID goes to certificate, certificate goes to
        // profile photo, and only from the profile step does the activity itself close. GONE and
        // INVISIBLE both count as hidden for checkWhichIsTheStepOfVerification, which only tests
        // for VISIBLE.
        if (linearLayoutGovernmentID.getVisibility() == View.VISIBLE) {
            backArrow.setVisibility(View.VISIBLE);
            linearLayoutGovernmentID.setVisibility(View.GONE);
            linearLayoutCertificate.setVisibility(View.VISIBLE);
        } else if (linearLayoutCertificate.getVisibility() == View.VISIBLE) {
            backArrow.setVisibility(View.INVISIBLE);
            linearLayoutCertificate.setVisibility(View.GONE);
            linearLayoutProfilePhoto.setVisibility(View.VISIBLE);
        } else {
            backArrow.setVisibility(View.INVISIBLE);
            super.onBackPressed();
        }
    }

    /*
     * Start public variables.
     * */
    private void startPublicVariables() {
        // All steps start without an image, so submit shows the reminder toast until one is
        // chosen.
        isProfilePhotoUploaded = false;
        isCertificateUploaded = false;
        isGovernmentIdUploaded = false;
    }

    /*
     * find all visual elements.
     * */
    private void findVisualElements() {
        buttonSubmit = findViewById(R.id.buttonSubmit);

        backArrow = findViewById(R.id.backArrow);

        linearLayoutProfilePhoto  = findViewById(R.id.linearLayoutProfilePhoto);
        linearLayoutCertificate   = findViewById(R.id.linearLayoutCertificate);
        linearLayoutGovernmentID  = findViewById(R.id.linearLayoutGovernmentID);

        imageViewTherapistCertificate    = findViewById(R.id.imageViewTherapistCertificate);
        imageViewUploadPhoto             = findViewById(R.id.imageViewUploadPhoto);

        textViewClickHereToUpload       = findViewById(R.id.textViewClickHereToUpload);
        textViewUploadYouFileHere       = findViewById(R.id.textViewUploadYouFileHere);

        imageViewChangePicture          = findViewById(R.id.imageViewChangePicture);
    }

    /*
     * Setting on click listener on all views.
     * */
    private void onClickListener() {
        buttonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dispatches on the visible step. Each step is sent only if its own flag is set,
                // and success of each send moves the flow forward.
                if (checkWhichIsTheStepOfVerification() == linearLayoutProfilePhoto) {
                    if (isProfilePhotoUploaded) {
                        sendProfileImageToServer();
                    } else {
                        Toast.makeText(VerificationProcessActivity.this, "Please take the photo before proceed!", Toast.LENGTH_SHORT).show();
                    }
                } else if (checkWhichIsTheStepOfVerification() == linearLayoutCertificate) {
                    if (isCertificateUploaded) {
                        sendCertificateToServer();
                    } else {
                        Toast.makeText(VerificationProcessActivity.this, "Please take the photo before proceed!", Toast.LENGTH_SHORT).show();
                    }
                } else if (checkWhichIsTheStepOfVerification() == linearLayoutGovernmentID) {
                    if (isGovernmentIdUploaded) {
                        sendGovernmentIdToServer();
                    } else {
                        Toast.makeText(VerificationProcessActivity.this, "Please take the photo before proceed!", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // All five tappable views open the same chooser. The result is assigned by the visible
        // step, not by which view was tapped.
        imageViewTherapistCertificate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPickImageIntent();
            }
        });
        textViewClickHereToUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPickImageIntent();
            }
        });
        imageViewUploadPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPickImageIntent();
            }
        });
        imageViewChangePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPickImageIntent();
            }
        });
        textViewUploadYouFileHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPickImageIntent();
            }
        });
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the step-back logic with the system back button.
                onBackPressed();
            }
        });
    }
 
    /*
     * Show the given section and hide the others.
     * */
    private void stepOfVerification(LinearLayout layout) {

        // Hiding all three first leaves exactly one layout VISIBLE, which is what
        // checkWhichIsTheStepOfVerification relies on.
        linearLayoutGovernmentID.setVisibility(View.INVISIBLE);
        linearLayoutCertificate.setVisibility(View.INVISIBLE);
        linearLayoutProfilePhoto.setVisibility(View.INVISIBLE);

        layout.setVisibility(View.VISIBLE);

        // Only the last step (government ID) shows the submit label; the earlier steps show "next"
        // in capitals.
        if (layout != linearLayoutGovernmentID)
        {
            buttonSubmit.setText(getString(R.string.next));
            buttonSubmit.setAllCaps(true);
        }
        else
            buttonSubmit.setText(getString(R.string.submit));

        // The back arrow is hidden on the first step because there is no earlier step to return
        // to.
        if (layout != linearLayoutProfilePhoto)
            backArrow.setVisibility(View.VISIBLE);
        else
            backArrow.setVisibility(View.INVISIBLE);
    }

    /*
     * Check which section is being visible.
     * Government id or certificate or
     * or profile photo.
     * */
    private LinearLayout checkWhichIsTheStepOfVerification() {
        // Checks in the order government ID, certificate, profile, so the profile step is returned
        // whenever neither of the other two is VISIBLE, including when no layout is visible.
        if (linearLayoutGovernmentID.getVisibility() == View.VISIBLE) {
            return linearLayoutGovernmentID;
        } else if (linearLayoutCertificate.getVisibility() == View.VISIBLE) {
            return linearLayoutCertificate;
        } else {
            return linearLayoutProfilePhoto;
        }
    }

    /*
     * Let the user choose between gallery and camera to pick an image.
     * */
    private void getPickImageIntent() {
        // Only the CAMERA permission is checked, yet it gates both the gallery and camera options.
        // Without it the permission is requested, and a grant reopens this chooser from
        // onRequestPermissionsResult.
        if (checkPermission()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle("Upload Pictures Option");
            builder.setMessage("How do you want to set your picture?");

            builder.setPositiveButton("Gallery", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    
                    // The pick result returns to onActivityResult under GALLERY_PICTURE.
                    Intent pictureActionIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                    startActivityForResult(pictureActionIntent, GALLERY_PICTURE);
                }

            });

            builder.setNegativeButton("Camera", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    
                    // Replaces the process-wide VM policy with one built from an empty builder,
                    // which has no checks enabled.
                    StrictMode.VmPolicy.Builder builder = new   StrictMode.VmPolicy.Builder();
                    StrictMode.setVmPolicy(builder.build());
                    // Configures a JPEG capture at compression 75 and height 1000, saved in a
                    // "pics" directory under a name made from "photo_" plus the current time in
                    // milliseconds, and reported under Camera.REQUEST_TAKE_PHOTO.
                    camera = new Camera.Builder()
                            .resetToCorrectOrientation(true)
                            .setTakePhotoRequestCode(Camera.REQUEST_TAKE_PHOTO)
                            .setDirectory("pics")
                            .setName("photo_" + System.currentTimeMillis())
                            .setImageFormat("jpeg")
                            .setCompression(75)
                            .setImageHeight(1000)
                            .build(VerificationProcessActivity.this);

                    try {
                        // Any failure to launch is only logged, so no result arrives and the step
                        // state is unchanged.
                        camera.takePicture();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.d("myCameraError",e.toString());
                    }
                }

            });

            AlertDialog dialog = builder.show();
            // Dialog buttons exist only after show() has run, which is why they are fetched from
            // the shown dialog before being recoloured.
            Button btnPositive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            Button btnNegative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            btnPositive.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            btnNegative.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        } else {
            requestPermission();
        }
    }

    private void takePhoto() {
        
        imgPath = Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+SystemClock.currentThreadTimeMillis()+".jpeg";

        File file = new File(imgPath);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        Uri photoURI = FileProvider.getUriForFile(getApplicationContext(),
                getApplicationContext().getPackageName() + ".provider",
                file);
        
        List<ResolveInfo> resInfoList = getApplicationContext().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            getApplicationContext().grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setClipData(ClipData.newRawUri(null, photoURI));

        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

        startActivityForResult(intent, CAPTURE_IMAGE_REQ_CODE);
    }

    /*
     * Check if the profile photo and the certificate are already uploaded
     * and then start WaitingForApproval activity.
     * */
    private void checkIfAllDocumentsAreUploaded() {
        // Called from the government ID success callback; the profile and certificate flags were
        // set during the earlier steps, either when an image was picked or when its upload
        // succeeded.
        if (isProfilePhotoUploaded && isCertificateUploaded && !allFilesUploaded) {
            allFilesUploaded = true;
            System.out.println("CheckIfAllDocumentsAreUploaded called!");
            Log.d("AllDocumentsUploaded", "true");
            // Persists completion in SharedHelper under "documents_uploaded" and
            // "authentication_operation" before moving on, so other screens can read the new
            // state.
            SharedHelper.putKey(VerificationProcessActivity.this, "documents_uploaded", getString(R.string.True));
            SharedHelper.putKey(this, "authentication_operation", "3");
            startActivity(new Intent(VerificationProcessActivity.this, WaitingForApproval.class));
            // Finishing removes this screen from the back stack, so pressing back in
            // WaitingForApproval does not return to the verification steps.
            finish();
        }
    }

    /*
     * Function that sends to the server. The Government Id image taken from the user.
     * */
    private void sendGovernmentIdToServer() {
        // A non-cancelable progress dialog blocks interaction until either the success or the
        // error callback dismisses it.
        customDialog = new CustomDialog(this);
        customDialog.setCancelable(false);
        customDialog.show();

        // Government ID and certificate post to the same document endpoint and are distinguished
        // by document_id, 1 here and 2 for the certificate.
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, URLHelper.base() + "api/provider/profile/document", new com.android.volley.Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                customDialog.dismiss();

                // Volley delivers this callback on the main thread, so it is safe to change views
                // and start activities from here.
                isGovernmentIdUploaded = true;
                
                checkIfAllDocumentsAreUploaded();
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                customDialog.dismiss();
                Toast.makeText(VerificationProcessActivity.this, "Government Id Error: " + error.toString(), Toast.LENGTH_SHORT).show();
                NetworkResponse networkResponse = error.networkResponse;
                // no response body on timeouts or connection failures
                if (networkResponse != null) {
                    try {
                        // Decodes the error body as UTF-8 and parses it as JSON. Encoding and
                        // parse failures are swallowed.
                        String result = new String(networkResponse.data, "utf-8");
                        JSONObject response = new JSONObject(result);
                    } catch (JSONException | UnsupportedEncodingException e) {
                    }
                }
            }
        }) {

            @Override
            public Map<String, String> getParams() {
                // Text fields of the multipart body. The image itself is added by getByteData
                // under the same "document" key.
                Map<String, String> params = new HashMap<>();

                params.put("document_id", "1");

                if (uriGovernmentId != null) {
                    params.put("document", URLHelper.base() + SharedHelper.getKey(VerificationProcessActivity.this, "id"));
                } else {
                    params.put("document", "");
                }
                
                Log.d("document_id", "1");

                Log.d("document", URLHelper.base() + SharedHelper.getKey(VerificationProcessActivity.this, "id"));

                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();

                headers.put("X-Requested-With", "XMLHttpRequest");
                // The bearer token is read from SharedHelper each time the headers are built, so a
                // token saved after the request was created is still used.
                headers.put("Authorization", "Bearer " + SharedHelper.getKey(VerificationProcessActivity.this, "access_token"));

                Log.d("X-Requested-With", "XMLHttpRequest");

                return headers;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                // Reads bitmapGovernmentId when the body is built rather than when the request
                // object was created.
                drawableGovernmentId = new BitmapDrawable(getResources(), bitmapGovernmentId);

                Map<String, DataPart> params = new HashMap<>();
                params.put("document", new DataPart("userGovernmentId.jpg", AppHelper.getFileDataFromDrawable(drawableGovernmentId), "image/jpeg"));

                return params;
            }
        };
        // A 30000 ms timeout with one retry and backoff 1.0: Volley grows the timeout by timeout
        // times backoff, so the retry waits 30000 + 30000 × 1.0 = 60000 ms, giving up to about 90
        // seconds before the error callback runs.
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(30000,
                1,
                1.0f);

        multipartRequest.setRetryPolicy(retryPolicy);
        // Queued on the application-wide request queue; the call returns at once and the result
        // comes back through the listeners above.
        LorlaLorApplication.getInstance().addToRequestQueue(multipartRequest);
    }

    /*
     * Function that sends to the server. The certificate image taken from the user.
     * */
    private void sendCertificateToServer() {
        customDialog = new CustomDialog(this);
        customDialog.setCancelable(false);
        customDialog.show();

        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, URLHelper.base() + "api/provider/profile/document", new com.android.volley.Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                customDialog.dismiss();

                // Moving to the government ID step is what makes the next submit send the ID
                // image.
                isCertificateUploaded = true;

                stepOfVerification(linearLayoutGovernmentID);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                customDialog.dismiss();
                Toast.makeText(VerificationProcessActivity.this, "Certificate Error: " + error.toString(), Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                // Marks this upload as document type 2 on the shared document endpoint.
                params.put("document_id", "2");

                if (uriGovernmentId != null) {
                    params.put("document", URLHelper.base() + SharedHelper.getKey(VerificationProcessActivity.this, "id"));
                } else {
                    params.put("document", "");
                }
                
                Log.d("document_id", "2");

                Log.d("document", URLHelper.base() + SharedHelper.getKey(VerificationProcessActivity.this, "id"));

                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();

                headers.put("X-Requested-With", "XMLHttpRequest");
                headers.put("Authorization", "Bearer " + SharedHelper.getKey(VerificationProcessActivity.this, "access_token"));

                Log.d("X-Requested-With", "XMLHttpRequest");

                return headers;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                // Reads bitmapCertificate at body-build time, like the government ID request.
                drawableCertificate = new BitmapDrawable(getResources(), bitmapCertificate);

                Map<String, DataPart> params = new HashMap<>();
                params.put("document", new DataPart("drawableCertificate.jpg", AppHelper.getFileDataFromDrawable(drawableCertificate), "image/jpeg"));

                return params;
            }
        };
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(30000,
                1,
                1.0f);

        multipartRequest.setRetryPolicy(retryPolicy);
        LorlaLorApplication.getInstance().addToRequestQueue(multipartRequest);
    }

    /*
     * Function that sends to the server. The profile image taken from the user.
     * */
    private void sendProfileImageToServer() {
        customDialog = new CustomDialog(this);
        customDialog.setCancelable(false);
        customDialog.show();

        // Unlike the two document uploads, the profile photo goes to the profile endpoint together
        // with the stored profile fields.
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, URLHelper.base() + "api/provider/profile", new com.android.volley.Response.Listener<NetworkResponse>() {
            @Override
            public void onResponse(NetworkResponse response) {
                customDialog.dismiss();

                isProfilePhotoUploaded = true;
                
                // Only server success moves the flow on; an error leaves the profile step visible
                // so the user can resubmit.
                stepOfVerification(linearLayoutCertificate);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                customDialog.dismiss();
                Toast.makeText(VerificationProcessActivity.this, "Profile Image Error: " + error.toString(), Toast.LENGTH_SHORT).show();
            }
        }) {

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                // Resends first name, last name, mobile and gender from SharedHelper with the
                // avatar. Values are whatever is stored under those keys at send time.
                params.put("first_name",SharedHelper.getKey(VerificationProcessActivity.this, "first_name"));
                params.put("last_name",SharedHelper.getKey(VerificationProcessActivity.this, "last_name"));
                params.put("mobile",SharedHelper.getKey(VerificationProcessActivity.this, "mobile"));
                params.put("gender",SharedHelper.getKey(VerificationProcessActivity.this, "gender"));

                if (uriProfilePhoto != null) {
                    params.put("avatar", URLHelper.base() + SharedHelper.getKey(VerificationProcessActivity.this, "id"));
                } else {
                    params.put("avatar", "");
                }

                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();

                headers.put("X-Requested-With", "XMLHttpRequest");
                headers.put("Authorization", "Bearer " + SharedHelper.getKey(VerificationProcessActivity.this, "access_token"));

                return headers;
            }

            @Override
            protected Map<String, DataPart> getByteData() {
                drawableProfilePhoto = new BitmapDrawable(getResources(), bitmapProfilePhoto);

                Map<String, DataPart> params = new HashMap<>();
                // The JPEG is attached under "avatar", the same key used for the avatar text field
                // above.
                params.put("avatar", new DataPart("userImage.jpg", AppHelper.getFileDataFromDrawable(drawableProfilePhoto), "image/jpeg"));

                return params;
            }
        };
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(30000,
                1,
                1.0f);
        multipartRequest.setRetryPolicy(retryPolicy);
        LorlaLorApplication.getInstance().addToRequestQueue(multipartRequest);
    }

    /*
     * Get real path from gallery import photo.
     * */
    public static String getRealPathFromURI_API20(Context context, Uri uri){
        String filePath = "";
        // For a document ID such as "image:42" the split yields "42", which is then matched
        // against MediaStore's _ID column. An ID with no colon makes the [1] index throw.
        String wholeID = DocumentsContract.getDocumentId(uri);

        // Split at colon, use second item in the array
        String id = wholeID.split(":")[1];

        String[] column = { MediaStore.Images.Media.DATA };

        // where id is equal to
        String sel = MediaStore.Images.Media._ID + "=?";

        Cursor cursor = context.getContentResolver().
                query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        column, sel, new String[]{ id }, null);

        // Looks up the DATA column, which holds the stored file path for the image row.
        int columnIndex = cursor.getColumnIndex(column[0]);

        // If no row matches, the method returns the empty string it started with.
        if (cursor.moveToFirst()) {
            filePath = cursor.getString(columnIndex);
        }
        // The cursor is closed before returning in both the found and not-found cases.
        cursor.close();
        return filePath;
    }

    /*
     * Check for camera permission.
     * */
    private boolean checkPermission() {
        // Only the CAMERA permission is checked; storage access is not checked here.
        return (ContextCompat.checkSelfPermission(VerificationProcessActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    }

    /*
     * Request camera permission from the user.
     * */
    private void requestPermission() {
        // The reply comes back to onRequestPermissionsResult under CAMERA_REQUEST.
        ActivityCompat.requestPermissions(VerificationProcessActivity.this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResult) {

        if (requestCode == CAMERA_REQUEST) {
            // A grant reopens the chooser right away. A denial asks again only while the system
            // still allows a rationale for CAMERA; otherwise nothing further happens.
            if (grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                getPickImageIntent();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && ContextCompat.checkSelfPermission(VerificationProcessActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.shouldShowRequestPermissionRationale(VerificationProcessActivity.this, Manifest.permission.CAMERA)) {
                requestPermission();
            }
        }
    }
}
