package app.listing;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.ui.ProductListFragment2;
import fonts.FontLoader;
import fonts.FontWeight;
import nl.garlatro.app.R;
import nl.garlatro.app.activity.FilterActivity;
import nl.garlatro.app.model.CategoryFilter;
import nl.garlatro.app.model.PriceFilter;
import nl.garlatro.app.model.ProductFilter;
import nl.garlatro.app.utils.StringResources;

/**
 * The rows of the filter overview: the category filter, the other filters and the price filter,
 * one row each with the filter's name. A tapped category or other filter opens its values in the
 * filter screen's sheet, the price filter its range editor.
 */
public final class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterRowHolder> {
    public ArrayList<Object> items;
    public ProductListFragment2 listener;

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final FilterRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterRowHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_row, parent, false));
    }

    @Override
    public final void onBindViewHolder(FilterRowHolder holder, int position) {
        Object item = items.get(position);
        String title;
        if (item instanceof CategoryFilter) {
            title = StringResources.getString(R.string.home_filter_category);
        } else if (item instanceof PriceFilter) {
            title = StringResources.getString(R.string.home_filter_price);
        } else {
            title = ((ProductFilter) item).getName();
        }
        holder.titleText.setText(title);
    }

    /** Opens the values of the tapped filter, or the price row's range editor. */
    public void onRowClick(int position) {
        if (position != RecyclerView.NO_POSITION) {
            ((FilterActivity) listener.callback).openFilterSheet(items.get(position));
        }
    }

    /** One filter row: its name. */
    public static final class FilterRowHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;

        public FilterRowHolder(FilterAdapter adapter, View itemView) {
            super(itemView);
            this.titleText = (TextView) itemView.findViewById(R.id.row_title);
            this.titleText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
            itemView.setOnClickListener(view -> adapter.onRowClick(getBindingAdapterPosition()));
        }
    }
}
