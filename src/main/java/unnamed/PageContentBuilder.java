package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.telegram.messenger.FileLog;
import org.telegram.tgnet.tl.TL_iv;

public final class PageContentBuilder extends NodeVisitor {
    public final ArrayList blocks = new ArrayList();
    public final ArrayList output;
    public final ArrayDeque orderedPrefixes;
    public final HtmlTagParser textParser = new HtmlTagParser(new TagFilter((byte) 21), new TagCallback((byte) 0));
    public final StringBuilder textBuffer = new StringBuilder();
    public TL_iv.RichText firstText;

    public static void flattenNodes(ArrayList output, List children) {
        int j = children.size();
        for (int i = 0; i < j; i++) {
            HtmlElement child = (HtmlElement) children.get(i);
            output.add(child);
            flattenNodes(output, (List) (child.children == null ? Collections.EMPTY_LIST : Collections.unmodifiableList(child.children)));
        }
    }

    public final void buildPage() {
        String rawHtml = textBuffer.toString();
        ArrayList htmlNodes = new ArrayList();
        try {
            HtmlTagParser textParser = this.textParser;
            int length = rawHtml.length();
            // Close the root element at the end of the buffer and take its children
            HtmlElement root = textParser.current;
            while (root.parent != null) {
                root = root.parent;
            }
            if (length > -1) {
                root.closeAt(length);
            }
            htmlNodes.addAll(root.children == null ? Collections.EMPTY_LIST : Collections.unmodifiableList(root.children));
            textParser.current = new HtmlElement("", 0, Collections.EMPTY_MAP, null);
        } catch (Throwable e) {
            FileLog.e(e);
        }
        ArrayList flatHtmlNodes = new ArrayList();
        flattenNodes(flatHtmlNodes, htmlNodes);
        HashMap blockAnchors = new HashMap();
        int j = blocks.size();
        for (int i = 0; i < j; i++) {
            PositionedBlock positioned = (PositionedBlock) blocks.get(i);
            blockAnchors.put(positioned.position, positioned);
        }
        // Split the buffer at block anchors and element boundaries
        TreeSet boundaries = new TreeSet();
        boundaries.add(0);
        boundaries.add(rawHtml.length());
        Iterator iterator = blockAnchors.keySet().iterator();
        while (iterator.hasNext()) {
            int position = (Integer) iterator.next();
            boundaries.add(position);
            boundaries.add(position + 1);
        }
        int j2 = flatHtmlNodes.size();
        for (int i2 = 0; i2 < j2; i2++) {
            HtmlElement textNode = (HtmlElement) flatHtmlNodes.get(i2);
            boundaries.add(textNode.start);
            boundaries.add(textNode.end);
        }
        ArrayList segments = new ArrayList();
        Integer previous = null;
        Iterator iterator2 = boundaries.iterator();
        while (iterator2.hasNext()) {
            Integer current = (Integer) iterator2.next();
            if (previous != null && current > previous) {
                if (current - previous == 1 && blockAnchors.containsKey(previous)) {
                    segments.add((PositionedBlock) blockAnchors.get(previous));
                } else {
                    String text = rawHtml.substring(previous, current).trim();
                    if (!text.isEmpty()) {
                        TL_iv.pageBlockParagraph paragraph = new TL_iv.pageBlockParagraph();
                        paragraph.text = RichTextUtils.normalize(RichTextUtils.plainText(text));
                        segments.add(new PositionedBlock(previous, paragraph));
                    }
                }
            }
            previous = current;
        }
        Collections.sort(flatHtmlNodes, new ElementOrderComparator((byte) 7));
        // Nest segments under the HTML elements that enclose them
        SectionNode tree = new SectionNode(null, Integer.MAX_VALUE);
        ArrayDeque stack = new ArrayDeque();
        stack.push(tree);
        int k = 0;
        int size = segments.size();
        for (int i3 = 0; i3 < size; i3++) {
            PositionedBlock segment = (PositionedBlock) segments.get(i3);
            while (k < flatHtmlNodes.size() && ((HtmlElement) flatHtmlNodes.get(k)).start <= segment.position) {
                HtmlElement textNode2 = (HtmlElement) flatHtmlNodes.get(k);
                k++;
                if (textNode2.end >= segment.position) {
                    while (stack.peek() != tree && ((SectionNode) stack.peek()).end <= textNode2.start) {
                        stack.pop();
                    }
                    SectionNode node = new SectionNode(textNode2, textNode2.end);
                    ((SectionNode) stack.peek()).children.add(node);
                    stack.push(node);
                }
            }
            while (stack.peek() != tree && ((SectionNode) stack.peek()).end <= segment.position) {
                stack.pop();
            }
            SectionNode contextNode = (SectionNode) stack.peek();
            TL_iv.PageBlock pageBlock = segment.block;
            contextNode.children.add(segment);
        }
        gatherBlocks(tree.children, output, 0);
    }

