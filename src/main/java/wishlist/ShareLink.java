package wishlist;

/**
 * The reply to sharing the wishlist: the link to share.
 */
public class ShareLink {

    private String url;

    public String getUrl() {
        return url;
    }
}
