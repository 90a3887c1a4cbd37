/*
 * Dialog with a logo, a title, a text field with a hint, a submit button and a footer text. W
 * inflates the layout, binds the views, and then fills the texts, fonts and submit listener in
 * that order, since each step uses the bound fields. v0 wraps it in an ExitConfirmDialog with a
 * transparent window background.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import fonts.FontLoader;
import fonts.FontWeight;
import app.home.rows.ClickAction;
import m0.m_2;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.StringResources;

public class PromoCodeDialog extends m_2 {

    /**
     * Layout inflated by W; bindViews expects all five of its view ids to be present in it.
     */
    private static final int CONTENT_LAYOUT = 2131558465;

    public boolean backPressEnabled = false;
    public SplashDialogListener listener;

    public ImageView logoView;
    public TextView titleView;
    public EditText inputField;
    public Button submitButton;
    public TextView footerText;

    @Override
    public final void V(Bundle savedInstanceState) {
        super.V(savedInstanceState);
        // backPressEnabled is set to false only when saved state is present.
        if (savedInstanceState != null) {
            backPressEnabled = false;
        }
    }

    @Override
    public final View W(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(CONTENT_LAYOUT, container, false);
        bindViews(view);
        inflater.getContext();

        bindContent();
        bindFontsWeights();
        bindListeners();

        return view;
    }

    @Override
    public final Dialog v0(Bundle savedInstanceState) {
        // Same dialog type that CountryPickerDialog uses, but built with the value 2 instead of 1.
        Dialog d = new ExitConfirmDialog(this, E(), m0_3, 2);
        Window w = d.getWindow();
        // A transparent window background lets only the inflated layout show.
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return d;
    }

    private void bindViews(View v) {
        logoView    = v.findViewById(2131362362);
        titleView   = v.findViewById(2131362152);
        inputField  = v.findViewById(2131362591);
        submitButton= v.findViewById(2131362866);
        footerText  = v.findViewById(2131362075);
    }

    private void bindContent() {
        // Logo
        String url = AppConfigUtils.getLogoUrl();
        // The logo is requested only for a non-null, non-blank URL; otherwise the layout's image
        // stays.
        if (url != null && !url.trim().isEmpty()) {
            Glide.with(logoView.getContext())
                    .load(url)
                    .apply(((f1.f_2) ((f1.f_2) new f1.f_2().l()).h()).g(P0.l_2.b))
                    .into(logoView);
        }

        // Texts
        titleView.setText(StringResources.getString(2131886273));
        // The field gets a hint, not text, so it starts empty.
        inputField.setHint(StringResources.getString(2131886639));
        submitButton.setText(StringResources.getString(2131886765));
        footerText.setText(StringResources.getString(2131886141));
    }

    private void bindFontsWeights() {
        titleView.setTypeface(FontLoader.get(FontWeight.SEMI_BOLD));
        inputField.setTypeface(FontLoader.get(FontWeight.REGULAR));
        submitButton.setTypeface(FontLoader.get(FontWeight.REGULAR));
        footerText.setTypeface(FontLoader.get(FontWeight.REGULAR));
    }

    private void bindListeners() {
        // Submit clicks go to ClickAction with action 24 and this dialog.
        submitButton.setOnClickListener(new ClickAction(24, this));
    }
}
