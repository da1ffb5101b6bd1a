/*
 * Decodes the image file whose path is in the edit state's fontName and emits it as a single
 * Bitmap. A null state, a null path, a failed decode or any thrown exception emits nothing, and
 * neither onComplete nor onError is called.
 */
package com.syneno.photocollage.activity

import android.graphics.Bitmap
import app.image.core.analysis.ImageUtils
import app.model.EditState
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class MirrorPhotoBitmapEmitter(private val editState: EditState?) : ObservableOnSubscribe<Bitmap> {
    override fun subscribe(e: ObservableEmitter<Bitmap>) {
        try {
            val fontName = editState!!.fontName
            if (fontName != null) {
                val decodeBitmapFromFile = ImageUtils.decodeBitmapFromFile(fontName)
                if (decodeBitmapFromFile != null) {
                    e.onNext(decodeBitmapFromFile)
                }
            }
        } catch (ignored: Exception) {
        }
    }

}
