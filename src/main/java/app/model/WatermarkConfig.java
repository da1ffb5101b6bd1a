/*
 * Carries the watermark settings from the preview to saving as public fields. Nothing here
 * validates, copies or derives a value.
 */
package app.model;

import android.graphics.Bitmap;

/**
 * 保存时的水印参数，取自 AntiCounterfeitView；photoSource / photoOption 为预览时照片的显示宽、高（像素）
 */
public class WatermarkConfig {
    public String contentWatermark1;
    public int layoutStyle;
    public int columnSpace;
    public int lineSpace;
    public Bitmap iconBitmap;
    public float iconScaleTimes;
    public int iconColor;
    public int iconAlpha;
    public int textColor;
    public int textSize;
    public int textAlpha;
    public int angleDegree;
    public int photoSource;
    public int photoOption;
    public int lines;
    public int columns;
}
