/*
 * Holds one background package's record (names, paths, purchase and unlock flags, counts, times
 * and a banner hash) as a plain bean with one setter and one getter per field. Instances are built
 * empty, from all values at once, or from a Parcel. Android recreates them through CREATOR, which
 * hands the Parcel to the Parcel constructor. That constructor reads values in its own fixed
 * order, so whatever fills the Parcel must emit the same sequence.
 */
package com.syneno.photocollage.database.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BackgroundPackageInfo implements Parcelable {
    /**
     * Parcelable factory: createFromParcel rebuilds one object by calling the Parcel constructor,
     * and newArray only sizes a typed array, so newArray(3) yields three null slots, not three
     * instances.
     */
    public static final Creator<BackgroundPackageInfo> CREATOR = new Creator<BackgroundPackageInfo>() {
        public BackgroundPackageInfo createFromParcel(Parcel parcel) {
            return new BackgroundPackageInfo(parcel);
        }

        public BackgroundPackageInfo[] newArray(int i) {
            return new BackgroundPackageInfo[i];
        }
    };
    private String bannerPath;
    private String bgBannerHash;
    private int bgSum;
    private String iconPath;
    /**
     * Boxed Long, so a record that has not been stored yet can carry null; the Parcel constructor
     * keeps that null through a leading presence byte.
     */
    private Long id;
    private boolean isAllowBuy;
    private boolean isAllowUnlock;
    private boolean isDownload;
    private boolean isFlat;
    private boolean isNeedVip;
    private String name;
    private String pgId;
    private String price;
    private String purchaseSku;
    private int sortNumber;
    private long syncTime;
    private long unlockTime;

    /**
     * Returning 0 sets no flag such as CONTENTS_FILE_DESCRIPTOR for these contents.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves references null, numbers 0 and flags false until the setters fill them.
     */
    public BackgroundPackageInfo() {
    }

    public void setBannerPath(String bannerPath) {
        this.bannerPath = bannerPath;
    }

    public void setBgBannerHash(String bgBannerHash) {
        this.bgBannerHash = bgBannerHash;
    }

    public void setBgSum(int bgSum) {
        this.bgSum = bgSum;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsAllowBuy(boolean isAllowBuy) {
        this.isAllowBuy = isAllowBuy;
    }

    public void setIsAllowUnlock(boolean isAllowUnlock) {
        this.isAllowUnlock = isAllowUnlock;
    }

    public void setIsDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    public void setIsFlat(boolean isFlat) {
        this.isFlat = isFlat;
    }

    public void setIsNeedVip(boolean isNeedVip) {
        this.isNeedVip = isNeedVip;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPgId(String pgId) {
        this.pgId = pgId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPurchaseSku(String purchaseSku) {
        this.purchaseSku = purchaseSku;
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
     * Reads the Parcel in this order: presence byte and id; name, pgId, bannerPath, iconPath; five
     * flag bytes (isNeedVip, isAllowBuy, isAllowUnlock, isDownload, isFlat); price, purchaseSku;
     * bgSum and sortNumber ints; syncTime; bgBannerHash. Each read advances the Parcel cursor, so
     * reordering or skipping one read moves every later value onto the wrong bytes.
     */
    public BackgroundPackageInfo(Parcel parcel) {
        // Starts true and is cleared only when the flag byte is zero, so it ends equal to byte !=
        // 0, just like the flags read above it.
        boolean flat = true;
        // A zero byte means no id follows, and any other byte means a long id comes next; for
        // example, bytes 1 then 42 give id 42.
        if (parcel.readByte() == (byte) 0) {
            this.id = null;
        } else {
            this.id = Long.valueOf(parcel.readLong());
        }
        this.name = parcel.readString();
        this.pgId = parcel.readString();
        this.bannerPath = parcel.readString();
        this.iconPath = parcel.readString();
        // Any nonzero byte decodes as true, so 1 and 2 both give true.
        this.isNeedVip = parcel.readByte() != (byte) 0;
        this.isAllowBuy = parcel.readByte() != (byte) 0;
        this.isAllowUnlock = parcel.readByte() != (byte) 0;
        this.isDownload = parcel.readByte() != (byte) 0;
        if (parcel.readByte() == (byte) 0) {
            flat = false;
        }
        this.isFlat = flat;
        this.price = parcel.readString();
        this.purchaseSku = parcel.readString();
        this.bgSum = parcel.readInt();
        this.sortNumber = parcel.readInt();
        this.syncTime = parcel.readLong();
        this.bgBannerHash = parcel.readString();
    }

    /**
     * Parameters come in a different order from the field declarations and from the Parcel reads
     * (pgId before name, unlockTime before syncTime), so callers must match this signature by
     * position; nothing is validated and nulls are stored as given.
     */
    public BackgroundPackageInfo(Long id, String pgId, String name, String bannerPath, String iconPath, boolean isNeedVip, boolean isAllowBuy, boolean isAllowUnlock, boolean isDownload, boolean isFlat, String price, String purchaseSku, int bgSum, int sortNumber, long unlockTime, long syncTime, String bgBannerHash) {
        this.id = id;
        this.pgId = pgId;
        this.name = name;
        this.bannerPath = bannerPath;
        this.iconPath = iconPath;
        this.isNeedVip = isNeedVip;
        this.isAllowBuy = isAllowBuy;
        this.isAllowUnlock = isAllowUnlock;
        this.isDownload = isDownload;
        this.isFlat = isFlat;
        this.price = price;
        this.purchaseSku = purchaseSku;
        this.bgSum = bgSum;
        this.sortNumber = sortNumber;
        this.unlockTime = unlockTime;
        this.syncTime = syncTime;
        this.bgBannerHash = bgBannerHash;
    }

    public String getBannerPath() {
        return this.bannerPath;
    }

    public String getBgBannerHash() {
        return this.bgBannerHash;
    }

    public int getBgSum() {
        return this.bgSum;
    }

    public String getIconPath() {
        return this.iconPath;
    }

    public Long getId() {
        return this.id;
    }

    /**
     * Boolean getters keep the getIs prefix to mirror the setIs setters rather than the usual isX
     * form.
     */
    public boolean getIsAllowBuy() {
        return this.isAllowBuy;
    }

    public boolean getIsAllowUnlock() {
        return this.isAllowUnlock;
    }

    public boolean getIsDownload() {
        return this.isDownload;
    }

    public boolean getIsFlat() {
        return this.isFlat;
    }

    public boolean getIsNeedVip() {
        return this.isNeedVip;
    }

    public String getName() {
        return this.name;
    }

    public String getPgId() {
        return this.pgId;
    }

    public String getPrice() {
        return this.price;
    }

    public String getPurchaseSku() {
        return this.purchaseSku;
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
