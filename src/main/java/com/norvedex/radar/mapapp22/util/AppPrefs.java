/*
 * Wraps one private SharedPreferences file with typed getters and setters for a downloading flag,
 * a comment-entered flag and a comment message. Each setter writes with apply(), so later reads
 * through this object see the new value at once while the disk write finishes in the background.
 */
package com.norvedex.radar.mapapp22.util;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
    private static final String IS_DOWNLOADING = "is_downloading";
    private static final String COMMENT_ENTERED = "comment_entered";
    private static final String COMMENT_MESSAGE = "comment_message";
    private final SharedPreferences prefs;

    public AppPrefs(Context context){
        prefs = context.getSharedPreferences("maps_aio_shared_pref", Context.MODE_PRIVATE);
    }

    public boolean isDownloading() {
        return prefs.getBoolean(IS_DOWNLOADING, false);
    }

    public void setDownloading(boolean value){
        prefs.edit().putBoolean(IS_DOWNLOADING, value).apply();
    }

    /**
     * The Context parameter here and in the three comment methods below is not read; every call
     * uses the prefs opened in the constructor.
     */
    public boolean isCommentEntered(Context context) {
        return prefs.getBoolean(COMMENT_ENTERED, false);
    }

    public void setCommentEntered(Context context, boolean value) {
        prefs.edit().putBoolean(COMMENT_ENTERED, value).apply();
    }
    public String getCommentMessage(Context context) {
        // Yields an empty string, not null, until a message has been stored.
        return prefs.getString(COMMENT_MESSAGE,"");
    }

    public void setCommentMessage(Context context, String commentMessage) {
        prefs.edit().putString(COMMENT_MESSAGE, commentMessage).apply();
    }
}
