/*
 * Shows a static help layout under a toolbar whose up arrow closes the screen.
 */
package sytevan.FaceLock.FaceLockScreen.FingerScreenLock;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class help extends AppCompatActivity {

    public void closeScreen() {
        finish();

    }

    /**
     * Back goes only through closeScreen, which finishes the activity without calling the
     * superclass handler, so the toolbar arrow and the back key both end up in finish().
     */
    @Override
    public void onBackPressed() {
        closeScreen();
    }


    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.help);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
