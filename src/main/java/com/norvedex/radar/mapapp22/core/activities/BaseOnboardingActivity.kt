/*
 * Runs a paged onboarding flow in a ViewPager2 and ends it by handing off to a main screen,
 * optionally through an interstitial ad. There are two modes: menu mode, when startFromHome has
 * set the companion's customTag and mFragments, and default mode, which reads remote config,
 * records the show time and may ask for notification permission first. onCreate calls initView,
 * which fixes the fragment list and pageCount and builds the pager, before initAds loads the
 * native ad and builds the interstitial. Every page change goes through setPage, which logs the
 * page, toggles the native area, controls navigation on the last counted page and drives the story
 * progress bars.
 */
package com.norvedex.radar.mapapp22.core.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.norvedex.radar.mapapp22.apputils.SharedPrefUtils
import com.norvedex.radar.mapapp22.base.R
import com.norvedex.radar.mapapp22.config.RemoteConfigHelper
import com.norvedex.radar.mapapp22.core.AdHelper
import com.norvedex.radar.mapapp22.core.AdHelperBuilder
import com.norvedex.radar.mapapp22.core.Adapter
import com.norvedex.radar.mapapp22.core.ModuleAdConfig
import com.norvedex.radar.mapapp22.core.MymUtils
import com.norvedex.radar.mapapp22.core.RevenueListener
import com.norvedex.radar.mapapp22.core.adapters.OnboardingPagerAdapter
import com.norvedex.radar.mapapp22.core.common.TutorialUtils
import com.norvedex.radar.mapapp22.core.configurations.OnboardingDesignConfiguration
import com.norvedex.radar.mapapp22.core.configurations.TutorialType
import com.norvedex.radar.mapapp22.core.fragments.BaseOnboardingFragment
import com.norvedex.radar.mapapp22.core.listeners.OnboardingFragmentListener
import com.norvedex.radar.mapapp22.extensions.fullScreenStatusAndHideNavigationBar
import com.norvedex.radar.mapapp22.extensions.registerActivityResultLauncher
import com.norvedex.radar.mapapp22.extensions.setCurrentItem
import com.norvedex.radar.mapapp22.utils.FirebaseUtils
import com.norvedex.radar.mapapp22.utils.MymPermissionUtils
import java.util.Calendar

/**
 * Subclasses supply the pages, the design and the optional interstitial adapter and revenue
 * listener, while this class answers the fragments' next and skip callbacks.
 */
abstract class BaseOnboardingActivity : AppCompatActivity(), OnboardingFragmentListener {
    abstract val onboardingFragments: List<BaseOnboardingFragment>
    abstract val design: OnboardingDesignConfiguration
    abstract val intersAdapter: Adapter?
    abstract val revenueListener: RevenueListener?
    abstract fun getViewPagerAnimation(): Boolean

    /**
     * The view fields below are bound in initView, so nothing may touch them before onCreate has
     * called it.
     */
    private lateinit var root: LinearLayout
    private lateinit var pageContainer: LinearLayout
    private var constraintlayout: ConstraintLayout? = null
    private var progressLayout: LinearLayout? = null
    private var background: ImageView? = null
    private lateinit var nativeWrapper: LinearLayout
    lateinit var viewPager2: ViewPager2
    open lateinit var nativeContainer: LinearLayout

