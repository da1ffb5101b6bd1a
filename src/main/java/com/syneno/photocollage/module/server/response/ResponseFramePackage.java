package com.syneno.photocollage.module.server.response;

/**
 * Holds one frame package with its frame size, path, hash and unlock flags.
 */
public class ResponseFramePackage {

    /**
     *  The hash string of the FrameItem.
     */
    private String frameHash;

    /**
     *  The height of the FrameItem.
     */
    private int frameHeight;

    /**
     *  The path of the FrameItem.
     */
    private String framePath;

    /**
     *  The number of frames in the Package.
     */
    private int frameSum;

    /**
     *  The width of the FrameItem.
     */
    private int frameWidth;

    /**
     *  The id of the FrameItem.
     */
    private String id;

    /**
     *  If true, the package can be unlocked.
     */
    private boolean isAllowUnlock;

    /**
     * A plain flag with no behaviour in this class; it defaults to false.
     */
    private boolean isFragment;

    /**
     *  If true, vip is needed.
     */
    private boolean isNeedVip;

    /**
     *  The sort number of the FrameItem.
     */
    private int sortNumber;

    public String getFrameHash() {
        return frameHash;
    }

    /**
     * Width and height are separate ints that default to 0; a caller working out the aspect ratio
     * from them must guard against 0.
     */
    public int getFrameHeight() {
        return frameHeight;
    }

    public String getFramePath() {
        return framePath;
    }

    /**
     * The number of frames in the package, not a frame index.
     */
    public int getFrameSum() {
        return frameSum;
    }

    public int getFrameWidth() {
        return frameWidth;
    }

    public String getId() {
        return id;
    }

    /**
     * Sort key; a missing value reads as 0.
     */
    public int getSortNumber() {
        return sortNumber;
    }

    public boolean isAllowUnlock() {
        return isAllowUnlock;
    }

    public boolean isFragment() {
        return isFragment;
    }

    public boolean isNeedVip() {
        return isNeedVip;
    }

    public void setAllowUnlock(boolean allowUnlock) {
        isAllowUnlock = allowUnlock;
    }

    public void setFragment(boolean fragment) {
        isFragment = fragment;
    }

    public void setFrameHash(String frameHash) {
        this.frameHash = frameHash;
    }

    public void setFrameHeight(int frameHeight) {
        this.frameHeight = frameHeight;
    }

    public void setFramePath(String framePath) {
        this.framePath = framePath;
    }

    public void setFrameSum(int frameSum) {
        this.frameSum = frameSum;
    }

    public void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNeedVip(boolean needVip) {
        isNeedVip = needVip;
    }

    public void setSortNumber(int sortNumber) {
        this.sortNumber = sortNumber;
    }
}
