/*
 * Records mime mappings. addMapping stores a child tree holding the id under the mime key and maps
 * the extension to the same id. A repeated key replaces the earlier entry.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * A tree recording mime type mappings.
 */
public final class MimeTree {
    public HashMap<String, MimeTree> children = new HashMap<>();

    public int id = 0;

    public HashMap<String, Integer> typeIds = new HashMap<>();

    public final void addMapping(String mime, int id, String extension) {
        children.put(mime, new MimeTree(id, extension));
        typeIds.put(extension, id);
    }

    public MimeTree() {
    }

    public MimeTree(int id, String mime) {
        // A null argument makes Intrinsics throw. The string itself is never stored.
        if (mime == null) {
            Intrinsics.checkNotNullParameter(mime, "mime");
            throw null;
        }
        this.id = id;
    }
}
