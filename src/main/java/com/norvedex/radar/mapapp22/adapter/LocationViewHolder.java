/*
 * Finds the row's clickable root layout and the text view for the address line once, when the item
 * layout is inflated.
 */
package com.norvedex.radar.mapapp22.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvedex.radar.mapapp22.R;

public class LocationViewHolder extends RecyclerView.ViewHolder {
    LinearLayout root;
    TextView name;

    public LocationViewHolder(@NonNull View itemView) {
        super(itemView);
        root = itemView.findViewById(R.id.root);
        name = itemView.findViewById(R.id.location_name);
    }
}
