/*
 * Loads a bitmap's pixels into a row-major ARGB int array, optionally resized first, plus an
 * optional mask of the same size. It then either measures a rectangle of those pixels (median and
 * average color, lightness, median brightness, contrast range) or edits the array in place (shadow
 * adjustment, blur). Each region method first passes its Rect2 through scaleAndIntersect with the
 * current scale and size. All of them except getContrastRange skip pixels whose alpha or mask
 * alpha is zero and divide channels by alpha/255 before use. setBitmap must run before setMask,
 * because the mask is sized from the current width and height.
 */
package app.image.core.analysis.color;

import android.graphics.Bitmap;

import app.image.core.analysis.color.model.Rect2;
import app.image.core.analysis.color.model.Triple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ColorAnalyzer {
  /**
   * Index y * width + x; setBitmap replaces it, and adjustShadows and blurRegion rewrite it in
   * place.
   */
  public int[] pixels;
  /**
   * Same layout and length as pixels; only its alpha byte is read, and only while hasMask is true.
   */
  public int[] mask;
  public int width;
  public int height;
  /**
   * Resize factor from the two-argument constructor, handed to Rect2.scaleAndIntersect by all five
   * region methods.
   */
  public float scale = 1;
  public boolean hasMask;

  public boolean useMask;
  public int scaleOffsetX;
  public int scaleOffsetY;

  public ColorAnalyzer(Bitmap bitmap) {
    setBitmap(bitmap);
  }

  public ColorAnalyzer(Bitmap bitmap, float scale) {
    this.scale = scale;
    // A scale of 0.5 on a 1000x600 bitmap gives 500x300; the int casts truncate, so 0.5 on 101
    // pixels gives 50.
    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int)(bitmap.getWidth() * scale), (int)(bitmap.getHeight() * scale), true);
    setBitmap(scaledBitmap);
  }


  /**
   * The result has the analyzer's possibly scaled size and reflects any in-place edits made so
   * far.
   */
  public Bitmap createBitmapByPixels() {
    return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
  }


  /**
   * Takes the median of each channel separately, so the result need not match any real pixel: one
   * red, one green and one blue pixel sort each channel to [0, 0, 255], and index 1 gives black.
   * Returns null for an empty rectangle or when every pixel is skipped.
   */
  public Triple getDominantColor(Rect2 rect) {
    rect = rect.scaleAndIntersect(scale, width, height);

    if (rect.size.width == 0 || rect.size.height == 0) {
      return null;
    }

    List<Integer> rList = new ArrayList<Integer>();
    List<Integer> gList = new ArrayList<Integer>();
    List<Integer> bList = new ArrayList<Integer>();
    int a;

    for (int y = Math.round(rect.position.y); y < Math.round(rect.position.y) + Math.round(rect.size.height); y++) {
      for (int x = Math.round(rect.position.x); x < Math.round(rect.position.x) + Math.round(rect.size.width); x++) {
        int i = y * width + x;
        a = (pixels[i] >> 24) & 0xFF;
        if (a == 0) {
          continue;
        }
        if (hasMask && (((mask[i] >> 24) & 0xFF) == 0)) {
          continue;
        }

        // un-premultiply the color channels
        float q = (float)255 / a;

        // A pixel with alpha 128 and stored red 64 gets q of about 1.99 and red 127, since the int
        // cast truncates.
        int ri = (int)(q * ((pixels[i] >> 16) & 0xFF));
        int gi = (int)(q * ((pixels[i] >> 8) & 0xFF));
        int bi = (int)(q * (pixels[i] & 0xFF));

        bList.add(bi);
        gList.add(gi);
        rList.add(ri);
      }
    }

    Collections.sort(bList);
    Collections.sort(gList);
    Collections.sort(rList);

    if (bList.size() <= 0) return null;

    // For an even count this picks the upper of the two middle entries; all three lists have the
    // same length, so one index serves them all.
    int i = bList.size() / 2;
    return new Triple(rList.get(i), gList.get(i), bList.get(i));
  }


  /**
   * Alters every pixel with nonzero alpha and writes it back, so repeated calls compound.
   */
  public void adjustShadows(float strength, int average) {
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        int i = y * width + x;
        int a = (pixels[i] >> 24) & 0xFF;
        if (a == 0) {
          continue;
        }

        // The mask alpha scales the effect, so a mask alpha of 0 leaves the pixel as it is.
        float maMAsk = hasMask ? ((mask[i] >> 24) & 0xFF) / (float)255 : 1;

        float q = (float)255 / a;

        int ri = (int)(q * ((pixels[i] >> 16) & 0xFF));
        int gi = (int)(q * ((pixels[i] >> 8) & 0xFF));
        int bi = (int)(q * (pixels[i] & 0xFF));

        // Pushes each channel away from average: with average 128, strength 0.5 and no mask, 100
        // becomes 114. Partial mask alpha scales the effect down, and a zero-alpha mask pixel
        // gets none of it.
        bi -= (average - bi) * strength * maMAsk;
        gi -= (average - gi) * strength * maMAsk;
        ri -= (average - ri) * strength * maMAsk;

        // The compound assignments truncate back to int. With average 128 and strength 1, a
        // channel of 10 becomes -108 and clamps to 0, and one of 250 becomes 372 and clamps to
        // 255.
        if (bi > 255) bi = 255;
        if (gi > 255) gi = 255;
        if (ri > 255) ri = 255;

        if (bi < 0) bi = 0;
        if (gi < 0) gi = 0;
        if (ri < 0) ri = 0;

        // premultiply again with the original alpha
        ri *= (float)a / 255;
        gi *= (float)a / 255;
        bi *= (float)a / 255;

        // Alpha is kept as it was; clamping keeps each channel within 0..255, so no shift spills
        // into a neighbouring byte.
        pixels[i] = (a << 24) | (ri << 16) | (gi << 8) | bi;
      }
    }
  }


  /**
   * Pixels are overwritten during the scan, so each pixel reads neighbours already rewritten
   * earlier in the same pass. Alternating the scan order spreads this bias both ways. With
   * iterations 0 nothing changes.
   */
  public void blurRegion(int blurRadius, int iterations) {
    int dir = 0;

    // alternate forward and backward passes over the image
    for (int iter = 0; iter < iterations; iter++) {
      if (dir == 0) {
        for (int y = 0; y < height; y++) {
          for (int x = 0; x < width; x++) {
            blurPixel(x, y, blurRadius, dir);
          }
        }
        dir = 1;
      } else {
        for (int y = height - 1; y >= 0; y--) {
          for (int x = width - 1; x >= 0; x--) {
            blurPixel(x, y, blurRadius, dir);
          }
        }
        dir = 0;
      }
    }
  }

  /**
   * Replaces the pixel with the mean of up to 2 * blurRadius samples from its column and as many
   * from its row, fewer near edges. The pixel itself lies on both lines and counts twice, so an
   * interior pixel with radius 2 averages 8 samples. dir 1 covers offsets -r to r - 1; any other
   * dir covers r down to -r + 1.
   */
  public void blurPixel(int x, int y, int blurRadius, int dir) {
    int i = y * width + x;

    int totalAlpha = 0;

    int totalRed = 0;
    int totalGreen = 0;
    int totalBlue = 0;

    int count = 0;

    // averages the pixels on a vertical and a horizontal line through (x, y)
    if (dir == 1) {
      for (int ky = y - blurRadius; ky < y + blurRadius; ky++) {
        if (ky < 0 || ky >= height)
          continue;

        if (x < 0 || x >= width)
          continue;


        int ki = ky * width + x;

        totalAlpha += ((pixels[ki] >> 24) & 0xFF);
        totalRed += ((pixels[ki] >> 16) & 0xFF);
        totalGreen += ((pixels[ki] >> 8) & 0xFF);
        totalBlue += (pixels[ki] & 0xFF);

        count++;
      }
      for (int kx = x - blurRadius; kx < x + blurRadius; kx++) {
        if (kx < 0 || kx >= width)
          continue;

        if (y < 0 || y >= height)
          continue;


        int ki = y * width + kx;

        totalAlpha += ((pixels[ki] >> 24) & 0xFF);
        totalRed += ((pixels[ki] >> 16) & 0xFF);
        totalGreen += ((pixels[ki] >> 8) & 0xFF);
        totalBlue += (pixels[ki] & 0xFF);

        count++;
      }
    } else {
      for (int ky = y + blurRadius; ky > y - blurRadius; ky--) {
        if (ky < 0 || ky >= height)
          continue;

        if (x < 0 || x >= width)
          continue;


        int ki = ky * width + x;

        totalAlpha += ((pixels[ki] >> 24) & 0xFF);
        totalRed += ((pixels[ki] >> 16) & 0xFF);
        totalGreen += ((pixels[ki] >> 8) & 0xFF);
        totalBlue += (pixels[ki] & 0xFF);

        count++;
      }
      for (int kx = x + blurRadius; kx > x - blurRadius; kx--) {
        if (kx < 0 || kx >= width)
          continue;

        if (y < 0 || y >= height)
          continue;


        int ki = y * width + kx;

        totalAlpha += ((pixels[ki] >> 24) & 0xFF);
        totalRed += ((pixels[ki] >> 16) & 0xFF);
        totalGreen += ((pixels[ki] >> 8) & 0xFF);
        totalBlue += (pixels[ki] & 0xFF);

        count++;
      }

    }

    // With blurRadius 0 no sample is taken, so the pixel becomes 0, transparent black.
    if (count == 0) count++;

    if (i < pixels.length) {
      // Each mean is at most 255, so every value fits its own byte.
      pixels[i] = ((totalAlpha / count) << 24) | (((totalRed / count) << 16) | ((totalGreen / count) << 8) | (totalBlue / count));
    }
  }


  /**
   * Copies all pixels with stride width. Any existing mask is left at its old size, so call
   * setMask again afterwards.
   */
  public void setBitmap(Bitmap bitmap) {
    width = bitmap.getWidth();
    height = bitmap.getHeight();

    pixels = new int[width * height];

    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
  }


  /**
   * Averages the alpha-corrected channels of pixels that are neither transparent nor masked out;
   * loop bounds are also clamped to width and height. If no pixel qualifies, count becomes 1 and
   * the result is (0, 0, 0).
   */
  public Triple getAverageColor(Rect2 rect) {
    rect = rect.scaleAndIntersect(scale, width, height);

    if (rect.size.width == 0 || rect.size.height == 0) {
      return null;
    }
    
    int count = 0;
    int sumR = 0;
    int sumG = 0;
    int sumB = 0;
    int a;

    for (int y = Math.round(rect.position.y); y < Math.min(height, Math.round(rect.position.y) + Math.round(rect.size.height)); y++) {
      for (int x = Math.round(rect.position.x); x < Math.min(width, Math.round(rect.position.x) + Math.round(rect.size.width)); x++) {
        int i = y * width + x;
        a = (pixels[i] >> 24) & 0xFF;

        if (a == 0 || (hasMask && (((mask[i] >> 24) & 0xFF) == 0))) {
          continue;
        }

        count++;

        float q = (float)255 / a;
        sumR += (int)(q * ((pixels[i] >> 16) & 0xFF));
        sumG += (int)(q * ((pixels[i] >> 8) & 0xFF));
        sumB += (int)(q * (pixels[i] & 0xFF));
      }
    }

    if (count == 0) {
      count++;
    }

    return new Triple(sumR / count, sumG / count, sumB / count);
  }


  /**
   * After this, any method reading pixels throws NullPointerException until setBitmap runs again.
   */
  public void recycle() {
    pixels = null;
    mask = null;
    System.gc();
  }

  /**
   * Passing null clears the mask. A bitmap of another size goes through
   * ImageUtils.createScaleBitmap with the current width and height before its pixels are copied.
   */
  public void setMask(Bitmap bmp) {
    mask = null;
    hasMask = false;

    if (bmp != null) {
      hasMask = true;

      if (bmp.getWidth() != width || bmp.getHeight() != height) {
        Bitmap res = app.image.core.analysis.ImageUtils.createScaleBitmap(bmp, width, height);
        bmp = res;
      }

      mask = new int[width * height];
      bmp.getPixels(mask, 0, width, 0, 0, width, height);
    }
    System.gc();
  }


  /**
   * Uses HSL lightness, the mean of the largest and smallest channel, so (200, 100, 50) gives 125.
   * Returns -1 for an empty rectangle.
   */
  public int getAverageLightness(Rect2 rect) {
    rect = rect.scaleAndIntersect(scale, width, height);

    if (rect.size.width == 0 || rect.size.height == 0) {
      return -1;
    }

    int count = 0;
    int sum = 0;
    int a;

    for (int y = Math.round(rect.position.y); y < Math.min(height, Math.round(rect.position.y) + Math.round(rect.size.height)); y++) {
      for (int x = Math.round(rect.position.x); x < Math.min(width, Math.round(rect.position.x) + Math.round(rect.size.width)); x++) {
        int i = y * width + x;
        a = (pixels[i] >> 24) & 0xFF;

        if (a == 0 || (hasMask && (((mask[i] >> 24) & 0xFF) == 0))) {
          continue;
        }

        float q = (float)255 / a;
        int ri = (int)(q * ((pixels[i] >> 16) & 0xFF));
        int gi = (int)(q * ((pixels[i] >> 8) & 0xFF));
        int bi = (int)(q * (pixels[i] & 0xFF));

        int l = (Math.max(Math.max(ri, gi), bi) + Math.min(Math.min(ri, gi), bi)) / 2;

        if (a > 0) {
          sum += l;
          count++;
        }
      }
    }

    return sum / (count + 1);
  }


  /**
   * Brightness is the mean of the three channels, so (200, 100, 50) gives 116. Returns -1 for an
   * empty rectangle and 0 when every pixel is skipped.
   */
  public int getMedianBrightness(Rect2 rect) {
    rect = rect.scaleAndIntersect(scale, width, height);

    if (rect.size.width == 0 || rect.size.height == 0) {
      return -1;
    }

    List<Integer> bList = new ArrayList<Integer>();
    int a;

    for (int y = Math.round(rect.position.y); y < Math.min(height, Math.round(rect.position.y) + Math.round(rect.size.height)); y++) {
      for (int x = Math.round(rect.position.x); x < Math.min(width, Math.round(rect.position.x) + Math.round(rect.size.width)); x++) {
        int i = y * width + x;
        a = (pixels[i] >> 24) & 0xFF;

        if (a == 0 || (hasMask && (((mask[i] >> 24) & 0xFF) == 0))) {
          continue;
        }

        float q = (float)255 / a;
        int bi = (int)(q * (pixels[i] & 0xFF));
        int gi = (int)(q * ((pixels[i] >> 8) & 0xFF));
        int ri = (int)(q * ((pixels[i] >> 16) & 0xFF));

        int l = (bi + gi + ri) / 3;

        bList.add(l);
      }
    }

    Collections.sort(bList);

    if (bList.size() > 0) {
      return bList.get(bList.size() / 2);
    } else {
      return 0;
    }
  }


  /**
   * Bins the raw channel means of every pixel in the rectangle, with no alpha or mask check. It
   * returns the distance between the lowest and highest bins above the threshold; if no bin
   * passes, both stay 0 and the result is 0.
   */
  public int getContrastRange(Rect2 rect) {
    rect = rect.scaleAndIntersect(scale, width, height);

    if (rect.size.width == 0 || rect.size.height == 0) {
      return -1;
    }

    int[] bHist = new int[256];

    // a histogram bin counts only if it holds more than 0.1% of all pixels
    int mean = (int)(height * width * 0.001f);

    for (int y = Math.round(rect.position.y); y < Math.round(rect.position.y) + Math.round(rect.size.height); y++) {
      for (int x = Math.round(rect.position.x); x < Math.round(rect.position.x) + Math.round(rect.size.width); x++) {
        int i = y * width + x;
        int bi = pixels[i] & 0xFF;
        int gi = (pixels[i] >> 8) & 0xFF;
        int ri = (pixels[i] >> 16) & 0xFF;

        int l = (ri + gi + bi) / 3;

        bHist[l]++;
      }
    }


    int min = 0;
    int max = 0;

    for (int i = 0; i < 256; i++) {
      if (bHist[i] > mean) {
        min = i;
        break;
      }
    }

    for (int i = 255; i >= 0; i--) {
      if (bHist[i] > mean) {
        max = i;
        break;
      }
    }

    return max - min;
  }
}
