/*
 * Sets up a screen that lays out a list of photos in a TalreTiaView: onCreate wires the back,
 * save, portrait and landscape controls, then turns the photo paths passed in the starting intent
 * into Uris and hands them to the view. The back, portrait and landscape controls share
 * ModeClickListener, with codes 0, 1 and 2, while loading and saving use their own callback
 * classes built on this activity. View lookups go through _$_findCachedViewById, which keeps found
 * views in a per-activity map.
 */
package com.syneno.photocollage.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.module.talretia.TalreTiaView;

import app.module.event.EditorOpenedEvent;
import app.ui.callback.BaseLocaleActivity;
import app.ui.callback.TalreTiaLoadListener;
import app.ui.callback.TalreTiaSaveClickListener;
import app.util.ResUtil;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import unnamed.ModeClickListener;

public final class TalreTiaActivity extends BaseLocaleActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_long_screen);
        transStatusBarLightMode(ResUtil.getColor(R.color.white));
        AppCompatImageView ivTalreTiaBack = (AppCompatImageView) _$_findCachedViewById(R.id.ivTalreTiaBack);
        ivTalreTiaBack.setOnClickListener(new ModeClickListener(0, this));
        ((TalreTiaView) _$_findCachedViewById(R.id.lsvTalreTia)).setTalreTiaViewListener(new TalreTiaLoadListener(this));
        LinearLayout llSaveTalreTia = (LinearLayout) _$_findCachedViewById(R.id.llSaveTalreTia);
        llSaveTalreTia.setOnClickListener(new TalreTiaSaveClickListener(this));
        RelativeLayout rlTalreTiaPortrait = (RelativeLayout) _$_findCachedViewById(R.id.rlTalreTiaPortrait);
        rlTalreTiaPortrait.setOnClickListener(new ModeClickListener(1, this));
        RelativeLayout rlTalreTiaLand = (RelativeLayout) _$_findCachedViewById(R.id.rlTalreTiaLand);
        rlTalreTiaLand.setOnClickListener(new ModeClickListener(2, this));
        // A missing or empty path list skips the parsing and the progress bar, leaving the view
        // with no images.
        ArrayList<String> imagePathList = getIntent().getStringArrayListExtra("extra_selected_photo");
        if (imagePathList != null && imagePathList.size() > 0) {
            ArrayList<Uri> imageList = new ArrayList<>();
            Iterator it = imagePathList.iterator();
            while (it.hasNext()) {
                imageList.add(Uri.parse((String) it.next()));
            }
            ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(R.id.pbLongScree);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "pbLongScree");
            // The progress bar is made visible before setImages starts the load.
            progressBar.setVisibility(View.VISIBLE);
            ((TalreTiaView) _$_findCachedViewById(R.id.lsvTalreTia)).setImages(imageList);
        }
        // Posted on every create, whether or not any photos arrived.
        EventBus.getDefault().post(new EditorOpenedEvent());
    }

    /**
     * Creates viewCache on first use; a lookup that finds nothing stores null, and because get
     * then returns null the next call searches again.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public HashMap viewCache;
}
