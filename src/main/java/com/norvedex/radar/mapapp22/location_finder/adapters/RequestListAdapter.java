/*
 * Shows PermissionItem rows and sends the user's accept or decline choice for one row to the
 * server. updateList sets the list and a mode flag together, and onBindViewHolder reads that flag
 * to name each row by from_user or to_user. A button click runs answer, which enqueues
 * approveRequest or declineRequest with the item's id. On a 200 it hands that id to the success
 * listener, because the adapter never removes the row itself; any other status and any transport
 * failure are logged and shown in a snackbar.
 */
package com.norvedex.radar.mapapp22.location_finder.adapters;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvedex.radar.mapapp22.core.MymUtils;
import com.norvedex.radar.mapapp22.location_finder.LocationFinderApp;
import com.norvedex.radar.mapapp22.location_finder.LocationFinderDesign;
import com.norvedex.radar.mapapp22.location_finder.R;
import com.norvedex.radar.mapapp22.location_finder.databinding.LfmItemRequestBinding;
import com.norvedex.radar.mapapp22.location_finder.models.ApproveDeclineRequest;
import com.norvedex.radar.mapapp22.location_finder.models.ApproveDeclineResponse;
import com.norvedex.radar.mapapp22.location_finder.models.PermissionItem;
import com.norvedex.radar.mapapp22.location_finder.remote.ApiClient;
import com.norvedex.radar.mapapp22.location_finder.remote.RestInterface;
import com.norvedex.radar.mapapp22.location_finder.utils.LfmUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists pending follow requests sent to this user, each with accept (per/approve) and decline
 * (per/decline) buttons; on a 200 the handled request's id goes to the success listener, which
 * owns updating the list.
 */
public class RequestListAdapter extends RecyclerView.Adapter<RequestListAdapter.RequestViewHolder> {

    private static final String TAG = "LFM_RequestListAdapter";

    /**
     * Supplies the fallback name string and hosts the error snackbar on its content view.
     */
    private final Activity activity;
    private OnSuccessListener successListener;
    /**
     * Starts empty, so getItemCount is 0 before the first updateList; after that it is the
     * caller's own list, not a copy.
     */
    private List<PermissionItem> list = new ArrayList<>();
    /**
     * True names rows by the sender (from_user), false by the recipient (to_user).
     */
    private boolean isIncoming = true;

    public RequestListAdapter(Activity activity) {
        this.activity = activity;
    }

    static class RequestViewHolder extends RecyclerView.ViewHolder {
        final LfmItemRequestBinding binding;

        RequestViewHolder(LfmItemRequestBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Returns the live list, so changing it without a notify call leaves the rows on screen stale.
     */
    public List<PermissionItem> getList() {
        return list;
    }

    public OnSuccessListener getSuccessListener() {
        return successListener;
    }

    /**
     * The callback reads this field only when a response arrives, so a listener set after a click
     * still receives that click's result.
     */
    public void setSuccessListener(OnSuccessListener successListener) {
        this.successListener = successListener;
    }

    /**
     * The list must not be null, because getItemCount calls size on it. notifyDataSetChanged
     * rebinds every row, so the new mode flag also reaches rows already on screen.
     */
    public void updateList(List<PermissionItem> list, boolean isIncoming) {
        this.list = list;
        this.isIncoming = isIncoming;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public RequestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with false lets the parent supply layout params while RecyclerView
        // attaches the row itself.
        return new RequestViewHolder(LfmItemRequestBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RequestViewHolder holder, int position) {
        // The click lambdas capture this item, not the position, so a tap answers the request
        // bound here.
        PermissionItem item = list.get(position);
        // An incoming row whose from_user is null or empty shows the lfm_unknown_user string
        // instead.
        String name = isIncoming ? item.getFrom_user() : item.getTo_user();
        holder.binding.requestItemText.setText(name == null || name.isEmpty()
                ? activity.getString(R.string.lfm_unknown_user) : name);
        holder.binding.requestItemAccept.setOnClickListener(v -> answer(item, true));
        holder.binding.requestItemDecline.setOnClickListener(v -> answer(item, false));

        // With no design, or a design with no text color, rows keep the layout's own colors.
        LocationFinderDesign design = LocationFinderApp.mInstance.getDesign();
        if (design != null && design.getTextColor() != null) {
            LfmUtils.INSTANCE.setTextViewsColor(holder.binding.getRoot(), design.getTextColor());
        }
    }

    private void answer(PermissionItem item, boolean approve) {
        RestInterface rest = new ApiClient().getClient().create(RestInterface.class);
        ApproveDeclineRequest body = new ApproveDeclineRequest(item.get_id());
        Call<ApproveDeclineResponse> call = approve ? rest.approveRequest(body) : rest.declineRequest(body);
        // A null call ends the tap silently: no error message is shown and the listener is not
        // called.
        if (call == null) return;
        call.enqueue(new Callback<ApproveDeclineResponse>() {
            @Override
            public void onResponse(@NonNull Call<ApproveDeclineResponse> call, @NonNull Response<ApproveDeclineResponse> response) {
                // Only a 200 counts as success, as everywhere in the module.
                if (response.isSuccessful() && response.code() == 200) {
                    // The listener receives only the id, so keeping the list in step is its job.
                    if (successListener != null) successListener.success(item.get_id());
                } else {
                    Log.d(TAG, response.code() + ": " + response.message());
                    showErrorMessageWithSnackBar();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ApproveDeclineResponse> call, @NonNull Throwable t) {
                // String.valueOf turns a null message into the text "null" instead of throwing.
                Log.d(TAG, String.valueOf(t.getMessage()));
                showErrorMessageWithSnackBar();
            }
        });
    }

    private void showErrorMessageWithSnackBar() {
        // Skipped when MymUtils reports the activity invalid, so no snackbar targets a screen that
        // is gone.
        if (!MymUtils.INSTANCE.isContextInvalid(activity))
            LfmUtils.INSTANCE.throwErrorMessage(activity.findViewById(android.R.id.content));
    }
}
