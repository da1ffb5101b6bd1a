/*
 * Runs the photo mixer screen, which stacks picked photos as fade layers over a chosen background
 * inside a centred area. onResume loads a default background and, on a background thread, the
 * preset background list. Picking a preset or a gallery image goes through Glide with
 * bgLoadListener, which records the image size, calls measureBgSize and resizes the mixer area to
 * fit. Added photos are prepared off the main thread and handed to PhotoMixerAddConsumer.
 * onRemoveClick treats each layout index as the adapter position minus one, because entry 0 is the
 * "add" item. closePanel hides the bottom panels when a layer is touched and when back is pressed.
 */
package com.syneno.photocollage.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syneno.photocollage.R;
import com.syneno.photocollage.module.mixer.MixerFadeLayout;

import app.ui.callback.BaseLocaleActivity;
import app.ui.callback.MixerAlphaListener;
import app.ui.callback.MixerBackgroundLoader;
import app.ui.callback.MixerBitmapSubscriber;
import app.ui.callback.MixerFadeListener;
import app.ui.callback.MixerShareClick;
import app.ui.callback.PhotoMixerAddConsumer;
import app.ui.callback.PhotoMixerInitConsumer;
import app.model.FlagItem;
import app.model.PositionInfo;
import app.image.core.analysis.ImageUtils;
import app.module.event.EditorOpenedEvent;
import app.photo.editor.module.mixer.adapter.MixerBackgroundAdapter;
import app.photo.editor.module.mixer.adapter.MixerPhotoAdapter;
import app.photo.editor.module.mixer.view.touch.MixerTouchListener;
import app.server.callback.DownloadStatusCallback;
import app.util.ResUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;
import unnamed.PhotoMixerClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

public final class PhotoMixerActivity extends BaseLocaleActivity {
   public static final int NONE = 0;

   /**
    * Request codes passed to GallerySelectActivity and matched in onActivityResult, to tell an
    * added photo (20) from a custom background (21).
    */
   public final int requestAddPhoto = 20;
   public final int requestCustomBg = 21;
   /**
    * Backgrounds shown by mixerBgAdapter; downloadCallback appends to this list and skips paths it
    * already holds.
    */
   public ArrayList<PositionInfo> mixerBgItems = new ArrayList<>();
   /**
    * One layout per added photo, held inside rlMixerPhotos; layout i belongs to mixPhotos entry i
    * + 1 because entry 0 is the add item.
    */
   public ArrayList<MixerFadeLayout> mixPhotoLayouts = new ArrayList<>();
   public ArrayList<FlagItem> mixPhotos = new ArrayList<>();
   public MixerPhotoAdapter mixPhotoAdapter;
   public MixerBackgroundAdapter mixerBgAdapter;
   /**
    * bgWidth and bgHeight are the fitted size from measureBgSize, areaWidth and areaHeight the
    * measured size of ivMixerBg, and imageWidth and imageHeight the intrinsic size of the last
    * background shown.
    */
   public int bgWidth;
   public int bgHeight;
   public int areaWidth;
   public int areaHeight;
   public int imageWidth;
   public int imageHeight;
   /**
    * Time of the last back press that showed the exit hint; it starts at 0, so the first press
    * always shows the hint.
    */
   public long lastBackPressTime;
   /**
    * Guards onResume so the default background and the preset list load only once per activity
    * instance.
    */
   public boolean isInitialized;
   public boolean hasBackground;
   public boolean isProcessing;
   /**
    * Set when an entry in the background list is chosen, and cleared to null when a gallery image
    * becomes the background.
    */
   public PositionInfo currentBg;
   /**
    * Last layer touched on the canvas; cleared whenever a photo layer is removed, so it does not
    * keep pointing at a detached view.
    */
   public View touchedView;
   public HashMap _$_findViewCache;

