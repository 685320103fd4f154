/*
 * Shows or hides a bottom native-ad container as the user moves between listed activities and
 * fragments, and keeps it hidden on the screen reached after an interstitial. Application-wide
 * activity callbacks attach fragment callbacks to each started FragmentActivity, and both activity
 * and fragment resumes go through one decision routine. That routine filters out ad, permission
 * and unlisted screens, updates nativeVisibility by comparing against the activity and fragment it
 * last stored, then posts the result to the bottom_container view. Callers mark an interstitial
 * with setIntersDisplayed, and a later screen change clears that mark.
 */
package com.norvedex.radar.mapapp22.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.norvedex.radar.mapapp22.ads.MymAdUtils
import com.norvedex.radar.mapapp22.base.R
import com.norvedex.radar.mapapp22.fragment.MymFragmentUtils
import com.norvedex.radar.mapapp22.utils.MymPermissionUtils
import com.norvedex.radar.mapapp22.utils.subscription.SubscriptionUtils

/**
 * Constructing an instance registers its callbacks on the application at once; a class in neither
 * the with-native nor the no-native list is ignored entirely.
 */
class MymNativeAfterInters(
    application: Application,
    private val activitiesWithNative: List<Class<*>>,
    private val activitiesWithNoNative: List<Class<*>>,
    private val fragmentsWithNative: List<Class<*>>,
    private val fragmentsWithNoNative: List<Class<*>>,
    private val defaultNativeVisibility: Boolean,
) {

    /**
     * Last activity that passed every filter; compared on the next resume to detect an activity
     * change.
     */
    private var currentActivity: Activity? = null
    /**
     * Last fragment that passed the filters; reset to null when the activity changes.
     */
    private var currentFragment: Fragment? = null
    /**
     * Set by setIntersDisplayed and cleared only when a later resume reaches a different screen,
     * so one interstitial hides the container once.
     */
    private var intersDisplayed = false
    /**
     * Kept between resumes because the default branch toggles it from its previous value.
     */
    var nativeVisibility = false
    /**
     * Union of both activity lists, built in init; a resumed activity outside it is skipped.
     */
    private var allActivities: MutableList<Class<*>> = mutableListOf()
    private var allFragments: MutableList<Class<*>> = mutableListOf()

    private val activityLifecycleCallbacksInApp = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
            // The true flag also reports nested child fragments, so their resumes reach the same
            // routine.
            if (activity is FragmentActivity) {
                Log.d(TAG, "activity is fragment activity. activity=${activity.javaClass.simpleName}")
                activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                    fragmentActivityLifecycleCallbacks,
                    true
                )
            }
        }

        override fun onActivityResumed(activity: Activity) {
            onResumeActivityOrFragment(activity, null)
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        // Detaches the fragment callbacks so a destroyed activity's manager no longer calls into
        // this object.
        override fun onActivityDestroyed(activity: Activity) {
            if (activity is FragmentActivity) {
                activity.supportFragmentManager.unregisterFragmentLifecycleCallbacks(
                    fragmentActivityLifecycleCallbacks
                )
            }
        }
    }

    private val fragmentActivityLifecycleCallbacks = object :
        FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            super.onFragmentResumed(fm, f)
            // A fragment resumed without an attached activity is not handled.
            val activity = f.activity
            if (activity != null) {
                onResumeActivityOrFragment(activity, f)
            }
        }
    }

    init {
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacksInApp)
        allActivities.addAll(activitiesWithNative)
        allActivities.addAll(activitiesWithNoNative)
        allFragments.addAll(fragmentsWithNative)
        allFragments.addAll(fragmentsWithNoNative)
    }

    private fun onResumeActivityOrFragment(activity: Activity, fragment: Fragment?) {
        if (MymAdUtils.isAdActivity(activity)) {
            Log.d(TAG, "activity is ad activity! activity=${activity.javaClass.simpleName} return")
            return
        }
        if (MymPermissionUtils.isPermissionActivity(activity)) {
            Log.d(
                TAG,
                "activity is permission activity! activity=${activity.javaClass.simpleName} return"
            )
            return
        }
        if (fragment != null && MymFragmentUtils.isNavHostFragment(fragment)) {
            return
        }

        // Matches the exact runtime class, so a subclass of a listed activity is not accepted.
        if (!allActivities.contains(activity::class.java)) {
            Log.d(TAG, "activity is ignored! activity=${activity.javaClass.simpleName} return")
            return
        }

        if (fragment != null) {
            // Only checked for fragment resumes; an activity resume passes with a null fragment.
            if (!allFragments.contains(fragment.javaClass)) {
                Log.d(TAG, "fragment is ignored! fragment=${fragment.javaClass.name} return")
                return
            }
        }

        val view: View? = activity.findViewById(R.id.bottom_container)
        // Screens without the container return before any state is touched, so they don't count as
        // a screen change.
        if (view == null) {
            Log.d(TAG, "view is null! activity=${activity.javaClass.simpleName} return")
            return
        }

        if (fragment == null) {
            Log.d(TAG, "1.onActivityResumed: activity=${activity.javaClass.simpleName}")
        } else {
            Log.d(
                TAG,
                "1.1.onFragmentResumed: activity=${activity.javaClass.simpleName}, fragment=${fragment.javaClass.name}"
            )
        }
        // Decide whether the native ad container is shown: hidden after an interstitial, toggled on screen changes
        if (activitiesWithNoNative.contains(activity::class.java)) {
            Log.d(TAG, "activity with no native. activity=${activity.javaClass.simpleName}")
            nativeVisibility = false
            // The flag is left set when the activity hosts fragments, so the fragment resume that
            // follows can still consume it.
            if (!containsFragments(activity) && intersDisplayed) {
                intersDisplayed = false
                Log.d(TAG, "intersDisplayed set to false!")
            }
        } else if (fragment != null && fragmentsWithNoNative.contains(fragment::class.java)) {
            nativeVisibility = false
            Log.d(
                TAG,
                "fragment with no native. activity=${activity.javaClass.simpleName}, fragment=${fragment.javaClass.simpleName}"
            )
            // The flag is kept when no fragment was recorded yet or the same fragment resumes
            // again.
            if (currentFragment != null && fragment != currentFragment && intersDisplayed) {
                intersDisplayed = false
                Log.d(TAG, "intersDisplayed set to false!")
            }
        } else {
            // The first accepted resume takes the configured default instead of toggling.
            if (currentActivity == null) {
                Log.d(TAG, "current activity is null.")
                nativeVisibility = defaultNativeVisibility
            } else {
                if (currentActivity != activity) {
                    Log.d(TAG, "current activity changed")
                    // An activity hosting fragments starts hidden; its fragment resumes then
                    // decide visibility.
                    if (containsFragments(activity)) {
                        nativeVisibility = false
                    } else {
                        if (intersDisplayed) {
                            intersDisplayed = false
                            Log.d(TAG, "intersDisplayed set to false!")
                            nativeVisibility = false
                        } else {
                            // With no interstitial between screens the container alternates:
                            // visible true becomes false on the next activity, then true on the
                            // one after.
                            nativeVisibility = !nativeVisibility
                        }
                    }
                    // Cleared so the first fragment of the new activity is not compared with one
                    // from the previous activity.
                    currentFragment = null
                } else {
                    if (currentFragment != null && fragment != null) {
                        if (currentFragment != fragment) {
                            Log.d(TAG, "current fragment changed")
                            if (intersDisplayed) {
                                intersDisplayed = false
                                Log.d(TAG, "intersDisplayed set to false!")
                                nativeVisibility = false
                            } else {
                                nativeVisibility = !nativeVisibility
                            }
                        } else {
                            // The same fragment resuming again, as after an interstitial activity
                            // that the filters skipped, is hidden but keeps the flag for the next
                            // real change.
                            if (intersDisplayed) {
                                Log.d(TAG, "inters displayed = true")
                                nativeVisibility = false
                            }
                        }
                    } else {
                        if (intersDisplayed) {
                            Log.d(TAG, "inters displayed = true")
                            nativeVisibility = false
                        }
                    }
                }
            }
        }
        Log.d(TAG, "nativeVisibility = $nativeVisibility")
        activity.runOnUiThread {
            view.post {
                // An active subscription hides the container whatever nativeVisibility says.
                view.visibility = if (nativeVisibility && !SubscriptionUtils.hasSubscribed()) View.VISIBLE else View.GONE
                view.invalidate()
            }
            // The parent is also redrawn after the child's visibility changes.
            val parent = view.parent
            if (parent is View) {
                parent.post {
                    parent.invalidate()
                }
            }
        }
        // Stored after the decision so the next resume compares against this screen, including
        // no-native screens.
        currentActivity = activity
        // An activity resume leaves the last fragment in place so the same-activity branch can
        // compare fragments.
        if (fragment != null) {
            currentFragment = fragment
        }
    }

    /**
     * True only for a FragmentActivity whose support fragment manager holds any fragment, or whose
     * ViewPager2 uses a FragmentStateAdapter; a plain Activity gives false.
     */
    fun containsFragments(activity: Activity): Boolean {
        return activity is FragmentActivity
                && (activity.supportFragmentManager.fragments.isNotEmpty() || containsViewPagerFragments(
            activity
        ))
    }

    fun containsViewPagerFragments(activity: Activity): Boolean {
        // When no view_pager view exists the adapter is null, which is not a FragmentStateAdapter,
        // so the result is false.
        val viewPager2 = activity.findViewById<ViewPager2>(R.id.view_pager)
        return viewPager2?.adapter is FragmentStateAdapter
    }

    /**
     * Marks that an interstitial was shown; the next resume of an accepted screen hides the
     * container, and a change of activity or fragment also clears the mark.
     */
    fun setIntersDisplayed() {
        intersDisplayed = true
    }

    companion object {
        const val TAG = "MYM_NativeAfterInters"
    }
}
