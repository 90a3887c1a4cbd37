package app.listener;

import android.content.DialogInterface;

/**
 * The cancel button of a confirm dialog on the account screens (kind 1: the address save
 * confirmation): closes the dialog and keeps the changes unsaved.
 */
public final class AccountCancelChangesClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public AccountCancelChangesClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
