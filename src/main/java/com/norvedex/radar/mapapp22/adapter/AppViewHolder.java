/*
 * Looks up the row's root, name text and icon views once per inflated item, so AppAdapter's binds
 * reuse them instead of searching the layout again.
 */
package com.norvedex.radar.mapapp22.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvedex.radar.mapapp22.R;

public class AppViewHolder extends RecyclerView.ViewHolder {
    TextView tvApp;
    ImageView ivApp;
    View root;

    public AppViewHolder(@NonNull View itemView) {
        super(itemView);
        root = itemView.findViewById(R.id.root);
        tvApp = itemView.findViewById(R.id.tvApp);
        ivApp = itemView.findViewById(R.id.ivApp);
    }
}
