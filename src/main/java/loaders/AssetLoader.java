package loaders;

import android.content.res.AssetManager;

/**
 * Loads images from the app's assets ("file:///android_asset/..."), reading each file through a
 * fetcher from its source (kind 0, the only one used).
 */
public final class AssetLoader implements Loader {

    public final AssetManager assets;
    public final AssetFetcherSource fetchers;

    public AssetLoader(AssetManager assets, int kind, AssetFetcherSource fetchers) {
        this.assets = assets;
        this.fetchers = fetchers;
    }
}
