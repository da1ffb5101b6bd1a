/*
 * Describes a text gradient as a type, two colors, a tile mode and start and end points given as
 * divisors of a rectangle, and turns it into an Android Shader. Two separate rectangles are kept:
 * setRectInfo feeds getGradientShader and setRectDrawInfo feeds getDrawGradientShader. Without
 * setRectInfo, getGradientShader works on a zero rectangle at the origin, while
 * getDrawGradientShader returns null when all four draw values are zero. Type 1 builds a
 * LinearGradient, type 2 a RadialGradient, and type 0 or any other value gives null.
 */
package app.text;

import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;

public class GradientStyle {
    //渐变类型：none， linear , radial
    public int type;
    public int startColor;
    public int endColor;

    //矩形左上角坐标
    public float rectX;
    public float rectY;
    public int rectWidth;
    public int rectHeight;

    /**
     * A point is offset by the rectangle size divided by these values, so 2 puts it in the middle
     * and 1 on the far edge. For the linear case, 0 leaves the point on the left or top edge.
     */
    public float scaleX;
    public float scaleY; //渐变起点
    public float endScaleX;
    public float endScaleY; //渐变终点
    public Shader.TileMode tileMode;


    /**
     * Only the type is set here; the colors stay 0 and tileMode stays null.
     */
    public GradientStyle(int type) {
        this.type = type;
    }


    /**
     * The end divisors stay 0, so a linear shader from this style ends at the rectangle's top-left
     * corner.
     */
    public GradientStyle(int type, float startScaleX, float startScaleY, int startColor, int endColor, Shader.TileMode tileMode) {
        this.type = type;
        this.startColor = startColor;
        this.endColor = endColor;
        scaleX = startScaleX;
        scaleY = startScaleY;
        this.tileMode = tileMode;
    }

    public GradientStyle(int type, float startScaleX, float startScaleY, float endScaleX, float endScaleY, int startColor, int endColor, Shader.TileMode tileMode) {
        this.type = type;
        this.startColor = startColor;
        this.endColor = endColor;
        scaleX = startScaleX;
        scaleY = startScaleY;
        this.endScaleX = endScaleX;
        this.endScaleY = endScaleY;
        this.tileMode = tileMode;
    }


    public void setRectInfo(float rectX, float rectY, int rectWidth, int rectHeight) {
        this.rectX = rectX;
        this.rectY = rectY;
        this.rectWidth = rectWidth;
        this.rectHeight = rectHeight;
    }

    public Shader getGradientShader() {
        if (type == 0) {
            return null;
        } else if (type == 1) {
            float startX = rectX;
            if (scaleX != 0) {
                // An int width divided by a float keeps the fraction: width 300 with scaleX 2
                // gives startX = rectX + 150, and scaleX 3 gives rectX + 100.
                startX = startX + (rectWidth / scaleX);
            }

            float startY = rectY;
            if (scaleY != 0) {
                startY = startY + (rectHeight / scaleY);
            }

            float endX = rectX;
            if (endScaleX != 0) {
                endX = endX + (rectWidth / endScaleX);
            }

            float endY = rectY;
            if (endScaleY != 0) {
                endY = endY + (rectHeight / endScaleY);
            }
            return new LinearGradient(startX, startY, endX, endY, startColor, endColor, tileMode);


        } else if (type == 2) {
            // The center is shifted 10 units up and left. For example, rect (0, 0, 200, 100) with
            // both divisors 2 gives center (90, 40) and radius 100.
            float x = rectX + (rectWidth / scaleX);
            float y = rectY + (rectHeight / scaleY);
            x = x - 10;
            y = y - 10;
            float radius = rectWidth / 2f;
            // RadialGradient throws on a radius that is not positive, so a width of 0 or less
            // returns null here instead.
            if (radius <= 0) {
                return null;
            }
            return new RadialGradient(x, y, radius, startColor, endColor, tileMode);
        }
        return null;
    }


    public float drawX;
    public float drawY;
    public int drawWidth;
    public int drawHeight;

    //绘制区域左上角坐标
    public void setRectDrawInfo(float x, float y, int width, int height) {
        this.drawX = x;
        this.drawY = y;
        this.drawWidth = width;
        this.drawHeight = height;
    }

    public Shader getDrawGradientShader() {
        if (type == 0) {
            return null;
        } else if (drawX == 0 && drawY == 0 && drawWidth == 0 && drawHeight == 0) {
            return null;
        } else if (type == 1) {
            float startX = drawX;
            if (scaleX != 0) {
                startX = startX + (drawWidth / scaleX);
            }

            float startY = drawY;
            if (scaleY != 0) {
                startY = startY + (drawHeight / scaleY);
            }

            float endX = drawX;
            if (endScaleX != 0) {
                endX = endX + (drawWidth / endScaleX);
            }

            float endY = drawY;
            if (endScaleY != 0) {
                endY = endY + (drawHeight / endScaleY);
            }

            return new LinearGradient(startX, startY, endX, endY, startColor, endColor, tileMode);


        } else if (type == 2) {
            // The center is computed before the width fallback below, and unlike getGradientShader
            // there is no 10-unit shift.
            float centerX = drawX + drawWidth / scaleX;
            float centerY = drawY + drawHeight / scaleY;
            // A zero width is replaced by 100 and written back to the field, which gives radius
            // 50. The radius uses integer division, so a width of 101 also gives 50.
            if (drawWidth == 0) {
                drawWidth = 100;
            }
            return new RadialGradient(centerX, centerY, drawWidth / 2, startColor, endColor, tileMode);
        }
        return null;
    }
}
