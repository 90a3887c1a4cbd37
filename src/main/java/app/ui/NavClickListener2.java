/*
 * Back navigation for the product rating screen: action 0 behaves like the back key, and any other
 * action calls the host's popBackStack with 2.
 */
package app.ui;

import android.view.View;

import nl.garlatro.app.activity.MainActivity;

public final class NavClickListener2 implements View.OnClickListener {
    public final int action;
    public final ProductRatingFragment fragment;

    public NavClickListener2(ProductRatingFragment productRatingFragment, int action) {
        this.action = action;
        this.fragment = productRatingFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        if (i != 0) {
            ((MainActivity) this.fragment.callback).popBackStack(2);
        } else {
            ((MainActivity) this.fragment.callback).onBackPressed();
        }
    }
}
