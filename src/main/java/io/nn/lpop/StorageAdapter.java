/*
 * Shows storage entries in a RecyclerView, one card per entry with a folder or file icon and the
 * entry name. A tap on a card goes to the OnItemClickListener with that row's holder and position.
 * The adapter keeps the list reference it was given, so item count and binding follow whatever
 * that list holds.
 */
package io.nn.lpop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.premium.services.player.R;
import com.ixsalin.iptv.android.utils.UtilMethods;

import java.util.ArrayList;

public class StorageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public LayoutInflater inflater;
    public ArrayList<StorageModel.StorageEntry> items;
    public OnItemClickListener listener;
    public Context context;

    public interface OnItemClickListener {
        void onItemClick(StorageViewHolder holder, int position);
    }

    public StorageAdapter(Context context, ArrayList<StorageModel.StorageEntry> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same card layout and holder.
        View v = inflater.inflate(R.layout.cardview_storage, parent , false);
        return new StorageViewHolder(v);
    }

    @SuppressLint({"CheckResult", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        UtilMethods.log("recy1212_","onBindViewHolder");
        // onCreateViewHolder only creates StorageViewHolder, so every row passes this check.
        if (viewHolder instanceof StorageViewHolder) {
            StorageViewHolder storageViewHolder = (StorageViewHolder) viewHolder;
            StorageModel.StorageEntry storageEntry = items.get(position);
            // isFolder chooses the icon: true shows the folder drawable, false the file drawable.
            if(storageEntry.isFolder()){
                storageViewHolder.getStorageTypeImage().setImageResource(R.drawable.ic_folder_svg);
            }else{
                storageViewHolder.getStorageTypeImage().setImageResource(R.drawable.ic_file_svg);
            }
            
            storageViewHolder.getFolderName().setText(storageEntry.getName());
            
            // Each bind sets a new click listener, replacing the one from the holder's previous
            // row. The position handed on is the one captured at this bind.
            storageViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener, taps do nothing.
                    if (listener != null) {
                        listener.onItemClick(storageViewHolder, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // items must not be null, since size is called on it directly.
        return items.size();
    }

    public class StorageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView storageTypeImage;
        public final TextView folderName;

        public StorageViewHolder(@NonNull View itemView) {
            super(itemView);

            // Both views are looked up once per holder, so rebinding does not search the view tree
            // again.
            storageTypeImage = itemView.findViewById(R.id.storage_type_image);
            folderName = itemView.findViewById(R.id.folder_name);
        }

        public ImageView getStorageTypeImage() {
            return storageTypeImage;
        }

        public TextView getFolderName() {
            return folderName;
        }
    }
}
