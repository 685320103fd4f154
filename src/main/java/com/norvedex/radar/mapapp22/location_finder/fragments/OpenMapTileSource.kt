package com.norvedex.radar.mapapp22.location_finder.fragments

import org.osmdroid.tileprovider.tilesource.OnlineTileSourceBase
import org.osmdroid.util.MapTileIndex

class OpenMapTileSource(urls: Array<String>) :
    OnlineTileSourceBase("Google Maps", 15, 15, 256, ".png", urls) {
    override fun getTileURLString(pTileIndex: Long): String? {
        // The extension is not appended. For x=3, y=5, z=15 this gives the base URL followed
        // by "&x=3&y=5&z=15".
        return getBaseUrl() + "&x=" + MapTileIndex.getX(pTileIndex).toString() + "&y=" + MapTileIndex.getY(
            pTileIndex
        ).toString() + "&z=" + MapTileIndex.getZoom(pTileIndex).toString()
    }
}
