package listeners;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.PopupMenu;

import java.util.Locale;

import app.activity.callbacks.MultiActionDialogListener;

import nl.garlatro.app.R;
import nl.garlatro.app.model.gson.startup.Settings;
import nl.garlatro.app.utils.FieldMenuItemClickListener;
import nl.garlatro.app.utils.SimpleFormField;
import nl.garlatro.app.utils.StringResources;

/**
 * Touches on the choice area of a picked form field (kind 2, SimpleFormField). A field in mode 1
 * (gender, customer type) offers its two choices in a menu (item ids 1 and 2, which
 * FieldMenuItemClickListener takes); a field in mode 2 (a date) opens a date dialog, whose pick
 * becomes the value as yyyy-MM-dd.
 */
public final class IndexedTouchListener implements View.OnTouchListener, DateSelectionListener {
    public final int kind;
    public final SimpleFormField field;

    public IndexedTouchListener(int kind, SimpleFormField field) {
        this.kind = kind;
        this.field = field;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        if (field.mode == 2) {
            DatePicker picker = new DatePicker(view.getContext());
            new AlertDialog.Builder(view.getContext())
                    .setView(picker)
                    .setPositiveButton(android.R.string.ok, new MultiActionDialogListener(this, 2, picker))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
            return true;
        }
        boolean gender = field.fieldModel.getFieldType() == Settings.StartupField.FieldType.GENDER;
        PopupMenu menu = new PopupMenu(view.getContext(), view);
        menu.getMenu().add(0, 1, 0, StringResources.get(gender ? R.string.gender_male : R.string.s169_personal));
        menu.getMenu().add(0, 2, 1, StringResources.get(gender ? R.string.gender_female : R.string.s142_business));
        menu.setOnMenuItemClickListener(new FieldMenuItemClickListener(field));
        menu.show();
        return true;
    }

    @Override
    public void onDateSelected(int year, int month, int dayOfMonth) {
        field.setValue(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth), true);
        field.setError(null, true);
    }
}
