package recycler;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The base of the renamed list adapters: a RecyclerView.Adapter over ViewHolderBase rows.
 * Subclasses override onCreateViewHolder, onBindViewHolder and getItemCount with that holder type.
 */
public abstract class RecyclerAdapterBase extends RecyclerView.Adapter<ViewHolderBase> {
}
