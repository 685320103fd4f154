package com.norvedex.radar.mapapp22.adjust;

public final class R {
    private R() {}
}
