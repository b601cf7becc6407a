/*
 * Shows a web page inside this screen. The heading and the address come from the form_heading and
 * form_url intent extras, and a non-cancelable loading dialog is shown before the first load.
 * FormViewClient dismisses that dialog when a page finishes and keeps followed links inside the
 * same WebView.
 */
package com.lorlalor.provider.Activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlalor.provider.Constant.URLHelper;
import com.lorlalor.provider.Helper.CustomDialog;
import com.lorlalor.provider.R;

public class WebActivity extends AppCompatActivity implements View.OnClickListener {

    TextView tvFormNames;
    WebView wvForm;
    CustomDialog loadingDialog;
    ImageView ivBack;

    /**
     * Stays empty unless form_url is supplied, and when it is empty onCreate loads the server's
     * base address instead.
     */
    String loadURL = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        init();
        if (getIntent().getStringExtra("form_heading") != null) {
            tvFormNames.setText(getIntent().getStringExtra("form_heading"));
        }
        if(getIntent().getStringExtra("form_url") != null) {
            loadURL = getIntent().getStringExtra("form_url");
        }
        if (wvForm != null) {
            loadingDialog.show();
            // Fall back to the server's root page when no form URL was passed
            wvForm.loadUrl(""+(!loadURL.equalsIgnoreCase("") ? loadURL : URLHelper.base()));
        }
    }

    private void init() {
        loadingDialog = new CustomDialog(this);
        loadingDialog.setCancelable(false);

        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(this);
        tvFormNames = findViewById(R.id.tvFormNames);
        wvForm = findViewById(R.id.wvForm);

        // With a wide viewport and overview mode together, the page is scaled to fit the screen
        // width, and built-in zoom lets the user enlarge it again.
        wvForm.getSettings().setJavaScriptEnabled(true);
        wvForm.getSettings().setLoadWithOverviewMode(true);
        wvForm.getSettings().setUseWideViewPort(true);
        wvForm.getSettings().setBuiltInZoomControls(true);
        wvForm.getSettings().setPluginState(WebSettings.PluginState.ON);

        wvForm.setWebViewClient(new FormViewClient());
    }


    @Override
    protected void onDestroy() {
        // A page still loading leaves the dialog up; it goes with the screen.
        loadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ivBack) {
            finish();
        }
    }

    public class FormViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loadingDialog.dismiss();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every link inside this WebView. The
            // loading dialog is not shown again for these loads, because onPageStarted only calls
            // through to the base class.
            view.loadUrl(url);
            return true;
        }
    }
}
