/*
 * Lists address results, showing each address's first line. Tapping a row passes that address's
 * latitude and longitude, with the value 12, to the owning OfflineMapFragment's goToLocation.
 * setData replaces the whole list and asks the view to redraw every row.
 */
package com.norvedex.radar.mapapp22.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.location.Address;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvedex.radar.mapapp22.R;
import com.norvedex.radar.mapapp22.fragment.OfflineMapFragment;

import java.util.ArrayList;

public class LocationAdapter extends RecyclerView.Adapter<LocationViewHolder> {
    private final LayoutInflater mInflater;
    /**
     * Starts empty so getItemCount returns 0 before setData runs.
     */
    private ArrayList<Address> list = new ArrayList<>();
    private final OfflineMapFragment fragment;

    public LocationAdapter(Activity activity, OfflineMapFragment fragment) {
        this.fragment = fragment;
        mInflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setData(ArrayList<Address> list) {
        this.list = list;
        // Full refresh, since the new list may differ in any row.
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull LocationViewHolder holder, int position) {
        holder.name.setText(list.get(position).getAddressLine(0));
        holder.root.setOnClickListener(view -> {
            // With a null fragment, row taps do nothing.
            if (fragment != null) {
                fragment.goToLocation(list.get(position).getLatitude(),
                        list.get(position).getLongitude(), 12d);
            }
        });
    }

    @NonNull
    @Override
    public LocationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_search_location, parent, false);
        return new LocationViewHolder(view);
    }
}
