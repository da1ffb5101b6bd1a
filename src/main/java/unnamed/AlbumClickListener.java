/*
 * Handles clicks in the album screen. The action code chosen at construction decides which of
 * eight branches runs against the AlbumActivity held in host. Branch 0 closes the screen and
 * branch 1 toggles selection of every photo. Branches 2 to 7 share the selection, build a collage
 * from it, or open one photo in a frame, edit or mirror screen. Branches 1 to 7 first return when
 * the activity's selectedPhotos list is empty, and branches 2 to 7 also return when no item has
 * its selected flag set. The state read, and for the toggle written, is that list and each
 * AlbumItem's selected, path and isUri fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.AlbumActivity;
import com.syneno.photocollage.activity.CollagePhotoActivity;
import com.syneno.photocollage.activity.EditImageActivity;
import com.syneno.photocollage.activity.FrameSelectActivity;
import com.syneno.photocollage.activity.MirrorPhotoActivity;

import app.image.core.analysis.ImageUtils;
import app.album.model.AlbumItem;
import app.util.ResUtil;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Holds no state beyond its two final fields, so repeated clicks on one instance always take the
 * same branch.
 */
public final class AlbumClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick; only 0 through 7 are handled, and any other value reaches the
     * default case, whose throw null raises a NullPointerException on click.
     */
    public final int action;
    /**
     * Typed as Object but cast to AlbumActivity in every branch, so an instance built with another
     * host fails with ClassCastException when clicked, not when constructed.
     */
    public final Object host;

    public AlbumClickListener(int action, Object host) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View it) {
        AlbumActivity albumActivity;
        // Reused by every branch; count holds how many items have their selected flag set, which
        // can be smaller than selectedPhotos.size().
        int count;
        switch (action) {
            case 0:
                ((AlbumActivity) this.host).finish();
                break;
            case 1:
                // Action 1 does nothing on an empty list; otherwise every item ends up with the
                // same selected value.
                if (((AlbumActivity) this.host).selectedPhotos.size() != 0) {
                    Collection items = ((AlbumActivity) this.host).selectedPhotos;
                    if (items instanceof Collection && items.isEmpty()) {
                        count = 0;
                    } else {
                        count = 0;
                        Iterator iterator = items.iterator();
                        while (iterator.hasNext()) {
                            Object element = iterator.next();
                            // Counts items whose selected flag is set; ++count < 0 catches int
                            // wraparound past Integer.MAX_VALUE and reports it through
                            // CollectionsKt.throwCountOverflow.
                            if (((AlbumItem) element).selected && (++count < 0)) {
                                CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    // All items selected: clear the selection, otherwise select everything
                    if (count == ((AlbumActivity) this.host).selectedPhotos.size()) {
                        // Example: with three photos all selected, count 3 equals size 3, so all
                        // three are cleared; with two of three selected, the else branch marks all
                        // three as selected.
                        Iterable photos = ((AlbumActivity) this.host).selectedPhotos;
                        // The list is sized by collectionSizeOrDefault, which uses the
                        // collection's size or falls back to 10; the change that matters is the
                        // selected flag set inside the loop.
                        Collection units = new ArrayList(CollectionsKt.collectionSizeOrDefault(photos, 10));
                        Iterator iterator2 = photos.iterator();
                        while (iterator2.hasNext()) {
                            Object item = iterator2.next();
                            AlbumItem it2 = (AlbumItem) item;
                            it2.selected = false;
                            Unit unit = Unit.INSTANCE;
                            units.add(unit);
                        }
                        ((ImageView) ((AlbumActivity) this.host)._$_findCachedViewById(R.id.ivSelectAll)).setImageResource(R.drawable.ic_item_check);
                    } else {
                        Iterable photos = ((AlbumActivity) this.host).selectedPhotos;
                        Collection units = new ArrayList(CollectionsKt.collectionSizeOrDefault(photos, 10));
                        Iterator iterator3 = photos.iterator();
                        while (iterator3.hasNext()) {
                            Object item = iterator3.next();
                            AlbumItem it3 = (AlbumItem) item;
                            it3.selected = true;
                            Unit unit2 = Unit.INSTANCE;
                            units.add(unit2);
                        }
                        ((ImageView) ((AlbumActivity) this.host)._$_findCachedViewById(R.id.ivSelectAll)).setImageResource(R.drawable.ic_item_checked);
                    }
                    albumActivity = (AlbumActivity) this.host;
                    // Selection mode ends up on in both outcomes, even when every item was just
                    // cleared, and setSelectionMode is called only when the mode is currently off.
                    if (!albumActivity.selectionMode) {
                        albumActivity.setSelectionMode(true);
                    }
                    // A null adapter skips the refresh; notifyDataSetChanged redraws every row
                    // because any number of items may have changed.
                    RecyclerView.Adapter adapter = ((AlbumActivity) this.host).adapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    ((AlbumActivity) this.host).updateBottomButtons();
                    break;
                } else {
                    return;
                }
            case 2:
                // Action 2 shares the selected photos and does nothing if the list is empty.
                if (((AlbumActivity) this.host).selectedPhotos.size() != 0) {
                    Collection items = ((AlbumActivity) this.host).selectedPhotos;
                    if (items instanceof Collection && items.isEmpty()) {
                        count = 0;
                    } else {
                        count = 0;
                        Iterator iterator4 = items.iterator();
                        while (iterator4.hasNext()) {
                            Object element = iterator4.next();
                            if (((AlbumItem) element).selected && (++count < 0)) {
                                CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    // The size check only proves the list is not empty; this one requires at least
                    // one selected item, so four photos with none selected return here.
                    if (count != 0) {
                        // Gets one Uri per selected item with a non-null path; a null conversion
                        // is skipped, so the list can be shorter than count.
                        ArrayList result = new ArrayList();
                        Iterable photos = ((AlbumActivity) this.host).selectedPhotos;
                        Iterator iterator5 = photos.iterator();
                        while (true) {
                            if (!iterator5.hasNext()) {
                                break;
                            }
                            Object item = iterator5.next();
                            AlbumItem albumItem = (AlbumItem) item;
                            if (albumItem.selected) {
                                String path = albumItem.path;
                                if (path != null) {
                                    Uri uri2;
                                    // Items flagged isUri hold a URI string and are parsed
                                    // directly; other paths go through ImageUtils.PathToUri, whose
                                    // null result is dropped below.
                                    if (albumItem.isUri) {
                                        uri2 = Uri.parse(path);
                                    } else {
                                        uri2 = ImageUtils.PathToUri(path);
                                    }
                                    if (uri2 != null) {
                                        result.add(uri2);
                                    }
                                }
                            }
                        }
                        // Example: five selected items, two with null paths, give three URIs and
                        // the multi-send chooser; if every conversion fails the click does
                        // nothing.
                        if (result.size() > 0) {
                            AlbumActivity albumActivity2 = (AlbumActivity) this.host;
                            String string = albumActivity2.getString(R.string.shareTitle);
                            if (result.size() != 0) {
                                // A single URI goes to ImageUtils.shareFile with the shareTitle
                                // string; two or more are sent in one ACTION_SEND_MULTIPLE intent.
                                if (result.size() == 1) {
                                    ImageUtils.shareFile(albumActivity2, (Uri) result.get(0), string);
                                } else {
                                    Intent share_intent = new Intent();
                                    share_intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                                    share_intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, (ArrayList) result);
                                    share_intent.setType("image/*");
                                    share_intent.putExtra(Intent.EXTRA_SUBJECT, string);
                                    share_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // Read grants let the receiving app open the content
                                    // URIs in the stream list.
                                    share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                    albumActivity2.startActivity(Intent.createChooser(share_intent, ResUtil.getString(R.string.sendTo)));
                                }
                            }
                            break;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                // Action 3 starts a collage from all selected photos, passing their URIs as
                // strings with the host's requestCodeDelete and false.
                if (((AlbumActivity) this.host).selectedPhotos.size() != 0) {
                    Collection items = ((AlbumActivity) this.host).selectedPhotos;
                    if (items instanceof Collection && items.isEmpty()) {
                        count = 0;
                    } else {
                        count = 0;
                        Iterator iterator6 = items.iterator();
                        while (iterator6.hasNext()) {
                            Object element = iterator6.next();
                            if (((AlbumItem) element).selected && (++count < 0)) {
                                CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    if (count != 0) {
                        // Collects strings rather than Uri objects because
                        // CollagePhotoActivity.Companion.start is given this string list.
                        ArrayList<String> result = new ArrayList<>();
                        Iterable photos = ((AlbumActivity) this.host).selectedPhotos;
                        Iterator iterator7 = photos.iterator();
                        while (true) {
                            if (!iterator7.hasNext()) {
                                break;
                            }
                            Object item = iterator7.next();
                            AlbumItem albumItem2 = (AlbumItem) item;
                            if (albumItem2.selected) {
                                String path = albumItem2.path;
                                if (path != null) {
                                    // As with sharing, stored URIs are parsed as they are and
                                    // plain file paths go through PathToUri.
                                    Uri uri3 = albumItem2.isUri ? Uri.parse(path) : ImageUtils.PathToUri(path);
                                    if (uri3 != null) {
                                        // toString turns each Uri back into text; items whose
                                        // conversion yields null are left out.
                                        result.add(uri3.toString());
                                    }
                                }
                            }
                        }
                        // With no convertible path the collage is not started.
                        if (result.size() > 0) {
                            CollagePhotoActivity.Companion companion = CollagePhotoActivity.Companion;
                            AlbumActivity albumActivity3 = (AlbumActivity) this.host;
                            companion.start(albumActivity3, result, albumActivity3.requestCodeDelete, false);
                            break;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 4:
                // Action 4 also starts a collage but differs from action 3: every path goes
                // through ImageUtils.PathToUri, and it passes requestCodeShare with true.
                if (((AlbumActivity) this.host).selectedPhotos.size() != 0) {
                    Collection items = ((AlbumActivity) this.host).selectedPhotos;
                    if (items instanceof Collection && items.isEmpty()) {
                        count = 0;
                    } else {
                        count = 0;
                        Iterator iterator8 = items.iterator();
                        while (iterator8.hasNext()) {
                            Object element = iterator8.next();
                            if (((AlbumItem) element).selected && (++count < 0)) {
                                CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    if (count != 0) {
                        ArrayList<String> result2 = new ArrayList<>();
                        Iterable photos = ((AlbumActivity) this.host).selectedPhotos;
                        Iterator iterator9 = photos.iterator();
                        while (true) {
                            if (!iterator9.hasNext()) {
                                break;
                            }
                            Object item = iterator9.next();
                            AlbumItem albumItem3 = (AlbumItem) item;
                            if (albumItem3.selected) {
                                String path = albumItem3.path;
                                if (path != null) {
                                    // isUri is not consulted here; every path, URI string or not,
                                    // is passed to PathToUri.
                                    Uri uri4 = ImageUtils.PathToUri(path);
                                    if (uri4 != null) {
                                        result2.add(uri4.toString());
                                    }
                                }
                            }
                        }
                        // Example: three selected items, one with a null path, give a two-element
                        // list and the collage starts; if all three yield null the click does
                        // nothing.
                        if (result2.size() > 0) {
                            CollagePhotoActivity.Companion companion = CollagePhotoActivity.Companion;
                            AlbumActivity albumActivity4 = (AlbumActivity) this.host;
                            companion.start(albumActivity4, result2, albumActivity4.requestCodeShare, true);
                            break;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 5:
                // Action 5 opens FrameSelectActivity for one photo; only the first selected item
                // with a non-null path is used and later selections are ignored.
                if (((AlbumActivity) this.host).selectedPhotos.size() != 0) {
                    Collection items = ((AlbumActivity) this.host).selectedPhotos;
                    if (items instanceof Collection && items.isEmpty()) {
                        count = 0;
                    } else {
                        count = 0;
                        Iterator iterator10 = items.iterator();
                        while (iterator10.hasNext()) {
                            Object element = iterator10.next();
                            if (((AlbumItem) element).selected && (++count < 0)) {
                                CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    if (count != 0) {
                        // imagePath stays null and isUri false until a usable item is found; the
                        // break stops at that item, so isUri describes the same item as the path.
                        String imagePath = null;
                        boolean isUri = false;
                        Iterable photos = ((AlbumActivity) this.host).selectedPhotos;
                        Iterator iterator11 = photos.iterator();
                        while (true) {
                            if (!iterator11.hasNext()) {
                                break;
                            }
                            Object item = iterator11.next();
                            AlbumItem albumItem4 = (AlbumItem) item;
                            if (albumItem4.selected) {
                                String path2 = albumItem4.path;
                                if (path2 != null) {
                                    imagePath = path2;
                                    if (albumItem4.isUri) {
                                        isUri = true;
                                    }
                                    break;
                                }
                            }
                        }
                        String path3 = imagePath;
                        if (path3 != null) {
                            Activity hostActivity = (AlbumActivity) this.host;
                            Intent intent = new Intent(hostActivity, FrameSelectActivity.class);
                            intent.putExtra("extra_photo_path", path3);
                            intent.putExtra("extra_photo_is_uri", isUri);
                            // Started with plain startActivity and no request code, unlike the
                            // other launch branches, which each pass one of the host's request
                            // codes.
                            hostActivity.startActivity(intent);
                            break;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 6:
                // Action 6 opens EditImageActivity on the first selected item with a non-null
                // path, with the host's selectPhotoRequestCode.
                if (((AlbumActivity) this.host).selectedPhotos.size() != 0) {
                    Collection items = ((AlbumActivity) this.host).selectedPhotos;
                    if (items instanceof Collection && items.isEmpty()) {
                        count = 0;
                    } else {
                        Iterator iterator12 = items.iterator();
                        count = 0;
                        while (iterator12.hasNext()) {
                            Object element = iterator12.next();
                            if (((AlbumItem) element).selected && (++count < 0)) {
                                CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    if (count != 0) {
                        // Only the path string is taken; the item's isUri flag is not passed on,
                        // so the editor gets a stored URI string or a file path alike.
                        String s = null;
                        Iterator iterator13 = ((AlbumActivity) this.host).selectedPhotos.iterator();
                        while (true) {
                            if (!iterator13.hasNext()) {
                                break;
                            }
                            Object next = iterator13.next();
                            AlbumItem albumItem5 = (AlbumItem) next;
                            if (albumItem5.selected) {
                                String path4 = albumItem5.path;
                                if (path4 != null) {
                                    s = path4;
                                    break;
                                }
                            }
                        }
                        if (s != null) {
                            EditImageActivity.start(((AlbumActivity) this.host), s, ((AlbumActivity) this.host).selectPhotoRequestCode);
                            break;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 7:
                // Action 7 picks the first usable item and its isUri flag as action 5 does, then
                // launches MirrorPhotoActivity with requestCodeFreestyle.
                if (((AlbumActivity) this.host).selectedPhotos.size() != 0) {
                    Collection items = ((AlbumActivity) this.host).selectedPhotos;
                    if (items instanceof Collection && items.isEmpty()) {
                        count = 0;
                    } else {
                        count = 0;
                        Iterator iterator14 = items.iterator();
                        while (iterator14.hasNext()) {
                            Object element = iterator14.next();
                            if (((AlbumItem) element).selected && (++count < 0)) {
                                CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    if (count != 0) {
                        String imagePath = null;
                        boolean isUri = false;
                        Iterable photos = ((AlbumActivity) this.host).selectedPhotos;
                        Iterator iterator15 = photos.iterator();
                        while (true) {
                            if (!iterator15.hasNext()) {
                                break;
                            }
                            Object item = iterator15.next();
                            AlbumItem albumItem6 = (AlbumItem) item;
                            if (albumItem6.selected) {
                                String path5 = albumItem6.path;
                                if (path5 != null) {
                                    imagePath = path5;
                                    if (albumItem6.isUri) {
                                        isUri = true;
                                    }
                                    break;
                                }
                            }
                        }
                        String path6 = imagePath;
                        if (path6 != null) {
                            MirrorPhotoActivity.start(((AlbumActivity) this.host), path6, isUri, ((AlbumActivity) this.host).requestCodeFreestyle);
                            break;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            default:
                throw null;
        }
    }
}
