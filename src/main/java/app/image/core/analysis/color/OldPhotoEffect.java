/*
 * Ages a face photo through a fixed sequence of steps driven by getOldPhoto. setupWarpMesh reads
 * the face landmarks from the shared analyzer statistics, stores flipped eye, mouth and chin
 * points and a tilt angle in static fields, and bends a mesh around cheeks, nose and eyes.
 * grayHair samples colors and median brightness near the eyes into more static fields, builds
 * outline.points from rays cast from the eye points, and has composeBitmaps lighten and gray the
 * photo under the rendered masks. That layer is drawn through the warped mesh, and then
 * drawWrinkle multiplies tinted patches on top and desaturates the result.
 */
package app.image.core.analysis.color;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.syneno.photocollage.R;

import app.image.core.analysis.color.model.MeshWarper;
import app.image.core.analysis.color.model.Outline;
import app.image.core.analysis.color.model.Rect2;
import app.image.core.analysis.color.model.Segments;
import app.image.core.analysis.color.model.Size2;
import app.image.core.analysis.color.model.Triple;
import app.image.core.analysis.color.model.Vec2;
import app.image.core.analysis.ImageUtils;

import java.util.ArrayList;

/**
 * Holds only static methods and static fields and is never instantiated, so each run overwrites
 * whatever the previous run left in these fields.
 */
public class OldPhotoEffect {

    /*
    * Effect for old photo
    * */

    // Shared state between the steps of the effect
    public static float tiltAngle;
    /**
     * setupWarpMesh sets these from the landmark statistics with y flipped to height - y, so y
     * grows upward from the bottom edge; the mesh warps and drawWrinkle read them in that form.
     */
    public static Vec2 mouthCenter, chinCenter;
    public static Vec2 leftEye, rightEye;
    /**
     * Tints that drawAgedPatch blends into each patch; grayHair fills them from dominant region
     * colors and then either averages them with the upperRegion and lowerRegion colors or replaces
     * them with those colors.
     */
    public static Triple leftColor, rightColor;
    /**
     * grayHair builds these boxes around the eye points at 0.6 by 0.24 eye distances; leftRegion
     * and rightRegion sit half an eye distance against the normalized perpendicular, and
     * upperRegion and lowerRegion sit 0.4 along it.
     */
    public static Rect2 leftRegion, rightRegion;
    public static Rect2 upperRegion, lowerRegion;
    /**
     * grayHair builds these with the same formulas as leftRegion and rightRegion, so they cover
     * the same boxes; their medians seed leftLowerMedian and rightLowerMedian.
     */
    public static Rect2 leftCheekRegion, rightCheekRegion;

    /**
     * Set by grayHair when the median comparison fails; the same value goes into Outline.closed,
     * which picks where the anchor row sits.
     */
    public static boolean useFallback;
    /**
     * Holds the average lightness that grayHair measures over the whole half-scale image, not a
     * pixel count; drawWrinkle passes it to adjustShadows, so grayHair must run first.
     */
    public static int totalPixels;
    /**
     * drawAgedPatch turns these medians into a per-side brightness lift; with the clamp every
     * caller requests, only the part above 190 remains, so a median of 210 adds 20 to each
     * channel.
     */
    public static int leftLowerMedian, rightLowerMedian;

    /**
     * These cover the same boxes as upperRegion and lowerRegion; their medians are compared
     * against the cheek medians to choose between averaging and the fallback.
     */
    public static Rect2 leftLowerRegion, rightLowerRegion;

    /**
     * Each offset is a fraction of the drawn patch size that places the rect around the translated
     * and rotated origin: the rect's left edge is -x times its width and its top edge is -y times
     * its height.
     */
    public static final Vec2 leftEyeOffset = new Vec2(0.57f, 0.09f);
    public static final Vec2 rightEyeOffset = new Vec2(0.42f, 0.08f);
    public static final Vec2 foreheadOffset = new Vec2(0.52f, 1.33f);
    public static final Vec2 browOffset = new Vec2(0.55f, 1.35f);
    /**
     * An x above 1 puts the whole left-cheek rect left of the mouth anchor (for a 100-pixel width
     * it spans -121 to -21), while -0.23 starts the right-cheek rect 23 pixels to the right of it.
     */
    public static final Vec2 leftCheekOffset = new Vec2(1.21f, 0.71f);
    public static final Vec2 rightCheekOffset = new Vec2(-0.23f, 0.7f);
    public static final Vec2 mouthOffset = new Vec2(0.51f, 0.56f);
    public static final Vec2 textureOffset = new Vec2(0.5f, 0.42f);

    /**
     * Lightens and grays the photo wherever the masks allow and returns a new bitmap, or returns
     * the wrinkle argument itself when the measured contrast is zero. Contrast and lightness come
     * from half-scale copies of wrinkle. The output comes from the full-size colorPalette3, whose
     * mask is first the blurred mask bitmap for adjustShadows and then the blurred pattern that
     * weights the pixel loop. Because of the early return, callers must not recycle wrinkle before
     * checking what comes back.
     */
    public static Bitmap composeBitmaps(Bitmap wrinkle, Bitmap mask, Bitmap pattern, Context context) {
        // The user's distance setting scales both blur radii below and is read once per call.
        float intensity = ColorAnalyzerHolder.getInstance(context).settings.distance;

        // wrinkle paint, restricted by the mask
        ColorAnalyzer colorPalette1 = new ColorAnalyzer(wrinkle, 0.5f);
        colorPalette1.setMask(mask);
        // The contrast is read after setMask, over a rectangle the size of the full wrinkle
        // bitmap.
        int currentWrinkleContrast = colorPalette1.getContrastRange(new Rect2(0, 0, wrinkle.getWidth(), wrinkle.getHeight()));
        if (currentWrinkleContrast == 0) {
            // Nothing to do if contrast in the selected region is 0
            return wrinkle;
        }

        ///////////////////////////////////////////////////////
        // Prepare pattern
        ///////////////////////////////////////////////////////

        ColorAnalyzer colorPalette2 = new ColorAnalyzer(pattern, 0.5f);
        float patternIntensity = intensity / 1.0f;
        // The radius works out to 0.035 times intensity, truncated: an intensity of 100 gives
        // (int)3.5 = 3, and anything below about 28.6 gives 0.
        colorPalette2.blurRegion((int) (0.14f * patternIntensity * 0.5f * 0.5f), 5);
        // Cache palette1 Average Brightness
        int currentWrinkleOverallBrightness = colorPalette1.getAverageLightness(new Rect2(0, 0, wrinkle.getWidth(), wrinkle.getHeight()));
        // The lightness has to be read before colorPalette1 is recycled two lines below; it later
        // drives both adjustShadows and the grayness reduction for bright images.
        Bitmap patternBitmap = colorPalette2.createBitmapByPixels();
        colorPalette2.recycle();
        colorPalette1.recycle();

        // Full-resolution analyzer of the photo; its pixels become the returned bitmap.
        ColorAnalyzer colorPalette3 = new ColorAnalyzer(wrinkle);
        ColorAnalyzer maskPalette = new ColorAnalyzer(mask, 0.5f);
        float contrast = currentWrinkleContrast;
        // contrastLoss runs from 0 at full contrast to 1 at none. A contrast of 153 gives a loss
        // of 0.4, a grayness of 100 - 20 = 80 and a saturation of 1.2 - 0.288 = 0.912; a contrast
        // of 255 gives 100 and 1.2.
        float contrastLoss = (255.0f - contrast) / 255.0f;
        int grayness = (int) (100.0f - contrastLoss * 0.5f * 100.0f);
        float saturation = 1.2f - contrastLoss * 1.2f * 0.6f;

        ///////////////////////////////////////////////////////
        // Prepare mask
        ///////////////////////////////////////////////////////

        maskPalette.blurRegion((int) (patternIntensity * 0.006f * 0.5f * 0.5f), 7);
        // The blur just applied uses (int)(0.0015 * intensity), so its radius stays 0 until
        // intensity reaches about 667.
        Bitmap exposureBitmap = maskPalette.createBitmapByPixels();
        maskPalette.recycle();
        // Both masks are scaled to colorPalette3's size because the pixel loop reads mask and
        // pixels at the same index.
        colorPalette3.setMask(ImageUtils.createScaleBitmap(exposureBitmap, colorPalette3.width, colorPalette3.height));
        // 76.5 divided by the measured contrast: a contrast of 153 gives 0.5, and lower contrast
        // gives a larger factor. The early return guarantees the contrast is not zero here.
        colorPalette3.adjustShadows(76.5f / contrast, currentWrinkleOverallBrightness);

        // Paint texture into mask
        colorPalette3.setMask(ImageUtils.createScaleBitmap(patternBitmap, colorPalette3.width, colorPalette3.height));

        // Lighten less on bright images
        if (currentWrinkleOverallBrightness > 100) {
            // Grayness shrinks linearly from its full value at lightness 100 to 0 at 255. A
            // lightness of 178 removes 78/155 ≈ 0.503 of it, so 80 becomes (int)39.7 = 39.
            grayness = (int) (grayness - (currentWrinkleOverallBrightness - 100) / 155.0f * grayness);
        }

        // Walks every full-size pixel. maskValue is the pattern alpha as 0..1 and scales both the
        // lift and the pull toward gray, so pixels outside the pattern, or any pixel when there is
        // no mask, keep their color apart from rounding.
        for (int y = 0; y < colorPalette3.height; y++) {
            for (int x = 0; x < colorPalette3.width; x++) {
                int index = (y * colorPalette3.width + x);
                float maskValue = 0f;
                if (colorPalette3.hasMask) {
                    int mAlpha = ((colorPalette3.mask[index] >> 24) & 0xff);
                    if (mAlpha != 0) {
                        maskValue = mAlpha / 255f;
                    }
                }

                int alpha = ((colorPalette3.pixels[index] >> 24) & 0xff);

                // The low byte is called r and bits 16-23 are called b, the reverse of
                // drawWrinkle. All three channels get the same treatment and are packed back into
                // the same positions, so the naming does not change the result.
                int r = (colorPalette3.pixels[index] & 0xff);
                int g = ((colorPalette3.pixels[index] >> 8) & 0xff);
                int b = ((colorPalette3.pixels[index] >> 16) & 0xff);

                // Undoes premultiplication. A fully transparent pixel divides by zero here, but
                // the final multiply by alpha / 255 sets every channel back to 0, so it still ends
                // as 0.
                r = (int) (r * (255f / alpha));
                g = (int) (g * (255f / alpha));
                b = (int) (b * (255f / alpha));

                // At full mask each channel is raised by the whole grayness amount.
                r = (int) (r + grayness * maskValue);
                g = (int) (g + grayness * maskValue);
                b = (int) (b + grayness * maskValue);

                // This is an integer average. With saturation above 1 the pull overshoots past
                // gray: r = 200, gray 150, saturation 1.2 and full mask give 200 - 60 = 140.
                int gray = (r + g + b) / 3;

                r = (int) (r - (r - gray) * saturation * maskValue);
                g = (int) (g - (g - gray) * saturation * maskValue);
                b = (int) (b - (b - gray) * saturation * maskValue);

                // Clamps to 0..255 before premultiplying again, because the lift can pass 255 and
                // the overshoot can go below 0.
                if (r > 255)
                    r = 255;
                if (g > 255)
                    g = 255;
                if (b > 255)
                    b = 255;

                if (r < 0)
                    r = 0;
                if (g < 0)
                    g = 0;
                if (b < 0)
                    b = 0;

                // Premultiplies again with the original alpha, which the loop never changes.
                r = (int)(r * (alpha / 255.0));
                g = (int)(g * (alpha / 255.0));
                b = (int)(b * (alpha / 255.0));
                colorPalette3.pixels[index] = (alpha << 24) | (b << 16) | (g << 8) | r;
            }
        }

        ///////////////////////////////////////////////////////
        // Done, generate result
        ///////////////////////////////////////////////////////

        // Output
        Bitmap finalValue = colorPalette3.createBitmapByPixels();
        colorPalette3.recycle();

        return finalValue;
    }