    abstract fun loadPageTransformer(viewPager2: ViewPager2)
    /**
     * The pages actually shown, after pages listed in tutorial_pages_no_show are removed, or the
     * menu pages as given.
     */
    private lateinit var fragments: List<BaseOnboardingFragment>
    private var configs: RemoteConfigHelper.Configs? = null
    open var pagerAdapter: OnboardingPagerAdapter? = null
    private var nativeAd: ModuleAdConfig? = null
    private var inters: AdHelper? = null
    private lateinit var designConfig: OnboardingDesignConfiguration
    private var timer: CountDownTimer? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Milliseconds for a custom page scroll; zero or less falls back to the plain ViewPager2
     * animation flag.
     */
    private var scrollDuration: Long = 0
    /**
     * Number of pages that count as the tutorial, so the next button on page pageCount finishes
     * even if more fragments follow.
     */
    private var pageCount = 0
    private var pagesWithoutNative: List<Int>? = null
    private var pagesNotShow: List<Int>? = null
    /**
     * Gates the navigation controls on the last counted page; it is set by menu mode, by ad
     * callbacks, by the timeout fallback or when no interstitial adapter exists.
     */
    private var navigationEnabled = false
    private var mainActivity: Class<*>? = null
    /**
     * Builds one indicator per page of a story in a padded horizontal row and pins that row to the
     * top, start and end of the constraint layout.
     */
    private fun addStoryProgressBars() {
        progressLayout = LinearLayout(this)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        progressLayout!!.setOrientation(LinearLayout.HORIZONTAL)
        progressLayout!!.setLayoutParams(params)
        val padding: Int = MymUtils.dpToPx(this, 5f).toInt()
        progressLayout!!.setPadding(padding, padding, padding, padding)
        for (i in 1..designConfig.pagePerStory) {
            progressLayout!!.addView(
                TutorialUtils.createProgressIndicator(
                    this,
                    designConfig.progressBarIndicatorColor,
                    designConfig.progressBarBgColor
                )
            )
        }
        // The row needs an id before cloning, because ConstraintSet connects views by id.
        val set = ConstraintSet()
        progressLayout!!.setId(View.generateViewId())
        val layout = constraintlayout
        // With no constraint layout in the content view, no bars are attached and startProgress's
        // casts of missing children will fail.
        if (layout != null) {
            // The view is added before clone so the cloned set already contains it and applyTo
            // keeps the new constraints.
            layout.addView(progressLayout)
            set.clone(layout)
            set.connect(
                progressLayout!!.getId(),
                ConstraintSet.START,
                layout.getId(),
                ConstraintSet.START,
                designConfig.progressBarMarginHorizontal
            )
            set.connect(
                progressLayout!!.getId(),
                ConstraintSet.END,
                layout.getId(),
                ConstraintSet.END,
                designConfig.progressBarMarginHorizontal
            )
            set.connect(
                progressLayout!!.getId(),
                ConstraintSet.TOP,
                layout.getId(),
                ConstraintSet.TOP,
                designConfig.progressBarMarginTop
            )
            set.applyTo(layout)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_onboarding)
        fullScreenStatusAndHideNavigationBar()
        // The callback always consumes back, so back never closes this screen; it only steps one
        // page back and does nothing on the first page.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (viewPager2.getCurrentItem() == 0) {
                        return
                    }
                    setPagerItem(viewPager2.getCurrentItem() - 1)
                    sendFirebase("onboarding_back_click")
                }
            })

        if (!customTag.isNullOrBlank()) { // this is come from menu
            // In menu mode navigation is enabled before the pager exists, so this only sets the
            // flag; configs stays null, which leaves the remote-config page lists empty and
            // pageCount equal to the number of fragments.
            enableNavigation()
            initView()
            initAds()
        } else { // this is come by default, not custom menu
            sendFirebase("tutorial_started")
            // tutorial_frequency "once"/"daily" (BaseStartActivity) read this time of showing.
            SharedPrefUtils(getSharedPreferences(application.packageName, Context.MODE_PRIVATE))
                .setLong("tutorial_last", Calendar.getInstance().timeInMillis)
            // Configs are loaded before initView because page hiding and pageCount read them
            // there.
            configs = RemoteConfigHelper.Companion.getConfigs()
            initView()
            val notifPermission = RemoteConfigHelper.Companion.getConfigs().getString("notif_permission")
            // An empty or "onboarding" value asks for notification permission first and loads ads
            // only once the result arrives; any other value loads ads at once.
            if (notifPermission.isEmpty()
                || notifPermission == "onboarding"
            ) MymPermissionUtils.checkPostNotificationPermission(
                this,
                object : MymPermissionUtils.MymPermissionListener {
                    override fun onPermissionResult(isGranted: Boolean) {
                        initAds()
                    }
                },
                false
            )
            else initAds()
        }
    }

    /**
     * Positions in pagesNotShow are 1-based over onboardingFragments: with four fragments and a
     * list of [2, 4], only the first and third remain.
     */
    private fun getOnboardingFragmentsWithNotShow(): MutableList<BaseOnboardingFragment> {
        val list: MutableList<BaseOnboardingFragment> = ArrayList<BaseOnboardingFragment>()
        if (mFragments != null) list.addAll(mFragments!!)
        else {
            var i = 0
            for (fragment in this.onboardingFragments) {
                i++
                if (pagesNotShow != null) {
                    if (!pagesNotShow!!.contains(i)) {
                        list.add(fragment)
                    }
                }
            }
        }

        return list
    }

    /**
     * True when the current 1-based page is the last counted page, which may come before the last
     * fragment.
     */
    val isLastPage: Boolean
        get() = currentPage == pageCount
    /**
     * Navigation is always allowed on earlier pages; only the last counted page waits on
     * navigationEnabled.
     */
    val enableNavigation: Boolean
        get() {
            if (currentPage == pageCount) return navigationEnabled
            return true
        }

    private fun enableNavigation() {
        Log.d(TAG, "navigationEnabled")
        navigationEnabled = true
        // Index of the last counted page; tutorial_page_count may stop before the last fragment.
        val fragment = pagerAdapter?.getFragment(pageCount - 1)
        fragment?.controlNavigationVisibility(true, true)
    }

    /**
     * Splits the config value on underscores and keeps whole numbers only, so "2_x_5" gives [2, 5]
     * and a missing or blank value gives an empty list.
     */
    private fun getPagesNotShow(): MutableList<Int> {
        val pages = configs?.getString("tutorial_pages_no_show")
        val list: MutableList<Int> = ArrayList()
        if (!pages.isNullOrBlank()) {
            for (page in pages.split("_")) {
                if (MymUtils.isInteger(page)) {
                    list.add(page.toInt())
                }
            }
        }

        return list
    }

    /**
     * Same parsing as getPagesNotShow; these page numbers count after hidden pages have been
     * removed, because setPage compares them with the pager position.
     */
    private fun getPagesWithoutNative(): MutableList<Int> {
        val pages = configs?.getString("tutorial_pages_no_ad")
        val list: MutableList<Int> = ArrayList()
        if (!pages.isNullOrBlank()) {
            for (page in pages.split("_")) {
                if (MymUtils.isInteger(page)) {
                    list.add(page.toInt())
                }
            }
        }

        return list
    }

    @Suppress("DEPRECATION")
    private fun initAds() {
        // the typed getSerializableExtra is only available from API 33
        nativeAd = intent?.let {
            if (Build.VERSION.SDK_INT >= 33) it.getSerializableExtra("tutorial_native", ModuleAdConfig::class.java)
            else it.getSerializableExtra("tutorial_native") as? ModuleAdConfig
        }
        // Without a native config the container simply stays empty.
        if (nativeAd != null)
            nativeAd!!.loadNative(this, nativeContainer)
        else Log.d(TAG, "native not found")

        mainActivity = intent?.let {
            if (Build.VERSION.SDK_INT >= 33) it.getSerializableExtra("main_activity", Class::class.java)
            else it.getSerializableExtra("main_activity") as? Class<*>
        }
        // s2_timeout is in seconds: a value of 8 gives 8000 ms, and zero or a missing config gives
        // 15000 ms.
        var intersTimeout = (configs?.getLong("s2_timeout") ?: 0L) * 1000
        if (intersTimeout == 0L) intersTimeout = 15000
        val adapter = intersAdapter
        if (adapter != null) {
            // The helper is given the main-activity intent to start at the end of the ad flow;
            // finishTutorial later triggers it with show.
            inters =
                AdHelperBuilder(this)
                    .add(adapter.withTimeout(intersTimeout.toInt()))
                    .thenStart(MymUtils.intentTransfer(this, mainActivity))
                    .impressionListener(object: AdHelper.ImpressionListener {
                        override fun impression(
                            order: Int,
                            clz: Class<out Adapter>,
                            adapterName: String?,
                            revenue: Double?
                        ) {
                            // Each impression's revenue is passed on to the subclass's listener,
                            // which may be null.
                            revenueListener?.revenue(revenue)
                        }

                    })
                    .listener(object : AdHelper.AAdapterListener() {
                        override fun finished(
                            activity: Activity?,
                            order: Int,
                            adapterClass: Class<out Adapter?>?,
                            displayed: Boolean,
                            showOneBarrier: Boolean
                        ) {
                            super.finished(activity, order, adapterClass, displayed, showOneBarrier)
                            // Once the interstitial flow has finished, navigation is unlocked and
                            // home_started is logged.
                            enableNavigation()
                            sendFirebase("home_started")
                        }

                        override fun initializedAll(loaded: MutableList<Boolean?>) {
                            super.initializedAll(loaded)
                            // Navigation is also unlocked once every adapter has finished
                            // initializing, whatever its load result.
                            enableNavigation()
                        }
                    })
                    .build()
            // A fallback that unlocks navigation after the same timeout in case no ad callback
            // arrives; onDestroy removes it.
            handler.postDelayed(
                { enableNavigation() },
                intersTimeout
            )
        } else {
            Log.d(TAG, "adapter not found")
            // Only the flag is set here, so a fragment already on the last page keeps its controls
            // until setPage runs again.
            navigationEnabled = true
        }
    }

    private fun initPager() {
        pagerAdapter = OnboardingPagerAdapter(
            getSupportFragmentManager(), lifecycle, fragments
        )

        viewPager2.setAdapter(pagerAdapter)
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // ViewPager2 positions start at 0 while setPage and all logged page numbers start
                // at 1.
                setPage(position + 1)
            }
        })

        // ViewPager2's first child is its internal RecyclerView, and the edge glow is turned off
        // there.
        val child = viewPager2.getChildAt(0)
        if (child is RecyclerView) {
            child.overScrollMode = View.OVER_SCROLL_NEVER
        }
        loadPageTransformer(viewPager2)
    }

    private fun initView() {
        pageContainer = findViewById(R.id.tutorial_page_container)
        constraintlayout = findViewById(R.id.tutorial_page_constraintlayout)
        viewPager2 = findViewById(R.id.tutorial_page_view_pager)
        background = findViewById(R.id.tutorial_page_background)
        nativeContainer = findViewById(R.id.tutorial_native_container)
        nativeWrapper = findViewById<LinearLayout>(R.id.tutorial_native_wrapper)
        root = findViewById(R.id.tutorial_root)

        // The design is read once here so later methods use the same instance.
        designConfig = this.design
        scrollDuration = designConfig.scrollDuration



        if (designConfig.tutorialType == TutorialType.STORY) addStoryProgressBars()

        val backgroundDrawable = designConfig.backgroundDrawable
        if (backgroundDrawable != null)
            root.background = backgroundDrawable
        pagesNotShow = getPagesNotShow()
        // The order is needed: hidden pages must be known before fragments are filtered, and
        // fragments before pageCount is clamped.
        fragments = getOnboardingFragmentsWithNotShow()
        pageCount =
            if (configs != null) configs!!.getLong("tutorial_page_count").toInt() else 0
        // A count of 0 or one above the fragment total falls back to all fragments: with 5
        // fragments, 3 keeps 3 while 0 or 9 gives 5.
        if (pageCount > fragments.size || pageCount == 0) pageCount = fragments.size
        pagesWithoutNative = getPagesWithoutNative()

        initPager()
    }

    /**
     * In menu mode every event gets the tag as a prefix, so tag "radar" turns home_started into
     * radar_home_started.
     */
    private fun sendFirebase(event: String) {
        FirebaseUtils.sendEvent(
            this,
            (if (customTag.isNullOrBlank()) "" else customTag + "_") + event
        )
    }

    /**
     * 1-based number of the page last accepted by setPage.
     */
    private var currentPage = 1



    private fun setPage(page: Int) {
        // The running story timer stops on every selection, even one that is then rejected.
        if (timer != null) timer!!.cancel()
        // Pages above pageCount are ignored, so currentPage and the native area stay as they were
        // and no event is sent.
        if (page < 1 || page > pageCount) return
        sendFirebase("onboarding_page_" + page + "_seen")
        currentPage = page

        nativeWrapper.visibility =
            if (pagesWithoutNative != null && pagesWithoutNative!!
                    .contains(currentPage)
            ) View.GONE else View.VISIBLE
        // A non-empty design list overrides the remote-config result for the native area.
        if (designConfig.withoutNativePages != null) if (designConfig.withoutNativePages!!.isNotEmpty()) nativeWrapper.visibility =
            if (designConfig.withoutNativePages?.contains(currentPage) == true) View.GONE else View.VISIBLE

        val fragment = pagerAdapter?.getFragment(page - 1)
        // Only the last counted page shows navigation, and then only if enableNavigation allows
        // it; every other page gets the hidden setting.
        if (currentPage == pageCount) fragment?.controlNavigationVisibility(true, enableNavigation) else fragment?.controlNavigationVisibility(false, true)

        if (designConfig.tutorialType == TutorialType.STORY) startProgress()
    }



    private fun setPagerItem(page: Int) {
        // The custom-duration overload of setCurrentItem comes from the extensions import.
        if (scrollDuration > 0) viewPager2.setCurrentItem(page, scrollDuration)
        else viewPager2.setCurrentItem(page, getViewPagerAnimation())
    }


    override fun onNextButtonClick() {
        sendFirebase("onboarding_continue_button_" + (viewPager2.getCurrentItem() + 1) + "_click")
        // Reaching pageCount finishes the tutorial, so tutorial_finished is logged before the
        // last-page event.
        if (viewPager2.getCurrentItem() + 1 >= pageCount) {
            finishTutorial()
            sendFirebase("onboarding_last_page_button_clicked")
            return
        }
        setPagerItem(viewPager2.getCurrentItem() + 1)
    }

    /**
     * Skip is only logged here; it changes no page.
     */
    override fun onSkipButtonClick() {
        sendFirebase("onboarding_skip_button_" + (viewPager2.getCurrentItem() + 1) + "_click")
    }

    /**
     * Fills the bars of earlier pages in the current story, clears the later ones and animates the
     * current one over STORY_PASS_PAGE_TIME seconds.
     */
    private fun startProgress() {
        val page = currentPage - 1
        // With three pages per story, page 5 has index 4 and position 1, so bar 0 is full and bars
        // 1 and 2 are empty.
        val pageOfStory = page % designConfig.pagePerStory
        val indicator = progressLayout?.getChildAt(pageOfStory) as LinearProgressIndicator

        for (i in 0..<designConfig.pagePerStory) {
            val storyIndicator = progressLayout?.getChildAt(i) as LinearProgressIndicator
            storyIndicator.setProgress(if (pageOfStory <= i) 0 else 100)
        }

        // The timer runs for 3000 ms and ticks every 30 ms.
        timer = object : CountDownTimer(STORY_PASS_PAGE_TIME * 1000L, 10L * STORY_PASS_PAGE_TIME) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // millisUntilFinished divided by 3 gives the thousandths still left: at 1500 ms
                // that is 500, so progress is 100 minus 50, which is 50.
                val permilleLeft = millisUntilFinished / STORY_PASS_PAGE_TIME
                indicator.setProgress((100 - permilleLeft / 10).toInt())
            }

            override fun onFinish() {
                // Auto-advance stops on the last page of each story and on the last counted page,
                // so with three pages per story page 3 waits for a tap.
                if ((currentPage % designConfig.pagePerStory) != 0 && (viewPager2.getCurrentItem() + 1) < pageCount) setPagerItem(
                    viewPager2.getCurrentItem() + 1
                )
            }
        }.start()
    }

    override fun onDestroy() {
        // The story countdown and the navigation fallback end with the screen.
        timer?.cancel()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * In menu mode this only finishes the screen, and the launcher in startFromHome then runs
     * afterOnboarding.
     */
    open fun finishTutorial() {
        sendFirebase("tutorial_finished")
        if (!customTag.isNullOrBlank()) {
            finish()
            return
        }
        if (mainActivity == null) Log.e(TAG, "main activity not found")
        // With an interstitial the helper takes over the hand-off; without one the main activity
        // is started directly and this screen finishes.
        val helper = inters?.setTag("inters_tut")
        if (helper != null) {
            helper.show()
        } else {
            startActivity(
                MymUtils.intentTransfer(this, mainActivity)
            )
            finish()
        }
    }

    companion object {
        private const val TAG = "MYM_Base_Onboarding"
        /**
         * Seconds each story page is shown before auto-advance.
         */
        private const val STORY_PASS_PAGE_TIME = 3L

        /**
         * Shared static state set by startFromHome and read by the next onboarding instance to
         * select menu mode and its pages.
         */
        var customTag: String? = null
        var mFragments: List<BaseOnboardingFragment>? = null

        @JvmStatic
        fun startFromHome(
            activity: AppCompatActivity, onboardingActivity: Class<*>,
            tag: String,
            pages: List<BaseOnboardingFragment>,
            ads: ModuleAdConfig?,
            afterOnboarding: Runnable
        ) {
            // A skipped onboarding still runs afterOnboarding at once, so callers continue the
            // same way in both cases.
            if (skipToShow(activity, tag)) {
                afterOnboarding.run()
                Log.d("MENU_ONBOARDING", tag + " onboarding skipped")
                return
            }
            customTag = tag
            val intent = Intent(activity, onboardingActivity)
            intent.putExtra("tutorial_native", ads)
            mFragments = pages
            // afterOnboarding runs whenever the onboarding activity returns, whatever its result
            // code.
            activity.registerActivityResultLauncher(
                ActivityResultContracts.StartActivityForResult()
            ) { result: ActivityResult ->
                afterOnboarding.run()
            }.launch(intent)
        }

        /**
         * Returns true to skip: "once" skips after any earlier show and "daily" skips if the
         * stored time is today. Any other frequency always shows.
         */
        private fun skipToShow(activity: Activity, tag: String): Boolean {
            val key = "onboarding_showed_$tag"
            val prefs =
                SharedPrefUtils(activity.getSharedPreferences(activity.packageName, Context.MODE_PRIVATE))
            val showed = prefs.getLong(key, 0)
            val frequency = RemoteConfigHelper.Companion.getConfigs()
                .getString("menu_onboarding_frequency")
            if (frequency == "once" && showed != 0L) return true
            if (frequency == "daily" && MymUtils.isToday(showed)) return true
            // When the onboarding will show, the current time is stored first, so the next check
            // sees this show.
            SharedPrefUtils(
                activity.getSharedPreferences(
                    activity.packageName,
                    Context.MODE_PRIVATE
                )
            ).setLong(key, Calendar.getInstance().getTimeInMillis())
            return false
        }
    }
}