    public static void gatherBlocks(ArrayList nodes, List target, int depth) {
        int size = nodes.size();
        for (int i = 0; i < size; i++) {
            Object child = nodes.get(i);
            if (child instanceof PositionedBlock) {
                target.add(((PositionedBlock) child).block);
            } else if (child instanceof SectionNode) {
                SectionNode section = (SectionNode) child;
                appendSection(section, target, depth);
            }
        }
    }

    public static void appendSection(SectionNode section, List target, int depth) {
        HtmlNode node = section.element;
        ArrayList nodes = section.children;
        String tag = node.tagName;
        if (tag == null) {
            tag = "";
        }
        String tagName = tag.toLowerCase();
        if (depth >= 64) {
            gatherBlocks(nodes, target, depth + 1);
            return;
        }

        switch (tagName) {
            case "p":
            case "div":
            case "main":
            case "section":
            case "article":
            case "header":
            case "footer":
            case "nav":
            case "aside":
                gatherBlocks(nodes, target, depth + 1);
                break;

            case "details": {
                TL_iv.pageBlockDetails details = new TL_iv.pageBlockDetails();
                Map attrs = node.attributes;
                details.open = (attrs != null) && attrs.containsKey("open");
                details.title = new TL_iv.textEmpty();
                ArrayList content = new ArrayList();
                int j = nodes.size();
                for (int i = 0; i < j; i++) {
                    Object child = nodes.get(i);
                    if (child instanceof SectionNode
                            && "summary".equalsIgnoreCase(((SectionNode) child).element.tagName)) {
                        StringBuilder summary = new StringBuilder();
                        appendPlainText(summary, ((SectionNode) child).children);
                        String summaryText = summary.toString().trim();
                        details.title = summaryText.isEmpty()
                                ? new TL_iv.textEmpty()
                                : RichTextUtils.plainText(summaryText);
                    } else if (child instanceof PositionedBlock) {
                        PositionedBlock positioned = (PositionedBlock) child;
                        content.add(positioned.block);
                    } else if (child instanceof SectionNode) {
                        SectionNode nestedSection = (SectionNode) child;
                        appendSection(nestedSection, content, depth + 1);
                    }
                }
                details.blocks.addAll(content);
                target.add(details);
                break;
            }

            case "summary":
                break;

            default:
                gatherBlocks(nodes, target, depth + 1);
                break;
        }
    }

    public static void appendPlainText(StringBuilder out, ArrayList nodes) {
        int size = nodes.size();
        for (int i = 0; i < size; i++) {
            Object child = nodes.get(i);
            if (child instanceof PositionedBlock) {
                TL_iv.PageBlock block = ((PositionedBlock) child).block;
                if (block instanceof TL_iv.pageBlockParagraph) {
                    if (out.length() > 0) {
                        out.append('\n');
                    }
                    out.append(RichTextUtils.toPlainString(((TL_iv.pageBlockParagraph) block).text));
                } else if (block instanceof TL_iv.pageBlockHeader) {
                    if (out.length() > 0) {
                        out.append('\n');
                    }
                    out.append(RichTextUtils.toPlainString(((TL_iv.pageBlockHeader) block).text));
                } else if (block instanceof TL_iv.pageBlockSubheader) {
                    if (out.length() > 0) {
                        out.append('\n');
                    }
                    out.append(RichTextUtils.toPlainString(((TL_iv.pageBlockSubheader) block).text));
                }
            } else if (child instanceof SectionNode) {
                SectionNode section = (SectionNode) child;
                appendPlainText(out, section.children);
            }
        }
    }

