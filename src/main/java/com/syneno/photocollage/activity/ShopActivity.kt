/*
 * Shows a pager of sticker, font and background package lists, either all three or only the one
 * picked by an Intent extra, and hands a chosen package id back to the caller as an activity
 * result. Each fragment gets a listener that either returns its id at once or opens a detail
 * screen for a result. onActivityResult turns that result into the same kind of reply, or into a
 * resource reload. EventBus-annotated handlers pass nonzero download ids to the matching fragment,
 * if that fragment exists.
 */
package com.syneno.photocollage.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.module.event.BackgroundDownloadEvent
import app.module.event.BackgroundUnlockEvent
import app.module.event.FontDownloadEvent
import app.module.event.FontUnlockEvent
import app.module.event.StickerDownloadEvent
import app.module.event.StickerUnlockEvent
import app.dialog.PurchaseSuccessDialog
import app.dialog.PurchaseVipDialog
import app.ui.callback.BaseLocaleActivity
import app.ui.callback.ShopPageChangeListener
import app.util.ResUtil
import app.adapter.FramePagerAdapter
import com.syneno.photocollage.R
import org.greenrobot.eventbus.Subscribe
import com.syneno.photocollage.widget.ScrollViewPager
import app.banner.BackgroundFragment
import app.banner.BannerFragment
import app.banner.FontFragment
import app.banner.StickerFragment
import unnamed.ShopClickListener

