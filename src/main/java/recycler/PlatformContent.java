package recycler;

import android.view.ContentInfo;

/**
 * Content being received by a view (the platform's ContentInfo, API 31 and up).
 */
public final class PlatformContent {

    public final ContentInfo info;

    public PlatformContent(ContentInfo info) {
        this.info = info;
    }
}