    // Draws the aging patches onto the canvas and desaturates the result
    public static Bitmap drawWrinkle(Context context, Canvas canvas, Bitmap bitmap, int effect) {
        // Midpoint between the eyes
        Vec2 eyeCenter = Vec2.midpoint(rightEye, leftEye);

        // Effect 70 picks the second drawable set for every patch and any other value picks the
        // first. eyeCenter is built from the static eye points, so setupWarpMesh must already have
        // run.
        int textureID = effect == 70 ? R.drawable.old_texture_2 : R.drawable.old_texture_1;

        // Texture patch
        {
            // Every patch block follows the same steps: save, move the origin to an anchor with y
            // converted back from bottom-up to canvas space, rotate by the face tilt, draw, and
            // restore. Restoring keeps one patch's transform from carrying into the next.
            Bitmap textureBitmap = BitmapFactory.decodeResource(context.getResources(), textureID);
            canvas.save();
            canvas.translate(eyeCenter.x, canvas.getHeight() - eyeCenter.y);
            canvas.rotate(tiltAngle);
            // Type 3 blends both sides' tints across the patch, which is drawn 2.5 eye distances
            // wide; 246 and 246 are the constraint values drawAgedPatch clamps the lift against.
            drawAgedPatch(textureBitmap, 3, 2.5f, textureOffset, canvas, false, true, 246, 246, context);
            textureBitmap.recycle();
            canvas.restore();
        }

        // Left eye patch
        {
            canvas.save();
            canvas.translate(leftEye.x, canvas.getHeight() - leftEye.y);
            canvas.rotate(tiltAngle);
            int left_eye_id;
            if (effect == 70){
                left_eye_id = R.drawable.old_left_eye_2;
            }else{
                left_eye_id = R.drawable.old_left_eye_1;
            }
            Bitmap leftEyeBitmap = BitmapFactory.decodeResource(context.getResources(), left_eye_id);
            // Type 1 uses only the left tint and the left median lift across the whole patch,
            // which is drawn 0.93 eye distances wide.
            drawAgedPatch(leftEyeBitmap, 1, 0.93f, leftEyeOffset, canvas, false, true, 227, 227, context);
            leftEyeBitmap.recycle();
            canvas.restore();
        }

        // Right eye patch
        {
            canvas.save();
            canvas.translate(rightEye.x, canvas.getHeight() - rightEye.y);
            canvas.rotate(tiltAngle);
            int right_eye;
            if(effect == 70){
                right_eye = R.drawable.old_right_eye_2;
            }else {
                right_eye = R.drawable.old_right_eye_1;
            }

            Bitmap rightEyeBitmap = BitmapFactory.decodeResource(context.getResources(), right_eye);
            // Type 2 is the mirror case and uses the right tint and the right median.
            drawAgedPatch(rightEyeBitmap, 2, 0.93f, rightEyeOffset, canvas, false, true, 222, 222, context);
            rightEyeBitmap.recycle();
            canvas.restore();
        }

        // Forehead patch
        {
            canvas.save();
            canvas.translate(eyeCenter.x, canvas.getHeight() - eyeCenter.y);
            canvas.rotate(tiltAngle);
            int forehead;
            if(effect == 70){
                forehead = R.drawable.old_forehead_2;
            }else {
                forehead = R.drawable.old_forehead_1;
            }
            Bitmap foreheadBitmap = BitmapFactory.decodeResource(context.getResources(), forehead);
            // The forehead and brow share the eye-midpoint anchor with the texture. A y offset of
            // 1.33 puts the rect's bottom edge 0.33 of its height above the anchor in the rotated
            // frame.
            drawAgedPatch(foreheadBitmap, 3, 1.85f, foreheadOffset, canvas, false, true, 247, 248, context);
            foreheadBitmap.recycle();
            canvas.restore();
        }

        // Eyebrows patch
        {
            canvas.save();
            canvas.translate(eyeCenter.x, canvas.getHeight() - eyeCenter.y);
            canvas.rotate(tiltAngle);
            int eyebrows;
            if(effect == 70){
                eyebrows = R.drawable.old_brow_2;
            }else {
                eyebrows = R.drawable.old_brow_1;
            }
            Bitmap eyebrowsBitmap = BitmapFactory.decodeResource(context.getResources(), eyebrows);
            drawAgedPatch(eyebrowsBitmap, 3, 0.28f, browOffset, canvas, false, true, 231, 231, context);
            eyebrowsBitmap.recycle();
            canvas.restore();
        }

        // Left cheek patch
         {
            canvas.save();
            // The cheek and mouth patches are anchored on mouthCenter instead of the eyes.
            canvas.translate(mouthCenter.x, canvas.getHeight() - mouthCenter.y);
            canvas.rotate(tiltAngle);
            int leftcheek;
            if (effect == 70){
                leftcheek = R.drawable.old_left_cheek_f2;
            }else {
                leftcheek = R.drawable.old_left_check;
            }
            Bitmap leftCheekBitmap = BitmapFactory.decodeResource(context.getResources(), leftcheek);
            drawAgedPatch(leftCheekBitmap, 1, .68f, leftCheekOffset, canvas, false, true, 233, 233, context);
            leftCheekBitmap.recycle();
            canvas.restore();
        }

        // Right cheek patch
        {
            canvas.save();
            canvas.translate(mouthCenter.x, canvas.getHeight() - mouthCenter.y);
            canvas.rotate(tiltAngle);
            int rightcheek;
            if (effect == 70){
                rightcheek = R.drawable.old_right_cheek_f2;
            }else {
                rightcheek = R.drawable.old_right_check;
            }
            Bitmap rightCheekBitmap = BitmapFactory.decodeResource(context.getResources(), rightcheek);
            drawAgedPatch(rightCheekBitmap, 2, .67f, rightCheekOffset, canvas, false, true, 230, 230, context);
            rightCheekBitmap.recycle();
            canvas.restore();
        }

        // Mouth patch
        {
            canvas.save();
            canvas.translate(mouthCenter.x, canvas.getHeight() - mouthCenter.y);
            canvas.rotate(tiltAngle);
            int mouth;
            if (effect == 70){
                mouth = R.drawable.old_mouth_2;
            }else {
                mouth = R.drawable.old_mouth_1;
            }
            Bitmap mouthBitmap = BitmapFactory.decodeResource(context.getResources(), mouth);
            drawAgedPatch(mouthBitmap, 3, 1.35f, mouthOffset, canvas, false, true, 248, 246, context);
            mouthBitmap.recycle();
            canvas.restore();
        }

        // Return final bitmap
        ColorAnalyzer output;
        // Reads the bitmap behind the canvas after every patch is drawn. That bitmap is recycled
        // right after, so the caller gets back the bitmap built from the analyzer's pixels, not
        // the one passed in.
        ColorAnalyzer colorPalette1 = new ColorAnalyzer(bitmap);

        bitmap.recycle();
        // Desaturate the whole image
        float saturation = 0.6f;
        // Keeps 40 percent of each pixel's distance from its gray: (200, 100, 60) has gray 120 and
        // becomes (152, 112, 96).
        for (int i = 0; i < colorPalette1.pixels.length; i++) {
            int alpha = ((colorPalette1.pixels[i] >> 24) & 0xff);

            int r = ((colorPalette1.pixels[i] >> 16) & 0xff);
            int g = ((colorPalette1.pixels[i] >> 8) & 0xff);
            int b = (colorPalette1.pixels[i] & 0xff);

            // Fully transparent pixels divide by zero here but still end as 0 after the final
            // multiply by alpha / 255.
            r = (int) (r * (255f / alpha));
            g = (int) (g * (255f / alpha));
            b = (int) (b * (255f / alpha));

            int gray = (r + g + b) / 3;

            r = (int) (r - (r - gray) * saturation);
            g = (int) (g - (g - gray) * saturation);
            b = (int) (b - (b - gray) * saturation);

            if (r > 255)
                r = 255;
            if (g > 255)
                g = 255;
            if (b > 255)
                b = 255;

            if (r < 0)
                r = 0;
            if (g < 0)
                g = 0;
            if (b < 0)
                b = 0;

            r = (int)(r * (alpha / 255f));
            g = (int)(g * (alpha / 255f));
            b = (int)(b * (alpha / 255f));

            // Packed in ARGB order, which matches the extraction above.
            colorPalette1.pixels[i] = (alpha << 24) | (r << 16) | (g << 8) | b;
        }

        // totalPixels must already hold the average lightness that grayHair stored.
        colorPalette1.adjustShadows(-0.1f, totalPixels);
        output = colorPalette1;
        Bitmap resultBitmap = output.createBitmapByPixels();
        output.recycle();

        return resultBitmap;
    }

