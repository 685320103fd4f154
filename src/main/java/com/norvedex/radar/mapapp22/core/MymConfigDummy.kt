/*
 * Interstitial config with no enable key or parameters whose adapter is a DummyAdapter.
 */
package com.norvedex.radar.mapapp22.core

import android.app.Activity

class MymConfigDummy
    {
        class Inters : MymConfigInters(null) {
            public override fun getAdapter(activity: Activity)
            : Adapter = DummyAdapter()
        }
    }
