/*
 * Shows a subscription screen with an auto-scrolling banner pager, a monthly/yearly plan choice
 * and a continue button that starts the billing flow. onCreate builds the pager, wires the click
 * listeners, fills the price labels from prices cached in ConfigService and creates a
 * PurchaseManager whose callbacks arrive in billingListener. SKU details delivered to
 * onSkuDetailQueryResponse refresh the labels, cache the prices and fill mSkuDetailsList.
 * startPurchase searches that list for selectedProductId and shows a NoPurchaseDialog, whose retry
 * re-queries the SKU, when nothing matches. A successful purchase marks the user VIP, posts
 * VipSuccessEvent, sets RESULT_OK and shows a success dialog, while autoScrollRunnable re-posts
 * itself every DELAY ms to move the pager.
 */
package com.syneno.photocollage.activity

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.syneno.photocollage.R

import app.adapter.BillingBannerAdapter
import billing.PurchaseManager
import billing.RetryConnectionListener
import billing.SkuDetailsQueryTask
import app.module.event.VipSuccessEvent
import app.image.core.analysis.ImageUtils
import app.database.manager.ConfigService
import app.dialog.EmptyDialog
import app.dialog.NoPurchaseDialog
import app.dialog.PurchaseSuccessDialog
import app.util.ResUtil
import app.ui.callback.AdPromotionTouchListener
import app.ui.callback.BaseLocaleActivity
import app.ui.callback.BillingPageListener
import app.ui.callback.BillingScrollListener
import app.ui.callback.VipDismissListener
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers

import org.greenrobot.eventbus.EventBus
import io.reactivex.schedulers.Schedulers

class BillingVipActivity : BaseLocaleActivity(), View.OnClickListener {
    private var purchaseManager: PurchaseManager? = null
    private var mEmptyDialog: EmptyDialog? = null
    private var mNoPurDialog: NoPurchaseDialog? = null
    private var mPurSuccessDialog: PurchaseSuccessDialog? = null
    private var images = intArrayOf()
    private var bannerAdapter: BillingBannerAdapter? = null
    /**
     * Message code that mScrollHandler checks, so that only messages sent by autoScrollRunnable
     * advance the pager.
     */
    private val WHAT = 9006
    /**
     * Interval in milliseconds between banner advances; 3000 means a page change every three
     * seconds, and onCreate uses the same value for the first tick.
     */
    @JvmField val DELAY = 3000L
    /**
     * Starts on the yearly plan, matching the yearly row being highlighted by default;
     * startPurchase compares it against SkuDetails.sku, so it must equal a product ID returned by
     * the billing query.
     */
    private var selectedProductId = "photocollage_1_year"

    /**
     * Filled only by onSkuDetailQueryResponse; until a query succeeds it is empty, and any tap on
     * Continue then leads to the no-purchase dialog.
     */
    private val mSkuDetailsList = ArrayList<SkuDetails>()
    /**
     * Set from EXTRA_FROM in onCreate; stays empty when the activity was opened through the
     * two-argument start.
     */
    private var fromPage = ""

