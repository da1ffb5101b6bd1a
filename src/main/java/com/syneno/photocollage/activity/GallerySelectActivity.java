/*
 * Lets the user pick photos from a two-page pager, an all-photos grid (AlbumFragment) and an album
 * browser (OtherAlbumFragment), then hands them to another screen chosen by the integer
 * "extra_goto" passed in through start. onCreate reads that mode, decides between single and
 * multi-select and the selection limit, builds both fragments with their listeners and limits, and
 * wires up the pager, the sliding bottom panel and the selected-photo grid. In multi-select modes
 * each pick is added to the shared selectedPhotos list, and both add listeners and the remove
 * listener push that list back into both fragments and the bottom grid so all three show the same
 * selection. Single picks launch another screen or return the photo straight away, and crop
 * results come back through onActivityResult and are passed on as this activity's own result.
 * Views are fetched through a lazily filled id-to-view cache.
 */
package com.syneno.photocollage.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syneno.photocollage.R;
import com.syneno.photocollage.bean.album.AlbumThumbnailBean;
import com.syneno.photocollage.bean.album.SelectedPhotoBean;
import com.syneno.photocollage.widget.BottomScroolLayout;
import com.syneno.photocollage.widget.ScrollViewPager;

import photoframe.ui.AlbumFragment;
import photoframe.ui.OtherAlbumFragment;
import app.ui.callback.GalleryPageChangeListener;
import app.ui.callback.BaseLocaleActivity;
import photoframe.adapter.AlbumAdapter;
import app.adapter.SelectedPhotoAdapter;
import app.util.ResUtil;
import app.widget.ScrollAnimationTicker;
import app.widget.ScrollAnimationUpdater;
import app.adapter.FramePagerAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Handles its own clicks; onCreate registers it on the back icon, the panel arrow, the start
 * button and both page tabs.
 */
public final class GallerySelectActivity extends BaseLocaleActivity implements View.OnClickListener {

    public static final int COMPANION = 0;

    /**
     * Copy of the "extra_goto" extra, 0 when absent; both onSingleSelect handlers and the start
     * button compare it to choose where the photos go.
     */
    public int gotoMode;
    /**
     * True only for modes 1001, 1003, 1005 and 1015; it decides whether the bottom panel appears
     * once an album loads and whether the limit is forced to 1.
     */
    public boolean isMultiSelect;
    /**
     * Read as the visible pager index (0 for all photos, 1 for albums) by onBackPressed and
     * onClick; this class itself never assigns it.
     */
    public int currentPage;


    public AlbumFragment allPhotosFragment;
    public OtherAlbumFragment albumFragment;
    public FramePagerAdapter pagerAdapter;

    /**
     * Null until the first pick and set back to null when the last photo is removed;
     * AlbumAdapter.selectedPhotos is given this same list reference, so later adds to it reach
     * that adapter without another assignment.
     */
    public ArrayList<SelectedPhotoBean> selectedPhotos;
    /**
     * Replaced by a new adapter on every change instead of being notified; see
     * setupSelectedAdapter.
     */
    public SelectedPhotoAdapter selectedAdapter;
    /**
     * Set to true by the first load callback from either fragment and never reset.
     */
    public boolean albumLoaded;
    /**
     * Raw map from boxed view id to View, filled by _$_findCachedViewById.
     */
    public HashMap viewCache;

    /**
     * Collage 222, mirror 223, edit 224, crops 225 to 230; onActivityResult forwards a result path
     * only for the six crop codes.
     */
    public final int requestCodeCollage = 222;
    public final int requestCodeMirror = 223;
    public final int requestCodeEdit = 224;
    public final int requestCodeCropA = 225;
    public final int requestCodeCropB = 226;
    public final int requestCodeCropC = 227;
    public final int requestCodeCropD = 228;
    public final int requestCodeCropE = 229;
    public final int requestCodeCropF = 230;


    /**
     * Default 9, raised to 50 for mode 1015 and forced to 1 when single-select; onCreate copies it
     * into both fragments' selectLimit, so changes made after that do not reach them.
     */
    public int maxSelectCount = 9;

