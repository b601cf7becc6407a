package com.lorlalor.provider.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlalor.provider.Fragments.ServiceFlowFragment;
import com.lorlalor.provider.Helper.SharedHelper;
import com.lorlalor.provider.R;

/**
 * The main screen of an approved provider. ServiceFlowFragment watches for requests and puts the
 * request screens into frame_layout, on top of it; the wallet and logout are in the header.
 */
public class Home extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        TextView textViewName = findViewById(R.id.textViewName);
        textViewName.setText(SharedHelper.getKey(this, "first_name") + " " + SharedHelper.getKey(this, "last_name"));
        findViewById(R.id.buttonWallet).setOnClickListener(view -> startActivity(new Intent(this, WalletActivity.class)));
        findViewById(R.id.logoutBtn).setOnClickListener(view -> {
            SharedHelper.putKey(this, "loggedIn", getString(R.string.False));
            Intent mainIntent = new Intent(this, LoginActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
            finish();
        });
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.service_flow, new ServiceFlowFragment()).commit();
        }
    }
}
