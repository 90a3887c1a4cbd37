package nodes;

import org.jsoup.nodes.Element;

/**
 * An element of a parsed HTML document (a jsoup Element).
 */
public class HtmlElement extends HtmlNode {

    public HtmlElement(Element element) {
        super(element);
    }

    /**
     * The element's text as written in the source, whitespace and all, children included.
     */
    public String getWholeText() {
        return ((Element) node).wholeText();
    }
}
