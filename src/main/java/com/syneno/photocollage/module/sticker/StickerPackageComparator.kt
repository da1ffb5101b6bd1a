/*
 * Orders items by ascending sortNumber after casting both to StickerPackageInfo, so comparing any
 * other type fails with ClassCastException.
 */
package com.syneno.photocollage.module.sticker

import com.syneno.photocollage.database.model.StickerPackageInfo

import java.util.Comparator

/**
 * Comparator for sticker packages
 */
internal class StickerPackageComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        return compareValues((a as StickerPackageInfo).sortNumber, (b as StickerPackageInfo).sortNumber)
    }
}
