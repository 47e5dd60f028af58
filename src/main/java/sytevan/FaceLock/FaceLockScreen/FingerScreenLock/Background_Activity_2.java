/*
 * Builds the ten-item frame list, hands it to FrameAdapter in a two-column RecyclerView, and
 * restores the saved selection on start. The activity and the adapter share one list, so the flag
 * changes made by selectFrame are what onBindViewHolder renders. A tap sets Const.selectedFrame,
 * moves the single selected flag, saves the index, then finishes the activity.
 */
package sytevan.FaceLock.FaceLockScreen.FingerScreenLock;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import sytevan.FaceLock.FaceLockScreen.FingerScreenLock.model.Const;

/**
 * Two-column grid of ten background frames. A choice is saved as "position" in the "data"
 * preferences, and its drawable id goes into Const.selectedFrame.
 */
public class Background_Activity_2 extends AppCompatActivity {
    /**
     * Same list instance the adapter holds; the SelectableItem flags inside it carry the
     * selection.
     */
    private List<SelectableItem> frames;
    FrameAdapter adapter;
    RecyclerView recyclerView;
    private SharedPreferences preferences;

    private void findViews() {
        this.recyclerView = (RecyclerView) findViewById(R.id.frameReView);
    }

    private void setupRecyclerView() {
        this.frames = loadFrames();
        this.adapter = new FrameAdapter(this.frames, getApplication());
        // Adapter updates never change the RecyclerView's own size, so it can skip resizing itself
        // when items change.
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        this.recyclerView.setAdapter(this.adapter);
    }

    /**
     * List order fixes the saved index: ibg1_s is 0 and ibg10_s is 9, so reordering changes what a
     * stored position points to.
     */
    public List<SelectableItem> loadFrames() {
        List<SelectableItem> frames = new ArrayList<>();
        frames.add(new SelectableItem(R.drawable.ibg1_s, false));
        frames.add(new SelectableItem(R.drawable.ibg2_s, false));
        frames.add(new SelectableItem(R.drawable.ibg3_s, false));
        frames.add(new SelectableItem(R.drawable.ibg4_s, false));
        frames.add(new SelectableItem(R.drawable.ibg5_s, false));
        frames.add(new SelectableItem(R.drawable.ibg6_s, false));
        frames.add(new SelectableItem(R.drawable.ibg7_s, false));
        frames.add(new SelectableItem(R.drawable.ibg8_s, false));
        frames.add(new SelectableItem(R.drawable.ibg9_s, false));
        frames.add(new SelectableItem(R.drawable.ibg10_s, false));
        return frames;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background__2);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Background_Activity_2.this.onBackPressed();
            }
        });
        this.preferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        findViews();
        setupRecyclerView();
        // -1 means nothing is saved yet. A stored value must be 0 to 9, because selectFrame calls
        // frames.get(pos) without a range check.
        int pos = this.preferences.getInt("position",-1);
        if(pos > -1){
            // Restoring only marks the item and rewrites the same index; Const.selectedFrame is
            // set only by a tap.
            adapter.selectFrame(pos);
        }
    }

    protected void onResume() {
        super.onResume();
    }

    private class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {
        List<SelectableItem> frames;

        public FrameAdapter(List<SelectableItem> frames, Application application) {
            this.frames = frames;
        }

        /**
         * Clears every flag before setting one, so at most one frame is marked; for example,
         * choosing 3 after 7 hides 7's overlay and shows 3's. notifyDataSetChanged rebinds every
         * visible row, and then the index is saved.
         */
        private void selectFrame(int position) {
            for (int i = 0; i < this.frames.size(); i++) {
                this.frames.get(i).setSelected(false);
            }
            this.frames.get(position).setSelected(true);
            notifyDataSetChanged();
            SharedPreferences.Editor editor = Background_Activity_2.this.preferences.edit();
            editor.putInt("position", position);
            editor.apply();
        }

        @Override
        public int getItemCount() {
            return this.frames.size();
        }

        @Override
        public void onBindViewHolder(FrameViewHolder holder, final int position) {
            holder.imageView.setImageResource(this.frames.get(position).imageResource);
            if (this.frames.get(position).isSelected()) {
                holder.selectedImageView.setVisibility(View.VISIBLE);
            } else {
                holder.selectedImageView.setVisibility(View.GONE);
            }
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    Log.e("ass", "ff" + FrameAdapter.this.frames.get(position).imageResource);
                    // Set before selectFrame and finish, so the static field already holds the
                    // drawable id when the screen closes.
                    Const.selectedFrame = FrameAdapter.this.frames.get(position).imageResource;
                    Log.e("bss", "dd" + Const.selectedFrame);
                    Log.e("ass", "ff" + position);
                    FrameAdapter.this.selectFrame(position);
                    // apply persists in the background, so the saved position survives the
                    // immediate finish.
                    Background_Activity_2.this.finish();
                }
            });
        }

        @Override
        public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The parent is passed only for layout params; attachToRoot is false because
            // RecyclerView adds the row itself.
            return new FrameViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.frame_item, parent, false));
        }

        public class FrameViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            ImageView selectedImageView;

            public FrameViewHolder(View itemView) {
                super(itemView);
                this.imageView = (ImageView) itemView.findViewById(R.id.imgview);
                this.selectedImageView = (ImageView) itemView.findViewById(R.id.selectedImg);
            }
        }
    }
}
