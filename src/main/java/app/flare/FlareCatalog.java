/*
 * Builds one static, ordered list of flare entries the first time the class is loaded, and turns a
 * position in that list back into a decoded bitmap. The static block fills flares once: a
 * placeholder first, then icon and image drawable ids handed to DrawHelper in a fixed sequence.
 * getFlareBitmap and getFlareBitmapa read the list by position and decode that entry's resId from
 * the application's resources. Callers that store an index therefore depend on the registration
 * sequence staying the same.
 */
package app.flare;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.syneno.photocollage.AppApplication;
import com.syneno.photocollage.R;

import common.helper.DrawHelper;
import app.model.FlareItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 闪光点资源目录。
 */
@SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
public class FlareCatalog {
    /**
     * Public and mutable, shared by every caller, and filled by the static initializer below.
     * Positions in it are the indices getFlareBitmap accepts, so inserting, removing or reordering
     * registrations changes which image an existing index decodes.
     */
    public static List<FlareItem> flares = 
        new ArrayList<FlareItem>();

    static {
        // Holder for the only entry built directly in this block. Every other registration goes
        // through DrawHelper, which receives the list itself as its last argument.
        FlareItem fi;

        //无
        fi = new FlareItem(-1, 0, 0);
        // Added before any DrawHelper call, so it sits at index 0. Its resource is never decoded,
        // because both lookup methods return null for any index below 1.
        flares.add(fi);

        // 渐变
        DrawHelper.addFlare(0, R.drawable.flare50_gradient1_1_icon,R.drawable.flare50_gradient1_1,flares);
        // Every registration passes the same leading 0, then an icon drawable id, then the
        // matching image drawable id, and then the list.
        DrawHelper.addFlare(0, R.drawable.flare50_gradient1_2_icon,R.drawable.flare50_gradient1_2,flares);
        // addFlareOption differs from addFlare at the call site only by an extra boolean, and
        // every call in this block passes true.
        DrawHelper.addFlareOption(0, R.drawable.flare50_gradient1_3_icon,R.drawable.flare50_gradient1_3,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare50_gradient1_4_icon,R.drawable.flare50_gradient1_4,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare50_gradient1_5_icon,R.drawable.flare50_gradient1_5,true,flares);

        // 棱镜
        DrawHelper.addFlare(0, R.drawable.flare_prism1_icon,R.drawable.flare_prism1,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare_prism2_icon,R.drawable.flare_prism2,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare_prism3_icon,R.drawable.flare_prism3,true,flares);

        // These gradient entries are registered after the prism ones, so their indices follow the
        // prism entries rather than continuing the earlier gradient run.
        DrawHelper.addFlareOption(0, R.drawable.flare50_gradient1_6_icon,R.drawable.flare50_gradient1_6,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare50_gradient1_7_icon,R.drawable.flare50_gradient1_7,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare50_gradient1_8_icon,R.drawable.flare50_gradient1_8,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare50_gradient1_9_icon,R.drawable.flare50_gradient1_9,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare50_gradient1_10_icon,R.drawable.flare50_gradient1_10,true,flares);

        // 气泡
        DrawHelper.addFlareOption(0, R.drawable.flare_bubble_1_icon,R.drawable.flare_bubble_1,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare_bubble_2_icon,R.drawable.flare_bubble_2,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare_bubble_3_icon,R.drawable.flare_bubble_3,true,flares);

        // 渐变闪光
        DrawHelper.addFlareOption(0, R.drawable.flare50_gradient1_11_icon,R.drawable.flare50_gradient1_11,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare50_gradient1_12_icon,R.drawable.flare50_gradient1_12,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare50_gradient1_13_icon,R.drawable.flare50_gradient1_13,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare50_gradient1_14_icon,R.drawable.flare50_gradient1_14,true,flares);
        DrawHelper.addFlare(0, R.drawable.flare50_gradient1_15_icon,R.drawable.flare50_gradient1_15,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare50_gradient1_16_icon,R.drawable.flare50_gradient1_16,true,flares);
        DrawHelper.addFlare(0, R.drawable.flare50_gradient1_17_icon,R.drawable.flare50_gradient1_17,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare50_gradient1_19_icon,R.drawable.flare50_gradient1_19,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare50_gradient1_20_icon,R.drawable.flare50_gradient1_20,true,flares);
        DrawHelper.addFlare(0, R.drawable.flare50_gradient1_21_icon,R.drawable.flare50_gradient1_21,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare50_gradient1_22_icon,R.drawable.flare50_gradient1_22,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare50_gradient1_23_icon,R.drawable.flare50_gradient1_23,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare50_gradient1_24_icon,R.drawable.flare50_gradient1_24,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare50_gradient1_25_icon,R.drawable.flare50_gradient1_25,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare50_gradient1_26_icon,R.drawable.flare50_gradient1_26,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare50_gradient1_27_icon,R.drawable.flare50_gradient1_27,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare50_gradient1_28_icon,R.drawable.flare50_gradient1_28,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare50_gradient1_29_icon,R.drawable.flare50_gradient1_29,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare50_gradient1_30_icon,R.drawable.flare50_gradient1_30,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare50_gradient1_31_icon,R.drawable.flare50_gradient1_31,true,flares);

        // The numeric suffix in a resource name plays no part in lookups. getFlareBitmap indexes
        // by position in the registration sequence.
        DrawHelper.addFlare(0, R.drawable.flare50_gradient1_32_icon,R.drawable.flare50_gradient1_32,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare50_gradient1_33_icon,R.drawable.flare50_gradient1_33,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare50_gradient1_34_icon,R.drawable.flare50_gradient1_34,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare50_gradient1_35_icon,R.drawable.flare50_gradient1_35,true,flares);
        DrawHelper.addFlare(0, R.drawable.flare50_gradient1_36_icon,R.drawable.flare50_gradient1_36,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare50_gradient1_37_icon,R.drawable.flare50_gradient1_37,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare50_gradient1_38_icon,R.drawable.flare50_gradient1_38,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare50_gradient1_39_icon,R.drawable.flare50_gradient1_39,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare50_gradient1_40_icon,R.drawable.flare50_gradient1_40,true,flares);
        DrawHelper.addFlare(0, R.drawable.flare50_gradient1_41_icon,R.drawable.flare50_gradient1_41,flares);

        // 光线
        DrawHelper.addFlare(0, R.drawable.flare60_rays1_1_icon,R.drawable.flare60_rays1_1,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare60_rays1_2_icon,R.drawable.flare60_rays1_2,true,flares);

        DrawHelper.addFlare(0, R.drawable.flare60_rays1_3_icon,R.drawable.flare60_rays1_3,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare60_rays1_4_icon,R.drawable.flare60_rays1_4,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare60_rays1_5_icon,R.drawable.flare60_rays1_5,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare60_rays1_6_icon,R.drawable.flare60_rays1_6,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare60_rays1_7_icon,R.drawable.flare60_rays1_7,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare60_rays1_8_icon,R.drawable.flare60_rays1_8,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare60_rays1_9_icon,R.drawable.flare60_rays1_9,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare60_rays1_10_icon,R.drawable.flare60_rays1_10,true,flares);

        DrawHelper.addFlare(0, R.drawable.flare60_rays1_11_icon,R.drawable.flare60_rays1_11,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare60_rays1_12_icon,R.drawable.flare60_rays1_12,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare60_rays1_13_icon,R.drawable.flare60_rays1_13,true,flares);

        DrawHelper.addFlare(0, R.drawable.flare60_rays1_14_icon,R.drawable.flare60_rays1_14,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare60_rays1_15_icon,R.drawable.flare60_rays1_15,true,flares);


        DrawHelper.addFlare(0, R.drawable.flare60_rays1_16_icon,R.drawable.flare60_rays1_16,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare60_rays1_17_icon,R.drawable.flare60_rays1_17,true,flares);

        DrawHelper.addFlare(0, R.drawable.flare60_rays1_18_icon,R.drawable.flare60_rays1_18,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare60_rays1_19_icon,R.drawable.flare60_rays1_19,true,flares);

        DrawHelper.addFlare(0, R.drawable.flare60_rays1_20_icon,R.drawable.flare60_rays1_20,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare60_rays1_21_icon,R.drawable.flare60_rays1_21,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare60_rays1_22_icon,R.drawable.flare60_rays1_22,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare60_rays1_23_icon,R.drawable.flare60_rays1_23,true,flares);

        // 光圈
        DrawHelper.addFlare(0, R.drawable.flare70_spot1_1_icon,R.drawable.flare70_spot1_1,flares);
        // addFlare and addFlareOption calls may follow each other in any mix. Only the order of
        // calls matters for the resulting indices.
        DrawHelper.addFlare(0, R.drawable.flare70_spot1_2_icon,R.drawable.flare70_spot1_2,flares);

        DrawHelper.addFlareOption(0, R.drawable.flare70_spot1_3_icon,R.drawable.flare70_spot1_3,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare70_spot1_4_icon,R.drawable.flare70_spot1_4,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare70_spot1_5_icon,R.drawable.flare70_spot1_5,true,flares);

        DrawHelper.addFlare(0, R.drawable.flare70_spot1_6_icon,R.drawable.flare70_spot1_6,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare70_spot1_7_icon,R.drawable.flare70_spot1_7,true,flares);

        DrawHelper.addFlare(0, R.drawable.flare70_spot1_8_icon,R.drawable.flare70_spot1_8,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare70_spot1_9_icon,R.drawable.flare70_spot1_9,true,flares);

        DrawHelper.addFlare(0, R.drawable.flare70_spot1_10_icon,R.drawable.flare70_spot1_10,flares);
        DrawHelper.addFlare(0, R.drawable.flare70_spot1_11_icon,R.drawable.flare70_spot1_11,flares);
        DrawHelper.addFlare(0, R.drawable.flare70_spot1_12_icon,R.drawable.flare70_spot1_12,flares);

        DrawHelper.addFlareOption(0, R.drawable.flare70_spot1_13_icon,R.drawable.flare70_spot1_13,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare70_spot1_14_icon,R.drawable.flare70_spot1_14,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare70_spot1_15_icon,R.drawable.flare70_spot1_15,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare70_spot1_16_icon,R.drawable.flare70_spot1_16,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare70_spot1_17_icon,R.drawable.flare70_spot1_17,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare70_spot1_18_icon,R.drawable.flare70_spot1_18,true,flares);

        // 烟花
        DrawHelper.addFlareOption(0, R.drawable.flare80_fireworks1_1_icon,R.drawable.flare80_fireworks1_1,true,flares);
        DrawHelper.addFlare(0, R.drawable.flare80_fireworks1_2_icon,R.drawable.flare80_fireworks1_2,flares);

        DrawHelper.addFlare(0, R.drawable.flare80_fireworks1_3_icon,R.drawable.flare80_fireworks1_3,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare80_fireworks1_4_icon,R.drawable.flare80_fireworks1_4,true,flares);

        // 烟雾
        DrawHelper.addFlare(0, R.drawable.flare80_smoke1_1_icon,R.drawable.flare80_smoke1_1,flares);
        DrawHelper.addFlare(0, R.drawable.flare80_smoke1_2_icon,R.drawable.flare80_smoke1_2,flares);

        DrawHelper.addFlare(0, R.drawable.flare80_smoke1_3_icon,R.drawable.flare80_smoke1_3,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare80_smoke1_4_icon,R.drawable.flare80_smoke1_4,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare80_smoke1_5_icon,R.drawable.flare80_smoke1_5,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare80_smoke1_6_icon,R.drawable.flare80_smoke1_6,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare80_smoke1_7_icon,R.drawable.flare80_smoke1_7,true,flares);

        // 爱心
        DrawHelper.addFlareOption(0, R.drawable.flare90_heart1_1_icon,R.drawable.flare90_heart1_1,true,flares);
        DrawHelper.addFlare(0, R.drawable.flare90_heart1_2_icon,R.drawable.flare90_heart1_2,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare90_heart1_3_icon,R.drawable.flare90_heart1_3,true,flares);

        DrawHelper.addFlare(0, R.drawable.flare90_heart1_4_icon, R.drawable.flare90_heart1_4,flares);
        DrawHelper.addFlare(0, R.drawable.flare90_heart1_5_icon,R.drawable.flare90_heart1_5,flares);

        DrawHelper.addFlareOption(0, R.drawable.flare90_heart1_6_icon,R.drawable.flare90_heart1_6,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare90_heart1_7_icon, R.drawable.flare90_heart1_7,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare90_heart1_8_icon,R.drawable.flare90_heart1_8,true,flares);

        DrawHelper.addFlare(0, R.drawable.flare90_heart1_9_icon, R.drawable.flare90_heart1_9,flares);
        DrawHelper.addFlare(0, R.drawable.flare90_heart1_10_icon, R.drawable.flare90_heart1_10,flares);

        DrawHelper.addFlareOption(0, R.drawable.flare90_heart1_11_icon, R.drawable.flare90_heart1_11,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare90_heart1_12_icon, R.drawable.flare90_heart1_12,true,flares);

        DrawHelper.addFlare(0, R.drawable.flare90_heart1_13_icon, R.drawable.flare90_heart1_13,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare90_heart1_14_icon,R.drawable.flare90_heart1_14,true,flares);

        //天气
        DrawHelper.addFlare(0, R.drawable.flare100_weather1_1_icon, R.drawable.flare100_weather1_1,flares);
        DrawHelper.addFlare(0, R.drawable.flare100_weather1_2_icon, R.drawable.flare100_weather1_2,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare100_weather1_3_icon, R.drawable.flare100_weather1_3,true,flares);

        //流动
        DrawHelper.addFlare(0, R.drawable.flare110_flow1_1_icon, R.drawable.flare110_flow1_1,flares);

        //蝴蝶
        DrawHelper.addFlare(0, R.drawable.flare120_butterfly1_1_icon,R.drawable.flare120_butterfly1_1,flares);

        //星星
        DrawHelper.addFlareOption(0, R.drawable.flare130_stars1_1_icon,R.drawable.flare130_stars1_1,true,flares);
        DrawHelper.addFlare(0, R.drawable.flare130_stars1_2_icon,R.drawable.flare130_stars1_2,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare130_stars1_3_icon,R.drawable.flare130_stars1_3,true,flares);

        //阴郁
        DrawHelper.addFlare(0, R.drawable.flare140_gloomy1_1_icon,R.drawable.flare140_gloomy1_1,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare140_gloomy1_2_icon,R.drawable.flare140_gloomy1_2,true,flares);

        DrawHelper.addFlare(0, R.drawable.flare140_gloomy1_3_icon,R.drawable.flare140_gloomy1_3,flares);
        DrawHelper.addFlare(0, R.drawable.flare140_gloomy1_4_icon,R.drawable.flare140_gloomy1_4,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare140_gloomy1_5_icon,R.drawable.flare140_gloomy1_5,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare140_gloomy1_6_icon,R.drawable.flare140_gloomy1_6,true,flares);

        DrawHelper.addFlare(0, R.drawable.flare140_gloomy1_7_icon,R.drawable.flare140_gloomy1_7,flares);
        DrawHelper.addFlare(0, R.drawable.flare140_gloomy1_8_icon,R.drawable.flare140_gloomy1_8,flares);
        DrawHelper.addFlare(0, R.drawable.flare140_gloomy1_9_icon,R.drawable.flare140_gloomy1_9,flares);

        //彩虹
        DrawHelper.addFlareOption(0, R.drawable.flare150_rainbow1_1_icon,R.drawable.flare150_rainbow1_1,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare150_rainbow1_2_icon,R.drawable.flare150_rainbow1_2,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare150_rainbow1_3_icon,R.drawable.flare150_rainbow1_3,true,flares);

        DrawHelper.addFlare(0, R.drawable.flare150_rainbow1_4_icon,R.drawable.flare150_rainbow1_4,flares);
        DrawHelper.addFlare(0, R.drawable.flare150_rainbow1_5_icon,R.drawable.flare150_rainbow1_5,flares);

        DrawHelper.addFlareOption(0, R.drawable.flare150_rainbow1_6_icon,R.drawable.flare150_rainbow1_6,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare150_rainbow1_7_icon,R.drawable.flare150_rainbow1_7,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare150_rainbow1_8_icon,R.drawable.flare150_rainbow1_8,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare150_rainbow1_9_icon,R.drawable.flare150_rainbow1_9,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare150_rainbow1_10_icon,R.drawable.flare150_rainbow1_10,true,flares);
        //云彩
        DrawHelper.addFlare(0, R.drawable.flare160_skycloud1_1_icon,R.drawable.flare160_skycloud1_1,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare160_skycloud1_2_icon,R.drawable.flare160_skycloud1_2,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare160_skycloud1_3_icon,R.drawable.flare160_skycloud1_3,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare160_skycloud1_4_icon,R.drawable.flare160_skycloud1_4,true,flares);

        DrawHelper.addFlare(0, R.drawable.flare160_skycloud1_5_icon,R.drawable.flare160_skycloud1_5,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare160_skycloud1_6_icon,R.drawable.flare160_skycloud1_6,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare160_skycloud1_7_icon,R.drawable.flare160_skycloud1_7,true,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare160_skycloud1_8_icon,R.drawable.flare160_skycloud1_8,true,flares);

        DrawHelper.addFlare(0, R.drawable.flare160_skycloud1_9_icon,R.drawable.flare160_skycloud1_9,flares);
        DrawHelper.addFlareOption(0, R.drawable.flare160_skycloud1_10_icon,R.drawable.flare160_skycloud1_10,true,flares);
        // Last registration. The list size after this block is the upper bound that both lookup
        // methods check with which < flares.size().
        DrawHelper.addFlare(0, R.drawable.flare160_skycloud1_11_icon,R.drawable.flare160_skycloud1_11,flares);


    }

