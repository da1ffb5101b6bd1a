/*
 * Lets the user draw on a SignaturePad in one of eight pen colours picked from a horizontal
 * RecyclerView strip, whose picks go to WritePenColorListener. Back, Clear and Done all route
 * through onClick. Only Done on a non-empty pad fills the static AppApplication.cachedBitmap and
 * sets RESULT_OK, so the caller gets a picture only with that result.
 */
package com.syneno.photocollage.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.syneno.photocollage.AppApplication;
import com.syneno.photocollage.R;

import app.text.ColorPickerAdapter;
import app.ui.callback.BaseLocaleActivity;
import app.ui.callback.WritePenColorListener;

import java.util.HashMap;

/**
 * Handwriting / signature pad. Done puts the trimmed transparent drawing into
 * AppApplication.cachedBitmap and answers RESULT_OK; the caller adds it as a sticker.
 */
public final class WriteActivity extends BaseLocaleActivity implements View.OnClickListener {
    /**
     * Adapter for the colour strip; its selectedPosition marks which entry is shown as chosen.
     */
    public ColorPickerAdapter colorAdapter;
    public HashMap viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write);
        // Hex colour strings in display order; black, at position 0, is the starting pen colour
        // marked below.
        String[] colors = {"#000000", "#FFFFFF", "#E3562B", "#F6C443", "#5FCE93", "#4599E8", "#9E86ED", "#EB4875"};
        colorAdapter = new ColorPickerAdapter(this, colors, new WritePenColorListener(this));
        // Set before setAdapter at the end of onCreate, so the first bind already highlights
        // black.
        colorAdapter.selectedPosition = 0;
        RecyclerView rvWriteColors = (RecyclerView) _$_findCachedViewById(R.id.rvWriteColors);
        rvWriteColors.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvWriteColors.setAdapter(colorAdapter);
        _$_findCachedViewById(R.id.ivWriteBack).setOnClickListener(this);
        _$_findCachedViewById(R.id.tvWriteClear).setOnClickListener(this);
        _$_findCachedViewById(R.id.tvWriteDone).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // ivWriteBack, and any other view using this listener, reaches the last branch and closes
        // with no result, leaving the default RESULT_CANCELED.
        SignaturePad signPad = (SignaturePad) _$_findCachedViewById(R.id.signPad);
        if (v.getId() == R.id.tvWriteClear) {
            signPad.clear();
        } else if (v.getId() == R.id.tvWriteDone) {
            // An empty pad closes like back, without a result.
            if (!signPad.isEmpty()) {
                // The bitmap travels through a static field, not the result intent, so it outlives
                // this activity until the caller reads it.
                AppApplication.cachedBitmap = signPad.getTransparentSignatureBitmap(true);
                setResult(RESULT_OK);
            }
            finish();
        } else {
            finish();
        }
    }

    /**
     * Same lazy id-to-view cache as in onCreate's lookups: findViewById runs only when the id has
     * no non-null entry.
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
}
