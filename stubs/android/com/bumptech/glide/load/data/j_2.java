package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

/**
 * Stand-in under the obfuscated name of Glide's merged asset path fetchers: the code builds only kind 0,
 * the {@link StreamAssetPathFetcher} that opens the asset as an InputStream.
 */
public class j_2 extends StreamAssetPathFetcher
{
	/** A fetcher of the asset at path; kind is the merged-class selector, always 0 here. */
	public j_2(AssetManager assets, String path, int kind)
	{
		super(assets, path);
	}
}
