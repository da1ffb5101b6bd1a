/*
 * Horizontal RecyclerView that lists flare icons through an IconAdapter and keeps a current
 * position set by callers. initFlares has to run before the adapter or list is used: it builds the
 * layout manager and adapter once, and uses the shared catalog list when no list was supplied.
 * isCurrentVip reads the VIP flag of the entry at the current index.
 */
package com.syneno.photocollage.module.flare;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.flare.FlareCatalog;
import app.flare.IconAdapter;
import app.model.FlareItem;

import java.util.List;

public class FlareScrollLayout extends RecyclerView {

    /**
     * Guard for initFlares so that the layout manager and adapter are built only once for each
     * view.
     */
    public boolean flaresInitialized = false;

    public IconAdapter adapter;

    public List<FlareItem> flareList;
    public int currentIndex = 0;

    public FlareScrollLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);


    }

    public FlareScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * A repeat call returns at once, so a listener passed on that call is ignored.
     */
    public void initFlares(IconAdapter.OnIconChangeListener onIconChangeListener) {
        if (flaresInitialized)
            return;

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(layoutManager);

        // A list assigned before initialization is kept unless it is null or empty.
        if (flareList == null || flareList.size() == 0) {
            flareList = FlareCatalog.flares;
        }
        adapter = new IconAdapter(getContext(), flareList, onIconChangeListener);
        setAdapter(adapter);
        flaresInitialized = true;

    }

    public boolean isCurrentVip() {
        // Index 0 and negative indexes report false without reading the list. An index past the
        // end throws inside get, and the catch turns that into false.
        if (currentIndex < 1 || flareList == null || flareList.size() == 0) {
            return false;
        }

        try {
            return flareList.get(currentIndex).vip;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
    }
}
