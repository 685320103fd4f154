/*
 * An activity that only runs the base onCreate and sets no content view of its own.
 */
package com.norvedex.radar.mapapp22.core.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class ProgressActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
