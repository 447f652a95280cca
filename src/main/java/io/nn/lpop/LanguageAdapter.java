/*
 * Shows a list of LanguageModel entries as RecyclerView rows and marks as selected the row whose
 * code equals the language code stored in the app's preference manager. onCreateViewHolder
 * inflates cardview_language into a LanguageViewHolder, and onBindViewHolder sets its text,
 * selected state and click handler. selectedView is shared between binds and click handlers, so
 * that a click clears the previously selected row before selecting its own. A click records in
 * preferences that a language was chosen, then passes the holder and its current position to
 * OnLanguageClickListener when one is set.
 */
package io.nn.lpop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.premium.services.player.R;
import com.ixsalin.iptv.android.MyApplication;
import com.ixsalin.iptv.android.models.LanguageModel;

import java.util.ArrayList;

public class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  
  public Context context;
  
  /**
   * The list is held by reference, so getItemCount and binds read whatever the caller's list holds
   * at that moment.
   */
  public ArrayList<LanguageModel> languages;
  
  public OnLanguageClickListener listener;
  
  public static final String TAG = "LanguageAdapter";
  
  public LayoutInflater inflater;
  
  /**
   * Holds the row view last marked selected, either by the saved-language match during a bind or
   * by a click; a click deselects it before selecting its own row.
   */
  public View selectedView;
  
  public int selectedPosition;
  
  public boolean focusRequested = false;
  
  public LanguageAdapter(Context context, ArrayList<LanguageModel> languages, OnLanguageClickListener listener) {
    this.context = context;
    this.languages = languages;
    this.listener = listener;
    this.inflater = LayoutInflater.from(context);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.cardview_language, parent, false);
    return new LanguageViewHolder(view);
  }

  @SuppressLint("CheckResult")
  @Override
  public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
    if (holder instanceof LanguageViewHolder) {
      final LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;
      
      // The item is read at the holder's current absolute position, not the position argument; a
      // null entry leaves the row's text, selected state and click handler as they were.
      final LanguageModel model = languages.get(holder.getAbsoluteAdapterPosition());
      if (model != null) {
        
        if (model.getCode() != null &&  model.getCode().equals(MyApplication.getInstance().getPrefManager().getLanguageCode())) {
          languageViewHolder.itemView.setSelected(true);
          // The saved language's row takes focus on its first bind only, not again on rebinds.
          if (!focusRequested) {
            languageViewHolder.itemView.requestFocus();
            focusRequested = true;
          }
          selectedView = languageViewHolder.itemView;

        } else {
          // This reset is needed because RecyclerView reuses row views, so a view that showed the
          // saved language may be rebound to a different row.
          languageViewHolder.itemView.setSelected(false);
        }
        
        
        languageViewHolder.languageText.setText(model.getName());
        
        languageViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                // This is recorded before the listener check, so the preference is set even when
                // no listener was given; the selection highlight changes only when one was.
                MyApplication.getInstance().getPrefManager().setLanguageSelected(true);
                
                if (listener != null) {
                  if (selectedView != null) {
                    selectedView.setSelected(false);
                  }
                  selectedView = languageViewHolder.itemView;
                  selectedView.setSelected(true);
                  // The position is read at click time, so it reflects any moves since the row was
                  // bound.
                  listener.onItemClick(languageViewHolder, holder.getAbsoluteAdapterPosition());
                }
              }
            }
        );
      }
    }
  }
  
  @Override
  public int getItemCount() {
    return languages.size();
  }
  
  public class LanguageViewHolder extends RecyclerView.ViewHolder {
    
    public final LinearLayout languageLinear;
    
    public final TextView languageText;
    
    public LanguageViewHolder(View itemView) {
      super(itemView);
      languageLinear = itemView.findViewById(R.id.language_linear);
      languageText = itemView.findViewById(R.id.language_text);
    }

  }
  
  /**
   * It receives the clicked holder and its absolute adapter position after the clicked row has
   * become the selected one.
   */
  public interface OnLanguageClickListener {
    void onItemClick(LanguageViewHolder item, int position);

  }
  
}
