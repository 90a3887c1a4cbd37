/*
 * Holds the action row that MenuAdapter binds from a MenuButtonItem, with back and close image
 * buttons whose visibility is set on each bind. Each button gets its own drawable and a click
 * listener that receives this holder and a distinct code, 0 or 1.
 */
package app.listing;

import android.view.View;
import android.widget.ImageButton;

import nl.garlatro.app.R;
import recycler.ViewHolderBase;

public final class ActionButtonsHolder extends ViewHolderBase {

    public final MenuAdapter adapter;
    public final ImageButton backButton;
    public final ImageButton closeButton;

    public ActionButtonsHolder(MenuAdapter menuAdapter, View view) {
        super(view);
        this.adapter = menuAdapter;
        this.backButton = (ImageButton) view.findViewById(R.id.rv_back_button);
        this.closeButton = (ImageButton) view.findViewById(R.id.rv_close_button);
        // mutate() gives each button a drawable whose state is not shared with other users of the
        // same resource, so later changes to one button's drawable do not spread.
        this.backButton.setImageDrawable(this.backButton.getContext().getDrawable(2131232073).mutate());
        this.closeButton.setImageDrawable(this.closeButton.getContext().getDrawable(2131232074).mutate());
        this.backButton.setOnClickListener(new ActionClickListener(this, 0));
        this.closeButton.setOnClickListener(new ActionClickListener(this, 1));
    }
}
