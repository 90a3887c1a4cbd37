/*
 * Holds one recent-search row of SearchAdapter. A tap on the delete container sends code 0 to
 * SearchClickListener, which removes the entry from the history database. A tap anywhere else on
 * the row sends code 1, which runs that search again.
 */
package app.listing;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import fonts.FontLoader;
import fonts.FontWeight;
import nl.garlatro.app.R;
import recycler.ViewHolderBase;

public final class HistoryHolder extends ViewHolderBase {

    public final SearchAdapter adapter;

    public final TextView textView;

    public HistoryHolder(SearchAdapter searchAdapter, View view) {
        super(view);
        this.adapter = searchAdapter;
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.rv_container_delete_history);
        ImageView imageView = (ImageView) view.findViewById(R.id.rv_container_clock);
        TextView textView = (TextView) view.findViewById(R.id.tv_history);
        this.textView = textView;
        ImageView imageView2 = (ImageView) view.findViewById(R.id.rv_image_delete_history);

        this.textView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));

        frameLayout.setOnClickListener(new SearchClickListener(this, 0));
        view.setOnClickListener(new SearchClickListener(this, 1));
    }
}
