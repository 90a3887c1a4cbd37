/*
 * Shows a sheet with a titled list of selectable items, one of which may be marked as chosen.
 * newInstance packs the title, items and reset flag into arguments; onCreate restores them from
 * saved state when present and from arguments otherwise, and onSaveInstanceState writes them back.
 * onCreateView builds a VariantAdapter over the same list and points it at the first selected
 * item, and refreshSelection clears every item's flag and the adapter's index.
 */
package app.ui;

import app.home.rows.ClickAction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listing.VariantAdapter;

import fonts.FontLoader;
import fonts.FontWeight;

import app.helpers.CrashReporter;

import java.util.ArrayList;

import listeners.FilterChangeListener;

import nl.garlatro.app.model.SelectableItem;
import nl.garlatro.app.utils.StringResources;

import sheet.SheetFragment;

public class SelectionDialogFragment extends SheetFragment {
    /**
     * Whether the button bound to doneButton is shown at all.
     */
    public boolean isResetVisible;
    public ArrayList items;
    public VariantAdapter adapter;
    public RecyclerView itemsList;
    public FilterChangeListener listener;
    public TextView titleView;
    public String title;
    public TextView doneButton;

    public static SelectionDialogFragment newInstance(String string, ArrayList arrayList, boolean isResetVisible) {
        SelectionDialogFragment selectionDialogFragment = new SelectionDialogFragment();
        Bundle arguments = new Bundle();
        // Arguments use the key "itemsList" while saved state uses "items"; onCreate reads each
        // from its own bundle, so each key must stay in step with its writer.
        arguments.putParcelableArrayList("itemsList", arrayList);
        arguments.putString("title", string);
        arguments.putBoolean("isResetVisible", isResetVisible);
        selectionDialogFragment.setArguments(arguments);
        return selectionDialogFragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence so a recreated sheet keeps its list; with neither bundle,
        // creation fails.
        if (savedInstanceState != null) {
            this.items = savedInstanceState.getParcelableArrayList("items");
            this.title = savedInstanceState.getString("title");
            this.isResetVisible = savedInstanceState.getBoolean("isResetVisible");
        } else if (this.arguments != null) {
            this.items = this.arguments.getParcelableArrayList("itemsList");
            this.title = this.arguments.getString("title");
            this.isResetVisible = this.arguments.getBoolean("isResetVisible");
        } else {
            throw new IllegalArgumentException("getArguments() == null");
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("items", this.items);
        outState.putString("title", this.title);
        outState.putBoolean("isResetVisible", this.isResetVisible);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(2131558463, container, false);
        this.titleView = (TextView) view.findViewById(2131362916);
        this.doneButton = (TextView) view.findViewById(2131362686);
        this.itemsList = (RecyclerView) view.findViewById(2131362840);
        inflater.getContext();
        this.titleView.setText(this.title);
        this.doneButton.setText(StringResources.getString(2131886319));
        if (this.isResetVisible) {
            this.doneButton.setVisibility(View.VISIBLE);
        } else {
            this.doneButton.setVisibility(View.GONE);
        }
        this.titleView.setTypeface(FontLoader.getTypeface(FontWeight.MEDIUM));
        this.doneButton.setTypeface(FontLoader.getTypeface(FontWeight.MEDIUM));
        // The adapter holds this same list rather than a copy, so selection changes made through
        // either are seen by both.
        ArrayList arrayList = this.items;
        VariantAdapter variantAdapter = new VariantAdapter();
        // selectedIndex becomes the first selected item, or stays -1 when none is; e.g. flags
        // {false, true, true} give 1. The list must be non-null, or size() throws.
        variantAdapter.selectedIndex = -1;
        variantAdapter.items = arrayList;
        // The fragment itself receives the adapter's callbacks.
        variantAdapter.listener = this;
        for (int i = 0; i < arrayList.size(); i++) {
            if (((SelectableItem) arrayList.get(i)).isSelected()) {
                variantAdapter.selectedIndex = i;
                break;
            }
        }
        this.adapter = variantAdapter;
        variantAdapter.r(true);
        this.itemsList.setAdapter(this.adapter);
        this.itemsList.setItemAnimator(null);
        CrashReporter.setupLinearLayout(1, this.itemsList);
        this.doneButton.setOnClickListener(new ClickAction(23, this));
        return view;
    }

    /**
     * Shows no item as chosen any more: every item is deselected and the list redrawn, after the
     * screen behind the sheet has reset its choice.
     */
    public final void refreshSelection() {
        // Every item is cast to SelectableItem, so the list must hold only that type.
        for (Object item : this.items) {
            ((SelectableItem) item).setSelected(false);
        }
        // The adapter exists only after onCreateView, so before that only the items' flags are
        // cleared.
        if (this.adapter != null) {
            this.adapter.selectedIndex = -1;
            this.adapter.notifyDataSetChanged();
        }
    }
}
