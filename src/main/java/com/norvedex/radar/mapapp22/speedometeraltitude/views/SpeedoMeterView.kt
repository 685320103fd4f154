package com.norvedex.radar.mapapp22.speedometeraltitude.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.norvedex.radar.mapapp22.speedometeraltitude.R
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * The speed gauge: its background is the scale picture (bg_speedometer_26/65/130/260), the needle
 * sweeps 270 degrees from 0 to maxSpeed and the speed in km/h is written under the centre.
 */
class SpeedoMeterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    var maxSpeed: Int = 260
        private set

    /** km/h; values over maxSpeed hold the needle at the end of the scale. */
    var speed: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    private val needlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.speedometer_colorIndicator)
        strokeWidth = resources.displayMetrics.density * 4
        strokeCap = Paint.Cap.ROUND
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.speedometer_colorWhite)
        textAlign = Paint.Align.CENTER
        textSize = resources.displayMetrics.density * 24
    }

    fun setScale(@DrawableRes scaleRes: Int, maxSpeed: Int) {
        setBackgroundResource(scaleRes)
        this.maxSpeed = maxSpeed
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        val radius = min(cx, cy) * 0.8f
        val angle = Math.toRadians(135.0 + 270.0 * (speed.coerceIn(0f, maxSpeed.toFloat()) / maxSpeed))
        canvas.drawLine(cx, cy, cx + radius * cos(angle).toFloat(), cy + radius * sin(angle).toFloat(), needlePaint)
        canvas.drawText("${speed.roundToInt()} km/h", cx, cy + radius * 0.6f, textPaint)
    }
}
