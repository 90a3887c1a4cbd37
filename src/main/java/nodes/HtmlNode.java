package nodes;

import java.io.IOException;

import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;

/**
 * A node of a parsed HTML document (a jsoup Node) as the app's visitors and text mappers see it:
 * its name, and its HTML written in two halves around its children.
 */
public class HtmlNode {

    public final Node node;

    public HtmlNode(Node node) {
        this.node = node;
    }

    /**
     * The wrapper that fits node: an {@link HtmlElement}, an {@link HtmlTextNode} or a plain
     * HtmlNode.
     */
    public static HtmlNode of(Node node) {
        if (node instanceof Element) {
            return new HtmlElement((Element) node);
        }
        if (node instanceof TextNode) {
            return new HtmlTextNode((TextNode) node);
        }
        return new HtmlNode(node);
    }

    public String nodeName() {
        return node.nodeName();
    }

    public boolean nameIs(String name) {
        return node.nameIs(name);
    }

    /**
     * Writes the part before the children: an element's start tag with its attributes, or the
     * whole of any other node. No pretty-print indentation is added.
     */
    public void writeTo(StringBuilder out, int depth, OutputSettings settings) throws IOException {
        if (node instanceof Element) {
            Element element = (Element) node;
            out.append('<').append(element.tagName());
            for (Attribute attribute : element.attributes()) {
                out.append(' ').append(attribute.html());
            }
            out.append('>');
        } else {
            out.append(node.outerHtml());
        }
    }

    /**
     * Writes the part after the children: an element's end tag, none for an empty void element
     * such as br; nothing for other nodes.
     */
    public void writeChildrenTo(StringBuilder out, int depth, OutputSettings settings) throws IOException {
        if (node instanceof Element) {
            Element element = (Element) node;
            if (!(element.childNodeSize() == 0 && element.tag().isSelfClosing())) {
                out.append("</").append(element.tagName()).append('>');
            }
        }
    }
}
