/*
 * Frame picker panel that inflates a RecyclerView and holds fields for the adapter, the entries,
 * the current selection and a change listener. loadFrameBeans reads a package's frame records
 * through PhotoFramePackageManager and sorts them with FrameInfoComparator. It turns each
 * non-fragment record with a frame path into an EditState entry, but only if that file exists in
 * the resource cache. In each entry, fontName holds the cached path, shadow the blank-background
 * flag, bold the VIP flag, and underline a recent unlock.
 */
package com.syneno.photocollage.module.frame;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.database.model.PhotoFramePackageInfo;

import app.database.manager.PhotoFramePackageManager;
import app.frame.select.FrameInfoComparator;
import app.frame.select.FrameSelectAdapter;
import app.model.EditState;
import app.storage.StoragePaths;
import app.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class FrameSelectScrollLayout extends LinearLayout {
    public RecyclerView frameSelectView;
    public FrameSelectAdapter frameAdapter;
    public List<EditState> frameBeans;
    public FrameSelectListener listener;
    public EditState currentFrameBean;
    public boolean loaded = false;

    public FrameSelectScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FrameSelectScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    // Builds the frame entries of a package whose resources exist in the cache
    public static List<EditState> loadFrameBeans(FrameSelectScrollLayout layout, String packageName) {
        // A null layout fails here at once, instead of later inside the comparator.
        Objects.requireNonNull(layout);
        ArrayList<EditState> list = new ArrayList<>();
        List<PhotoFramePackageInfo> photoFramePackages =
                PhotoFramePackageManager.getInstance().getPhotoFramePackages(packageName);
        // When there are no records the result is an empty list, never null.
        if (photoFramePackages != null && photoFramePackages.size() != 0) {
            Collections.sort(photoFramePackages, new FrameInfoComparator(layout));
            for (PhotoFramePackageInfo info : photoFramePackages) {
                if (!info.getIsFragment() && !TextUtils.isEmpty(info.getFramePath())) {
                    String separator = File.separator;
                    // The path is photoframes, the package name and the frame path, joined with
                    // the platform separator.
                    String cacheResourcePath = StoragePaths.getCacheResourcePath(
                            "photoframes" + separator + packageName + separator + info.getFramePath(), true);
                    // Records whose file is not in the cache are skipped without notice, so the
                    // result can hold fewer entries than there are records.
                    if (FileUtils.INSTANCE.isExist(cacheResourcePath)) {
                        EditState frameBean = new EditState();
                        frameBean.width = 1;
                        frameBean.fontName = cacheResourcePath;
                        frameBean.shadow = info.getIsBlankBg();
                        frameBean.bold = info.getIsNeedVip();
                        // unlocked within the last 24 hours
                        if (info.getUnlockTime() > 0L
                                && System.currentTimeMillis() - info.getUnlockTime() < 86400000L) {
                            frameBean.underline = true;
                        }
                        list.add(frameBean);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Both constructors call this method. Inflating with this view as the root attaches the list
     * to it.
     */
    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(R.layout.layout_frame_select_scroll, this);

        frameSelectView = inflate.findViewById(R.id.rvFrameSelect);
    }

    public EditState getCurrentFrameBean() {
        return currentFrameBean;
    }

    /**
     * Built during construction and holds this layout, so the callback can reach the panel's
     * fields.
     */
    public FrameSelectAdapter.OnFrameSelectListener adapterListener = new FrameSelectCallback(this);

    public static final class FrameSelectCallback implements FrameSelectAdapter.OnFrameSelectListener {
        public final FrameSelectScrollLayout layout;

        public FrameSelectCallback(FrameSelectScrollLayout layout) {
            this.layout = layout;
        }
    }

    public interface FrameSelectListener {
        void onChanged(EditState frameBean);
    }

}
