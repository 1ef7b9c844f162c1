package unnamed;

import org.commonmark.node.CustomNode;

/**
 * The node MarkerRuleSet wraps text in between a pair of "~~" runs (struck-through text); the
 * nodes between the two runs become its children.
 */
public class LinkImpl extends CustomNode {
}
