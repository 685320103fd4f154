/*
 * Builds a small toolbar badge whose visibility and icon style come from remote config. init reads
 * the config once and, unless the icon is disabled, sizes the view, opens OurAppsActivity on
 * click, and adds an image child with a small count text on top of it. Each window focus change
 * rereads the icon type, applies a gift image or ad badge, and schedules a fetch of a random icon.
 * The fetch callback then updates either the count or the rounded icon, depending on that type.
 * When the icon is disabled both children stay null, so the later safe-call updates do nothing.
 */
package com.norvedex.radar.mapapp22.core.othersapps

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.norvedex.radar.mapapp22.base.R
import com.norvedex.radar.mapapp22.config.RemoteConfigHelper
import com.norvedex.radar.mapapp22.core.activities.OurAppsActivity
import com.norvedex.radar.mapapp22.extensions.setOnScaleClickListener

class RandomOurAppsImageView : FrameLayout {

    /**
     * Converts dp to whole pixels using the display density, truncating; for example, dp(6) on a
     * 2.0 density screen gives 12.
     */
    private fun dp(value: Int): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()
    }

    /**
     * Corner radius in pixels, shared by the rounded bitmap and the border in updateIcon.
     */
    private var radiusValue = dp(6)
    private var imageView: ImageView? = null
    private var countTextView: TextView? = null

    private var remoteConfigIconEnabled: Boolean? = null
    private var remoteConfigIconType: String? = null

    /**
     * The non-null assertion throws if a null context is passed; the same holds for the other two
     * constructors.
     */
    constructor(context: Context?) : super(context!!) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        // These values are read once at construction; only the icon type is read again later, in
        // onWindowFocusChanged.
        remoteConfigIconEnabled = RemoteConfigHelper.configs.getBoolean("our_apps_icon_enabled")
        remoteConfigIconType = RemoteConfigHelper.configs.getString("our_apps_toolbar_icon_type")
        // Only an explicit false hides the view; any other value shows it and builds the children.
        if (remoteConfigIconEnabled == false) {
            visibility = GONE
        } else {
            // The 35dp size fits the 32dp image plus its margins: 1dp and 2dp on each axis add up
            // to 35dp.
            layoutParams = LayoutParams(dp(35), dp(35))
            visibility = VISIBLE
            // The activity receives the icon type as it was read at construction, not a later
            // reread value.
            setOnScaleClickListener(MymOurAppsManager.clickEvent) {
                OurAppsActivity.start(context, MymOurAppsManager.groupType, remoteConfigIconType)
            }
            imageView = ImageView(context).apply {
                layoutParams = LayoutParams(dp(32), dp(32)).apply {
                    gravity = Gravity.CENTER
                    setMargins(dp(1), dp(2), dp(2), dp(1))
                }
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
            // The badge is added after the image, so FrameLayout draws it on top, in the top-end
            // corner.
            countTextView = TextView(context).apply {
                width = dp(14)
                height = dp(14)
                gravity = Gravity.CENTER
                setTextColor(Color.WHITE)
                setTextSize(8f)
                typeface = Typeface.DEFAULT_BOLD
                layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.END or Gravity.TOP
                }
            }
            addView(imageView)
            addView(countTextView)
        }
    }

    fun updateIcon(imageDrawable: Drawable) {
        // The drawable must be a BitmapDrawable with a non-null bitmap; otherwise the cast or the
        // assertion throws.
        val bitmap = (imageDrawable as BitmapDrawable).bitmap!!
        val roundedBitmap = getRoundedCornerBitmap(bitmap, radiusValue.toFloat())
        val roundedBitmapDrawable = BitmapDrawable(context.resources, roundedBitmap)
        val border: GradientDrawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radiusValue.toFloat()
            setStroke(2, Color.WHITE)
            setColor(Color.TRANSPARENT)
        }
        val layers = arrayOf<Drawable>(roundedBitmapDrawable, border)
        // The rounded image forms the bottom layer and the white border is drawn over it; the
        // stroke width of 2 is in raw pixels, not dp.
        imageView?.background = LayerDrawable(layers)
        imageView?.outlineProvider = ViewOutlineProvider.BOUNDS
        imageView?.clipToOutline = true
    }

    // A count of -1 shows the ad badge instead of a number
    fun updateCount(count: Int) {
        // Any other value, including 0, is shown as text on the round count background.
        if (count == -1) {
            countTextView?.setBackgroundResource(R.drawable.base_our_apps_ad_icon)
        } else {
            countTextView?.text = count.toString()
            countTextView?.setBackgroundResource(R.drawable.base_bg_round_count)
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)

        // Reread on every focus gain or loss, so the fetch callback below also sees the latest
        // type.
        remoteConfigIconType = RemoteConfigHelper.configs.getString("our_apps_toolbar_icon_type")
        // Types other than these two leave the current images unchanged, but the fetch still runs.
        if (remoteConfigIconType == "icon_gift") {
            imageView?.setImageResource(R.drawable.base_ic_gift_ads)
            countTextView?.setBackgroundResource(R.drawable.base_bg_round_count)
        } else if (remoteConfigIconType == "icon_random") {
            countTextView?.setBackgroundResource(R.drawable.base_our_apps_ad_icon)
        }

        // Runs on each focus change, so the fetch can happen many times during the view's life.
        getRandomIcon()
    }

    private fun getRandomIcon() {
        // The fetch starts about 100 ms later on the main thread.
        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
            MymOtherApps().getAppsRandomToolbarIcon(MymOurAppsManager.groupType)
                .setIconListener(object : MYMAppsIconListener {
                    override fun onSuccessful(randomAppIcon: Drawable, itemCount: Int) {
                        // The gift type keeps the gift image and shows the item count; the random
                        // type shows the fetched icon with the ad badge instead of a number.
                        if (remoteConfigIconType == "icon_gift") {
                            updateCount(itemCount)
                        } else if (remoteConfigIconType == "icon_random") {
                            updateIcon(randomAppIcon)
                            updateCount(-1)
                        }
                    }
                })
        }, 100)
    }

    private fun getRoundedCornerBitmap(bitmap: Bitmap, cornerRadius: Float): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        // Drawing into a new transparent ARGB_8888 bitmap of the same size leaves the area outside
        // the rounded corners clear.
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.shader = android.graphics.BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // The radius is multiplied by 3.33 before drawing; for example, 12 px becomes about 40 px.
        canvas.drawRoundRect(rect, cornerRadius * 3.33f, cornerRadius * 3.33f, paint)
        return output
    }
}
