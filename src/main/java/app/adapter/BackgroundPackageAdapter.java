/*
 * Lists background packages in the shop as cards with a banner, a name, a background count and an
 * action button whose text reflects VIP, purchase, download and progress state. The adapter holds
 * its own copy of the package list plus a separate list of in-progress downloads keyed by package
 * id, and downloadDone removes an entry and refreshes the matching card. Nothing in this class
 * adds download entries; they come from outside. Each bind resolves the banner from the local
 * cache or the server, fills the texts, and attaches click listeners built from this adapter and a
 * reference to the bound package.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.syneno.photocollage.R;
import com.syneno.photocollage.database.model.BackgroundPackageInfo;

import app.image.core.analysis.ImageUtils;
import app.storage.StoragePaths;
import app.model.TitledCount;
import app.util.FileUtils;
import app.util.ResUtil;
import common.helper.DrawHelper;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public final class BackgroundPackageAdapter extends RecyclerView.Adapter {
    /**
     * When true and the banner is cached locally, the cached file is loaded with Glide's disk
     * cache disabled but without the error drawable or memory-cache skip used when this is false.
     */
    public boolean diskCacheOnly;
    public Context context;
    /**
     * Never null after construction, since the constructor rejects a null listener.
     */
    public PackageActionListener listener;
    /**
     * The adapter's own list; the constructor copies the caller's entries into it, so later
     * changes to the caller's list are not seen.
     */
    public ArrayList<BackgroundPackageInfo> packages = new ArrayList<>();
    /**
     * In-progress downloads: each label is compared with a package id and its count is shown as
     * the percentage on that package's button; a package with no entry is treated as not
     * downloading.
     */
    public ArrayList<TitledCount> downloadItems = new ArrayList<>();

    public static final class PackageViewHolder extends RecyclerView.ViewHolder {
        public CardView packageCard;
        public ImageView bannerImage;
        public TextView packageNameText;
        public TextView countText;
        public ImageView adsImage;
        public TextView useText;
        public LinearLayout useLayout;
        public ProgressBar progressBar;

        public PackageViewHolder(View view) {
            super(view);
            this.packageCard = (CardView) view.findViewById(R.id.cvItemShopBackground);
            this.bannerImage = (ImageView) view.findViewById(R.id.ivBgBanner);
            this.packageNameText = (TextView) view.findViewById(R.id.tvBackgroundPgName);
            this.countText = (TextView) view.findViewById(R.id.tvBackgroundCount);
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rlUseItemBackground);
            this.adsImage = (ImageView) view.findViewById(R.id.ivItemBackgroundAds);
            this.useText = (TextView) view.findViewById(R.id.tvUseBackground);
            this.useLayout = (LinearLayout) view.findViewById(R.id.llUseItemBackground);
            this.progressBar = (ProgressBar) view.findViewById(R.id.pbDownloadBgItem);
        }
    }

    public BackgroundPackageAdapter(Context context2, ArrayList<BackgroundPackageInfo> arrayList, PackageActionListener packageActionListener) {
        // Both the package list and the listener must be non-null; either null throws before any
        // field is set.
        if (arrayList == null) {
            Intrinsics.checkNotNullParameter(arrayList, "packageList");
            throw null;
        } else if (packageActionListener != null) {
            // Context is not checked; a null context makes onBindViewHolder return before the
            // banner load, leaving that row's texts and listeners unset.
            this.context = context2;
            if (arrayList.size() > 0) {
                this.packages.addAll(arrayList);
            }
            this.listener = packageActionListener;
        } else {
            Intrinsics.checkNotNullParameter(packageActionListener, "listener");
            throw null;
        }
    }

    /**
     * Removes the first download entry labelled packageId and redraws the card with that id; if no
     * entry matches, nothing is removed and no card is refreshed, even if the package exists.
     */
    public final void downloadDone(String packageId) {
        if (this.downloadItems.size() > 0) {
            Iterator<TitledCount> it = this.downloadItems.iterator();
            // Example: entries labelled [a, b] and packageId b give downloadIndex 1; packages with
            // ids [x, b] raise packageIndex to 0 then 1, so item 1 is refreshed.
            int packageIndex = -1;
            int downloadIndex = 0;
            while (true) {
                if (!it.hasNext()) {
                    // Reaching the end without a match marks the id as absent.
                    downloadIndex = -1;
                    break;
                }
                TitledCount downloadItem = it.next();
                Intrinsics.checkExpressionValueIsNotNull(downloadItem, "downloadItem");
                if (Intrinsics.areEqual(downloadItem.label, packageId)) {
                    break;
                }
                downloadIndex++;
            }
            if (downloadIndex > -1) {
                this.downloadItems.remove(downloadIndex);
                Iterator<BackgroundPackageInfo> packageIterator = this.packages.iterator();
                while (true) {
                    if (!packageIterator.hasNext()) {
                        packageIndex = -1;
                        break;
                    }
                    BackgroundPackageInfo bgPackage = packageIterator.next();
                    // packageIndex starts at -1 and is raised before the comparison, so on a match
                    // it equals the position of that package.
                    packageIndex++;
                    Intrinsics.checkExpressionValueIsNotNull(bgPackage, "bgPackage");
                    if (Intrinsics.areEqual(bgPackage.getPgId(), packageId)) {
                        break;
                    }
                }
                if (packageIndex > -1) {
                    // Only the changed card is rebound; since its entry is gone it now shows the
                    // idle button rather than a percentage.
                    notifyItemChanged(packageIndex);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.packages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        boolean isDownloading;
        if (viewHolder != null) {
            PackageViewHolder packageViewHolder = (PackageViewHolder) viewHolder;
            // The package is held in a Ref so the click listeners created below share the same
            // element read here.
            Ref.ObjectRef packageRef = new Ref.ObjectRef<>();
            BackgroundPackageInfo backgroundPackageInfo = this.packages.get(i);
            Intrinsics.checkExpressionValueIsNotNull(backgroundPackageInfo, "listBackgroundPackages[position]");
            packageRef.element = backgroundPackageInfo;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
            layoutParams.topMargin = ImageUtils.dpToPx(10);
            layoutParams.leftMargin = ImageUtils.dpToPx(10);
            layoutParams.rightMargin = ImageUtils.dpToPx(10);
            layoutParams.bottomMargin = 0;
            // Only the last card gets a 50dp bottom margin; every other card resets it to zero,
            // which matters because holders are recycled between positions.
            if (i >= this.packages.size() - 1) {
                layoutParams.bottomMargin = ImageUtils.dpToPx(50);
            }
            CardView cardView = packageViewHolder.packageCard;
            Intrinsics.checkExpressionValueIsNotNull(cardView, "holder.cvItemShopBackground");
            cardView.setLayoutParams(layoutParams);
            ImageView imageView = packageViewHolder.adsImage;
            Intrinsics.checkExpressionValueIsNotNull(imageView, "holder.ivItemBackgroundAds");
            // The ads icon is hidden on every bind; setting its image afterwards does not make it
            // visible.
            imageView.setVisibility(View.GONE);
            packageViewHolder.adsImage.setImageResource(R.drawable.ic_play);
            // The cache lookup path is bgBanner, a separator and the package's banner path; the
            // server path uses the BackgroundBanner/ prefix instead.
            StringBuilder cachePath = new StringBuilder("bgBanner");
            cachePath.append(File.separator);
            cachePath.append(((BackgroundPackageInfo) packageRef.element).getBannerPath());
            String cacheResourcePath = StoragePaths.getCacheResourcePath(cachePath.toString(), true);
            // A null or missing cached file sends the request to the server path, with the shop
            // default banner as a placeholder while it loads.
            if (cacheResourcePath == null || !FileUtils.INSTANCE.isExist(cacheResourcePath)) {
                StringBuilder serverPath = DrawHelper.newBuilder("BackgroundBanner/");
                serverPath.append(((BackgroundPackageInfo) packageRef.element).getBannerPath());
                String serverFilePath = StoragePaths.getServerFilePath(serverPath.toString());
                Context context2 = this.context;
                if (context2 == null) {
                    // A null context returns here, so the count, name, labels, progress and click
                    // listeners below are not bound for this row.
                    return;
                }
                ((RequestBuilder) Glide.with(context2).load(serverFilePath).placeholder(R.drawable.banner_shop_default)).into(packageViewHolder.bannerImage);
            } else if (this.diskCacheOnly) {
                Context context3 = this.context;
                if (context3 == null) {
                    return;
                }
                RequestBuilder<Drawable> requestBuilder = Glide.with(context3).asDrawable();
                requestBuilder = requestBuilder.load(cacheResourcePath);
                ((RequestBuilder) requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE)).into(packageViewHolder.bannerImage);
            } else {
                // With a cached file and diskCacheOnly false, both the memory cache and the disk
                // cache are skipped and the default banner shows if loading fails, so a replaced
                // banner file is reread on each bind.
                BaseRequestOptions<RequestOptions> requestOptions = new RequestOptions();
                requestOptions.error(R.drawable.banner_shop_default).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
                Context context4 = this.context;
                if (context4 == null) {
                    return;
                }
                RequestBuilder<Drawable> requestBuilder2 = Glide.with(context4).asDrawable();
                requestBuilder2 = requestBuilder2.load(cacheResourcePath);
                requestBuilder2.apply(requestOptions).into(packageViewHolder.bannerImage);
            }
            int bgSum = ((BackgroundPackageInfo) packageRef.element).getBgSum();
            // Example: bgSum 12 shows 12 followed by a space and the localized backgrounds string;
            // a zero or negative sum hides the count.
            if (bgSum > 0) {
                TextView textView = packageViewHolder.countText;
                Intrinsics.checkExpressionValueIsNotNull(textView, "holder.tvBackgroundCount");
                StringBuilder countLabel = new StringBuilder();
                countLabel.append(bgSum);
                countLabel.append(" ");
                countLabel.append(ResUtil.getString(R.string.backgrounds));
                textView.setText(countLabel.toString());
                TextView textView2 = packageViewHolder.countText;
                Intrinsics.checkExpressionValueIsNotNull(textView2, "holder.tvBackgroundCount");
                textView2.setVisibility(View.VISIBLE);
            } else {
                TextView textView3 = packageViewHolder.countText;
                Intrinsics.checkExpressionValueIsNotNull(textView3, "holder.tvBackgroundCount");
                textView3.setVisibility(View.GONE);
            }
            TextView textView4 = packageViewHolder.packageNameText;
            Intrinsics.checkExpressionValueIsNotNull(textView4, "holder.tvBackgroundPgName");
            textView4.setText(((BackgroundPackageInfo) packageRef.element).getName());
            // The card and the use area get separate listeners created with different first
            // arguments, both sharing packageRef.
            packageViewHolder.packageCard.setOnClickListener(new unnamed.PackageClickListener(0, this, packageRef));
            // Button text before download progress is applied: VIP and buyable packages read use
            // once downloaded and download before that; other packages read use or free.
            if (((BackgroundPackageInfo) packageRef.element).getIsNeedVip()) {
                if (((BackgroundPackageInfo) packageRef.element).getIsDownload()) {
                    packageViewHolder.useText.setText(R.string.use);
                } else {
                    packageViewHolder.useText.setText(R.string.download);
                }
            } else if (((BackgroundPackageInfo) packageRef.element).getIsAllowBuy()) {
                if (((BackgroundPackageInfo) packageRef.element).getIsDownload()) {
                    packageViewHolder.useText.setText(R.string.use);
                } else {
                    packageViewHolder.useText.setText(R.string.download);
                }
            } else if (((BackgroundPackageInfo) packageRef.element).getIsDownload()) {
                packageViewHolder.useText.setText(R.string.use);
            } else {
                packageViewHolder.useText.setText(R.string.free);
            }
            int progress = 0;
            // A linear search for this package's download entry; the first match sets
            // isDownloading and takes its count as the progress value.
            if (this.downloadItems.size() > 0) {
                Iterator<TitledCount> it = this.downloadItems.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        isDownloading = false;
                        break;
                    }
                    TitledCount downloadItem = it.next();
                    Intrinsics.checkExpressionValueIsNotNull(downloadItem, "downloadItemProgressBean");
                    if (Intrinsics.areEqual(downloadItem.label, ((BackgroundPackageInfo) packageRef.element).getPgId())) {
                        isDownloading = true;
                        progress = downloadItem.count;
                        break;
                    }
                }
            } else {
                isDownloading = false;
            }
            if (isDownloading) {
                ProgressBar progressBar = packageViewHolder.progressBar;
                Intrinsics.checkExpressionValueIsNotNull(progressBar, "holder.pbDownloadBgItem");
                // Visibility 0 is View.VISIBLE, so the bar is only switched on when it is not
                // already shown.
                if (progressBar.getVisibility() != 0) {
                    ProgressBar progressBar2 = packageViewHolder.progressBar;
                    Intrinsics.checkExpressionValueIsNotNull(progressBar2, "holder.pbDownloadBgItem");
                    progressBar2.setVisibility(View.VISIBLE);
                }
                LinearLayout linearLayout = packageViewHolder.useLayout;
                Intrinsics.checkExpressionValueIsNotNull(linearLayout, "holder.llUseItemBackground");
                // The bar is sized to the use area's current size; before that area has been laid
                // out, both values are 0.
                int width = linearLayout.getWidth();
                LinearLayout linearLayout2 = packageViewHolder.useLayout;
                Intrinsics.checkExpressionValueIsNotNull(linearLayout2, "holder.llUseItemBackground");
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(width, linearLayout2.getHeight());
                ProgressBar progressBar3 = packageViewHolder.progressBar;
                Intrinsics.checkExpressionValueIsNotNull(progressBar3, "holder.pbDownloadBgItem");
                progressBar3.setLayoutParams(layoutParams2);
                ProgressBar progressBar4 = packageViewHolder.progressBar;
                Intrinsics.checkExpressionValueIsNotNull(progressBar4, "holder.pbDownloadBgItem");
                // Example: count 45 sets the bar to 45 and the button text to 45% in white; the
                // idle branch hides the bar and restores the dark text colour.
                progressBar4.setProgress(progress);
                TextView textView5 = packageViewHolder.useText;
                Intrinsics.checkExpressionValueIsNotNull(textView5, "holder.tvUseBackground");
                StringBuilder sb = new StringBuilder();
                sb.append(progress);
                sb.append('%');
                textView5.setText(sb.toString());
                packageViewHolder.useText.setTextColor(ResUtil.getColor(R.color.white));
            } else {
                ProgressBar progressBar5 = packageViewHolder.progressBar;
                Intrinsics.checkExpressionValueIsNotNull(progressBar5, "holder.pbDownloadBgItem");
                progressBar5.setVisibility(View.GONE);
                packageViewHolder.useText.setTextColor(ResUtil.getColor(R.color.darkTextColor));
            }
            packageViewHolder.useLayout.setOnClickListener(new unnamed.PackageClickListener(1, this, packageRef));
            return;
        }
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        throw null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (viewGroup != null) {
            View view = DrawHelper.inflate(viewGroup, R.layout.item_shop_background_package, viewGroup, false);
            Intrinsics.checkExpressionValueIsNotNull(view, "view");
            return new PackageViewHolder(view);
        }
        // A null parent throws instead of inflating.
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        throw null;
    }

    /**
     * Host callbacks for package actions; the constructor requires an implementation.
     */
    public interface PackageActionListener {
        void onItemClick(BackgroundPackageInfo backgroundPackageInfo);

        void onUseClick(BackgroundPackageInfo backgroundPackageInfo);
    }
}