    /**
     * List order is the pager order: index 0 is the all-photos fragment and index 1 the album
     * fragment, which is what the currentPage checks rely on.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Callbacks for the all-photos page; albumListener reuses its onSingleSelect for the crop and
     * direct-return modes.
     */
    public AlbumFragment.AlbumSelectionListener allPhotosListener = new AlbumFragment.AlbumSelectionListener() {


        @Override
        public void onSingleSelect(AlbumThumbnailBean albumBean) {
            // Exactly one branch can match because gotoMode holds one value; mirror, edit and
            // watermark close the gallery after launching, while mode 1006 leaves it open behind
            // the face-locating screen.
            if (gotoMode == 1002) {
                MirrorPhotoActivity.start(GallerySelectActivity.this, String.valueOf(albumBean.thumbnailUri), true, requestCodeMirror);
                finish();
            } else if (gotoMode == 1004) {
                EditImageActivity.start(GallerySelectActivity.this, String.valueOf(albumBean.thumbnailUri), requestCodeEdit);
                finish();
            } else if (gotoMode == 1014) {
                WatermarkActivity.start(GallerySelectActivity.this, String.valueOf(albumBean.thumbnailUri));
                finish();
            }else if(gotoMode == 1006){
                FaceLocatingActivity.start(GallerySelectActivity.this,String.valueOf(albumBean.thumbnailUri),true);
            }

            // Crop modes start for a result and do not finish, so this activity stays alive to
            // receive the cropped path in onActivityResult; 1007, 1011 and 1012 share crop code F,
            // 1008 uses E, 1009 uses A and 1010 uses B.
            if(gotoMode== 1007){
                CropImageActivity.startResult(GallerySelectActivity.this,String.valueOf(albumBean.thumbnailUri),requestCodeCropF);
            }

            if(gotoMode == 1011){
                CropImageActivity.startResult(GallerySelectActivity.this,String.valueOf(albumBean.thumbnailUri),requestCodeCropF);
            }

            if(gotoMode == 1008){
                CropImageActivity.startResult(GallerySelectActivity.this,String.valueOf(albumBean.thumbnailUri),requestCodeCropE);
            }

            if (gotoMode == 1009) {
                CropImageActivity.startResult(GallerySelectActivity.this, String.valueOf(albumBean.thumbnailUri), requestCodeCropA);
            }

            if (gotoMode == 1010) {
                CropImageActivity.startResult(GallerySelectActivity.this, String.valueOf(albumBean.thumbnailUri), requestCodeCropB);
            }

            if (gotoMode == 1012) {
                CropImageActivity.startResult(GallerySelectActivity.this, String.valueOf(albumBean.thumbnailUri), requestCodeCropF);
            }

            // Returns the picked URI at once, with the same extra keys onActivityResult uses when
            // it forwards a crop result, so the caller reads both cases the same way.
            if (gotoMode == 1013) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("extra_photo_path", String.valueOf(albumBean.thumbnailUri));
                resultIntent.putExtra("extra_photo_is_uri", true);
                setResult(RESULT_OK, resultIntent);
                finish();
            }

        }

