package sytevan.FaceLock.FaceLockScreen.FingerScreenLock;

/**
 * Pairs a grid position with a selection flag that can change.
 */
public class SelectableItem {
    public int position;
    boolean selected;

    public SelectableItem(int i, boolean z) {
        this.position = i;
        this.selected = z;
    }

    public void setSelected(boolean z) {
        this.selected = z;
    }

    public boolean isSelected() {
        return this.selected;
    }
}
