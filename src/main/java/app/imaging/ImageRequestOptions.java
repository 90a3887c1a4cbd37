package app.imaging;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide's RequestOptions under the name the checkout tabs screen builds them by.
 */
public class ImageRequestOptions extends RequestOptions {
}
