/*
 * Drives LoginActivity through its start routes and its sign-in outcomes. A fresh start shows the
 * form, while a stored loggedIn of "True" sends the user straight on to WaitingForApproval. A
 * correct sign-in stores an access token. Empty fields, a refused password and no answer from the
 * server each end in a toast and no next screen. fill builds a new LoginActivity for each attempt,
 * so the assertions after a call see only that attempt. The password-changed screen resets
 * loggedIn to "False" and leads back to the sign-in form.
 */
package com.lorlalor.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.lorlalor.provider.Activity.LoginActivity;
import com.lorlalor.provider.Activity.PasswordChangedSuccessfullyActivity;
import com.lorlalor.provider.Activity.RegisterActivity;
import com.lorlalor.provider.Activity.WaitingForApproval;
import com.lorlalor.provider.Helper.SharedHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


public class SignInTest extends AppTest {

    @Test
    public void signedOutStartShowsTheFormAndRegisterOpensSignUp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(login.findViewById(R.id.editTextEmail).isShown());
        login.findViewById(R.id.textViewRegister).performClick();
        next(login, RegisterActivity.class);
    }

    @Test
    public void signedInStartGoesOnToWaitingForApproval() {
        // With loggedIn set before the activity is built, LoginActivity finishes during setup
        // instead of showing the form.
        SharedHelper.putKey(context(), "loggedIn", "True");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(login.isFinishing());
        next(login, WaitingForApproval.class);
    }

    @Test
    public void signInStoresTheTokenAndGoesOn() {
        // The account is registered straight through the server first, so the sign-in below meets
        // an existing account.
        call("POST", server.url() + "api/provider/register",
                "{\"first_name\":\"Lara\",\"last_name\":\"Cruz\",\"email\":\"lara@example.com\",\"password\":\"secret\"}", null);
        LoginActivity login = fill("lara@example.com", "secret");
        next(login, WaitingForApproval.class);
        // A 36-character token shows that one was saved; after a refusal it stays "".
        assertEquals(36, SharedHelper.getKey(context(), "access_token").length());
    }

    @Test
    public void emptyFieldsRefusalsAndNoAnswerAreToldInAToast() {
        // The empty-field toasts are asserted right after the click, with no waiting, so these
        // checks happen before any request is sent.
        fill("", "secret");
        assertEquals(context().getString(R.string.enter_email), ShadowToast.getTextOfLatestToast());
        fill("nobody@example.com", "");
        assertEquals(context().getString(R.string.enter_password), ShadowToast.getTextOfLatestToast());
        LoginActivity refused = fill("nobody@example.com", "wrong");
        // The refusal arrives asynchronously, so the test polls for its toast instead of asserting
        // at once.
        waitFor(() -> "Email or password is not correct".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SharedHelper.getKey(context(), "access_token"));
        assertEquals(null, shadowOf(refused).getNextStartedActivity());

        // The same refused sign-in, this time with no answer, ends in the please_try_again toast.
        unreachable(() -> {
            fill("nobody@example.com", "wrong");
            waitFor(() -> context().getString(R.string.please_try_again).equals(ShadowToast.getTextOfLatestToast()));
        });
    }

    @Test
    public void passwordChangedGoesBackToSignIn() {
        // loggedIn is set to "True" first, so the "False" read after Done shows that the screen
        // reset it.
        SharedHelper.putKey(context(), "loggedIn", "True");
        PasswordChangedSuccessfullyActivity done = Robolectric.buildActivity(PasswordChangedSuccessfullyActivity.class).setup().get();
        done.findViewById(R.id.buttonDone).performClick();
        assertEquals("False", SharedHelper.getKey(context(), "loggedIn"));
        assertTrue(next(done, LoginActivity.class).findViewById(R.id.buttonLogin).isShown());
    }

    /**
     * Each call builds a new LoginActivity, types both fields and clicks login. It returns the
     * activity so the caller can check what it started.
     */
    private static LoginActivity fill(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editTextEmail)).setText(email);
        ((EditText) login.findViewById(R.id.editTextPassword)).setText(password);
        login.findViewById(R.id.buttonLogin).performClick();
        return login;
    }
}
