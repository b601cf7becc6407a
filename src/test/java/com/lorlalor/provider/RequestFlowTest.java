/*
 * Walks a booking through each step of the provider's service flow in Home. requestIn drives the
 * server over HTTP to put a booking in a given state, and openHome builds Home and waits for the
 * fragment that matches it. Each test then clicks a control and waits until both the fragment in
 * frame_layout and the server's stored status have moved on. Other tests cover the reject and
 * accept dialogs, a failure while the server is unreachable, a step taken while the app is in the
 * background, the invoice, rating the client, the client's profile, and chat with its unread
 * count.
 */
package com.lorlalor.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.lorlalor.provider.Activity.ChatActivity;
import com.lorlalor.provider.Activity.Home;
import com.lorlalor.provider.Activity.ShowProfile;
import com.lorlalor.provider.Fragments.ServiceFlowFragment;
import com.lorlalor.provider.Helper.SharedHelper;
import com.lorlalor.provider.massage_request.AcceptOrDeclineFragment;
import com.lorlalor.provider.massage_request.MassageInProgressFragment;
import com.lorlalor.provider.massage_request.OnTheWayFragment;
import com.lorlalor.provider.massage_request.PaymentFragment;
import com.lorlalor.provider.massage_request.StartServiceFragment;
import com.lorlalor.provider.massage_request.SubmitReviewFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

public class RequestFlowTest extends AppTest {

    /**
     * Set afresh before each test by the setup method, for an approved provider signed in on the
     * device.
     */
    private long providerId;
    private String token;
    private Home home;
    /**
     * Kept so the after-test method can take Home through its lifecycle; it stays null when a test
     * never opens Home.
     */
    private ActivityController<Home> controller;