    /**
     * 根据闪光点的下标，得到对应的闪光点图片。
     *
     * @param which 下标，如果下标小于1，则返回空。
     * @return 得到对应的闪光点图片。
     */
    public static Bitmap getFlareBitmap(int which) {
        // Rejects the placeholder at 0 and any negative index before building any options. For
        // example, which = 0 or which = -3 returns null.
        if(which<1) return null;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // ARGB_8888 keeps four bytes per pixel, alpha included. With inSampleSize 1 the image
        // decodes at full resolution, so a 500 by 500 image takes about 1,000,000 bytes before any
        // density scaling that decodeResource applies.
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opt.inSampleSize = 1;
        Resources res;
        // The upper bound rejects an index past the last entry. For example, which equal to
        // flares.size() returns null here instead of reaching flares.get and throwing
        // IndexOutOfBoundsException.
        if(which>=0 && which<flares.size()){
            FlareItem fi = flares.get(which);
            AppApplication app = AppApplication.instance;
            // AppApplication.instance must be set before the first call, because getResources is
            // invoked on it directly.
            res = AppApplication.instance.getResources();
            // Each call decodes a new Bitmap, so repeated calls for the same index each pay for a
            // full decode, and the caller holds the result. decodeResource returns null if the
            // resource data cannot be decoded.
            return BitmapFactory.decodeResource(res, fi.resId,opt);
        }
        // Reached only when which is at or beyond flares.size().
        return null;
    }

    // 与 getFlareBitmap 相同，得到对应的闪光点图片
    public static Bitmap getFlareBitmapa(int which) {
        // Same bounds as getFlareBitmap: any index below 1, the placeholder at 0 included, yields
        // null.
        if(which<1) return null;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opt.inSampleSize = 1;
        Resources res;
        // An index at or past flares.size() falls through to the null return below.
        if(which>=0 && which<flares.size()){
            FlareItem fi = flares.get(which);
            AppApplication app = AppApplication.instance;
            res = AppApplication.instance.getResources();
            // Produces a Bitmap separate from anything getFlareBitmap returned for the same index,
            // since neither method keeps a cache.
            return BitmapFactory.decodeResource(res, fi.resId, opt);
        }
        return null;
    }
}
