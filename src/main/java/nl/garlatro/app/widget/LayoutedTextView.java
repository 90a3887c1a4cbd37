package nl.garlatro.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import listeners.LayoutCallback;

/**
 * A text view that tells a listener when it has been laid out, so that the home page headers can
 * size themselves by the number of lines their text takes.
 */
public class LayoutedTextView extends AppCompatTextView {

    private LayoutCallback onLayoutListener;

    public LayoutedTextView(Context context) {
        super(context);
    }

    public LayoutedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLayoutListener(LayoutCallback listener) {
        this.onLayoutListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (onLayoutListener != null) {
            onLayoutListener.onLaidOut();
        }
    }
}
