/*
 * Holds one sticker package record as a mutable bean: shop display data, purchase and unlock
 * flags, timestamps and a list of example image paths. It is Parcelable so Android components can
 * pass it along. Values come in through the setters, the all-arguments constructor or the Parcel
 * constructor. writeToParcel and the Parcel constructor must handle fields in the same sequence
 * because Parcel data carries no field names, and the example path list comes last in that stream
 * after the scalar fields. CREATOR lets the framework rebuild instances through the Parcel
 * constructor.
 */
package com.syneno.photocollage.database.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * sticker 模板包信息
 */

public class StickerPackageInfo implements Parcelable {

    /**
     * Boxed so a record can lack an id; when parcelled, null is sent as a separate marker byte
     * rather than as 0.
     */
    private Long id;

    // 贴纸模板参数
    private String pgId;

    private String name;

    private String bannerPath;

    private String iconPath;

    /**
     * May be null, and a null list stays null through parcelling because the string-list Parcel
     * methods encode it as a negative length.
     */
    private List<String> examplePaths;

    private boolean isNeedVip;

    private boolean isAllowBuy;

    private boolean isDownload;

    private boolean isAllowUnlock;

    private String backgroundColor;

    private int columnInShop;

    private int columnInLayout;

    private int stickerSum;

    private String price;

    private String purchaseSku;

    private int sortNumber;

    private long createDate;

    private long updateDate;

    private long unlockTime;
    // 本地参数
    private long syncTime;

    private String stickerBannerHash;

