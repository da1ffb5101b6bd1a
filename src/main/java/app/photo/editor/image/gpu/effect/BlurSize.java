/*
 * Five fixed radii, from 2 to 12 pixels, each read through radius.
 */
package app.photo.editor.image.gpu.effect;

/**
 * 自适应阈值的邻域半径（像素）
 */
public enum BlurSize {
    BLURSIZE_BASE(2),
    BLURSIZE_1(4),
    BLURSIZE_1M(6),
    BLURSIZE_2(8),
    BLURSIZE_2M(12);

    public final int radius;

    BlurSize(int radius) {
        this.radius = radius;
    }
}
