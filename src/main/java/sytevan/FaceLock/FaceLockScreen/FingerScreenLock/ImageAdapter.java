/*
 * Shows a grid of drawable images and marks the cell whose position matches the saved
 * "BACKGROUND_IMG" preference. The caller supplies the image ids, and the grid size equals their
 * number. getView either inflates a new cell or reuses a recycled one, sets its picture, and then
 * shows or hides the selection mark.
 */
package sytevan.FaceLock.FaceLockScreen.FingerScreenLock;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter {
    /**
     * Drawable resource ids in grid order; a cell's position indexes this array directly.
     */
    private final int[] images;

    LayoutInflater inflater;
    SharedPreferences preferences;

    public ImageAdapter(Context context, int[] images) {
        this.images = images;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return this.images.length;
    }

    /**
     * The grid works from positions alone, so no item object or stable id is given.
     */
    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    /**
     * A recycled cell carries its ViewHolder as its tag, so the two findViewById lookups run only
     * when a cell is first inflated. If nothing is saved the key defaults to 1, so position 1
     * shows the mark.
     */
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.grid_item, null);
            viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) view.findViewById(R.id.grid_item_image);
            viewHolder.selectedImage = (ImageView) view.findViewById(R.id.selected_img);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.image.setBackgroundResource(this.images[i]);
        // Set on every bind, so a recycled cell shows the mark only at the saved BACKGROUND_IMG.
        viewHolder.selectedImage.setVisibility(i == this.preferences.getInt("BACKGROUND_IMG", 1) ? View.VISIBLE : View.INVISIBLE);
        return view;
    }

    public class ViewHolder {
        private ImageView image;
        private ImageView selectedImage;

    }
}
