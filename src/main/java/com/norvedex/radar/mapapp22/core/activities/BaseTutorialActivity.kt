/*
 * Runs a paged onboarding screen whose design, pages, page transformer and interstitial adapter
 * come from a subclass, and whose layout and page count come from remote config. onCreate picks a
 * layout, initView binds the views and calls setPage for the first page, and initAds then loads
 * the native ad and builds the interstitial helper. setPage is the single state update for each
 * page: it sets the button label, native visibility and background, and in story mode it restarts
 * the countdown. navigationEnabled controls whether the last page shows the start button or the
 * loading dots. Ad callbacks, a timeout fallback, or a missing adapter set it.
 */
package com.norvedex.radar.mapapp22.core.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.norvedex.radar.mapapp22.base.R
import com.norvedex.radar.mapapp22.config.RemoteConfigHelper
import com.norvedex.radar.mapapp22.core.AdHelper
import com.norvedex.radar.mapapp22.core.AdHelperBuilder
import com.norvedex.radar.mapapp22.core.Adapter
import com.norvedex.radar.mapapp22.core.ModuleAdConfig
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.core.RevenueListener
import com.norvedex.radar.mapapp22.core.adapters.TutorialPagerAdapter
import com.norvedex.radar.mapapp22.core.common.TutorialUtils
import com.norvedex.radar.mapapp22.core.configurations.TutorialDesignConfiguration
import com.norvedex.radar.mapapp22.core.configurations.TutorialPage
import com.norvedex.radar.mapapp22.core.configurations.TutorialType
import com.norvedex.radar.mapapp22.extensions.fullScreenStatusAndHideNavigationBar
import com.norvedex.radar.mapapp22.utils.FirebaseUtils
import com.norvedex.radar.mapapp22.utils.MymFirebaseEventUtils
import com.norvedex.radar.mapapp22.utils.MymPermissionUtils
import com.razzaghimahdi78.dotsloading.linear.LoadingFady
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

/**
 * Subclasses supply all content through the abstract members. configs must be assigned before
 * initView runs, because button placement, page count and the no-ad page list all read it.
 */
@Suppress("OVERRIDE_DEPRECATION", "DEPRECATION")
abstract class BaseTutorialActivity : AppCompatActivity() {
    private lateinit var viewPager2: ViewPager2
    private var pagerAdapter: TutorialPagerAdapter? = null
    private var dotsIndicator: DotsIndicator? = null
    private var background: ImageView? = null
    private lateinit var button: TextView
    private lateinit var pageContainer: LinearLayout
    private lateinit var buttonLayout: LinearLayout
    private lateinit var buttonContainer: FrameLayout
    private lateinit var nativeWrapper: LinearLayout
    private var warning: TextView? = null
    private lateinit var pages: List<TutorialPage>
    private var mainActivity: Class<*>? = null
    /**
     * One-based page number, while ViewPager2 positions start at zero; onPageSelected adds one
     * before calling setPage.
     */
    private var currentPage = 1
    /**
     * Stays 0 until initView clamps the configured count to the number of pages.
     */
    private var pageCount = 0
    private var loadingDots: LoadingFady? = null
    private var lottieAnimationView: LottieAnimationView? = null
    /**
     * When false, the last page hides the button and shows loading dots; enableNavigation flips it
     * and reveals the button if that page is already showing.
     */
    private var navigationEnabled = false
    private var nativeAd: ModuleAdConfig? = null
    private var inters: AdHelper? = null
    private lateinit var configs: RemoteConfigHelper.Configs
    private lateinit var design: TutorialDesignConfiguration
    /**
     * Holds one indicator per story segment; startTimer indexes it by segment, so in story mode
     * addStoryProgressBars must fill it before the first setPage.
     */
    private val progressBarArrayList: ArrayList<LinearProgressIndicator> = ArrayList()
    private var timer: CountDownTimer? = null
    /**
     * Runs on the main looper so the fallback can touch views; onDestroy clears its pending
     * callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var constraintlayout: ConstraintLayout? = null
    private var progressLayout: LinearLayout? = null
    /**
     * One-based page numbers taken from remote config that hide the native wrapper.
     */
    private var pagesWithoutNative: List<Int>? = null
    open lateinit var nativeContainer: LinearLayout

    private lateinit var root: LinearLayout

    companion object {
        private const val TAG = "MYM_Base_Tutorial"
        private const val STORY_PASS_PAGE_TIME = 3L  // time to pass each story page, in seconds
    }

