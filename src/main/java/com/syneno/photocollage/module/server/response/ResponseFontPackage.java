package com.syneno.photocollage.module.server.response;

/**
 * Holds one font package from a server response, with its file and banner paths, their hashes, and
 * purchase data.
 */
public class ResponseFontPackage {


    /**
     * The banner path of the Font Package
     */
    private String bannerPath;

    /**
     * The number of available examples
     */
    private int exampleSum;

    /**
     * The hash string of the Font Package banner.
     */
    private String fontBannerHash;

    /**
     * The hash string of the font file
     */
    private String fontHash;

    /**
     * The Font package path
     */
    private String fontPath;

    /**
     * Font package id
     */
    private String id;

    /**
     * The name of the font package
     */
    private String name;

    /**
     * Need vip ?
     */
    private boolean isNeedVip;

    /**
     * Whether the package can be unlocked
     */
    private boolean isAllowUnlock;

    /**
     * Whether the package can be bought
     */
    private boolean isAllowBuy;

    /**
     * The price of the purchase font package
     */
    private String price;

    /**
     * The sku when purchasing
     */
    private String purchaseSku;

    /**
     * The title of the font in the shop
     */
    private String shopTitle;

    /**
     * The sample text of the font package
     */
    private String showText;

    /**
     * The size of the FontFile
     */
    private String size;

    /**
     * Sort number
     */
    private int sortNumber;

    /**
     * Every getter returns the stored value as it is, with no defaults and no checks.
     */
    public String getBannerPath() {
        return bannerPath;
    }

    /**
     * Defaults to 0 if the response leaves it out.
     */
    public int getExampleSum() {
        return exampleSum;
    }

    public String getFontBannerHash() {
        return fontBannerHash;
    }

    /**
     * The hash goes with fontPath and fontBannerHash goes with bannerPath; keep each pair in step
     * when changing either field.
     */
    public String getFontHash() {
        return fontHash;
    }

    public String getFontPath() {
        return fontPath;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The price is a raw string and is never parsed here.
     */
    public String getPrice() {
        return price;
    }

    public String getPurchaseSku() {
        return purchaseSku;
    }

    public String getShopTitle() {
        return shopTitle;
    }

    public String getShowText() {
        return showText;
    }

    /**
     * The size is stored as a string, so any units or formatting are passed through unchanged.
     */
    public String getSize() {
        return size;
    }

    /**
     * Sort key; a missing value reads as 0.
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

    public boolean isNeedVip() {
        return isNeedVip;
    }

    /**
     * The setters store values without checks, so the flags can be set in any combination.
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
}
