/*
 * Holds one mixed-background package record: id, mixBgId, path, hash, VIP and unlock flags, a sort
 * number and two times. Each flag has two setters and two getters that all touch the same field,
 * so either naming style can be used. CREATOR rebuilds instances through the Parcel constructor,
 * which reads a fixed sequence of values.
 */
package com.syneno.photocollage.database.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MixBgPackageInfo implements Parcelable {
    /**
     * Parcelable factory: createFromParcel delegates to the Parcel constructor, and newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<MixBgPackageInfo> CREATOR = new Creator<MixBgPackageInfo>() {
        public MixBgPackageInfo createFromParcel(Parcel parcel) {
            return new MixBgPackageInfo(parcel);
        }

        public MixBgPackageInfo[] newArray(int i) {
            return new MixBgPackageInfo[i];
        }
    };
    private String blendBgHash;
    /**
     * Nullable id; in a Parcel a zero byte before it means null, and any other byte means a long
     * follows.
     */
    private Long id;
    private boolean isAllowUnlock;
    private boolean isNeedVip;
    private String mixBgId;
    private String mixBgPath;
    private int sortNumber;
    private long syncTime;
    private long unlockTime;

    public int describeContents() {
        return 0;
    }

    public MixBgPackageInfo() {
    }

    /**
     * Writes the same field as setIsAllowUnlock, so the two can be used interchangeably.
     */
    public void setAllowUnlock(boolean isAllowUnlock) {
        this.isAllowUnlock = isAllowUnlock;
    }

    public void setBlendBgHash(String blendBgHash) {
        this.blendBgHash = blendBgHash;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsAllowUnlock(boolean isAllowUnlock) {
        this.isAllowUnlock = isAllowUnlock;
    }

    public void setIsNeedVip(boolean isNeedVip) {
        this.isNeedVip = isNeedVip;
    }

    public void setMixBgId(String mixBgId) {
        this.mixBgId = mixBgId;
    }

    public void setMixBgPath(String mixBgPath) {
        this.mixBgPath = mixBgPath;
    }

    /**
     * Writes the same field as setIsNeedVip.
     */
    public void setNeedVip(boolean isNeedVip) {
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
     * Reads in this order: presence byte and id, mixBgId, the isNeedVip and isAllowUnlock bytes,
     * mixBgPath, sortNumber, unlockTime, syncTime, blendBgHash. Changing this order without
     * changing how the Parcel is filled misassigns every later value.
     */
    public MixBgPackageInfo(Parcel parcel) {
        // Starts true and is set false only on a zero byte, so a byte of 3 still gives true.
        boolean allowUnlock = true;
        if (parcel.readByte() == (byte) 0) {
            this.id = null;
        } else {
            this.id = Long.valueOf(parcel.readLong());
        }
        this.mixBgId = parcel.readString();
        this.isNeedVip = parcel.readByte() != (byte) 0;
        if (parcel.readByte() == (byte) 0) {
            allowUnlock = false;
        }
        this.isAllowUnlock = allowUnlock;
        this.mixBgPath = parcel.readString();
        this.sortNumber = parcel.readInt();
        this.unlockTime = parcel.readLong();
        this.syncTime = parcel.readLong();
        this.blendBgHash = parcel.readString();
    }

    /**
     * Takes unlockTime before sortNumber, while the Parcel holds sortNumber first, so positional
     * callers must follow this signature; values are stored as given.
     */
    public MixBgPackageInfo(Long id, String mixBgId, boolean isNeedVip, boolean isAllowUnlock, String mixBgPath, long unlockTime, int sortNumber, long syncTime, String blendBgHash) {
        this.id = id;
        this.mixBgId = mixBgId;
        this.isNeedVip = isNeedVip;
        this.isAllowUnlock = isAllowUnlock;
        this.mixBgPath = mixBgPath;
        this.unlockTime = unlockTime;
        this.sortNumber = sortNumber;
        this.syncTime = syncTime;
        this.blendBgHash = blendBgHash;
    }

    public String getBlendBgHash() {
        return this.blendBgHash;
    }

    public Long getId() {
        return this.id;
    }

    public boolean getIsAllowUnlock() {
        return this.isAllowUnlock;
    }

    public boolean getIsNeedVip() {
        return this.isNeedVip;
    }

    public String getMixBgId() {
        return this.mixBgId;
    }

    public String getMixBgPath() {
        return this.mixBgPath;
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

    /**
     * Returns the same field as getIsAllowUnlock.
     */
    public boolean isAllowUnlock() {
        return this.isAllowUnlock;
    }

    /**
     * Returns the same field as getIsNeedVip.
     */
    public boolean isNeedVip() {
        return this.isNeedVip;
    }

    public void writeToParcel(Parcel parcel, int i) {
    }
}
