/*
 * Shows a list of app entries, each with its name, a rounded icon loaded through Glide and a click
 * handler that opens a dialog for the entry's package when the host is MainActivity. The caller
 * hands over entries with setData, and getItemCount and every bind read that same list, so setData
 * must run before the RecyclerView first asks for a count.
 */
package com.norvedex.radar.mapapp22.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.norvedex.radar.mapapp22.R;
import com.norvedex.radar.mapapp22.activity.MainActivity;
import com.norvedex.radar.mapapp22.core.configurations.OpenAppDesignConfiguration;
import com.norvedex.radar.mapapp22.core.dialogs.OpenAppDialog;
import com.norvedex.radar.mapapp22.extensions.ClickListenersKt;
import com.norvedex.radar.mapapp22.model.AppModel;

import java.util.ArrayList;

public class AppAdapter extends RecyclerView.Adapter<AppViewHolder> {
    private final LayoutInflater mInflater;
    private final Activity activity;
    /**
     * Held by reference and set only through setData.
     */
    private ArrayList<AppModel> list;

    public AppAdapter(Activity activity) {
        this.activity = activity;
        // Built once from the activity and reused in onCreateViewHolder for every row.
        mInflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setData(ArrayList<AppModel> list) {
        // Stores the caller's list object itself and sends no change notification, so the view
        // sees new items only on its next layout or refresh.
        this.list = list;
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        holder.tvApp.setText(list.get(position).getName());

        // Read in pixels on each bind and passed to RoundedCorners to round the icon's edges.
        int cornerRadius = activity.getResources().getDimensionPixelSize(R.dimen.corner_radius);
        // DiskCacheStrategy.ALL keeps both the original image and the rounded result on disk.
        Glide.with(holder.itemView.getContext())
                .load(list.get(position).getResId())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new MultiTransformation<>(new RoundedCorners(cornerRadius)))
                .into(holder.ivApp);

        AppModel model = list.get(position);
        // The key is built from the name by turning spaces into underscores and lowercasing, so
        // "Street View" gives "clicked_street_view".
        ClickListenersKt.setOnClickListener(holder.root,
                "clicked_" + model.getName().replaceAll(" ", "_").toLowerCase(), null, view -> {
            // Any other host activity ignores the click.
            if (activity instanceof MainActivity) {
                // The dialog gets the entry's package name and a configuration with black blur at
                // 100, two yes-button colors and the store and open-app icons.
                new OpenAppDialog(activity, model.getPackageName(), new OpenAppDesignConfiguration(activity)
                        .setBlurColorRes(R.color.black, 100)
                        .setYesButtonColorsRes(
                                R.color.lfm_module_button_color_1, R.color.lfm_module_button_color_2)
                        .setGoToStoreImageRes(R.drawable.dialog_maps_ic_play_store)
                        .setOpenAppImageRes(R.drawable.dialog_maps_ic_open_app), null).show();
            }
        });
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.layout_item_apps, parent, false);
        return new AppViewHolder(view);
    }
}