    /**
     * Grants fine location and gives GPS a last known fix in Manila (14.5995, 120.9842), which the
     * first test expects to reach the server.
     */
    @Before
    public void approvedProviderSomewhereInManila() {
        providerId = signedInProvider(true);
        token = SharedHelper.getKey(context(), "access_token");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(14.5995);
        here.setLongitude(120.9842);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    @After
    public void leaveHome() {
        // Pausing, stopping and destroying Home ends each test's activity before the next test
        // builds its own.
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void anIncomingRequestIsRejectedAndTheNextOneAccepted() {
        long rejected = book(providerId, "");
        openHome(AcceptOrDeclineFragment.class);
        // The client name and schedule are not set by this test; they come from the server's data
        // for the booking.
        assertEquals("Maria Santos", text(R.id.txtUserName01));
        // Joins the schedule with the duration; book always asks for one hour.
        assertEquals("Scheduled at: now 1 hour", text(R.id.txtSchedule) + " " + text(R.id.textViewMassageDurationValue));
        // Shows that the device location from setup reached the server while Home was opening.
        assertEquals("14.5995", server.provider(providerId).get("latitude").getAsString());
        home.findViewById(R.id.btnReject).performClick();
        answerDialog(context().getString(R.string.request_rejected));
        // An empty frame_layout means the request screen was removed after the rejection was
        // confirmed.
        assertEquals(0, ((FrameLayout) home.findViewById(R.id.frame_layout)).getChildCount());
        assertTrue(server.request(rejected).get("rejected").getAsBoolean());

        long accepted = book(providerId, "");
        // The second booking is only seen on the app's next poll, which nextPoll brings about by
        // moving the main clock on.
        nextPoll(AcceptOrDeclineFragment.class);
        home.findViewById(R.id.btnAccept).performClick();
        answerDialog(context().getString(R.string.request_accept));
        waitFor(() -> screen() instanceof OnTheWayFragment);
        assertEquals("ACCEPTED", server.request(accepted).get("status").getAsString());
    }

    @Test
    public void anAnswerTheServerDidNotGetIsNotShownAsGivenAndTheRequestComesBack() {
        long id = book(providerId, "");
        openHome(AcceptOrDeclineFragment.class);
        // Inside unreachable the server address points to a closed port, so the accept call fails
        // and a please-try-again toast is shown; the address is restored before the checks below.
        unreachable(() -> {
            home.findViewById(R.id.btnAccept).performClick();
            waitFor(() -> context().getString(R.string.please_try_again).equals(ShadowToast.getTextOfLatestToast()));
        });
        // With no confirmation dialog and the status still SEARCHING, the failed accept was not
        // shown as given, and the same request is offered again on the next poll.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("SEARCHING", server.request(id).get("status").getAsString());
        nextPoll(AcceptOrDeclineFragment.class);
    }

    @Test
    public void onTheWayTheProviderArrives() {
        long id = requestIn("ACCEPTED");
        openHome(OnTheWayFragment.class);
        assertEquals("12 Mabini St, Manila", text(R.id.txtServiceAddress));
        // btnStatus moves the booking one step on; from the on-the-way screen that step is
        // ARRIVED.
        home.findViewById(R.id.btnStatus).performClick();
        waitFor(() -> screen() instanceof StartServiceFragment);
        assertEquals("ARRIVED", server.request(id).get("status").getAsString());
    }

    @Test
    public void onTheWayTheProviderCancels() {
        long id = requestIn("ACCEPTED");
        openHome(OnTheWayFragment.class);
        home.findViewById(R.id.imgCancelTrip).performClick();
        // Confirms the cancel dialog with its positive button; the toast then shows the server
        // answered.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "Service canceled!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((FrameLayout) home.findViewById(R.id.frame_layout)).getChildCount());
        assertEquals("CANCELLED", server.request(id).get("status").getAsString());
    }

    @Test
    public void theClientsCodeStartsTheMassage() {
        long id = requestIn("ARRIVED");
        openHome(StartServiceFragment.class);
        String otp = server.request(id).get("otp").getAsString();
        home.findViewById(R.id.btnStatus).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txt_pin_entry)).setText(otp.equals("0000") ? "1111" : "0000");
        dialog.findViewById(R.id.btn_okay).performClick();
        assertEquals(context().getString(R.string.enter_otp), ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.txt_pin_entry)).setText(otp);
        dialog.findViewById(R.id.btn_okay).performClick();
        waitFor(() -> screen() instanceof MassageInProgressFragment);
        assertEquals("PICKEDUP", server.request(id).get("status").getAsString());
    }

    @Test
    public void theMassageInProgressIsFinished() {
        long id = requestIn("PICKEDUP");
        openHome(MassageInProgressFragment.class);
        // Massage kind and duration are joined so one assertion covers both; the name comes from
        // the server's data.
        assertEquals("Swedish Massage Duration: 1 hour", text(R.id.text_view_kind_of_massage) + " " + text(R.id.text_view_duration_of_massage));
        home.findViewById(R.id.btnStatus).performClick();
        waitFor(() -> screen() instanceof PaymentFragment);
        assertEquals("DROPPED", server.request(id).get("status").getAsString());
        // Advances the main clock by an hour of simulated time; the payment screen must still be
        // shown afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertTrue(screen() instanceof PaymentFragment);
    }

    @Test
    public void aStepRecordedWhileTheAppIsAwayIsShownOnReturn() {
        long id = requestIn("ACCEPTED");
        openHome(OnTheWayFragment.class);
        home.findViewById(R.id.btnStatus).performClick();
        // The next step is recorded while Home is stopped, and the screen must catch up when Home
        // comes back.
        awayUntil(() -> server.request(id).get("status").getAsString().equals("ARRIVED"));
        waitFor(() -> screen() instanceof StartServiceFragment);

        home.findViewById(R.id.btnStatus).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txt_pin_entry)).setText(server.request(id).get("otp").getAsString());
        dialog.findViewById(R.id.btn_okay).performClick();
        awayUntil(() -> server.request(id).get("status").getAsString().equals("PICKEDUP"));
        waitFor(() -> screen() instanceof MassageInProgressFragment);
    }

    // The app goes to the background until the server has the step, gets the answer there, then comes back.
    private void awayUntil(BooleanSupplier recorded) {
        // Home is paused and stopped, the test waits until the server has the step, and idleAWhile
        // lets the app's answer arrive while it is away; only then is Home restarted and resumed.
        controller.pause().stop();
        waitFor(recorded);
        idleAWhile();
        controller.restart().resume();
    }

    @Test
    public void theInvoiceIsShownAndPayNowCompletes() {
        long id = requestIn("DROPPED");
        openHome(PaymentFragment.class);
        // Expected figures: base P100.0 plus hourly P500.0 is 600, tax P72.0 is 12% of that, and
        // the total is P672.0; the P comes from the currency key set at sign-in.
        assertEquals("P100.0 P500.0 P72.0 P672.0 CASH", text(R.id.lblBasePrice) + " " + text(R.id.lblHourlyFareInvoice) + " "
                + text(R.id.lblTaxFare) + " " + text(R.id.lblTotal) + " " + text(R.id.lblPaymentTypeInvoice));
        home.findViewById(R.id.btnPayNow).performClick();
        waitFor(() -> screen() instanceof SubmitReviewFragment);
        JsonObject stored = server.request(id);
        assertEquals("COMPLETED 1", stored.get("status").getAsString() + " " + stored.get("paid").getAsString());
        // The provider's wallet balance ends at -67.2, which is 10% of the 672 total; 0.001
        // absorbs floating-point error.
        assertEquals(-67.2, server.provider(providerId).get("wallet_balance").getAsDouble(), 0.001);
    }

    @Test
    public void theProviderRatesTheClient() {
        long id = requestIn("COMPLETED");
        openHome(SubmitReviewFragment.class);
        ((RatingBar) home.findViewById(R.id.ratingProviderRate)).setRating(4);
        ((EditText) home.findViewById(R.id.txtComments)).setText("Friendly");
        home.findViewById(R.id.btnSubmitReview).performClick();
        waitFor(() -> "Rated successfully!".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject stored = server.request(id);
        // provider_rated, the rating and the comment are joined into one string: 1, 4 and
        // Friendly.
        assertEquals("1 4 Friendly", stored.get("provider_rated").getAsString() + " " + stored.get("provider_rating").getAsString()
                + " " + stored.get("provider_comment").getAsString());
        // After rating, the flow is over and frame_layout is empty.
        assertEquals(0, ((FrameLayout) home.findViewById(R.id.frame_layout)).getChildCount());
    }

    @Test
    public void theClientsProfileOpensFromTheRequest() {
        requestIn("ACCEPTED");
        openHome(OnTheWayFragment.class);
        home.findViewById(R.id.linearLayoutProfile).performClick();
        ShowProfile profile = next(home, ShowProfile.class);
        assertEquals("Maria Santos Swedish Massage", ((TextView) profile.findViewById(R.id.textViewName)).getText() + " "
                + ((TextView) profile.findViewById(R.id.textViewService)).getText());
        // The client's 4.5 rating comes from the server's data; 0.01 tolerates float rounding.
        assertEquals(4.5f, ((RatingBar) profile.findViewById(R.id.ratingBar)).getRating(), 0.01);
    }

    @Test
    public void chatGoesBothWaysAndCountsWhatIsUnread() {
        long id = requestIn("ACCEPTED");
        // messagesToRead is static and outlives each test, so it is reset to zero before Home
        // opens.
        ServiceFlowFragment.messagesToRead = 0;
        openHome(OnTheWayFragment.class);
        // Waits until the app has subscribed to this booking's channel, so the client's message
        // cannot be relayed before anyone listens.
        waitFor(() -> chat.hasSubscriber("request_" + id));
        call("POST", chat.url() + "client/messages", "{\"request_id\":" + id + ",\"user_id\":1,\"text\":\"Gate code 42\"}", null);
        waitFor(() -> ServiceFlowFragment.messagesToRead == 1);
        assertEquals("1", text(R.id.textViewMessageNumber));

        home.findViewById(R.id.messagesLayout).performClick();
        // Opening the messages resets the unread count straight away, before the chat screen is
        // shown.
        assertEquals(0, ServiceFlowFragment.messagesToRead);
        ChatActivity chatScreen = next(home, ChatActivity.class);
        ListView list = chatScreen.findViewById(R.id.listViewMessages);
        assertEquals("Client: Gate code 42", list.getAdapter().getItem(0));
        // Sending with an empty box must send nothing; the check below allows exactly one provider
        // message on the relay.
        chatScreen.findViewById(R.id.buttonSend).performClick();
        ((EditText) chatScreen.findViewById(R.id.editTextMessage)).setText("On my way");
        chatScreen.findViewById(R.id.buttonSend).performClick();
        waitFor(() -> list.getAdapter().getItem(list.getAdapter().getCount() - 1).equals("You: On my way"));
        // Relay messages carry the sender in field i, such as provider_ followed by the id, and
        // the payload in field d.
        JsonObject sent = chat.messages("request_" + id).stream().filter(m -> m.get("i").getAsString().equals("provider_" + providerId))
                .findFirst().get();
        assertEquals("On my way", sent.getAsJsonObject("d").get("text").getAsString());
        assertEquals(1, chat.messages("request_" + id).stream().filter(m -> m.get("i").getAsString().startsWith("provider_")).count());

        call("POST", chat.url() + "client/messages", "{\"request_id\":" + id + ",\"user_id\":1,\"text\":\"Thanks\"}", null);
        waitFor(() -> list.getAdapter().getItem(list.getAdapter().getCount() - 1).equals("Client: Thanks"));
        chatScreen.findViewById(R.id.backArrow).performClick();
        waitFor(() -> chatScreen.isFinishing());
        // A message that arrives while the chat screen is open leaves the unread count at zero
        // after leaving it.
        assertEquals(0, ServiceFlowFragment.messagesToRead);
    }

    // A booking of the client taken by the provider up to the given state.
    private long requestIn(String status) {
        // Books for the provider and accepts with a POST to the trip URL. Each later step is sent
        // as a PATCH through the _method field, in order, until the wanted one; for DROPPED that
        // is ARRIVED, PICKEDUP, then DROPPED. ACCEPTED breaks before any step is sent.
        long id = book(providerId, "");
        String url = server.url() + "api/provider/trip/" + id;
        call("POST", url, "{}", token);
        for (String step : new String[]{"ARRIVED", "PICKEDUP", "DROPPED", "COMPLETED"}) {
            if (status.equals("ACCEPTED")) break;
            call("POST", url, "{\"_method\":\"PATCH\",\"status\":\"" + step + "\"}", token);
            if (step.equals(status)) break;
        }
        return id;
    }

    private void openHome(Class<? extends Fragment> screen) {
        controller = Robolectric.buildActivity(Home.class).setup();
        home = controller.get();
        // Home decides its screen from the server's answer, so the test waits until the expected
        // fragment is in frame_layout.
        waitFor(() -> screen.isInstance(screen()));
    }

    // The next time the service flow asks the server.
    private void nextPoll(Class<? extends Fragment> screen) {
        // Five seconds of main-thread clock are run, so the service flow asks the server again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // A child count above zero is needed too, since after a rejection frame_layout is left
        // empty.
        waitFor(() -> screen.isInstance(screen()) && ((FrameLayout) home.findViewById(R.id.frame_layout)).getChildCount() > 0);
    }

    private void answerDialog(String message) {
        // Waits for a showing dialog with exactly this message, clicks its positive button, then
        // waits until it closes, so the click's effects are under way before the test goes on.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    private Fragment screen() {
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }
}
