package recycler;

import android.view.View;

/**
 * The row holder the renamed adapters work with: A0.p0_2 (RecyclerView.ViewHolder under its
 * obfuscated name), so that the same holders also serve the adapters and listeners written
 * against that name, and the adapters of RecyclerAdapterBase name one holder type in their
 * overrides.
 */
public abstract class ViewHolderBase extends A0.p0_2 {

    public ViewHolderBase(View itemView) {
        super(itemView);
    }
}
