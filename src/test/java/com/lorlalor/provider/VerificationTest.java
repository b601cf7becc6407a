/*
 * Drives the provider verification flow end to end. Photo, certificate and government ID are
 * uploaded through VerificationProcessActivity, approval is awaited on WaitingForApproval, and
 * rejected documents are uploaded again through VpActivity's fragments. The camera and gallery
 * pickers are answered with results carrying a small JPEG made in memory, and what the server
 * stored is checked afterwards. The tests share state through SharedHelper keys: loggedIn,
 * access_token, and authentication_operation, which the waiting screens set to "3". Several tests
 * approve a provider and advance the main looper a minute to check whether the minute poll still
 * routes to Home.
 */
package com.lorlalor.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.lorlalor.provider.Activity.Home;
import com.lorlalor.provider.Activity.LoginActivity;
import com.lorlalor.provider.Activity.VerificationProcessActivity;
import com.lorlalor.provider.Activity.WaitingForApproval;
import com.lorlalor.provider.Helper.SharedHelper;
import com.lorlalor.provider.verification_process.DocumentsRejectedFragment;
import com.lorlalor.provider.verification_process.GovIdFirstFragment;
import com.lorlalor.provider.verification_process.GovernmentIdSelectedFragment;
import com.lorlalor.provider.verification_process.ProfilePhotoFragment;
import com.lorlalor.provider.verification_process.ProfilePhotoSelectedFragment;
import com.lorlalor.provider.verification_process.VpActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

public class VerificationTest extends AppTest {

