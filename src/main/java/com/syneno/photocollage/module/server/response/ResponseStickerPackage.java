package com.syneno.photocollage.module.server.response;

/**
 * Holds one sticker package with its display colour, column counts, pricing and unlock flags.
 */
public class ResponseStickerPackage {

    /**
     *  Package Background Color.
     */
    private String backgroundColor;

    /**
     *  Path of the Banner Image.
     */
    private String bannerPath;

    /**
     *  The column number of this sticker in sticker layout.
     */
    private int columnInLayout;

    /**
     *  The column number of this sticker shop list.
     */
    private int columnInShop;

    /**
     *  ID of the stickerPackage.
     */
    private String id;

    /**
     * A purchase flag that sits alongside isAllowUnlock and isNeedVip; the class applies no rule
     * between them.
     */
    private boolean isAllowBuy;

    /**
     *  If true, the package can be unlocked.
     */
    private boolean isAllowUnlock;

    /**
     *  If true, vip is needed.
     */
    private boolean isNeedVip;

    /**
     *  The name of the stickerPackage.
     */
    private String name;

    /**
     *  The price of the stickerPackage
     */
    private String price;

    /**
     *  The SKU of the stickerPackage for purchase item
     */
    private String purchaseSku;

    /**
     *  The sort number of the stickerPackage.
     */
    private int sortNumber;

    /**
     *  The hash string of the sticker Banner.
     */
    private String stickerBannerHash;

    /**
     *  The sticker number.
     */
    private int stickerSum;

    /**
     * The colour is a raw string that is stored unchanged and not parsed here.
     */
    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBannerPath() {
        return bannerPath;
    }

    /**
     * Column counts default to 0 when absent; a layout built from them must not use 0 as a span.
     */
    public int getColumnInLayout() {
        return columnInLayout;
    }

    public int getColumnInShop() {
        return columnInShop;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The price is a raw string.
     */
    public String getPrice() {
        return price;
    }

    public String getPurchaseSku() {
        return purchaseSku;
    }

    /**
     * Sort key; a missing value reads as 0.
     */
    public int getSortNumber() {
        return sortNumber;
    }

    public String getStickerBannerHash() {
        return stickerBannerHash;
    }

    /**
     * The number of stickers in the package, 0 by default.
     */
    public int getStickerSum() {
        return stickerSum;
    }

    public boolean isAllowBuy() {
        return isAllowBuy;
    }

    public boolean isAllowUnlock() {
        return isAllowUnlock;
    }

    public boolean isNeedVip() {
        return isNeedVip;
    }

    public void setAllowBuy(boolean allowBuy) {
        isAllowBuy = allowBuy;
    }

    public void setAllowUnlock(boolean allowUnlock) {
        isAllowUnlock = allowUnlock;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBannerPath(String bannerPath) {
        this.bannerPath = bannerPath;
    }

    public void setColumnInLayout(int columnInLayout) {
        this.columnInLayout = columnInLayout;
    }

    public void setColumnInShop(int columnInShop) {
        this.columnInShop = columnInShop;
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

    public void setStickerBannerHash(String stickerBannerHash) {
        this.stickerBannerHash = stickerBannerHash;
    }

    public void setStickerSum(int stickerSum) {
        this.stickerSum = stickerSum;
    }
}
