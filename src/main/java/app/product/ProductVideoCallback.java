package app.product;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;

import app.model.Product2;

/**
 * Puts a product's video in the PAGE_9 product page's player once the player is ready: the video
 * id is the product's extra data field data2. The video is cued, not started, so it plays when the
 * user taps it.
 */
public final class ProductVideoCallback implements YouTubePlayerCallback {
    public final Product2 product;

    public ProductVideoCallback(Product2 product) {
        this.product = product;
    }

    @Override
    public final void onYouTubePlayer(YouTubePlayer player) {
        player.cueVideo(product.getExtraData().getData2().trim(), 0f);
    }
}
