package listeners;

import android.widget.CompoundButton;

import nl.garlatro.app.utils.StringResources;
import nl.garlatro.app.utils.TopBarHolder;

/**
 * Switch listener of the top bar (kind 2, the VAT switch of TOPBAR_36): the label beside the
 * switch names the prices shown, excluding VAT while the switch is on, including VAT while it is
 * off.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final TopBarHolder holder;

    public CheckedChangeListener(int kind, TopBarHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        holder.vatLabel.setText(StringResources.getString(isChecked ? 2131886800 : 2131886801));
    }
}
