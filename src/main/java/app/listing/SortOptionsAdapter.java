package app.listing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.SortByFragment;
import app.util.FavoriteIcons;
import fonts.FontLoader;
import fonts.FontWeight;
import nl.garlatro.app.R;
import nl.garlatro.app.model.gson.startup.config.SortingConfig;

/**
 * The sort options of the sort screen, one row each with a check on the selected one. A tapped
 * option other than the selected one becomes the selection and goes back to the screen's host,
 * which returns it to the product list.
 */
public final class SortOptionsAdapter extends RecyclerView.Adapter<SortOptionsAdapter.SortOptionHolder> {
    public final ArrayList options;
    public final SortByFragment fragment;
    /** The row of the selected option, -1 when none. */
    public int selectedPosition = -1;

    public SortOptionsAdapter(ArrayList<SortingConfig.SortOption> options, String selectedSortType, SortByFragment fragment) {
        this.options = options == null ? new ArrayList<>() : options;
        this.fragment = fragment;
        for (int i = 0; i < this.options.size(); i++) {
            if (((SortingConfig.SortOption) this.options.get(i)).getValue().equals(selectedSortType)) {
                selectedPosition = i;
                break;
            }
        }
    }

    @Override
    public final int getItemCount() {
        return options.size();
    }

    @Override
    public final long getItemId(int position) {
        return ((SortingConfig.SortOption) options.get(position)).getValue().hashCode();
    }

    @Override
    public final SortOptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SortOptionHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.sort_option_row, parent, false));
    }

    @Override
    public final void onBindViewHolder(SortOptionHolder holder, int position) {
        holder.titleText.setText(((SortingConfig.SortOption) options.get(position)).getName());
        holder.checkView.setImageResource(position == selectedPosition ? FavoriteIcons.checkedIcon() : FavoriteIcons.uncheckedIcon());
    }

    /** Selects the option of the tapped row and hands its value to the sort screen's host. */
    public void onOptionClick(int position) {
        if (position == RecyclerView.NO_POSITION || position == selectedPosition) {
            return;
        }
        int previous = selectedPosition;
        selectedPosition = position;
        if (previous != -1) {
            notifyItemChanged(previous);
        }
        notifyItemChanged(position);
        fragment.listener.onSortOptionChosen(((SortingConfig.SortOption) options.get(position)).getValue());
    }

    /** One sort option row: its name and the check of the selected option. */
    public static final class SortOptionHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final ImageView checkView;

        public SortOptionHolder(SortOptionsAdapter adapter, View itemView) {
            super(itemView);
            this.titleText = (TextView) itemView.findViewById(R.id.row_title);
            this.checkView = (ImageView) itemView.findViewById(R.id.sort_option_check);
            this.titleText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
            itemView.setOnClickListener(view -> adapter.onOptionClick(getBindingAdapterPosition()));
        }
    }
}
