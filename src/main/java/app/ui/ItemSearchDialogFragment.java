/*
 * Shows a list of items in a search dialog whose input filters a CategoryAdapter. V takes the
 * items from a saved bundle under "items", or on first creation from q under "itemsList". d0 saves
 * them back under "items", so a recreated dialog reads a different key than a first start. W
 * builds the views, the adapter and the input listeners, and v0 makes the dialog window background
 * transparent.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.DeferredAction;
import fonts.FontLoader;
import fonts.FontWeight;
import app.helpers.CrashReporter;
import app.listing.CategoryAdapter;
import app.listing.SearchTextWatcher;

import nl.garlatro.app.R;
import nl.garlatro.app.utils.StringResources;
import nl.garlatro.app.utils.WatchedFormFieldHolder;

import java.util.ArrayList;

public class ItemSearchDialogFragment extends m0.m_2 {

    public ArrayList items;
    public EditText searchInput;
    public RecyclerView resultsList;
    public CategoryAdapter adapter;
    public TextView titleView;

    public WatchedFormFieldHolder searchFilter;

    @Override
    public final void V(Bundle savedInstanceState) {
        super.V(savedInstanceState);
        if (savedInstanceState != null) {
            // A saved bundle wins; q is read only on first creation, and it must then be present.
            items = savedInstanceState.getParcelableArrayList("items");
            return;
        }
        Bundle arguments = this.q;
        if (arguments == null) {
            throw new IllegalArgumentException("getArguments() == null");
        }
        items = arguments.getParcelableArrayList("itemsList");
    }

    @Override
    public final void d0(Bundle outState) {
        super.d0(outState);
        outState.putParcelableArrayList("items", items);
    }

    @Override
    public final View W(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.dialog_search_panel, container, false);
        titleView = root.findViewById(R.id.title);
        searchInput = root.findViewById(R.id.search);
        resultsList = root.findViewById(R.id.list);

        inflater.getContext();
        titleView.setText(StringResources.getString(R.string.header_product_categories));
        searchInput.setHint(StringResources.getString(R.string.hint_search));

        Typeface boldFont = FontLoader.load(FontWeight.SEMI_BOLD);
        titleView.setTypeface(boldFont);
        searchInput.setTypeface(FontLoader.load(FontWeight.REGULAR));

        adapter = new CategoryAdapter();
        // categories holds the same list object as items, so d0 saves whatever that list holds.
        adapter.categories = items;
        adapter.callback = this;
        // visibleItems gets its own copy, so filtering can shrink it while categories keeps
        // the full list. A null items list makes this constructor throw NullPointerException.
        adapter.visibleItems = new ArrayList<>(items);
        // Stable ids plus setItemAnimator(null) turn off change animations when the visible rows
        // are filtered.
        adapter.setHasStableIds(true);
        resultsList.setAdapter(adapter);
        resultsList.setItemAnimator(null);
        CrashReporter.configure(1, resultsList);

        // post queues the DeferredAction to run later on the input's thread, not during view
        // creation.
        searchInput.post(new DeferredAction(9, this));
        // Typing and the editor action each reach this fragment through their own listener, kind 3
        // and kind 1.
        searchInput.addTextChangedListener(new SearchTextWatcher(3, this));
        searchInput.setOnEditorActionListener(new SearchEditorListener(1, this));
        return root;
    }

    @Override
    public final Dialog v0(Bundle savedInstanceState) {
        Dialog dialog = super.v0(savedInstanceState);
        // Only the window background changes; the dialog itself comes from the superclass.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }
}
