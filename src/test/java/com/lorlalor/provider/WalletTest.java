/*
 * Covers the wallet's top-up flow: from the amount through the method screen with its fees, to the
 * success screen and the history list. It also covers the WebActivity form screen. The wallet
 * reads its balance and history from the server when it resumes. The amount field keeps only
 * digits and a point and passes the result on as a string extra. The web screen loads the URL it
 * is given, or the server's base URL when it gets none.
 */
package com.lorlalor.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lorlalor.provider.Activity.SelectTopUpMethodActivity;
import com.lorlalor.provider.Activity.SuccessPaymentActivity;
import com.lorlalor.provider.Activity.WalletActivity;
import com.lorlalor.provider.Activity.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WalletTest extends AppTest {

    @Test
    public void aTopUpIsSentAndListedInTheHistory() {
        long id = signedInProvider(true);
        ActivityController<WalletActivity> controller = Robolectric.buildActivity(WalletActivity.class).setup();
        WalletActivity wallet = controller.get();
        // The balance is loaded from the server after setup, so the test waits until it reads a
        // currency sign followed by 0.
        waitFor(() -> text(wallet, R.id.textViewWalletAmount).equals("\u20b10"));

        // The second shortcut fills the amount with 300, which the method screen shows below.
        wallet.findViewById(R.id.buttonMoneyShortcutTwo).performClick();
        wallet.findViewById(R.id.buttonAddAmount).performClick();
        SelectTopUpMethodActivity methods = next(wallet, SelectTopUpMethodActivity.class);
        assertEquals("300", text(methods, R.id.textViewAmount));
        // This method's fee is fetched asynchronously and so is polled for, while the coins fee
        // reads FREE at once.
        waitFor(() -> text(methods, R.id.textViewFeeSevenEleven).equals("Service fee: 2.46 PHP"));
        assertEquals("Service fee: FREE", text(methods, R.id.textViewFeeCoins));

        methods.findViewById(R.id.relativeLayoutSevenEleven).performClick();
        SuccessPaymentActivity success = next(methods, SuccessPaymentActivity.class);
        // The server keeps the top-up as its first transaction, pending, with the amount as the
        // decimal 300.0.
        JsonObject transaction = server.provider(id).getAsJsonArray("transactions").get(0).getAsJsonObject();
        assertEquals("300.0 7-ELEVEN PENDING", transaction.get("amount").getAsString() + " " + transaction.get("payment_method").getAsString()
                + " " + transaction.get("status").getAsString());
        success.findViewById(R.id.buttonDone).performClick();
        assertEquals(true, success.isFinishing());

        // Pausing and resuming reloads the history, which now lists the one top-up as one row.
        controller.pause().resume();
        RecyclerView history = wallet.findViewById(R.id.recyclerViewTopUpHistory);
        waitFor(() -> history.getAdapter().getItemCount() == 1 && history.getChildCount() == 1);
        // A reload with no answer from the server empties the list, leaving no rows drawn.
        unreachable(() -> {
            controller.pause().resume();
            idleAWhile();
        });
        assertEquals(0, history.getChildCount());
    }

    @Test
    public void theAmountKeepsOnlyDigitsAndAPointAndMustBeAboveZero() {
        signedInProvider(true);
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        EditText amount = wallet.findViewById(R.id.editTextAmount);
        // Zero is refused with a toast, and no screen is started.
        amount.setText("0");
        wallet.findViewById(R.id.buttonAddAmount).performClick();
        assertEquals("Enter an amount greater than 0", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(wallet).getNextStartedActivity());

        // Everything but the digits and the point is dropped: the currency sign, the comma and the
        // word turn "₱1,250.50 pesos" into "1250.50", which is passed on as text.
        amount.setText("\u20b11,250.50 pesos");
        wallet.findViewById(R.id.buttonAddAmount).performClick();
        Intent topUp = shadowOf(wallet).getNextStartedActivity();
        assertEquals("1250.50", topUp.getStringExtra("amount"));
    }

    @Test
    public void theWebScreenLoadsTheFormItIsGivenOrTheServersPage() {
        String form = server.url() + "forms/tax";
        // form_url and form_heading are passed as extras, so the screen shows the heading and
        // loads that URL.
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("form_url", form).putExtra("form_heading", "Tax form")).setup().get();
        assertEquals("Tax form", text(web, R.id.tvFormNames));
        assertEquals(form, shadowOf((WebView) web.findViewById(R.id.wvForm)).getLastLoadedUrl());

        // Built with no extras, the screen loads the server's base URL.
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class).setup();
        assertEquals(server.url(), shadowOf((WebView) controller.get().findViewById(R.id.wvForm)).getLastLoadedUrl());
        controller.pause().stop().destroy();
        // Once the screen is destroyed, the dialog it opened is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
