package common.helper;

import android.graphics.Paint;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import app.collage.editor.PathGroup;
import app.model.FlareItem;
import app.util.ResUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 绘制、文字、路径群组等小工具（同一功能保留多个调用名）
 */
public final class DrawHelper {

    private DrawHelper() {
    }

    // ---------------- Paint ----------------

    public static Paint createPaint(boolean antiAlias) {
        return antiAlias ? new Paint(Paint.ANTI_ALIAS_FLAG) : new Paint();
    }

    public static Paint newPaint(boolean antiAlias) {
        return createPaint(antiAlias);
    }

    public static Paint newAntiAliasPaint(boolean antiAlias) {
        return createPaint(antiAlias);
    }

    public static Paint createBitmapPaint(boolean antiAlias, boolean filter) {
        Paint paint = new Paint();
        paint.setAntiAlias(antiAlias);
        paint.setFilterBitmap(filter);
        return paint;
    }

    public static Paint newFilterPaint(boolean antiAlias, boolean filter) {
        return createBitmapPaint(antiAlias, filter);
    }

    public static Paint createAntiAliasedPaint(boolean antiAlias, boolean filter) {
        return createBitmapPaint(antiAlias, filter);
    }

    /**
     * 描边画笔：颜色、抗锯齿、防抖动（样式由调用方设置）
     */
    public static void applyStrokeStyle(Paint paint, int color, boolean antiAlias, boolean dither) {
        paint.setColor(color);
        paint.setAntiAlias(antiAlias);
        paint.setDither(dither);
    }

    public static void setupPaint(Paint paint, int color, boolean antiAlias, boolean dither) {
        applyStrokeStyle(paint, color, antiAlias, dither);
    }

    public static void applyColor(Paint paint, int color, boolean antiAlias, boolean dither) {
        applyStrokeStyle(paint, color, antiAlias, dither);
    }

    public static void setColorAndFlags(Paint paint, int color, boolean antiAlias, boolean dither) {
        applyStrokeStyle(paint, color, antiAlias, dither);
    }

    public static void applyPaint(Paint paint, int color, boolean antiAlias, boolean dither) {
        applyStrokeStyle(paint, color, antiAlias, dither);
    }

    // ---------------- 数值 ----------------

    /**
     * a * b + c - d（文字背景框右边缘）
     */
    public static float scaledEnd(float a, float b, float c, float d) {
        return a * b + c - d;
    }

    public static float calcRightEdge(float a, float b, float c, float d) {
        return scaledEnd(a, b, c, d);
    }

    public static float multiplyAdd(float a, float b, float c, float d) {
        return scaledEnd(a, b, c, d);
    }

    public static float mulAdd(float a, float b, float c, float d) {
        return scaledEnd(a, b, c, d);
    }

    public static float mulAddSub(float a, float b, float c, float d) {
        return scaledEnd(a, b, c, d);
    }

    /**
     * diff * diff + rest，diff = a - b（距离平方）
     */
    public static float sumProduct(float a, float b, float diff, float rest) {
        return diff * diff + rest;
    }

    // ---------------- 进度文字 ----------------

    public static void setProgressText(TextView textView, String name, int progress) {
        textView.setText(String.valueOf(progress));
    }

    public static void setIntText(TextView textView, String name, int progress) {
        setProgressText(textView, name, progress);
    }

    /**
     * 显示 (progress - center) * times
     */
    public static void setCenteredProgressText(TextView textView, String name, int progress, int center, int times) {
        textView.setText(String.valueOf((progress - center) * times));
    }

    public static void setDifferenceText(TextView textView, String name, int progress, int center, int times) {
        setCenteredProgressText(textView, name, progress, center, times);
    }

    public static void setOffsetProgressText(TextView textView, String name, int progress, int center, int times) {
        setCenteredProgressText(textView, name, progress, center, times);
    }

    /**
     * 返回 (center - progress) * times，调用方取负值显示
     */
    public static int centeredProgress(TextView textView, String name, int center, int progress, int times) {
        return (center - progress) * times;
    }

    public static int divideDifference(TextView textView, String name, int center, int progress, int times) {
        return centeredProgress(textView, name, center, progress, times);
    }

    public static int offsetProgress(TextView textView, String name, int center, int progress, int times) {
        return centeredProgress(textView, name, center, progress, times);
    }

    // ---------------- 字符串 ----------------

    public static StringBuilder builderOf(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder createBuilder(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder toBuilder(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder newStringBuilder(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder newStringBuilder(String a, int b, String c, int d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String joinTwo(String a, String b) {
        return a + b;
    }

    public static String joinThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendSegments(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String joinPath(StringBuilder sb, Object a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static String appendAndBuild(StringBuilder sb, Object a, String b) {
        return sb.append(a).append(b).toString();
    }

    // ---------------- 拼图路径群组 ----------------

    /**
     * 加入群组并取新的路径列表
     */
    public static List<PointF[]> addGroup(List cellGroups, PathGroup group) {
        cellGroups.add(group);
        return new ArrayList<>();
    }

    public static List<PointF[]> addAndNewList(List cellGroups, PathGroup group) {
        return addGroup(cellGroups, group);
    }

    public static List<PointF[]> newCellList(List cellGroups, PathGroup group) {
        return addGroup(cellGroups, group);
    }

    public static List<PointF[]> createPathList(List cellGroups, PathGroup group) {
        return addGroup(cellGroups, group);
    }

    public static List<PointF[]> addAndCreateList(List cellGroups, PathGroup group) {
        return addGroup(cellGroups, group);
    }

    // ---------------- View ----------------

    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attach);
    }

    public static void setIconColor(int colorRes, ImageView imageView) {
        imageView.setColorFilter(ResUtil.getColor(colorRes));
    }

    public static void setDuration(Animation animation, int duration) {
        animation.setDuration(duration);
    }

    // ---------------- 闪光点 ----------------

    public static void addFlare(int id, int iconRes, int resId, List<FlareItem> list) {
        list.add(new FlareItem(id, iconRes, resId));
    }

    public static void addFlareOption(int id, int iconRes, int resId, boolean vip, List<FlareItem> list) {
        FlareItem item = new FlareItem(id, iconRes, resId);
        item.vip = vip;
        list.add(item);
    }
}
