/*
 * Plain holder for one flare entry; vip is left false by the constructor and set afterwards.
 */
package app.model;

/**
 * 闪光点条目：id 为 -1 表示“无”；iconRes 为缩略图，resId 为原图
 */
public class FlareItem {
    public int id;
    public int iconRes;
    public int resId;
    public boolean vip;

    public FlareItem(int id, int iconRes, int resId) {
        this.id = id;
        this.iconRes = iconRes;
        this.resId = resId;
    }
}