    // Strips a leading "[ ]" / "[x]" marker; returns -1 if none, 0 if unchecked, 1 if checked
    public static int parseCheckbox(Node li) {
        Node firstChild = (Node) li.firstChild;
        if (!(firstChild instanceof ParagraphNode)) {
            return -1;
        }
        Node text = (Node) firstChild.firstChild;
        if (!(text instanceof TextNode)) {
            return -1;
        }
        TextNode plain = (TextNode) text;
        String literal = plain.literal;
        if (literal != null && literal.length() >= 3 && literal.charAt(0) == '[' && literal.charAt(2) == ']') {
            char marker = literal.charAt(1);
            boolean checked;
            switch (marker) {
                case ' ':
                    checked = false;
                    break;
                case 'x':
                case 'X':
                    checked = true;
                    break;
                default:
                    return -1;
            }
            plain.literal = literal.substring(literal.length() > 3 && literal.charAt(3) == ' ' ? 4 : 3);
            return checked ? 1 : 0;
        }
        return -1;
    }

    public final void visitOrderedList(OrderedListNode node) {
        TL_iv.pageBlockOrderedList list = new TL_iv.pageBlockOrderedList();
        Node parent = (Node) node.parent;
        boolean fromHtmlList = parent instanceof HtmlListBlock;
        int counter = node.startNumber;

        for (Node li = (Node) node.firstChild; li != null; li = (Node) li.next) {
            if (li instanceof ListItemNode) {
                String num;
                if (fromHtmlList && !orderedPrefixes.isEmpty()) {
                    num = (String) orderedPrefixes.poll();
                } else {
                    num = String.valueOf(counter++);
                }
                int checkboxState = parseCheckbox(li);
                TL_iv.TL_pageListOrderedItemText item = new TL_iv.TL_pageListOrderedItemText();
                if (checkboxState >= 0) {
                    item.checkbox = true;
                    item.checked = (checkboxState == 1);
                }
                item.num = num;
                item.text = RichTextUtils.normalize(RichTextUtils.fromInlines((Node) li, list));
                list.items.add(item);
            }
        }

        addBlock(list);
    }

    public final void visitBulletList(BulletListNode node) {
        TL_iv.pageBlockList list = new TL_iv.pageBlockList();
        for (Node li = (Node) node.firstChild; li != null; li = (Node) li.next) {
            if (li instanceof ListItemNode) {
                int checkboxState = parseCheckbox(li);
                TL_iv.TL_pageListItemText item = new TL_iv.TL_pageListItemText();
                if (checkboxState >= 0) {
                    item.checkbox = true;
                    item.checked = (checkboxState == 1);
                }
                item.text = RichTextUtils.normalize(RichTextUtils.fromInlines((Node) li, list));
                list.items.add(item);
            }
        }
        addBlock(list);
    }

    public PageContentBuilder(ArrayList output, ArrayDeque orderedPrefixes) {
        this.output = output;
        this.orderedPrefixes = orderedPrefixes;
    }

    public final void visitHeading(HeadingNode node) {
        TL_iv.RichText header = RichTextUtils.normalize(RichTextUtils.fromInlines(node, null));
        if (blocks.isEmpty()) {
            firstText = header;
        }
        switch (node.level) {
            case 1:
                TL_iv.pageBlockHeading1 heading1 = new TL_iv.pageBlockHeading1();
                heading1.text = header;
                addBlock(heading1);
                break;
            case 2:
                TL_iv.pageBlockHeading2 heading2 = new TL_iv.pageBlockHeading2();
                heading2.text = header;
                addBlock(heading2);
                break;
            case 3:
                TL_iv.pageBlockHeading3 heading3 = new TL_iv.pageBlockHeading3();
                heading3.text = header;
                addBlock(heading3);
                break;
            case 4:
                TL_iv.pageBlockHeading4 heading4 = new TL_iv.pageBlockHeading4();
                heading4.text = header;
                addBlock(heading4);
                break;
            case 5:
                TL_iv.pageBlockHeading5 heading5 = new TL_iv.pageBlockHeading5();
                heading5.text = header;
                addBlock(heading5);
                break;
            case 6:
                TL_iv.pageBlockHeading6 heading6 = new TL_iv.pageBlockHeading6();
                heading6.text = header;
                addBlock(heading6);
                break;
            default:
                TL_iv.pageBlockHeader blockHeader = new TL_iv.pageBlockHeader();
                blockHeader.text = header;
                addBlock(blockHeader);
                break;
        }
    }

    public final void visitParagraph(ParagraphNode node) {
        List<TL_iv.RichText> splitParagraphs = (List<TL_iv.RichText>) RichTextUtils.splitParagraphs(RichTextUtils.fromInlines(node, null));
        for (int j = splitParagraphs.size(), i = 0; i < j; i++) {
            TL_iv.pageBlockParagraph paragraph = new TL_iv.pageBlockParagraph();
            paragraph.text = splitParagraphs.get(i);
            addBlock(paragraph);
        }
    }