        @Override
        public void addSelectedBean(AlbumThumbnailBean addBean) {
            if (selectedPhotos == null) {
                selectedPhotos = new ArrayList<>();
            }
            SelectedPhotoBean selectedPhotoBean = new SelectedPhotoBean();
            // photoPath receives the bean's albumName field as it stands.
            selectedPhotoBean.photoUri = addBean.thumbnailUri;
            selectedPhotoBean.photoPath = addBean.albumName;
            if (selectedPhotos != null) {
                selectedPhotos.add(selectedPhotoBean);
            }
            TextView btnStart = (TextView) _$_findCachedViewById(R.id.btnStart);
            btnStart.setBackgroundResource(R.drawable.bg_corner_orange);

            TextView tvCurrentSelect = (TextView) _$_findCachedViewById(R.id.tvCurrentSelect);
            StringBuilder stringBuilder = new StringBuilder();
            // The list was created above if needed, so it is not null here; after the third pick
            // with a limit of 9 the label reads "3/9".
            tvCurrentSelect.setText(stringBuilder.append(selectedPhotos != null ? selectedPhotos.size() : null).append('/').append(maxSelectCount).toString());

            setupSelectedAdapter();
            RecyclerView rvSelectedPhotos = (RecyclerView) _$_findCachedViewById(R.id.rvSelectedPhotos);
            // Scrolls to the newest entry: with 3 photos selected the target position is 2.
            rvSelectedPhotos.scrollToPosition((selectedPhotos != null ? selectedPhotos.size() : 1) - 1);
            OtherAlbumFragment otherAlbumFragment = albumFragment;
            if (otherAlbumFragment != null) {
                // The add path passes false here, while the remove listener passes true for the
                // same list.
                otherAlbumFragment.updateSelected(selectedPhotos, false);
            }
            AlbumFragment photosFragment = allPhotosFragment;
            if (photosFragment != null) {
                ArrayList<SelectedPhotoBean> list = selectedPhotos;
                AlbumAdapter albumAdapter = photosFragment.adapter;
                if (albumAdapter != null) {
                    // Only the reference is assigned; unlike the remove path, no
                    // notifyDataSetChanged is called on this adapter.
                    albumAdapter.selectedPhotos = list;
                }
            }
        }

