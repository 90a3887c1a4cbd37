package viewcompat;

import recycler.PlatformContent;

/**
 * Content being received by a view, as the compat layer hands it around.
 */
public final class ContentPayload {

    public final PlatformContent content;

    public ContentPayload(PlatformContent content) {
        this.content = content;
    }
}
