package com.syneno.photocollage.module.server.response;

/**
 * Holds one blend-background package: its path, hash, unlock flags and sort order.
 */
public class ResponseMixBgPackage {


    /**
     * The ID of the MixBg Package.
     */
    private String id;

    /**
     * The hash string for the mixBg
     */
    private String blendBgHash;

    /**
     * The path for the mixBg
     */
    private String blendBgPath;

    /**
     * The need vip config.
     */
    private boolean isNeedVip;
    /**
     * Whether the package can be unlocked
     */
    private boolean isAllowUnlock;

    /**
     * Sort key; a missing value reads as 0.
     */
    private int sortNumber;

    /**
     * The hash goes with blendBgPath; keep the two in step.
     */
    public String getBlendBgHash() {
        return blendBgHash;
    }

    public String getBlendBgPath() {
        return blendBgPath;
    }

    public String getId() {
        return id;
    }

    public int getSortNumber() {
        return sortNumber;
    }

    public boolean isAllowUnlock() {
        return isAllowUnlock;
    }

    public boolean isNeedVip() {
        return isNeedVip;
    }

    public void setAllowUnlock(boolean allowUnlock) {
        isAllowUnlock = allowUnlock;
    }

    public void setBlendBgHash(String blendBgHash) {
        this.blendBgHash = blendBgHash;
    }

    public void setBlendBgPath(String blendBgPath) {
        this.blendBgPath = blendBgPath;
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