    public String getBackgroundColor() {
        return this.backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getBannerPath() {
        return this.bannerPath;
    }

    public void setBannerPath(String bannerPath) {
        this.bannerPath = bannerPath;
    }

    public int getColumnInLayout() {
        return this.columnInLayout;
    }

    public void setColumnInLayout(int columnInLayout) {
        this.columnInLayout = columnInLayout;
    }

    public int getColumnInShop() {
        return this.columnInShop;
    }

    public void setColumnInShop(int columnInShop) {
        this.columnInShop = columnInShop;
    }

    public long getCreateDate() {
        return this.createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    /**
     * Returns the held list itself, not a copy, so a caller's changes to it show up in this
     * object.
     */
    public List<String> getExamplePaths() {
        return this.examplePaths;
    }

    /**
     * Keeps a reference to the given list, so later changes the caller makes to it are seen here.
     */
    public void setExamplePaths(List<String> examplePaths) {
        this.examplePaths = examplePaths;
    }

    public String getIconPath() {
        return this.iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean getIsAllowBuy() {
        return this.isAllowBuy;
    }

    public void setIsAllowBuy(boolean isAllowBuy) {
        this.isAllowBuy = isAllowBuy;
    }

    public boolean getIsAllowUnlock() {
        return this.isAllowUnlock;
    }

    public void setIsAllowUnlock(boolean isAllowUnlock) {
        this.isAllowUnlock = isAllowUnlock;
    }

    public boolean getIsDownload() {
        return this.isDownload;
    }

    public void setIsDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    public boolean getIsNeedVip() {
        return this.isNeedVip;
    }

    public void setIsNeedVip(boolean isNeedVip) {
        this.isNeedVip = isNeedVip;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPgId() {
        return this.pgId;
    }

    public void setPgId(String pgId) {
        this.pgId = pgId;
    }

    public String getPrice() {
        return this.price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPurchaseSku() {
        return purchaseSku;
    }

    public void setPurchaseSku(String purchaseSku) {
        this.purchaseSku = purchaseSku;
    }

    public int getSortNumber() {
        return this.sortNumber;
    }

    public void setSortNumber(int sortNumber) {
        this.sortNumber = sortNumber;
    }

    public String getStickerBannerHash() {
        return this.stickerBannerHash;
    }

    public void setStickerBannerHash(String stickerBannerHash) {
        this.stickerBannerHash = stickerBannerHash;
    }

    public int getStickerSum() {
        return this.stickerSum;
    }

    public void setStickerSum(int stickerSum) {
        this.stickerSum = stickerSum;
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

    public long getUpdateDate() {
        return this.updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * Leaves object fields null, numbers 0 and flags false.
     */
    public StickerPackageInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, because Parcel values are untagged and a
     * change to one side alone misaligns every later read. iconPath is read before bannerPath, and
     * the writer uses that same order, which differs from the field declarations.
     */
    public StickerPackageInfo(Parcel in) {
        // A 0 marker means no long follows, since the writer skips the value for a null id.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        pgId = in.readString();
        name = in.readString();
        iconPath = in.readString();
        bannerPath = in.readString();
        // Each flag is one byte, and any nonzero byte reads as true.
        isNeedVip = in.readByte() != 0;
        isAllowBuy = in.readByte() != 0;
        isDownload = in.readByte() != 0;
        isAllowUnlock = in.readByte() != 0;
        backgroundColor = in.readString();
        columnInShop = in.readInt();
        columnInLayout = in.readInt();
        stickerSum = in.readInt();
        sortNumber = in.readInt();
        price = in.readString();
        purchaseSku = in.readString();
        createDate = in.readLong();
        updateDate = in.readLong();
        syncTime = in.readLong();
        stickerBannerHash = in.readString();
        // Builds a new ArrayList from the stream, or null for a null list, so the result never
        // shares a list with the writer.
        examplePaths = in.createStringArrayList();
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The presence byte comes first: id 7 writes 1 and then 7L, while null writes only 0.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(pgId);
        dest.writeString(name);
        dest.writeString(iconPath);
        dest.writeString(bannerPath);
        dest.writeByte((byte) (isNeedVip ? 1 : 0));
        dest.writeByte((byte) (isAllowBuy ? 1 : 0));
        dest.writeByte((byte) (isDownload ? 1 : 0));
        dest.writeByte((byte) (isAllowUnlock ? 1 : 0));
        dest.writeString(backgroundColor);
        dest.writeInt(columnInShop);
        dest.writeInt(columnInLayout);
        dest.writeInt(stickerSum);
        dest.writeInt(sortNumber);
        dest.writeString(price);
        dest.writeString(purchaseSku);
        dest.writeLong(createDate);
        dest.writeLong(updateDate);
        dest.writeLong(syncTime);
        dest.writeString(stickerBannerHash);
        // Must stay last to match createStringArrayList at the end of the reader.
        dest.writeStringList(examplePaths);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the parcelled contents.
        return 0;
    }

    /**
     * The framework looks this field up by name when unmarshalling, so it must remain public,
     * static and named CREATOR.
     */
    public static final Creator<StickerPackageInfo> CREATOR = new Creator<StickerPackageInfo>() {
        @Override
        public StickerPackageInfo createFromParcel(Parcel in) {
            return new StickerPackageInfo(in);
        }

        @Override
        public StickerPackageInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new StickerPackageInfo[size];
        }
    };

    /**
     * Positional order differs from the field declarations in places, for example isAllowUnlock
     * comes before isDownload, so callers must follow this parameter list.
     */
    public StickerPackageInfo(Long id, String pgId, String name, String bannerPath, String iconPath,
                              List<String> examplePaths, boolean isNeedVip, boolean isAllowBuy,
                              boolean isAllowUnlock, boolean isDownload, String backgroundColor,
                              int columnInShop, int columnInLayout, int stickerSum, String price,
                              String purchaseSku, int sortNumber, long createDate,
                              long updateDate, long unlockTime, long syncTime, String stickerBannerHash) {
        this.id = id;
        this.pgId = pgId;
        this.name = name;
        this.bannerPath = bannerPath;
        this.iconPath = iconPath;
        this.examplePaths = examplePaths;
        this.isNeedVip = isNeedVip;
        this.isAllowBuy = isAllowBuy;
        this.isAllowUnlock = isAllowUnlock;
        this.isDownload = isDownload;
        this.backgroundColor = backgroundColor;
        this.columnInShop = columnInShop;
        this.columnInLayout = columnInLayout;
        this.stickerSum = stickerSum;
        this.price = price;
        this.purchaseSku = purchaseSku;
        this.sortNumber = sortNumber;
        this.createDate = createDate;
        this.updateDate = updateDate;
        this.unlockTime = unlockTime;
        this.syncTime = syncTime;
        this.stickerBannerHash = stickerBannerHash;
    }
}