   public final MixerPhotoAdapter.OnPhotoClickListener mixPhotoListener = new MixerPhotoAdapter.OnPhotoClickListener() {
      @Override
      public void onClickAdd() {
         PhotoMixerActivity.this.mixPhotos.size();
         // The chosen photo comes back through onActivityResult under requestAddPhoto.
         GallerySelectActivity.start(PhotoMixerActivity.this, 1011, PhotoMixerActivity.this.requestAddPhoto);
      }

      @Override
      public void onRemoveClick(int position) {
         if(position >= 0 && position < PhotoMixerActivity.this.mixPhotos.size()) {
            FlagItem item = PhotoMixerActivity.this.mixPhotos.get(position);
            // Items with empty text are skipped here; the entry seeded in onCreate is built from
            // an empty string, so the add item cannot be removed.
            if(TextUtils.isEmpty(item.text)) {
               return;
            }

            PhotoMixerActivity.this.mixPhotos.remove(position);
            MixerPhotoAdapter adapter = PhotoMixerActivity.this.mixPhotoAdapter;
            if(adapter != null) {
               adapter.notifyDataSetChanged();
            }

            // only the "add" entry is left
            if(PhotoMixerActivity.this.mixPhotos.size() == 1) {
               RecyclerView photoList = (RecyclerView)PhotoMixerActivity.this._$_findCachedViewById(R.id.rvMixerPhotos);
               photoList.setVisibility(View.GONE);
            }

            // Layouts sit one index below adapter positions. Removing position 2 removes layout 1
            // from both rlMixerPhotos and the list, which keeps the two in step.
            int layoutIndex = position - 1;
            if(layoutIndex >= 0 && layoutIndex < PhotoMixerActivity.this.mixPhotoLayouts.size()) {
               MixerFadeLayout layout = PhotoMixerActivity.this.mixPhotoLayouts.get(layoutIndex);
               ((RelativeLayout)PhotoMixerActivity.this._$_findCachedViewById(R.id.rlMixerPhotos)).removeView(layout);
               PhotoMixerActivity.this.mixPhotoLayouts.remove(layoutIndex);
               PhotoMixerActivity.this.touchedView = null;
            }
         }
      }
   };

   public final MixerBackgroundAdapter.OnBgChangeListener mixerBgListener = new MixerBackgroundAdapter.OnBgChangeListener() {
      @Override
      public void onChanged(PositionInfo item) {
         // The x value picks the source: -1 opens the gallery for a custom background, 0 loads y
         // as a resource id, and any other value loads text as a string model.
         int type = item.x;
         if(type == -1) {
            GallerySelectActivity.start(PhotoMixerActivity.this, 1011, PhotoMixerActivity.this.requestCustomBg);
         } else if(type == 0) {
            Glide.with(PhotoMixerActivity.this).load(Integer.valueOf(item.y)).listener(PhotoMixerActivity.this.bgLoadListener).into((ImageView)PhotoMixerActivity.this._$_findCachedViewById(R.id.ivMixerBg));
         } else {
            Glide.with(PhotoMixerActivity.this).load(item.text).listener(PhotoMixerActivity.this.bgLoadListener).into((ImageView)PhotoMixerActivity.this._$_findCachedViewById(R.id.ivMixerBg));
         }

         // currentBg is also set for -1, before any image is picked; a successful pick later
         // resets it to null, while a cancelled pick leaves it as is.
         PhotoMixerActivity.this.currentBg = item;
         ImageView vipView = (ImageView)PhotoMixerActivity.this._$_findCachedViewById(R.id.ivSaveMixerNeedVip);
         vipView.setVisibility(View.GONE);
      }
   };

   /**
    * Used only for the default background loaded in onResume; unlike bgLoadListener it records the
    * image size but does not resize the mixer area.
    */
   public final RequestListener<Drawable> defaultBgListener = new RequestListener<Drawable>() {
      @Override
      public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
         int height = 0;
         try {
            int width;
            if(resource != null) {
               width = resource.getIntrinsicWidth();
            } else {
               width = 0;
            }

            if(resource != null) {
               height = resource.getIntrinsicHeight();
            }

            // Only a drawable with a nonzero intrinsic size is shown; otherwise the view keeps its
            // previous image.
            if(width != 0 && height != 0) {
               PhotoMixerActivity.this.imageWidth = width;
               PhotoMixerActivity.this.imageHeight = height;
               ((ImageView)PhotoMixerActivity.this._$_findCachedViewById(R.id.ivMixerBg)).setImageDrawable(resource);
            } else {
               Log.d("Mixer Photo", "Mixer Photo bg res 0");
            }
         } catch (Exception e) {
            // a failed background update is ignored
         }

         // Returning true tells Glide the result is handled, so the target does not set the
         // drawable itself; the image appears only through the explicit setImageDrawable above.
         return true;
      }

