package common;

import android.view.View;

import recycler.ViewHolderBase;

/**
 * A row with nothing to bind: the empty content block of the home page and the loading row at
 * the end of a product list.
 */
public class HeaderRowHolder extends ViewHolderBase {

    public HeaderRowHolder(View itemView) {
        super(itemView);
    }
}
