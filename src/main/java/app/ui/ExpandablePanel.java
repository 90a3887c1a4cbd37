package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import fonts.FontLoader;
import fonts.FontWeight;
import m0.m_2;
import nl.garlatro.app.R;

/**
 * The loyalty panel of the account screen: the customer's loyalty number (argument
 * "loyaltySystemId") on a sheet that slides up when shown and down again when closed, by its
 * button or a back press (ExitConfirmDialog mode 0 hands those here). isAnimating is kept in step
 * by AnimationVisibilityListener; once the sheet is down the panel is dismissed.
 */
public class ExpandablePanel extends m_2 {
    public boolean isAnimating = false;
    public View sheet;
    public String loyaltySystemId;

    @Override
    public final void V(Bundle savedInstanceState) {
        super.V(savedInstanceState);
        loyaltySystemId = q == null ? null : q.getString("loyaltySystemId");
    }

    @Override
    public final Dialog v0(Bundle savedInstanceState) {
        return new ExitConfirmDialog(this, E());
    }

    @Override
    public final View W(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.loyalty_panel, container, false);
        sheet = view.findViewById(R.id.loyalty_panel_sheet);
        TextView title = (TextView) view.findViewById(R.id.loyalty_panel_title);
        TextView idText = (TextView) view.findViewById(R.id.loyalty_panel_id);
        Button closeButton = (Button) view.findViewById(R.id.loyalty_panel_close);
        title.setTypeface(FontLoader.getTypeface(FontWeight.BOLD));
        idText.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
        closeButton.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));
        idText.setText(loyaltySystemId);
        closeButton.setOnClickListener(v -> onBackRequested());
        // The sheet starts below its place and slides up once it is measured.
        sheet.setVisibility(View.INVISIBLE);
        sheet.post(() -> setExpanded(true, true));
        return view;
    }

    /** A back press or the close button: the sheet slides down, unless it is moving already. */
    public final void onBackRequested() {
        if (!isAnimating) {
            setExpanded(false, true);
        }
    }

    /**
     * Shows (expanded) or hides the sheet, sliding when animate is set. Collapsing without the
     * animation dismisses the panel.
     */
    public final void setExpanded(boolean expanded, boolean animate) {
        if (!animate) {
            if (expanded) {
                sheet.setTranslationY(0f);
                sheet.setVisibility(View.VISIBLE);
            } else {
                t0(true, false);
            }
            return;
        }
        if (expanded) {
            sheet.setTranslationY(sheet.getHeight());
            sheet.setVisibility(View.VISIBLE);
            sheet.animate().translationY(0f).setListener(new AnimationVisibilityListener(this, 0)).start();
        } else {
            sheet.animate().translationY(sheet.getHeight()).setListener(new AnimationVisibilityListener(this, 1)).start();
        }
    }
}
