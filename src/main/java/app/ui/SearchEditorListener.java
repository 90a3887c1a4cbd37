package app.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * The keyboard's search key in a screen's search field, by kind. Kind 1 is the searchable picker
 * (ItemSearchDialogFragment), whose list filters while the user types: the key only closes the
 * keyboard. Kind 2 is the search screen (SearchFragment): a non-blank text is searched, trimmed.
 */
public final class SearchEditorListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;

    public SearchEditorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        if (kind == 2) {
            String text = view.getText().toString().trim();
            if (!text.isEmpty()) {
                ((SearchFragment) target).performSearch(text);
            }
            return true;
        }
        InputMethodManager keyboard = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);
        view.clearFocus();
        return true;
    }
}
