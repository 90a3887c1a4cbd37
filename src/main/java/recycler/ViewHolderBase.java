package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The row holder every renamed adapter in the app works with: a plain RecyclerView.ViewHolder,
 * so that the adapters of RecyclerAdapterBase can name one holder type in their overrides.
 */
public abstract class ViewHolderBase extends RecyclerView.ViewHolder {

    public ViewHolderBase(View itemView) {
        super(itemView);
    }
}
