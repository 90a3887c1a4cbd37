package nodes;

import org.jsoup.nodes.TextNode;

/**
 * A text node of a parsed HTML document (a jsoup TextNode).
 */
public class HtmlTextNode extends HtmlNode {

    public HtmlTextNode(TextNode node) {
        super(node);
    }

    /**
     * The node's text, whitespace normalised.
     */
    public String text() {
        return ((TextNode) node).text();
    }
}
