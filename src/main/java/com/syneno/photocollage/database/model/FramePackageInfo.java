/*
 * Holds one frame package's record (frame id, path, hash, count, width, height, VIP, fragment and
 * unlock flags, a sort number and two times) with one accessor pair per field. CREATOR rebuilds
 * instances from a Parcel through the Parcel constructor, which fills fields in a fixed order, so
 * the Parcel must have been filled in that same order.
 */
package com.syneno.photocollage.database.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FramePackageInfo implements Parcelable {
    /**
     * Parcelable factory: createFromParcel calls the Parcel constructor, and newArray returns a
     * null-filled array of the given length.
     */
    public static final Creator<FramePackageInfo> CREATOR = new Creator<FramePackageInfo>() {
        public FramePackageInfo createFromParcel(Parcel parcel) {
            return new FramePackageInfo(parcel);
        }

        public FramePackageInfo[] newArray(int i) {
            return new FramePackageInfo[i];
        }
    };
    private String frameHash;
    /**
     * Plain ints with no bounds check; both dimensions stay 0 unless a setter or the all-values
     * constructor sets them.
     */
    private int frameHeight;
    private String frameId;
    private String framePath;
    private int frameSum;
    private int frameWidth;
    /**
     * Nullable id, encoded in a Parcel as a presence byte followed by a long only when the byte is
     * nonzero.
     */
    private Long id;
    private boolean isAllowUnlock;
    private boolean isFragment;
    private boolean isNeedVip;
    private int sortNumber;
    private long syncTime;
    private long unlockTime;

    public int describeContents() {
        return 0;
    }

    public FramePackageInfo() {
    }

    public void setFrameHash(String frameHash) {
        this.frameHash = frameHash;
    }

    public void setFrameHeight(int frameHeight) {
        this.frameHeight = frameHeight;
    }

    public void setFrameId(String frameId) {
        this.frameId = frameId;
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

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsAllowUnlock(boolean isAllowUnlock) {
        this.isAllowUnlock = isAllowUnlock;
    }

    public void setIsFragment(boolean isFragment) {
        this.isFragment = isFragment;
    }

    public void setIsNeedVip(boolean isNeedVip) {
        this.isNeedVip = isNeedVip;
    }

    public void setSortNumber(int sortNumber) {
        this.sortNumber = sortNumber;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    public void setUnlockTime(long unlockTime) {
        this.unlockTime = unlockTime;
    }

    /**
     * Reads in this order: presence byte and id, frameId, three flag bytes (isNeedVip, isFragment,
     * isAllowUnlock), frameSum, framePath, sortNumber, unlockTime, syncTime, frameHash. isNeedVip
     * is read before isFragment here, while the all-values constructor takes isFragment first.
     */
    public FramePackageInfo(Parcel parcel) {
        // Starts true and is cleared only on a zero byte, so a byte of 1 gives true, matching the
        // != 0 test used for the other flags.
        boolean fragment = true;
        if (parcel.readByte() == (byte) 0) {
            this.id = null;
        } else {
            this.id = Long.valueOf(parcel.readLong());
        }
        this.frameId = parcel.readString();
        this.isNeedVip = parcel.readByte() != (byte) 0;
        if (parcel.readByte() == (byte) 0) {
            fragment = false;
        }
        this.isFragment = fragment;
        this.isAllowUnlock = parcel.readByte() != (byte) 0;
        this.frameSum = parcel.readInt();
        this.framePath = parcel.readString();
        this.sortNumber = parcel.readInt();
        this.unlockTime = parcel.readLong();
        this.syncTime = parcel.readLong();
        this.frameHash = parcel.readString();
    }

    /**
     * Takes isFragment before isNeedVip and unlockTime before sortNumber, unlike the Parcel order,
     * with width and height last. Positional callers must follow this signature, since swapped
     * booleans or longs compile without error.
     */
    public FramePackageInfo(Long id, String frameId, boolean isFragment, boolean isNeedVip, boolean isAllowUnlock, int frameSum, String framePath, long unlockTime, int sortNumber, long syncTime, String frameHash, int frameWidth, int frameHeight) {
        this.id = id;
        this.frameId = frameId;
        this.isFragment = isFragment;
        this.isNeedVip = isNeedVip;
        this.isAllowUnlock = isAllowUnlock;
        this.frameSum = frameSum;
        this.framePath = framePath;
        this.unlockTime = unlockTime;
        this.sortNumber = sortNumber;
        this.syncTime = syncTime;
        this.frameHash = frameHash;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
    }

    public String getFrameHash() {
        return this.frameHash;
    }

    public int getFrameHeight() {
        return this.frameHeight;
    }

    public String getFrameId() {
        return this.frameId;
    }

    public String getFramePath() {
        return this.framePath;
    }

    public int getFrameSum() {
        return this.frameSum;
    }

    public int getFrameWidth() {
        return this.frameWidth;
    }

    public Long getId() {
        return this.id;
    }

    public boolean getIsAllowUnlock() {
        return this.isAllowUnlock;
    }

    public boolean getIsFragment() {
        return this.isFragment;
    }

    public boolean getIsNeedVip() {
        return this.isNeedVip;
    }

    public int getSortNumber() {
        return this.sortNumber;
    }

    public long getSyncTime() {
        return this.syncTime;
    }

    public long getUnlockTime() {
        return this.unlockTime;
    }

    public void writeToParcel(Parcel parcel, int i) {
    }
}
