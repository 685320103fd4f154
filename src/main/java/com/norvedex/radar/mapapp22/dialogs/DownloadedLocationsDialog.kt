/*
 * Shows a bottom sheet listing the locations saved in the local database and hands the one the
 * user picks to a caller-supplied callback. onViewCreated reads every stored location on an IO
 * coroutine, then switches to the main thread to show either the empty message or a list adapter
 * fed with the results. The adapter reports picks through an inner callback, which forwards
 * non-null picks outward and closes the sheet. Callers should register their callback with
 * setLocationDialogCallback before the user can pick.
 */
package com.norvedex.radar.mapapp22.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norvedex.radar.mapapp22.R
import com.norvedex.radar.mapapp22.adapter.DownloadedLocationAdapter
import com.norvedex.radar.mapapp22.database.LocationDatabase
import com.norvedex.radar.mapapp22.database.LocationEntity
import com.norvedex.radar.mapapp22.databinding.DialogDownloadedLocationsBinding
import com.norvedex.radar.mapapp22.extensions.fullScreenStatusAndNavigationBar
import com.norvedex.radar.mapapp22.extensions.gone
import com.norvedex.radar.mapapp22.extensions.show
import com.norvedex.radar.mapapp22.utils.MymBlurUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadedLocationsDialog : BottomSheetDialogFragment() {
    var binding: DialogDownloadedLocationsBinding? = null
    private var locationDialogCallback: LocationDialogCallback?=null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, or the custom sheet theme
        // would not apply.
        setStyle(STYLE_NORMAL,R.style.CustomBottomSheetDialogTheme)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding stays nullable, so later view access goes through safe calls.
        binding=DialogDownloadedLocationsBinding.inflate(LayoutInflater.from(context))
        return binding?.root
    }
    override fun onStart() {
        super.onStart()
        // The window only exists once the dialog is built, so styling waits until onStart.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            fullScreenStatusAndNavigationBar(this)
            activity?.let {
                // The blur is applied only while the fragment is attached to an activity.
                MymBlurUtils.setBlurBackground(it,this,R.color.black,100)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The database read runs off the main thread, and view changes are moved back to Main
        // below.
        CoroutineScope(Dispatchers.IO).launch {
            context?.let { context ->
                LocationDatabase.getDatabase(context)
                    ?.locationDao()?.getAll()?.let { locationList ->
                        withContext(Dispatchers.Main) {
                            // An empty list shows the underlined message and returns early, so no
                            // adapter is ever set.
                            if (locationList.isEmpty()){
                                binding?.noMapError?.let {show(it)
                                    // OR-ing keeps the existing paint flags and adds the
                                    // underline.
                                    it.paintFlags = it.paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
                                }
                                return@withContext
                            }else{
                                binding?.noMapError?.let { gone(it) }
                            }
                            binding?.locations?.apply {
                                adapter = DownloadedLocationAdapter(object : LocationDialogCallback{
                                    override fun onSelectLocation(locationEntity: LocationEntity?) {
                                        if (locationEntity!=null){
                                            // If no outer callback was registered, the pick is
                                            // dropped but the sheet still closes.
                                            locationDialogCallback?.onSelectLocation(locationEntity)
                                            dismiss()
                                        }else{
                                            // A null pick leaves the sheet open and only shows the
                                            // empty message.
                                            binding?.noMapError?.let {show(it)
                                                it.paintFlags = it.paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
                                            }
                                        }
                                    }
                                }).also { locAdapter->
                                    locAdapter.setData(locationList)
                                }
                            }
                        }
                    }
            }

        }
    }
    fun setLocationDialogCallback(locationDialogCallback : LocationDialogCallback){
        this.locationDialogCallback=locationDialogCallback
    }
    interface LocationDialogCallback {
        /**
         * Nullable so the adapter can report a pick with no location, which the dialog handles
         * above.
         */
        fun onSelectLocation(locationEntity: LocationEntity?)
    }
}
