// Stand-in for com.google.android.gms.maps.SupportMapFragment (Google Maps SDK): a fragment whose
// view is a plain drawing of the map (a colour per map type, a grid, the markers placed by Web
// Mercator projection around the camera). getMapAsync hands its GoogleMap to the callback on the
// main thread once the view exists.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private MapDrawing drawing;
    private final GoogleMap map = new GoogleMap(() -> {
        if (drawing != null) drawing.invalidate();
    });

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        drawing = new MapDrawing(inflater.getContext(), map);
        return drawing;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        for (OnMapReadyCallback callback : waiting) post(callback);
        waiting.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        drawing = null;
    }

    /**
     * Unlike the SDK, which throws when this is called off the main thread, this does not check
     * the thread; the callback is posted to the main thread either way.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (drawing != null) {
            post(callback);
        } else {
            waiting.add(callback);
        }
    }

    private void post(OnMapReadyCallback callback) {
        mainHandler.post(() -> callback.onMapReady(map));
    }

    private static final class MapDrawing extends View {
        private final GoogleMap map;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MapDrawing(Context context, GoogleMap map) {
            super(context);
            this.map = map;
        }

        @Override
        protected void onDraw(@NonNull Canvas canvas) {
            super.onDraw(canvas);
            int background;
            switch (map.getMapType()) {
                case GoogleMap.MAP_TYPE_SATELLITE: background = Color.rgb(0x2e, 0x4a, 0x2b); break;
                case GoogleMap.MAP_TYPE_HYBRID: background = Color.rgb(0x3b, 0x55, 0x3a); break;
                case GoogleMap.MAP_TYPE_TERRAIN: background = Color.rgb(0xd8, 0xcf, 0xb0); break;
                default: background = Color.rgb(0xe8, 0xe6, 0xe1); break;
            }
            canvas.drawColor(background);
            int w = getWidth();
            int h = getHeight();
            paint.setColor(map.getMapType() == GoogleMap.MAP_TYPE_NORMAL
                    || map.getMapType() == GoogleMap.MAP_TYPE_TERRAIN ? Color.rgb(0xc0, 0xbc, 0xb4) : Color.rgb(0xf0, 0xd0, 0x60));
            paint.setStrokeWidth(2f);
            for (int x = 0; x < w; x += 128) canvas.drawLine(x, 0, x, h, paint);
            for (int y = 0; y < h; y += 128) canvas.drawLine(0, y, w, y, paint);

            CameraPosition camera = map.getCameraPosition();
            double scale = 256.0 * Math.pow(2.0, camera.zoom);
            double cx = worldX(camera.target) * scale;
            double cy = worldY(camera.target) * scale;
            for (Marker marker : map.getMarkers()) {
                float x = (float) (w / 2.0 + worldX(marker.getPosition()) * scale - cx);
                float y = (float) (h / 2.0 + worldY(marker.getPosition()) * scale - cy);
                Drawable icon = marker.getIcon() != null
                        ? ContextCompat.getDrawable(getContext(), marker.getIcon().getResourceId()) : null;
                if (icon != null) {
                    int iw = Math.max(icon.getIntrinsicWidth(), 1);
                    int ih = Math.max(icon.getIntrinsicHeight(), 1);
                    int left = Math.round(x - marker.getAnchorU() * iw);
                    int top = Math.round(y - marker.getAnchorV() * ih);
                    icon.setBounds(left, top, left + iw, top + ih);
                    icon.draw(canvas);
                } else {
                    paint.setColor(Color.rgb(0xd9, 0x30, 0x25));
                    // A marker without an icon is drawn as a 16 px red circle centred on its
                    // position, ignoring the anchor, while the SDK draws its default pin at the
                    // anchor.
                    canvas.drawCircle(x, y, 16f, paint);
                }
            }
        }

        private static double worldX(LatLng p) {
            return (p.longitude + 180.0) / 360.0;
        }

        private static double worldY(LatLng p) {
            double sin = Math.sin(Math.toRadians(Math.max(-85.0, Math.min(85.0, p.latitude))));
            return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
        }
    }
}
