/*
 * Adapters joined by add get their list position as order and a link back to the helper; build
 * stores the listeners and starts the first loads. Each show call opens a cycle that is guarded by
 * the showing flag. start displays the first loaded adapter or waits for loads, and the adapters'
 * callbacks come back through onInitialized, onImpression and onClosed. Every cycle ends in
 * finish, which notifies the listener, starts the intent, runs the runnable and reloads. The
 * frequency counters and the last display time are static, so every AdHelper instance shares them.
 */
package com.norvedex.radar.mapapp22.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.norvedex.radar.mapapp22.config.RemoteConfigHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the first loaded ad of its adapters, then starts the thenStart intent (finishing the
 * host) and runs the given action, whether or not an ad was displayed. Adapters load when the
 * helper is built and again after each show. Java, so that Kotlin callers may override the
 * listeners with the nullability they like.
 */
public class AdHelper {
    private static final String TAG = "MYM_AdHelper";
    private static final String DEFAULT_FREQUENCY_KEY = "inters_frequency_key";

    /**
     * showOne calls since the last displayed ad, per remote frequency key; no entry until then,
     * so the first call may show.
     */
    private static final Map<String, Integer> counters = new HashMap<>();
    /**
     * Set on each impression; because it is static, the time cap spans all helpers. While it is 0,
     * the first check passes.
     */
    private static long lastDisplayedAt = 0;

    public interface Listener {
    }

    public interface AdapterListener extends Listener {
        void initialized(int order, Class<? extends Adapter> clz, boolean loaded);

        void initializedAll(List<Boolean> loaded);

        /**
         * showOneBarrier is true when a frequency skip ended the cycle, or when canShow refused
         * while a time cap was set.
         */
        void finished(Activity a, int order, Class<? extends Adapter> clz, boolean displayed, boolean showOneBarrier);

        void finishedAll();
    }

    /**
     * Gives empty defaults, so a subclass overrides only the callbacks it needs.
     */
    public abstract static class AAdapterListener implements AdapterListener {
        public AAdapterListener() {
        }

        @Override
        public void initialized(int order, Class<? extends Adapter> clz, boolean loaded) {
        }

        @Override
        public void initializedAll(List<Boolean> loaded) {
        }

        @Override
        public void finished(Activity a, int order, Class<? extends Adapter> clz, boolean displayed, boolean showOneBarrier) {
        }

        @Override
        public void finishedAll() {
        }
    }

    public interface ImpressionListener {
        void impression(int order, Class<? extends Adapter> clz, String adapterName, Double revenue);
    }

    public interface ClickListener {
        void clicked(int order, Class<? extends Adapter> clz, String adapterName);
    }

    private Activity activity;
    private final List<Adapter> adapters = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only a listener that implements AdapterListener receives callbacks; a plain Listener gets
     * none.
     */
    private Listener listener;
    private ClickListener clickListener;
    private ImpressionListener impressionListener;
    private Intent intent;
    private int timeCap = 0;
    /**
     * While this is true, canShow refuses a lifecycle-aware host that is below STARTED.
     */
    public boolean pauseCheck = true;
    private String tag;
    /**
     * initializedAll is sent at most once in this helper's lifetime.
     */
    private boolean initializedAllSent = false;
    /**
     * True from the start of a cycle until finish; while it is true, any further show call is
     * dropped.
     */
    private boolean showing = false;
    /**
     * True only while the timeout is posted because no adapter was loaded; onInitialized displays
     * an ad only in that window.
     */
    private boolean waiting = false;
    /**
     * Null for show(), so a plain show never resets a frequency counter.
     */
    private String showKey;
    private Runnable thenRun;
    private final Runnable timeout = () -> {
        Log.d(TAG, tag + ": no ad loaded in time");
        finish(null, false, false);
    };

    public AdHelper(Activity activity) {
        this.activity = activity;
    }

    public AdHelper add(Adapter adapter) {
        // The order matches the list index; finish falls back to index 0 when no adapter is named.
        adapter.order = adapters.size();
        adapter.helper = this;
        adapters.add(adapter);
        return this;
    }

