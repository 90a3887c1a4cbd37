package nodes;

import org.jsoup.nodes.Document;

/**
 * How a parsed HTML document is written out (jsoup's Document.OutputSettings: charset, escaping,
 * pretty printing).
 */
public class OutputSettings extends Document.OutputSettings {
}
