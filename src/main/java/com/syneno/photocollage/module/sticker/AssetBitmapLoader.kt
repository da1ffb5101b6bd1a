/*
 * Reads a bitmap from the given asset path with ImageUtils when subscribed and pushes it to the
 * emitter through onNext, on whatever thread subscribes.
 */
package com.syneno.photocollage.module.sticker

import android.graphics.Bitmap

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import app.image.core.analysis.ImageUtils

internal class AssetBitmapLoader<T>(private val assetPath: String) : ObservableOnSubscribe<Bitmap> {

    override fun subscribe(emitter: ObservableEmitter<Bitmap>) {
        val bitmap = ImageUtils.getBitmapFromAsset(assetPath)
        emitter.onNext(bitmap)
    }
}
