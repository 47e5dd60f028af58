/*
 * Shows nine thumbnails in a GridView through ImageAdapter. Tapping one stores its index under
 * BACKGROUND_IMG in the default SharedPreferences and closes the screen.
 */
package sytevan.FaceLock.FaceLockScreen.FingerScreenLock;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

public class Activity_SetBackground extends Activity {
    SharedPreferences.Editor editor;
    SharedPreferences preferences;
    GridView gridView;
    ImageAdapter adapter;
    /**
     * Array order defines the stored index: the first entry is 0 and the ninth is 8.
     */
    int[] imageIds = {
            R.drawable.ibg1_s,
            R.drawable.ibg2_s,
            R.drawable.ibg3_s,
            R.drawable.ibg4_s,
            R.drawable.ibg5_s,
            R.drawable.ibg6_s,
            R.drawable.ibg7_s,
            R.drawable.ibg8_s,
            R.drawable.ibg9_s
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setbackground_image);
        // This is the default preferences file, the same one MainActivity and AdvanceActivity use.
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        this.preferences.getInt("BACKGROUND_IMG", 1);
        this.preferences.getString("BACKGROUND_IMG_PATH", "");
        this.preferences.getInt("BACKGROUND_IMG", 1);

        this.gridView = (GridView) findViewById(R.id.gridView1);
        this.adapter = new ImageAdapter(this, this.imageIds);
        this.gridView.setAdapter(this.adapter);
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // position is the zero-based grid index, so tapping the third thumbnail stores 2;
            // nothing is saved if the user leaves with back.
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Activity_SetBackground.this.editor = Activity_SetBackground.this.preferences.edit();
                Activity_SetBackground.this.editor.putInt("BACKGROUND_IMG", position);
                // apply writes asynchronously, so finish can follow at once and the value still
                // reaches storage.
                Activity_SetBackground.this.editor.apply();
                Activity_SetBackground.this.finish();
            }
        });
    }
}
