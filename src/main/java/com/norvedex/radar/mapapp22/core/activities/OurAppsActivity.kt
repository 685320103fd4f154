/*
 * Shows a list of other apps in a RecyclerView, configured by the extras that start() puts on the
 * launching intent. onCreate covers the status bar, sets the layout and calls initView. initView
 * reads the group type, test flag and toolbar icon type, sets up the toolbar and an empty
 * OurAppsAdapter, then asks MymOtherApps for that group's apps. On success, loadListData drops the
 * entry that points at this app and hands the rest to the adapter. Styling fields in
 * MymOurAppsManager are applied only when they are set.
 */
package com.norvedex.radar.mapapp22.core.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.norvedex.radar.mapapp22.base.R
import com.norvedex.radar.mapapp22.core.adapters.OurAppsAdapter
import com.norvedex.radar.mapapp22.core.othersapps.GroupType
import com.norvedex.radar.mapapp22.core.othersapps.MYMAppsListener
import com.norvedex.radar.mapapp22.core.othersapps.MymApps
import com.norvedex.radar.mapapp22.core.othersapps.MymOtherApps
import com.norvedex.radar.mapapp22.core.othersapps.MymOurAppsManager
import com.norvedex.radar.mapapp22.extensions.coverStatusBar
import com.norvedex.radar.mapapp22.extensions.gone
import com.norvedex.radar.mapapp22.extensions.setCustomNavigationBarColor
import com.norvedex.radar.mapapp22.extensions.setOnScaleClickListener
import com.norvedex.radar.mapapp22.extensions.show
import com.norvedex.radar.mapapp22.utils.MymColorUtils
import com.norvedex.radar.mapapp22.utils.MymDrawableUtils

class OurAppsActivity : AppCompatActivity() {

    /**
     * Returns the text after the first "id=" up to the next "&" or the end, so
     * "details?id=com.a.b&hl=en" yields "com.a.b". It returns null when there is no "id=", and an
     * empty string for "id=&".
     */
    private fun extractPackageNameFromUrl(url: String): String? {
        val pattern = Regex("id=([^&]*)")
        val matchResult = pattern.find(url)
        return matchResult?.groups?.get(1)?.value
    }

    private fun initView() {
        // May be null; only "icon_gift" and "icon_random" change the toolbar ad icon below.
        val ourAppsToolbarIconType = intent.getStringExtra("our_apps_toolbar_icon_type")

        // The typed getSerializableExtra overload only exists from API 33 on
        val groupType = (if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("groupType", GroupType::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("groupType") as? GroupType
        }) ?: GroupType.APPWEST
        // Read by its boxed class because the typed overload checks the stored object's type; a
        // missing extra falls back to false.
        val isTest = (if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("isTest", Boolean::class.javaObjectType)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("isTest") as? Boolean
        }) ?: false
        // Row ad markers appear only for NEGRONI with "icon_random", which is the same case where
        // the toolbar ad icon is hidden below.
        val isAdIconVisibility =
            groupType == GroupType.NEGRONI && ourAppsToolbarIconType == "icon_random"

        val recyclerView: RecyclerView = findViewById(R.id.design_recycler_view_others_apps)
        val toolbarBack: ImageButton = findViewById(R.id.our_apps_toolbar_back)
        val toolbarTitle: TextView = findViewById(R.id.our_apps_toolbar_title)
        val adIcon: TextView = findViewById(R.id.our_apps_toolbar_ad)
        val appDescription: TextView = findViewById(R.id.our_apps_description)
        val appDescriptionSub: TextView? = findViewById(R.id.our_apps_description_sub)

        // Any other combination, such as NEGRONI with a null or unknown icon type, leaves the ad
        // icon at its layout visibility.
        if (groupType == GroupType.NEGRONI) {
            when (ourAppsToolbarIconType) {
                "icon_gift" -> adIcon.show()
                "icon_random" -> adIcon.gone()
            }
        } else if (groupType == GroupType.APPWEST) {
            adIcon.show()
        }

        // Attached while empty; rows appear only after onSuccessful passes data through
        // loadListData.
        val adapter = OurAppsAdapter(this, groupType, isAdIconVisibility)
        recyclerView.adapter = adapter
        if (isTest) {
            MymOurAppsManager.withTest()
        }

        val otherApps = MymOtherApps()
        // Failure and loading are only logged, so after a failure the list stays empty.
        otherApps.setListener(object: MYMAppsListener {
            override fun onFailed(message: String) {
                Log.d("MymOtherApps", "onFailed: $message")
            }

            override fun onLoading() {
                Log.d("MymOtherApps", "onLoading: ")
            }

            override fun onSuccessful(apps: List<MymApps>) {
                Log.d("MymOtherApps", "onSuccessful: $apps")
                loadListData(adapter, apps)
            }

        })
        otherApps.getApps(groupType)

        toolbarBack.setOnScaleClickListener(MymOurAppsManager.clickEvent) {
            finish()
        }

        // Each style field is applied only when set; otherwise the layout defaults stand.
        MymOurAppsManager.background?.let {
            window.setBackgroundDrawable(it)
            setCustomNavigationBarColor(android.R.color.transparent)
        }
        MymOurAppsManager.toolbarTitle?.let {
            toolbarTitle.text = it
        }
        // One color tints the title, the back arrow and the ad icon, and the ad icon is also
        // dimmed to 60% opacity.
        MymOurAppsManager.toolbarColor?.let {
            toolbarTitle.setTextColor(MymColorUtils.getColor(this, it))
            toolbarBack.setColorFilter(MymColorUtils.getColor(this, it))
            adIcon.setTextColor(MymColorUtils.getColor(this, it))
            adIcon.alpha = 0.6f
        }
        MymOurAppsManager.descriptionTextColor?.let {
            appDescription.setTextColor(MymColorUtils.getColor(this, it))
            appDescriptionSub?.setTextColor(MymColorUtils.getColor(this, it))
        }
        MymOurAppsManager.descriptionBackgroundDrawable?.let {
            appDescription.background = MymDrawableUtils.getDrawable(this, it)
        }
    }

    private fun loadListData(
        adapter: OurAppsAdapter,
        apps: List<MymApps>
    ) {
        // Null when the manager holds no context; then only entries whose URL has no "id=" are
        // dropped. Example: own package "com.a" removes the entry with "id=com.a" and keeps the
        // one with "id=com.b".
        val ownPackageName = MymOurAppsManager.context?.packageName
        val listShowApp = mutableListOf<MymApps>()
        apps.forEach { item ->
            if (extractPackageNameFromUrl(item.appStoreUrl) != ownPackageName) {
                listShowApp.add(item)
            }
        }
        adapter.updateData(listShowApp)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        coverStatusBar()
        // make your content span the status bar

        setContentView(R.layout.activity_base_others_apps)

        // Must come after setContentView, because initView looks up views in that layout.
        initView()
    }

    companion object {
        /**
         * Writes the extras under the same keys that initView reads; a null iconType leaves the
         * toolbar ad icon unchanged for NEGRONI.
         */
        fun start(
            context: Context,
            groupType: GroupType,
            iconType: String?,
            isTest: Boolean = false
        ) {
            val intent = Intent(context, OurAppsActivity::class.java)
            intent.putExtra("groupType", groupType)
            intent.putExtra("isTest", isTest)
            intent.putExtra("our_apps_toolbar_icon_type", iconType)
            context.startActivity(intent)
        }
    }
}
