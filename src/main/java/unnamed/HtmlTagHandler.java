/*
 * Intercepts the SAX event stream behind Android's Html parsing so that SpanTagHandler can claim
 * elements and add spans to the output text. On the first handleTag call it installs itself as the
 * XMLReader's content handler and keeps the previous handler in wrapped. Each later event is
 * forwarded to wrapped, except the start and end of elements that applyHtmlTagSpan claims.
 * tagStack records one claimed-or-not flag per open element, so each end event is treated the same
 * way as its start.
 */
package unnamed;

import android.text.Editable;
import android.text.Html;

import java.util.ArrayDeque;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public final class HtmlTagHandler implements Html.TagHandler, ContentHandler {
    /**
     * Output text captured on the first handleTag call; applyHtmlTagSpan adds spans to it on every
     * start and end element.
     */
    public Editable text;
    /**
     * One Boolean per open element, pushed on start and popped on end; true means applyHtmlTagSpan
     * claimed the element and the wrapped handler never saw its start.
     */
    public final ArrayDeque tagStack;
    /**
     * Null until handleTag runs, and every forwarding method dereferences it, so no SAX event may
     * reach this object before that first call.
     */
    public ContentHandler wrapped;

    /**
     * The handler argument is not stored; only the empty stack is created here.
     */
    public HtmlTagHandler(SpanTagHandler handler) {
        super();

        this.tagStack = new ArrayDeque<Boolean>();
    }

    /**
     * Linear scan that returns the value of the first attribute whose local name matches, or null
     * if none does; localName must be non-null because equals is called on it.
     */
    public static String findAttribute(String localName, Attributes attributes) {
        int count = attributes.getLength();

        for (int index = 0; index < count; index++) {
            if (localName.equals(attributes.getLocalName(index))) {
                return attributes.getValue(index);
            }
        }

        return null;
    }

    @Override
    public final void characters(char[] ch, int start, int length) throws SAXException {
        this.wrapped.characters(ch, start, length);
    }

    @Override
    public final void endDocument() throws SAXException {
        this.wrapped.endDocument();
    }

    @Override
    public final void endElement(String uri, String localName, String qName) throws SAXException {
        ArrayDeque queue = this.tagStack;
        // Pops the flag pushed by the matching startElement; ArrayDeque.removeLast throws
        // NoSuchElementException if the starts and ends are unbalanced and the stack is empty.
        boolean flag = ((Boolean) queue.removeLast()).booleanValue();
        if (!flag) {
            this.wrapped.endElement(uri, localName, qName);
        }

        // Runs for every end element whether or not it was claimed, with null attributes, so the
        // span logic always sees the closing tag.
        SpanTagHandler.applyHtmlTagSpan(false, localName, this.text, null);
    }

    @Override
    public final void endPrefixMapping(String prefix) throws SAXException {
        this.wrapped.endPrefixMapping(prefix);
    }

    @Override
    public final void handleTag(boolean opening, String tag, Editable text, XMLReader xmlReader) {
        // Only the first call does the swap; after that every tag reaches this object through
        // startElement and endElement, so later calls do nothing.
        if (this.wrapped == null) {
            this.text = text;
            this.wrapped = xmlReader.getContentHandler();
            xmlReader.setContentHandler(this);
            // Pushes a false flag for the element that triggered this call, because its start
            // already went to the original handler; the matching end event arrives here and must
            // be forwarded as well.
            this.tagStack.addLast(Boolean.FALSE);
        }
    }

    @Override
    public final void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
        this.wrapped.ignorableWhitespace(ch, start, length);
    }

    @Override
    public final void processingInstruction(String target, String data) throws SAXException {
        this.wrapped.processingInstruction(target, data);
    }

    @Override
    public final void setDocumentLocator(Locator locator) {
        this.wrapped.setDocumentLocator(locator);
    }

    @Override
    public final void skippedEntity(String name) throws SAXException {
        this.wrapped.skippedEntity(name);
    }

    @Override
    public final void startDocument() throws SAXException {
        this.wrapped.startDocument();
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {

        // The returned boolean is whether the tag was claimed; a claimed element is withheld from
        // the wrapped handler.
        boolean intercepted = SpanTagHandler.applyHtmlTagSpan(true, localName, this.text, attributes);

        // The flag is pushed before forwarding, so every start adds exactly one entry for
        // endElement to pop.
        this.tagStack.addLast(Boolean.valueOf(intercepted));

        if (!intercepted) {
            this.wrapped.startElement(uri, localName, qName, attributes);
        }
    }

    @Override
    public final void startPrefixMapping(String prefix, String uri) throws SAXException {
        this.wrapped.startPrefixMapping(prefix, uri);
    }
}