        @Override
        public void albumLoaded(boolean hasPhotos) {
            if (isMultiSelect) {
                BottomScroolLayout bottomLayout = (BottomScroolLayout) _$_findCachedViewById(R.id.bslBottomSelect);
                if (bottomLayout.getVisibility() != View.VISIBLE) {
                    BottomScroolLayout bslBottomSelect = (BottomScroolLayout) _$_findCachedViewById(R.id.bslBottomSelect);
                    bslBottomSelect.setVisibility(View.VISIBLE);
                }
            }
            if (!albumLoaded) {
                albumLoaded = true;
            }
        }
    };
    /**
     * Callbacks for the album page; selection handling matches allPhotosListener, plus a header
     * update when an album is opened or closed.
     */
    public OtherAlbumFragment.AlbumCallbacks albumListener = new OtherAlbumFragment.AlbumCallbacks() {
        @Override
        public void onSingleSelect(AlbumThumbnailBean albumBean) {
            // Modes 1006 to 1013 are handled as on the all-photos page. In every other mode the
            // activity finishes, including right after starting the mirror or edit screen.
            if (gotoMode == 1002) {
                MirrorPhotoActivity.start(GallerySelectActivity.this, String.valueOf(albumBean.thumbnailUri), true, requestCodeMirror);
            }
            if (gotoMode == 1004) {
                EditImageActivity.start(GallerySelectActivity.this, String.valueOf(albumBean.thumbnailUri), requestCodeEdit);
            }

            if (gotoMode == 1014) {
                WatermarkActivity.start(GallerySelectActivity.this, String.valueOf(albumBean.thumbnailUri));
                finish();
            } else if (gotoMode >= 1006 && gotoMode <= 1013) {
                allPhotosListener.onSingleSelect(albumBean);
            } else {
                finish();
            }
        }

        @Override
        public void addSelectedBean(AlbumThumbnailBean addBean) {
            if (selectedPhotos == null) {
                selectedPhotos = new ArrayList<>();
            }
            SelectedPhotoBean selectedPhotoBean = new SelectedPhotoBean();
            selectedPhotoBean.photoUri = addBean.thumbnailUri;
            selectedPhotoBean.photoPath = addBean.albumName;
            if (selectedPhotos != null) {
                selectedPhotos.add(selectedPhotoBean);
            }
            TextView btnStart = (TextView) _$_findCachedViewById(R.id.btnStart);
            btnStart.setBackgroundResource(R.drawable.bg_corner_orange);

            TextView tvCurrentSelect = (TextView) _$_findCachedViewById(R.id.tvCurrentSelect);
            StringBuilder stringBuilder = new StringBuilder();
            tvCurrentSelect.setText(stringBuilder.append(selectedPhotos != null ? selectedPhotos.size() : null).append('/').append(maxSelectCount).toString());

            setupSelectedAdapter();
            RecyclerView rvSelectedPhotos = (RecyclerView) _$_findCachedViewById(R.id.rvSelectedPhotos);
            rvSelectedPhotos.scrollToPosition((selectedPhotos != null ? selectedPhotos.size() : 1) - 1);
            OtherAlbumFragment otherAlbumFragment = albumFragment;
            if (otherAlbumFragment != null) {
                otherAlbumFragment.updateSelected(selectedPhotos, false);
            }
            AlbumFragment photosFragment = allPhotosFragment;
            if (photosFragment != null) {
                ArrayList<SelectedPhotoBean> list = selectedPhotos;
                AlbumAdapter albumAdapter = photosFragment.adapter;
                if (albumAdapter != null) {
                    albumAdapter.selectedPhotos = list;
                }
            }
        }

        @Override
        public void onShowDetailChanged(boolean showDetail, String albumName) {
            if (showDetail) {
                TextView tvCurrentSubAlbum = (TextView) _$_findCachedViewById(R.id.tvCurrentSubAlbum);
                tvCurrentSubAlbum.setText(albumName);
                TextView tvCurrentSubAlbum2 = (TextView) _$_findCachedViewById(R.id.tvCurrentSubAlbum);
                tvCurrentSubAlbum2.setVisibility(View.VISIBLE);
                ImageView ivSubAlbumSign = (ImageView) _$_findCachedViewById(R.id.ivSubAlbumSign);
                ivSubAlbumSign.setVisibility(View.VISIBLE);
            } else {
                TextView tvCurrentSubAlbum = (TextView) _$_findCachedViewById(R.id.tvCurrentSubAlbum);
                tvCurrentSubAlbum.setText("");
                TextView tvCurrentSubAlbum2 = (TextView) _$_findCachedViewById(R.id.tvCurrentSubAlbum);
                tvCurrentSubAlbum2.setVisibility(View.GONE);
                ImageView ivSubAlbumSign = (ImageView) _$_findCachedViewById(R.id.ivSubAlbumSign);
                ivSubAlbumSign.setVisibility(View.GONE);
            }
        }

        @Override
        public void albumLoaded(boolean hasPhotos) {
            if (isMultiSelect) {
                BottomScroolLayout bottomLayout = (BottomScroolLayout) _$_findCachedViewById(R.id.bslBottomSelect);
                if (bottomLayout.getVisibility() != View.VISIBLE) {
                    BottomScroolLayout bslBottomSelect = (BottomScroolLayout) _$_findCachedViewById(R.id.bslBottomSelect);
                    bslBottomSelect.setVisibility(View.VISIBLE);
                }
            }
            if (!albumLoaded) {
                albumLoaded = true;
            }
        }
    };

    /**
     * Given to every SelectedPhotoAdapter built by setupSelectedAdapter; it removes the bean, then
     * refreshes the grid, the label and both fragments.
     */
    public SelectedPhotoAdapter.RemoveListener selectedRemoveListener = new SelectedPhotoAdapter.RemoveListener() {
        @Override
        public void onRemoveBean(SelectedPhotoBean bean) {
            Collection list = selectedPhotos;
            if (list != null) {
                // ArrayList.remove(Object) drops the first element equal to bean, so if the list
                // holds duplicates only one of them goes.
                list.remove(bean);
            }
            list = selectedPhotos;
            // Putting the list back to null when it is empty returns to the starting state: the
            // start button check treats it as nothing chosen, the next add creates a fresh list,
            // and both fragments receive null.
            if (list != null && list.size() == 0) {
                selectedPhotos = (ArrayList<SelectedPhotoBean>) null;
            }
            setupSelectedAdapter();
            TextView tvCurrentSelect = (TextView) _$_findCachedViewById(R.id.tvCurrentSelect);
            StringBuilder stringBuilder = new StringBuilder();
            // Falls back to 0 when the list is null, so removing the only photo with a limit of 9
            // shows "0/9".
            tvCurrentSelect.setText(stringBuilder.append(selectedPhotos != null ? selectedPhotos.size() : 0).append('/').append(maxSelectCount).toString());
            AlbumFragment photosFragment = allPhotosFragment;
            if (photosFragment != null) {
                ArrayList<SelectedPhotoBean> selected = selectedPhotos;
                AlbumAdapter albumAdapter = photosFragment.adapter;
                if (albumAdapter != null) {
                    albumAdapter.selectedPhotos = selected;
                }
                if (albumAdapter != null) {
                    // Unlike the add path, this redraws the all-photos grid so the removed photo's
                    // cell loses its selected look.
                    albumAdapter.notifyDataSetChanged();
                }
            }
            OtherAlbumFragment otherAlbumFragment = albumFragment;
            if (otherAlbumFragment != null) {
                otherAlbumFragment.updateSelected(selectedPhotos, true);
            }
        }
    };

    public final void setupSelectedAdapter() {
        // Builds a new adapter every time; a null selection becomes an empty list so the grid
        // shows nothing instead of holding null, and the 4 passed here equals the span count given
        // to the grid's GridLayoutManager in onCreate.
        ArrayList<SelectedPhotoBean> list = selectedPhotos;
        ArrayList<SelectedPhotoBean> photos = list == null ? (ArrayList<SelectedPhotoBean>) new ArrayList() : list;
        SelectedPhotoAdapter.RemoveListener listen = selectedRemoveListener;
        selectedAdapter = new SelectedPhotoAdapter(this, photos, 4, listen);
        RecyclerView rvSelectedPhotos = (RecyclerView) _$_findCachedViewById(R.id.rvSelectedPhotos);
        rvSelectedPhotos.setAdapter(selectedAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == requestCodeCropA
                || requestCode == requestCodeCropB
                || requestCode == requestCodeCropC
                || requestCode == requestCodeCropD
                || requestCode == requestCodeCropE
                || requestCode == requestCodeCropF)
                && resultCode == Activity.RESULT_OK) {

            String path = null;
            if (data != null) {
                path = data.getStringExtra("result_photo_path");
            }

            boolean isUri = false;
            if (data != null) {
                isUri = data.getBooleanExtra("result_photo_is_uri", false);
            }
            Intent resultIntent = new Intent();
            // Without a path the code falls through to the generic RESULT_OK below, so the caller
            // gets no photo data.
            if (path != null) {
                resultIntent.putExtra("extra_photo_path", path);
                resultIntent.putExtra("extra_photo_is_uri", isUri);
                setResult(RESULT_OK, resultIntent);
                finish();
                return;
            }
        }
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("handle_not_save", true);
            setResult(RESULT_CANCELED, intent);
        }
    }

    @Override
    public void onBackPressed() {
        boolean showDetail = false;
        if (currentPage == 1) {
            OtherAlbumFragment otherAlbumFragment = albumFragment;
            if (otherAlbumFragment != null) {
                if (otherAlbumFragment != null) {
                    showDetail = otherAlbumFragment.detailShown;
                }
            }
            if (showDetail) {
                if (albumFragment != null) {
                    albumFragment.showDetail(false, "", "");
                }
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (ResUtil.isFastClick()) {
            return;
        }
        // A null view gives a null id, which fails every check below, so nothing happens.
        Integer num = v != null ? v.getId() : null;
        if (num == null || num.intValue() != R.id.ivGalleryBack) {
            if (num == null || num.intValue() != R.id.ivDragBottomArrow) {
                if (num == null || num.intValue() != R.id.btnStart) {
                    if (num == null || num.intValue() != R.id.llAllPhotos) {
                        // Switching only when not already on the target page avoids a redundant
                        // setCurrentItem call.
                        if (num != null && num.intValue() == R.id.llAlbum && currentPage != 1) {
                            ViewPager vpGallery = (ScrollViewPager) _$_findCachedViewById(R.id.vpGallery);
                            vpGallery.setCurrentItem(1);
                        }
                    } else if (currentPage != 0) {
                        ViewPager vpGallery = (ScrollViewPager) _$_findCachedViewById(R.id.vpGallery);
                        vpGallery.setCurrentItem(0);
                    }
                } else {
                    // Start does nothing while the selection is null or empty.
                    if (selectedPhotos != null) {
                        boolean noneSelect = false;
                        if (selectedPhotos != null) {
                            noneSelect = selectedPhotos.size()== 0;
                        }
                        if (noneSelect) {
                            return;
                        }
                    } else {
                        return;
                    }
                    // Each URI is turned into a string with String.valueOf, so a null photoUri
                    // becomes the text "null".
                    ArrayList<String> selectedPaths = new ArrayList();
                    Iterable selectedIterable = selectedPhotos;
                    if (selectedIterable != null) {
                        Iterator iterator = selectedIterable.iterator();

                        while (iterator.hasNext()) {
                            Object item = iterator.next();
                            SelectedPhotoBean p = (SelectedPhotoBean) item;
                            selectedPaths.add(String.valueOf(p.photoUri));
                        }
                    }
                    // Modes 1001 and 1005 open the collage screen with freestyle false, 1003 opens
                    // it with freestyle true, 1015 opens TalreTiaActivity without a request code,
                    // and any other mode launches nothing.
                    if (gotoMode != 1001 && gotoMode != 1005) {
                        if (gotoMode == 1003) {
                            Intent intent = new Intent(this, CollagePhotoActivity.class);
                            intent.putStringArrayListExtra("extra_selected_photo", selectedPaths);
                            int resultRequestCode = requestCodeCollage;
                            intent.putExtra("extra_is_freestyle", true);
                            startActivityForResult(intent, resultRequestCode);
                        }else if(gotoMode == 1015){
                            Intent intent = new Intent(this, TalreTiaActivity.class);
                            intent.putStringArrayListExtra("extra_selected_photo", selectedPaths);
                            startActivity(intent);

                        }
                    } else {
                        Intent intent = new Intent(this, CollagePhotoActivity.class);
                        intent.putStringArrayListExtra("extra_selected_photo", selectedPaths);
                        intent.putExtra("extra_is_freestyle", false);
                        int resultRequestCode = requestCodeCollage;
                        startActivityForResult(intent, resultRequestCode);
                    }

                    // Runs after every branch above, so with at least one photo chosen the gallery
                    // always closes, even in modes that launched nothing.
                    finish();
                }
            } else {
                // Fully open panel animates closed (or back open past halfway); otherwise it animates open
                BottomScroolLayout localBottomScroolLayout = (BottomScroolLayout) _$_findCachedViewById(R.id.bslBottomSelect);
                // A progress of exactly 1.0f means the panel is fully open; any other value,
                // including one partway through a drag, takes the opening branch.
                if (localBottomScroolLayout.progress == 1.0f) {
                    BottomScroolLayout localBottomScroolLayout2 = (BottomScroolLayout) _$_findCachedViewById(R.id.bslBottomSelect);
                    if (localBottomScroolLayout2.animator.isRunning()) {
                        localBottomScroolLayout2.animator.cancel();
                    }
                    // Duration scales with the distance left: closing from 1.0 takes the full
                    // animationDuration, so with 400 it runs 400 ms.
                    float progress = localBottomScroolLayout2.progress;
                    long duration;
                    if (progress > 0.5f) {
                        duration = (long) (localBottomScroolLayout2.animationDuration * progress);
                        localBottomScroolLayout2.animator = ValueAnimator.ofFloat(progress, 0.0f);
                    } else {
                        duration = (long) ((1.0f - progress) * localBottomScroolLayout2.animationDuration);
                        localBottomScroolLayout2.animator = ValueAnimator.ofFloat(progress, 1.0f);
                    }
                    localBottomScroolLayout2.animator.addUpdateListener(new ScrollAnimationUpdater(localBottomScroolLayout2));
                    localBottomScroolLayout2.animator.setDuration(duration);
                    localBottomScroolLayout2.animator.start();
                } else {
                    BottomScroolLayout localBottomScroolLayout3 = (BottomScroolLayout) _$_findCachedViewById(R.id.bslBottomSelect);
                    if (localBottomScroolLayout3.animator.isRunning()) {
                        localBottomScroolLayout3.animator.cancel();
                    }
                    // Opening from progress 0.25 with an animationDuration of 400 takes (1 - 0.25)
                    // * 400 = 300 ms, so the panel moves at the same speed wherever it starts.
                    localBottomScroolLayout3.animator = ValueAnimator.ofFloat(localBottomScroolLayout3.progress, 1.0f);
                    localBottomScroolLayout3.animator.addUpdateListener(new ScrollAnimationTicker(localBottomScroolLayout3));
                    localBottomScroolLayout3.animator.setDuration((long) ((1.0f - localBottomScroolLayout3.progress) * localBottomScroolLayout3.animationDuration));
                    localBottomScroolLayout3.animator.start();
                }
            }
        } else {
            // Finishes without calling setResult, so the caller gets whatever result was last set,
            // or the default cancel.
            finish();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        setContentView(R.layout.activity_gallery_select);

        transStatusBarDarkMode(ResUtil.getColor(R.color.bgCollage));


        // A missing extra yields 0, which matches no case, so the screen becomes single-select
        // with a limit of 1.
        final int gotoExtra = getIntent().getIntExtra("extra_goto", 0);

        gotoMode = gotoExtra;
        switch (gotoExtra) {
            case 1003:
                isMultiSelect = true;
                break;
            case 1005:
                isMultiSelect = true;
                break;
            case 1001:
                isMultiSelect = true;
                break;
        }

        // 1015 is the only mode with a limit above the default 9.
        if(gotoExtra == 1015){
            isMultiSelect = true;
            maxSelectCount = 50;
        }

        // None of these modes were set to true above, so they end up single-select, like any mode
        // that is not listed.
        switch (gotoExtra) {

            case 1004:
                isMultiSelect = false;
                break;
            case 1014:
                isMultiSelect = false;
                break;
            case 1002:
                isMultiSelect = false;
                break;
            case 1013:
                isMultiSelect = false;
                break;
            case 1012:
                isMultiSelect = false;
                break;
            case 1009:
                isMultiSelect = false;
                break;
            case 1010:
                isMultiSelect = false;
                break;
            case 1006:
                isMultiSelect = false;
                break;
            case 1008:
                isMultiSelect = false;
                break;
            case 1011:
                isMultiSelect = false;
                break;
        }

        // Single-select screens never set the counter label; multi-select ones start at "0/9", or
        // "0/50" for mode 1015.
        if (!isMultiSelect){
            maxSelectCount  = 1;
        }else {
            TextView tvCurrentSelect = (TextView) _$_findCachedViewById(R.id.tvCurrentSelect);
            StringBuilder stringBuilder = new StringBuilder();
            tvCurrentSelect.setText(stringBuilder.append("0/").append(maxSelectCount).toString());
        }


        BottomScroolLayout bslBottomSelect = (BottomScroolLayout) _$_findCachedViewById(R.id.bslBottomSelect);
        bslBottomSelect.setOnProgressListener(new BottomScroolLayout.ProgressListener() {

            @Override
            public void onProgress(float progress) {
                ImageView ivDragBottomArrow = (ImageView) _$_findCachedViewById(R.id.ivDragBottomArrow);
                // Rotates the arrow with the panel: progress 0 gives 0 degrees, 0.5 gives -90 and
                // 1 gives -180, so it points the other way when fully open.
                ivDragBottomArrow.setRotation(-180 * progress);
            }

            @Override
            public void onOpenStart() {
            }

            @Override
            public void onOpened() {

            }

            @Override
            public void onClosed() {

            }
        });

        ImageView ivDragBottomArrow = (ImageView) _$_findCachedViewById(R.id.ivDragBottomArrow);
        ivDragBottomArrow.setOnClickListener(this);

        TextView btnStart = (TextView) _$_findCachedViewById(R.id.btnStart);
        btnStart.setOnClickListener(this);
        AlbumFragment photosFragment = new AlbumFragment();
        allPhotosFragment = photosFragment;
        AlbumFragment.AlbumSelectionListener selectionListener = allPhotosListener;
        // Read only after the mode switches above have run, so each fragment gets the final limit,
        // such as 1 for single-select.
        int photosLimit = maxSelectCount;

        photosFragment.selectionListener = selectionListener;
        photosFragment.selectLimit = photosLimit;
        OtherAlbumFragment otherFragment = new OtherAlbumFragment();
        albumFragment = otherFragment;
        OtherAlbumFragment.AlbumCallbacks callbacks = albumListener;
        int albumLimit = maxSelectCount;

        otherFragment.callbacks = callbacks;
        otherFragment.selectLimit = albumLimit;
        ArrayList<Fragment> fragments =this.fragments;

        // Adding the all-photos fragment first makes it page 0, which the tab clicks and
        // onBackPressed depend on.
        fragments.add(this.allPhotosFragment);

        fragments =this.fragments;

        fragments.add(this.albumFragment);



        FragmentManager supportFragmentManager = getSupportFragmentManager();

         fragments=this.fragments;

        pagerAdapter = new FramePagerAdapter(supportFragmentManager, fragments);
        ViewPager vpGallery = (ScrollViewPager) _$_findCachedViewById(R.id.vpGallery);
        // With only two pages, a limit of 1 keeps both fragments alive while either page is shown.
        vpGallery.setOffscreenPageLimit(1);
        ScrollViewPager vpGallery2 = (ScrollViewPager) _$_findCachedViewById(R.id.vpGallery);
        vpGallery2.setCanScrool(true);
        ViewPager vpGallery3 = (ScrollViewPager) _$_findCachedViewById(R.id.vpGallery);
        vpGallery3.setAdapter(pagerAdapter);
        ScrollViewPager vpGallery4 = (ScrollViewPager) _$_findCachedViewById(R.id.vpGallery);
        // The listener receives this activity so that page changes can be reflected here.
        vpGallery4.addOnPageChangeListener(new GalleryPageChangeListener(this));
        TextView tvCurrentAll = (TextView) _$_findCachedViewById(R.id.tvCurrentAll);
        // The header starts on the all-photos label, matching page 0.
        tvCurrentAll.setVisibility(View.VISIBLE);
        TextView tvCurrentAlbum = (TextView) _$_findCachedViewById(R.id.tvCurrentAlbum);
        tvCurrentAlbum.setVisibility(View.GONE);
        RecyclerView rvSelectedPhotos = (RecyclerView) _$_findCachedViewById(R.id.rvSelectedPhotos);
        // Nested scrolling is turned off so the grid does not claim scrolls inside the sliding
        // bottom panel.
        rvSelectedPhotos.setLayoutManager(new GridLayoutManager(this, 4));
        RecyclerView rvSelectedPhotos2 = (RecyclerView) _$_findCachedViewById(R.id.rvSelectedPhotos);
        rvSelectedPhotos2.setNestedScrollingEnabled(false);
        // Installs an empty adapter so the grid is ready before the first pick.
        setupSelectedAdapter();
        LinearLayout llAllPhotos = (LinearLayout) _$_findCachedViewById(R.id.llAllPhotos);
        llAllPhotos.setOnClickListener(this);
        LinearLayout llAlbum = (LinearLayout) _$_findCachedViewById(R.id.llAlbum);
        llAlbum.setOnClickListener(this);
        AppCompatImageView ivGalleryBack = (AppCompatImageView) _$_findCachedViewById(R.id.ivGalleryBack);
        ivGalleryBack.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the view for id, calling findViewById only on a cache miss; a null result is stored
     * too, but get then returns null again, so such ids are looked up afresh on every call.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Opens the gallery for a result with the given mode; crop and direct-return modes send back
     * "extra_photo_path" and "extra_photo_is_uri", other successes send a bare RESULT_OK.
     */
    public static final void start(Activity activity, int gotoMode, int resultRequestCode) {
        Intent intent = new Intent(activity, GallerySelectActivity.class);
        intent.putExtra("extra_goto", gotoMode);
        activity.startActivityForResult(intent, resultRequestCode);
    }



}
