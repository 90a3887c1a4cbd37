package nl.garlatro.app.widget.apptonize;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;

/**
 * The text input of a customer form field; the field sets its text and error and focuses it. It
 * keeps the text watchers added to it, so a rebuilt field can drop the old ones (refresh) before
 * adding its own.
 */
public class ApptonizeEdittextTextWatchers extends AppCompatEditText {

    private ArrayList<TextWatcher> watchers;

    public ApptonizeEdittextTextWatchers(Context context) {
        super(context);
        watchers = new ArrayList<>();
    }

    public ApptonizeEdittextTextWatchers(Context context, AttributeSet attrs) {
        super(context, attrs);
        watchers = new ArrayList<>();
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        // Watchers the superclass constructor adds for itself come before the list exists and
        // are not kept, so refresh leaves them in place.
        if (watchers != null) {
            watchers.add(watcher);
        }
        super.addTextChangedListener(watcher);
    }

    /**
     * Removes every text watcher added so far.
     */
    public void refresh() {
        for (TextWatcher watcher : watchers) {
            super.removeTextChangedListener(watcher);
        }
        watchers.clear();
    }
}
