/*
 * Dialog that lets the user pick a shop country from five flag rows and confirm it. W inflates the
 * layout, binds the views and fills the logo, texts and flags. It then re-applies the current
 * selection and sets fonts and click handlers; the row listeners receive indices 0 to 4 and the
 * confirm button an ActionClickListener. The chosen Country lives in selectedCountry, which d0
 * saves and V restores under the key "selectedCountry". applyCountry stores the chosen shop id and
 * clears cached data when the shop changes. It then asks the host to reload startup data and calls
 * t0(false, false).
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.api.ShopSettings;
import fonts.FontLoader;
import fonts.FontWeight;
import app.listing.ActionClickListener;
import app.helpers.CrashReporter;
import m0.m_2;
import nl.garlatro.app.utils.AppConfigUtils;
import nl.garlatro.app.utils.CustomerPreferences;
import nl.garlatro.app.utils.StringResources;

public class CountryPickerDialog extends m_2 {

    /**
     * Layout inflated by W; it must contain every view id that bindViews looks up.
     */
    private static final int CONTENT_LAYOUT = 2131558464;
    /**
     * Set from outside; while it is null, applyCountry does nothing.
     */
    public StartupLoadCallback host;
    /**
     * Current choice; null means no row frame is highlighted.
     */
    public Country selectedCountry = null;
    public boolean backPressEnabled = false;

    // ---- Views ----
    public TextView titleView;
    public Button selectButton;
    public ImageView logoView;

    public LinearLayout nlRow;
    public FrameLayout nlFrame;
    public ShapeableImageView nlFlag;
    public TextView nlLabel;

    public LinearLayout deRow;
    public FrameLayout deFrame;
    public ShapeableImageView deFlag;
    public TextView deLabel;

    public LinearLayout gbRow;
    public FrameLayout gbFrame;
    public ShapeableImageView gbFlag;
    public TextView gbLabel;

    public LinearLayout frRow;
    public FrameLayout frFrame;
    public ShapeableImageView frFlag;
    public TextView frLabel;

    public LinearLayout itRow;
    public FrameLayout itFrame;
    public ShapeableImageView itFlag;
    public TextView itLabel;

    @Override
    public final void V(Bundle savedInstanceState) {
        super.V(savedInstanceState);
        // Only restored state is read back here. A null selection was saved as null and comes back
        // as null. backPressEnabled is reset to false on every restore.
        if (savedInstanceState != null) {
            selectedCountry = (Country) savedInstanceState.getSerializable("selectedCountry");
            backPressEnabled = false;
        }
    }

    @Override
    public final View W(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(CONTENT_LAYOUT, container, false);
        bindViews(view);

        final Context ctx = inflater.getContext();
        bindContent();

        // Apply states after bindings
        setSelectedCountry(selectedCountry);

        // When CrashReporter reports a phone or a tablet, the gb, fr and it rows are hidden,
        // leaving only the nl and de rows to pick from.
        if (CrashReporter.isPhone() || CrashReporter.isTablet()) {
            gbRow.setVisibility(View.GONE);
            frRow.setVisibility(View.GONE);
            itRow.setVisibility(View.GONE);
        }

        // Fonts and listeners come last; the listeners get the inflater's context, which is handed
        // on to the confirm handler.
        bindFontsWeights();
        bindListeners(ctx);

        return view;
    }

    // ==== ACTIONS =========================================================

    @Override
    public final void d0(Bundle outState) {
        super.d0(outState);
        // Written under the same key that V reads, so the selection survives recreation; a null
        // selection is stored as null.
        outState.putSerializable("selectedCountry", selectedCountry);
    }

    @Override
    public final Dialog v0(Bundle savedInstanceState) {
        // The dialog is built with the value 1; PromoCodeDialog builds the same dialog type with
        // 2.
        ExitConfirmDialog d = new ExitConfirmDialog(this, E(), m0_3, 1);
        Window w = d.getWindow();
        // A transparent window background leaves only the inflated layout visible.
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return d;
    }

    // Stores the chosen shop; switching to another shop clears the cached data first
    public final void applyCountry(Context context, String code) {
        // Without a host, nothing is stored or reloaded.
        if (host == null) return;

        // The stored id is compared case-insensitively. A stored "NL" with code "nl" counts as the
        // same shop and keeps the cache, while "NL" with "DE" clears all customer preferences and
        // deletes the "enterprise_db" database.
        if (!CustomerPreferences.getString2("selected_country_shop_id", "")
                .equalsIgnoreCase(code)) {
            CustomerPreferences.clearPreferences();
            context.deleteDatabase("enterprise_db");
        }

        // The new id is written after the clearing step, so that step can't remove it; it is also
        // passed to ShopSettings before the reload.
        CustomerPreferences.setString("selected_country_shop_id", code);
        ShopSettings.setShopId(code);
        // Startup data is reloaded through the host's home, using that home's own forceReloadApp
        // flag.
        host.home.loadStartupData(host.home.forceReloadApp);
        t0(false, false);
    }

    public final void setSelectedCountry(Country code) {
        // Needs bindViews to have run first, since every one of the five frames is dereferenced
        // below.
        this.selectedCountry = code;

        // Clear all selection backgrounds
        nlFrame.setBackground(null);
        deFrame.setBackground(null);
        gbFrame.setBackground(null);
        frFrame.setBackground(null);
        itFrame.setBackground(null);

        // Ordinal 0 highlights the nl frame, 1 the de frame, 2 gb, 3 fr and 4 it, the same indices
        // the row listeners receive. Any other ordinal leaves every frame cleared.
        if (selectedCountry != null) {
            switch (selectedCountry.ordinal()) {
                case 0: {
                    // mutate() gives each highlighted frame its own drawable state, so changing
                    // one doesn't affect other users of the same resource.
                    Drawable bg = nlFrame.getContext().getDrawable(2131230921).mutate();
                    nlFrame.setBackground(bg);
                    break;
                }
                case 1: {
                    Drawable bg = nlFrame.getContext().getDrawable(2131230921).mutate();
                    deFrame.setBackground(bg);
                    break;
                }
                case 2: {
                    Drawable bg = nlFrame.getContext().getDrawable(2131230921).mutate();
                    gbFrame.setBackground(bg);
                    break;
                }
                case 3: {
                    Drawable bg = nlFrame.getContext().getDrawable(2131230921).mutate();
                    frFrame.setBackground(bg);
                    break;
                }
                case 4: {
                    Drawable bg = itFrame.getContext().getDrawable(2131230921).mutate();
                    itFrame.setBackground(bg);
                    break;
                }
                default:
                    break;
            }
        }
    }

    // ==== INTERNAL ========================================================

    private void bindViews(View v) {
        // Every field used by bindContent, setSelectedCountry, bindFontsWeights and bindListeners
        // is assigned here, so W must call this first.
        logoView     = v.findViewById(2131362362);
        titleView    = v.findViewById(2131361984);

        nlRow        = v.findViewById(2131362225);
        nlFrame      = v.findViewById(2131362224);
        nlFlag       = v.findViewById(2131362223);
        nlLabel      = v.findViewById(2131362226);

        deRow        = v.findViewById(2131362209);
        deFrame      = v.findViewById(2131362208);
        deFlag       = v.findViewById(2131362207);
        deLabel      = v.findViewById(2131362210);

        gbRow        = v.findViewById(2131362217);
        gbFrame      = v.findViewById(2131362216);
        gbFlag       = v.findViewById(2131362215);
        gbLabel      = v.findViewById(2131362218);

        frRow        = v.findViewById(2131362213);
        frFrame      = v.findViewById(2131362212);
        frFlag       = v.findViewById(2131362211);
        frLabel      = v.findViewById(2131362214);

        itRow        = v.findViewById(2131362221);
        itFrame      = v.findViewById(2131362220);
        itFlag       = v.findViewById(2131362219);
        itLabel      = v.findViewById(2131362222);

        selectButton = v.findViewById(2131362866);
    }

    private void bindContent() {
        // Logo
        String url = AppConfigUtils.getLogoUrl();
        // The logo is requested only for a non-null, non-blank URL; otherwise logoView keeps
        // whatever the layout sets.
        if (url != null && !url.trim().isEmpty()) {
            Glide.with(logoView.getContext())
                    .load(url)
                    .apply(((f1.f_2) ((f1.f_2) new f1.f_2().l()).h()).g(P0.l_2.b))
                    .into(logoView);
        }
        // Texts
        titleView.setText(StringResources.getString(2131886189));
        selectButton.setText(StringResources.getString(2131886765));

        // Flags (vector drawables)
        loadFlag(nlFlag, Country.NL);
        loadFlag(deFlag, Country.DE);
        loadFlag(gbFlag, Country.GB);
        loadFlag(frFlag, Country.FR);
        loadFlag(itFlag, Country.IT);
    }

    private void bindFontsWeights() {
        titleView.setTypeface(FontLoader.get(FontWeight.SEMI_BOLD));
        nlLabel.setTypeface(FontLoader.get(FontWeight.REGULAR));
        deLabel.setTypeface(FontLoader.get(FontWeight.REGULAR));
        gbLabel.setTypeface(FontLoader.get(FontWeight.REGULAR));
        frLabel.setTypeface(FontLoader.get(FontWeight.REGULAR));
        itLabel.setTypeface(FontLoader.get(FontWeight.REGULAR));
        selectButton.setTypeface(FontLoader.get(FontWeight.REGULAR));
    }

    /**
     * Each row listener gets the index that matches the ordinal setSelectedCountry highlights for
     * that row; the confirm button gets action 16 together with the context.
     */
    private void bindListeners(Context ctx) {
        // Country rows
        nlRow.setOnClickListener(new CountryRowClickListener(this, 0));
        deRow.setOnClickListener(new CountryRowClickListener(this, 1));
        gbRow.setOnClickListener(new CountryRowClickListener(this, 2));
        frRow.setOnClickListener(new CountryRowClickListener(this, 3));
        itRow.setOnClickListener(new CountryRowClickListener(this, 4));

        // Confirm button
        selectButton.setOnClickListener(new ActionClickListener(this, 16, ctx));
    }

    // Resolves the flag drawable by country code; falls back to a default icon
    public final void loadFlag(ImageView target, Country co) {
        VectorDrawable vd;
        try {
            Resources res = K();
            // The resource name is built from the lowercased country code, so code "NL" gives
            // "icon_flag_nl". That name is then looked up among the drawables of this package.
            int id = res.getIdentifier("icon_flag_" + co.code.toLowerCase(), "drawable", G().getPackageName());
            vd = (VectorDrawable) res.getDrawable(id).mutate();
        } catch (Resources.NotFoundException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            ex.printStackTrace();
            vd = (VectorDrawable) target.getContext().getDrawable(2131231804).mutate();
        }
        target.setImageDrawable(vd);
    }
}
