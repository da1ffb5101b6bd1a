/*
 * Hosts a horizontal strip of package tabs above a ViewPager of sticker pages, and lets the host
 * add, delete or pick stickers through Listener. initStickers builds every page on an IO thread: a
 * custom-sticker page first, then one page per asset folder under sticker/, then one per
 * downloaded package directory in the cache. It then emits the tab labels, and on the main thread
 * swaps the pages into stickerPageList, rebuilds the tabs and creates or refreshes the pager
 * adapter. Tab n and pager page n are paired by position, and onPageSelected keeps the tab
 * highlight and strip scroll in step with the pager. updateSticker adds single files or new
 * package pages afterwards and needs the adapter to exist already.
 */
package com.syneno.photocollage.module.sticker

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.viewpager.widget.ViewPager

import com.syneno.photocollage.R
import com.syneno.photocollage.database.model.StickerPackageInfo
import com.syneno.photocollage.widget.ScrollViewPager

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.schedulers.Schedulers

import app.model.IdLabel
import app.database.manager.StickerManager
import app.database.manager.StickerPackageManager
import app.image.core.analysis.ImageUtils
import app.storage.StoragePaths
import app.server.download.StickerDownloadManager
import app.sticker.view.AddLayoutConsumer
import app.sticker.view.AddStickerConsumer
import app.sticker.view.AlwaysTrueSubscriber
import app.sticker.view.StickerDetailCallback
import app.sticker.view.StickerFolderScanner
import app.sticker.view.PageChangeListener
import app.sticker.view.StickerPackageListCallback
import app.sticker.view.StickerPagerAdapter
import app.util.FileUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import java.io.File

