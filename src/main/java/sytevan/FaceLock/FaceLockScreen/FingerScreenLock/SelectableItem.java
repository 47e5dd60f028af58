package sytevan.FaceLock.FaceLockScreen.FingerScreenLock;

/**
 * Pairs a frame's drawable resource id with a selection flag that can change.
 */
public class SelectableItem {
    public int imageResource;
    boolean selected;

    public SelectableItem(int imageResource, boolean selected) {
        this.imageResource = imageResource;
        this.selected = selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return this.selected;
    }
}
