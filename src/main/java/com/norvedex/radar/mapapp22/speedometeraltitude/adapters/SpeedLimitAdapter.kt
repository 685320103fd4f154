/*
 * SpeedLimit entries become rows of a horizontal list, and the selected index picks which row gets
 * the highlighted background. A tap moves the selection, rebinds the old and new rows, and then
 * passes the new vehicle to onSelected; in the activity, that rescales the gauge.
 */
package com.norvedex.radar.mapapp22.speedometeraltitude.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.norvedex.radar.mapapp22.speedometeraltitude.R

/**
 * A vehicle of the list: its name, icon, the gauge scale picture and the top speed of that scale.
 */
class SpeedLimit(
    @StringRes val name: Int, @DrawableRes val icon: Int, @DrawableRes val scale: Int, val maxSpeed: Int
)

/**
 * Rows of spd_item_speed; a tap selects the row and reports its vehicle.
 */
class SpeedLimitAdapter(
    private val items: List<SpeedLimit>,
    var selected: Int,
    private val onSelected: (SpeedLimit) -> Unit
) : RecyclerView.Adapter<SpeedLimitAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.item_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.spd_item_speed, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.setText(item.name)
        holder.text.setCompoundDrawablesWithIntrinsicBounds(0, item.icon, 0, 0)
        holder.itemView.setBackgroundResource(
            if (position == selected) R.drawable.mym_speedometer_bg_rounded_speed_selected
            else R.drawable.mym_speedometer_bg_rounded_speed
        )
        holder.itemView.setOnClickListener {
            val old = selected
            // Read from the holder at tap time rather than from the bound position, because the
            // holder may have been rebound since.
            selected = holder.bindingAdapterPosition
            // Both rows are rebound, so the old one loses its highlight and the new one gains it.
            notifyItemChanged(old)
            notifyItemChanged(selected)
            onSelected(items[selected])
        }
    }
}
