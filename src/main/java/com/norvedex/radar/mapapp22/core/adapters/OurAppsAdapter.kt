/*
 * Binds a list of MymApps to rows inflated from item_others_apps. The adapter holds no data, and
 * so reports zero rows, until updateData swaps in a list and refreshes every row. Each row shows
 * the app name and an icon loaded by Glide behind a shared shimmer placeholder. APPWEST rows also
 * show an installed or download state, and a tap opens OpenAppDialog for the app. Colors set in
 * MymOurAppsManager override the layout.
 */
package com.norvedex.radar.mapapp22.core.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.norvedex.radar.mapapp22.base.R
import com.norvedex.radar.mapapp22.core.configurations.OpenAppDesignConfiguration
import com.norvedex.radar.mapapp22.core.dialogs.OpenAppDialog
import com.norvedex.radar.mapapp22.core.othersapps.GroupType
import com.norvedex.radar.mapapp22.core.othersapps.MymApps
import com.norvedex.radar.mapapp22.core.othersapps.MymOurAppsManager
import com.norvedex.radar.mapapp22.extensions.gone
import com.norvedex.radar.mapapp22.extensions.hide
import com.norvedex.radar.mapapp22.extensions.setOnScaleClickListener
import com.norvedex.radar.mapapp22.extensions.show
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerDrawable
import com.norvedex.radar.mapapp22.utils.MymColorUtils

class OurAppsAdapter(
    private val activity: Activity,
    private val groupType: GroupType,
    private val isAdIconVisibility: Boolean
) : RecyclerView.Adapter<OurAppsAdapter.ViewHolder>() {
    /**
     * Null until updateData runs; getItemCount treats null as 0 rows.
     */
    private var itemList: List<MymApps>? = null
    private var shimmerEffect: Shimmer? = null

    /**
     * Built once and shared by all rows; each bind wraps it in its own ShimmerDrawable. The effect
     * sweeps left to right every 1800 ms and starts automatically.
     */
    init {
        val builder = Shimmer.ColorHighlightBuilder()
            .setBaseColor(
                MymColorUtils.getColor(
                    activity,
                    R.color.mym_pt_light_shimmer
                )
            )
            .setBaseAlpha(0.9f)
            .setHighlightColor(
                MymColorUtils.getColor(
                    activity,
                    R.color.mym_pt_dark_shimmer
                )
            )
            .setHighlightAlpha(0.8f)
            .setDuration(1800).setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
            .setAutoStart(true)
        shimmerEffect = builder.build()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Hands the app's package name and store URL to OpenAppDialog, styled with a black blur and
     * the yes-button color.
     */
    private fun downloadApp(item: MymApps) {
        val appUrl = item.appStoreUrl
        val appPackageName = item.appPackageName
        val openAppDialogConfiguration = OpenAppDesignConfiguration(activity)
            .setBlurColorRes(
                android.R.color.black,
                200
            )
            .setYesButtonColorsRes(
                R.color.design_aw_open_app_yes_button_color
            )
        val dialog = OpenAppDialog(
            activity,
            appPackageName,
            openAppDialogConfiguration,
            appUrl
        )
        dialog.show()
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, which is mapped to false.
     */
    private fun isPackageInstalled(packageName: String): Boolean {
        val packageManager = activity.packageManager
        return try {
            packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    override fun getItemCount(): Int {
        return itemList?.size ?: 0
    }

    /**
     * Replaces the list reference and redraws all rows rather than diffing.
     */
    @SuppressLint("NotifyDataSetChanged")
    internal fun updateData(list: List<MymApps>) {
        itemList = list
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // The whole bind is skipped while no list has been set.
        itemList?.get(position)?.let { item ->
            val shimmerDrawable = ShimmerDrawable()
            shimmerDrawable.setShimmer(shimmerEffect)
            // Views are looked up on every bind and kept nullable, so a row layout without one of
            // them just skips that part.
            val appName: TextView? = holder.itemView.findViewById(R.id.our_apps_item_app_name)
            val appDownloadText: TextView? =
                holder.itemView.findViewById(R.id.our_apps_item_app_download_text)
            val appIcon: ImageView? = holder.itemView.findViewById(R.id.our_apps_item_app_icon)
            val itemAdIcon: ImageView? = holder.itemView.findViewById(R.id.our_apps_item_ad_icon)
            val downloadCardLayout: CardView? =
                holder.itemView.findViewById(R.id.our_apps_item_app_download_card)
            val appDownloadedIcon: ImageView? =
                holder.itemView.findViewById(R.id.our_apps_item_app_downloaded_icon)

            appName?.text = item.appName

            // Every tap target uses the same label built from the app name, for example
            // "our_apps_click_Radar" for an app named Radar.
            holder.itemView.setOnScaleClickListener("our_apps_click_${item.appName}") { downloadApp(item) }
            // Only APPWEST rows get the extra tap targets and the installed state; other groups
            // keep those views as the layout sets them.
            if (groupType == GroupType.APPWEST) {
                downloadCardLayout?.setOnScaleClickListener("our_apps_click_${item.appName}") { downloadApp(item) }
                appDownloadedIcon?.setOnScaleClickListener("our_apps_click_${item.appName}") { downloadApp(item) }
                appDownloadText?.setOnScaleClickListener("our_apps_click_${item.appName}") { downloadApp(item) }
                // Both branches set the text, the icon and the card, so a recycled row never keeps
                // the previous app's state.
                if (isPackageInstalled(item.appPackageName)) {
                    appDownloadText?.text = activity.getString(R.string.design_open)
                    appDownloadedIcon?.show()
                    downloadCardLayout?.gone()
                } else {
                    appDownloadText?.text = activity.getString(R.string.design_download)
                    appDownloadedIcon?.gone()
                    downloadCardLayout?.show()
                }
            }

            // Set on every bind in both branches, for the same recycling reason.
            if (isAdIconVisibility) {
                itemAdIcon?.show()
            } else {
                itemAdIcon?.hide()
            }

            // Loaded with the application context; the shimmer shows until the image arrives.
            appIcon?.let {
                Glide.with(activity.applicationContext)
                    .load(item.appIconUrl)
                    .placeholder(shimmerDrawable)
                    .into(it)
            }

            MymOurAppsManager.apply {
                appNameTextColor?.let { color ->
                    appName?.setTextColor(
                        MymColorUtils.getColor(
                            activity,
                            color
                        )
                    )
                }
                downloadButtonColor?.let { color ->
                    downloadCardLayout?.setCardBackgroundColor(
                        MymColorUtils.getColor(activity, color)
                    )
                }
            }
        }
    }

    /**
     * Inflated against the parent without attaching, because RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(
                R.layout.item_others_apps,
                parent, false
            )

        return OurAppsAdapter.ViewHolder(view)
    }
}
