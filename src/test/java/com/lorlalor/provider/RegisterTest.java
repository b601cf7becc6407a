/*
 * Drives registration through RegisterActivity against the test server. signUp fills the first
 * form with a fresh email and waits for the phone-number fragment. Each test then enters a phone
 * number and a gender, reaches or fails to reach the code screen, and checks the toasts shown, the
 * activity started next and what the server stored. screen returns the fragment in frame_layout,
 * and text returns a TextView's text.
 */
package com.lorlalor.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.lorlalor.provider.Activity.RegisterActivity;
import com.lorlalor.provider.Activity.VerificationProcessActivity;
import com.lorlalor.provider.Helper.SharedHelper;
import com.lorlalor.provider.authentication.ConfirmOtpFragment;
import com.lorlalor.provider.authentication.PutMobileNumberFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends AppTest {

    @Test
    public void signUpThenPhoneNumberGenderAndCodeLeadToVerification() {
        RegisterActivity register = signUp();
        // The id was stored on the device by the sign-up; it is used later to fetch this
        // provider's record from the server.
        long id = Long.parseLong(SharedHelper.getKey(context(), "id"));
        // The expected +63 prefix follows from signUp setting the SIM country ISO to ph before the
        // activity is built.
        assertEquals("+63", text(register, R.id.country_code));

        ((EditText) register.findViewById(R.id.phoneNumber)).setText("9171234567");
        register.findViewById(R.id.male).performClick();
        register.findViewById(R.id.buttonNext).performClick();
        // The code screen only appears after the server answers, so the test waits instead of
        // checking straight away.
        waitFor(() -> screen(register) instanceof ConfirmOtpFragment);
        assertEquals("We sent a code to +639171234567", text(register, R.id.textViewMobileNumber));

        ((EditText) register.findViewById(R.id.editTextOtp)).setText(screen(register).getArguments().getString("otp"));
        register.findViewById(R.id.buttonConfirm).performClick();
        next(register, VerificationProcessActivity.class);
        JsonObject stored = server.provider(id);
        // Mobile and gender are joined so one assertion covers both; the number is stored with the
        // prefix and no separator, and the gender in upper case.
        assertEquals("+639171234567 MALE", stored.get("mobile").getAsString() + " " + stored.get("gender").getAsString());
        assertEquals("+639171234567", SharedHelper.getKey(context(), "mobile"));
    }

    @Test
    public void aWrongCodeStaysOnTheCodeScreen() {
        RegisterActivity register = signUp();
        ((EditText) register.findViewById(R.id.phoneNumber)).setText("9171234567");
        register.findViewById(R.id.female).performClick();
        register.findViewById(R.id.buttonNext).performClick();
        waitFor(() -> screen(register) instanceof ConfirmOtpFragment);
        String otp = screen(register).getArguments().getString("otp");
        ((EditText) register.findViewById(R.id.editTextOtp)).setText(otp.equals("0000") ? "1111" : "0000");
        register.findViewById(R.id.buttonConfirm).performClick();
        assertEquals("Wrong OTP", ShadowToast.getTextOfLatestToast());
        // No started activity means the wrong code left the user on the code screen.
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void anEmptyNumberOrNoGenderSendsNoCode() {
        // The number field is left empty while a gender is picked, so only the number check can
        // fail.
        RegisterActivity register = signUp();
        register.findViewById(R.id.male).performClick();
        register.findViewById(R.id.buttonNext).performClick();
        assertEquals("Invalid number", ShadowToast.getTextOfLatestToast());

        // A separate sign-up tests a missing gender on its own, with a valid number and no gender
        // chosen.
        RegisterActivity other = signUp();
        ((EditText) other.findViewById(R.id.phoneNumber)).setText("9171234567");
        other.findViewById(R.id.buttonNext).performClick();
        assertEquals("You need to pick your gender", ShadowToast.getTextOfLatestToast());
        // Runs pending main-thread work once, so any fragment change the click queued would
        // already show before the screen is checked.
        waitFor(() -> true);
        assertEquals(PutMobileNumberFragment.class, screen(other).getClass());
    }

    @Test
    public void withoutSimOrNetworkCountryTheLocalesCodeIsUsed() {
        // The default locale is global to the JVM, so it is saved here and restored in finally for
        // the tests that follow.
        java.util.Locale before = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.JAPAN);
        try {
            // With the default locale set to Japan, the expected calling code is 81.
            assertEquals("81", RegisterActivity.getCountryCallingCode(context()));
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    private static RegisterActivity signUp() {
        // The SIM country must be set before the activity is built, so the form shows the +63
        // prefix.
        shadowOf((TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("ph");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.editTextFirstName)).setText("Lara");
        ((EditText) register.findViewById(R.id.editTextLastName)).setText("Cruz");
        ((EditText) register.findViewById(R.id.editTextEmail)).setText(System.nanoTime() + "@example.com");
        ((EditText) register.findViewById(R.id.editTextPassword)).setText("secret");
        // The email is built from System.nanoTime, so every sign-up registers a separate account
        // on the same server.
        register.findViewById(R.id.buttonRegister).performClick();
        // Registration needs the server's answer before the phone-number fragment replaces the
        // form.
        waitFor(() -> screen(register) instanceof PutMobileNumberFragment);
        return register;
    }

    private static Fragment screen(RegisterActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    private static String text(RegisterActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
