package app.listeners;

import android.view.View;

import app.util.DialogFactory;

import nl.garlatro.app.R;
import nl.garlatro.app.utils.StringResources;
import nl.garlatro.app.utils.WatchedFormField;

/**
 * Clicks on a form field's parts. Kind 5 is the password requirements hint under a new password:
 * it shows the requirement in a dialog.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final WatchedFormField field;

    public IndexedClickListener(int kind, WatchedFormField field) {
        this.kind = kind;
        this.field = field;
    }

    @Override
    public void onClick(View view) {
        DialogFactory.create(view.getContext(), StringResources.get(R.string.s550_passwords_need_to_be_atleast_6)).show();
    }
}
