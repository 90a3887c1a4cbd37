package app.listing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.util.FavoriteIcons;
import fonts.FontLoader;
import fonts.FontWeight;
import nl.garlatro.app.R;
import nl.garlatro.app.model.CategoryFilter;
import nl.garlatro.app.model.FilterOption;
import nl.garlatro.app.model.ProductFilter.ProductFilterType;

/**
 * The values of one filter in the filter sheet (FilterBottomSheet): a row per category or option
 * with a check on the chosen one. One value at a time is chosen; tapping the chosen one again
 * clears the choice.
 */
public final class ComponentizableCartLine extends RecyclerView.Adapter<ComponentizableCartLine.ValueHolder> {
    public ArrayList items;
    public ProductFilterType filterType;
    /** The row of the chosen value, -1 when none. */
    public int selectedPosition = -1;

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final ValueHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ValueHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.sort_option_row, parent, false));
    }

    @Override
    public final void onBindViewHolder(ValueHolder holder, int position) {
        Object item = items.get(position);
        holder.titleText.setText(item instanceof CategoryFilter ? ((CategoryFilter) item).getName() : ((FilterOption) item).getName());
        holder.checkView.setImageResource(position == selectedPosition ? FavoriteIcons.checkedIcon() : FavoriteIcons.uncheckedIcon());
    }

    /** Chooses the tapped value, or clears the choice when it was chosen. */
    public void onValueClick(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int previous = selectedPosition;
        selectedPosition = position == previous ? -1 : position;
        if (previous != -1) {
            notifyItemChanged(previous);
        }
        notifyItemChanged(position);
    }

    /** The chosen value, in a list of one, or an empty list. */
    public ArrayList getSelectedValues() {
        ArrayList selected = new ArrayList();
        if (selectedPosition != -1) {
            selected.add(items.get(selectedPosition));
        }
        return selected;
    }

    /** One value row: its name and the check of the chosen value. */
    public static final class ValueHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final ImageView checkView;

        public ValueHolder(ComponentizableCartLine adapter, View itemView) {
            super(itemView);
            this.titleText = (TextView) itemView.findViewById(R.id.row_title);
            this.checkView = (ImageView) itemView.findViewById(R.id.sort_option_check);
            this.titleText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
            itemView.setOnClickListener(view -> adapter.onValueClick(getBindingAdapterPosition()));
        }
    }
}
