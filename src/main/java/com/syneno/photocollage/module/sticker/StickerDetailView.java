/*
 * Shows one sticker package as a grid with a download/unlock panel and a VIP button, and keeps the
 * package's files on disk complete. The constructor inflates the layout and hands the two buttons
 * to click listeners that hold this view. setStickers then builds the grid, addStickers appends to
 * the same list, and updateStatus sets panel visibility from isUnlocked and isFree.
 * refreshDownloadState checks the package folder on an io thread; on the main thread it requests a
 * download when files are missing, animates the progress bar and marks the package downloaded, and
 * each downloaded sticker comes back through downloadCallback. packageInfo must be set before
 * refreshDownloadState for the download and the database update to happen.
 */
package com.syneno.photocollage.module.sticker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syneno.photocollage.R;
import com.syneno.photocollage.database.model.StickerPackageInfo;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.operators.observable.ObservableCreate;

import app.adapter.StickerDetailAdapter;
import app.database.manager.StickerPackageManager;
import app.server.download.StickerDownloadManager;
import app.server.callback.ExistDownloadCallback;
import app.storage.StoragePaths;
import app.sticker.view.ActionClickListener;
import app.sticker.view.AnimationProgressListener;
import app.sticker.view.IconSaveConsumer;
import app.sticker.view.StickerDamagedChecker;
import app.sticker.view.VipClickListener;
import app.util.FileUtils;

import java.io.File;
import java.util.List;
import io.reactivex.schedulers.Schedulers;

public class StickerDetailView extends RelativeLayout {
    public StickerPackageInfo packageInfo;
    public RecyclerView stickerList;
    public List<String> stickers = null;
    public static final int INITIAL_INDEX = 0;
    public StickerActionListener actionListener = null;
    public int selectedIndex = -1;
    public StickerDetailAdapter stickerAdapter = null;
    public RelativeLayout vipButton;
    public boolean isUnlocked = false;
    public boolean isFree = false;
    public boolean isNeedVip = false;
    public boolean isAllowUnlock = false;

    public LinearLayout handlePanel;
    public ProgressBar progressBar;
    public ImageView unlockIcon;
    public TextView downloadText;
    public RelativeLayout downloadButton;

    public int stickerType = -1;
    public String stickerGroupName;


    public boolean isSelected = false;
    public boolean isDownloading = false;
    /**
     * Passed to the adapter each time setStickers builds it, so it must be set before that call to
     * take effect.
     */
    public int itemSpacing = 0;
    /**
     * Zero or less makes setStickers fall back to 5 columns; like itemSpacing, it is read only
     * when setStickers runs.
     */
    public int columnCount = 0;
    /**
     * Field initializers run before the constructor body, so this 101 is always replaced by the
     * constructor's maxCount argument.
     */
    public int maxCount = 101;
    public RelativeLayout detailContainer;

    /**
     * The grid's callback: StickerChoiceClickListener reads the owning view and whether deleting is on.
     */
    public static final class AdapterCallback implements StickerDetailAdapter.StickerDetailCallback {
        public final StickerDetailView detailView;
        public final boolean showDelete;

        public AdapterCallback(StickerDetailView detailView, boolean showDelete) {
            this.detailView = detailView;
            this.showDelete = showDelete;
        }

        @Override
        public void onStickerLongClick(int position) {
        }
    }

    public interface StickerActionListener {
        void onChoose(String strPath);
        void onDelete(String strPath);
        void onGotoVip(StickerPackageInfo info);
    }

    /**
     * Inflating with this as the root attaches the layout's views to this view, so every
     * findViewById here looks inside it. The type is kept in stickerType, while setStickers takes
     * its own type argument.
     */
    public StickerDetailView(Context context,int type,int maxCount) {
        super(context);


        stickerType = type;
        this.maxCount = maxCount;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_sticker_detail, this);
        stickerList = view.findViewById(R.id.rvStickerDetail);
        handlePanel = view.findViewById(R.id.llStickerHandlePanel);
        downloadButton = view.findViewById(R.id.rlDownloadOrUnlockSticker);
        vipButton = view.findViewById(R.id.rlVipSticker);
        unlockIcon = view.findViewById(R.id.ivUnlockSticker);
        downloadText = view.findViewById(R.id.tvDownOrUnlockSticker);
        progressBar = view.findViewById(R.id.pbDownloadOrUnlockSticker);
        detailContainer = view.findViewById(R.id.rlStickerDetail);

