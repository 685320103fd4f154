/*
 * Shows the list last given to submit, one row per saved place. Design colors and icons are
 * applied once, when a row view is created. Each bind fills the texts and points the three buttons
 * at that row's item through Listener. coordinates formats a latitude and longitude pair, and the
 * activity uses it for display and copying too.
 */
package com.norvedex.radar.mapapp22.gpstimeaddresscoord.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norvedex.radar.mapapp22.extensions.setOnClickListener
import com.norvedex.radar.mapapp22.gpstimeaddresscoord.GPSModuleDesign
import com.norvedex.radar.mapapp22.gpstimeaddresscoord.databinding.MymGpsCoordItemBinding
import com.norvedex.radar.mapapp22.gpstimeaddresscoord.model.Addresses
import java.util.Locale

/**
 * The saved places, rows of mym_gps_coord_item with copy, locate and delete.
 */
class AddressAdapter(
    private val design: GPSModuleDesign?,
    private val listener: Listener
) : RecyclerView.Adapter<AddressAdapter.Holder>() {

    interface Listener {
        fun onCopy(address: Addresses)
        fun onLocate(address: Addresses)
        fun onDelete(address: Addresses)
    }

    class Holder(val binding: MymGpsCoordItemBinding) : RecyclerView.ViewHolder(binding.root)

    private var items: List<Addresses> = emptyList()

    /**
     * Keeps the given list itself and redraws every row. There is no per-item diffing.
     */
    fun submit(addresses: List<Addresses>) {
        items = addresses
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = MymGpsCoordItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        design?.let { d ->
            d.cardBg?.constantState?.newDrawable()?.let { binding.backgroundView.setImageDrawable(it) }
            d.copyIcon?.let { binding.gpsCopy.setImageDrawable(it.constantState?.newDrawable() ?: it) }
            d.goToMapIcon?.let { binding.gpsLocate.setImageDrawable(it.constantState?.newDrawable() ?: it) }
            d.deleteIcon?.let { binding.gpsDelete.setImageDrawable(it.constantState?.newDrawable() ?: it) }
            d.textColor?.let {
                binding.gpsAddressName.setTextColor(it)
                binding.gpsSavedAddress.setTextColor(it)
                binding.gpsCoordinates.setTextColor(it)
            }
        }
        return Holder(binding)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.binding.gpsAddressName.text = item.addressName
        holder.binding.gpsSavedAddress.text = item.savedAddress
        holder.binding.gpsCoordinates.text = coordinates(item.lat, item.lng)
        // Click handlers are set again on every bind, so a recycled row reports the item it now
        // shows.
        holder.binding.gpsCopy.setOnClickListener("gps_copy_click") { listener.onCopy(item) }
        holder.binding.gpsLocate.setOnClickListener("gps_locate_click") { listener.onLocate(item) }
        holder.binding.gpsDelete.setOnClickListener("gps_delete_item_click") { listener.onDelete(item) }
    }

    companion object {
        /**
         * Locale.US keeps a dot as the decimal separator. For example, 48.8584 and 2.2945 give
         * "48.858400, 2.294500".
         */
        fun coordinates(lat: Double, lng: Double) = String.format(Locale.US, "%.6f, %.6f", lat, lng)
    }
}
