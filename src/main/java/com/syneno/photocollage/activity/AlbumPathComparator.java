/*
 * Sorts AlbumItem objects by path in descending order through the shared INSTANCE, and throws
 * NullPointerException when either path is null.
 */
package com.syneno.photocollage.activity;

import app.album.model.AlbumItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class AlbumPathComparator<T> implements Comparator<T> {
    public static final AlbumPathComparator INSTANCE = new AlbumPathComparator<AlbumItem>();

    public AlbumPathComparator() {
    }

    @Override
    public final int compare(Object first, Object second) {
        AlbumItem a = (AlbumItem) first;
        String secondPath = ((AlbumItem) second).path;
        if (secondPath != null) {
            String firstPath = a.path;
            if (firstPath != null) {
                // Comparing second to first reverses natural order, so the paths a.jpg and b.jpg
                // put b.jpg first.
                return secondPath.compareTo(firstPath);
            }
            Intrinsics.throwNpe();
            throw null;
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

}
