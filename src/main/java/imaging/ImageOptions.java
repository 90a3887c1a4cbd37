package imaging;

/**
 * A plain set of image request options, built fresh for each load.
 */
public class ImageOptions extends BaseImageOptions {
}
