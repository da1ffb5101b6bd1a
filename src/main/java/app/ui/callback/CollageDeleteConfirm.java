/*
 * Handles confirming the deletion of the selected collage image. It drops that image's bitmap,
 * rebuilds every page from a fresh layout sized for one fewer image, and notifies the view's
 * listener. It reads and rewrites CollageView state directly: shapeBitmaps, pageList,
 * pageFitRateList, alphaBitmaps and currentPage. The first page's shapes are captured before
 * pageList is cleared, because their matrices are reused in free mode. Whether or not a deletion
 * happens, the activity's showingDeleteDialog flag is reset.
 */
package app.ui.callback;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;

import app.collage.editor.CollageLayout;
import app.collage.editor.GridSize;
import app.collage.editor.PageLayout;
import app.collage.editor.PathGroup;
import app.collage.editor.ShapeItem;
import app.image.core.analysis.ImageUtils;
import app.dialog.ConfirmDialog.ConfirmListener;

import com.syneno.photocollage.activity.CollagePhotoActivity;
import com.syneno.photocollage.module.collage.CollageView;

public final class CollageDeleteConfirm implements ConfirmListener {
    public final CollagePhotoActivity activity;

    @Override
    public final void onConfirm() {
        CollageView collageView = this.activity.collageView;
        if (collageView != null) {
            int selectedIndex = collageView.selectedShapeIndex;
            int numImages = collageView.getShapeImageCount();
            // A deletion needs a selection in range and at least two images. For example, with 3
            // images and index 1 it proceeds, but with a single image nothing changes.
            if (selectedIndex >= 0 && selectedIndex < numImages && numImages != 1) {
                int newNumImages = collageView.getShapeImageCount() - 1;
                Bitmap[] newImages = new Bitmap[newNumImages];
                ShapeItem[] oldShapes = collageView.pageList.get(0).shapes;
                int index = 0;

                // The loop runs over the old count and skips the selected slot. With 3 old bitmaps
                // and index 1, newImages becomes [old0, old2].
                for (int i = 0; i < newNumImages + 1; ++i) {
                    if (i != selectedIndex) {
                        newImages[index] = collageView.shapeBitmaps[i];
                        ++index;
                    }
                }

                // Only the deleted slot's bitmaps are recycled; the kept bitmaps move into the
                // rebuilt shapes.
                collageView.shapeBitmaps[selectedIndex].recycle();
                collageView.pageList.get(0).shapes[selectedIndex].bitmap.recycle();
                collageView.pageList.clear();
                collageView.pageFitRateList.clear();
                int viewSize = collageView.viewSize;
                // The new layout is square, using viewSize for both sides, and holds newNumImages
                // cells.
                CollageLayout collageLayout = CollageLayout.createCollage(newNumImages, viewSize, viewSize, collageView.freeMode);
                // The first group's path count sizes the shape array of every page. The inner loop
                // reads paths 0 to newNumImages-1 from each group.
                int pathCount = ((PathGroup) collageLayout.cellGroups.get(0)).paths.size();
                collageView.shapeBitmaps = newImages;

                for (int groupIndex = 0; groupIndex < collageLayout.cellGroups.size(); ++groupIndex) {
                    ShapeItem[] shapes = new ShapeItem[pathCount];
                    PathGroup cellGroup = (PathGroup) collageLayout.cellGroups.get(groupIndex);

                    for (int i = 0; i < newNumImages; ++i) {
                        boolean has_alpha = false;
                        int drawable_id = 0;
                        // An item whose columns equals the shape index marks that shape as masked,
                        // and its rows gives the mask drawable. If several items match, the last
                        // one wins.
                        if (cellGroup.items != null && !cellGroup.items.isEmpty()) {
                            for (GridSize item : cellGroup.items) {
                                if (i == item.columns) {
                                    has_alpha = true;
                                    drawable_id = item.rows;
                                }
                            }
                        }

                        PointF[] points = (PointF[]) cellGroup.paths.get(i);
                        if (has_alpha) {
                            Bitmap alphaBitmap = null;
                            // A negative index means the drawable is not a known alpha resource,
                            // so the shape is built with a null mask.
                            int alphaIndex = collageView.indexOfAlphaRes(drawable_id);
                            if (alphaIndex >= 0) {
                                // alpha masks are decoded lazily and cached on the view
                                if (collageView.alphaBitmaps == null) {
                                    collageView.alphaBitmaps = new Bitmap[collageView.alphaResIds.length];
                                }

                                Bitmap[] alphaBitmaps = collageView.alphaBitmaps;
                                if (alphaBitmaps[alphaIndex] == null) {
                                    alphaBitmaps[alphaIndex] = ImageUtils.getAlphaBitmapFromRes(drawable_id);
                                }

                                alphaBitmap = collageView.alphaBitmaps[alphaIndex];
                            }

                            shapes[i] = new ShapeItem(points, collageView.shapeBitmaps[i], null, collageView.shapePadding,
                                    collageView.shapeSpacing, alphaBitmap, collageView.freeMode, i, collageView.borderWidth,
                                    collageView.borderColor, collageView.viewSize);
                            if (collageView.freeMode) {
                                ShapeItem shape = shapes[i];
                                shape.cornerRadius = collageView.cornerRadius;
                                shape.bounds.round(new Rect());
                            }
                        } else {
                            shapes[i] = new ShapeItem(points, collageView.shapeBitmaps[i], null, collageView.shapePadding,
                                    collageView.shapeSpacing, collageView.freeMode, i, collageView.borderWidth,
                                    collageView.borderColor, collageView.viewSize);
                        }
                    }

                    if (collageView.freeMode) {
                        // keep the transforms of the remaining shapes, shifted past the deleted one
                        for (int shapeIndex = 0; shapeIndex < oldShapes.length; ++shapeIndex) {
                            if (shapeIndex < selectedIndex) {
                                shapes[shapeIndex].matrix.set(oldShapes[shapeIndex].matrix);
                            }

                            if (shapeIndex > selectedIndex) {
                                shapes[shapeIndex - 1].matrix.set(oldShapes[shapeIndex].matrix);
                            }
                        }
                    }

                    PageLayout page = new PageLayout(shapes);
                    // The layout's clearIndex becomes the page's selection only when it falls
                    // inside the shape array; otherwise PageLayout keeps its own default.
                    int layoutSelectedIndex = cellGroup.clearIndex;
                    if (layoutSelectedIndex >= 0 && layoutSelectedIndex < pathCount) {
                        page.selectedIndex = layoutSelectedIndex;
                    }

                    collageView.pageList.add(page);
                    // pageFitRateList is kept parallel to pageList, one fit rate per rebuilt page.
                    collageView.pageFitRateList.add(Float.valueOf(collageView.getFitRate(shapes)));
                }

                // The view returns to the first page, since the page list was rebuilt from
                // scratch.
                collageView.currentPage = 0;
                // Shape ratios are only recomputed outside free mode.
                if (!collageView.freeMode) {
                    collageView.updateShapeListRatio(collageView.viewSize);
                }

                collageView.updateShapes();
                collageView.postInvalidate();
                // With one image left, its shape is reset. A square, non-free collage also goes
                // back to the default collage size.
                if (newNumImages == 1) {
                    collageView.resetShape(0, 0.0F);
                    if (collageView.collageRatio == 1.0F && !collageView.freeMode) {
                        collageView.setCollageSize(collageView.defaultCollageSize);
                    }
                }

                CollageView.CollageViewListener listener = collageView.collageViewListener;
                if (listener != null) {
                    // The listener gets the removed index and the new image count.
                    listener.onDeleteUpdate(selectedIndex, newNumImages);
                }
            }
        }

        // Reached on every path, including when collageView is null or nothing was deleted.
        this.activity.showingDeleteDialog = false;
    }

    public CollageDeleteConfirm(CollagePhotoActivity activity) {
        this.activity = activity;
    }
}