    override fun onClick(v: View?) {
        if (ResUtil.isFastClick()) return
        val viewId = v?.id
        when (viewId) {
            // Selecting monthly highlights its row and ring and greys the yearly row, including
            // the annual description text; the yearly branch below is the exact mirror.
            R.id.llBilling1Month -> {
                findViewById<LinearLayout>(R.id.llBilling1Month)!!.setBackgroundResource(R.drawable.bg_corner_big_light_orange)
                findViewById<LinearLayout>(R.id.llBilling1Year)!!.setBackgroundColor(ResUtil.getColor(R.color.white))
                findViewById<View>(R.id.vRing1Month)!!.setBackgroundResource(R.drawable.bg_circle_darkorange)
                findViewById<View>(R.id.vRing1Year)!!.setBackgroundResource(R.drawable.bg_secondgray_ring)

                findViewById<TextView>(R.id.tvBilling1Month)!!.setTextColor(ResUtil.getColor(R.color.text333))
                findViewById<TextView>(R.id.tvBilling1Year)!!.setTextColor(ResUtil.getColor(R.color.secondGray))
                findViewById<TextView>(R.id.tvContentForAnnual)!!.setTextColor(ResUtil.getColor(R.color.secondGray))

                selectedProductId = "photocollage_monthly"
                mapOf("status" to "sub_month_clicked")
            }

            R.id.llBilling1Year -> {
                findViewById<LinearLayout>(R.id.llBilling1Year)!!.setBackgroundResource(R.drawable.bg_corner_big_light_orange)
                findViewById<LinearLayout>(R.id.llBilling1Month)!!.setBackgroundColor(ResUtil.getColor(R.color.white))
                findViewById<View>(R.id.vRing1Month)!!.setBackgroundResource(R.drawable.bg_secondgray_ring)
                findViewById<View>(R.id.vRing1Year)!!.setBackgroundResource(R.drawable.bg_circle_darkorange)

                findViewById<TextView>(R.id.tvBilling1Month)!!.setTextColor(ResUtil.getColor(R.color.secondGray))
                findViewById<TextView>(R.id.tvBilling1Year)!!.setTextColor(ResUtil.getColor(R.color.text333))
                findViewById<TextView>(R.id.tvContentForAnnual)!!.setTextColor(ResUtil.getColor(R.color.text333))

                selectedProductId = "photocollage_1_year"
                mapOf("status" to "sub_year_clicked")
            }

            R.id.ivCloseBilling -> finish()
            R.id.rlContinue -> startPurchase("PURCHASE_CONTINUE")
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_billing_vip)

        // Also reapplied in onResume and whenever the no-purchase dialog is dismissed, so the
        // screen returns to full-screen after those transitions.
        hideSystemUi()
        images = intArrayOf(
            R.drawable.vip_banner_layout,
            R.drawable.vip_banner_sticker,
            R.drawable.vip_banner_text,
            R.drawable.vip_banner_filter,
            R.drawable.vip_banner_age,
            R.drawable.vip_banner_noads
        )
        // The same images array sets the page count here and bounds the wrap-around in
        // mScrollHandler, so both stay in step only while this array is the adapter's data.
        bannerAdapter = BillingBannerAdapter(this, images, BillingScrollListener(this))
        findViewById<ViewPager>(R.id.vpAdPromotions)!!.adapter = bannerAdapter
        findViewById<ViewPager>(R.id.vpAdPromotions)!!.currentItem = 0
        findViewById<ViewPager>(R.id.vpAdPromotions)!!.setOnTouchListener(AdPromotionTouchListener(this))
        findViewById<ViewPager>(R.id.vpAdPromotions)!!.addOnPageChangeListener(BillingPageListener(this))
        // Removing first keeps a single pending chain of autoScrollRunnable; posting a second one
        // would make the banner advance twice per interval.
        mScrollHandler.removeCallbacks(autoScrollRunnable)
        mScrollHandler.postDelayed(autoScrollRunnable, DELAY)

        findViewById<LinearLayout>(R.id.llBilling1Month)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llBilling1Year)!!.setOnClickListener(this)
        findViewById<ImageView>(R.id.ivCloseBilling)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlContinue)!!.setOnClickListener(this)

        try {
            // The continue arrow slides from 0 to 16 dp and back, 500 ms each way, linearly and
            // forever; any exception here leaves the arrow static without affecting the rest of
            // the screen.
            val moveAnimator = ValueAnimator.ofInt(0, ImageUtils.dpToPx(16))
            moveAnimator.duration = 500
            moveAnimator.repeatCount = ValueAnimator.INFINITE
            moveAnimator.repeatMode = ValueAnimator.REVERSE
            moveAnimator.interpolator = LinearInterpolator()
            moveAnimator.addUpdateListener { animation: ValueAnimator ->
                findViewById<ImageView>(R.id.ivArrowContinue)!!.translationX = (animation.animatedValue as Int).toFloat()
            }
            moveAnimator.start()
        } catch (e: Exception) {
        }

        // yearly price display
        if (ConfigService.getInstance().localYearPrice != null && !TextUtils.isEmpty(ConfigService.getInstance().localYearPrice)) {
            // Uses the year price cached by an earlier SKU query; the literal below is shown only
            // when no price has been cached yet.
            findViewById<TextView>(R.id.tvContentForAnnual)!!.text = String.format(
                getString(R.string.billing1YearContent),
                ConfigService.getInstance().localYearPrice
            )
        } else {
            // default local display if none
            findViewById<TextView>(R.id.tvContentForAnnual)!!.text = String.format(
                getString(R.string.billing1YearContent),
                "$19.99"
            )
        }
        // monthly price display
        if (ConfigService.getInstance().localMonthPrice != null && !TextUtils.isEmpty(ConfigService.getInstance().localMonthPrice)) {
            // With no cached monthly price the label keeps the text from the layout.
            findViewById<TextView>(R.id.tvBilling1Month)!!.text = String.format(
                getString(R.string.billing1MonthLocal),
                ConfigService.getInstance().localMonthPrice
            )
        }
        findViewById<TextView>(R.id.tvSaveYearly)!!.text = "(" + getString(R.string.save40) + ")"

        // billingListener is a property initialised at construction, so it is already set when
        // this runs, even though it is declared further down.
        purchaseManager = PurchaseManager(this, billingListener, true, false)
        try {
            val intent = intent
            // The extra is written only by the three-argument start; a missing extra gives an
            // empty string.
            fromPage = intent.getStringExtra(EXTRA_FROM) ?: ""
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * Linear search for the first SKU whose ID equals selectedProductId; only that entry is passed
     * to purchaseFlow. If none matches, because the query has not answered, failed or lacks that
     * product, the no-purchase dialog appears instead.
     */
    private fun startPurchase(from: String?) {
        var hasSku = false
        for (skuDetails in mSkuDetailsList) {
            if (skuDetails.sku == selectedProductId) {
                purchaseManager?.purchaseFlow(skuDetails)
                hasSku = true
                break
            }
        }

        if (!hasSku) {
            showNoPurchaseDialog()
        }
    }

    /**
     * The no-purchase dialog is dismissed whenever it exists, the other two only while showing;
     * any exception during dismissal is swallowed so teardown continues.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (mNoPurDialog != null) {
                mNoPurDialog?.dismiss()
                mNoPurDialog = null
            }
            if (mEmptyDialog != null && mEmptyDialog?.isShowing == true) {
                mEmptyDialog?.dismiss()
                mEmptyDialog = null
            }
            if (mPurSuccessDialog != null && mPurSuccessDialog?.isShowing == true) {
                mPurSuccessDialog?.dismiss()
                mPurSuccessDialog = null
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Every key other than back goes straight to the default handling; back is consumed only while
     * the empty dialog is visible.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event)
        }
        // swallow back while the empty dialog is showing
        if (mEmptyDialog != null && mEmptyDialog?.isShowing == true) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Read once at construction, then flipped after every dialog shown: the first dialog shows
     * noPurchase, the second noPurchase2, the third noPurchase again.
     */
    private var noPurText = ResUtil.getString(R.string.noPurchase)
    private fun showNoPurchaseDialog() {
        try {
            // Any earlier dialog is dismissed before it is replaced, so at most one is tracked and
            // visible.
            if (mNoPurDialog != null) {
                mNoPurDialog?.dismiss()
                mNoPurDialog = null
            }
            mNoPurDialog = NoPurchaseDialog(this, noPurText, object : NoPurchaseDialog.TryAgainListener {
                // Retrying re-runs the SKU query for the selected product: immediately when the
                // client is connected, otherwise the task is handed to RetryConnectionListener
                // along with a new connection attempt. Results come back through
                // onSkuDetailQueryResponse.
                override fun onTryAgain() {
                    purchaseManager?.let {
                        val task = SkuDetailsQueryTask(it, selectedProductId)
                        if (it.connected) {
                            task.run()
                        } else {
                            it.billingClient.startConnection(
                                RetryConnectionListener(it, task)
                            )
                        }
                    }
                }
            })
            mNoPurDialog?.setOnDismissListener {
                hideSystemUi()
            }
            mNoPurDialog?.show()

            // alternate the dialog text between attempts
            noPurText = if (noPurText == ResUtil.getString(R.string.noPurchase)) {
                ResUtil.getString(R.string.noPurchase2)
            } else {
                ResUtil.getString(R.string.noPurchase)
            }
        } catch (e: Exception) {
            // If building or showing the dialog throws, a toast carries the message instead.
            ImageUtils.show(R.string.noPurchaseToast)
        }
    }

    // advances the banner pager on each tick
    @JvmField val mScrollHandler: android.os.Handler = object : android.os.Handler() {
        override fun handleMessage(msg: android.os.Message) {
            super.handleMessage(msg)
            if (msg.what == WHAT) {
                val currentPosition = findViewById<ViewPager>(R.id.vpAdPromotions)!!.currentItem
                val allSize = images.size
                if (currentPosition + 1 < allSize) {
                    findViewById<ViewPager>(R.id.vpAdPromotions)!!.setCurrentItem(currentPosition + 1, true)
                } else {
                    findViewById<ViewPager>(R.id.vpAdPromotions)!!.setCurrentItem(0, false)
                }
            }
        }
    }

    /**
     * Each run sends one WHAT message and then re-posts itself after DELAY; removing this runnable
     * first keeps exactly one copy pending.
     */
    @JvmField val autoScrollRunnable: Runnable = object : Runnable {
        override fun run() {
            val msg = mScrollHandler.obtainMessage()
            msg.what = WHAT
            mScrollHandler.sendMessage(msg)
            mScrollHandler.removeCallbacks(this)
            mScrollHandler.postDelayed(this, DELAY)
        }
    }

    /**
     * Clears every pending message and the queued runnable, so the banner stops until
     * autoScrollRunnable is posted again.
     */
    fun cancelAutoScroll() {
        mScrollHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        hideSystemUi()
    }

    /**
     * Hides the status and navigation bars and lays content out beneath them; the sticky immersive
     * flag lets a swipe show the bars only briefly.
     */
    private fun hideSystemUi() {
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    /**
     * All callbacks from PurchaseManager land here; several only build a code/message map and do
     * nothing further.
     */
    private val billingListener: PurchaseManager.PurchaseListener = object : PurchaseManager.PurchaseListener {
        override fun onPurchaseSuccess(purchase: Purchase) {
            // emit() pushes a single value; subscribeOn io plus observeOn main means the body
            // below runs on the main thread whatever thread delivered the callback.
            emit().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    ImageUtils.setVip()
                    EventBus.getDefault().post(VipSuccessEvent())
                    // The caller that used startActivityForResult through start receives
                    // RESULT_OK.
                    setResult(Activity.RESULT_OK)

                    mPurSuccessDialog = PurchaseSuccessDialog(this@BillingVipActivity)
                    mPurSuccessDialog?.setOnDismissListener(VipDismissListener(this@BillingVipActivity))
                    mPurSuccessDialog?.show()

                    if (!TextUtils.isEmpty(fromPage)) {
                        val sku = selectedProductId
                    } else {
                        val sku = selectedProductId
                    }
                }
        }

        override fun onQueryPurchase(responseCode: Int, resultCode: Int, i: Boolean, purchases: MutableList<Purchase>?) {}

        override fun onPurchaseResponse(responseCode: Int, billingResultString: String?) {
            mutableMapOf("Code" to responseCode.toString(), "Message" to (billingResultString ?: ""))
        }

        override fun onConnectError(responseCode: Int, title: String?) {
            mutableMapOf("Code" to responseCode.toString(), "Message" to (title ?: ""))
        }

        override fun onAcknowledgeError(responseCode: Int, acknowledgeResultString: String?) {
            mutableMapOf("Code" to responseCode.toString(), "Message" to (acknowledgeResultString ?: ""))
        }

        // A user cancellation is silent; codes 800 and 802 also skip the toast, and every other
        // code shows a generic error toast.
        override fun onPurchaseError(responseCode: Int, error: String?) {
            if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                return
            }
            if (responseCode != 802 && responseCode != 800) {
                ImageUtils.show("Purchase error.")
            }
            mutableMapOf("Code" to responseCode.toString(), "Message" to (error ?: ""))
        }

        // Moved to the main thread before showing the dialog, because dialogs must be created
        // there.
        override fun onPurchaseRetryError(responseCode: Int, error: String?) {
            emitRetry().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe { showNoPurchaseDialog() }
        }

        // On the main thread, updates the yearly and monthly labels and caches all three known
        // prices in ConfigService, so the next onCreate shows real prices at once. A null list
        // changes nothing, and Continue keeps leading to the no-purchase dialog.
        override fun onSkuDetailQueryResponse(responseCode: Int, message: String?, list: MutableList<SkuDetails>?) {
            emitSkuQuery().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (list != null) {
                        try {
                            for (sku in list) {
                                if (sku.sku == "photocollage_1_year") {
                                    // The localised price string from the store replaces the
                                    // fallback or cached value set in onCreate.
                                    findViewById<TextView>(R.id.tvContentForAnnual)!!.text = String.format(getString(R.string.billing1YearContent), sku.price)
                                    ConfigService.getInstance().localYearPrice = sku.price
                                } else if (sku.sku == "photocollage_monthly") {
                                    findViewById<TextView>(R.id.tvBilling1Month)!!.text = String.format(
                                        getString(R.string.billing1MonthLocal),
                                        sku.price
                                    )
                                    ConfigService.getInstance().localMonthPrice = sku.price
                                } else if (sku.sku == "photocollage_vip_1year_no_trail"){
                                    ConfigService.getInstance().setLocalYearNoFreeTrailPrice(sku.price)
                                }
                            }
                        } catch (_: Exception) { }

                        // Runs even if a label update threw above, though later prices in the loop
                        // are then left uncached. Repeated queries append again; startPurchase
                        // uses the first match, so duplicates change nothing.
                        mSkuDetailsList.addAll(list)
                    }
                }
        }
    }

    fun `_$_findCachedViewById`(id: Int): View? = findViewById(id)

    companion object {
        private const val EXTRA_FROM = "extra_from_page"

        @JvmStatic
        fun start(activity: Activity, requestCode: Int) {
            // Opens the screen without EXTRA_FROM, so fromPage stays empty.
            val intent = Intent(activity, BillingVipActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }

        @JvmStatic
        fun start(activity: Activity, requestCode: Int, from: String) {
            val intent = Intent(activity, BillingVipActivity::class.java)
            // The given string becomes fromPage in onCreate.
            intent.putExtra(EXTRA_FROM, from)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Each of these three emits a single true and never completes; they only carry a callback onto
     * the main thread through the schedulers chosen by the caller.
     */
    private fun emit(): Observable<Boolean> = Observable.create(ObservableOnSubscribe<Boolean> { emitter ->
        emitter.onNext(true)
    })

    private fun emitRetry(): Observable<Boolean> = Observable.create(ObservableOnSubscribe<Boolean> { e ->
        e.onNext(true)
    })

    private fun emitSkuQuery(): Observable<Boolean> = Observable.create(ObservableOnSubscribe<Boolean> { e ->
        e.onNext(true)
    })
}