class ShopActivity : BaseLocaleActivity() {
    private var backgroundFragment: BannerFragment? = null
    private var fontFragment: BannerFragment? = null
    private var pagerAdapter: FramePagerAdapter? = null
    protected var downloadDialog: PurchaseVipDialog? = null
    protected var loadingDialog: PurchaseSuccessDialog? = null
    /**
     * Starts at TYPE_ALL's value and is replaced in onCreate from the launching Intent.
     */
    private var singleType = 600
    /**
     * Page list for the pager, in the order the init methods run. It must be filled before
     * FramePagerAdapter is built in onCreate, since the adapter receives this list.
     */
    private val fragments: ArrayList<Fragment> =
        ArrayList()
    private var stickerFragment: BannerFragment? = null
    /**
     * Request codes 20 to 22 tag the detail screens started by each listener, so onActivityResult
     * can tell which result extra to read.
     */
    private val stickerRequestCode = 20
    private val backgroundRequestCode = 21
    private val fontRequestCode = 22
    /**
     * When a result arrives with this code and RESULT_OK, every existing fragment reloads its
     * resources. Unlike the other codes, this one is a public field.
     */
    @JvmField val refreshRequestCode = 23
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shop)
        transStatusBarLightMode(ResUtil.getColor(R.color.white))
        // the first argument selects which click action the listener performs
        findViewById<View>(R.id.ivShopBack)!!.setOnClickListener(
            ShopClickListener(
            0, this
        ))
        findViewById<View>(R.id.rlTopShopSticker)!!.setOnClickListener(
            ShopClickListener(
                1, this
            )
        )
        findViewById<View>(R.id.rlTopShopFont)!!.setOnClickListener(
            ShopClickListener(
                2, this
            )
        )
        findViewById<View>(R.id.rlTopShopBackground)!!.setOnClickListener(
            ShopClickListener(
            3, this
        ))
        // A limit of 10 is above the at most three pages, so every page stays attached while
        // swiping.
        findViewById<ScrollViewPager>(R.id.vpShop)!!.setOffscreenPageLimit(10)
        findViewById<ScrollViewPager>(R.id.vpShop)!!.addOnPageChangeListener(
            ShopPageChangeListener(
                this
            )
        )
        findViewById<View>(R.id.rlShopProBilling)!!.setOnClickListener(
            ShopClickListener(
                4, this
            )
        )
        // The billing row is hidden right after it receives its click listener.
        findViewById<View>(R.id.rlShopProBilling)!!.visibility = View.GONE
        // A missing extra falls back to TYPE_ALL, which shows all three tabs.
        singleType = intent.getIntExtra(EXTRA_SINGLE_TYPE, TYPE_ALL)
        // All-types mode adds pages in sticker, font, background order, giving pages 0, 1 and 2.
        // Single mode hides the top menu and adds one page; a value outside 601 to 603 leaves the
        // pager with no pages.
        if (singleType == TYPE_ALL) {
            initStickerFragment()
            initFontFragment()
            initBackgroundFragment()
            findViewById<View>(R.id.vLineSticker)!!.visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.llShopTopMenu)!!.visibility = View.GONE
            if (singleType == TYPE_STICKER) {
                initStickerFragment()
            } else if (singleType == TYPE_BACKGROUND) {
                initBackgroundFragment()
            } else if (singleType == TYPE_FONT) {
                initFontFragment()
            }
        }
        pagerAdapter =
            FramePagerAdapter(
                getSupportFragmentManager(),
                fragments
            )
        findViewById<ScrollViewPager>(R.id.vpShop)!!.setCanScrool(true)
        findViewById<ScrollViewPager>(R.id.vpShop)!!.setAdapter(pagerAdapter)
        // showResources runs only on fragments that were actually created, and only after the
        // adapter is attached.
        if (stickerFragment != null) {
            stickerFragment!!.showResources()
        }
        if (fontFragment != null) {
            fontFragment!!.showResources()
        }
        if (backgroundFragment != null) {
            backgroundFragment!!.showResources()
        }
    }

    /**
     * The null check keeps each fragment from being created or added to fragments twice. The
     * listener is set before the fragment is handed to the pager; the font and sticker init
     * methods follow the same pattern.
     */
    private fun initBackgroundFragment() {
        if (backgroundFragment == null) {
            backgroundFragment =
                BackgroundFragment()
            (backgroundFragment as BackgroundFragment).listener = backgroundListener
            fragments.add(backgroundFragment!!)
        }
    }

    private fun initFontFragment() {
        if (fontFragment == null) {
            fontFragment = FontFragment()
            (fontFragment as FontFragment).listener = fontListener
            fragments.add(fontFragment!!)
        }
    }

    private fun initStickerFragment() {
        if (stickerFragment == null) {
            stickerFragment = StickerFragment()
            (stickerFragment as StickerFragment).listener = stickerListener
            fragments.add(stickerFragment!!)
        }
    }

    /**
     * A sticker result finishes this screen only when data is null or the id is nonzero.
     * Background and font results always finish with RESULT_OK and add the id only when it is
     * nonzero. Example: a detail screen returning RESULT_OK with id 0 leaves the sticker shop open
     * but closes the background shop with an empty result intent.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var useId: Long? = null
        if (requestCode == stickerRequestCode) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // getLongExtra yields 0 when the key is absent, so 0 means no package was
                    // chosen.
                    useId = data.getLongExtra("result_use_sticker", 0)
                }
                val intent = Intent()
                // useId stays null only when data is null, and that case still passes a result on.
                if (useId == null || useId != 0L) {
                    intent.putExtra("result_use_sticker", useId)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        } else if (requestCode == backgroundRequestCode) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    useId = data.getLongExtra("result_use_background", 0)
                }
                val intent = Intent()
                if (useId == null || useId != 0L) {
                    intent.putExtra("result_use_background", useId)
                }
                setResult(RESULT_OK, intent)
                finish()
            }
        } else if (requestCode == fontRequestCode) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    useId = data.getLongExtra("result_use_font", 0)
                }
                val intent = Intent()
                if (useId == null || useId != 0L) {
                    intent.putExtra("result_use_font", useId)
                }
                setResult(RESULT_OK, intent)
                finish()
            }
        } else if (requestCode == refreshRequestCode) {
            // Refreshes whichever fragments exist, for example only one in single-type mode.
            if (resultCode == RESULT_OK) {
                if (stickerFragment != null) {
                    stickerFragment!!.initResources()
                }
                if (fontFragment != null) {
                    fontFragment!!.initResources()
                }
                if (backgroundFragment != null) {
                    backgroundFragment!!.initResources()
                }
            }
        }
    }

    /**
     * Any dialog that is showing is dismissed, and exceptions from this are swallowed so teardown
     * goes on.
     */
    public override fun onDestroy() {
        super.onDestroy()
        try {
            if (downloadDialog != null && downloadDialog!!.isShowing()) {
                downloadDialog!!.dismiss()
            }
            if (loadingDialog != null && loadingDialog!!.isShowing()) {
                loadingDialog!!.dismiss()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Unlock events are received but trigger nothing.
     */
    @Subscribe
    fun onStickerUnlockEvent(event: StickerUnlockEvent) {}
    @Subscribe
    fun onFontUnlockEvent(event: FontUnlockEvent) {}
    @Subscribe
    fun onBgUnlockEvent(event: BackgroundUnlockEvent) {}
    @Subscribe
    fun onStickerDownloadEvent(event: StickerDownloadEvent) {
        // An id of 0 names no package and is dropped. Otherwise the download goes to the sticker
        // fragment, but only if that tab was created.
        if (event.value == 0L) {
            return
        }
        if (stickerFragment != null) {
            stickerFragment!!.downloadById(event.value)
        }
    }

    @Subscribe
    fun onFontDownloadEvent(event: FontDownloadEvent) {
        // Same rule as for stickers, routed to the font fragment.
        if (event.value == 0L) {
            return
        }
        if (fontFragment != null) {
            fontFragment!!.downloadById(event.value)
        }
    }

    @Subscribe
    fun onBgDownloadEvent(event: BackgroundDownloadEvent) {
        // Same rule as for stickers, routed to the background fragment.
        if (event.value == 0L) {
            return
        }
        if (backgroundFragment != null) {
            backgroundFragment!!.downloadById(event.value)
        }
    }

    /**
     * Using a package returns its id under result_use_sticker and closes the shop. Clicking a
     * package opens its detail screen with stickerRequestCode, unless ResUtil.isFastClick returns
     * true, in which case the click is dropped.
     */
    private val stickerListener: StickerFragment.OnStickerListener =
        object : StickerFragment.OnStickerListener {
            override fun onUseStickerPackage(pgId: Long) {
                val intent = Intent()
                intent.putExtra("result_use_sticker", pgId)
                setResult(RESULT_OK, intent)
                finish()
            }

            override fun onPackageClick(pgId: Long) {
                if (ResUtil.isFastClick()) {
                    return
                }
                val intent = Intent(this@ShopActivity, ShopStickerDetailActivity::class.java)
                intent.putExtra("extra_sticker_pg_id", pgId)
                startActivityForResult(intent, stickerRequestCode)
            }

            // A finished download needs no action here.
            override fun onDownloadDone(pgId: Long) {
            }
        }
    /**
     * Mirrors the sticker listener, using result_use_background, extra_background_pg_id and
     * backgroundRequestCode.
     */
    private val backgroundListener: BackgroundFragment.OnBackgroundListener =
        object : BackgroundFragment.OnBackgroundListener {
            override fun onUseBackgroundPackage(pgId: Long) {
                val intent = Intent()
                intent.putExtra("result_use_background", pgId)
                setResult(RESULT_OK, intent)
                finish()
            }

            override fun onPackageClick(pgId: Long) {
                if (ResUtil.isFastClick()) {
                    return
                }
                val intent = Intent(this@ShopActivity, ShopBackgroundDetailActivity::class.java)
                intent.putExtra("extra_background_pg_id", pgId)
                startActivityForResult(intent, backgroundRequestCode)
            }
        }
    /**
     * Mirrors the sticker listener, using result_use_font, extra_font_pg_id and fontRequestCode.
     */
    private val fontListener: FontFragment.OnFontListener =
        object : FontFragment.OnFontListener {
            override fun onUseFontPackage(pgId: Long) {
                val intent = Intent()
                intent.putExtra("result_use_font", pgId)
                setResult(RESULT_OK, intent)
                finish()
            }

            override fun onPackageClick(pgId: Long) {
                if (ResUtil.isFastClick()) {
                    return
                }
                val intent = Intent(this@ShopActivity, ShopFontDetailActivity::class.java)
                intent.putExtra("extra_font_pg_id", pgId)
                startActivityForResult(intent, fontRequestCode)
            }
        }

    /**
     * Plain findViewById lookup on every call; nothing is cached.
     */
    fun `_$_findCachedViewById`(id: Int): View? = findViewById(id)

    companion object {
        const val EXTRA_SINGLE_TYPE: String = "extra_single_type"
        const val TYPE_ALL: Int = 600
        const val TYPE_STICKER: Int = 601
        const val TYPE_BACKGROUND: Int = 602
        const val TYPE_FONT: Int = 603
        @JvmStatic
        fun startTypeResult(activity: Activity, singleType: Int, requestCode: Int) {
            val intent = Intent(activity, ShopActivity::class.java)
            intent.putExtra(EXTRA_SINGLE_TYPE, singleType)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
