/*
 * Binds sticker packages into shop rows, each with a banner, the name, the sticker count and a use
 * button whose label follows the download state. Fragments refill packages and downloadItems
 * directly and call notifyDataSetChanged; the listener gets back the bound package on a row tap or
 * a use tap.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.syneno.photocollage.R;
import com.syneno.photocollage.database.model.StickerPackageInfo;

import app.model.TitledCount;
import app.storage.StoragePaths;
import app.util.FileUtils;
import app.util.ResUtil;
import common.helper.DrawHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * Shop list of sticker packages, in the rows of the background package list. downloadItems holds
 * in-progress downloads, keyed by package id in label, with percent progress in count.
 */
public final class StickerPackageAdapter extends RecyclerView.Adapter {
    public Context context;
    public PackageActionListener listener;
    public ArrayList<StickerPackageInfo> packages = new ArrayList<>();
    public ArrayList<TitledCount> downloadItems = new ArrayList<>();

    public StickerPackageAdapter(Context context, ArrayList<StickerPackageInfo> packages, PackageActionListener listener) {
        this.context = context;
        // The adapter keeps its own list, so clearing and refilling it leaves the caller's list
        // untouched.
        this.packages.addAll(packages);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.packages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Same row layout and holder as the background package list.
        return new BackgroundPackageAdapter.PackageViewHolder(DrawHelper.inflate(viewGroup, R.layout.item_shop_background_package, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BackgroundPackageAdapter.PackageViewHolder holder = (BackgroundPackageAdapter.PackageViewHolder) viewHolder;
        StickerPackageInfo info = this.packages.get(i);
        // The cached banner is shown when present, otherwise the server copy.
        String bannerPath = StoragePaths.getCacheResourcePath("stickerBanner" + File.separator + info.getBannerPath(), true);
        if (FileUtils.INSTANCE.isExist(bannerPath)) {
            // Both Glide caches are skipped for the cached file, so a file rewritten at this path
            // shows its new contents; an error falls back to the default banner.
            Glide.with(this.context).load(bannerPath).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.banner_shop_default).into(holder.bannerImage);
        } else {
            // The server folder is StickerBanner while the cache folder is stickerBanner; the
            // default banner stands in while loading.
            Glide.with(this.context).load(StoragePaths.getServerFilePath("StickerBanner/" + info.getBannerPath())).placeholder(R.drawable.banner_shop_default).into(holder.bannerImage);
        }
        holder.packageNameText.setText(info.getName());
        // A sum of 24, for example, shows 24, a space and the localized stickers word.
        holder.countText.setText(info.getStickerSum() + " " + ResUtil.getString(R.string.stickers));
        holder.adsImage.setVisibility(View.GONE);
        TitledCount download = null;
        // Every entry is checked, so with duplicate labels the last match decides the progress.
        for (TitledCount item : this.downloadItems) {
            if (item.label.equals(info.getPgId())) {
                download = item;
            }
        }
        holder.progressBar.setVisibility(download != null ? View.VISIBLE : View.GONE);
        if (download != null) {
            // Count 60, for example, fills the bar to 60 and labels the button 60%.
            holder.progressBar.setProgress(download.count);
            holder.useText.setText(download.count + "%");
        } else if (info.getIsDownload()) {
            holder.useText.setText(R.string.use);
        } else {
            // Not downloaded yet: packages needing VIP or allowed for purchase read download, the
            // others read free.
            holder.useText.setText(info.getIsNeedVip() || info.getIsAllowBuy() ? R.string.download : R.string.free);
        }
        // Listeners are set on every bind with the package bound at that moment.
        holder.packageCard.setOnClickListener(v -> this.listener.onItemClick(info));
        holder.useLayout.setOnClickListener(v -> this.listener.onUseClick(info));
    }

    public interface PackageActionListener {
        void onItemClick(StickerPackageInfo stickerPackageInfo);

        void onUseClick(StickerPackageInfo stickerPackageInfo);
    }
}
