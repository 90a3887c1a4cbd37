package action;

import android.widget.RatingBar;

import app.ui.ProductRatingFragment;

/**
 * An action a screen hands to a shared view, keeping which screen it came from: type says which
 * screen class target is, and the view acts on that screen. For the product pages' top bar
 * favourite icon (nl.garlatro.app.utils.ActionClickListener2, id 20) the types are 22 PAGE_17,
 * 23 PAGE_18, 24 PAGE_1, 25 PAGE_20, 26 PAGE_3 and 27 PAGE_9. Type 14 is the rating bar of the
 * rating screen (ProductRatingFragment): the stars the user sets are kept as the rating to send.
 *
 * The screens create it under other names too (actions.ActionCallback, FragmentAction,
 * DispatchCallback ...); those are subclasses, so each is accepted where this type is held.
 */
public class ActionCallback implements RatingBar.OnRatingBarChangeListener {
    public final int type;
    public final Object target;

    public ActionCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (type == 14) {
            ((ProductRatingFragment) target).ratingValue = rating;
        }
    }
}
