/*
 * Holds one suggestion row of SearchAdapter, whose text SearchAdapter sets on each bind. The arrow
 * image comes from FavoriteIcons and the text uses regular weight. The whole row is clickable
 * through a RecyclerClickListener that receives this holder and code 3.
 */
package app.listing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fonts.FontLoader;
import fonts.FontWeight;
import app.util.FavoriteIcons;
import nl.garlatro.app.R;
import recycler.ViewHolderBase;

public final class SuggestionHolder extends ViewHolderBase {

    public final SearchAdapter adapter;

    public final TextView textView;

    public SuggestionHolder(SearchAdapter searchAdapter, View view) {
        super(view);
        this.adapter = searchAdapter;

        ImageView imageView = (ImageView) view.findViewById(R.id.rv_img_suggestion_arrow);
        TextView textView = (TextView) view.findViewById(R.id.tv_suggestion);
        this.textView = textView;
        imageView.setImageResource(FavoriteIcons.getArrowIcon());
        this.textView.setTypeface(FontLoader.getTypeface(FontWeight.REGULAR));

        view.setOnClickListener(new RecyclerClickListener(this, 3));
    }
}
