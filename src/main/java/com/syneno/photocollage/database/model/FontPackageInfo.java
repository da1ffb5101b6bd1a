/*
 * Holds one font package's record: display strings, banner and font paths, a size string, an
 * example count, VIP, buy, unlock and download flags, price and purchase SKU, a sort number, two
 * times and two hashes. It is a bean with one setter and one getter per field and three
 * constructors: empty, all values, and Parcel. CREATOR routes Parcel data into the Parcel
 * constructor, whose read order is the layout any Parcel must follow.
 */
package com.syneno.photocollage.database.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FontPackageInfo implements Parcelable {
    /**
     * Parcelable factory: createFromParcel hands the Parcel to the Parcel constructor, and
     * newArray allocates a null-filled array of the given size.
     */
    public static final Creator<FontPackageInfo> CREATOR = new Creator<FontPackageInfo>() {
        public FontPackageInfo createFromParcel(Parcel parcel) {
            return new FontPackageInfo(parcel);
        }

        public FontPackageInfo[] newArray(int i) {
            return new FontPackageInfo[i];
        }
    };
    private String bannerPath;
    private int exampleSum;
    private String fontBannerHash;
    private String fontHash;
    private String fontPath;
    /**
     * Nullable id; the Parcel form marks its absence with a zero byte ahead of it.
     */
    private Long id;
    private boolean isAllowBuy;
    private boolean isAllowUnlock;
    private boolean isDownload;
    private boolean isNeedVip;
    /**
     * Stored separately from isAllowUnlock and unlockTime; the class never derives one of these
     * from another.
     */
    private boolean isUnlocked;
    private String name;
    private String pgId;
    private String price;
    private String purchaseSku;
    private String shopTitle;
    private String showText;
    /**
     * Kept as a String, so no numeric parsing or unit conversion happens here.
     */
    private String size;
    private int sortNumber;
    private long syncTime;
    private long unlockTime;

    public int describeContents() {
        return 0;
    }

    public FontPackageInfo() {
    }

    public void setBannerPath(String bannerPath) {
        this.bannerPath = bannerPath;
    }

    public void setExampleSum(int exampleSum) {
        this.exampleSum = exampleSum;
    }

    public void setFontBannerHash(String fontBannerHash) {
        this.fontBannerHash = fontBannerHash;
    }

    public void setFontHash(String fontHash) {
        this.fontHash = fontHash;
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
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

    public void setIsNeedVip(boolean isNeedVip) {
        this.isNeedVip = isNeedVip;
    }

    public void setIsUnlocked(boolean isUnlocked) {
        this.isUnlocked = isUnlocked;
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

    public void setShopTitle(String shopTitle) {
        this.shopTitle = shopTitle;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public void setSize(String size) {
        this.size = size;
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
     * Reads in this order: presence byte and id; name, shopTitle, showText, bannerPath, fontPath;
     * five flag bytes (isNeedVip, isAllowBuy, isAllowUnlock, isUnlocked, isDownload); size;
     * exampleSum and sortNumber ints; price, purchaseSku; syncTime; fontBannerHash, fontHash.
     * Every read advances the cursor, so one misplaced read shifts all later fields.
     */
    public FontPackageInfo(Parcel parcel) {
        // Defaults to true and flips only on a zero byte, which gives the same result as byte !=
        // 0.
        boolean downloaded = true;
        // Zero means no id was recorded and id stays null; otherwise the following long, for
        // example 7, becomes id 7.
        if (parcel.readByte() == (byte) 0) {
            this.id = null;
        } else {
            this.id = Long.valueOf(parcel.readLong());
        }
        this.name = parcel.readString();
        this.shopTitle = parcel.readString();
        this.showText = parcel.readString();
        this.bannerPath = parcel.readString();
        this.fontPath = parcel.readString();
        // Any nonzero byte decodes as true, so 1 and 255 both mean true.
        this.isNeedVip = parcel.readByte() != (byte) 0;
        this.isAllowBuy = parcel.readByte() != (byte) 0;
        this.isAllowUnlock = parcel.readByte() != (byte) 0;
        this.isUnlocked = parcel.readByte() != (byte) 0;
        if (parcel.readByte() == (byte) 0) {
            downloaded = false;
        }
        this.isDownload = downloaded;
        this.size = parcel.readString();
        this.exampleSum = parcel.readInt();
        this.sortNumber = parcel.readInt();
        this.price = parcel.readString();
        this.purchaseSku = parcel.readString();
        this.syncTime = parcel.readLong();
        this.fontBannerHash = parcel.readString();
        this.fontHash = parcel.readString();
    }

    /**
     * Parameter order differs from the Parcel read order: exampleSum sits right after fontPath,
     * price and purchaseSku come before sortNumber, and pgId is second. Calls must match this
     * signature by position, and values are stored without checks.
     */
    public FontPackageInfo(Long id, String pgId, String name, String shopTitle, String showText, String bannerPath, String fontPath, int exampleSum, boolean isNeedVip, boolean isAllowBuy, boolean isAllowUnlock, boolean isUnlocked, boolean isDownload, String size, String price, String purchaseSku, int sortNumber, long unlockTime, long syncTime, String fontBannerHash, String fontHash) {
        this.id = id;
        this.pgId = pgId;
        this.name = name;
        this.shopTitle = shopTitle;
        this.showText = showText;
        this.bannerPath = bannerPath;
        this.fontPath = fontPath;
        this.exampleSum = exampleSum;
        this.isNeedVip = isNeedVip;
        this.isAllowBuy = isAllowBuy;
        this.isAllowUnlock = isAllowUnlock;
        this.isUnlocked = isUnlocked;
        this.isDownload = isDownload;
        this.size = size;
        this.price = price;
        this.purchaseSku = purchaseSku;
        this.sortNumber = sortNumber;
        this.unlockTime = unlockTime;
        this.syncTime = syncTime;
        this.fontBannerHash = fontBannerHash;
        this.fontHash = fontHash;
    }

    public String getBannerPath() {
        return this.bannerPath;
    }

    public int getExampleSum() {
        return this.exampleSum;
    }

    public String getFontBannerHash() {
        return this.fontBannerHash;
    }

    public String getFontHash() {
        return this.fontHash;
    }

    public String getFontPath() {
        return this.fontPath;
    }

    public Long getId() {
        return this.id;
    }

    public boolean getIsAllowBuy() {
        return this.isAllowBuy;
    }

    public boolean getIsAllowUnlock() {
        return this.isAllowUnlock;
    }

    public boolean getIsDownload() {
        return this.isDownload;
    }

    public boolean getIsNeedVip() {
        return this.isNeedVip;
    }

    /**
     * Returns the stored flag only; it does not consult isAllowUnlock or unlockTime.
     */
    public boolean getIsUnlocked() {
        return this.isUnlocked;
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

    public String getShopTitle() {
        return this.shopTitle;
    }

    public String getShowText() {
        return this.showText;
    }

    public String getSize() {
        return this.size;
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