    @Before
    public void allowTheCamera() {
        // Granting the camera before each test means clicking a picture opens the chooser instead
        // of stopping at a permission request; the denial test takes the grant back.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @Test
    public void photoCertificateAndGovernmentIdAreUploadedThenApprovalIsAwaited() throws IOException {
        // false gives a provider not yet approved; the approved-provider test below passes true
        // and is routed to Home.
        long id = signedInProvider(false);
        uploadEachStep(Robolectric.buildActivity(VerificationProcessActivity.class).setup().get());

        JsonObject stored = server.provider(id);
        // The upload flow stores exactly two documents, under keys "1" and "2", and the avatar
        // apart from them under the provider's own storage path.
        assertEquals(java.util.Set.of("1", "2"), stored.getAsJsonObject("documents").keySet());
        assertEquals("storage/provider/" + id + "/avatar.jpg", stored.get("avatar").getAsString());
        assertEquals("3", SharedHelper.getKey(context(), "authentication_operation"));
    }

    // The photo, the certificate and the government ID, each from its step, until approval is awaited.
    private static void uploadEachStep(VerificationProcessActivity activity) throws IOException {
        // Each step follows the same order: click the picture, answer the chooser, submit, then
        // wait until the next step's layout is shown. The next step's views only appear once the
        // previous submit is answered.
        activity.findViewById(R.id.imageViewChangePicture).performClick();
        fromCamera(activity);
        activity.findViewById(R.id.buttonSubmit).performClick();
        waitFor(() -> activity.findViewById(R.id.linearLayoutCertificate).isShown());

        activity.findViewById(R.id.imageViewTherapistCertificate).performClick();
        fromGallery(activity);
        activity.findViewById(R.id.buttonSubmit).performClick();
        waitFor(() -> activity.findViewById(R.id.linearLayoutGovernmentID).isShown());

        activity.findViewById(R.id.textViewClickHereToUpload).performClick();
        fromGallery(activity);
        activity.findViewById(R.id.buttonSubmit).performClick();
        next(activity, WaitingForApproval.class);
    }

    @Test
    public void waitingForApprovalRoutesAnApprovedProviderHomeAndLogsOut() {
        signedInProvider(true);
        WaitingForApproval waiting = Robolectric.buildActivity(WaitingForApproval.class).setup().get();
        next(waiting, Home.class);
        // loggedIn turns "True" only after the asynchronous profile answer, so it is polled for
        // and not read at once.
        waitFor(() -> SharedHelper.getKey(context(), "loggedIn").equals("True"));
        assertEquals("Lara", SharedHelper.getKey(context(), "first_name"));

        // A second waiting screen is built for logout; the first one has already moved on to Home.
        WaitingForApproval again = Robolectric.buildActivity(WaitingForApproval.class).setup().get();
        again.findViewById(R.id.logoutBtn).performClick();
        assertEquals("False", SharedHelper.getKey(context(), "loggedIn"));
        next(again, LoginActivity.class);
    }

    @Test
    public void loggingOutOrGoingBackWhileWaitingStopsTheMinutePoll() {
        long id = waitingProvider();
        WaitingForApproval waiting = Robolectric.buildActivity(WaitingForApproval.class).setup().get();
        // Waiting for "3" makes sure the screen's first check is done and the poll is running
        // before logout tries to stop it.
        waitFor(() -> SharedHelper.getKey(context(), "authentication_operation").equals("3"));
        waiting.findViewById(R.id.logoutBtn).performClick();
        next(waiting, LoginActivity.class);
        approvedAndNotSeen(id, waiting);

        long other = waitingProvider();
        ActivityController<WaitingForApproval> back = Robolectric.buildActivity(WaitingForApproval.class).setup();
        waitFor(() -> SharedHelper.getKey(context(), "authentication_operation").equals("3"));
        back.get().onBackPressed();
        // The activity is fully torn down after the back press, so nothing left alive can still
        // answer the poll.
        back.pause().stop().destroy();
        approvedAndNotSeen(other, back.get());
    }

    // A provider with the photo and the government ID sent, signed in on the device.
    private static long waitingProvider() {
        long id = signedInProvider(false);
        String token = SharedHelper.getKey(context(), "access_token");
        upload("api/provider/profile", token, "avatar");
        upload("api/provider/profile/document", token, "document", "document_id", "1");
        return id;
    }

    // The admin approves the provider, and a minute on the screen that was left has not asked.
    private static void approvedAndNotSeen(long id, Activity left) {
        call("POST", server.url() + "admin/providers/" + id + "/approve", "{}", null);
        // Advancing the main looper by 60 seconds fires any pending minute poll; idleAWhile then
        // gives its network answer time to come back.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        idleAWhile();
        assertEquals("3", SharedHelper.getKey(context(), "authentication_operation"));
        // Every intent the left screen started is drained. Those without a component are allowed,
        // and none may open Home.
        for (Intent started; (started = shadowOf(left).getNextStartedActivity()) != null; )
            assertTrue(started.getComponent() == null || !started.getComponent().getClassName().equals(Home.class.getName()));
    }

    @Test
    public void documentsNotSentAreAskedForOnceThenTheUploadOpens() {
        signedInProvider(false);
        WaitingForApproval waiting = Robolectric.buildActivity(WaitingForApproval.class).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // A full poll interval passes after the first dialog, so a poll that showed the dialog
        // again would raise the count above 1.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        idleAWhile();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // The positive button of the missing-documents dialog opens VpActivity for the upload.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(waiting, VpActivity.class);
    }

    @Test
    public void aCameraRefusedForGoodIsNotAskedForAgain() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        signedInProvider(false);
        VerificationProcessActivity activity = Robolectric.buildActivity(VerificationProcessActivity.class).setup().get();
        activity.findViewById(R.id.imageViewChangePicture).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // The camera is reported as denied. assertSame then shows that no new permission request
        // followed, because the last recorded request is still the same object.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void aRejectedIdIsUploadedAgainThroughVpActivity() {
        long id = signedInProvider(false);
        VpActivity vp = reuploadedId(id).get();

        call("POST", server.url() + "admin/providers/" + id + "/approve", "{}", null);
        // A minute of looper time lets the reuploaded ID's poll see the approval and move
        // VpActivity on to Home.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        next(vp, Home.class);
    }

    @Test
    public void leavingWhileWaitingStopsTheMinutePoll() {
        long id = signedInProvider(false);
        ActivityController<VpActivity> controller = reuploadedId(id);
        // VpActivity is destroyed before approval, so a poll still running would wrongly open Home
        // from the destroyed screen.
        controller.pause().stop().destroy();
        approvedAndNotSeen(id, controller.get());
    }

