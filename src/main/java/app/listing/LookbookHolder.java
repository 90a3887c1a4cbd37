package app.listing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fonts.FontLoader;
import fonts.FontWeight;
import nl.garlatro.app.R;
import recycler.ViewHolderBase;

/**
 * The header row of a lookbook list: the lookbook's image and its title, which OverviewAdapter
 * binds from the first item.
 */
public final class LookbookHolder extends ViewHolderBase {
    public final OverviewAdapter adapter;
    public final ImageView image;
    public final TextView title;

    public LookbookHolder(OverviewAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.image = (ImageView) itemView.findViewById(R.id.overview_image);
        this.title = (TextView) itemView.findViewById(R.id.overview_title);
        this.title.setTypeface(FontLoader.getTypeface(FontWeight.SEMI_BOLD));
    }
}
