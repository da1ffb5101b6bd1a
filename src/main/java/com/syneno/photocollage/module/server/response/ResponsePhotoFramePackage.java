package com.syneno.photocollage.module.server.response;

/**
 * Holds one photo-frame package with its frame size, path, hash and several feature flags.
 */
public class ResponsePhotoFramePackage {

    /**
     *  The frameHeight of the PhotoFrame.
     */
    private int frameHeight;

    /**
     *  The framePath of the PhotoFrame.
     */
    private String framePath;

    /**
     *  The frameSum of the PhotoFrame.
     */
    private int frameSum;

    /**
     *  The frameWidth of the PhotoFrame.
     */
    private int frameWidth;

    /**
     *  The id of the PhotoFrame.
     */
    private String id;

    /**
     *  Whether the PhotoFrame has a blank background.
     */
    private boolean isBlankBg;

    /**
     *  Whether the package can be unlocked
     */
    private boolean isAllowUnlock;

    /**
     * A plain flag with no behaviour here; it defaults to false.
     */
    private boolean isFragment;
    /**
     * need vip to download?
     */
    private boolean isNeedVip;


    /**
     *  The isFrameAble of the PhotoFrame.
     */
    private boolean isFrameAble;

    /**
     * Stored and returned unchanged; the class gives it no further meaning.
     */
    private String pgName;

    /**
     *  The hash of the PhotoFrame.
     */
    private String photoFrameHash;

    /**
     *  The sort number of the PhotoFrame.
     */
    private int sortNumber;

    /**
     * Width and height default to 0 when they are absent, so derived ratios need a zero guard.
     */
    public int getFrameHeight() {
        return frameHeight;
    }

    public String getFramePath() {
        return framePath;
    }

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
     * May be null when the response leaves it out.
     */
    public String getPgName() {
        return pgName;
    }

    /**
     * The hash goes with framePath.
     */
    public String getPhotoFrameHash() {
        return photoFrameHash;
    }

    public int getSortNumber() {
        return sortNumber;
    }

    public boolean isAllowUnlock() {
        return isAllowUnlock;
    }

    /**
     * Each boolean getter reads false unless its setter was called.
     */
    public boolean isBlankBg() {
        return isBlankBg;
    }

    public boolean isFragment() {
        return isFragment;
    }

    public boolean isFrameAble() {
        return isFrameAble;
    }

    public boolean isNeedVip() {
        return isNeedVip;
    }

    public void setAllowUnlock(boolean allowUnlock) {
        isAllowUnlock = allowUnlock;
    }

    public void setBlankBg(boolean blankBg) {
        isBlankBg = blankBg;
    }

    public void setFragment(boolean fragment) {
        isFragment = fragment;
    }

    public void setFrameAble(boolean frameAble) {
        isFrameAble = frameAble;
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

    public void setPgName(String pgName) {
        this.pgName = pgName;
    }

    public void setPhotoFrameHash(String photoFrameHash) {
        this.photoFrameHash = photoFrameHash;
    }

    public void setSortNumber(int sortNumber) {
        this.sortNumber = sortNumber;
    }
}
