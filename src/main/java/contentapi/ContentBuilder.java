package contentapi;

import android.net.Uri;
import android.os.Bundle;

import viewcompat.ContentPayload;

/**
 * Builds a {@link ContentPayload} step by step.
 */
public interface ContentBuilder {

    void setFlags(int flags);

    void setExtras(Bundle extras);

    void setLinkUri(Uri uri);

    ContentPayload build();
}
