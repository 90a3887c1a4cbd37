/*
 * Builds a form field from FieldParams. It inflates view_checkoutfield, sets the top margin, adds
 * the view to the parent, binds the title, input, touch area and clear button, then shows or hides
 * the field according to params.visible. setValue and setError store the new state, push it to the
 * input view, and then notify the callback. Visibility is tracked twice, in the visible flag and
 * in container2's visibility. show and hide keep the two in step, and isShown requires both. reset
 * empties the value (except for CUSTOMERTYPE fields) and clears the error.
 */
package nl.garlatro.app.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import fonts.FontLoader;
import fonts.FontWeight;
import listeners.IndexedTouchListener;
import nl.garlatro.app.R;
import nl.garlatro.app.model.gson.startup.Settings;

public final class SimpleFormField extends FormField {
    /**
     * Mode 2 hides the clear button, and any other value shows it.
     */
    public final int mode;

    public final ConstraintLayout root;

    public TextView inputView;
    public LinearLayout touchArea;

    public ConstraintLayout container2;
    public TextView titleView;
    public ImageButton clearButton;

    public SimpleFormField(FieldParams params) {
        super(params.parent, params.inflater, params.context, params.fieldType, params.value, params.error, params.visible, params.callback, params.labelHolder);
        mode = params.mode;

        Context context = params.context;
        LayoutInflater inflater = params.inflater;
        // Passing the parent with attachToRoot false gives root layout params built by that parent
        // without attaching it. This lets the top margin be changed before the explicit addView
        // below.
        root = (ConstraintLayout) inflater.inflate(R.layout.view_checkoutfield, params.parent, false);
        if(root != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
            // Only the top margin is replaced, by the space10 dimension truncated to whole pixels.
            // The other three margins stay as inflated.
            layoutParams.setMargins(layoutParams.leftMargin, (int) context.getResources().getDimension(R.dimen.space10), layoutParams.rightMargin, layoutParams.bottomMargin);
            root.setLayoutParams(layoutParams);
            params.parent.addView(root);
        }

        // Every later method uses these child views, so they all assume inflation succeeded and
        // the ids were found.
        View rootView = root;
        if(rootView != null) {
            container2 = rootView.findViewById(R.id.container2);
            titleView = rootView.findViewById(R.id.title);
            touchArea = rootView.findViewById(R.id.touch_area);
            inputView = rootView.findViewById(R.id.input);
            clearButton = rootView.findViewById(R.id.clear_button);

            clearButton.setImageResource(R.drawable.baseline_close_white_24);
            clearButton.setVisibility(mode == 2 ? View.GONE : View.VISIBLE);

            titleView.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
            inputView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));

            titleView.setText(params.fieldType.getName());
            // Turning off the TextView's own state saving means that after recreation its text
            // comes only from params.value, not from restored view state.
            inputView.setSaveEnabled(false);
            inputView.setHint(params.fieldType.getHint());
            inputView.setText(params.value);
            inputView.setError(params.error);

            touchArea.setOnTouchListener(new IndexedTouchListener(2, this));

            // show and hide also set the visible flag, so isShown agrees with the starting state.
            if(params.visible) {
                this.show();
            }
            else {
                this.hide();
            }
        }
    }

    /**
     * updateView is ignored, and the text view is always updated. The callback runs after the
     * value is stored, so it sees the new text.
     */
    public void setValue(String value, boolean updateView) {
        this.value = value;
        inputView.setText(value);
        if(callback != null)
            callback.onTextChanged(this.value);
    }

    @Override
    public boolean isShown() {
        // Example: if the flag is true but container2 was set to GONE elsewhere, this returns
        // false.
        return visible && container2.getVisibility() == View.VISIBLE;
    }

    @Override
    public void hide() {
        visible = false;
        container2.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        visible = true;
        container2.setVisibility(View.VISIBLE);
    }

    @Override
    public void reset() {
        // CUSTOMERTYPE fields keep their value. All others are emptied, which also fires
        // onTextChanged("") before the error is cleared.
        if(fieldModel.getFieldType() != Settings.StartupField.FieldType.CUSTOMERTYPE)
            setValue("", true);
        setError(null,true);
    }

    @Override
    public void focus() {
        inputView.requestFocus();
    }

    @Override
    public synchronized void removeFromParent() {
        if(root != null)
            container.removeView(root);
    }

    @Override
    public void setError(String error, boolean updatesEditext) {
        // updatesEditext is ignored, and the error is always shown on inputView before the
        // callback is told.
        this.error = error;

        inputView.setError(error);
        if(callback != null)
            callback.onErrorChanged(this.error);
    }
}
