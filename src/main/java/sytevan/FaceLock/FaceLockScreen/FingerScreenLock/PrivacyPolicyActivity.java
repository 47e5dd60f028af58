/*
 * Shows the privacy policy in a WebView and records the user's acceptance. onCreate wires the
 * toolbar and ties the accept button's enabled state to the checkbox. It then loads the policy
 * page through loadPage, showing a progress dialog while the page loads. Pressing accept with the
 * box ticked saves "SPREF_ACCEPT_PRIVACY" as "yes" in the "MyPrefs" file, opens StartActivity, and
 * closes this screen.
 */
package sytevan.FaceLock.FaceLockScreen.FingerScreenLock;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class PrivacyPolicyActivity extends AppCompatActivity {


    Button acceptButton;
    CheckBox acceptCheckBox;
    /**
     * Created on each accept click from preferences, which points at the "MyPrefs" file rather
     * than the default preferences.
     */
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    WebView webView;
    private Toolbar toolbar;

    @SuppressLint("SetJavaScriptEnabled")
    private void loadPage(String url) {
        webView.setWebViewClient(new WebViewClient() {
            ProgressDialog progressDialog;

            public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                // The dialog is created when a page starts; a page that starts again before it
                // finishes reuses it.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(PrivacyPolicyActivity.this);
                    progressDialog.setMessage("Loading...");
                    progressDialog.show();
                }
            }

            // If a finish arrives with no dialog open, the NullPointerException is caught and
            // printed instead of crashing. Setting the field to null lets the next page start
            // create a fresh dialog.
            public void onPageFinished(WebView webView, String str) {
                try {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Returning true after loading the link here keeps every followed link inside this
            // WebView instead of handing it to another app.
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                webView.loadUrl(str);
                return true;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    /**
     * With no active network the info is null, which counts as offline.
     */
    private boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();


    }

    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_privacy_policy);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.action_privacy_policy));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        preferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        acceptCheckBox = (CheckBox) findViewById(R.id.chk_accept);
        acceptCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                acceptButton.setEnabled(isChecked);
            }
        });
        acceptButton = (Button) findViewById(R.id.btn_accept);
        acceptButton.setEnabled(false);
        webView = (WebView) findViewById(R.id.web_view);
        // Online policy when connected, bundled copy otherwise
        loadPage(isNetworkAvailable() ? "https://privacy.example/privacy-policy.html" : "file:///android_asset/privacy_p.html");
        acceptButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The check is repeated on click, so acceptance is saved only when the box is
                // ticked at that moment.
                if (PrivacyPolicyActivity.this.acceptCheckBox.isChecked()) {
                    acceptButton.setEnabled(true);
                    editor = preferences.edit();
                    editor.putString("SPREF_ACCEPT_PRIVACY", "yes");
                    editor.apply();
                    Intent intent = new Intent(PrivacyPolicyActivity.this, StartActivity.class);
                    startActivity(intent);
                    PrivacyPolicyActivity.this.finish();
                    return;
                }
                Toast.makeText(PrivacyPolicyActivity.this.getApplicationContext(), "Please Select Checkbox to accept terms & Condition", Toast.LENGTH_LONG).show();
            }
        });
    }
}
