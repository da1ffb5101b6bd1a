/*
 * Drives the photo mixer's toolbar. By the id fixed at construction, a click closes the screen or
 * toggles one of three bottom panels: the background list rvMixerBgs, the adjust panel
 * llAdjustMixer and the photo list rvMixerPhotos. Each panel button also hides the other two, so
 * after any click on ids 1 to 3 at most one panel is VISIBLE. Visibility is compared with the raw
 * View constants, 0 for VISIBLE and 8 for GONE, and every view is looked up again through the
 * activity's cached finder.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.activity.GallerySelectActivity;
import com.syneno.photocollage.activity.PhotoMixerActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoMixerClickListener implements View.OnClickListener {
    public final int id;
    public final Object activity;

    public PhotoMixerClickListener(int i, Object obj) {
        id = i;
        this.activity = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            // Id 0 closes the mixer without changing any panel.
            case 0:
                ((PhotoMixerActivity) this.activity).finish();
                return;
            case 1:
                // Photos panel: hide the other panels, then pick a photo or toggle the photo list.
                RecyclerView mixerBgs = (RecyclerView) ((PhotoMixerActivity) this.activity)._$_findCachedViewById(R.id.rvMixerBgs);
                Intrinsics.checkExpressionValueIsNotNull(mixerBgs, "rvMixerBgs");
                // Only a VISIBLE list is set to GONE; an INVISIBLE or GONE one is left as it is.
                if (mixerBgs.getVisibility() == 0) {
                    RecyclerView mixerBgs2 = (RecyclerView) ((PhotoMixerActivity) this.activity)._$_findCachedViewById(R.id.rvMixerBgs);
                    Intrinsics.checkExpressionValueIsNotNull(mixerBgs2, "rvMixerBgs");
                    mixerBgs2.setVisibility(View.GONE);
                }
                LinearLayout adjustLayout = (LinearLayout) ((PhotoMixerActivity) this.activity)._$_findCachedViewById(R.id.llAdjustMixer);
                Intrinsics.checkExpressionValueIsNotNull(adjustLayout, "llAdjustMixer");
                if (adjustLayout.getVisibility() == 0) {
                    LinearLayout adjustLayout2 = (LinearLayout) ((PhotoMixerActivity) this.activity)._$_findCachedViewById(R.id.llAdjustMixer);
                    Intrinsics.checkExpressionValueIsNotNull(adjustLayout2, "llAdjustMixer");
                    adjustLayout2.setVisibility(View.GONE);
                }
                // With exactly one photo in mixPhotos, the button opens the gallery picker with
                // request code 1011 and the activity's requestAddPhoto value, and leaves
                // rvMixerPhotos untouched. With zero, two or more photos, the photo list is
                // toggled instead.
                if (((PhotoMixerActivity) this.activity).mixPhotos.size() == 1) {
                    PhotoMixerActivity photoMixerActivity = (PhotoMixerActivity) this.activity;
                    GallerySelectActivity.start(photoMixerActivity, 1011, photoMixerActivity.requestAddPhoto);
                } else {
                    RecyclerView mixerPhotos = (RecyclerView) ((PhotoMixerActivity) this.activity)._$_findCachedViewById(R.id.rvMixerPhotos);
                    Intrinsics.checkExpressionValueIsNotNull(mixerPhotos, "rvMixerPhotos");
                    // The toggle tests for GONE (8), not for VISIBLE: a list that is INVISIBLE (4)
                    // falls to the else branch and is set to GONE, so it takes a second click to
                    // show it.
                    if (mixerPhotos.getVisibility() == 8) {
                        RecyclerView mixerPhotos2 = (RecyclerView) ((PhotoMixerActivity) this.activity)._$_findCachedViewById(R.id.rvMixerPhotos);
                        Intrinsics.checkExpressionValueIsNotNull(mixerPhotos2, "rvMixerPhotos");
                        mixerPhotos2.setVisibility(View.VISIBLE);
                    } else {
                        RecyclerView mixerPhotos3 = (RecyclerView) ((PhotoMixerActivity) this.activity)._$_findCachedViewById(R.id.rvMixerPhotos);
                        Intrinsics.checkExpressionValueIsNotNull(mixerPhotos3, "rvMixerPhotos");
                        mixerPhotos3.setVisibility(View.GONE);
                    }
                }
                return;
            case 2:
                // Backgrounds panel: toggle it and hide the other panels.
                RecyclerView bgsList = (RecyclerView) ((PhotoMixerActivity) this.activity)._$_findCachedViewById(R.id.rvMixerBgs);
                Intrinsics.checkExpressionValueIsNotNull(bgsList, "rvMixerBgs");
                // Same toggle as the photo list: GONE becomes VISIBLE, while VISIBLE or INVISIBLE
                // becomes GONE.
                if (bgsList.getVisibility() == 8) {
                    RecyclerView bgsList2 = (RecyclerView) ((PhotoMixerActivity) this.activity)._$_findCachedViewById(R.id.rvMixerBgs);
                    Intrinsics.checkExpressionValueIsNotNull(bgsList2, "rvMixerBgs");
                    bgsList2.setVisibility(View.VISIBLE);
                } else {
                    RecyclerView bgsList3 = (RecyclerView) ((PhotoMixerActivity) this.activity)._$_findCachedViewById(R.id.rvMixerBgs);
                    Intrinsics.checkExpressionValueIsNotNull(bgsList3, "rvMixerBgs");
                    bgsList3.setVisibility(View.GONE);
                }
                // Hiding the adjust panel and the photo list after the toggle keeps the background
                // list as the only panel that can be open.
                LinearLayout adjustPanel = (LinearLayout) ((PhotoMixerActivity) this.activity)._$_findCachedViewById(R.id.llAdjustMixer);
                Intrinsics.checkExpressionValueIsNotNull(adjustPanel, "llAdjustMixer");
                if (adjustPanel.getVisibility() == 0) {
                    LinearLayout adjustPanel2 = (LinearLayout) ((PhotoMixerActivity) this.activity)._$_findCachedViewById(R.id.llAdjustMixer);
                    Intrinsics.checkExpressionValueIsNotNull(adjustPanel2, "llAdjustMixer");
                    adjustPanel2.setVisibility(View.GONE);
                }
                RecyclerView photosList = (RecyclerView) ((PhotoMixerActivity) this.activity)._$_findCachedViewById(R.id.rvMixerPhotos);
                Intrinsics.checkExpressionValueIsNotNull(photosList, "rvMixerPhotos");
                if (photosList.getVisibility() == 0) {
                    RecyclerView photosList2 = (RecyclerView) ((PhotoMixerActivity) this.activity)._$_findCachedViewById(R.id.rvMixerPhotos);
                    Intrinsics.checkExpressionValueIsNotNull(photosList2, "rvMixerPhotos");
                    photosList2.setVisibility(View.GONE);
                }
                return;
            case 3:
                // Adjust panel: toggle it and hide the other panels.
                LinearLayout linearLayout = (LinearLayout) ((PhotoMixerActivity) this.activity)._$_findCachedViewById(R.id.llAdjustMixer);
                Intrinsics.checkExpressionValueIsNotNull(linearLayout, "llAdjustMixer");
                // Toggles the adjust panel with the same test on GONE (8).
                if (linearLayout.getVisibility() == 8) {
                    LinearLayout linearLayout2 = (LinearLayout) ((PhotoMixerActivity) this.activity)._$_findCachedViewById(R.id.llAdjustMixer);
                    Intrinsics.checkExpressionValueIsNotNull(linearLayout2, "llAdjustMixer");
                    linearLayout2.setVisibility(View.VISIBLE);
                } else {
                    LinearLayout linearLayout3 = (LinearLayout) ((PhotoMixerActivity) this.activity)._$_findCachedViewById(R.id.llAdjustMixer);
                    Intrinsics.checkExpressionValueIsNotNull(linearLayout3, "llAdjustMixer");
                    linearLayout3.setVisibility(View.GONE);
                }
                // The background list and then the photo list are closed after the toggle, each
                // only if it is VISIBLE.
                RecyclerView recyclerView = (RecyclerView) ((PhotoMixerActivity) this.activity)._$_findCachedViewById(R.id.rvMixerBgs);
                Intrinsics.checkExpressionValueIsNotNull(recyclerView, "rvMixerBgs");
                if (recyclerView.getVisibility() == 0) {
                    RecyclerView recyclerView2 = (RecyclerView) ((PhotoMixerActivity) this.activity)._$_findCachedViewById(R.id.rvMixerBgs);
                    Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "rvMixerBgs");
                    recyclerView2.setVisibility(View.GONE);
                }
                // For example, with the photo list open and the adjust panel GONE, a click on id 3
                // shows the adjust panel, leaves the already GONE background list alone, and hides
                // the photo list here.
                RecyclerView recyclerView3 = (RecyclerView) ((PhotoMixerActivity) this.activity)._$_findCachedViewById(R.id.rvMixerPhotos);
                Intrinsics.checkExpressionValueIsNotNull(recyclerView3, "rvMixerPhotos");
                if (recyclerView3.getVisibility() == 0) {
                    RecyclerView recyclerView4 = (RecyclerView) ((PhotoMixerActivity) this.activity)._$_findCachedViewById(R.id.rvMixerPhotos);
                    Intrinsics.checkExpressionValueIsNotNull(recyclerView4, "rvMixerPhotos");
                    recyclerView4.setVisibility(View.GONE);
                    return;
                }
                return;
            default:
                // Ids other than 0 to 3 throw a NullPointerException.
                throw null;
        }
    }

}
