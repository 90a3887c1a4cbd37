/*
 * Shows a list of product filters of one ProductFilterType in a sheet with a title, a clear button
 * and an apply footer. newInstance packs the title, type and list into a bundle. On a fresh start
 * V reads them back from that bundle; on restore it takes the title and type from the saved state
 * and the list from PreferenceStore under FILTER_BOTTOM_LIST, which d0 writes. W inflates the
 * layout, builds a ComponentizableCartLine adapter over the list, marks and scrolls to a selected
 * entry, and wires the buttons to FilterSheetClickListener. U takes the FilterListener from E(),
 * and Z drops it.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

import app.data.PreferenceStore;
import decoration.DividerDecoration;
import app.decoration.ItemDecorConfig;
import fonts.FontLoader;
import fonts.FontWeight;
import app.helpers.CrashReporter;
import app.listeners.FilterListener;
import app.listing.ComponentizableCartLine;
import nl.garlatro.app.R;
import nl.garlatro.app.model.CategoryFilter;
import nl.garlatro.app.model.FilterOption;
import nl.garlatro.app.model.ProductFilter;
import nl.garlatro.app.model.ProductFilter.ProductFilterType;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.StringResources;

public class FilterBottomSheet extends m0.u_2 {
    public FilterListener listener;
    public RelativeLayout headerLayout;
    public ImageButton closeButton;
    public TextView titleView;
    public TextView clearButton;
    public RecyclerView recyclerView;
    public LinearLayout applyLayout;
    public TextView footerText;
    public String toolbarTitle;

    public ProductFilterType filterType;

    /**
     * This is a raw list. W checks each entry for CategoryFilter or FilterOption, while the
     * restore path fills it with ProductFilter objects.
     */
    public ArrayList filtersList;

    public ComponentizableCartLine filterAdapter;

    /**
     * The list is stored with putParcelableArrayList, so its elements must be Parcelable.
     */
    public static FilterBottomSheet newInstance(String toolbarTitle, ProductFilterType type, ArrayList filterList) {
        FilterBottomSheet sheet = new FilterBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putString("toolbarTitle", toolbarTitle);
        bundle.putSerializable("filterType", type);
        bundle.putParcelableArrayList("filtersList", filterList);
        sheet.o0(bundle);
        return sheet;
    }

    @Override
    public final void U(Context context) {
        super.U(context);
        try {
            // The object from E() must implement FilterListener. Otherwise the cast failure is
            // recorded in Crashlytics and a new ClassCastException naming that object is thrown.
            this.listener = (FilterListener) E();
        } catch (ClassCastException e) {
            FirebaseCrashlytics c = FirebaseCrashlytics.getInstance();
            c.recordException(e);
            throw new ClassCastException(E().toString()
                    + " must implement " + FilterListener.class.getSimpleName());
        }
    }

    @Override
    public final void V(Bundle savedInstanceState) {
        super.V(savedInstanceState);

        // Handle fragment being restarted.
        if (savedInstanceState != null) {
            toolbarTitle = savedInstanceState.getString("toolbarTitle");
            filterType = (ProductFilterType) savedInstanceState.getSerializable("filterType");
            // The list is kept in PreferenceStore, written by d0, not in the saved state. When
            // nothing is stored there, an empty list is stored and used, so the sheet opens empty
            // instead of failing.
            ArrayList<ProductFilter> f = PreferenceStore.getList("FILTER_BOTTOM_LIST", ProductFilter.CREATOR, false, null);
            if (f == null) {
                f = new ArrayList<>();
                PreferenceStore.putList("FILTER_BOTTOM_LIST", f, true);
            }
            filtersList = f;

        } else {
            Bundle bundle = this.q;
            // A fresh start needs the bundle from newInstance in field q; without it V throws
            // IllegalArgumentException.
            if (bundle == null) throw new IllegalArgumentException("getArguments() == null");

            toolbarTitle = bundle.getString("toolbarTitle");
            filterType = (ProductFilterType) this.q.getSerializable("filterType");
            filtersList = this.q.getParcelableArrayList("filtersList");
        }
    }

    @Override
    public final View W(final LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(2131558469, container, false);
        headerLayout = rootView.findViewById(R.id.header_layout);
        closeButton = rootView.findViewById(R.id.buttonClose);
        titleView = rootView.findViewById(R.id.filter_title);
        clearButton = rootView.findViewById(R.id.buttonClear);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        applyLayout = rootView.findViewById(R.id.footerButton);
        footerText = rootView.findViewById(R.id.footerButtonText);
        final Context context = inflater.getContext();
        // The header and footer colors come from the app configuration rather than from the
        // layout.
        headerLayout.setBackgroundColor(AppConfigUtils.getHeaderColor(context));
        applyLayout.setBackgroundColor(AppConfigUtils.getButtonColor(context));
        closeButton.setImageResource(2131232086);
        titleView.setText(toolbarTitle);
        clearButton.setText(StringResources.get(2131886319));
        footerText.setText(StringResources.get(2131886317));
        titleView.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
        clearButton.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        footerText.setTypeface(FontLoader.getTypeface(FontWeight.MEDIUM));

        // Setup the list
        filterAdapter = new ComponentizableCartLine();
        // At -1 no entry is marked, and it stays so for every type other than CATEGORY,
        // SEARCH_BRAND and SEARCH_CATEGORY.
        filterAdapter.selectedPosition = -1;
        filterAdapter.filterType = filterType;
        filterAdapter.items = filtersList;
        if (filterType == ProductFilterType.CATEGORY || filterType == ProductFilterType.SEARCH_BRAND
                || filterType == ProductFilterType.SEARCH_CATEGORY) {
            // This loop does not stop at a match, so the last selected entry wins: with entries 2
            // and 5 selected, selectedPosition ends at 5.
            for (int i = 0; i < filtersList.size(); i++) {
                if (filtersList.get(i) instanceof CategoryFilter && ((CategoryFilter) filtersList.get(i)).isSelected()
                        || filtersList.get(i) instanceof FilterOption && ((FilterOption) filtersList.get(i)).isSelected()) {
                    filterAdapter.selectedPosition = i;
                }
            }
        }
        recyclerView.setAdapter(filterAdapter);
        recyclerView.setItemAnimator(null);
        CrashReporter.setupList(1, recyclerView);
        recyclerView.addItemDecoration(new DividerDecoration(context, ItemDecorConfig.DEFAULT.color, ItemDecorConfig.DEFAULT.dividerInset, ItemDecorConfig.DEFAULT.dividerInset));

        if (filterType == ProductFilterType.CATEGORY || filterType == ProductFilterType.SEARCH_BRAND
                || filterType == ProductFilterType.SEARCH_CATEGORY) {
            // This second pass stops at the first selected entry and runs after the adapter is
            // attached. It relies on getLayoutManager() returning a LinearLayoutManager, or the
            // cast below fails.
            for (int i = 0; i < filtersList.size(); i++) {
                if (filtersList.get(i) instanceof CategoryFilter && ((CategoryFilter) filtersList.get(i)).isSelected()
                        || filtersList.get(i) instanceof FilterOption && ((FilterOption) filtersList.get(i)).isSelected()) {
                    // scroll to the selected entry
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // The target index goes to the layout manager with a zero offset.
                    layoutManager.scrollToPositionWithOffset(i, 0);
                    break;
                }
            }
        }

        // The codes 0, 1 and 2 tell FilterSheetClickListener which control was pressed: close,
        // clear or apply.
        closeButton.setOnClickListener(new FilterSheetClickListener(this, 0));


        // hide clear button for category filter, else show it
        if (filterType == ProductFilterType.CATEGORY) {
            clearButton.setVisibility(View.GONE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
            // Only non-category types get a clear listener; for CATEGORY the button is hidden and
            // left without one.
            clearButton.setOnClickListener(new FilterSheetClickListener(this, 1));
        }

        applyLayout.setOnClickListener(new FilterSheetClickListener(this, 2));

        return rootView;
    }

    @Override
    public final void Z() {
        // Z sets the inherited flag N directly instead of calling super.Z, then drops the listener
        // obtained in U.
        N = true;
        this.listener = null;
    }

    @Override
    public final void d0(Bundle outState) {
        outState.putString("toolbarTitle", toolbarTitle);
        outState.putSerializable("filterType", filterType);
        // The title and type go into outState, but the list goes to PreferenceStore, with a null
        // list saved as an empty one. V reads it back under the same key.
        PreferenceStore.putList("FILTER_BOTTOM_LIST", filtersList == null ? new ArrayList<>() : filtersList, true);
    }
}
