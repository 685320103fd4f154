/*
 * Opens the AboutLibraries screen that lists the app's dependencies, with two generic entries for
 * OFL fonts and Apache 2.0 placed ahead of them. Library metadata is loaded from the context. The
 * two locally built License objects are replaced by loaded ones with matching hashes. A new Libs
 * object combining the extra entries with the loaded libraries is then passed to LibsBuilder,
 * which starts the activity.
 */
package com.norvedex.radar.mapapp22.utils

import android.content.Context
import com.norvedex.radar.mapapp22.R
import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.LibsBuilder
import com.mikepenz.aboutlibraries.entity.Library
import com.mikepenz.aboutlibraries.entity.License
import com.mikepenz.aboutlibraries.util.withContext
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableList

object MymLicenceUtils {
    const val TAG = "MymLicenceUtils"

    /**
     * Uses the localized mym_licences string as the screen title; a null context does nothing.
     */
    fun openLicenceActivity(context: Context?) {
        context?.run {
            val activityTitle = getString(R.string.mym_licences)
            openLicenceActivity(context, activityTitle)
        }
    }

    fun openLicenceActivity(context: Context?, activityTitle: String) {
        context?.run {
            val list = mutableListOf<Library>()
            // Reads the library and license definitions that the library generates into the app's
            // resources.
            val libs = Libs.Builder().withContext(context).build()

            // define some default licenses
            var ofl: License = License(
                name = "SIL Open Font License 1.1",
                url = "https://opensource.org/licenses/OFL-1.1",
                hash = "ofl"
            )
            // These locally built licenses are used only when no loaded license has a matching
            // hash.
            var apache20: License = License(
                name = "Apache License 2.0",
                url = "https://www.apache.org/licenses/LICENSE-2.0",
                hash = "Apache-2.0"
            )

            // update licenses from the libs
            libs.licenses.map {
                // Any of three hash spellings counts as OFL; if several loaded licenses match, the
                // last one iterated wins.
                if (it.hash == "ofl" || it.hash == "OFL-1.0" || it.hash == "OFL") {
                    ofl = it
                }

                if (it.hash == "Apache-2.0") {
                    apache20 = it
                }

            }

            // Add Font Licenses
            Library(
                uniqueId = "generic_ofl_font",
                artifactVersion = "1.0.0",
                name = "Font Licenses OFL",
                description = "This is a generic font licensed under the SIL Open Font License (OFL).",
                website = null,
                developers = persistentListOf(),
                organization = null,
                scm = null,
                licenses = persistentSetOf(ofl),
                funding = persistentSetOf()
            ).also {
                list.add(it)
            }

            // Both generic entries are added before the real libraries, so they come first in the
            // list handed to Libs.
            Library(
                uniqueId = "generic_apache_license",
                artifactVersion = "1.0.0",
                name = "Font Licenses Apache 2.0",
                description = "This is a generic library licensed under the Apache License 2.0.",
                website = null,
                developers = persistentListOf(),
                organization = null,
                scm = null,
                licenses = persistentSetOf(apache20),
                funding = persistentSetOf()
            ).also {
                list.add(it)
            }

            // add all other libs
            libs.libraries.forEach {
                list.add(it)
            }

            // create new libs object
            val licenceLibs = Libs(list.toImmutableList(), libs.licenses)

            // The Libs object keeps the loaded license set, so a locally built default appears
            // only inside its generic entry's own license set; search, license text and versions
            // are all shown.
            LibsBuilder()
                .withLibs(licenceLibs)
                .withSearchEnabled(true)
                .withLicenseShown(true)
                .withVersionShown(true)
                .withEdgeToEdge(true)
                .withActivityTitle(activityTitle)
                .start(this)
        }

    }
}
