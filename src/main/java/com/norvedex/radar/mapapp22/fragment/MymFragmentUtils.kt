/*
 * Tells whether a fragment is a navigation host by checking that its locale-independent lowercased
 * class name contains "navhostfragment".
 */
package com.norvedex.radar.mapapp22.fragment

import androidx.fragment.app.Fragment
import java.util.Locale

class MymFragmentUtils {
	companion object {
		fun isNavHostFragment(fragment: Fragment): Boolean {
			val className = fragment.javaClass.name
			return className.lowercase(Locale.ROOT).contains("navhostfragment")
		}
	}
}
