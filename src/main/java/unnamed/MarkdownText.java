package unnamed;

/**
 * A run of plain text in a markdown tree.
 */
public class MarkdownText extends MarkdownNode {
    public String text;

    public MarkdownText(String text) {
        this.text = text;
    }
}
