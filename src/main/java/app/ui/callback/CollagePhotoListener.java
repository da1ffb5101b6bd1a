/*
 * Reacts to collage view events on behalf of CollagePhotoActivity. It keeps the activity's
 * collagePhotoBeans list in step with cell swaps, deletions, additions and freestyle selection.
 * When the photo count changes, it refreshes the layout icon adapter. It also switches the footer
 * between the main menu and the shape menu. The activity's isLocked, isFrozen and isTextSelected
 * flags decide which branches run, and every view is reached through the activity's cached-view
 * finder. The list mutations expect the indices passed in by the collage view to lie within
 * collagePhotoBeans.
 */
package app.ui.callback;

import android.net.Uri;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.CollagePhotoActivity;
import com.syneno.photocollage.module.collage.CollageView;
import com.syneno.photocollage.module.text.DrawTextView;
import com.syneno.photocollage.widget.StickerView;

import app.adapter.CollageIconAdapter;
import app.collage.editor.Cell;
import app.collage.editor.CollageLayout;
import app.model.ImageSource;
import app.model.LayerItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class CollagePhotoListener implements CollageView.CollageViewListener {

    /**
     * Activity whose fields and views every callback reads and writes; the listener keeps no state
     * of its own.
     */
    public final CollagePhotoActivity activity;

    public CollagePhotoListener(CollagePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectShape(int position) {
        // Position 1 hides the delete, swap, filter and replace buttons of the shape menu. Other
        // positions leave those buttons as they were, so visibility set earlier remains.
        if (position == 1) {
            Button btnShapeDelete = (Button)this.activity._$_findCachedViewById(R.id.btnShapeDelete);
            Intrinsics.checkExpressionValueIsNotNull(btnShapeDelete, "btnShapeDelete");
            btnShapeDelete.setVisibility(View.GONE);
            Button btnShapeSwap = (Button)this.activity._$_findCachedViewById(R.id.btnShapeSwap);
            Intrinsics.checkExpressionValueIsNotNull(btnShapeSwap, "btnShapeSwap");
            btnShapeSwap.setVisibility(View.GONE);
            Button btnShapeFilter = (Button)this.activity._$_findCachedViewById(R.id.btnShapeFilter);
            Intrinsics.checkExpressionValueIsNotNull(btnShapeFilter, "btnShapeFilter");
            btnShapeFilter.setVisibility(View.GONE);
            Button btnShapeReplace = (Button)this.activity._$_findCachedViewById(R.id.btnShapeReplace);
            Intrinsics.checkExpressionValueIsNotNull(btnShapeReplace, "btnShapeReplace");
            btnShapeReplace.setVisibility(View.GONE);
        }

        // When not locked, the main footer and its divider are hidden and the shape menu is
        // brought in; when locked, nothing past the button step changes.
        if (!this.activity.isLocked) {
            HorizontalScrollView hsvCollageFooter = (HorizontalScrollView)this.activity._$_findCachedViewById(R.id.hsvCollageFooter);
            Intrinsics.checkExpressionValueIsNotNull(hsvCollageFooter, "hsvCollageFooter");
            hsvCollageFooter.setVisibility(View.GONE);
            View vLineFooter = this.activity._$_findCachedViewById(R.id.vLineFooter);
            Intrinsics.checkExpressionValueIsNotNull(vLineFooter, "vLineFooter");
            vLineFooter.setVisibility(View.GONE);
            hsvCollageFooter = (HorizontalScrollView)this.activity._$_findCachedViewById(R.id.hsvCollageFooter);
            Intrinsics.checkExpressionValueIsNotNull(hsvCollageFooter, "hsvCollageFooter");
            hsvCollageFooter.setVisibility(View.GONE);
            HorizontalScrollView hsvCollageFooterShapeMenu = (HorizontalScrollView)this.activity._$_findCachedViewById(R.id.hsvCollageFooterShapeMenu);
            Intrinsics.checkExpressionValueIsNotNull(hsvCollageFooterShapeMenu, "hsvCollageFooterShapeMenu");
            // The fade only runs while the shape menu is not yet visible, so selecting another
            // shape with the menu already open does not replay it.
            if (hsvCollageFooterShapeMenu.getVisibility() != View.VISIBLE) {
                // ah2 fades from 0 to 1 and is attached to the shape menu; ah1 fades from 1 to 0
                // and is attached to the main footer. Both last 500 ms.
                AnimationSet animationSet = new AnimationSet(true);
                AlphaAnimation ah1 = new AlphaAnimation(1.0F, 0.0F);
                AlphaAnimation ah2 = new AlphaAnimation(0.0F, 1.0F);
                ah1.setDuration((long)500);
                ah2.setDuration((long)500);
                hsvCollageFooterShapeMenu = (HorizontalScrollView)this.activity._$_findCachedViewById(R.id.hsvCollageFooterShapeMenu);
                Intrinsics.checkExpressionValueIsNotNull(hsvCollageFooterShapeMenu, "hsvCollageFooterShapeMenu");
                hsvCollageFooterShapeMenu.setAnimation(ah2);
                hsvCollageFooterShapeMenu = (HorizontalScrollView)this.activity._$_findCachedViewById(R.id.hsvCollageFooter);
                Intrinsics.checkExpressionValueIsNotNull(hsvCollageFooterShapeMenu, "hsvCollageFooter");
                hsvCollageFooterShapeMenu.setAnimation(ah1);
                animationSet.start();
                hsvCollageFooterShapeMenu = (HorizontalScrollView)this.activity._$_findCachedViewById(R.id.hsvCollageFooterShapeMenu);
                Intrinsics.checkExpressionValueIsNotNull(hsvCollageFooterShapeMenu, "hsvCollageFooterShapeMenu");
                // After the animations are attached, the shape menu is made visible and the main
                // footer and divider are hidden.
                hsvCollageFooterShapeMenu.setVisibility(View.VISIBLE);
                hsvCollageFooterShapeMenu = (HorizontalScrollView)this.activity._$_findCachedViewById(R.id.hsvCollageFooter);
                Intrinsics.checkExpressionValueIsNotNull(hsvCollageFooterShapeMenu, "hsvCollageFooter");
                hsvCollageFooterShapeMenu.setVisibility(View.GONE);
                vLineFooter = this.activity._$_findCachedViewById(R.id.vLineFooter);
                Intrinsics.checkExpressionValueIsNotNull(vLineFooter, "vLineFooter");
                vLineFooter.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onTouchDownEvent() {
        // A touch-down resets editing state and restores the main footer, except when the activity
        // is locked or a freestyle cell is selected.
        if (!this.activity.isLocked) {
            CollageView collageView = this.activity.collageView;
            boolean freestyleCellSelected;
            // A missing collage view counts as no freestyle selection, so the reset still runs.
            if (collageView != null) {
                freestyleCellSelected = collageView.getIsFreestyleCellSelect();
            } else {
                freestyleCellSelected = false;
            }

            if (!freestyleCellSelected) {
                StickerView stickerView = this.activity.stickerView;
                if (stickerView != null) {
                    // Takes the sticker view out of edit mode, if one exists.
                    stickerView.setInEdit(false);
                }

                collageView = this.activity.collageView;
                if (collageView != null) {
                    List<LayerItem> layerItems = collageView.layerItems;
                    if (layerItems != null && layerItems.size() > 0) {
                        // leave edit mode on every text layer
                        for (LayerItem item : collageView.layerItems) {
                            // Only items whose id is 2 are touched, and only when their text view
                            // exists.
                            if (item.id == 2) {
                                DrawTextView textView = item.textView;
                                if (textView != null) {
                                    textView.setEditSelected(false);
                                }
                            }
                        }
                    }
                }

                // Text mode is turned off only if it was on, so setTextMode is not called
                // needlessly.
                if (this.activity.isTextSelected) {
                    this.activity.setTextMode(false);
                }

                this.activity.clearSelections();
                boolean isFrozen = this.activity.isFrozen;
                // Hides the sticker adjust panel and shows the divider and the main footer. This
                // is the inverse of what onSelectShape does.
                RelativeLayout rlAdjustSticker = (RelativeLayout)this.activity._$_findCachedViewById(R.id.rlAdjustSticker);
                Intrinsics.checkExpressionValueIsNotNull(rlAdjustSticker, "rlAdjustSticker");
                rlAdjustSticker.setVisibility(View.GONE);
                View vLineFooter = this.activity._$_findCachedViewById(R.id.vLineFooter);
                Intrinsics.checkExpressionValueIsNotNull(vLineFooter, "vLineFooter");
                vLineFooter.setVisibility(View.VISIBLE);
                HorizontalScrollView hsvCollageFooter = (HorizontalScrollView)this.activity._$_findCachedViewById(R.id.hsvCollageFooter);
                Intrinsics.checkExpressionValueIsNotNull(hsvCollageFooter, "hsvCollageFooter");
                hsvCollageFooter.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFreestyleSelect(int count) {
        // Moves the bean at index count to the end of collagePhotoBeans, shifting each later bean
        // one place left. For example, [A,B,C,D] with count 1: i=1 takes C, i=2 takes D, i=3 takes
        // B, giving [A,C,D,B].
        int size = this.activity.collagePhotoBeans.size();
        // The bean is saved before the shift overwrites its slot; count must be below the list
        // size or get throws.
        Object obj = this.activity.collagePhotoBeans.get(count);
        Intrinsics.checkExpressionValueIsNotNull(obj, "collagePhotoBeans[index]");
        ImageSource bean = (ImageSource)obj;

        for(int i = 0; i < size; ++i) {
            // Slots before count keep their beans.
            if (i >= count) {
                // Every slot but the last takes its right neighbour, and the last slot receives
                // the saved bean. When count is the last index, only that slot is written, with
                // the same bean.
                if (i < size - 1) {
                    ArrayList beans = this.activity.collagePhotoBeans;
                    beans.set(i, beans.get(i + 1));
                } else {
                    this.activity.collagePhotoBeans.set(i, bean);
                }
            }
        }

    }

    @Override
    public void onUnSelectShape() {
        // Restores the main footer and divider, and hides the shape menu and the swap description
        // panel, without any animation.
        HorizontalScrollView scrollView = (HorizontalScrollView)this.activity._$_findCachedViewById(R.id.hsvCollageFooter);
        Intrinsics.checkExpressionValueIsNotNull(scrollView, "hsvCollageFooter");
        scrollView.setVisibility(View.VISIBLE);
        View vLineFooter = this.activity._$_findCachedViewById(R.id.vLineFooter);
        Intrinsics.checkExpressionValueIsNotNull(vLineFooter, "vLineFooter");
        vLineFooter.setVisibility(View.VISIBLE);
        scrollView = (HorizontalScrollView)this.activity._$_findCachedViewById(R.id.hsvCollageFooterShapeMenu);
        Intrinsics.checkExpressionValueIsNotNull(scrollView, "hsvCollageFooterShapeMenu");
        scrollView.setVisibility(View.GONE);
        LinearLayout llSwapDes = (LinearLayout)this.activity._$_findCachedViewById(R.id.llSwapDes);
        Intrinsics.checkExpressionValueIsNotNull(llSwapDes, "llSwapDes");
        llSwapDes.setVisibility(View.GONE);
    }

    @Override
    public void onSwapDone(int from, int to) {
        // Swaps the beans at from and to so the list order follows the cells. Equal indices write
        // the same bean back and leave the list unchanged.
        Object obj = this.activity.collagePhotoBeans.get(from);
        Intrinsics.checkExpressionValueIsNotNull(obj, "collagePhotoBeans[from]");
        ImageSource bean = (ImageSource)obj;
        this.activity.collagePhotoBeans.set(from, this.activity.collagePhotoBeans.get(to));
        this.activity.collagePhotoBeans.set(to, bean);
        LinearLayout llSwapDes = (LinearLayout)this.activity._$_findCachedViewById(R.id.llSwapDes);
        Intrinsics.checkExpressionValueIsNotNull(llSwapDes, "llSwapDes");
        // When the swap description panel is showing, it fades out (ah1) while the shape menu
        // fades in (ah2), each over 500 ms. Then the panel is hidden and the menu shown. If the
        // panel is not showing, only the swap happens.
        if (llSwapDes.getVisibility() == View.VISIBLE) {
            AnimationSet animationSet = new AnimationSet(true);
            AlphaAnimation ah1 = new AlphaAnimation(1.0F, 0.0F);
            AlphaAnimation ah2 = new AlphaAnimation(0.0F, 1.0F);
            ah1.setDuration((long)500);
            ah2.setDuration((long)500);
            HorizontalScrollView hsvCollageFooterShapeMenu = (HorizontalScrollView)this.activity._$_findCachedViewById(R.id.hsvCollageFooterShapeMenu);
            Intrinsics.checkExpressionValueIsNotNull(hsvCollageFooterShapeMenu, "hsvCollageFooterShapeMenu");
            hsvCollageFooterShapeMenu.setAnimation(ah2);
            llSwapDes = (LinearLayout)this.activity._$_findCachedViewById(R.id.llSwapDes);
            Intrinsics.checkExpressionValueIsNotNull(llSwapDes, "llSwapDes");
            llSwapDes.setAnimation(ah1);
            animationSet.start();
            hsvCollageFooterShapeMenu = (HorizontalScrollView)this.activity._$_findCachedViewById(R.id.hsvCollageFooterShapeMenu);
            Intrinsics.checkExpressionValueIsNotNull(hsvCollageFooterShapeMenu, "hsvCollageFooterShapeMenu");
            hsvCollageFooterShapeMenu.setVisibility(View.VISIBLE);
            llSwapDes = (LinearLayout)this.activity._$_findCachedViewById(R.id.llSwapDes);
            Intrinsics.checkExpressionValueIsNotNull(llSwapDes, "llSwapDes");
            llSwapDes.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeleteUpdate(int position, int imageSize) {
        // A position at or past the list size removes nothing, so the list only shrinks for an
        // index it holds.
        if (position < this.activity.collagePhotoBeans.size()) {
            this.activity.collagePhotoBeans.remove(position);
        }

        // With one image left, the activity rebuilds its footer layout; this is skipped while
        // frozen.
        if (imageSize == 1 && !this.activity.isFrozen) {
            this.activity.updateFooterLayout();
        }

        // While not frozen, the icon adapter's selection goes back to the first layout, and its
        // items become the preview icons for imageSize photos.
        if (!this.activity.isFrozen) {
            CollageIconAdapter iconAdapter = this.activity.iconAdapter;
            if (iconAdapter != null) {
                iconAdapter.selectedIndex = 0;
            }

            if (iconAdapter != null) {
                // previewIcons is indexed by photo count minus one, so imageSize 3 reads
                // previewIcons[2]. imageSize must therefore be at least 1.
                Cell[] icons = CollageLayout.previewIcons[imageSize-1];
                Intrinsics.checkExpressionValueIsNotNull(icons, "CollagePoints.collageIconArray[shapeCount-1]");
                iconAdapter.items = icons;
            }

            RecyclerView.Adapter adapter = this.activity.iconAdapter;
            if (adapter != null) {
                // Redraws the icon list with the new items and selection.
                adapter.notifyDataSetChanged();
            }
        }

        // Whether or not the activity is frozen, the main footer and divider are shown and the
        // shape menu is hidden.
        HorizontalScrollView scrollView = (HorizontalScrollView)this.activity._$_findCachedViewById(R.id.hsvCollageFooter);
        Intrinsics.checkExpressionValueIsNotNull(scrollView, "hsvCollageFooter");
        scrollView.setVisibility(View.VISIBLE);
        View vLineFooter = this.activity._$_findCachedViewById(R.id.vLineFooter);
        Intrinsics.checkExpressionValueIsNotNull(vLineFooter, "vLineFooter");
        vLineFooter.setVisibility(View.VISIBLE);
        scrollView = (HorizontalScrollView)this.activity._$_findCachedViewById(R.id.hsvCollageFooterShapeMenu);
        Intrinsics.checkExpressionValueIsNotNull(scrollView, "hsvCollageFooterShapeMenu");
        scrollView.setVisibility(View.GONE);
    }

    @Override
    public void onAddUpdate(int count, Uri bean) {
        // The new Uri is wrapped in an ImageSource and appended even while frozen. count is the
        // new photo total and selects previewIcons[count-1]; for example, count 4 reads index 3.
        this.activity.collagePhotoBeans.add(new ImageSource(bean));
        if (!this.activity.isFrozen) {
            CollageIconAdapter iconAdapter = this.activity.iconAdapter;
            if (iconAdapter != null) {
                iconAdapter.selectedIndex = 0;
            }

            if (iconAdapter != null) {
                Cell[] icons = CollageLayout.previewIcons[count-1];
                Intrinsics.checkExpressionValueIsNotNull(icons, "CollagePoints.collageIconArray[shapeCount - 1]");
                iconAdapter.items = icons;
            }

            RecyclerView.Adapter adapter = this.activity.iconAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

    }
}