      @Override
      public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
         // Returning true stops the target's own failure handling from running.
         return true;
      }
   };

   public final RequestListener<Drawable> bgLoadListener = new RequestListener<Drawable>() {
      @Override
      public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
         try {
            int width;
            if(resource != null) {
               width = resource.getIntrinsicWidth();
            } else {
               width = 0;
            }

            int height;
            if(resource != null) {
               height = resource.getIntrinsicHeight();
            } else {
               height = 0;
            }

            if(width != 0 && height != 0) {
               PhotoMixerActivity.this.imageWidth = width;
               PhotoMixerActivity.this.imageHeight = height;
               ((ImageView)PhotoMixerActivity.this._$_findCachedViewById(R.id.ivMixerBg)).setImageDrawable(resource);
               // Order matters here: imageWidth and imageHeight must be set before measureBgSize
               // reads them.
               PhotoMixerActivity.this.measureBgSize();
               Log.d("Mix PhotoBg", "Mix PhotoBg " + PhotoMixerActivity.this.bgWidth + ", " + PhotoMixerActivity.this.bgHeight);
               RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(PhotoMixerActivity.this.bgWidth, PhotoMixerActivity.this.bgHeight);
               // The area is centred with left and top margins of half the spare space. An area of
               // 1000x800 and a fitted size of 1000x500 give margins of 0 and 150.
               params.setMargins((PhotoMixerActivity.this.areaWidth - PhotoMixerActivity.this.bgWidth) / 2, (PhotoMixerActivity.this.areaHeight - PhotoMixerActivity.this.bgHeight) / 2, 0, 0);
               RelativeLayout mixerArea = (RelativeLayout)PhotoMixerActivity.this._$_findCachedViewById(R.id.rlMixerArea);
               mixerArea.setLayoutParams(params);
            }
         } catch (Exception e) {
            // a failed background update is ignored
         }

         return true;
      }

      @Override
      public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
         return true;
      }
   };

   public final MixerTouchListener.Callback onTouchListener = new MixerTouchListener.Callback() {
      @Override
      public void onTouch(View view) {
         // Remembers the touched layer in touchedView and closes whichever panel is open.
         PhotoMixerActivity.this.touchedView = view;
         PhotoMixerActivity.this.closePanel();
      }
   };

   public final DownloadStatusCallback downloadCallback = new DownloadStatusCallback() {
      @Override
      public void onDownload(String path, boolean needVip, boolean isDownloaded) {
         // An empty path is dropped before the duplicate check.
         if(TextUtils.isEmpty(path)) {
            return;
         }

         // A download reported for a path already in the list is ignored, so repeated callbacks
         // add no duplicates.
         for(PositionInfo mixerBgItemBean : PhotoMixerActivity.this.mixerBgItems) {
            if(!TextUtils.isEmpty(mixerBgItemBean.text) && mixerBgItemBean.text.equals(path)) {
               return;
            }
         }

         PositionInfo item = new PositionInfo(1, path, needVip);
         PhotoMixerActivity.this.mixerBgItems.add(item);
         MixerBackgroundAdapter adapter = PhotoMixerActivity.this.mixerBgAdapter;
         if(adapter != null) {
            // Only the new last position is reported as inserted; the item has just been appended
            // at size - 1.
            adapter.notifyItemInserted(PhotoMixerActivity.this.mixerBgItems.size() - 1);
         }
      }

      // onExist and onFail are empty, so already-present or failed downloads change nothing on
      // this screen.
      @Override
      public void onExist(String path) {
      }

      @Override
      public void onFail(String path) {
      }
   };

   // Fits the background image into the mixer area, keeping its aspect ratio.
   public final void measureBgSize() {
      // The area size is read from ivMixerBg only while either side is still 0. It is taken once
      // the view has been laid out and then reused; before layout both reads return 0 and the next
      // call tries again.
      if(this.areaWidth == 0 || this.areaHeight == 0) {
         ImageView bgView = (ImageView)this._$_findCachedViewById(R.id.ivMixerBg);
         this.areaWidth = bgView.getMeasuredWidth();
         bgView = (ImageView)this._$_findCachedViewById(R.id.ivMixerBg);
         this.areaHeight = bgView.getMeasuredHeight();
      }

      try {
         int width = this.areaWidth;
         int imgWidth = this.imageWidth;
         int height = this.areaHeight;
         int imgHeight = this.imageHeight;
         // The image is scaled by the smaller of the two ratios so it fits inside the area. For an
         // area of 1000x800 and an image of 2000x1000, the ratios are 0.5 and 0.8, so width wins
         // and the fit is 1000x500.
         if((float)width / imgWidth < (float)height / imgHeight) {
            this.bgWidth = width;
            this.bgHeight = (int)((float)width / imgWidth * imgHeight);
         } else {
            this.bgHeight = height;
            this.bgWidth = (int)((float)height / imgHeight * imgWidth);
         }

         // If truncation left a side at 0, the size is recomputed from the width and clamped to
         // the area height, with the width scaled down to match.
         if(this.bgWidth == 0 || this.bgHeight == 0) {
            this.bgWidth = width;
            this.bgHeight = (int)((float)width / imgWidth * imgHeight);
            if(this.bgHeight > height) {
               this.bgHeight = height;
               this.bgWidth = (int)((float)imgWidth * height / imgHeight);
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
         Log.e("Mix PhotoBg", "Mix PhotoBg " + e.getMessage());
      }
   }

   // Hides the first visible bottom panel; returns whether one was hidden.
   public final boolean closePanel() {
      // Panels are checked in a fixed order: background list, adjust panel, photo list. Only the
      // first visible one is hidden per call, so each back press closes one panel; 0 is
      // View.VISIBLE.
      RecyclerView bgList = (RecyclerView)this._$_findCachedViewById(R.id.rvMixerBgs);
      if(bgList.getVisibility() == 0) {
         bgList = (RecyclerView)this._$_findCachedViewById(R.id.rvMixerBgs);
         bgList.setVisibility(View.GONE);
         return true;
      } else {
         LinearLayout adjustPanel = (LinearLayout)this._$_findCachedViewById(R.id.llAdjustMixer);
         if(adjustPanel.getVisibility() == 0) {
            adjustPanel = (LinearLayout)this._$_findCachedViewById(R.id.llAdjustMixer);
            adjustPanel.setVisibility(View.GONE);
            return true;
         } else {
            bgList = (RecyclerView)this._$_findCachedViewById(R.id.rvMixerPhotos);
            if(bgList.getVisibility() == 0) {
               bgList = (RecyclerView)this._$_findCachedViewById(R.id.rvMixerPhotos);
               bgList.setVisibility(View.GONE);
               return true;
            } else {
               return false;
            }
         }
      }
   }

   /**
    * Finds a view once with findViewById and caches it by id. A null result is stored, but it is
    * looked up again on the next call because get cannot tell it from a miss.
    */
   public View _$_findCachedViewById(int id) {
      if(this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
      if(view == null) {
         view = this.findViewById(id);
         this._$_findViewCache.put(Integer.valueOf(id), view);
      }

      return view;
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      String path = null;
      boolean isUri = false;
      if(requestCode == this.requestCustomBg) {
         // Only RESULT_OK is used; cancelled picks leave the background
         // unchanged.
         if(resultCode == RESULT_OK) {
            String bgPath;
            if(data != null) {
               bgPath = data.getStringExtra("extra_photo_path");
            } else {
               bgPath = null;
            }

            if(data != null) {
               isUri = data.getBooleanExtra("extra_photo_is_uri", false);
            }

            if(!TextUtils.isEmpty(bgPath)) {
               // The picker returns a path string plus a flag saying whether it is a URI string;
               // the flag decides between Uri.parse and a plain path model for Glide.
               if(isUri) {
                  Glide.with(this).load(Uri.parse(bgPath)).listener(this.bgLoadListener).into((ImageView)this._$_findCachedViewById(R.id.ivMixerBg));
               } else {
                  Glide.with(this).load(bgPath).listener(this.bgLoadListener).into((ImageView)this._$_findCachedViewById(R.id.ivMixerBg));
               }

               this.hasBackground = true;
               this.currentBg = null;
               MixerBackgroundAdapter adapter = this.mixerBgAdapter;
               if(adapter != null) {
                  // With a gallery image as the background, the adapter's selectedIndex is reset
                  // to -1 and the list is redrawn.
                  adapter.selectedIndex = -1;
               }

               if(adapter != null) {
                  adapter.notifyDataSetChanged();
               }
            }
         }
      } else if(requestCode == this.requestAddPhoto && resultCode == RESULT_OK) {
         if(data != null) {
            path = data.getStringExtra("extra_photo_path");
         }

         if(data != null) {
            isUri = data.getBooleanExtra("extra_photo_is_uri", false);
         }

         if(!TextUtils.isEmpty(path)) {
            if(TextUtils.isEmpty(path)) {
               return;
            }

            MixerBitmapSubscriber source = new MixerBitmapSubscriber<>(this, isUri, path);
            // The MixerBitmapSubscriber source runs on an io thread, and its result is delivered
            // on the main thread to PhotoMixerAddConsumer, which gets the same path and URI flag.
            new ObservableCreate<>(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PhotoMixerAddConsumer(this, path, isUri));
         }
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_photo_mixer);
      this.transStatusBarDarkMode(ResUtil.getColor(R.color.bgCollage));
      ((AppCompatImageView)this._$_findCachedViewById(R.id.ivMixerBack)).setOnClickListener(new PhotoMixerClickListener(0, this));
      ((TextView)this._$_findCachedViewById(R.id.tvSave)).setOnClickListener(new MixerShareClick(this));
      ((RelativeLayout)this._$_findCachedViewById(R.id.btnMixerPhoto)).setOnClickListener(new PhotoMixerClickListener(1, this));
      ((RelativeLayout)this._$_findCachedViewById(R.id.btnMixerBg)).setOnClickListener(new PhotoMixerClickListener(2, this));
      ((RelativeLayout)this._$_findCachedViewById(R.id.btnMixerAdjust)).setOnClickListener(new PhotoMixerClickListener(3, this));
      ((AppCompatSeekBar)this._$_findCachedViewById(R.id.sbMixerFadeTrans)).setOnSeekBarChangeListener(new MixerAlphaListener(this));
      // The blur bar's range is half the screen width and it starts at the midpoint; a
      // 1080-pixel-wide screen gives a max of 540 and a progress of 270.
      AppCompatSeekBar blurBar = (AppCompatSeekBar)this._$_findCachedViewById(R.id.sbMixerFadeBlur);
      blurBar.setMax(ImageUtils.getScreenWidth() / 2);
      blurBar = (AppCompatSeekBar)this._$_findCachedViewById(R.id.sbMixerFadeBlur);
      blurBar.setProgress(ImageUtils.getScreenWidth() / 4);
      ((AppCompatSeekBar)this._$_findCachedViewById(R.id.sbMixerFadeBlur)).setOnSeekBarChangeListener(new MixerFadeListener(this));
      // Seeds the add entry at position 0; onRemoveClick's offset of one and its empty-text check
      // both rely on it.
      this.mixPhotos.add(new FlagItem("", false));
      // Tells any EventBus subscribers that an editor screen has opened.
      EventBus.getDefault().post(new EditorOpenedEvent());
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // keyCode 4 is KEYCODE_BACK; a back press that closes an open panel is consumed and does
      // nothing more.
      if(keyCode == 4 && this.closePanel()) {
         return true;
      } else {
         if(keyCode == 4) {
            long now = System.currentTimeMillis();
            // With no panel open, a back press 3 seconds or more after the last hint shows the
            // exit hint and is consumed. A second press within 3 seconds falls through to the
            // default handling: presses at 10000 and 11500 ms differ by 1500, so the second one
            // reaches super.
            if(now - this.lastBackPressTime >= (long)3000) {
               ImageUtils.show(R.string.clickAgainExit);
               this.lastBackPressTime = now;
               return true;
            }
         }

         return super.onKeyDown(keyCode, event);
      }
   }

   @Override
   public void onResume() {
      super.onResume();
      if(!this.isInitialized) {
         this.isInitialized = true;
         // The default background goes through defaultBgListener, so the mixer area keeps its
         // layout size until another background is chosen.
         Glide.with(this).load(Integer.valueOf(R.mipmap.mixer_bg1)).listener(this.defaultBgListener).into((ImageView)this._$_findCachedViewById(R.id.ivMixerBg));
         MixerBackgroundLoader loader = new MixerBackgroundLoader<>(this);
         // Preset backgrounds load on an io thread and reach PhotoMixerInitConsumer on the main
         // thread; meanwhile the background list is shown open.
         new ObservableCreate<>(loader).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PhotoMixerInitConsumer(this));
         RecyclerView bgList = (RecyclerView)this._$_findCachedViewById(R.id.rvMixerBgs);
         bgList.setVisibility(View.VISIBLE);
         this.hasBackground = true;
      }

   }
}
