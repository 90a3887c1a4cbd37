package action;

import android.widget.RatingBar;

import app.ui.AddressFragment;
import app.ui.CheckoutFormFragment;
import app.ui.CheckoutFormFragment2;

import app.ui.ProductRatingFragment;

import forms.FieldChangeListener;

import nl.garlatro.app.utils.IndexCallback;

/**
 * An action a screen hands to a shared view, keeping which screen it came from: type says which
 * screen class target is, and the view acts on that screen. For the product pages' top bar
 * favourite icon (nl.garlatro.app.utils.ActionClickListener2, id 20) the types are 22 PAGE_17,
 * 23 PAGE_18, 24 PAGE_1, 25 PAGE_20, 26 PAGE_3 and 27 PAGE_9. Type 14 is the rating bar of the
 * rating screen (ProductRatingFragment): the stars the user sets are kept as the rating to send.
 * Types 13, 17 and 19 are the guest, guest address and registration forms of the checkout
 * (CheckoutFormFragment, AddressFragment, CheckoutFormFragment2), told which field failed its check:
 * that field is brought into view with the focus.
 *
 * The screens create it under other names too (actions.ActionCallback, FragmentAction,
 * DispatchCallback ...); those are subclasses, so each is accepted where this type is held.
 */
public class ActionCallback implements RatingBar.OnRatingBarChangeListener, IndexCallback {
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

    @Override
    public final void onSelected(int position) {
        if (type == 13) {
            FieldChangeListener.focusField(((CheckoutFormFragment) target).formContainer, position);
        } else if (type == 17) {
            FieldChangeListener.focusField(((AddressFragment) target).fieldsContainer, position);
        } else if (type == 19) {
            FieldChangeListener.focusField(((CheckoutFormFragment2) target).contentLayout, position);
        }
    }
}
