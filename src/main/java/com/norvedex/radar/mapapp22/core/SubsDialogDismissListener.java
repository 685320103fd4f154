/*
 * Single-method callback: implementers receive dismissed(boolean) with one flag per call.
 */
package com.norvedex.radar.mapapp22.core;

public interface SubsDialogDismissListener {
    void dismissed(boolean allowTermination);
}
