/*
 * Confirmation screen shown after a password change; its Done button marks the user as logged out
 * in shared storage, opens the login screen and closes this screen so back navigation cannot
 * return to it.
 */
package com.lorlalor.provider.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlalor.provider.Helper.SharedHelper;
import com.lorlalor.provider.R;

public class PasswordChangedSuccessfullyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_changed_successfully);
        Button buttonDone = findViewById(R.id.buttonDone);

        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the False string resource rather than a boolean, so code reading
                // "loggedIn" must compare against that same resource.
                SharedHelper.putKey(PasswordChangedSuccessfullyActivity.this, "loggedIn", getString(R.string.False));

                Intent mainIntent = new Intent(PasswordChangedSuccessfullyActivity.this, LoginActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PasswordChangedSuccessfullyActivity.this.startActivity(mainIntent);
                PasswordChangedSuccessfullyActivity.this.finish();
            }
        });
    }
}