    public final void visitFencedCode(FencedCodeNode node) {
        TL_iv.pageBlockPreformatted preformatted = new TL_iv.pageBlockPreformatted();
        preformatted.text = RichTextUtils.normalize(RichTextUtils.plainText(node.literal));
        preformatted.language = node.info != null ? node.info : "";
        addBlock(preformatted);
    }

    public final void visitIndentedCode(StringNode node) {
        TL_iv.pageBlockPreformatted preformatted = new TL_iv.pageBlockPreformatted();
        preformatted.text = RichTextUtils.normalize(RichTextUtils.plainText(node.value));
        preformatted.language = "";
        addBlock(preformatted);
    }

    public final void visitHtml(HtmlBlockNode node) {
        String literal = node.literal;
        if (literal == null) {
            return;
        }
        try {
            HtmlTagParser textParser = this.textParser;
            StringBuilder textBuffer = this.textBuffer;
            textParser.feed(textBuffer, literal);
        } catch (Throwable e) {
            FileLog.e(e);
            textBuffer.append(literal);
        }
    }

    public void visitThematicBreak(DispatchingVisitor node) {
        TL_iv.pageBlockDivider divider = new TL_iv.pageBlockDivider();
        addBlock(divider);
    }

    @Override
    public void visitCustomBlock(CustomBlockNode node) {
        if (node instanceof EmptyBaseSubclass) {
            TL_iv.pageBlockTable table = new TL_iv.pageBlockTable();
            table.bordered = true;
            table.title = new TL_iv.textEmpty();
            for (Node section = (Node) node.firstChild; section != null; section = (Node) section.next) {
                if (section instanceof MarkerBase || section instanceof TableBodyNode) {
                    boolean isHeader = section instanceof MarkerBase;
                    for (Node rowNode = (Node) section.firstChild; rowNode != null; rowNode = (Node) rowNode.next) {
                        if (rowNode instanceof PlaceholderFrame) {
                            TL_iv.pageTableRow row = new TL_iv.pageTableRow();
                            for (Node cellNode = (Node) rowNode.firstChild; cellNode != null; cellNode = (Node) cellNode.next) {
                                if (cellNode instanceof TableCellNode) {
                                    TableCellNode tableCell = (TableCellNode) cellNode;
                                    TL_iv.pageTableCell cell = new TL_iv.pageTableCell();
                                    cell.header = isHeader || tableCell.header;
                                    if (tableCell.alignment == Alignment.CENTER) {
                                        cell.align_center = true;
                                    } else if (tableCell.alignment == Alignment.RIGHT) {
                                        cell.align_right = true;
                                    }
                                    cell.text = RichTextUtils.normalize(RichTextUtils.fromInlines(tableCell, null));
                                    cell.flags |= 0x80;
                                    row.cells.add(cell);
                                }
                            }
                            table.rows.add(row);
                        }
                    }
                }
            }
            addBlock(table);
        } else if (node instanceof NamedEntry) {
            NamedEntry entry = (NamedEntry) node;
            TL_iv.pageBlockParagraph paragraph = new TL_iv.pageBlockParagraph();
            paragraph.text = RichTextUtils.fromTitle(entry.title);
            addBlock(paragraph);
        } else visitChildren(node);
    }

    // Reserves one placeholder character in the buffer to anchor the block's position
    public final void addBlock(TL_iv.PageBlock block) {
        StringBuilder textBuffer = this.textBuffer;
        int startIdx = textBuffer.length();
        textBuffer.append('\u0001');
        PositionedBlock positioned = new PositionedBlock(startIdx, block);
        ArrayList blockList = blocks;
        blockList.add(positioned);
    }

    @Override
    public void visitBlockQuote(VisitableAcceptor node) {
        List<TL_iv.RichText> splitParagraphs = (List<TL_iv.RichText>) RichTextUtils.splitParagraphs(RichTextUtils.fromInlines(node, null));
        for (int j = splitParagraphs.size(), i = 0; i < j; i++) {
            TL_iv.pageBlockBlockquote block = new TL_iv.pageBlockBlockquote();
            block.text = splitParagraphs.get(i);
            block.caption = new TL_iv.textEmpty();
            addBlock(block);
        }
    }
}