    /**
     * Builds a horizontal row of design.pagePerStory indicators and pins it to the top, start and
     * end of the constraint layout with the configured margins; a pagePerStory below 1 gives an
     * empty range and adds no bars.
     */
    private fun addStoryProgressBars() {
        progressLayout = LinearLayout(this)
        val linearLayoutParams = LinearLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        progressLayout?.orientation = LinearLayout.HORIZONTAL
        progressLayout?.layoutParams = linearLayoutParams
        progressLayout?.setPaddingRelative(
            MymUtils.dpToPx(this, 5f).toInt(),
            MymUtils.dpToPx(this, 24f).toInt(),
            MymUtils.dpToPx(this, 5f).toInt(),
            0,
        )
        for (i in 1 ..design.pagePerStory) {
            val progressBar = TutorialUtils.createProgressIndicator(
                this,
                design.progressBarIndicatorColor,
                design.progressBarBgColor
            )
            progressBarArrayList.add(progressBar)
            progressLayout!!.addView(progressBar)
        }

        val constraintSet = ConstraintSet()
        // The generated id has to exist before the set is built, because ConstraintSet refers to
        // children only by id.
        progressLayout?.id = View.generateViewId()
        constraintlayout?.addView(progressLayout)

        // Cloning after addView lets the set include the new row; applyTo at the end writes the
        // connections back onto the layout.
        constraintSet.clone(constraintlayout)
        val layoutId = constraintlayout?.id
        val progressId = progressLayout?.id
        if (layoutId != null && progressId != null) {
            constraintSet.connect(
                progressId,
                ConstraintSet.START,
                layoutId,
                ConstraintSet.START,
                design.progressBarMarginHorizontal
            )
            constraintSet.connect(
                progressId,
                ConstraintSet.END,
                layoutId,
                ConstraintSet.END,
                design.progressBarMarginHorizontal
            )
            constraintSet.connect(
                progressId,
                ConstraintSet.TOP,
                layoutId,
                ConstraintSet.TOP,
                design.progressBarMarginTop
            )
        }

        constraintSet.applyTo(constraintlayout)
    }

    @SuppressLint("RtlHardcoded")
    private fun changeButtonLocation() {
        // A "top_" value moves the button row to index 0 and the pager to index 1 of the page
        // container; a "_left" value moves the button container to the front of its row and
        // right-aligns the warning. "top_left" does both, and any other value leaves the inflated
        // order.
        val tutorialButtonLocation = configs.getString("tutorial_button_location")
        if (tutorialButtonLocation == "top_right" || tutorialButtonLocation == "top_left") {
            pageContainer.removeView(buttonLayout)
            // The view is removed first because a view with a parent can't be added again;
            // reinserting at an index is what reorders it.
            pageContainer.addView(buttonLayout, 0)

            pageContainer.removeView(viewPager2)
            pageContainer.addView(viewPager2, 1)
        }

        if (tutorialButtonLocation == "bottom_left" || tutorialButtonLocation == "top_left") {
            buttonLayout.removeView(buttonContainer)
            buttonLayout.addView(buttonContainer, 0)

            warning?.gravity = Gravity.RIGHT
        }
    }

    /**
     * Safe to call repeatedly, since it only sets the flag and updates visibility. If the last
     * page isn't showing yet, setPage reads the flag when that page is reached.
     */
    private fun enableNavigation() {
        Log.d(TAG, "navigationEnabled")
        navigationEnabled = true
        if (currentPage == pageCount) {
            loadingDots?.visibility = View.GONE
            button.visibility = View.VISIBLE
        }
    }

    /**
     * Splits the config string on underscores and keeps only the tokens that MymUtils.isInteger
     * accepts; for example "2_4_x" gives [2, 4].
     */
    private fun getPagesWithoutNative(): List<Int> {
        val pagesWithoutNative = ArrayList<Int>()
        val pages = configs.getString("tutorial_pages_no_ad").split("_")
        for (page in pages) {
            if (MymUtils.isInteger(page)) {
                pagesWithoutNative.add(page.toInt())
            }
        }
        return pagesWithoutNative
    }