    // The ID rejected and sent again with the photo, the app away while the photo goes; then waiting.
    private static ActivityController<VpActivity> reuploadedId(long id) {
        // Only the government ID is rejected here, so reupload walks the ID fragments and then the
        // profile photo.
        ActivityController<VpActivity> controller = rejected(id, "government_id");
        VpActivity vp = controller.get();
        vp.findViewById(R.id.buttonReupload).performClick();
        waitFor(() -> screen(vp) instanceof GovIdFirstFragment);
        vp.findViewById(R.id.buttonUpload).performClick();
        fromGallery(vp);
        waitFor(() -> screen(vp) instanceof GovernmentIdSelectedFragment);
        vp.findViewById(R.id.next).performClick();
        // ProfilePhotoFragment is compared by exact class, so a subclass instance would not
        // satisfy this wait.
        waitFor(() -> screen(vp) != null && screen(vp).getClass() == ProfilePhotoFragment.class);
        vp.findViewById(R.id.buttonUpload).performClick();
        fromGallery(vp);
        waitFor(() -> screen(vp) instanceof ProfilePhotoSelectedFragment);
        vp.findViewById(R.id.next).performClick();
        // The activity is stopped before the photo upload finishes. The waiting fragment must
        // still be reached while the app is away.
        controller.pause().stop();
        waitFor(() -> screen(vp) != null && screen(vp).getClass().getSimpleName().equals("WaitingForApprovalFragment"));
        // Bringing the activity back lets the waiting fragment run its check, which stores "3".
        controller.restart().resume();
        waitFor(() -> SharedHelper.getKey(context(), "authentication_operation").equals("3"));
        return controller;
    }

    @Test
    public void aRejectedCertificateIsUploadedAgainThroughVerificationProcessActivity() throws IOException {
        long id = signedInProvider(false);
        VpActivity vp = rejected(id, "certificate").get();
        vp.findViewById(R.id.buttonReupload).performClick();
        // A rejected certificate reopens the full three-step VerificationProcessActivity rather
        // than VpActivity's fragments.
        uploadEachStep(next(vp, VerificationProcessActivity.class));
        waitFor(() -> SharedHelper.getKey(context(), "authentication_operation").equals("3"));
        // The key set is still "1" and "2" after the reupload, so the new upload replaced an
        // existing document instead of adding a third key.
        assertEquals(java.util.Set.of("1", "2"), server.provider(id).getAsJsonObject("documents").keySet());
    }

    // The provider's uploads, the admin's rejection of the document, and the screen the app then shows.
    private static ActivityController<VpActivity> rejected(long id, String document) {
        // The avatar and both documents are uploaded with the stored token before the rejection,
        // so only the named document is rejected.
        String token = SharedHelper.getKey(context(), "access_token");
        upload("api/provider/profile", token, "avatar");
        upload("api/provider/profile/document", token, "document", "document_id", "1");
        upload("api/provider/profile/document", token, "document", "document_id", "2");
        call("POST", server.url() + "admin/providers/" + id + "/reject", "{\"document\":\"" + document + "\"}", null);
        WaitingForApproval waiting = Robolectric.buildActivity(WaitingForApproval.class).setup().get();
        // The dialog must be both created and showing before its button is clicked.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ActivityController<VpActivity> vp = shown(waiting, VpActivity.class);
        // VpActivity opens on DocumentsRejectedFragment before the reupload button is pressed.
        assertTrue(screen(vp.get()) instanceof DocumentsRejectedFragment);
        return vp;
    }

    private static Fragment screen(VpActivity vp) {
        // Returns null until a fragment is committed to frame_layout, which is why callers check
        // for null before comparing classes.
        return vp.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    private static byte[] photo() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank 40×30 bitmap compressed as JPEG at quality 90 is enough to pass as a photo. Each
        // call gives new bytes.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    // Picks "Gallery" in the app's dialog and answers the picker with a photo.
    private static void fromGallery(Activity activity) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // nanoTime makes each picked Uri distinct, so a second pick in the same test never reuses
        // the stream registered for an earlier one.
        Uri uri = Uri.parse("content://media/external/images/media/" + System.nanoTime());
        byte[] bytes = photo();
        // The supplier makes a new stream over the same bytes on each call, so the content can be
        // read more than once.
        shadowOf(activity.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(bytes));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    // Picks "Camera" in the app's dialog and answers the camera with a photo in the file it asked for.
    private static void fromCamera(Activity activity) throws IOException {
        // The negative button is the Camera choice, the positive one Gallery.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> true);
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo is written to the file the capture intent named, as a real camera would. The
        // result below therefore carries no data.
        try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
            out.write(photo());
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
    }
}
