// Stand-in for io.nlopez.smartlocation.SmartLocation (SmartLocation library), over the platform
// LocationManager: location().config(...).continuous().start(listener) asks the enabled GPS and
// network providers for updates on the main thread; without continuous() the first fix stops them.
// As in the library, the updates belong to the context, so SmartLocation.with(sameContext)
// .location().stop() stops what an earlier call started.
package io.nlopez.smartlocation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.Map;
import java.util.WeakHashMap;

import io.nlopez.smartlocation.location.config.LocationParams;

/**
 * Each LocationControl carries its own params and mode, NAVIGATION and one fix by default, while
 * every control for a context shares one Updates. start clears any earlier request before
 * registering, so the last start wins. stop clears the listener too, so a location delivered
 * afterwards is dropped, and a one-fix stop happens before the listener is called.
 */
public class SmartLocation {
    private static final Map<Context, Updates> UPDATES = new WeakHashMap<>();

    private final Context context;

    private SmartLocation(Context context) {
        this.context = context;
    }

    public static SmartLocation with(Context context) {
        if (context == null) throw new IllegalArgumentException("context cannot be null");
        return new SmartLocation(context);
    }

    public LocationControl location() {
        Updates updates;
        synchronized (UPDATES) {
            updates = UPDATES.get(context);
            if (updates == null) {
                updates = new Updates(context);
                UPDATES.put(context, updates);
            }
        }
        return new LocationControl(updates);
    }

    public static class LocationControl {
        private final Updates updates;
        private LocationParams params = LocationParams.NAVIGATION;
        private boolean oneFix = true;

        LocationControl(Updates updates) {
            this.updates = updates;
        }

        public LocationControl config(LocationParams params) {
            this.params = params;
            return this;
        }

        public LocationControl continuous() {
            oneFix = false;
            return this;
        }

        public void start(OnLocationUpdatedListener listener) {
            updates.start(listener, params, oneFix);
        }

        public void stop() {
            updates.stop();
        }
    }

    private static final class Updates implements LocationListener {
        private final LocationManager manager;
        private OnLocationUpdatedListener listener;
        private boolean oneFix;

        Updates(Context context) {
            manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }

        @SuppressLint("MissingPermission")
        void start(OnLocationUpdatedListener newListener, LocationParams params, boolean singleFix) {
            stop();
            listener = newListener;
            oneFix = singleFix;
            if (manager == null) return;
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (manager.isProviderEnabled(provider)) {
                    manager.requestLocationUpdates(provider, params.getInterval(), params.getDistance(),
                            this, Looper.getMainLooper());
                }
            }
        }

        void stop() {
            listener = null;
            if (manager != null) manager.removeUpdates(this);
        }

        @Override
        public void onLocationChanged(Location location) {
            OnLocationUpdatedListener current = listener;
            if (current == null) return;
            if (oneFix) stop();
            current.onLocationUpdated(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }
}
