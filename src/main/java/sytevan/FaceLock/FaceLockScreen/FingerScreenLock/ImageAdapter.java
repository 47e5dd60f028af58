package sytevan.FaceLock.FaceLockScreen.FingerScreenLock;

import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Grid adapter that shows one drawable resource per cell, taken from images.
 */
public class ImageAdapter extends BaseAdapter {
    private final int[] images;

    LayoutInflater inflater;

    public ImageAdapter(Context context, int[] images) {
        this.images = images;
        PreferenceManager.getDefaultSharedPreferences(context);
        this.inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return this.images.length;
    }

    /**
     * Items and ids carry no data, so callers must use the position to index images.
     */
    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // A new cell is inflated only when there is no recycled view to reuse. Its holder is kept
        // in the view's tag.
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
        // This is set on every bind, so every cell shows the selection mark, whether recycled or
        // new.
        viewHolder.selectedImage.setVisibility(View.VISIBLE);
        return view;
    }

    public class ViewHolder {
        private ImageView image;
        private ImageView selectedImage;

    }
}
