/*
 * Click listener that asks a ProductListFragment to load a lookbook for a fixed id, using the
 * context captured when the listener was built.
 */
package app.ui;

import android.content.Context;
import android.view.View;

public final class AddressIdClickListener implements View.OnClickListener {

    public final ProductListFragment owner;
    public final Context context;
    public final long id;
    public final int mode;


    public AddressIdClickListener(ProductListFragment owner, Context context, long id, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.context = context;
        this.id = id;
    }

    @Override
    public final void onClick(View view) {
        final Context context = this.context;
        final ProductListFragment owner = this.owner;
        // The mode 0 branch and the default branch both call loadLookbook with the same context
        // and id, so any mode gives the same result.
        switch (mode) {
            case 0:
                owner.loadLookbook(context, id);
                break;
            default:
                owner.loadLookbook(context, id);
                break;
        }
    }
}
