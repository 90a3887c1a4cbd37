package select;

import org.jsoup.nodes.Node;
import org.jsoup.select.NodeVisitor;

import nodes.HtmlNode;

/**
 * Visits the nodes of a parsed HTML document depth first, once on the way in (writeNode) and once
 * on the way out (writeChildren); as a jsoup NodeVisitor it can be handed to NodeTraversor.
 */
public interface TreeVisitor extends NodeVisitor {

    void writeNode(HtmlNode node, int depth);

    void writeChildren(HtmlNode node, int depth);

    @Override
    default void head(Node node, int depth) {
        writeNode(HtmlNode.of(node), depth);
    }

    @Override
    default void tail(Node node, int depth) {
        writeChildren(HtmlNode.of(node), depth);
    }
}
