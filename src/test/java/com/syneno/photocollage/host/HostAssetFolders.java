package com.syneno.photocollage.host;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Host stand-in (test side, registered in robolectric.properties): Robolectric's AssetManager.list(folder)
 * names every file below the folder ("basic/icon.png"); Android names only its direct children ("basic").
 * This lists the direct children, each once.
 */
@Implements(value = AssetManager.class, minSdk = 34)
public class HostAssetFolders extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        // Robolectric's list returns every path under the folder, e.g. "basic/icon.png".
        String[] below = ShadowArscAssetManager14.nativeList(ptr, path);
        // A null listing is passed on as null.
        if (below == null) {
            return null;
        }
        // LinkedHashSet keeps first-seen order and drops repeats: "basic/icon.png" and
        // "basic/a.png" give "basic" once.
        Set<String> children = new LinkedHashSet<>();
        for (String name : below) {
            // A name without "/" is kept whole.
            children.add(name.split("/")[0]);
        }
        return children.toArray(new String[0]);
    }
}
