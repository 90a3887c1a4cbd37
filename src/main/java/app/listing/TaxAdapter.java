/*
 * Shows one row per TaxAmount in items, each with a rate label and a formatted amount. k always
 * builds a TaxViewHolder. i reads the entry at the position from the holder's adapter list and
 * fills the holder's two text views.
 */
package app.listing;

import android.view.ViewGroup;

import A0.M_2;
import A0.p0_2;

import app.util.CartFormatUtils;

import app.checkout.CheckoutSummary.TaxAmount;

import nl.garlatro.app.utils.StringResources;

import androidx.datastore.preferences.protobuf.e_2;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Objects;

public final class TaxAdapter extends M_2 {
    public final ArrayList items;

    public TaxAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public final int a() {
        // A null list gives zero rows.
        ArrayList currentItems = this.items;
        return currentItems == null ? 0 : currentItems.size();
    }

    @Override
    public final long b(int position) {
        // Rate and amount together form the id, so two entries with an equal rate and an equal
        // amount get equal ids.
        Object[] keys = new Object[]{((TaxAmount) this.items.get(position)).getTaxRate(), ((TaxAmount) this.items.get(position)).getTaxAmount()};
        return (long) Objects.hash(keys);
    }

    @Override
    public final p0_2 k(ViewGroup parent, int viewType) {
        return new TaxViewHolder(this, e_2.g(parent, 2131558619, parent, false));
    }

    @Override
    public final void i(p0_2 holder, int position) {
        TaxViewHolder taxHolder = (TaxViewHolder) holder;
        TaxAmount tax = (TaxAmount) taxHolder.adapter.items.get(position);
        // The rate is a fraction. It is shown as a decimal percentage with its significant digits
        // kept, so 0.21 gives 21 and 0.055 gives 5.5. %% prints a literal percent sign, giving
        // "21% " followed by the string resource.
        BigDecimal ratePercent = BigDecimal.valueOf(tax.getTaxRate()).movePointRight(2).stripTrailingZeros();
        NumberFormat rateFormat = NumberFormat.getNumberInstance(CartFormatUtils.getDefaultLocale());
        // Fraction digits follow the scale left after stripping zeros, clamped at zero. A rate of
        // 0.1 becomes 10, which strips to 1E+1 with scale -1, so zero digits are allowed and it
        // prints 10. A rate of 0.055 gives 5.5, with scale 1 and one digit.
        rateFormat.setMaximumFractionDigits(Math.max(0, ratePercent.scale()));
        Object[] formatArgs = new Object[]{rateFormat.format(ratePercent), StringResources.getString(2131886799)};
        // The number text comes from the NumberFormat built for the default locale, so in a locale
        // that uses a decimal comma, 0.055 shows as 5,5.
        String rateLabel = String.format(CartFormatUtils.getDefaultLocale(), "%s%% %s", formatArgs);
        taxHolder.rateText.setText(rateLabel);
        taxHolder.amountText.setText(CartFormatUtils.formatPriceWithSymbol(tax.getTaxAmount()));
    }
}
