/*
 * Holds the fields of one background package as plain values, each with a getter and a setter and
 * no checks or logic. ResponseBgPackages keeps these objects in its list. Until set, the strings
 * stay null, the ints bgSum and sortNumber stay 0 and every flag stays false.
 */
package com.syneno.photocollage.module.server.response;

public class ResponseBackgroundPackage {

    /**
     * The BG Banner Path
     */
    private String bannerPath;

    /**
     * The hash string of BG Banner
     */
    private String bgBannerHash;

    /**
     * The number of background in this package
     */
    private int bgSum;

    /**
     * The icon path of the package
     */
    private String iconPath;

    /**
     * package id
     */
    private String id;

    /**
     * package name
     */
    private String name;

    /**
     * Product price.
     */
    private String price;

    /**
     * The sku when purchasing
     */
    private String purchaseSku;

    /**
     * Sort number
     */
    private int sortNumber;

    /**
     * is this item allowed to be bought?
     */
    private boolean isAllowBuy;

    /**
     * Read by isAllowUnlock and written by setAllowUnlock; false until set.
     */
    private boolean isAllowUnlock;

    /**
     * Read by isDownload, whose name matches the field, and written by setDownload.
     */
    private boolean isDownload;

    /**
     * - whether the icon is flat
     */
    private boolean isFlat;

    /**
     * - the item is unlocked
     */
    private boolean isUnlocked;

    /**
     * need vip to unlock?
     */
    private boolean isNeedVip;

    public String getBannerPath() {
        return bannerPath;
    }

    /**
     * Returned as set; nothing here computes the hash or checks it against the banner at
     * bannerPath.
     */
    public String getBgBannerHash() {
        return bgBannerHash;
    }

    /**
     * There is no range check here, so zero or a negative count is returned as it was set.
     */
    public int getBgSum() {
        return bgSum;
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Kept as the String it was set with; nothing here parses it as a number.
     */
    public String getPrice() {
        return price;
    }

    public String getPurchaseSku() {
        return purchaseSku;
    }

    /**
     * Only stored; this class does not sort or compare packages by it.
     */
    public int getSortNumber() {
        return sortNumber;
    }

    public boolean isAllowBuy() {
        return isAllowBuy;
    }

    public boolean isAllowUnlock() {
        return isAllowUnlock;
    }

    public boolean isDownload() {
        return isDownload;
    }

    public boolean isFlat() {
        return isFlat;
    }

    public boolean isNeedVip() {
        return isNeedVip;
    }

    public boolean isUnlocked() {
        return isUnlocked;
    }

    /**
     * Flag setters drop the is prefix of their field: setAllowBuy writes isAllowBuy, and setFlat,
     * setNeedVip and setUnlocked follow the same pattern.
     */
    public void setAllowBuy(boolean allowBuy) {
        isAllowBuy = allowBuy;
    }

    public void setAllowUnlock(boolean allowUnlock) {
        isAllowUnlock = allowUnlock;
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

    public void setDownload(boolean download) {
        isDownload = download;
    }

    public void setFlat(boolean flat) {
        isFlat = flat;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedVip(boolean needVip) {
        isNeedVip = needVip;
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

    public void setUnlocked(boolean unlocked) {
        isUnlocked = unlocked;
    }
}
