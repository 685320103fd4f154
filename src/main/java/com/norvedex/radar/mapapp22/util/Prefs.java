/*
 * Wraps one private SharedPreferences file to read and write a comment text, a comment-entered
 * flag and a downloading flag. Getters return "" or false for absent keys, and each setter updates
 * memory at once and writes to disk in the background via apply().
 */
package com.norvedex.radar.mapapp22.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Prefs {
    private static final String COMMENT_MESSAGE = "comment_message";
    private static final String COMMENT_ENTERED = "comment_entered";
    private static final String IS_DOWNLOADING = "is_downloading";

    private final SharedPreferences prefs;

    /**
     * Android returns the same SharedPreferences object for a given file name within a process, so
     * separate Prefs instances see each other's writes.
     */
    public Prefs(Context context) {
        this.prefs = context.getSharedPreferences("maps_aio_shared_pref", Context.MODE_PRIVATE);
    }

    public String getCommentMessage(Context context) {
        return prefs.getString(COMMENT_MESSAGE, "");

    }

    public boolean isCommentEntered(Context context) {
        return prefs.getBoolean(COMMENT_ENTERED, false);
    }

    public boolean isDownloading() {
        return prefs.getBoolean(IS_DOWNLOADING, false);
    }

    public void setCommentEntered(Context context, boolean commentEntered) {
        prefs.edit().putBoolean(COMMENT_ENTERED, commentEntered).apply();
    }

    public void setCommentMessage(Context context, String value) {
        prefs.edit().putString(COMMENT_MESSAGE, value).apply();
    }

    public void setDownloading(boolean isDownloading) {
        prefs.edit().putBoolean(IS_DOWNLOADING, isDownloading).apply();
    }
}
