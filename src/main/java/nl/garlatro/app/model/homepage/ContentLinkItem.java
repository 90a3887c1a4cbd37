package nl.garlatro.app.model.homepage;

import nl.garlatro.app.model.gson.startup.ContentItem.ContentData;

/**
 * Home page row that links to one piece of content (a category, product, page or address); a tap
 * opens it through the home screen.
 */
public class ContentLinkItem extends HomeItem
{
    private final ContentData content;

    public ContentLinkItem(HomeItemType homeItemType, ContentData content)
    {
        super(homeItemType);
        this.content = content;
    }

    public ContentData getContent()
    {
        return content;
    }
}
