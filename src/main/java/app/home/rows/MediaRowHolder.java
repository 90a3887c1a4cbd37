package app.home.rows;

import A0.p0_2;

import app.images.ScaledImageTarget;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.k_2;

import nl.garlatro.app.R;
import nl.garlatro.app.model.gson.startup.ContentBlock;
import nl.garlatro.app.model.gson.startup.ContentBlockStyle;

/**
 * Base for image rows. Subclasses call bind() first, then set their own text.
 */
public abstract class MediaRowHolder extends p0_2 {
    public final BlockAdapter adapter;
    public final ConstraintLayout rootLayout;
    public final ImageView imageView;

    public MediaRowHolder(BlockAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        rootLayout = (ConstraintLayout) itemView.findViewById(R.id.home_row_layout);
        imageView = (ImageView) itemView.findViewById(R.id.home_row_image);

        // Applied once per holder with adapter.title for the image view, so every bind shares it.
        C.n_2 helper = new C.n_2();
        helper.c(rootLayout);
        helper.l(R.id.home_row_image, adapter.title);
        helper.a(rootLayout);
    }

    public void bind(int position, int viewType) {
        ContentBlock block = (ContentBlock) adapter.items.get(position);

        // these row styles load no image here
        if (viewType == ContentBlockStyle.C_2_ROW_12.viewType() ||
                viewType == ContentBlockStyle.C_2_ROW_13_DEMO.viewType() ||
                viewType == ContentBlockStyle.C_2_ROW_14_DEMO.viewType()) {
            return;
        }

        // The check is case-insensitive and ignores surrounding spaces, so " Clip.GIF " counts.
        if (block.getVideoUrl() != null && block.getVideoUrl().trim().toLowerCase().endsWith(".gif")) {
            k_2 request = (k_2) com.bumptech.glide.c_2.c(imageView.getContext())
                    .o()
                    .U(block.getVideoUrl())
                    .j();
            block.getHomeNumber();
            k_2 optionsRequest = request.M_3(BlockAdapter.buildRequestOptions(adapter, viewType));
            optionsRequest.Q(new ScaledImageTarget(imageView, ImageView.ScaleType.FIT_CENTER), optionsRequest);
        } else {
            // Card rows load getImgUrl(). Every other style loads getImgUrlSmall().
            k_2 request = (k_2) com.bumptech.glide.c_2.c(imageView.getContext())
                    .t(BlockAdapter.isCardRow(viewType) ? block.getImgUrl() : block.getImgUrlSmall())
                    .j();
            block.getHomeNumber();
            // Both branches share the adapter's request options for this style and a FIT_CENTER
            // target.
            k_2 optionsRequest = request.M_3(BlockAdapter.buildRequestOptions(adapter, viewType));
            optionsRequest.Q(new ScaledImageTarget(imageView, ImageView.ScaleType.FIT_CENTER), optionsRequest);

        }
    }
}
