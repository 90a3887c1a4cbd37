package nl.garlatro.app.widget.apptonize;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The text input of a customer form field; the field sets its text and error and focuses it.
 */
public class ApptonizeEdittextTextWatchers extends AppCompatEditText {

    public ApptonizeEdittextTextWatchers(Context context) {
        super(context);
    }

    public ApptonizeEdittextTextWatchers(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
