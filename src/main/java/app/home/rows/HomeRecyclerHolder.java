/*
 * Holder for a home-page row that contains its own horizontal RecyclerView. The constructor does
 * all the setup once per holder: start padding from the home page margin setting, no item
 * animator, a horizontal LinearLayoutManager and one divider decoration.
 */
package app.home.rows;

import recycler.ViewHolderBase;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import config.AppConfig;
import app.decoration.ItemDecorConfig;
import decoration.ItemDecoration;
import nl.garlatro.app.model.gson.startup.homepage.layout.MarginType;

public final class HomeRecyclerHolder extends ViewHolderBase {
    public final BlockAdapter parentAdapter;
    public final RecyclerView list;

    public HomeRecyclerHolder(BlockAdapter blockAdapter, View itemView) {
        super(itemView);
        this.parentAdapter = blockAdapter;
        ConstraintLayout layout = (ConstraintLayout)itemView.findViewById(2131362678);
        this.list = (RecyclerView)itemView.findViewById(2131362676);
        // With MARGIN_2 the start padding is 0; otherwise it comes from dimension resource
        // 2131165265. Top, end and bottom padding keep their current values.
        if (AppConfig.getStartupData().getHomePage().getMargins() == MarginType.MARGIN_2) {
            RecyclerView recyclerView = this.list;
            recyclerView.setPaddingRelative(0, recyclerView.getPaddingTop(), this.list.getPaddingRight(), this.list.getPaddingBottom());
        } else {
            RecyclerView recyclerView = this.list;
            recyclerView.setPaddingRelative((int) recyclerView.getResources().getDimension(2131165265), this.list.getPaddingTop(), this.list.getPaddingRight(), this.list.getPaddingBottom());
        }

        // A null item animator turns off change and move animations for the nested list.
        this.list.setItemAnimator(null);
        this.list.getContext();
        this.list.setLayoutManager(new LinearLayoutManager(this.list.getContext(), LinearLayoutManager.HORIZONTAL, false));
        RecyclerView recyclerView = this.list;
        Context context = recyclerView.getContext();
        ItemDecorConfig decorConfig = ItemDecorConfig.DIVIDER_2;
        // The decoration is added in the constructor so each list gets exactly one; adding it on
        // every bind would stack the spacing. DIVIDER_2's margin is passed for both margin
        // arguments.
        recyclerView.addItemDecoration(new ItemDecoration(context, decorConfig.size, decorConfig.margin, decorConfig.margin));
    }
}
