/*
 * Shows saved LocationEntity rows by address and reports the row a user taps through the dialog
 * callback. setData replaces the list and rebinds every row. An empty list also reports null to
 * the callback. Delete removes the row from the database on the IO dispatcher, then on Main
 * rebuilds the list without that id through setData, so deleting the last row also sends null.
 */
package com.norvedex.radar.mapapp22.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norvedex.radar.mapapp22.database.LocationDatabase
import com.norvedex.radar.mapapp22.database.LocationEntity
import com.norvedex.radar.mapapp22.databinding.ItemDownloadedLocationBinding
import com.norvedex.radar.mapapp22.dialogs.DownloadedLocationsDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadedLocationAdapter(private val callback: DownloadedLocationsDialog.LocationDialogCallback) :
    RecyclerView.Adapter<DownloadedLocationAdapter.DownloadedLocationViewHolder>() {
    internal var list: List<LocationEntity> = listOf()

    override fun getItemCount() = list.size

    fun setData(list: List<LocationEntity>) {
        this.list = list
        // An empty list, whether it is set directly or reached by deleting, tells the callback
        // there is no selection by passing null.
        if (list.isEmpty()) {
            callback.onSelectLocation(null)
        }
        // Every row is rebound, because no item-level change set is computed.
        notifyDataSetChanged()
    }

    inner class DownloadedLocationViewHolder(val binding: ItemDownloadedLocationBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: DownloadedLocationViewHolder, position: Int) {
        val binding = holder.binding
        val data = list[position]
// Set data
        binding.locationName.text = data.address

        binding.delete.setOnClickListener {
            // Runs in a new scope that is not tied to any lifecycle; setData is then called on
            // Main because it changes the adapter.
            CoroutineScope(Dispatchers.IO).launch {
                LocationDatabase.getDatabase(it.context)?.locationDao()?.delete(data.id)
                withContext(Dispatchers.Main) {
                    // list is read when the delete finishes, so the filter works on the current
                    // contents, which may differ from those at bind time.
                    setData(list.filter { it.id != data.id })
                }
            }
        }
        binding.root.setOnClickListener {
            // data is the entity captured when this row was bound.
            callback.onSelectLocation(data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadedLocationViewHolder {
        val binding = ItemDownloadedLocationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DownloadedLocationViewHolder(binding)
    }
}
