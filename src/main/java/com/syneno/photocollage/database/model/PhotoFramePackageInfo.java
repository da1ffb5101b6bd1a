/*
 * Holds one photo-frame package record as a mutable bean with a getter and setter per field, and
 * makes it Parcelable so Android can pass it between components or processes. The Parcel
 * constructor and writeToParcel are a matched pair that handle the same fields in the same
 * sequence, so adding, removing or reordering a field in one needs the same change in the other.
 * CREATOR is what the framework calls to rebuild an instance, and it delegates to the Parcel
 * constructor.
 */
package com.syneno.photocollage.database.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoFramePackageInfo implements Parcelable {

    /**
     * Parcelable requires this field, and the framework finds it by name when unmarshalling, so it
     * must stay public, static and named CREATOR.
     */
    public static final Creator<PhotoFramePackageInfo> CREATOR = new Creator<PhotoFramePackageInfo>() {
        @Override
        public PhotoFramePackageInfo createFromParcel(Parcel in) {
            return new PhotoFramePackageInfo(in);
        }

        @Override
        public PhotoFramePackageInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new PhotoFramePackageInfo[size];
        }
    };
    /**
     * Boxed so a record can have no id; when parcelled, null is sent as a separate marker rather
     * than as 0.
     */
    private Long id;

    private String frameId;

    private String pgName;

    private boolean isNeedVip;

    private boolean isFragment;

    private boolean isAllowUnlock;

    private boolean isFrameAble;

    private boolean isBlankBg;

    private int frameSum;

    private String framePath;

    private int sortNumber;

    private long unlockTime;

    private long syncTime;

    private String photoFrameHash;

    private int frameWidth;
    private int frameHeight;

    public int getFrameHeight() {
        return this.frameHeight;
    }

    public void setFrameHeight(int frameHeight) {
        this.frameHeight = frameHeight;
    }

    public String getFrameId() {
        return this.frameId;
    }

    public void setFrameId(String frameId) {
        this.frameId = frameId;
    }

    public String getFramePath() {
        return this.framePath;
    }

    public void setFramePath(String framePath) {
        this.framePath = framePath;
    }

    public int getFrameSum() {
        return this.frameSum;
    }

    public void setFrameSum(int frameSum) {
        this.frameSum = frameSum;
    }

    public int getFrameWidth() {
        return this.frameWidth;
    }

    public void setFrameWidth(int frameWidth) {
        this.frameWidth = frameWidth;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getIsAllowUnlock() {
        return this.isAllowUnlock;
    }

    public void setIsAllowUnlock(boolean isAllowUnlock) {
        this.isAllowUnlock = isAllowUnlock;
    }

    public boolean getIsBlankBg() {
        return this.isBlankBg;
    }

    public void setIsBlankBg(boolean isBlankBg) {
        this.isBlankBg = isBlankBg;
    }

    public boolean getIsFragment() {
        return this.isFragment;
    }

    public void setIsFragment(boolean isFragment) {
        this.isFragment = isFragment;
    }

    public boolean getIsFrameAble() {
        return this.isFrameAble;
    }

    public void setIsFrameAble(boolean isFrameAble) {
        this.isFrameAble = isFrameAble;
    }

    public boolean getIsNeedVip() {
        return this.isNeedVip;
    }

    public void setIsNeedVip(boolean isNeedVip) {
        this.isNeedVip = isNeedVip;
    }

    public String getPgName() {
        return this.pgName;
    }

    public void setPgName(String pgName) {
        this.pgName = pgName;
    }

    public String getPhotoFrameHash() {
        return this.photoFrameHash;
    }

    public void setPhotoFrameHash(String photoFrameHash) {
        this.photoFrameHash = photoFrameHash;
    }

    public int getSortNumber() {
        return this.sortNumber;
    }

    public void setSortNumber(int sortNumber) {
        this.sortNumber = sortNumber;
    }

    public long getSyncTime() {
        return this.syncTime;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    public long getUnlockTime() {
        return this.unlockTime;
    }

    public void setUnlockTime(long unlockTime) {
        this.unlockTime = unlockTime;
    }

    /**
     * Leaves object fields null, numbers 0 and flags false.
     */
    public PhotoFramePackageInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, because Parcel values carry no field names
     * and any mismatch shifts every later read to the wrong data. The id comes first as a presence
     * byte, followed by a long only when that byte is nonzero.
     */
    public PhotoFramePackageInfo(Parcel in) {
        // A 0 marker means the writer had a null id and wrote no long after it, so no long may be
        // read here.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        frameId = in.readString();
        pgName = in.readString();
        // Each flag travels as one byte, and any nonzero byte reads as true.
        isNeedVip = in.readByte() != 0;
        isFragment = in.readByte() != 0;
        isAllowUnlock = in.readByte() != 0;
        isFrameAble = in.readByte() != 0;
        isBlankBg = in.readByte() != 0;
        frameSum = in.readInt();
        framePath = in.readString();
        sortNumber = in.readInt();
        syncTime = in.readLong();
        photoFrameHash = in.readString();
        frameWidth = in.readInt();
        frameHeight = in.readInt();
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The presence byte comes first: id 42 writes 1 and then 42L, while a null id writes only
        // 0, which matches the reader's branch.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(frameId);
        dest.writeString(pgName);
        dest.writeByte((byte) (isNeedVip ? 1 : 0));
        dest.writeByte((byte) (isFragment ? 1 : 0));
        dest.writeByte((byte) (isAllowUnlock ? 1 : 0));
        dest.writeByte((byte) (isFrameAble ? 1 : 0));
        dest.writeByte((byte) (isBlankBg ? 1 : 0));
        dest.writeInt(frameSum);
        dest.writeString(framePath);
        dest.writeInt(sortNumber);
        dest.writeLong(syncTime);
        dest.writeString(photoFrameHash);
        dest.writeInt(frameWidth);
        dest.writeInt(frameHeight);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    /**
     * Parameter order differs from field order: isFragment comes before isNeedVip, and w and h set
     * frameWidth and frameHeight. Callers passing values by position must follow this list, not
     * the field declarations.
     */
    public PhotoFramePackageInfo(Long id, String frameId, String pgName, boolean isFragment,
                                 boolean isNeedVip, boolean isAllowUnlock, boolean isFrameAble,
                                 boolean isBlankBg, int frameSum, String framePath,
                                 int sortNumber, long unlockTime, long syncTime, String photoFrameHash, int w, int h) {
        this.id = id;

        this.frameId = frameId;
        this.pgName = pgName;

        this.isFragment = isFragment;
        this.isNeedVip = isNeedVip;
        this.isAllowUnlock = isAllowUnlock;
        this.isFrameAble = isFrameAble;
        this.isBlankBg = isBlankBg;

        this.frameSum = frameSum;
        this.framePath = framePath;
        this.sortNumber = sortNumber;

        this.unlockTime = unlockTime;
        this.syncTime = syncTime;
        this.photoFrameHash = photoFrameHash;

        this.frameWidth = w;
        this.frameHeight = h;
    }
}
