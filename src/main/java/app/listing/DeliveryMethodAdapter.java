package app.listing;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Objects;

import A0.M_2;
import A0.p0_2;

import app.checkout.CheckoutSummary.DeliveryMethod;
import app.ui.OrderSummaryFragment;
import app.util.CartFormatUtils;
import app.util.FavoriteIcons;

import fonts.FontLoader;
import fonts.FontWeight;

import nl.garlatro.app.R;
import nl.garlatro.app.model.gson.startup.StartupData;
import nl.garlatro.app.utils.AppConfigUtils;

/**
 * The delivery methods of a purchase order on the order summary, one row each with its name and
 * price; view type 0 is a method with options, 1 a plain one. Picking a method sends it to the
 * shop (listener.selectDeliveryMethod); a method with options is sent once each of its options has
 * a choice, which the selected row lets the customer pick.
 */
public final class DeliveryMethodAdapter extends M_2 {
    /** The fragment manager of the screen's activity. */
    public m0.L_2 itemHost;
    public ArrayList items = new ArrayList();
    public OrderSummaryFragment listener;
    /** The position of the selected method, -1 for none. */
    public int selectedIndex = -1;

    /**
     * Shows the methods of a new reply, with the one the order has selected.
     */
    public final void setItems(ArrayList methods) {
        items.clear();
        if (methods != null) {
            items.addAll(methods);
        }
        selectedIndex = -1;
        for (int i = 0; i < items.size(); i++) {
            if (((DeliveryMethod) items.get(i)).isSelected()) {
                selectedIndex = i;
                break;
            }
        }
        d();
    }

    /**
     * Empties the list, for example when the order could not be updated.
     */
    public final void clear() {
        items.clear();
        selectedIndex = -1;
        d();
    }

    /**
     * The selected method, or null when none is.
     */
    public final DeliveryMethod getSelectedDeliveryMethod() {
        if (selectedIndex == -1 || selectedIndex >= items.size()) {
            return null;
        }
        return (DeliveryMethod) items.get(selectedIndex);
    }

    /**
     * Moves the selection from the last position to the new one and redraws both rows.
     */
    public final void changeSelection(int lastSelectedIndex, int selectedIndex) {
        this.selectedIndex = selectedIndex;
        if (lastSelectedIndex != -1 && lastSelectedIndex != selectedIndex && lastSelectedIndex < items.size()) {
            e(lastSelectedIndex);
        }
        e(selectedIndex);
    }

    @Override
    public final int a() {
        return items.size();
    }

    @Override
    public final long b(int position) {
        return Objects.hashCode(((DeliveryMethod) items.get(position)).getDeliveryMethodId());
    }

    @Override
    public final int c(int position) {
        DeliveryMethod method = (DeliveryMethod) items.get(position);
        return method.getOptions() != null && !method.getOptions().isEmpty() ? 0 : 1;
    }

    @Override
    public final p0_2 k(ViewGroup parent, int viewType) {
        return new MethodHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.delivery_method_row, parent, false));
    }

    @Override
    public final void i(p0_2 holder, int position) {
        MethodHolder methodHolder = (MethodHolder) holder;
        DeliveryMethod method = (DeliveryMethod) items.get(position);
        Context context = methodHolder.a.getContext();
        methodHolder.nameText.setText(method.getName());
        methodHolder.priceText.setText(CartFormatUtils.formatPriceWithSymbol(
                AppConfigUtils.getEffectiveVat() == StartupData.AppConfig.VatMode.INCL_VAT ? method.getPriceInclVat() : method.getPriceExclVat()));
        boolean selected = position == selectedIndex;
        ImageButton checkButton = methodHolder.checkButton;
        checkButton.setImageResource(selected ? FavoriteIcons.checkedIcon() : FavoriteIcons.uncheckedIcon());
        checkButton.setImageTintList(ColorStateList.valueOf(selected ? AppConfigUtils.getMainColor(context) : context.getColor(R.color.selector_unchecked_tint)));
        checkButton.setImageTintMode(PorterDuff.Mode.SRC_ATOP);
        // The options of the selected method: one line each, with its name and the choice picked.
        LinearLayout optionsContainer = methodHolder.optionsContainer;
        optionsContainer.removeAllViews();
        if (!selected || c(position) != 0) {
            optionsContainer.setVisibility(View.GONE);
            return;
        }
        optionsContainer.setVisibility(View.VISIBLE);
        for (DeliveryMethod.Option option : method.getOptions()) {
            TextView optionText = (TextView) LayoutInflater.from(context).inflate(R.layout.delivery_method_option_row, optionsContainer, false);
            String choice = choiceName(option, method.getSelectedOptions().get(option.getKey()));
            optionText.setText(choice == null ? option.getName() : option.getName() + ": " + choice);
            optionText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
            optionText.setOnClickListener(view -> pickOption(context, method, option));
            optionsContainer.addView(optionText);
        }
    }

    /**
     * The name of the option's choice with the given key, or null when there is none.
     */
    private static String choiceName(DeliveryMethod.Option option, String key) {
        if (key == null || option.getValues() == null) {
            return null;
        }
        for (DeliveryMethod.Option.Value value : option.getValues()) {
            if (key.equals(value.getKey())) {
                return value.getName();
            }
        }
        return null;
    }

    /**
     * Lets the customer pick one choice of the option; the method goes to the shop once every
     * option has a choice.
     */
    private void pickOption(Context context, DeliveryMethod method, DeliveryMethod.Option option) {
        ArrayList<DeliveryMethod.Option.Value> values = option.getValues() == null ? new ArrayList<>() : option.getValues();
        String[] names = new String[values.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = values.get(i).getName();
        }
        new AlertDialog.Builder(context)
                .setTitle(option.getName())
                .setItems(names, (dialog, which) -> {
                    method.getSelectedOptions().put(option.getKey(), values.get(which).getKey());
                    int position = items.indexOf(method);
                    if (position != -1) {
                        e(position);
                    }
                    if (method.isAllOptionsSelected()) {
                        send(method);
                    }
                })
                .show();
    }

    /**
     * Sends the method (with its picked options) as the order's delivery method.
     */
    private void send(DeliveryMethod method) {
        OrderSummaryFragment fragment = listener;
        if (fragment == null || fragment.purchaseOrderData == null) {
            return;
        }
        fragment.selectDeliveryMethod(fragment.G(), fragment.purchaseOrderData.getPurchaseOrderId(),
                fragment.purchaseOrderData.getPurchaseOrderIdentifier(), method.getDeliveryMethodId(), true,
                method.getOptions() == null || method.getOptions().isEmpty() ? null : method.getSelectedOptions());
    }

    /**
     * One delivery method: the check mark, name and price, and the options below once selected. A
     * tap on the method selects it.
     */
    final class MethodHolder extends p0_2 {
        final ImageButton checkButton;
        final TextView nameText;
        final TextView priceText;
        final LinearLayout optionsContainer;

        MethodHolder(View itemView) {
            super(itemView);
            checkButton = itemView.findViewById(R.id.option_check_button);
            nameText = itemView.findViewById(R.id.row_title);
            priceText = itemView.findViewById(R.id.delivery_method_price);
            optionsContainer = itemView.findViewById(R.id.delivery_method_options);
            nameText.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
            priceText.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
            itemView.findViewById(R.id.option_row).setOnClickListener(view -> {
                int position = b();
                if (position == -1 || position == selectedIndex) {
                    return;
                }
                changeSelection(selectedIndex, position);
                DeliveryMethod method = (DeliveryMethod) items.get(position);
                if (method.isAllOptionsSelected()) {
                    send(method);
                }
            });
        }
    }
}