class StickerScrollLayout : LinearLayout {
    // <editor-fold default state="collapsed" desc="Fields">
    @JvmField var contentWidth: Int = 0
    /**
     * Copied into every page's columnCount, on the same terms as contentWidth.
     */
    @JvmField var contentHeight: Int = 0
    @JvmField var stickerPgScroll: HorizontalScrollView? = null
    @JvmField var stickerPgContainer: LinearLayout? = null
    @JvmField var refreshPending: Boolean = false
    /**
     * -1 until a load has selected pager page 1; refreshStickers resets it so the next load
     * selects page 1 again.
     */
    private var initialPageIndex: Int = -1
    /**
     * Pager pages; after a load, index 0 is the custom-sticker page. The list object itself is
     * kept and only cleared and refilled.
     */
    @JvmField var stickerPageList: ArrayList<StickerDetailView> = ArrayList()
    /**
     * Read by currentStickerGroupName and set only through setCurrentUnlockIndex.
     */
    private var currentUnlockIndex: Int = -1
    private lateinit var mContext: Context
    private var stickerPager: ScrollViewPager? = null
    /**
     * Position of the selected pager page, used to clear the previous tab's highlight; each load
     * sets it to 1.
     */
    @JvmField var currentStickerPkgIndex = 0
    /**
     * Set only on the main thread once a load has installed its pages; initStickers returns early
     * while it is true.
     */
    private var stickersLoaded = false // Track if stickers are already loaded
    /**
     * Created on the first completed load and reused after that; while it is null, updateSticker
     * builds no new groups.
     */
    @JvmField var pagerAdapter: StickerPagerAdapter?= null
    /**
     * Tab holders in the same order as pager pages; onPageSelected indexes it by pager position.
     */
    @JvmField var stickerPgViewList: ArrayList<PackageViewHolder> = ArrayList()
    @JvmField var listener: Listener? = null
    /**
     * Shared Glide options for tab icons, configured in initViews.
     */
    private val imageOptions = RequestOptions()
    /**
     * Stays true until the server package list request has been started without an exception.
     */
    private var needsInit: Boolean = true
    /**
     * Groups that updateSticker has already started a page for, so a second call for the same
     * group builds nothing.
     */
    private var stickerGroupNames: ArrayList<String> = ArrayList()
    // </editor-fold>

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Both constructors do the same thing: keep the context for asset access and inflate the
        // layout. No stickers load until initStickers is called.
        mContext = context
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mContext = context
        initViews(context)
    }

    // <editor-fold default state="collapsed" desc="Public Methods">
    fun updateSticker(path: String, info: StickerPackageInfo) {
        if (TextUtils.isEmpty(path)) {
            return
        }
        // Pages are keyed by group name; a path whose group already has a page only adds that one
        // sticker to it.
        val groupName = FileUtils.getFileParentDirName(path)
        val existingPage = stickerPageList.find { it.getStickerGroupName() == groupName }
        if (existingPage != null) {
            try {
                // Duplicate paths are skipped, so calling again with the same file leaves the list
                // unchanged; the insert notice names the new last index.
                if (existingPage.stickers.indexOf(path) == -1) {
                    existingPage.stickers.add(path)
                    existingPage.stickerAdapter?.notifyItemInserted(existingPage.stickers.size - 1)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return
        }
        // Skip groups whose page has already been added
        if (stickerGroupNames.count { it == groupName } > 0 || TextUtils.isEmpty(info.iconPath) || pagerAdapter == null) {
            return
        }
        // The name is recorded before any page work starts, so a repeat call for this group
        // returns at the check above. A new page also needs a non-empty icon path and an existing
        // adapter, so calls that arrive before the first load completes build nothing.
        stickerGroupNames.add(groupName)
        // Its index is the current page count, numbering the page as if appended after the
        // existing ones; 103 is the same kind passed for downloaded packages in initStickers.
        val pkgView = StickerDetailView(context, stickerPageList.size, 103)
        pkgView.setStickerGroupName(groupName)
        if (!TextUtils.isEmpty(info.backgroundColor)) {
            pkgView.setBackgroundColor(info.backgroundColor)
        }
        pkgView.itemSpacing = contentWidth
        pkgView.columnCount = contentHeight
        pkgView.setStickerPackageInfo(info)
        var isUnlockedStatus = false
        if (info.isAllowUnlock) {
            // The unlock window is 24 hours (86,400,000 ms). Unlocked 10 hours ago gives
            // 36,000,000, which is below the limit, so true; 25 hours ago gives 90,000,000, so
            // false. The result goes into isDownloading, while isUnlocked comes from isDownload.
            isUnlockedStatus = System.currentTimeMillis() - info.unlockTime < 86400000L
        }
        pkgView.isUnlocked = info.isDownload
        pkgView.isNeedVip = info.isNeedVip
        pkgView.isAllowUnlock = info.isAllowUnlock
        pkgView.isDownloading = isUnlockedStatus
        pkgView.updateStatus()
        pkgView.setSelctListener(StickerDetailCallback(this, info))
        // The page starts with an empty list; any files come later from the second observable
        // below.
        pkgView.setStickers(ArrayList(), 11, false)
        val scheduler = Schedulers.io()
        // Runs on an IO thread and hands this view and the new page to AddStickerConsumer on the
        // main thread; it starts whether or not the package directory exists.
        ObservableCreate(AlwaysTrueSubscriber.INSTANCE).subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AddStickerConsumer<Any>(this, pkgView))
        // Same cache layout as initStickers: cache dir, then stickers/<group>/. If it is missing,
        // only the empty page set up above remains.
        val stickerDir = ((StoragePaths.getCacheDirPath() + "stickers") + File.separator) + groupName + File.separator
        if (!FileUtils.isExist(stickerDir)) {
            return
        }
        // Second chain, IO thread to main thread, started only when the directory exists.
        ObservableCreate(StickerFolderScanner<Any>(stickerDir, info, pkgView)).subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AddLayoutConsumer<Any>(this))
    }

    fun closeStickerPanel() {
        // Clears a selection only on the first page, the custom-sticker page; other pages keep
        // theirs.
        if (stickerPageList.size > 0) {
            val selectedPage = stickerPageList[0]
            if (selectedPage.selectedIndex > -1){
                val selectedAdapter = selectedPage.stickerAdapter
                // The adapter's index and the page's index both go back to -1, and only when an
                // adapter exists, so the two stay in step.
                if (selectedAdapter != null){
                    selectedAdapter.selectedIndex = -1
                    selectedAdapter.notifyDataSetChanged()
                    selectedPage.selectedIndex = -1
                }
            }
        }
    }

    /**
     * Builds all pages off the main thread and installs them on it. Once a load has completed,
     * further calls do nothing; refreshStickers forces a rebuild.
     */
    fun initStickers() {
        // Check if stickers are already loaded
        if (stickersLoaded) {
            return
        }

        // Filled on the IO thread and read only in the main-thread consumer, after the emit that
        // follows all building.
        val newPages = ArrayList<StickerDetailView>()
        ObservableCreate(ObservableOnSubscribe<ArrayList<IdLabel>> { emitter: ObservableEmitter<ArrayList<IdLabel>> ->
            val customStickerPage = StickerDetailView(context, 0, 102)
            customStickerPage.itemSpacing = contentWidth
            customStickerPage.columnCount = contentHeight
            // Page 0 holds user-added stickers. An empty path is the slot that asks the host for a
            // photo; any other path is decoded from file and handed over. Exceptions from either
            // are dropped.
            customStickerPage.setSelctListener(object : StickerDetailView.StickerActionListener {
                override fun onChoose(path: String) {
                    try {
                        if (TextUtils.isEmpty(path)) {
                            listener?.onSelectPhoto()
                        } else {
                            listener?.onAddSticker(ImageUtils.decodeBitmapFromFile(path))
                        }
                    } catch (ignored: Exception) {
                    }
                }

                override fun onDelete(path: String) {
                    listener?.onDeleteSticker(path)
                }

                override fun onGotoVip(p: StickerPackageInfo?) {
                }
            })
            val customStickers = StickerManager.getInstance().getAllCustomStickers()
            val stickerPaths = ArrayList<String>()
            // The leading empty path is that photo slot, so the page is never empty, even with no
            // custom stickers.
            stickerPaths.add("")
            if (customStickers.isNotEmpty()) {
                stickerPaths.addAll(customStickers)
            }
            customStickerPage.setStickers(stickerPaths, 11, true)
            newPages.add(customStickerPage)
            val resources = mContext.assets
            // A null listing gives no asset pages.
            val drawableFolders = resources?.list("sticker") ?: emptyArray()
            val idLabels = ArrayList<IdLabel>()
            // First tab label, for the custom-sticker page; labels and pages are paired by
            // position, with label n selecting page n.
            idLabels.add(IdLabel(1, ""))
            for (folder in drawableFolders) {
                val files: Array<String>? = resources.list(
                    ("sticker" + "/") + folder)
                var stickers: Array<String>? = null
                if (files != null) {
                    val paths = ArrayList<String>(files.size)
                    for (file in files) {
                        // Any file name containing icon, in any case, adds a tab label for this
                        // folder; created with 0, it is read through the asset URI in
                        // createPackageView.
                        if (file.contains("icon", true)) {
                            idLabels.add(IdLabel(0, ("sticker" + '/') + folder + '/' + file))
                        }
                        paths.add(("sticker" + '/') + folder + '/' + file)
                    }
                    val filteredFiles = ArrayList<String>()
                    for (path in paths) {
                        // This removal matches the path prefix sticker/<folder>/icon
                        // case-sensitively. So icon.png is dropped from the stickers, while a name
                        // such as Icon.png still gets a tab above but is kept here.
                        if (!path.contains("sticker/$folder/icon", false)) {
                            filteredFiles.add(path)
                        }
                    }
                    stickers = filteredFiles.toTypedArray()
                }
                // Each asset folder gets a page at its list position even when its listing was
                // null; setStickers then receives null.
                val stickerView = StickerDetailView(context, newPages.size, 101)
                stickerView.itemSpacing = contentWidth
                stickerView.columnCount = contentHeight
                stickerView.setSelctListener(object : StickerDetailView.StickerActionListener {
                    override fun onChoose(path: String) {
                        // Asset decoding runs on an IO thread, and the bitmap reaches the host on
                        // the main thread.
                        ObservableCreate<Bitmap>(AssetBitmapLoader<Any>(path)).subscribeOn(
                            Schedulers.io()
                        )
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(
                                object : Consumer<Any> {
                                    override fun accept(o: Any) {
                                        val bitmap = o as Bitmap
                                        listener?.onAddSticker(bitmap)
                                    }
                                }
                            )
                    }

                    override fun onDelete(path: String) {}
                    override fun onGotoVip(p: StickerPackageInfo?) {}
                })
                stickerView.setStickers(stickers?.toList(), 10, false)
                newPages.add(stickerView)
            }
            val pkgManager =  StickerPackageManager.getInstance()
            val allPackages = pkgManager.allStickerPackages
            if (allPackages.isNotEmpty()) {
                // Sorts in place, by sortNumber, the list the manager returned, and only when it
                // has two or more entries.
                if (allPackages.size > 1) {
                    allPackages.sortWith(StickerPackageComparator<StickerPackageInfo>())
                }
                for (packageInfo in allPackages) {
                    val packageName = packageInfo.name
                    // Nameless packages are skipped. A package gets a page only if its cache
                    // directory exists, is non-empty and holds an icon-named file.
                    if (TextUtils.isEmpty(packageName)) continue
                    val basePath = ((StoragePaths.getCacheDirPath() +  "stickers") + File.separator) + packageName + File.separator
                    if (FileUtils.isExist(basePath)) {
                        var iconPath: String? = null
                        val stickerPaths = ArrayList<String>()
                        var foundIcon = false
                        val files = File(basePath).listFiles()
                        if (files != null && files.isNotEmpty()) {
                            for (file in files) {
                                val filePath = file.path
                                val fileName = FileUtils.getFileName(filePath)
                                // Only the first icon-named file becomes the tab image; later
                                // icon-named files are treated as stickers. Its label holds the
                                // file path, which createPackageView loads as is.
                                if (fileName.contains("icon", true) && !foundIcon) {
                                    iconPath = filePath
                                    val idLabel = IdLabel(1, "")
                                    idLabel.label = filePath
                                    idLabels.add(idLabel)
                                    foundIcon = true
                                } else {
                                    stickerPaths.add(filePath)
                                }
                            }

                            if (foundIcon) {
                                // Built only after the scan, so a package without an icon adds
                                // neither a label nor a page, and tabs and pages stay paired.
                                val pkgView = StickerDetailView(context, newPages.size, 103)
                                if (!TextUtils.isEmpty(packageInfo.backgroundColor)) {
                                    pkgView.setBackgroundColor(packageInfo.backgroundColor)
                                }
                                pkgView.itemSpacing = contentWidth
                                pkgView.columnCount = contentHeight
                                pkgView.setStickerPackageInfo(packageInfo)
                                pkgView.setStickerGroupName(packageName)
                                var isUnlockedStatus = false
                                if (packageInfo.isAllowUnlock) {
                                    // Same 24-hour window as in updateSticker.
                                    isUnlockedStatus = System.currentTimeMillis() - packageInfo.unlockTime < 86400000L
                                }
                                pkgView.isNeedVip = packageInfo.isNeedVip
                                pkgView.isUnlocked = packageInfo.isDownload
                                pkgView.isAllowUnlock = packageInfo.isAllowUnlock
                                pkgView.isDownloading = isUnlockedStatus
                                pkgView.updateStatus()
                                pkgView.setSelctListener(object : StickerDetailView.StickerActionListener {
                                    override fun onChoose(path: String) {
                                        // Decodes the file on an IO thread; a file that fails to
                                        // decode emits nothing, so the host is not called.
                                        ObservableCreate<Bitmap>(FileBitmapLoader<Bitmap>(path)).subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<Any> {
                                                override fun accept(o: Any) {
                                                    listener?.onAddSticker(o as Bitmap)
                                                }
                                            })
                                    }

                                    override fun onDelete(path: String) {}
                                    // Among the pages built here, only downloaded package pages
                                    // forward onGotoVip to the host.
                                    override fun onGotoVip(p: StickerPackageInfo?) {
                                        listener?.onGotoVip(p)
                                    }
                                })
                                pkgView.setStickers(stickerPaths, 11, false)
                                newPages.add(pkgView)
                            }
                        }
                    }
                }
            }
            // Emitted only after every page is built, so the adapter sees every page.
            emitter.onNext(idLabels)
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Any> {
                override fun accept(stickerCategories: Any) {
                    // Runs on the main thread with the emitted labels; the pages come from
                    // newPages captured above.
                    var idx = 0
                    stickersLoaded = true
                    // The list is cleared and refilled rather than replaced, so the object given
                    // to StickerPagerAdapter on the first load is the one that changes here.
                    stickerPageList.clear()
                    stickerPageList.addAll(newPages)
                    stickerPgViewList.clear()
                    stickerPgContainer?.removeAllViews()
                    val inflater = LayoutInflater.from(getContext())
                    for (category in (stickerCategories as List<*>)) {
                        // A null label is skipped without advancing idx, so tab indexes stay
                        // consecutive.
                        val holder = createPackageView(inflater, idx, category as IdLabel?) ?: continue
                        stickerPgViewList.add(holder)
                        val itemView = holder.rootView
                        if (itemView != null) {
                            stickerPgContainer?.addView(itemView)
                        }
                        idx++
                    }
                    // Page 1 is the first page after the custom-sticker page; this matches the
                    // page selected below.
                    currentStickerPkgIndex = 1
                    if (pagerAdapter != null) {
                        // On later loads, the existing adapter is told to redraw.
                        pagerAdapter!!.notifyDataSetChanged()
                    } else {
                        // First load only: the adapter, scrolling and page listener are set up
                        // once.
                        pagerAdapter = StickerPagerAdapter(stickerPageList)
                        stickerPager?.setCanScrool(true)
                        stickerPager?.setAdapter(pagerAdapter)
                        stickerPager?.addOnPageChangeListener(PageChangeListener(this@StickerScrollLayout))
                    }
                    try {
                        // Only the first load after creation or after refreshStickers moves the
                        // pager to page 1; exceptions here are swallowed.
                        if (initialPageIndex == -1) {
                            initialPageIndex = 1
                            stickerPager?.setCurrentItem(1)
                        }
                    } catch (ignored: Exception) {
                    }

                    // The server package list is requested once per view. needsInit is cleared
                    // only after the call returns, so an exception leaves the request to be tried
                    // on the next load.
                    if (needsInit) {
                        try {
                            val downloadManager = StickerDownloadManager.getInstance()
                            val stickerManager = StickerPackageManager.getInstance()
                            val stickerListCallback = StickerPackageListCallback(this@StickerScrollLayout , stickerManager, downloadManager)
                            downloadManager.loadStickerPackages(0, stickerListCallback)
                            needsInit = false
                        } catch (ignored: Exception) {
                        }
                    }
                }
            })
    }

    fun refreshCustomStickers() {
        // Requires a completed load: with stickerPageList empty, this index throws. The sticker
        // list is read on the calling thread, and only the page update is posted.
        val customStickerPage = stickerPageList[0]
        val customStickers = StickerManager.getInstance().getAllCustomStickers()
        // Callers refresh from worker threads; the page's views are set on this view's own thread.
        post {
            if (customStickers.size > 0) {
                val stickerPaths: ArrayList<String> = ArrayList()
                // Both branches keep the leading empty photo slot.
                stickerPaths.add(0, "")
                stickerPaths.addAll(customStickers)
                customStickerPage.setStickers(stickerPaths, 11, true)
            } else {
                customStickerPage.setStickers(listOf(""), 11, true)
            }
        }
    }

    fun refreshStickers() {
        // Clearing both flags makes initStickers rebuild every page and select page 1 again.
        // needsInit is untouched, so the server list is not requested again.
        stickersLoaded = false
        initialPageIndex = -1
        initStickers()
    }

    fun setCurrentUnlockIndex(index: Int) {
        currentUnlockIndex = index
    }

    fun setListener(l: Listener) {
        listener = l
    }

    fun updateStickerStatus() {
        if (stickerPageList.size > 0) {
            // Each page recomputes its own status.
            for (sticker in stickerPageList) sticker.updateStatus()
        }
    }

    // </editor-fold>

    // <editor-fold default state="collapsed" desc="Helper Methods">
    fun createPackageView(inflater: LayoutInflater, pageIndex: Int, categoryLabel: IdLabel?): PackageViewHolder? {
        // A null label yields no tab, and the caller then skips it without using its index.
        if (categoryLabel == null){
            return null
        }
        val layoutView =  inflater.inflate(R.layout.item_sticker_package, null)
        // Each tab is a fixed 48dp square.
        val layoutParams = LinearLayout.LayoutParams(
            ImageUtils.dpToPx(48),
            ImageUtils.dpToPx(48)
        )
        layoutView.layoutParams = layoutParams
        val viewHolder = PackageViewHolder().apply {
            this.pageIndex = pageIndex
            itemLayout = layoutView.findViewById(R.id.rlItemStickerPkg)
            packageImage = layoutView.findViewById(R.id.ivItemStickerPackage)
            selectedLine = layoutView.findViewById(R.id.selectedLine)
            rootView = layoutView
        }

        val packageImage = viewHolder.packageImage
        var imagePath = categoryLabel.label
        // With no label, the placeholder drawable is shown. Color 0 marks an asset label, which
        // becomes an android_asset URI; other labels, such as package icon file paths, load as
        // they are.
        if (imagePath == null) {
            packageImage?.let {
                Glide.with(context)
                    .load(R.drawable.ic_image)
                    .apply(imageOptions)
                    .into(it)
            }
        } else {
            if (categoryLabel.color == 0) {
                imagePath = ("file:///android_asset/") + categoryLabel.label
            }
            packageImage?.let {
                val currentContext = context ?: return null
                Glide.with(currentContext)
                    .load(imagePath)
                    .apply(imageOptions)
                    .into(it)
            }
        }

        viewHolder.itemLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // pageIndex is the tab's position and also the page it selects; tapping the tab of
                // the current page does nothing.
                val targetIndex = viewHolder.pageIndex
                if (currentStickerPkgIndex != targetIndex) {
                    stickerPager?.setCurrentItem(targetIndex)
                }
            }
        })
        return viewHolder
    }

    /**
     * Group name of the page at currentUnlockIndex, or empty when that index is not below the page
     * count.
     */
    private val currentStickerGroupName: String
        get() = if (stickerPageList.size > currentUnlockIndex)
        stickerPageList[currentUnlockIndex].getStickerGroupName()
        else ""

    /**
     * Configures the shared Glide options (ic_image on error, no memory or disk cache), inflates
     * the layout into this view, and wires the pager and the add button. The chained options
     * result is not kept, so the settings hold because those calls change imageOptions itself.
     */
    fun initViews(context: Context) {
        (imageOptions
            .error(R.drawable.ic_image)
            .skipMemoryCache(true) as RequestOptions).diskCacheStrategy(DiskCacheStrategy.NONE)
        // Inflating with this as parent attaches the layout directly to this LinearLayout.
        val container = LayoutInflater.from(context).inflate(R.layout.layout_sticker_select, this)
        stickerPager = container.findViewById(R.id.vpStickerDetails)
        stickerPgScroll = container.findViewById(R.id.hsvStickerPgs)
        stickerPgContainer = container.findViewById(R.id.llStickerPgsContainer)
        stickerPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(position: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Tab work needs position to be inside stickerPgViewList; without a tab, the index
                // is still recorded below.
                if (stickerPgViewList.size > 0 && stickerPgViewList.size > position) {
                    val holder = stickerPgViewList[position]
                    holder.selectedLine?.visibility = View.VISIBLE
                    // Scrolls the strip so the tab sits near the middle. With a 1080 px screen at
                    // 3 px per dp, (1080 − 108) / 2 − 150 = 336, so a tab at left 480 scrolls to
                    // 144. A result of zero or less leaves the strip where it is.
                    val left = (holder.itemLayout?.left ?: 0) - ((ImageUtils.getScreenWidth() - ImageUtils.dpToPx(36)) / 2 - ImageUtils.dpToPx(50))
                    if (left > 0) {
                        stickerPgScroll?.scrollTo(left, 0)
                    }
                    // The previous tab's highlight is hidden only when that tab differs from this
                    // one and its index is valid.
                    if (position != currentStickerPkgIndex && currentStickerPkgIndex > -1 && currentStickerPkgIndex < stickerPgViewList.size) {
                        val prevViewHolder = stickerPgViewList[currentStickerPkgIndex]
                        prevViewHolder.selectedLine?.visibility = View.GONE
                    }
                }
                currentStickerPkgIndex = position
            }
        })

        val ivAddStickerResource = container.findViewById<ImageView>(R.id.ivAddStickerResource)
        // Throws if the layout has no ivAddStickerResource view.
        ivAddStickerResource!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                listener?.onClickAddStickerResource()
            }
        })
    }

    // </editor-fold>

    // <editor-fold default state="collapsed" desc="Inner Classes">
    class PackageViewHolder {
        /**
         * Views of one tab; pageIndex is the tab's position in the strip and the pager page it
         * selects.
         */
        @JvmField var itemLayout: RelativeLayout? = null
        var packageImage: ImageView? = null
        @JvmField var selectedLine: View? = null
        var pageIndex: Int = 0
        @JvmField var rootView: View? = null
    }

    /**
     * Among pages built in initStickers, onSelectPhoto and onDeleteSticker come only from the
     * custom-sticker page, onGotoVip only from downloaded package pages, and onAddSticker from
     * every kind of page.
     */
    interface Listener {
        fun onAddSticker(bitmap: Bitmap)

        fun onDeleteSticker(path: String)

        fun onSelectPhoto()

        fun onGotoVip(pkgInfo: StickerPackageInfo?)

        /**
         * Called when the add-resource button is tapped.
         */
        fun onClickAddStickerResource()
    }
    // </editor-fold>
}