    public AdHelper build(Listener listener, ClickListener clickListener, ImpressionListener impressionListener) {
        this.listener = listener;
        this.clickListener = clickListener;
        this.impressionListener = impressionListener;
        for (Adapter adapter : adapters) {
            // A disabled adapter is reported as not loaded at once, which lets initializedAll fire
            // without it.
            if (adapter.isEnabled()) adapter.startLoad(activity);
            else onInitialized(adapter, false);
        }
        return this;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public Activity getActivity() {
        return activity;
    }

    public AdHelper setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public AdHelper setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public int getTimeCap() {
        return timeCap;
    }

    /**
     * Least number of seconds between two displayed ads; 0 for none.
     */
    public void setTimeCap(int timeCap) {
        this.timeCap = timeCap;
    }

    /**
     * Sets the showOne count kept under the remote frequency key.
     */
    public void resetCounter(int value, String key) {
        // With value 0 and a remote frequency of 3, the first two calls are skipped (counts 1 and
        // 2) and the third reaches start (3 is not below 3).
        counters.put(key, value);
    }

    public void show() {
        start(null, null);
    }

    public void showOne() {
        showOneByTag(DEFAULT_FREQUENCY_KEY, null);
    }

    public void showOne(Runnable runnable) {
        showOneByTag(DEFAULT_FREQUENCY_KEY, runnable);
    }

    /**
     * Shows an ad on the first call and then when the calls since the last displayed ad reach the
     * remote value of key; the runnable runs in every case.
     */
    public void showOneByTag(String key, Runnable runnable) {
        if (showing) {
            Log.d(TAG, tag + ": already showing");
            return;
        }
        // A key with no entry goes straight to start. An entry appears only after an impression in
        // a showOne cycle or through resetCounter. A frequency of 0, which is what a key with no
        // default reads, never skips.
        Integer count = counters.get(key);
        if (count != null) {
            counters.put(key, ++count);
            long frequency = RemoteConfigHelper.Companion.getConfigs().getLong(key);
            if (count < frequency) {
                Log.d(TAG, tag + ": skipped by frequency " + count + "/" + frequency);
                // The skipped path marks the cycle as showing so that finish runs the runnable and
                // the intent the same way as a real show.
                thenRun = runnable;
                showing = true;
                finish(null, false, true);
                return;
            }
        }
        start(key, runnable);
    }

    private void start(String key, Runnable runnable) {
        if (showing) {
            Log.d(TAG, tag + ": already showing");
            return;
        }
        showing = true;
        showKey = key;
        thenRun = runnable;
        if (!canShow()) {
            // The barrier is reported only when a time cap is set, even if the refusal came from
            // the activity state.
            finish(null, false, timeCap > 0);
            return;
        }
        // Becomes the longest timeout among enabled adapters that are still loading: with 3000 ms
        // and 5000 ms, the wait is 5000 ms.
        int wait = 0;
        for (Adapter adapter : adapters) {
            if (!adapter.isEnabled()) continue;
            if (adapter.isLoaded) {
                display(adapter);
                return;
            }
            if (!adapter.loading) adapter.startLoad(activity);
            if (adapter.loading) wait = Math.max(wait, adapter.getTimeout());
        }
        // When nothing is loading, or every timeout is 0, the cycle ends at once without an ad.
        if (wait <= 0) {
            finish(null, false, false);
            return;
        }
        waiting = true;
        handler.postDelayed(timeout, wait);
    }

    private boolean canShow() {
        if (MymUtils.INSTANCE.isContextInvalid(activity)) return false;
        if (pauseCheck && activity instanceof LifecycleOwner
                && !((LifecycleOwner) activity).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            Log.d(TAG, tag + ": activity not in front");
            return false;
        }
        // timeCap is in seconds: with 30 and an impression 20 s ago, 20000 ms is below 30000 ms,
        // so the show is refused.
        return timeCap <= 0 || System.currentTimeMillis() - lastDisplayedAt >= timeCap * 1000L;
    }

    private void display(Adapter adapter) {
        waiting = false;
        // The timeout is removed so that it cannot end the cycle while the ad is on screen.
        handler.removeCallbacks(timeout);
        Log.d(TAG, tag + ": showing " + adapter.getAdapterName());
        adapter.show(activity);
    }

    void onInitialized(Adapter adapter, boolean loaded) {
        if (listener instanceof AdapterListener) {
            ((AdapterListener) listener).initialized(adapter.order, adapter.getClass(), loaded);
        }
        // Fires the first time no adapter is loading; the list holds the loaded flags in add
        // order.
        if (!initializedAllSent && !anyLoading()) {
            initializedAllSent = true;
            if (listener instanceof AdapterListener) {
                List<Boolean> all = new ArrayList<>();
                for (Adapter a : adapters) all.add(a.isLoaded);
                ((AdapterListener) listener).initializedAll(all);
            }
        }
        // During a wait, the first adapter to load is displayed; a failure ends the cycle only
        // once no other adapter is still loading.
        if (!waiting) return;
        if (loaded && adapter.isEnabled()) display(adapter);
        else if (!anyLoading()) finish(null, false, false);
    }

    private boolean anyLoading() {
        for (Adapter a : adapters) if (a.loading) return true;
        return false;
    }

    void onImpression(Adapter adapter, Double revenue) {
        lastDisplayedAt = System.currentTimeMillis();
        // The counter is reset only in showOne cycles, which also creates the entry that later
        // calls count against.
        if (showKey != null) counters.put(showKey, 0);
        if (impressionListener != null) {
            impressionListener.impression(adapter.order, adapter.getClass(), adapter.getAdapterName(), revenue);
        }
    }

    void onClosed(Adapter adapter, boolean displayed) {
        // A close that arrives after the cycle has already ended, for example by timeout, is
        // ignored.
        if (showing) finish(adapter, displayed, false);
    }

    private void finish(Adapter adapter, boolean displayed, boolean showOneBarrier) {
        showing = false;
        waiting = false;
        handler.removeCallbacks(timeout);
        // The first adapter is reported when none is named; -1 and Adapter.class appear only with
        // an empty list.
        if (adapter == null && !adapters.isEmpty()) adapter = adapters.get(0);
        if (listener instanceof AdapterListener) {
            AdapterListener l = (AdapterListener) listener;
            l.finished(activity, adapter != null ? adapter.order : -1,
                    adapter != null ? adapter.getClass() : Adapter.class, displayed, showOneBarrier);
            l.finishedAll();
        }
        // The intent starts and the host finishes whether or not an ad was displayed.
        if (intent != null && !MymUtils.INSTANCE.isContextInvalid(activity)) {
            activity.startActivity(intent);
            activity.finish();
        }
        // thenRun is cleared before running, so it runs once and the runnable may start a new
        // cycle with its own runnable.
        Runnable runnable = thenRun;
        thenRun = null;
        if (runnable != null) runnable.run();
        // Reloads only when no intent is set, because with an intent the host has just been
        // finished.
        if (intent == null) {
            for (Adapter a : adapters) {
                if (!a.isLoaded && !a.loading && a.isEnabled()) a.startLoad(activity);
            }
        }
    }
}
