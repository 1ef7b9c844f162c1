/*
 * Builds a table node tree from pipe-delimited lines. tryParse accepts any text containing '|',
 * addLine collects lines, and render turns them into nodes under rootNode. Header texts and
 * per-column alignments come from the constructor. The first line given to addLine is dropped, and
 * each later line becomes a body row. Every row has exactly as many cells as there are header
 * cells.
 */
package unnamed;

import java.util.ArrayList;

public final class PipeTableBlock extends BaseDelegate {
    public final EmptyBaseSubclass rootNode = new EmptyBaseSubclass();
    public final ArrayList bodyLines = new ArrayList();
    public final ArrayList alignments;
    public final ArrayList headerCells;
    /**
     * Stays true until the first addLine call, which clears it and discards that line unstored.
     */
    public boolean skipFirstLine = true;

    public PipeTableBlock(ArrayList alignments, ArrayList headerCells) {
        this.alignments = alignments;
        this.headerCells = headerCells;
    }

    @Override
    public final Payload2 getRoot() {
        return this.rootNode;
    }

    @Override
    public final void addLine(CharSequence text) {
        if (this.skipFirstLine) {
            this.skipFirstLine = false;
            return;
        }

        this.bodyLines.add(text);
    }

    @Override
    public final void render(BlockRenderer blockRenderer) {
        ArrayList headerCells = this.headerCells;
        int columnCount = headerCells.size();
        MarkerBase head = new MarkerBase();
        this.rootNode.addChild(head);
        PlaceholderFrame headerRow = new PlaceholderFrame();
        head.addChild(headerRow);
        for (int column = 0; column < columnCount; ++column) {
            String text = ((String) headerCells.get(column));
            TableCell cell = new TableCell();
            // Columns beyond the alignment list keep the cell's default alignment.
            if (column < this.alignments.size()) {
                cell.alignment = ((Alignment) this.alignments.get(column));
            }

            // Text is trimmed before rendering, and the header flag is set only after renderCell
            // has run.
            blockRenderer.renderCell(text.trim(), cell);
            cell.header = true;
            headerRow.addChild(cell);
        }

        RowNode body = null;
        ArrayList lines = this.bodyLines;
        int lineCount = lines.size();
        int lineIndex = 0;
        int bodyAttached = 0;
        while (lineIndex < lineCount) {
            Object line = lines.get(lineIndex);
            ++lineIndex;
            ArrayList cells = splitCells(((CharSequence) line));
            PlaceholderFrame row = new PlaceholderFrame();
            for (int column = 0; column < columnCount; ++column) {
                // Missing cells become empty strings, and extra cells are ignored. With 3 headers,
                // "| a | b |" yields a, b and an empty third cell, while "a|b|c|d" drops d.
                String text = column < cells.size() ? ((String) cells.get(column)) : "";
                TableCell cell = new TableCell();
                if (column < this.alignments.size()) {
                    cell.alignment = ((Alignment) this.alignments.get(column));
                }

                blockRenderer.renderCell(text.trim(), cell);
                row.addChild(cell);
            }

            // The body node is created and attached on the first body line only. With no body
            // lines, rootNode holds just the header node.
            body = body == null ? new RowNode() : body;
            if (bodyAttached == 0) {
                this.rootNode.addChild(body);
                bodyAttached = 1;
            }

            body.addChild(row);
        }
    }

    @Override
    public final IndexRange tryParse(Request2 request) {
        String text = request.text.toString();
        // Any text with a pipe starts a table, matched from the request's start.
        if (!text.contains("|")) {
            return null;
        }

        return IndexRange.startingAt(request.start);
    }

    // Splits a table line on '|' and treats "\|" as a literal pipe.
    public static ArrayList splitCells(CharSequence sequence) {
        // Only one leading pipe is removed. A trailing pipe just closes the last cell, because the
        // empty remainder is not added.
        String line = sequence.toString().trim();
        if (line.startsWith("|")) {
            line = line.substring(1);
        }

        ArrayList cells = new ArrayList();
        StringBuilder current = new StringBuilder();
        for (int index = 0; index < line.length(); index++) {
            char ch = line.charAt(index);
            // Example: "a\|b|c" gives the cells "a|b" and "c". A backslash before any other
            // character is kept as is.
            if (ch == '\\') {
                int next = index + 1;
                if (next < line.length() && line.charAt(next) == '|') {
                    current.append('|');
                    index = next;
                }
                else {
                    current.append('\\');
                }
            }
            else if (ch == '|') {
                cells.add(current.toString());
                current.setLength(0);
            }
            else {
                current.append(ch);
            }
        }

        // Empty middle cells are kept ("a||b" gives a, an empty cell and b), but a trailing empty
        // cell is not. Cells are not trimmed here.
        if (current.length() > 0) {
            cells.add(current.toString());
        }

        return cells;
    }
}
