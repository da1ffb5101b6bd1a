package app.photo.core.module.mirror.model;

/**
 * One mirror mode in the mode list: its icon and whether it is a VIP mode.
 */
public class MirrorIconItem {
    public int resId;
    /**
     * Read by MirrorModeAdapter to show the VIP badge.
     */
    public boolean vip;

    public MirrorIconItem(int resId, boolean vip) {
        this.resId = resId;
        this.vip = vip;
    }
}
