/*
 * Shows a list of cast devices as RecyclerView rows and reports row clicks to a listener. The
 * constructor keeps the caller's list itself, not a copy. addDevice and removeDevice change that
 * list and notify the view, so rows are bound straight from it. Each bind compares its device with
 * Util.mCurrentDevice to show the check icon, and it may update selectedPosition. That same field
 * is also written by clicks and by setSelectedPosition, and it decides which row's item view is in
 * the selected state.
 */
package io.nn.lpop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.castsdk.core.Util;
import com.castsdk.device.ConnectableDevice;
import com.premium.services.player.R;
import com.ixsalin.iptv.android.utils.UtilMethods;

import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_DEVICE = 1;
    public static final int VIEW_TYPE_OTHER = 2;
    public static final String TAG = "DeviceAdapter";

    public Context context;
    public int listType;
    public List<ConnectableDevice> devices;
    public LayoutInflater inflater;
    public DeviceSelectListener listener;
    /**
     * Row index treated as selected; -1 means none, so no row matches it until a bind, click or
     * setSelectedPosition sets it.
     */
    public int selectedPosition = -1;

    public DeviceAdapter(Context context, int type, List<ConnectableDevice> devices) {
        this.context = context;
        this.devices = devices;
        this.listType = type;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Called from a row click with the bound device and the holder's adapter position at click
     * time.
     */
    public interface DeviceSelectListener {
        void onDeviceSelected(ConnectableDevice device, int position);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row reports VIEW_TYPE_DEVICE, so onBindViewHolder binds each row as a device.
        return VIEW_TYPE_DEVICE;
    }

    @Override
    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder,
                                 @SuppressLint("RecyclerView") final int position) {


        // Always true, since getItemViewType returns VIEW_TYPE_DEVICE for every row, so the cast
        // to DeviceViewHolder below always holds.
        if (getItemViewType(position) == VIEW_TYPE_DEVICE) {
            Log.e(TAG, "onBindViewHolder: called :" + position);
            DeviceViewHolder holder = (DeviceViewHolder) viewHolder;

            final ConnectableDevice device = devices.get(position);
            UtilMethods.log("TAG", "onBindViewHolder: " + device.toString());
            holder.nameView.setText(device.getFriendlyName());
            // Second line is the service names and the address joined by " : ".
            holder.typeView.setText(device.getConnectedServiceNames() + " : " + device.getIpAddress());

            // A device without a name shows its address.
            if (device.getFriendlyName() == null || device.getFriendlyName().isEmpty()) {
                holder.nameView.setText(device.getIpAddress());
            }

            // Binding the current device's row moves selectedPosition to that row, which overrides
            // an earlier click or setSelectedPosition value.
            if (device.equals(Util.mCurrentDevice)) {
                selectedPosition = position;
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectedIcon.setVisibility(View.INVISIBLE);
            }
            // Selected state follows selectedPosition, not the icon: after a click on another row,
            // that row is selected while the icon stays on the current device's row.
            holder.itemView.setSelected(selectedPosition == position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SuppressLint("NotifyDataSetChanged")
                public void onClick(View view) {
                    // The holder's current position, as rows may have been inserted or removed
                    // since it was bound.
                    selectedPosition = holder.getAdapterPosition();
                    // Rows are rebound only when a listener is set, so without one the new
                    // position is stored but the old row keeps its selected look until the next
                    // refresh.
                    if (listener != null) {
                        listener.onDeviceSelected(device, selectedPosition);
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attach false gives the card its layout params, while RecyclerView
        // adds the view itself.
        View view = this.inflater.inflate(R.layout.cardview_device, parent, false);
        return new DeviceViewHolder(view);
    }

    public Object getItem(int position) {
        return this.devices.get(position);
    }

    /**
     * position must lie in 0..size or List.add throws IndexOutOfBoundsException before any
     * notification.
     */
    public void addDevice(ConnectableDevice device, int position) {
        devices.add(position, device);
        notifyItemInserted(position);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void removeDevice(ConnectableDevice device, int position) {
        // Removes by equality, not by index; the full notifyDataSetChanged afterwards rebinds
        // every row so positions captured by click listeners are refreshed.
        devices.remove(device);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedPosition(int position) {
        // The rebind may replace this value again when a row matching Util.mCurrentDevice is
        // bound.
        selectedPosition = position;
        notifyDataSetChanged();
    }

    // Sets the listener that is told when a device is clicked
    public void setListener(DeviceSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.devices.size();
    }

    public static class DeviceViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;
        public final TextView typeView;
        public final ImageView selectedIcon;

        public DeviceViewHolder(View view) {
            super(view);
            // Each lookup runs once per holder, so binding reuses these views instead of searching
            // again.
            this.selectedIcon = view.findViewById(R.id.ivSelected);
            this.nameView = view.findViewById(R.id.device_name);
            this.typeView = view.findViewById(R.id.device_type);
        }
    }
}
