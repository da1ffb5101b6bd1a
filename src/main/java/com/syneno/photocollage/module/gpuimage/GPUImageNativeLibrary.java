/*
 * Loads the yuv-decoder native library when the class initializes and declares its two static
 * native functions.
 */
package com.syneno.photocollage.module.gpuimage;

import android.graphics.Bitmap;

public class GPUImageNativeLibrary {
	
	static {
        System.loadLibrary("yuv-decoder");
	}
	 public native static void YUVtoRBGA(byte[] yuv, int width, int height,
			 int[] out);
	 
	 public native static void adjustBitmap(Bitmap bitmap);
}
