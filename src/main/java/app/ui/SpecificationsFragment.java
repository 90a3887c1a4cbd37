/*
 * Shows a product's specifications as one row per entry. V reads the list from the bundle in q,
 * and W later inflates the page, styles its back button and title, and adds the rows. W reads the
 * list that V stored, so a list that was never stored leaves the page empty. The back button calls
 * onBackPressed on what E returns.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.model.Product;

import fonts.FontLoader;
import fonts.FontWeight;

import nl.garlatro.app.R;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.StringResources;

/**
 * A product's specifications, opened from the product page's "more information" row: one row of
 * name and value per specification, in the order the product gives them. The list comes in the
 * arguments under "specificationsList".
 */
public class SpecificationsFragment extends m0.u_2 implements View.OnClickListener {
    /**
     * Null until V runs, and also null when the bundle holds no list under that key.
     */
    public ArrayList specificationsList;

    @Override
    public final void V(Bundle savedInstanceState) {
        super.V(savedInstanceState);
        // Without a bundle the fragment fails at once, before any view is built.
        if (this.q == null) {
            throw new IllegalArgumentException("getArguments() == null");
        }
        // Each entry must be a Product.Specification, because the loop in W casts every entry to
        // that type.
        specificationsList = this.q.getParcelableArrayList("specificationsList");
    }

    @Override
    public final View W(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.specifications_screen, container, false);
        view.setBackgroundColor(AppConfigUtils.getBackgroundColor(inflater.getContext()));
        ImageButton backButton = view.findViewById(R.id.specifications_back);
        backButton.setImageResource(R.drawable.back_btn);
        backButton.setOnClickListener(this);
        TextView titleView = view.findViewById(R.id.specifications_title);
        titleView.setText(StringResources.getString(R.string.specifications));
        titleView.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
        LinearLayout rows = view.findViewById(R.id.specifications_rows);
        // A product without specifications gets an empty page.
        if (specificationsList != null) {
            for (Object entry : specificationsList) {
                Product.Specification specification = (Product.Specification) entry;
                // Passing rows with attachToRoot false gives the row the container's layout
                // params, and addView below does the attaching.
                View row = inflater.inflate(R.layout.specification_row, rows, false);
                TextView nameView = row.findViewById(R.id.specification_name);
                TextView valueView = row.findViewById(R.id.specification_value);
                nameView.setText(specification.getName());
                valueView.setText(specification.getValue());
                // Names are set semi-bold and values regular, so the two columns stay apart.
                nameView.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
                valueView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
                rows.addView(row);
            }
        }
        return view;
    }

    /**
     * The back button.
     */
    @Override
    public final void onClick(View view) {
        E().onBackPressed();
    }
}