        downloadButton.setOnClickListener(new ActionClickListener(this));
        vipButton.setOnClickListener(new VipClickListener(this));
    }

    public void setStickerGroupName(String stickerGroupName) {
        this.stickerGroupName = stickerGroupName;
    }

    public String getStickerGroupName() {
        return stickerGroupName;
    }

    /**
     * Accepts strings that Color.parseColor understands, such as "#FF8800". An empty string is
     * ignored, and an unparsable one throws an exception that is printed, leaving the background
     * unchanged. Only detailContainer is coloured, not this view itself.
     */
    public void setBackgroundColor(String bgColor) {
        if(TextUtils.isEmpty(bgColor)){
            return;
        }
        try {
            int color = Color.parseColor(bgColor);
            detailContainer.setBackgroundColor(color);
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }

    public void setStickerPackageInfo(StickerPackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    /**
     * Builds a new layout manager and a new adapter on every call, replacing the previous grid.
     * The adapter is given the same list object that is held in stickers, which is what
     * addStickers appends to.
     */
    public void setStickers(List<String> stickers,int type,boolean isFree) {
        this.stickers = stickers;


        // With columnCount at 0 and type 11, the grid gets 5 - 1 = 4 columns; other types keep 5,
        // and the adapter receives the same column count.
        int column = columnCount > 0 ? columnCount : 5;

        int actualColumn = column;
        if(type == 11){
            actualColumn--;
        }

        stickerList.setLayoutManager(new GridLayoutManager(getContext(), actualColumn));

        // isFree reaches the callback as its showDelete flag and is also passed to the adapter.
        stickerAdapter = new StickerDetailAdapter(getContext(), this.stickers, new AdapterCallback(this, isFree),itemSpacing,actualColumn,type,isFree);
        stickerList.setAdapter(stickerAdapter);
    }

    /**
     * Appends to the list the adapter already holds and redraws the whole grid. If setStickers has
     * not run yet, stickers is null; the exception from addAll is then printed and the call has no
     * effect.
     */
    public void addStickers(List<String> stickers) {
        try {
            this.stickers.addAll(stickers);
            if (null != stickerAdapter) {
                stickerAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the not-unlocked case shows the download button, always with the free-download text and
     * no unlock icon, and a free package there also hides the VIP button. An unlocked free package
     * hides the whole panel, while an unlocked paid one leaves every visibility as it was.
     */
    public void updateStatus(){
        if(isUnlocked){
            if(isFree)
            {
                handlePanel.setVisibility(View.GONE);
            }
        }
        else{
            if(isFree)
            {
                vipButton.setVisibility(View.GONE);
                handlePanel.setVisibility(View.VISIBLE);
                downloadButton.setVisibility(View.VISIBLE);
                unlockIcon.setVisibility(View.GONE);
                downloadText.setText(R.string.freeDownload);
            }
            else{
                handlePanel.setVisibility(View.VISIBLE);
                downloadButton.setVisibility(View.VISIBLE);
                unlockIcon.setVisibility(View.GONE);
                downloadText.setText(R.string.freeDownload);
            }
        }
    }

    /**
     * Receives per-sticker results from StickerDownloadManager; only onDownload acts on them.
     */
    public ExistDownloadCallback downloadCallback = new ExistDownloadCallback() {
        @Override
        public void onFail(String sticker) {
        }

        @Override
        public void onExist(String sticker) {
        }

        @Override
        public void onDownload(final String sticker) {
            if (TextUtils.isEmpty(sticker)) {
                return;
            }

            // StickerDamagedChecker runs on the io scheduler, and IconSaveConsumer receives its
            // emissions on the main thread; both are bound to this view and the downloaded sticker
            // string.
            new ObservableCreate<>(new StickerDamagedChecker(StickerDetailView.this,sticker))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new IconSaveConsumer(StickerDetailView.this,sticker));
        }
    };

    /**
     * A package needs downloading when its cache folder holds fewer intact .resource files than
     * getStickerSum, or has no intact icon file. Damaged files are deleted while counting so that
     * the download replaces them. Example: with getStickerSum 12, eleven intact resources plus an
     * intact icon still emit true.
     */
    public final void refreshDownloadState() {
        ObservableCreate<Boolean> observable = new ObservableCreate<>(new ObservableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                // With no package there is nothing to check, so false is emitted. The consumer
                // then skips the download request and the database update but still runs the
                // progress animation.
                if (packageInfo == null) {
                    e.onNext(false);
                    return;
                }
                boolean check = false;
                // The path is <cache dir>stickers/<package name>/. A missing folder leaves the
                // count at zero and exists false, so check becomes true.
                String path = StoragePaths.getCacheDirPath() + "stickers" + File.separator + packageInfo.getName() + File.separator;

                File file = new File(path);
                // count of intact sticker resources and whether an intact icon is present
                int resourceCount = 0;
                boolean exists = false;
                if(file.exists()){
                    File[] list = file.listFiles();
                    if(list != null){
                        for (File child : list) {
                            // A name containing "icon" is tested first, so such a file is never
                            // counted as a resource, even if it ends in .resource.
                            if(child.getName().contains("icon")){
                                if(FileUtils.INSTANCE.isDamagedImage(child.getPath())){
                                    FileUtils.INSTANCE.deleteFile(child.getPath());
                                }
                                else {
                                    exists = true;
                                }
                            }
                            else if(child.getPath().endsWith(".resource")){
                                if(FileUtils.INSTANCE.isDamagedImage(child.getPath())){
                                    FileUtils.INSTANCE.deleteFile(child.getPath());
                                }
                                else {
                                    resourceCount++;
                                }
                            }
                        }

                    }
                }
                if(resourceCount < packageInfo.getStickerSum() || !exists){
                    check = true;
                }
                e.onNext(check);
            }
        });
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean check) throws Exception {
                        if (check) {
                            StickerDownloadManager.getInstance().downloadStickers(packageInfo.getPgId(), packageInfo.getName(), false, downloadCallback);
                        }

                        // The animation runs whether or not a download was requested.
                        // AnimationProgressListener, built with this view, receives each frame of
                        // a 0-to-100 run over 3000 ms.
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(0);
                        downloadButton.setBackgroundResource(0);
                        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
                        animator.setDuration(3000);
                        animator.setInterpolator(new AccelerateDecelerateInterpolator());
                        animator.addUpdateListener(new AnimationProgressListener(StickerDetailView.this));
                        animator.start();
                        // The package is marked downloaded and persisted right away, before any
                        // requested download finishes.
                        if (packageInfo != null) {
                            packageInfo.setIsDownload(true);
                            StickerPackageManager.getInstance().update(packageInfo);
                        }
                    }
                });
    }

    public void setSelctListener(StickerActionListener listener){
        actionListener = listener;
    }
}
