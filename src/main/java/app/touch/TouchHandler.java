package app.touch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.ui.AccountFragment2;

/**
 * The account screen's toolbar touches: the toolbar lies over the scrolling content, so it takes
 * every touch itself (nothing beneath it is pressed through it).
 */
public final class TouchHandler implements View.OnTouchListener {
    public final AccountFragment2 fragment;
    public final Context context;

    public TouchHandler(AccountFragment2 fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
