package com.syneno.photocollage.module.filter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.IconData;
import app.filter.cache.FilterIconUpdaterA;
import app.filter.cache.FilterCache;
import app.filter.cache.FilterIconApplier;
import app.filter.cache.FilterIconAssigner;
import app.filter.cache.FilterIconBinder;
import app.filter.cache.FilterIconCommitter;
import app.filter.cache.FilterIconDispatcher;
import app.filter.cache.FilterIconNotifier;
import app.filter.cache.FilterIconPublisher;
import app.filter.cache.FilterIconRelay;
import app.filter.cache.FilterIconSetter;
import app.filter.cache.FilterIconSyncer;
import app.filter.cache.FilterIconUpdater;
import app.filter.cache.FilterIconWriter;
import app.filter.adapter.FilterAdapter;
import app.util.ResUtil;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import com.syneno.photocollage.R;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FilterScrollLayout extends RecyclerView {

    /**
     * Stays null until populateFilters runs.
     */
    public List<IconData> filterBeans; //可用的滤镜列表
    public boolean initialized = false;

    public FilterAdapter adapter;

    /**
     * Every icon updater built in populateFilters is handed this listener. When a generated icon
     * arrives, the whole adapter is refreshed, because the changed row is not reported. It does
     * nothing before the adapter is assigned.
     */
    public FilterCache.FilterIconListener iconChangeListener = new FilterScrollCallback();

    public class FilterScrollCallback implements FilterCache.FilterIconListener {
        @Override
        public void onChangeIcon() {
            if (FilterScrollLayout.this.adapter != null) {
                FilterScrollLayout.this.adapter.notifyDataSetChanged();
            }
        }
    }

    public FilterScrollLayout(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public FilterScrollLayout(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }

    /**
     * The blur progress is accepted for compatibility with callers but has no effect on this view.
     */
    public void setBlurProgress(int progress) {
        // Intentionally does nothing.
    }

    /**
     * Sets up a horizontal list and fills it once per view instance. The changeListener is passed
     * through to the FilterAdapter.
     */
    public void initFilters(FilterAdapter.FilterChangeListener changeListener) {
        // The guard makes repeat calls no-ops, so the first changeListener stays in effect. A
        // later call with a different listener is ignored.
        if (initialized) {
            return;
        }
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(HORIZONTAL);
        setLayoutManager(manager);
        this.populateFilters(changeListener);
        // The flag is set only after populateFilters returns. If that throws, a later call will
        // try again.
        initialized = true;
    }

    /**
     * Builds the fixed filter catalogue. For each entry it looks up a cached icon path by the
     * filter's code string and queues icon generation when none is found, then installs a new
     * adapter. It neither checks nor sets initialized, so calling it directly replaces the list
     * and adapter each time.
     */
    public final void populateFilters(FilterAdapter.FilterChangeListener changeListener) {
        FilterCache.FilterIconListener listener_atom = iconChangeListener;
        HashMap<String, SoftReference<GPUImageLookupFilter>> iconCache = FilterCache.softFilterCache;
        List<IconData> items = new ArrayList<IconData>();
        // This "origin" entry has an empty icon path and no updater, and it always sits at
        // position 0, where getCurrentFilterBean treats it as "no filter".
        IconData flag = new IconData(0, R.drawable.girl_smile, "", ResUtil.getString(R.string.origin), false, 1);
        String tmp = FilterCache.findCachedFilter("Y-1");
        IconData tmp2 = new IconData(101, R.drawable.girl_smile, tmp, "Y-1", false, 3, "SUNNY");
        // An empty cached path means no icon exists yet, so one is generated from the sample
        // drawable. The updater gets the same IconData that goes into the list and the shared
        // listener, so the list can be refreshed when the icon is ready. When a path was found, no
        // updater is created and the cached path is used as is.
        if (TextUtils.isEmpty(tmp)) {
            FilterCache.createFilterIcon(R.drawable.girl_smile, tmp2, new FilterIconUpdaterA(tmp2, listener_atom));
        }
        String name2 = FilterCache.findCachedFilter("Y-2");
        IconData item_hand = new IconData(102, R.drawable.girl_smile, name2, "Y-2", false, 3, "BLACK_RING");
        item_hand.needVip = true;
        item_hand.width = 60;
        if (TextUtils.isEmpty(name2)) {
            FilterCache.createFilterIcon(R.drawable.girl_smile, item_hand, new FilterIconUpdaterA(item_hand, listener_atom));
        }
        String daisyPath = FilterCache.findCachedFilter("Y-3");
        IconData daisy = new IconData(103, R.drawable.girl_smile, daisyPath, "Y-3", false, 2, "DAISY");
        if (TextUtils.isEmpty(daisyPath)) {
            FilterCache.createFilterIcon(R.drawable.girl_smile, daisy, new FilterIconUpdaterA(daisy, listener_atom));
        }
        String jejuPath = FilterCache.findCachedFilter("Y-4");
        IconData jeju = new IconData(104, R.drawable.girl_smile, jejuPath, "Y-4", false, 2, "JEJU");
        if (TextUtils.isEmpty(jejuPath)) {
            FilterCache.createFilterIcon(R.drawable.girl_smile, jeju, new FilterIconUpdaterA(jeju, listener_atom));
        }
        String pinkPath = FilterCache.findCachedFilter("Y-5");
        IconData pink = new IconData(105, R.drawable.girl_smile, pinkPath, "Y-5", false, 2, "PINK");
        if (TextUtils.isEmpty(pinkPath)) {
            FilterCache.createFilterIcon(R.drawable.girl_smile, pink, new FilterIconUpdaterA(pink, listener_atom));
        }
        String mildPath = FilterCache.findCachedFilter("Y-6");
        IconData mild = new IconData(106, R.drawable.girl_smile, mildPath, "Y-6", false, 2, "MILD");
        if (TextUtils.isEmpty(mildPath)) {
            FilterCache.createFilterIcon(R.drawable.girl_smile, mild, new FilterIconUpdaterA(mild, listener_atom));
        }
        String tokyoPath = FilterCache.findCachedFilter("Y-7");
        IconData tokyo = new IconData(107, R.drawable.girl_smile, tokyoPath, "Y-7", false, 2, "TOKYO");
        if (TextUtils.isEmpty(tokyoPath)) {
            FilterCache.createFilterIcon(R.drawable.girl_smile, tokyo, new FilterIconUpdaterA(tokyo, listener_atom));
        }
        String sugarPath = FilterCache.findCachedFilter("Y-8");
        IconData sugar = new IconData(108, R.drawable.girl_smile, sugarPath, "Y-8", false, 2, "SUGAR");
        if (TextUtils.isEmpty(sugarPath)) {
            FilterCache.createFilterIcon(R.drawable.girl_smile, sugar, new FilterIconUpdaterA(sugar, listener_atom));
        }
        String y9Path = FilterCache.findCachedFilter("Y-9");
        // Unlike most Y entries, this one uses the constructor without a trailing type name.
        IconData y9 = new IconData(201, R.drawable.girl_smile, y9Path, "Y-9", false, 19);
        if (TextUtils.isEmpty(y9Path)) {
            FilterCache.createFilterIcon(R.drawable.girl_smile, y9, new FilterIconUpdaterA(y9, listener_atom));
        }
        // get no cache lookup and no updater, so their icon path always stays empty
        // and they rely on their own drawables.
        IconData art = new IconData(203, R.drawable.filter_toon, "", "A-1", true, 3, "ART");
        IconData art2 = new IconData(204, R.drawable.filter_smooth_toon, "", "A-2", true, 3, "ART2");
        String swirlPath = FilterCache.findCachedFilter("A-3");
        IconData swirl = new IconData(205, R.drawable.buildinng_sunset, swirlPath, "A-3", false, 3, "SWIRL");
        swirl.needVip = true;
        swirl.width = 100;
        if (TextUtils.isEmpty(swirlPath)) {
            FilterCache.createFilterIcon(R.drawable.buildinng_sunset, swirl, new FilterIconUpdaterA(swirl, listener_atom));
        }
        String a4Path = FilterCache.findCachedFilter("A-4");
        IconData a4 = new IconData(206, R.drawable.buildinng_sunset, a4Path, "A-4", false, 3);
        a4.needVip = true;
        a4.width = 75;
        if (TextUtils.isEmpty(a4Path)) {
            FilterCache.createFilterIcon(R.drawable.buildinng_sunset, a4, new FilterIconUpdaterA(a4, listener_atom));
        }
        String a5Path = FilterCache.findCachedFilter("A-5");
        IconData a5 = new IconData(207, R.drawable.buildinng_sunset, a5Path, "A-5", false, 3);
        a5.needVip = true;
        a5.width = 25;
        if (TextUtils.isEmpty(a5Path)) {
            FilterCache.createFilterIcon(R.drawable.buildinng_sunset, a5, new FilterIconUpdaterA(a5, listener_atom));
        }
        String a6Path = FilterCache.findCachedFilter("A-6");
        IconData a6 = new IconData(208, R.drawable.buildinng_sunset, a6Path, "A-6", false, 3);
        a6.needVip = true;
        a6.width = 25;
        if (TextUtils.isEmpty(a6Path)) {
            FilterCache.createFilterIcon(R.drawable.buildinng_sunset, a6, new FilterIconUpdaterA(a6, listener_atom));
        }
        String a7Path = FilterCache.findCachedFilter("A-7");
        IconData a7 = new IconData(209, R.drawable.buildinng_sunset, a7Path, "A-7", false, 3);
        if (TextUtils.isEmpty(a7Path)) {
            FilterCache.createFilterIcon(R.drawable.buildinng_sunset, a7, new FilterIconUpdaterA(a7, listener_atom));
        }
        String a8Path = FilterCache.findCachedFilter("A-8");
        IconData a8 = new IconData(210, R.drawable.buildinng_sunset, a8Path, "A-8", false, 3);
        if (TextUtils.isEmpty(a8Path)) {
            FilterCache.createFilterIcon(R.drawable.buildinng_sunset, a8, new FilterIconUpdaterA(a8, listener_atom));
        }
        String breezePath = FilterCache.findCachedFilter("B-1");
        IconData breeze = new IconData(109, R.drawable.ic_building_bridge, breezePath, "B-1", true, 2, "BREEZE");
        if (TextUtils.isEmpty(breezePath)) {
            FilterCache.createFilterIcon(R.drawable.ic_building_bridge, breeze, new FilterIconUpdaterA(breeze, listener_atom));
        }
        String coldPath = FilterCache.findCachedFilter("B-2");
        IconData cold = new IconData(110, R.drawable.ic_building_bridge, coldPath, "B-2", true, 2, "COLD");
        if (TextUtils.isEmpty(coldPath)) {
            FilterCache.createFilterIcon(R.drawable.ic_building_bridge, cold, new FilterIconUpdaterA(cold, listener_atom));
        }
        String gloomyPath = FilterCache.findCachedFilter("B-3");
        IconData gloomy = new IconData(111, R.drawable.ic_building_bridge, gloomyPath, "B-3", false, 2, "GLOOMY");
        if (TextUtils.isEmpty(gloomyPath)) {
            FilterCache.createFilterIcon(R.drawable.ic_building_bridge, gloomy, new FilterIconUpdaterA(gloomy, listener_atom));
        }
        String huePath = FilterCache.findCachedFilter("B-4");
        IconData hue = new IconData(302, R.drawable.ic_building_bridge, huePath, "B-4", false, 3, "HUE");
        if (TextUtils.isEmpty(huePath)) {
            FilterCache.createFilterIcon(R.drawable.ic_building_bridge, hue, new FilterIconUpdaterA(hue, listener_atom));
        }
        String invertPath = FilterCache.findCachedFilter("B-5");
        IconData invert = new IconData(303, R.drawable.ic_building_bridge, invertPath, "B-5", false, 3, "COLOR_INVERT");
        if (TextUtils.isEmpty(invertPath)) {
            FilterCache.createFilterIcon(R.drawable.ic_building_bridge, invert, new FilterIconUpdaterA(invert, listener_atom));
        }
        String sepiaPath = FilterCache.findCachedFilter("B-6");
        IconData sepia = new IconData(301, R.drawable.ic_building_bridge, sepiaPath, "B-6", false, 3, "SEPIA_TONNE");
        if (TextUtils.isEmpty(sepiaPath)) {
            FilterCache.createFilterIcon(R.drawable.ic_building_bridge, sepia, new FilterIconUpdaterA(sepia, listener_atom));
        }
        String b7Path = FilterCache.findCachedFilter("B-7");
        IconData b7 = new IconData(307, R.drawable.ic_building_bridge, b7Path, "B-7", false, 3);
        if (TextUtils.isEmpty(b7Path)) {
            FilterCache.createFilterIcon(R.drawable.ic_building_bridge, b7, new FilterIconSetter(b7, listener_atom));
        }
        String b8Path = FilterCache.findCachedFilter("B-8");
        IconData b8 = new IconData(304, R.drawable.ic_building_bridge, b8Path, "B-8", false, 3);
        b8.needVip = true;
        b8.width = 100;
        if (TextUtils.isEmpty(b8Path)) {
            FilterCache.createFilterIcon(R.drawable.ic_building_bridge, b8, new FilterIconUpdater(b8, listener_atom));
        }
        String s1Path = FilterCache.findCachedFilter("S-1");
        // The S-series entries are marked pinned, and several share id 0 with the origin entry, so
        // id alone does not identify an entry; use the list position or the code string instead.
        IconData s1 = new IconData(0, R.drawable.castle, s1Path, "S-1", true, 8);
        s1.pinned = true;
        b8.needVip = true;
        b8.width = 100;
        if (TextUtils.isEmpty(s1Path)) {
            FilterCache.createFilterIcon(R.drawable.castle, s1, new FilterIconAssigner(s1, listener_atom));
        }
        String s2Path = FilterCache.findCachedFilter("S-2");
        IconData s2 = new IconData(0, R.drawable.castle, s2Path, "S-2", false, 9);
        s2.pinned = true;
        if (TextUtils.isEmpty(s2Path)) {
            FilterCache.createFilterIcon(R.drawable.castle, s2, new FilterIconBinder(s2, listener_atom));
        }
        String s3Path = FilterCache.findCachedFilter("S-3");
        IconData s3 = new IconData(0, R.drawable.castle, s3Path, "S-3", false, 16);
        s3.pinned = true;
        if (TextUtils.isEmpty(s3Path)) {
            FilterCache.createFilterIcon(R.drawable.castle, s3, new FilterIconApplier(s3, listener_atom));
        }
        String s4Path = FilterCache.findCachedFilter("S-4");
        IconData s4 = new IconData(0, R.drawable.castle, s4Path, "S-4", true, 17);
        s4.pinned = true;
        if (TextUtils.isEmpty(s4Path)) {
            FilterCache.createFilterIcon(R.drawable.castle, s4, new FilterIconWriter(s4, listener_atom));
        }
        String s5Path = FilterCache.findCachedFilter("S-5");
        IconData s5 = new IconData(0, R.drawable.castle, s5Path, "S-5", true, 18);
        s5.pinned = true;
        if (TextUtils.isEmpty(s5Path)) {
            FilterCache.createFilterIcon(R.drawable.castle, s5, new FilterIconSyncer(s5, listener_atom));
        }
        String s6Path = FilterCache.findCachedFilter("S-6");
        IconData s6 = new IconData(306, R.drawable.castle, s6Path, "S-6", false, 3);
        if (TextUtils.isEmpty(s6Path)) {
            FilterCache.createFilterIcon(R.drawable.castle, s6, new FilterIconNotifier(s6, listener_atom));
        }
        String s7Path = FilterCache.findCachedFilter("S-7");
        IconData s7 = new IconData(305, R.drawable.castle, s7Path, "S-7", false, 3);
        if (TextUtils.isEmpty(s7Path)) {
            FilterCache.createFilterIcon(R.drawable.castle, s7, new FilterIconCommitter(s7, listener_atom));
        }
        String quietPath = FilterCache.findCachedFilter("S-8");
        IconData quiet = new IconData(112, R.drawable.castle, quietPath, "S-8", false, 2, "QUIET");
        if (TextUtils.isEmpty(quietPath)) {
            FilterCache.createFilterIcon(R.drawable.castle, quiet, new FilterIconPublisher(quiet, listener_atom));
        }
        String camomilePath = FilterCache.findCachedFilter("P-1");
        IconData camomile = new IconData(113, R.drawable.filter_view_mountain, camomilePath, "P-1", false, 2, "CAMOMILE");
        if (TextUtils.isEmpty(camomilePath)) {
            FilterCache.createFilterIcon(R.drawable.filter_view_mountain, camomile, new FilterIconDispatcher(camomile, listener_atom));
        }
        String candyPath = FilterCache.findCachedFilter("P-2");
        IconData candy = new IconData(114, R.drawable.filter_view_mountain, candyPath, "P-2", false, 2, "CANDY");
        if (TextUtils.isEmpty(candyPath)) {
            FilterCache.createFilterIcon(R.drawable.filter_view_mountain, candy, new FilterIconRelay(candy, listener_atom));
        }
        String cold2Path = FilterCache.findCachedFilter("P-3");
        IconData cold2 = new IconData(115, R.drawable.filter_view_mountain, cold2Path, "P-3", true, 2, "COLD2");
        if (TextUtils.isEmpty(cold2Path)) {
            FilterCache.createFilterIcon(R.drawable.filter_view_mountain, cold2, new FilterIconUpdaterA(cold2, listener_atom));
        }
        String mistyPath = FilterCache.findCachedFilter("P-4");
        IconData misty = new IconData(116, R.drawable.filter_view_mountain, mistyPath, "P-4", false, 2, "MISTY");
        if (TextUtils.isEmpty(mistyPath)) {
            FilterCache.createFilterIcon(R.drawable.filter_view_mountain, misty, new FilterIconUpdaterA(misty, listener_atom));
        }
        // The order of these add() calls, not the order the icons are prepared above, sets each
        // filter's adapter position. For example, the P-1 to P-4 entries appear right after Y-9
        // even though they are built last. Reordering or inserting entries shifts every later
        // index that changeSelectIndex and getCurrentFilterBean use.
        items.add(flag);
        items.add(tmp2);
        items.add(item_hand);
        items.add(daisy);
        items.add(jeju);
        items.add(pink);
        items.add(mild);
        items.add(tokyo);
        items.add(sugar);
        items.add(y9);
        items.add(camomile);
        items.add(candy);
        items.add(cold2);
        items.add(misty);
        items.add(art);
        items.add(art2);
        items.add(swirl);
        items.add(a4);
        items.add(a5);
        items.add(a6);
        items.add(a7);
        items.add(a8);
        items.add(breeze);
        items.add(cold);
        items.add(gloomy);
        items.add(hue);
        items.add(invert);
        items.add(sepia);
        items.add(b7);
        items.add(b8);
        items.add(s1);
        items.add(s2);
        items.add(s3);
        items.add(s4);
        items.add(s5);
        items.add(s6);
        items.add(s7);
        items.add(quiet);

        // filterBeans and the adapter share this same list object, so positions in one match
        // positions in the other.
        this.filterBeans = items;
        // The adapter is stored in the field within the same expression that installs it, so
        // iconChangeListener, changeSelectIndex and getCurrentSelectIndex all see the instance the
        // view is showing.
        this.setAdapter(this.adapter = new FilterAdapter(this.getContext(), this.filterBeans, changeListener));
    }

    public IconData getCurrentFilterBean() {
        int index = this.getCurrentSelectIndex();
        // Index 0 is the "origin" entry added first in populateFilters, so selecting it means no
        // filter and returns null, the same as -1 (nothing selected). getCurrentSelectIndex also
        // returns 0 before an adapter exists, so this returns null until the list is populated.
        if (index == 0 || index == -1) {
            return null;
        }
        List<IconData> list = this.filterBeans;
        // The index may be stale or out of range for the list, so it is bounds-checked before
        // get() rather than trusted to throw.
        if (list != null && index < list.size()) {
            return this.filterBeans.get(index);
        }
        return null;
    }

    /**
     * Writes the position straight into the adapter without checking its range, then redraws every
     * row. Before initFilters has run there is no adapter, and the call does nothing.
     */
    public void changeSelectIndex(int position) {
        FilterAdapter filterAdapter = this.adapter;
        if (filterAdapter != null) {
            filterAdapter.selectedPosition = position;
            filterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's selection, or 0 when there is no adapter yet, which callers read as
     * the origin entry.
     */
    public int getCurrentSelectIndex() {
        FilterAdapter filterAdapter = this.adapter;
        if (filterAdapter != null) {
            return filterAdapter.selectedPosition;
        }
        return 0;
    }
}