    private fun initAds() {
        // Reads two serializable extras: the native ad config and the class of the activity to
        // open afterwards. API 33 and later use the typed overload; older versions cast, which
        // yields null on a type mismatch.
        val intent = intent
        nativeAd = if (intent != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra("tutorial_native", ModuleAdConfig::class.java)
            } else {
                intent.getSerializableExtra("tutorial_native") as? ModuleAdConfig
            }
        } else null
        if (nativeAd != null) {
            // Loads into nativeContainer, which initView assigns, so initAds has to run after
            // initView.
            nativeAd!!.loadNative(this, nativeContainer)
        } else {
            Log.d(TAG, "native not found")
        }

        mainActivity = if (intent != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra("main_activity", Class::class.java)
            } else {
                intent.getSerializableExtra("main_activity") as? Class<*>
            }
        } else null

        // The config value is in seconds and is turned into milliseconds, so 8 becomes 8000. A
        // value of 0 falls back to 15000 ms, which both the adapter timeout and the navigation
        // fallback use.
        var intersTimeout = configs.getLong("s2_timeout") * 1000
        if (intersTimeout == 0L) intersTimeout = 15000

        val intersAdapter = getIntersAdapter()
        if (intersAdapter != null) {
            // The helper wraps the subclass adapter with the timeout and carries the intent to
            // mainActivity through thenStart. Each reported impression forwards its revenue to the
            // subclass listener.
            inters = AdHelperBuilder(this)
                .add(intersAdapter.withTimeout(intersTimeout.toInt()))
                .thenStart(MymUtils.intentTransfer(this, mainActivity))
                .impressionListener { order, clz, name, revenue -> getRevenueListener()?.revenue(revenue) }
                .listener(object : AdHelper.AAdapterListener() {
                    override fun finished(
                        activity: Activity,
                        order: Int,
                        clz: Class<out Adapter>,
                        displayed: Boolean,
                        showOneBarrier: Boolean,
                    ) {
                        super.finished(activity, order, clz, displayed, showOneBarrier)
                        // Ending the ad flow unlocks the last page and logs "home_started".
                        enableNavigation()
                        FirebaseUtils.sendEvent(this@BaseTutorialActivity, "home_started")
                    }

                    override fun initializedAll(loaded: MutableList<Boolean>) {
                        super.initializedAll(loaded)
                        // Navigation is also unlocked once every adapter has finished
                        // initializing, whatever the load results.
                        enableNavigation()
                    }
                }).build()

            // Fallback for the case where the ad helper never reports finished or initialized:
            // navigation unlocks after the timeout anyway. enableNavigation may therefore run more than
            // once, which only repeats the same state change.
            handler.postDelayed(
                {
                    enableNavigation()
                }, intersTimeout
            )
        } else {
            Log.d(TAG, "adapter not found")
            // Without an adapter there is nothing to wait for, so the last page shows its button
            // at once and finishTutorial opens the next activity directly.
            navigationEnabled = true
        }
    }

    /**
     * The page callback turns each zero-based position into a one-based page for setPage.
     * Overscroll is switched off on the pager's inner RecyclerView, and the transformer is left to
     * the subclass.
     */
    private fun initPager() {
        pagerAdapter = TutorialPagerAdapter(supportFragmentManager, lifecycle, getTutorialPages())
        viewPager2.adapter = pagerAdapter
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setPage(position + 1)
            }
        })
        dotsIndicator?.setViewPager2(viewPager2)
        val vpChild = viewPager2.getChildAt(0)
        if (vpChild is RecyclerView) vpChild.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        loadPageTransformer(viewPager2)
    }

    private fun initView() {
        pageContainer = findViewById(R.id.tutorial_page_container)
        constraintlayout = findViewById(R.id.tutorial_page_constraintlayout)
        viewPager2 = findViewById(R.id.tutorial_page_view_pager)
        background = findViewById(R.id.tutorial_page_background)
        button = findViewById(R.id.tutorial_button)
        buttonLayout = findViewById(R.id.tutorial_button_layout)
        buttonContainer = findViewById(R.id.tutorial_button_container)
        warning = findViewById(R.id.tutorial_warning)
        loadingDots = findViewById(R.id.tutorial_loading)
        dotsIndicator = findViewById(R.id.tutorial_dots_indicator)
        lottieAnimationView = findViewById(R.id.tutorial_lottie_view)
        nativeContainer = findViewById(R.id.tutorial_native_container)
        nativeWrapper = findViewById(R.id.tutorial_native_wrapper)
        root = findViewById(R.id.tutorial_root)

        button.setOnClickListener {
            // The event name carries the one-based page, for example
            // "tutorial_continue_button_2_click" on the second page.
            MymFirebaseEventUtils.sendEvent(this, "tutorial_continue_button_" + (viewPager2.currentItem + 1) + "_click", null)
            if (viewPager2.currentItem + 1 >= pageCount) {
                // Disabling the button stops repeated taps from starting finishTutorial twice
                // while the ad or the next activity opens.
                button.isEnabled = false
                finishTutorial()
                MymFirebaseEventUtils.sendEvent(this, "tutorial_last_page_button_clicked", null)
            } else {
                viewPager2.setCurrentItem(viewPager2.currentItem + 1, getViewPagerAnimation())
            }
        }

        // The design is needed before changeButtonLocation, addStoryProgressBars and setPage,
        // which all read it.
        design = getDesign()
        design.setButton(button)

        changeButtonLocation()

        if (design.tutorialType == TutorialType.STORY) {
            addStoryProgressBars()
        }
        val backgroundDrawable = design.backgroundDrawable
        if (backgroundDrawable != null) root.background = backgroundDrawable
        if (design.nextButtonTextColorRes > 0) button.setTextColor(design.nextButtonTextColor)
        pages = getTutorialPages()
        pageCount = configs.getLong("tutorial_page_count").toInt()
        // A configured count of 5 with 3 pages becomes 3, and 0 becomes the page total. A count of
        // 2 with 4 pages stays 2, so the button finishes on page 2.
        if (pageCount > pages.size || pageCount == 0) pageCount = pages.size
        pagesWithoutNative = getPagesWithoutNative()
        initPager()
        setPage(currentPage)
    }

    /**
     * Cancelling first means at most one story countdown runs, even when the page number is out of
     * range and the method returns early.
     */
    private fun setPage(page: Int) {
        timer?.cancel()
        Log.d("TutProgress", "setPage timer?.cancel()")

        if (page < 1 || page > pageCount) return
        MymFirebaseEventUtils.sendEvent(this, "tutorial_page_${page}_seen")
        currentPage = page
        val lastPage = pageCount == page
        // With a pagePerStory of 3, pages 1 and 2 get the continue label, while page 3 ends the
        // story and gets start or next.
        val isStory =
            design.tutorialType == TutorialType.STORY && currentPage % design.pagePerStory != 0

        button.setText(
            if (isStory)
                R.string.design_continue
            else if (lastPage)
                R.string.design_start
            else R.string.design_next
        )

        // INVISIBLE rather than GONE keeps the button's space, so the layout doesn't shift while
        // the dots stand in for it.
        loadingDots?.visibility = if (lastPage && !navigationEnabled) View.VISIBLE else View.GONE

        button.visibility = if (lastPage && !navigationEnabled) View.INVISIBLE else View.VISIBLE
        if (design.fonts.regular > 0) warning?.typeface =
            ResourcesCompat.getFont(this, getDesign().fonts.regular)
        if (RemoteConfigHelper.getConfigs().getBoolean("tutorial_without_native")) warning?.visibility =
            View.INVISIBLE
        else warning?.visibility = if (lastPage) View.INVISIBLE else View.VISIBLE

        // Indexing by page minus one is within bounds because pageCount never exceeds pages.size.
        val current = pages[page - 1]
        if (design.useImageAsBackground() && current.imageRes != null) background?.setImageResource(
            current.imageRes!!
        )
        // The page's own background is set after the image, so it wins when both are present.
        if (current.backgroundRes != null) background?.setImageResource(current.backgroundRes!!)
        if (current.lottieRes != null && current.lottieRes!! > 0)
            lottieAnimationView?.setAnimation(current.lottieRes!!)

        nativeWrapper.visibility =
            if (pagesWithoutNative?.contains(currentPage) == true) View.GONE
            else View.VISIBLE
        // A non-empty list from the design replaces the result from the remote config list.
        if (design.withoutNativePages != null &&
            design.withoutNativePages!!.size > 0
        ) {
            nativeWrapper.visibility =
                if (design.withoutNativePages?.contains(currentPage) == true) View.GONE
                else View.VISIBLE
        }

        if (design.tutorialType == TutorialType.STORY) {
            startTimer()
        }
    }

    private fun startTimer() {
        // With a pagePerStory of 3 and page 5, the active index is 1. Bars before it are full, and
        // the active bar and those after it start empty.
        val activeIndicatorIndex = (currentPage - 1) % design.pagePerStory
        for (i in 0 until design.pagePerStory) {
            progressBarArrayList[i].progress = if (activeIndicatorIndex > i) 100 else 0
        }

        // Runs for 3000 ms with a tick every 30 ms. With 1500 ms left, the tick sets the progress
        // to 100 − 1500/3/10 = 50.
        timer = object : CountDownTimer(
            STORY_PASS_PAGE_TIME * 1000L,
            10L * STORY_PASS_PAGE_TIME
        ) {
            override fun onTick(millisUntilFinished: Long) {
                progressBarArrayList[activeIndicatorIndex].progress =
                    (100 - (millisUntilFinished / STORY_PASS_PAGE_TIME / 10)).toInt()
                Log.d(
                    "TutProgress",
                    "activeIndicator.progress=${progressBarArrayList[activeIndicatorIndex].progress}"
                )
                Log.d("TutProgress", "millisUntilFinished=$millisUntilFinished")
            }

            override fun onFinish() {
                progressBarArrayList[activeIndicatorIndex].progress = 100

                // The last page of a story group waits for the button; any other page advances on
                // its own unless it is the last counted page. Advancing fires onPageSelected,
                // which calls setPage and starts the next countdown.
                if (currentPage % design.pagePerStory == 0)
                    return
                // go to the next page after passing the current page
                if ((viewPager2.currentItem + 1) < pageCount)
                    viewPager2.setCurrentItem(viewPager2.currentItem + 1, getViewPagerAnimation())
            }
        }
        timer?.start()
    }

    override fun onDestroy() {
        // The story countdown and the navigation fallback end with the screen.
        timer?.cancel()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * When an interstitial helper exists, it shows the ad and its thenStart intent opens the next
     * activity, so this method returns without finishing. Otherwise it starts mainActivity and
     * finishes itself. The method is open, so subclasses may replace this flow.
     */
    open fun finishTutorial() {
        FirebaseUtils.sendEvent(this, "tutorial_finished")
        if (mainActivity == null) {
            Log.e(TAG, "main activity not found")
        }
        val helper = inters?.setTag("inters_tut")
        if (helper != null) {
            helper.show()
            return
        }
        startActivity(MymUtils.intentTransfer(this, mainActivity))
        finish()
    }

    /**
     * Called in initView and again in setPage to read the regular font.
     */
    abstract fun getDesign(): TutorialDesignConfiguration

    /**
     * Applied once, while initPager sets up the pager.
     */
    abstract fun loadPageTransformer(viewPager2: ViewPager2)

    /**
     * Used for button advances, story auto-advances and back navigation.
     */
    abstract fun getViewPagerAnimation(): Boolean

    abstract fun getTutorialPages(): List<TutorialPage>

    /**
     * Returning null skips the interstitial and unlocks navigation at once.
     */
    abstract fun getIntersAdapter(): Adapter?

    abstract fun getRevenueListener(): RevenueListener?

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout depends on the "tutorial_without_native" flag. When "notif_permission" is
        // empty or "onboarding", initAds waits for the permission result, so the last page stays
        // locked until then.
        super.onCreate(savedInstanceState)
        fullScreenStatusAndHideNavigationBar()
        if (RemoteConfigHelper.getConfigs().getBoolean("tutorial_without_native")) {
            setContentView(R.layout.activity_base_tutorial_without_native)
        } else {
            setContentView(R.layout.activity_base_tutorial)
        }
        FirebaseUtils.sendEvent(this, "tutorial_started")
        configs = RemoteConfigHelper.getConfigs()
        initView()

        val notif = RemoteConfigHelper.getConfigs().getString("notif_permission")

        if (notif.isEmpty() || notif == "onboarding") {
            MymPermissionUtils.checkPostNotificationPermission(this, object : MymPermissionUtils.MymPermissionListener {
                override fun onPermissionResult(isGranted: Boolean) {
                    initAds()
                }
            }, false)
        } else {
            initAds()
        }

        // set back pressed action
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The callback is always enabled, so back on the first page is consumed and does
                // nothing instead of leaving the screen.
                if (viewPager2.currentItem == 0) return
                viewPager2.setCurrentItem(viewPager2.currentItem - 1, getViewPagerAnimation())
                MymFirebaseEventUtils.sendEvent(this@BaseTutorialActivity, "tutorial_back_click", null)
            }
        })
    }
}
