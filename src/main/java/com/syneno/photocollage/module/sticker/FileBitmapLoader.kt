/*
 * Decodes a bitmap from a file path when subscribed and emits it through onNext only when decoding
 * returns non-null; otherwise nothing is emitted.
 */
package com.syneno.photocollage.module.sticker

import android.graphics.Bitmap

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import app.image.core.analysis.ImageUtils

internal class FileBitmapLoader<T>(private val filePath: String) : ObservableOnSubscribe<Bitmap> {

    override fun subscribe(emitter: ObservableEmitter<Bitmap>) {
        val bitmap = ImageUtils.decodeBitmapFromFile(filePath)
        bitmap?.let { emitter.onNext(it) }
    }
}