    /**
     * Entry point. It runs the stages in the order the static fields need: setupWarpMesh stores
     * landmarks and tilt; grayHair stores tints and medians and returns the aged face layer;
     * drawBitmapMesh paints that layer into a fresh bitmap through the warped grid; drawWrinkle
     * adds the patches and the final desaturation. Returns null for a null bitmap or when any
     * stage throws an Exception.
     */
    public static Bitmap getOldPhoto(Context context, Bitmap bitmap, int effect) {
        Bitmap resultBitmap = null;

        try {
            if (bitmap == null) {
                return null;
            }

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            // Create target bitmap
            resultBitmap = Bitmap.createBitmap(width, height, bitmap.getConfig());

            // The grid cells are squares width/30 pixels wide, so a 600-pixel-wide image gets
            // 20-pixel cells; for a 600 by 800 image whose mesh size matches, that is 30 columns
            // and 40 rows.
            int meshSubdivision = width / 30;
            // Create mesh warper
            MeshWarper meshWarper = new MeshWarper(width, height);
            Size2 cellSize = new Size2(meshSubdivision, meshSubdivision);
            meshWarper.cellSize = cellSize;
            // sampleCount counts cells across and sampleIndex counts cells down. The vertex grid
            // has one more of each, and every loop below as well as drawBitmapMesh relies on that.
            meshWarper.sampleCount = meshWarper.size.width / cellSize.width;
            meshWarper.sampleIndex = meshWarper.size.height / cellSize.height;
            meshWarper.initMesh();
            setupWarpMesh(context, meshWarper, width, height);

            // Start Warping!
            Canvas canvas = new Canvas(resultBitmap);
            Paint paint = new Paint();
            paint.setFilterBitmap(true);
            paint.setAntiAlias(true);

            // Work directly on the mesh vertices
            float[] target = meshWarper.mesh.vertices;
            // The clone keeps the values from before the pass, so reads are not affected by writes
            // made earlier in the same pass.
            float[] mirrorTarget = target.clone();

            // Loop rows
            for (int y = 0; y < meshWarper.sampleIndex + 1; y++) {
                // Loop columns
                for (int x = 0; x < meshWarper.sampleCount + 1; x++) {
                    // x from the mirrored column of the mirrored row
                    int x1 = ((y * (meshWarper.sampleCount + 1)) + x) * 2;
                    int x2 = (((meshWarper.sampleIndex - y) * (meshWarper.sampleCount + 1)) + (meshWarper.sampleCount - x)) * 2;

                    // y from the same column of the mirrored row
                    int y1 = ((y * (meshWarper.sampleCount + 1)) + x) * 2 + 1;
                    int y2 = (((meshWarper.sampleIndex - y) * (meshWarper.sampleCount + 1)) + x) * 2 + 1;

                    target[x1] = mirrorTarget[x2];
                    target[y1] = mirrorTarget[y2];
                }
            }

            // Copy and flip x horizontally again
            mirrorTarget = target.clone();

            // Loop rows
            for (int y = 0; y < meshWarper.sampleIndex + 1; y++) {
                // Loop columns
                for (int x = 0; x < meshWarper.sampleCount + 1; x++) {
                    int x1 = ((y * (meshWarper.sampleCount + 1)) + x) * 2;
                    // Mirroring the column again cancels the first pass's column flip for x. After
                    // both passes every vertex takes its x and y from the same column of the
                    // vertically mirrored row: row y reads row sampleIndex - y.
                    int x2 = ((y * (meshWarper.sampleCount + 1)) + (meshWarper.sampleCount - x)) * 2;

                    target[x1] = mirrorTarget[x2];
                }
            }

            // Map values from -1..1 to pixels
            for (int y = 0; y < meshWarper.sampleIndex + 1; y++) {
                // Loop columns
                for (int x = 0; x < meshWarper.sampleCount + 1; x++) {
                    int x1 = ((y * (meshWarper.sampleCount + 1)) + x) * 2;
                    int y1 = ((y * (meshWarper.sampleCount + 1)) + x) * 2 + 1;

                    // Maps -1 to 0 and 1 to the full width. y is inverted, so -1 lands on the
                    // bottom edge (height) and 1 on the top edge (0); with a width of 600, an x of
                    // 0 becomes 300.
                    target[x1] = ((target[x1] / 2.0f) + 0.5f) * width;
                    target[y1] = -((target[y1] / 2.0f) + 0.5f) * height + height;
                }
            }

            // Effect 70 selects the second spot drawable as the mask that grayHair renders with.
            int maskID = effect == 70 ? R.drawable.old_spot_2 : R.drawable.old_spot_1;
            Bitmap pattern = grayHair(context, width, height, bitmap, maskID);
            // Draws the aged layer stretched over the warped grid into resultBitmap. target holds
            // (sampleCount+1)*(sampleIndex+1) coordinate pairs, which is what drawBitmapMesh
            // expects for these mesh dimensions.
            canvas.drawBitmapMesh(pattern, meshWarper.sampleCount, meshWarper.sampleIndex, target, 0, null, 0, paint);

            // drawWrinkle draws onto the same canvas, then recycles resultBitmap and returns a new
            // desaturated bitmap.
            Bitmap finaolBitmap = drawWrinkle(context, canvas, resultBitmap, effect);
            return finaolBitmap;
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Builds the aged face layer and fills the shared color and brightness fields that
     * drawAgedPatch uses. It samples region colors and medians around the eye points on a
     * half-scale copy and chooses between averaging and fallback. It then levels-stretches a
     * second half-scale copy, casts 24 rays from the eye points, flags dark runs along them,
     * smooths outliers and collects the run ends into outline.points. Finally it renders two masks
     * and composites them over bitmap through composeBitmaps. width is not read, and height
     * cancels out of vec_y.
     */
    public static Bitmap grayHair(Context context, int width, int height, Bitmap bitmap, int mask_id) {
        //get the right and left eye coordinates
        float left_x = ColorAnalyzerHolder.getInstance(context).statistics.leftEdge.x;
        float left_y = ColorAnalyzerHolder.getInstance(context).statistics.leftEdge.y;
        float right_x = ColorAnalyzerHolder.getInstance(context).statistics.rightEdge.x;
        float right_y = ColorAnalyzerHolder.getInstance(context).statistics.rightEdge.y;

        // rotatedVec2Grad is the eye vector turned by 90 degrees, (-dy, dx); for eyes at (200,300)
        // and (300,300) it is (0,100), which normalizes to (0,1).
        float grad_res_x = right_x - left_x;
        float grad_res_y = right_y - left_y;

        Vec2 rotatedVec2Grad = new Vec2(-grad_res_y, grad_res_x);
        // height cancels and leaves left_y - right_y, so vec_up is the eye vector with y negated;
        // eyeDistance is its length from sqrtPointSumSquare, 100 in the example.
        float vec_y = height - right_y - (height-left_y);
        float vec_x = right_x - left_x;
        Vec2 vec_up = new Vec2(vec_x, vec_y);
        float eyeDistance = Vec2.sqrtPointSumSquare(vec_up);

        ColorAnalyzer bMap = new ColorAnalyzer(bitmap, 0.5f);

        // Every sampling box is 0.6 by 0.24 eye distances (60 by 24 for a distance of 100) and is
        // centered on a point offset from one eye.
        float regionWidth = eyeDistance * 0.6f;
        float regionHeight = eyeDistance * 0.24f;
        float regionUpperOffset = eyeDistance * 0.4f;

        float offsetX = -eyeDistance*0.5f * Vec2.normalize(rotatedVec2Grad).x;
        float offsetY = -eyeDistance*0.5f * Vec2.normalize(rotatedVec2Grad).y;
        // The center is half an eye distance against the normalized perpendicular: (200,250) in
        // the example, which puts the box's corner at (170,238).
        leftRegion = new Rect2((int)(offsetX + left_x - regionWidth/2), (int)(offsetY + left_y - regionHeight/2), (int)regionWidth, (int)regionHeight);

        Vec2 regionUpperDir = Vec2.normalize(rotatedVec2Grad);
        float upperDirX = regionUpperDir.x * regionUpperOffset;
        float upperDirY = regionUpperDir.y * regionUpperOffset;
        Vec2 regionUpperDirTmp = Vec2.normalize(vec_up);
        float upperX = -eyeDistance * 0.05f * regionUpperDirTmp.x;
        float upperY = -eyeDistance * 0.05f * regionUpperDirTmp.y;
        // The center is 0.4 eye distances along the perpendicular and 0.05 back along vec_up:
        // (195,340) in the example, which puts the box's corner at (165,328).
        upperRegion = new Rect2((int)(upperDirX + left_x + upperX - regionWidth/2), (int)(upperDirY + left_y + upperY - regionHeight/2), (int)regionWidth, (int)regionHeight);

        offsetX = -eyeDistance*0.5f * Vec2.normalize(rotatedVec2Grad).x;
        offsetY = -eyeDistance*0.5f * Vec2.normalize(rotatedVec2Grad).y;
        rightRegion = new Rect2((int)(offsetX + right_x - regionWidth/2), (int)(offsetY + right_y - regionHeight/2), (int)regionWidth, (int)regionHeight);

        Vec2 regionLowerDir = Vec2.normalize(rotatedVec2Grad);
        float lowerX = regionLowerDir.x * regionUpperOffset;
        float lowerY = regionLowerDir.y * regionUpperOffset;
        Vec2 regionLowerDirTmp = Vec2.normalize(vec_up);
        float lower1X = eyeDistance * 0.05f * regionLowerDirTmp.x;
        float lower1Y = eyeDistance * 0.05f * regionLowerDirTmp.y;
        // Built like upperRegion, but from the right eye and 0.05 forward along vec_up instead of
        // back.
        lowerRegion = new Rect2((int)(lowerX + right_x + lower1X - regionWidth/2), (int)(lowerY + right_y + lower1Y - regionHeight/2), (int)regionWidth, (int)regionHeight);

        // Get dominant colors for hair color mapping
        leftColor = bMap.getDominantColor(leftRegion);
        rightColor = bMap.getDominantColor(rightRegion);
        // These are the colors of the boxes on the other side of each eye; depending on the median
        // test they are either averaged into the first pair or replace it.
        Triple upperLeftColor = bMap.getDominantColor(upperRegion);
        Triple lowerLeftColor = bMap.getDominantColor(lowerRegion);

        offsetX = -eyeDistance*0.5f * Vec2.normalize(rotatedVec2Grad).x;
        offsetY = -eyeDistance*0.5f * Vec2.normalize(rotatedVec2Grad).y;
        // Uses the same formula and gives the same box as leftRegion. The next boxes repeat
        // upperRegion, rightRegion and lowerRegion in turn.
        leftCheekRegion = new Rect2((int)(offsetX + left_x - regionWidth/2), (int)(offsetY + left_y - regionHeight/2), (int)regionWidth, (int)regionHeight);

        Vec2 regionLeftLDirTmp = Vec2.normalize(rotatedVec2Grad);
        float left1X = regionLeftLDirTmp.x * regionUpperOffset;
        float left1Y = regionLeftLDirTmp.y * regionUpperOffset;
        Vec2 regionLeftRDirTmp = Vec2.normalize(vec_up);
        float left2X = -eyeDistance * 0.05f * regionLeftRDirTmp.x;
        float left2Y = -eyeDistance * 0.05f * regionLeftRDirTmp.y;
        leftLowerRegion = new Rect2((int)(left_x + left1X + left2X - regionWidth/2), (int)(left_y + left1Y + left2Y - regionHeight/2), (int)regionWidth, (int)regionHeight);

        offsetX = -eyeDistance*0.5f * Vec2.normalize(rotatedVec2Grad).x;
        offsetY = -eyeDistance*0.5f * Vec2.normalize(rotatedVec2Grad).y;
        rightCheekRegion = new Rect2((int)(offsetX + right_x - regionWidth/2), (int)(offsetY + right_y - regionHeight/2), (int)regionWidth, (int)regionHeight);

        Vec2 regionRightLDirTmp = Vec2.normalize(rotatedVec2Grad);
        float right1X = regionRightLDirTmp.x * regionUpperOffset;
        float right1Y = regionRightLDirTmp.y * regionUpperOffset;
        Vec2 regionRightRDirTmp = Vec2.normalize(vec_up);
        float right2X = eyeDistance * 0.05f * regionRightRDirTmp.x;
        float right2Y = eyeDistance * 0.05f * regionRightRDirTmp.y;
        rightLowerRegion = new Rect2((int)(right_x + right1X + right2X - regionWidth/2), (int)(right_y + right1Y + right2Y - regionHeight/2), (int)regionWidth, (int)regionHeight);
        // Medians of the boxes nearest the eyes; the comparison below overwrites them, so they
        // hold their final values only after it has run.
        leftLowerMedian = bMap.getMedianBrightness(leftCheekRegion);
        rightLowerMedian = bMap.getMedianBrightness(rightCheekRegion);

        // Overall lightness of the image
        int totalBrightness = bMap.getAverageLightness(new Rect2(0, 0, bMap.width, bMap.height));
        // Average lightness of the whole half-scale image, stored for the shadow adjustment in
        // drawWrinkle.
        totalPixels = totalBrightness;
        int leftMedianBlur = bMap.getMedianBrightness(leftLowerRegion);
        int rightMedianBlur = bMap.getMedianBrightness(rightLowerRegion);
        // bMap is finished once the last median is read, and nothing later uses it.
        bMap.recycle();

        // Apply median results
        float minimumThreshold = -200f;
        int hairBlockThreshold = 27; // Max value is 255
        // Averages only when, on each side, the lower-region median minus the cheek-region median
        // lies between -200 and 27. Medians of 120 and 100 differ by 20 and average to 110; 140
        // against 100 differs by 40 and switches to the fallback, which takes the lower-region
        // medians and the other pair of colors as they are.
        if ((leftMedianBlur - leftLowerMedian) <= hairBlockThreshold &&
                (rightMedianBlur - rightLowerMedian) <= hairBlockThreshold &&
                (leftMedianBlur - leftLowerMedian) >= minimumThreshold &&
                (rightMedianBlur - rightLowerMedian) >= minimumThreshold) {
            leftLowerMedian = (leftMedianBlur + leftLowerMedian) / 2;
            rightLowerMedian = (rightMedianBlur + rightLowerMedian) / 2;
            // Channels are averaged with integer division, and the writes change the Triple that
            // leftColor refers to.
            leftColor.x = (leftColor.x + upperLeftColor.x) / 2;
            leftColor.y = (leftColor.y + upperLeftColor.y) / 2;
            leftColor.z = (leftColor.z + upperLeftColor.z) / 2;

            rightColor.x = (rightColor.x + lowerLeftColor.x) / 2;
            rightColor.y = (rightColor.y + lowerLeftColor.y) / 2;
            rightColor.z = (rightColor.z + lowerLeftColor.z) / 2;
            useFallback = false;
        } else {
            leftLowerMedian = leftMedianBlur; // Use lower brightness
            rightLowerMedian = rightMedianBlur;
            useFallback = true;
            // The fallback assigns the Triple objects themselves, so leftColor and upperLeftColor
            // end up as the same object.
            leftColor = upperLeftColor; // Use bottom color instead
            rightColor = lowerLeftColor; // Use bottom color instead
        }

        // outline.end is the left eye point and outline.start the right one, both in image
        // coordinates without the y flip; outline.closed records the fallback choice, which
        // decides the anchor row offset below.
        Outline outline = new Outline();
        outline.source = bitmap;
        outline.end = new Vec2(ColorAnalyzerHolder.getInstance(context).statistics.leftEdge.x, ColorAnalyzerHolder.getInstance(context).statistics.leftEdge.y);
        outline.start = new Vec2(ColorAnalyzerHolder.getInstance(context).statistics.rightEdge.x, ColorAnalyzerHolder.getInstance(context).statistics.rightEdge.y);

        outline.closed = useFallback;
        outline.axis = Vec2.subPoint(outline.start, outline.end); // Get point axis

        // Angle of the eye axis in radians; every ray direction below is built from it.
        float eyeOutlinePoint_x = Vec2.angle(outline.axis); //Angle

        // offsetScale is the eye distance, and all ray lengths, the bounds and the anchor spacing
        // scale with it.
        outline.offsetScale = Vec2.sqrtPointSumSquare(outline.axis);

        Vec2 eyeOutlinePointAxisPerpendicular = Vec2.normalize(Vec2.reverseByX(outline.axis));

        ColorAnalyzer sourceMap = new ColorAnalyzer(outline.source, 0.5f);
        Vec2 eyeCenter = Vec2.midpoint(outline.end, outline.start);
        float boundsWidth = 1.6f * outline.offsetScale;
        float boundsHeight = outline.offsetScale * 1.3f;
        // The box is 1.6 by 1.3 eye distances, centered horizontally on the eye midpoint and
        // raised. With a distance of 100 it is 160 by 130, and its top is 65 + 80.6 = 145.6 above
        // the midpoint before truncation to an int.
        outline.bounds = new Rect2((int) (eyeCenter.x - boundsWidth / 2.0f), (int) (eyeCenter.y - boundsHeight / 2.0f - 0.62f * boundsHeight), (int) boundsWidth, (int) boundsHeight);
        // The histogram loop indexes sourceMap.pixels with these coordinates, so the intersect
        // must lie inside the half-scale map.
        Rect2 intersect = outline.bounds.scaleAndIntersect(sourceMap.scale, sourceMap.width, sourceMap.height);

        // Skip the levels stretch if the box has no content
        if (intersect.size.width != 0 && intersect.size.height != 0) {
            // Generate histogram
            int[] blacks = new int[256];
            // A bin counts only if more than 0.1 percent of the map's pixels fall into it, so a
            // few stray pixels do not set the range; a 500 by 400 map needs more than 200.
            int threshold = (int) (sourceMap.height * sourceMap.width * 0.001f);

            for (int y = Math.round(intersect.position.y); y < Math.round(intersect.position.y) + Math.round(intersect.size.height); y++) {
                for (int x = Math.round(intersect.position.x); x < Math.round(intersect.position.x) + Math.round(intersect.size.width); x++) {
                    int z = y * sourceMap.width + x;
                    int sourceColor = sourceMap.pixels[z];

                    int blue = sourceColor & 0xff;//b
                    int green = (sourceColor >> 8) & 0xff;//g
                    int red = (sourceColor >> 16) & 0xff;//r

                    // The integer mean of the three channels always lies in 0..255, so it indexes
                    // the 256 bins directly.
                    int gray = (blue + green + red) / 3;
                    blacks[gray]++;
                }
            }

            // Determine correct histogram range
            int histogramStartWhite = 0;
            // Finds the lowest and highest qualifying gray levels; if no bin qualifies, both stay
            // 0.
            for (int i = 0; i < 256; i++) {
                if (blacks[i] > threshold) {
                    histogramStartWhite = i;
                    break;
                }
            }

            int histogramEndWhite = 0;
            for (int i = 255; i >= 0; i--) {
                if (blacks[i] > threshold) {
                    histogramEndWhite = i;
                    break;
                }
            }

            // Run filter
            for (int i = 0; i < sourceMap.height * sourceMap.width; i++) {
                int r = ((sourceMap.pixels[i] >> 16) & 0xff);
                int g = ((sourceMap.pixels[i] >> 8) & 0xff);
                int b = (sourceMap.pixels[i] & 0xff);

                // Stretches every pixel of the map, not just the box, from start..end to 0..255.
                // With a range of 30 to 220, a channel of 125 becomes (int)127.5 = 127. When start
                // equals end, values above it cast from +Infinity and clamp to 255, values below
                // clamp to 0, and the value itself maps to 0.
                r = (int) mapRange(r, histogramStartWhite, histogramEndWhite, 0, 255);
                g = (int) mapRange(g, histogramStartWhite, histogramEndWhite, 0, 255);
                b = (int) mapRange(b, histogramStartWhite, histogramEndWhite, 0, 255);

                if (b > 255)
                    b = 255;
                if (g > 255)
                    g = 255;
                if (r > 255)
                    r = 255;

                if (b < 0)
                    b = 0;
                if (g < 0)
                    g = 0;
                if (r < 0)
                    r = 0;

                // Shift binds tighter than &, so the alpha term is (pixel >> 24) & ~0xffffff. The
                // arithmetic shift sign-extends, so an alpha of 128 or more becomes 0xFF000000 and
                // a lower alpha becomes 0.
                sourceMap.pixels[i] = (r << 16) | (sourceMap.pixels[i] >> 24 & ~0xffffff) | (g << 8) | b;
            }
        }

        int sourceWidth = outline.source.getWidth();
        int sourceHeight = outline.source.getHeight();
        // Contrast of the stretched map, measured over a rectangle the size of the full bitmap.
        float blackVol = sourceMap.getContrastRange(new Rect2(0, 0, sourceWidth, sourceHeight));

        int blackBlock;
        // Both branches give 50, because the else branch maps into the range 50..50; blackBlock is
        // 50 for any contrast.
        if (blackVol < 120 || blackVol > 255) {
            blackBlock = 50;
        } else {
            blackBlock = (int) mapRange(blackVol, 120, 255, 50, 50);
        }

        // Make line area
        outline.layers = new ArrayList<>();
        // Casts 24 rays, 12 from each eye point. The first twelve start at outline.end and turn
        // with polarity 1; the rest start at outline.start and turn the other way.
        for (int i = 0; i < 24; i++) {
            // Point and angle, clockwise
            Vec2 point;
            int upper;
            float polarity = 1.0f;
            int startIndex = 12;
            float baseAngle2;
            if (i < 12) {
                point = outline.end;
                baseAngle2 = 180.0f;
                startIndex = 0;
                upper = 76; //L
            } else {
                point = outline.start;
                polarity = -1.0f;
                baseAngle2 = 0.0f;
                upper = 82; //R
            }

            // Each step adds 155/11 ≈ 14.1 degrees. For the end rays the final angle runs from the
            // axis angle minus 205 degrees at i = 0 to minus 50 at i = 11; for the start rays it
            // runs from plus 25 at i = 12 to minus 130 at i = 23.
            float spreadAngle = (float) Math.toRadians(155.0) * polarity / 11.0f * (i - startIndex);
            float finaalangle = eyeOutlinePoint_x - (float) Math.toRadians(baseAngle2) + spreadAngle;
            double finalAngle = (float) Math.toRadians(-25.0) * polarity + finaalangle;

            float finalDirx = (float) Math.cos(finalAngle);
            float finalDiry = (float) Math.sin(finalAngle);
            Vec2 finalDirVec = Vec2.normalize(new Vec2(finalDirx, finalDiry));

            float lineOffset = outline.offsetScale * 0.65f;
            // Each ray starts 0.65 eye distances out from its eye point along the computed
            // direction.
            float x1 = point.x + finalDirVec.x * lineOffset;
            float y1 = point.y + finalDirVec.y * lineOffset;

            float innerAngle = Vec2.angle(outline.axis) - Vec2.angle(finalDirVec);

            // Point away from the eye axis if the ray turned too far
            if (upper == 76 && !(innerAngle >= Math.PI / 2) && !(innerAngle <= 0.0f) || upper == 82 && !(innerAngle <= Math.PI / 2)) {
                finalDirVec = new Vec2(-eyeOutlinePointAxisPerpendicular.x, -eyeOutlinePointAxisPerpendicular.y);
            }
            ArrayList<Vec2> points = new ArrayList<>();
            ArrayList<Triple> segments = new ArrayList<>();

            // Loop segments and add point to outline
            for (int it = 0; it < 16; it++) {
                // Takes 16 samples from 0 to 2 eye distances in steps of 2/15: with a distance of
                // 100 they are 13.33 pixels apart and the last sits at 200.
                final float p = outline.offsetScale * 2.0f / 15.0f * it;
                float x = finalDirVec.x * p;
                float y = finalDirVec.y * p;
                Vec2 point2 = new Vec2(0, 0);
                point2.x = x + x1;
                point2.y = y + y1;
                points.add(point2);

                // Each sample stores the average color of a 12 by 12 box centered on it, read from
                // the stretched map.
                segments.add(sourceMap.getAverageColor(new Rect2(point2.x - 6.0f, point2.y - 6.0f, 12.0f, 12.0f)));
            }
            // flags starts empty and gets exactly one entry per sample in the detection loop
            // below.
            ArrayList<Boolean> boolValues = new ArrayList<>();

            Segments seg = new Segments(outline);
            seg.points = points;
            seg.segments = segments;
            seg.flags = boolValues;
            outline.layers.add(seg);
        }

        // Reference points along the eye axis
        outline.anchorPoints = new ArrayList<>();
        outline.anchorColors = new ArrayList<>();
        // Ten reference points lie on a line parallel to the eye axis, offset from outline.end
        // along the perpendicular by +0.25 eye distances when closed and by -0.5 otherwise. Along
        // the axis they run from -0.15 to 1.15 eye distances in steps of 1.3/9: with a distance of
        // 100, from -15 to 115, about 14.4 apart.
        for (int i = 0; i < 10; i++) {
            float anchorScale;
            float anchorSign;
            if (outline.closed) {
                anchorScale = 0.5f;
                anchorSign = 1.0f;
            } else {
                anchorScale = 1.0f;
                anchorSign = -1.0f;
            }
            float perpOffset = anchorScale * anchorSign * outline.offsetScale * 0.5f;
            float baseX = outline.end.x + eyeOutlinePointAxisPerpendicular.x * perpOffset;
            float baseY = outline.end.y + eyeOutlinePointAxisPerpendicular.y * perpOffset;
            Vec2 axisDir = Vec2.normalize(outline.axis);
            float startOffset = -(outline.offsetScale * 1.3f - outline.offsetScale) / 2.0f;
            float stepOffset = outline.offsetScale * 1.3f / 9.0f * i;
            Vec2 anchor = new Vec2(0, 0);
            anchor.x = baseX + axisDir.x * startOffset + axisDir.x * stepOffset;
            anchor.y = baseY + axisDir.y * startOffset + axisDir.y * stepOffset;
            outline.anchorPoints.add(anchor);
            outline.anchorColors.add(sourceMap.getAverageColor(new Rect2(anchor.x - 6.0f, anchor.y - 6.0f, 12.0f, 12.0f)));
        }
        // The anchor and sample colors are already stored, so sourceMap is no longer needed.
        sourceMap.recycle();

        // Detect lashes
        for (int i = 0; i < 24; i++) {
            // Get outline points
            Segments layer = outline.layers.get(i);
            ArrayList<Vec2> lPoints = layer.points;
            ArrayList<Triple> triples = layer.segments;
            ArrayList<Boolean> boolValues = layer.flags;
            // Each ray runs as a small state machine. While insidePath, a sample darker than its
            // nearest anchor by more than blackBlock is flagged and switches the ray to existPath.
            // In existPath, samples stay flagged while they are close to the running average.
            // Leaving the image or failing the closeness test ends the run for good, since nothing
            // sets either state back to true, so each ray flags at most one contiguous run.
            boolean insidePath = true;
            boolean existPath = false;
            int size = lPoints.size();
            // Loop points and set states
            for (int it = 0; it < size; it++) {
                Triple old = triples.get(it);
                Vec2 point = lPoints.get(it);
                boolean status = false;

                // Stop searching once outside bounds
                if (point.x < 0 || point.y < 0 || point.x > outline.source.getWidth() || point.y > outline.source.getHeight()) {
                    insidePath = false;
                    existPath = false;
                }

                if (insidePath) {
                    // Find the closest reference point
                    int maxIts = outline.anchorPoints.size();
                    float closestDistance = -1f;
                    int closestIndex = 0;

                    for (int i2 = 0; i2 < maxIts; i2++) {
                        float distance = Vec2.distance(point, outline.anchorPoints.get(i2));
                        // The -1 marker accepts the first distance, and the strict < keeps the
                        // earlier anchor on ties.
                        if (closestDistance == -1.0f || distance < closestDistance) {
                            closestDistance = distance;
                            closestIndex = i2;
                        }
                    }

                    // Check brightness
                    Triple outerTriple = outline.anchorColors.get(closestIndex);

                    // Integer gray of the anchor minus integer gray of the sample: an anchor of
                    // 180 and a sample of 120 give 60, which exceeds 50 and starts the run.
                    int deltaAverage = (outerTriple.x + outerTriple.y + outerTriple.z) / 3 - (old.x + old.y + old.z) / 3;
                    if (deltaAverage > blackBlock) {
                        insidePath = false;
                        existPath = true;
                        status = true;
                    }
                } else if (existPath) {
                    int currentR = old.x;
                    int currentG = old.y;
                    int currentB = old.z;
                    int r = 1;
                    int g = 1;
                    int b = 1;

                    // Sums the current sample with every earlier flagged one. boolValues already
                    // holds one entry per earlier sample because the add at the bottom runs on
                    // every iteration.
                    for (int i2 = 0; i2 < it; i2++) {
                        if (boolValues.get(i2)) {
                            Triple p = triples.get(i2);
                            currentR += p.x;
                            currentG += p.y;
                            currentB += p.z;

                            r++;
                            g++;
                            b++;
                        }
                    }

                    // Get averages
                    currentR /= r;
                    currentG /= g;
                    currentB /= b;

                    // Check difference
                    int blockerRadius = 100;
                    // Every channel must be within 100 of the integer average. A flagged
                    // (60,50,40) and a current (90,80,70) average to (75,65,55), which is 15 off
                    // per channel, so the run continues.
                    if (Math.abs(old.x - currentR) < blockerRadius && Math.abs(old.y - currentG) < blockerRadius && Math.abs(old.z - currentB) < blockerRadius) {
                        status = true;
                    } else {
                        existPath = false;
                    }
                }

                // Set status and reiterate
                boolValues.add(status);
            }
        }

        // Get levels of eyelash
        ArrayList<Integer> counts = new ArrayList<>();
        ArrayList<Integer> offsets = new ArrayList<>();
        // Records, for each ray, the run length and the index of its first flagged sample, or -1
        // when nothing was flagged.
        for (int i = 0; i < 24; i++) {
            Segments l = outline.layers.get(i);

            ArrayList<Vec2> t = l.points;
            ArrayList<Boolean> v = l.flags;

            // Loop to get count and offset
            int totals = 0;
            int offset = -1;
            for (int it = 0, points_size = t.size(); it < points_size; it++) {
                if (v.get(it)) {
                    totals++; // Add total
                    if (offset == -1)
                        offset = it; // Set offset
                }
            }

            // Store values
            counts.add(totals);
            offsets.add(offset);
        }

        // Replace outlier segments with the average of their neighbours
        for (int i = 0; i < 24; i++) {
            // Neighbours are found through mirrorIndex, and offsets and counts come from the lists
            // built before this loop, so rewriting one ray does not change the decision for the
            // next. i values of 0 and 23 are skipped because they lack a neighbour on one side.
            int i2 = outline.mirrorIndex(i);
            ArrayList<Boolean> boolValues = outline.layers.get(i2).flags;
            if (i > 0 && i < 23) {
                int p1 = outline.mirrorIndex(i - 1);
                int p2 = outline.mirrorIndex(i + 1);

                int offset1 = offsets.get(p1);
                int offset2 = offsets.get(i2);
                int offset3 = offsets.get(p2);

                // A ray is rewritten when its neighbours' offsets agree within 1 and its own
                // offset is more than 2 from their integer mean. Offsets 5 (left), 12 (this ray)
                // and 6 (right) give |6-5| = 1 and |5-12| = 7, so the run becomes
                // (count1+count2)/2 samples starting at index 5.
                if (Math.abs(offset3 - offset1) < 2 && Math.abs((offset3 + offset1) / 2 - offset2) > 2) {
                    int count = (counts.get(p1) + counts.get(p2)) / 2;
                    int s = boolValues.size();

                    for (int it = 0; it < s; it++) {
                        if (it >= offset1 && it < offset1 + count) {
                            boolValues.set(it, true);
                        } else {
                            boolValues.set(it, false);
                        }
                    }
                }
            }
        }

        // Insert points into result
        outline.points = new ArrayList<>();
        // Four passes trace a loop: the first flagged sample of rays 0..11, the first of rays 23
        // down to 12, the last of rays 12..23, then the last of rays 11 down to 0. Rays without a
        // flag add nothing, so the list holds at most 48 points.
        for (int i = 0; i < 12; i++) {
            Segments l = outline.layers.get(i);
            ArrayList<Boolean> t = l.flags;
            ArrayList<Vec2> v = l.points;
            for (int it = 0, points_size = v.size(); it < points_size; it++) {
                if (!t.get(it)) continue; // Check if active
                outline.points.add(v.get(it)); // Add to result
                break;
            }
        }

        for (int i = 23; i >= 12; i--) {
            Segments l = outline.layers.get(i);
            ArrayList<Boolean> t = l.flags;
            ArrayList<Vec2> v = l.points;
            for (int it = 0, points_size = v.size(); it < points_size; it++) {
                if (!t.get(it)) continue; // Check if active
                outline.points.add(v.get(it)); // Add to result
                break;
            }
        }

        for (int i = 12; i < 24; i++) {
            Segments l = outline.layers.get(i);
            ArrayList<Boolean> t = l.flags;
            ArrayList<Vec2> v = l.points;
            for (int it = v.size() - 1; it >= 0; it--) {
                if (!t.get(it)) continue; // Check if active
                outline.points.add(v.get(it)); // Add to result
                break;
            }
        }

        for (int i = 11; i >= 0; i--) {
            Segments l = outline.layers.get(i);
            ArrayList<Boolean> t = l.flags;
            ArrayList<Vec2> v = l.points;
            for (int it = v.size() - 1; it >= 0; it--) {
                if (!t.get(it)) continue; // Check if active
                outline.points.add(v.get(it)); // Add to result
                break;
            }
        }

        // bitmap1 and bitmap2 are recycled only after composeBitmaps has used them. It returns
        // either bitmap itself or a new bitmap, never one of these masks.
        Bitmap bitmap1 = outline.renderWithMask(context, mask_id);
        Bitmap bitmap2 = outline.smoothAndRender(context, mask_id);
        Bitmap final_bitmap = composeBitmaps(bitmap, bitmap1, bitmap2, context);

        bitmap1.recycle();
        bitmap2.recycle();

        // Requests a collection once the large temporary bitmaps have been released.
        System.gc();

        return final_bitmap;
    }

    /**
     * Reads four landmark points, stores them in the static fields with y flipped to height - y,
     * and computes the tilt angle. It then applies a fixed series of warpAlongSegment moves: two
     * cheekbone pulls, ten pairs around the nose, two eye corners, two eye bags and two points
     * above the eyes. Every offset is a fraction of the eye axis or of the eye-midpoint-to-mouth
     * axis, so the warp scales with the face. It must run before drawWrinkle reads the static
     * points.
     */
    public static void setupWarpMesh(Context context, MeshWarper meshWarper, int width, int height) {

        float leftEyeX = ColorAnalyzerHolder.getInstance(context).statistics.leftEdge.x;
        float leftEyeY = ColorAnalyzerHolder.getInstance(context).statistics.leftEdge.y;
        float rightEyeX = ColorAnalyzerHolder.getInstance(context).statistics.rightEdge.x;
        float rightEyeY = ColorAnalyzerHolder.getInstance(context).statistics.rightEdge.y;
        float mouthX = ColorAnalyzerHolder.getInstance(context).statistics.middle.x;
        float mouthY = ColorAnalyzerHolder.getInstance(context).statistics.middle.y;
        float chinX = ColorAnalyzerHolder.getInstance(context).statistics.controlPoint.x;
        float chinY = ColorAnalyzerHolder.getInstance(context).statistics.controlPoint.y;

        // Flipping y puts the points in a bottom-up space; drawWrinkle converts them back by
        // taking the canvas height minus y.
        float left_eyeY = height - leftEyeY;
        float right_eyeY = height - rightEyeY;
        float mouth_centerY = height - mouthY;
        float chin_centerY = height - chinY;

        leftEye = new Vec2(leftEyeX, left_eyeY);
        rightEye = new Vec2(rightEyeX, right_eyeY);
        mouthCenter = new Vec2(mouthX, mouth_centerY);
        chinCenter = new Vec2(chinX, chin_centerY);

        Vec2 leftLeftAxis = Vec2.subPoint(rightEye, leftEye);
        float leftLeftAxisScale = Vec2.distance(leftEye, rightEye);
        float leftAngle = Vec2.angle(leftLeftAxis);
        // Converted to degrees and negated, because these points use a bottom-up y while
        // Canvas.rotate turns in the canvas's top-down space.
        tiltAngle = -(float) Math.toDegrees(leftAngle);

        Vec2 topMiddle = Vec2.midpoint(rightEye, leftEye);
        Vec2 topSourceAxis = Vec2.subPoint(mouthCenter, topMiddle);

        // topSourceAxisScale is the distance from the eye midpoint to the mouth and topMouthScale
        // is the distance from mouth to chin; together with leftLeftAxisScale they size every
        // warp.
        float topSourceAxisScale = Vec2.distance(topMiddle, mouthCenter);
        float topMouthScale = Vec2.distance(mouthCenter, chinCenter);

        // Setup left cheekbone
        meshWarper.mesh.falloff = 0.7f;
        meshWarper.steps = 3;
        // The source point moves from the chin by amount times the eye axis, then by amount times
        // the mouth-chin distance along the normalized topSourceAxis. With an eye axis of length
        // 100 and a mouth-chin distance of 50, that is -80 pixels along the axis and -40 along the
        // direction.
        float amount = -0.8f;

        Vec2 srcPoint = chinCenter;
        Vec2 tmp1 = new Vec2(leftLeftAxis.x, leftLeftAxis.y);
        tmp1.x = tmp1.x * amount;
        tmp1.y = tmp1.y * amount;
        srcPoint = new Vec2(srcPoint.x + tmp1.x, srcPoint.y + tmp1.y);

        Vec2 tmp2 = new Vec2(topSourceAxis.x, topSourceAxis.y);
        Vec2 normAxis = Vec2.normalize(tmp2);

        float chiValue = amount * topMouthScale;
        Vec2 tmp3 = new Vec2(normAxis.x, normAxis.y);
        tmp3.x = tmp3.x * chiValue;
        tmp3.y = tmp3.y * chiValue;
        srcPoint = new Vec2(srcPoint.x + tmp3.x, srcPoint.y + tmp3.y);

        float chsourceValue = 0.2f;
        float tmp1chsourceValue = chsourceValue * topMouthScale;
        Vec2 tmp4 = new Vec2(normAxis.x, normAxis.y);
        tmp4.x = tmp4.x * tmp1chsourceValue;
        tmp4.y = tmp4.y * tmp1chsourceValue;
        // The target lies 0.2 mouth-chin distances further along that direction, plus amount/16 of
        // the eye axis: 10 pixels and -5 pixels in the example.
        Vec2 dstPoint = new Vec2(srcPoint.x + tmp4.x, srcPoint.y + tmp4.y);

        Vec2 tmp5 = new Vec2(leftLeftAxis.x, leftLeftAxis.y);
        float sint = amount / 16.0f;
        tmp5.x = tmp5.x * sint;
        tmp5.y = tmp5.y * sint;
        dstPoint = new Vec2(dstPoint.x + tmp5.x, dstPoint.y + tmp5.y);

        float ooo = 0.38f;
        float yyy = ooo * topSourceAxisScale;
        // The warp radius is 0.38 eye-to-mouth distances, and the right cheekbone uses the same
        // radius.
        meshWarper.warpAlongSegment(srcPoint, dstPoint, yyy);

        // Smooth around the left eye
        meshWarper.steps = 2;
        Vec2 warpPosition2 = leftEye;
        float warpRadius2 = leftLeftAxisScale * 0.4f;
        meshWarper.mesh.smooth = true;
        meshWarper.mesh.center = warpPosition2;
        meshWarper.mesh.baseDistance = warpRadius2;
        meshWarper.mesh.smooth = false;

        // Setup right cheekbone
        meshWarper.steps = 3;
        // The right cheekbone repeats the left with amount flipped to 0.8 for the eye-axis terms.
        // chiValue still carries the left side's -0.8, so the offset along topSourceAxis matches
        // the left side.
        amount = 0.8f;

        Vec2 ach = chinCenter;
        Vec2 tmp6 = new Vec2(leftLeftAxis.x, leftLeftAxis.y);
        tmp6.x = tmp6.x * amount;
        tmp6.y = tmp6.y * amount;
        ach = new Vec2(ach.x + tmp6.x, ach.y + tmp6.y);

        Vec2 tmp7 = new Vec2(topSourceAxis.x, topSourceAxis.y);
        Vec2 normAxis2 = Vec2.normalize(tmp7);

        Vec2 tmp8 = new Vec2(normAxis2.x, normAxis2.y);
        tmp8.x = tmp8.x * chiValue;
        tmp8.y = tmp8.y * chiValue;
        ach = new Vec2(ach.x + tmp8.x, ach.y + tmp8.y);

        float vvv = 0.2f;
        float tmp1vvv = vvv * topMouthScale;

        Vec2 tmp9 = new Vec2(normAxis2.x, normAxis2.y);
        tmp9.x = tmp9.x * tmp1vvv;
        tmp9.y = tmp9.y * tmp1vvv;
        Vec2 d = new Vec2(ach.x + tmp9.x, ach.y + tmp9.y);

        Vec2 tmp10 = new Vec2(leftLeftAxis.x, leftLeftAxis.y);
        float sin = amount / 16.0f;
        tmp10.x = tmp10.x * sin;
        tmp10.y = tmp10.y * sin;
        d = new Vec2(d.x + tmp10.x, d.y + tmp10.y);

        meshWarper.warpAlongSegment(ach, d, yyy);

        // Smooth around the right eye
        meshWarper.steps = 2;
        Vec2 warpPosition3 = rightEye;
        float warpRadius3 = leftLeftAxisScale * 0.4f;
        meshWarper.mesh.smooth = true;
        meshWarper.mesh.center = warpPosition3;
        meshWarper.mesh.baseDistance = warpRadius3;
        meshWarper.mesh.smooth = false;

        // Setup nose
        meshWarper.steps = 1;
        meshWarper.mesh.falloff = 1.0f;

        // Loop
        int lois = 10;
        // Ten pairs of warps spread across the eye axis near the mouth. Their positions run from
        // -1/2 to +1/4 eye distances in steps of 1/12, so with an eye distance of 120 they sit at
        // -60, -50 … +30 pixels.
        for (int i = 0; i < lois; i++) {
            float startN = -0.2f;
            float endN = 0.025f;
            float ifour = 0.4f;
            float afterN = -0.04f;

            Vec2 axisDir = Vec2.normalize(leftLeftAxis);
            float posOffset1 = -leftLeftAxisScale / 2.0f;
            float posOffset2 = leftLeftAxisScale / 12.0f * i;

            Vec2 src = new Vec2(0, 0);
            // The first warp of each pair starts at -0.2 of topSourceAxis and moves 0.025 of it.
            // The second starts 0.4 of the axis further and moves -0.04 of it. Both use a radius
            // of 0.15 eye-to-mouth distances.
            src.x = mouthCenter.x + axisDir.x * posOffset1 + axisDir.x * posOffset2 + topSourceAxis.x * startN;
            src.y = mouthCenter.y + axisDir.y * posOffset1 + axisDir.y * posOffset2 + topSourceAxis.y * startN;

            Vec2 dst = new Vec2(0, 0);
            dst.x = src.x + topSourceAxis.x * endN;
            dst.y = src.y + topSourceAxis.y * endN;

            float noseRadius = 0.15f * topSourceAxisScale;
            meshWarper.warpAlongSegment(src, dst, noseRadius);

            Vec2 src2 = new Vec2(0, 0);
            src2.x = src.x + topSourceAxis.x * ifour;
            src2.y = src.y + topSourceAxis.y * ifour;

            Vec2 dst2 = new Vec2(0, 0);
            dst2.x = src2.x + topSourceAxis.x * afterN;
            dst2.y = src2.y + topSourceAxis.y * afterN;

            meshWarper.warpAlongSegment(src2, dst2, noseRadius);
        }

        meshWarper.steps = 1;
        meshWarper.mesh.falloff = 1.0f;

        // Left eye corner
        Vec2 warpPosition = new Vec2(0, 0);
        // The eye corners sit at -0.3 of the eye axis from the left eye (+0.3 from the right) and
        // -0.1 of topSourceAxis, and move 0.04 along topSourceAxis within a radius of 0.24
        // eye-to-mouth distances.
        warpPosition.x = leftEye.x + leftLeftAxis.x * -0.3f + topSourceAxis.x * -0.1f;
        warpPosition.y = leftEye.y + leftLeftAxis.y * -0.3f + topSourceAxis.y * -0.1f;
        Vec2 warpTarget = new Vec2(0, 0);
        warpTarget.x = warpPosition.x + topSourceAxis.x * 0.04f;
        warpTarget.y = warpPosition.y + topSourceAxis.y * 0.04f;
        float warpPosition32 = 0.24f * topSourceAxisScale;
        meshWarper.warpAlongSegment(warpPosition, warpTarget, warpPosition32);

        // Right eye corner
        Vec2 warpPosition222 = new Vec2(0, 0);
        warpPosition222.x = rightEye.x + leftLeftAxis.x * 0.3f + topSourceAxis.x * -0.1f;
        warpPosition222.y = rightEye.y + leftLeftAxis.y * 0.3f + topSourceAxis.y * -0.1f;
        Vec2 warpPosition2222 = new Vec2(0, 0);
        warpPosition2222.x = warpPosition222.x + topSourceAxis.x * 0.04f;
        warpPosition2222.y = warpPosition222.y + topSourceAxis.y * 0.04f;
        meshWarper.warpAlongSegment(warpPosition222, warpPosition2222, warpPosition32);

        // Left eye bag
        Vec2 leftBag = new Vec2(0, 0);
        // The eye bags sit at -0.3 of topSourceAxis and -0.42 of the eye axis from the left eye
        // (+0.42 from the right), and move 0.06 along topSourceAxis with a radius of 0.3
        // eye-to-mouth distances.
        leftBag.x = leftEye.x + topSourceAxis.x * -0.3f + leftLeftAxis.x * -0.42f;
        leftBag.y = leftEye.y + topSourceAxis.y * -0.3f + leftLeftAxis.y * -0.42f;
        Vec2 leftBagTarget = new Vec2(0, 0);
        leftBagTarget.x = leftBag.x + topSourceAxis.x * 0.06f;
        leftBagTarget.y = leftBag.y + topSourceAxis.y * 0.06f;
        float bagRadius = 0.3f * topSourceAxisScale;
        meshWarper.warpAlongSegment(leftBag, leftBagTarget, bagRadius);

        // Right eye bag
        Vec2 rightBag = new Vec2(0, 0);
        rightBag.x = rightEye.x + topSourceAxis.x * -0.3f + leftLeftAxis.x * 0.42f;
        rightBag.y = rightEye.y + topSourceAxis.y * -0.3f + leftLeftAxis.y * 0.42f;
        Vec2 rightBagTarget = new Vec2(0, 0);
        rightBagTarget.x = rightBag.x + topSourceAxis.x * 0.06f;
        rightBagTarget.y = rightBag.y + topSourceAxis.y * 0.06f;
        meshWarper.warpAlongSegment(rightBag, rightBagTarget, bagRadius);

        float xxx = -0.15f;
        float xxy = 0.0f;
        float eyeRadius = topSourceAxisScale * 0.15f;

        // Above the left eye
        Vec2 ppa = new Vec2(0, 0);
        // With xxy at 0 the eye-axis term drops out and ppb equals ppa, so the segment has zero
        // length; the point sits -0.15 along topSourceAxis from the eye, with a radius of 0.15
        // eye-to-mouth distances.
        ppa.x = leftEye.x + topSourceAxis.x * xxx + leftLeftAxis.x * xxy;
        ppa.y = leftEye.y + topSourceAxis.y * xxx + leftLeftAxis.y * xxy;
        Vec2 ppb = new Vec2(0, 0);
        ppb.x = ppa.x + topSourceAxis.x * xxy;
        ppb.y = ppa.y + topSourceAxis.y * xxy;
        meshWarper.warpAlongSegment(ppa, ppb, eyeRadius);

        // Above the right eye
        ppa = new Vec2(0, 0);
        ppa.x = rightEye.x + topSourceAxis.x * xxx + leftLeftAxis.x * xxy;
        ppa.y = rightEye.y + topSourceAxis.y * xxx + leftLeftAxis.y * xxy;
        ppb = new Vec2(0, 0);
        ppb.x = ppa.x + topSourceAxis.x * xxy;
        ppb.y = ppa.y + topSourceAxis.y * xxy;
        meshWarper.warpAlongSegment(ppa, ppb, eyeRadius);
    }

    /**
     * Tints a patch bitmap with the shared side colors and brightness lift, then multiplies it
     * onto the canvas at the current origin and rotation. The width is scale eye distances, and
     * the height is scale times the eye-to-mouth distance times the patch's aspect ratio. offset
     * then places the rect around the origin. The patch is recycled here.
     */
    public static void drawAgedPatch(Bitmap patch, int type, float scale, Vec2 offset, Canvas canvas, boolean mode1, boolean mode2, int constraintX, int constraintY, Context context) {
        // Load bitmap to color analyzer
        ColorAnalyzer patternAnalyzer = new ColorAnalyzer(patch);
        // The lift starts as the median minus 190, shifted by the constraint. mode2, which every
        // caller here passes as true, clamps px up to constraintX, so difX becomes max(0, median -
        // 190): a median of 210 lifts by 20 and one of 150 by 0. mode1 would instead cap the lift
        // at 0.
        int px = constraintX - 190 + leftLowerMedian;
        int py = constraintY - 190 + rightLowerMedian;

        // Clamp positions
        if (mode2) {
            if (px < constraintX) px = constraintX;
            if (py < constraintY) py = constraintY;
        }

        if (mode1) {
            if (px > constraintX) px = constraintX;
            if (py > constraintY) py = constraintY;
        }

        // The tints start as the shared side colors. Type 1 forces both ends to the left values,
        // type 2 forces both to the right, and any other type keeps both for a left-to-right
        // blend.
        Triple ldp = leftColor;
        Triple rdp = rightColor;

        // Single-sided patches use one side only
        if (type == 1) {
            py = px;
            rdp = ldp;
        } else if (type == 2) {
            px = py;
            ldp = rdp;
        }

        // When the two tints are equal the blend is skipped, and the whole patch uses ldp with the
        // left lift difX.
        boolean singleTone = false;

        // Set single tone mode if colors are the same
        if (ldp.x == rdp.x && ldp.y == rdp.y && ldp.z == rdp.z) {
            singleTone = true;
        }

        patternAnalyzer.useMask = true;
        patternAnalyzer.scaleOffsetX = constraintX;
        patternAnalyzer.scaleOffsetY = constraintY;
        // Loop pixels
        int difX = px - constraintX;
        int difY = py - constraintY;

        for (int y = 0; y < patternAnalyzer.height; y++) {
            for (int x = 0; x < patternAnalyzer.width; x++) {
                int i = (y * patternAnalyzer.width + x);

                // Check if not transparent
                int alpha = ((patternAnalyzer.pixels[i] >> 24) & 0xff);
                // Fully transparent pixels are skipped, which also keeps the unpremultiply below
                // from dividing by zero.
                if (alpha == 0) continue;

                // Get blend tone
                Triple t = ldp;
                int t1 = difX;
                if (!singleTone) {
                    // Set percent
                    float value = (float) x;
                    // The blend position is x / width, from 0 at the left column to just under 1
                    // at the right; mapRange returns exactly 0 for x = 0. With a width of 200 and
                    // x = 50, both tint and lift are 25 percent of the way from the left value to
                    // the right value.
                    float percent = mapRange(value, 0, patternAnalyzer.width, 0.0f, 1.0f);

                    // Check bounds
                    if (percent < 0) {
                        percent = 0;
                    } else if (percent > 1) {
                        percent = 1;
                    }

                    float percent2 = 1 - percent;

                    // Get output tone
                    Triple p = new Triple();
                    p.x = (int) (ldp.x * percent2 + rdp.x * percent);
                    p.y = (int) (ldp.y * percent2 + rdp.y * percent);
                    p.z = (int) (ldp.z * percent2 + rdp.z * percent);

                    // Interpolate brightness offset
                    t1 = (int) mapRange(x, 0, patternAnalyzer.width, difX, difY);
                    t = p;
                }

                // Convert to absolute colors
                int r = ((patternAnalyzer.pixels[i] >> 16) & 0xff);
                int g = ((patternAnalyzer.pixels[i] >> 8) & 0xff);
                int b = (patternAnalyzer.pixels[i] & 0xff);

                r = (int) (r * (255f / alpha));
                g = (int) (g * (255f / alpha));
                b = (int) (b * (255f / alpha));

                // Get color statistics
                int p3 = Math.min(Math.min(t.x, t.y), t.z);
                int p4 = Math.max(Math.max(t.x, t.y), t.z);
                int p15 = Math.max(Math.max(r, g), b);
                int p14 = Math.min(Math.min(r, g), b);

                // A spread of 40 for the pixel and 20 for the tint gives a saturation of 0.5, so
                // grayish pixels or grayish tints take on less of the tint's color.
                int ab1 = p15 - p14;
                int ab2 = p4 - p3;

                // Ratio of the smaller to the larger spread
                float pl = ab2 < ab1 ? ab1 : ab2;
                float ps = ab2 < ab1 ? ab2 : ab1;
                float saturation = ps / pl;

                // Check value
                if (saturation == Float.POSITIVE_INFINITY) {
                    if (saturation > 0)
                        saturation = 1;
                    else
                        saturation = 0;
                }

                // When both spreads are 0 the ratio is 0/0, which is NaN, and NaN > 0 is false, so
                // saturation becomes 0 and only the lift applies.
                if (Float.isNaN(saturation)) {
                    if (saturation > 0)
                        saturation = 1;
                    else
                        saturation = 0;
                }

                // Set contrast
                float contrast = 0.6f;
                int average = (t.x + t.y + t.z) / 3;
                // Adds the tint's deviation from its own gray, scaled by 0.6 and saturation, plus
                // the lift t1: a tint of (180,150,120) at saturation 0.5 adds 9 to r, 0 to g and
                // -9 to b before t1.
                r = (int) ((t.x - average) * contrast * saturation + r) + t1;
                g = (int) ((t.y - average) * contrast * saturation + g) + t1;
                b = (int) ((t.z - average) * contrast * saturation + b) + t1;

                // Both bounds are clamped here. Tints darker than their average can push a
                // channel negative.
                if (r > 255)
                    r = 255;
                if (g > 255)
                    g = 255;
                if (b > 255)
                    b = 255;

                if (r < 0)
                    r = 0;
                if (g < 0)
                    g = 0;
                if (b < 0)
                    b = 0;

                // Premultiplies again with the untouched alpha, then packs in ARGB order.
                r = (int) (r * (alpha / 255f));
                g = (int) (g * (alpha / 255f));
                b = (int) (b * (alpha / 255f));
                patternAnalyzer.pixels[i] = alpha << 24 | (r << 16) | (g << 8) | b;
            }
        }

        // Draw
        Bitmap drawn = patternAnalyzer.createBitmapByPixels();
        // The tinted copy has already been built, so the analyzer and the patch can both be
        // released here.
        patternAnalyzer.recycle();
        patch.recycle();

        // The landmarks are read again and flipped with the canvas height. This matches the flip
        // setupWarpMesh makes with the image height, because the canvas wraps a bitmap of the same
        // size.
        float leftEyeX = ColorAnalyzerHolder.getInstance(context).statistics.leftEdge.x;
        float leftEyeY = ColorAnalyzerHolder.getInstance(context).statistics.leftEdge.y;
        float rightEyeX = ColorAnalyzerHolder.getInstance(context).statistics.rightEdge.x;
        float rightEyeY = ColorAnalyzerHolder.getInstance(context).statistics.rightEdge.y;
        float mouthX = ColorAnalyzerHolder.getInstance(context).statistics.middle.x;
        float mouthY = ColorAnalyzerHolder.getInstance(context).statistics.middle.y;

        float left_eyeY = canvas.getHeight() - leftEyeY;
        float right_eyeY = canvas.getHeight() - rightEyeY;
        float mouth_centerY = canvas.getHeight() - mouthY;

        Vec2 leftEye = new Vec2(leftEyeX, left_eyeY);
        Vec2 rightEye = new Vec2(rightEyeX, right_eyeY);

        float leftLeftAxisScale = Vec2.distance(leftEye, rightEye);

        // Distance from eye midpoint to mouth
        Vec2 topMiddle = Vec2.midpoint(rightEye, leftEye);
        float topSourceAxisX = topMiddle.x - mouthX;
        float topSourceAxisY = topMiddle.y - mouth_centerY;
        // startX holds the distance from the eye midpoint to the mouth.
        float startX = (float) (Math.sqrt(topSourceAxisY * topSourceAxisY + topSourceAxisX * topSourceAxisX));

        // Get aspect ratio and paint details
        float aspectRatio = (float) drawn.getHeight() / drawn.getWidth();
        Paint paint = new Paint();
        paint.setFilterBitmap(false);
        paint.setAntiAlias(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        int destWidth = (int) Math.abs(leftLeftAxisScale * scale);
        // The eye distance cancels and leaves startX * aspectRatio * scale: with eyes 100 apart,
        // the mouth 120 from their midpoint, scale 1 and a 200 by 100 patch, the rect is 100 by
        // 60.
        int destHeight = (int) Math.abs(startX / leftLeftAxisScale * aspectRatio * leftLeftAxisScale * scale);
        // The rect's top-left corner is -offset times its size, so offset is the fraction of the
        // patch that lies left of and above the current origin: textureOffset on a 100 by 60 rect
        // spans (-50,-25) to (50,34) after truncation.
        Rect clipRect = new Rect((int) (-offset.x * destWidth), (int) (-offset.y * destHeight), (int) ((-offset.x * destWidth) + destWidth), (int) ((-offset.y * destHeight) + destHeight));
        // MULTIPLY darkens the face by the patch: white patch pixels leave it unchanged and darker
        // ones darken it.
        canvas.drawBitmap(drawn, null, clipRect, paint);
    }

    // Simple method to Map a float range value to another
    public static float mapRange(float value, float low1, float high1, float low2, float high2) {
        // Maps linearly from low1..high1 to low2..high2; for example, mapRange(125, 30, 220, 0,
        // 255) = 127.5. A value equal to low1 returns low2 without dividing, but any other value
        // with low1 equal to high1 divides by zero and gives an infinity or NaN.
        return value != low1 ? low2 + (high2 - low2) * (value - low1) / (high1 - low1) : low2;
    }

}
