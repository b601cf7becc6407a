package com.lorlalor.provider.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlalor.provider.R;

/**
 * Says that the top-up was sent; Done goes back to the wallet, which then lists it.
 */
public class SuccessPaymentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_payment);
        findViewById(R.id.buttonDone).setOnClickListener(view -> finish());
    }
}
