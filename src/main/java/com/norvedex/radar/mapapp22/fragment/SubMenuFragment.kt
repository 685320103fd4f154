/*
 * Shows the sub-menu picked by the navigation argument menu. It sets the toolbar title, makes the
 * back arrow pop the back stack, and adds one MenuButton for each MenuButtons entry whose parent
 * is that menu.
 */
package com.norvedex.radar.mapapp22.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.norvedex.radar.mapapp22.MenuButton
import com.norvedex.radar.mapapp22.R
import com.norvedex.radar.mapapp22.databinding.FragmentSubMenuBinding
import com.norvedex.radar.mapapp22.extensions.setOnClickListener
import com.norvedex.radar.mapapp22.util.MenuButtons

class SubMenuFragment : Fragment() {

    /**
     * Assigned in onCreateView, so onViewCreated and addButton may only touch it after that call.
     */
    private lateinit var binding: FragmentSubMenuBinding

    private val args by navArgs<SubMenuFragmentArgs>()

    private fun addButton(button: MenuButtons) {
        // With no attached activity the entry is skipped and no button is added.
        activity?.let { ctx ->
            binding.buttonWrapper.addView(MenuButton(ctx).apply { setButton(ctx, button) })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSubMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            toolbarBack.setOnClickListener("clicked_back") {
                findNavController().popBackStack()
            }
            when(args.menu) {
                MenuButtons.HOME_MAPS -> binding.toolbarTitle.text = getString(R.string.maps)
                MenuButtons.HOME_LOCATION_TRACKER -> binding.toolbarTitle.text = getString(R.string.location_tracking)
                MenuButtons.HOME_MAP_APPS -> binding.toolbarTitle.text = getString(R.string.menu_maps_apps)
                else -> activity?.onBackPressed()
            }
        }
        // Comparison is by enum name. A null parentMenu yields null and never matches, so
        // top-level entries are left out, and buttons appear in declaration order.
        MenuButtons.entries.filter { it.parentMenu?.name == args.menu.name }.forEach { addButton(it) }
    }
}
