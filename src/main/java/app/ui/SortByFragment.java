/*
 * Shows the available sort options in a list with the current choice marked, plus a back button
 * and a reset action. The option list and the selected sort type come from saved state or, on
 * first creation, from the arguments, and are saved back under the same keys. SortOptionsAdapter
 * receives both values and this fragment. SortOptionClickListener2 reads listener and adapter from
 * here, using action 0 for back and 1 for reset. The hosting activity must implement
 * SortByListener.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.decoration.ItemDecorConfig;
import decoration.ItemDecoration;
import fonts.FontLoader;
import fonts.FontWeight;
import app.fragment.FragmentBase;
import app.listeners.SortByListener;
import app.listing.SortOptionsAdapter;
import app.helpers.CrashReporter;
import app.util.FavoriteIcons;

import java.util.ArrayList;

import nl.garlatro.app.R;
import nl.garlatro.app.model.gson.startup.config.SortingConfig;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.StringResources;

public class SortByFragment extends FragmentBase {

    /**
     * Set in onAttach and cleared in onDetach; the back action casts it to SortByActivity.
     */
    public SortByListener listener;

    public RelativeLayout rootLayout;

    public ImageButton backButton;

    public TextView titleText;

    public TextView resetButton;

    public RecyclerView optionsList;

    /**
     * Identifier of the currently chosen sort type, handed to the adapter.
     */
    public String selectedSortType;

    /**
     * Kept as an ArrayList so it can pass through putParcelableArrayList.
     */
    public ArrayList<SortingConfig.SortOption> sortOptions;
    
    /**
     * Built in onCreateView; the reset action changes its selectedPosition and refreshes it.
     */
    public SortOptionsAdapter adapter;

    public SortByFragment() {
        // Required empty public constructor
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // A failed cast is recorded to Crashlytics and rethrown, naming the activity and
        // SortByListener.
        try {
            this.listener = (SortByListener) getActivity();
        } catch (final ClassCastException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            throw new ClassCastException(getActivity().toString() + " must implement " + SortByListener.class.getSimpleName());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins. The arguments are consulted only on first creation, and they must
        // exist then.
        if (savedInstanceState != null) {
            sortOptions = savedInstanceState.getParcelableArrayList(AVAILABLE_SORT_BY_OPTIONS);
            selectedSortType = savedInstanceState.getString(SELECTED_SORT_TYPE);
            return;
        }
        Bundle args = this.arguments;
        if (args == null) {
            throw new IllegalArgumentException("getArguments() == null");
        }
        sortOptions = args.getParcelableArrayList(AVAILABLE_SORT_BY_OPTIONS);
        selectedSortType = args.getString(SELECTED_SORT_TYPE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        final View view = inflater.inflate(2131558491, container, false);

        rootLayout = view.findViewById(R.id.rootLayout);
        backButton = view.findViewById(R.id.back_btn);
        titleText = view.findViewById(R.id.toolbarTitle);
        // The toolbar's action text serves as the reset button.
        resetButton = view.findViewById(R.id.actionText);
        optionsList = view.findViewById(R.id.optionsList);

        final Context context = inflater.getContext();
        rootLayout.setBackgroundColor(AppConfigUtils.getBackgroundColor(context));

        backButton.setImageResource(FavoriteIcons.backIcon());

        final Context context1 = inflater.getContext();

        titleText.setText(StringResources.get(2131886753));
        resetButton.setText(StringResources.get(2131886752));

        titleText.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
        resetButton.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));

        adapter = new SortOptionsAdapter(sortOptions, selectedSortType, this);
        // Stable ids keep item identity across notifyDataSetChanged, which the reset action calls.
        adapter.setHasStableIds(true);

        optionsList.setAdapter(adapter);
        // With no item animator, a change of selection redraws without change animations.
        optionsList.setItemAnimator(null);
        CrashReporter.setLinearLayoutManager(1, optionsList);
        final ItemDecorConfig decorConfig = ItemDecorConfig.DEFAULT;
        // Divider spacing comes from the DEFAULT decoration config, with its inset used for both
        // inset parameters.
        optionsList.addItemDecoration(new ItemDecoration(context1, decorConfig.size, decorConfig.inset, decorConfig.inset));

        // Action 0 goes back; any other action code, here 1, resets the selection.
        backButton.setOnClickListener(new SortOptionClickListener2(this, 0));
        resetButton.setOnClickListener(new SortOptionClickListener2(this, 1));

        return view;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        listener = null;
    }

    private static final String AVAILABLE_SORT_BY_OPTIONS = "availableSortByOptions";

    private static final String SELECTED_SORT_TYPE = "selectedSortingType";

    @Override
    public final void onSaveInstanceState(@NonNull final Bundle outState) {
        outState.putParcelableArrayList(AVAILABLE_SORT_BY_OPTIONS, sortOptions);
        outState.putString(SELECTED_SORT_TYPE, selectedSortType);
    }

}
