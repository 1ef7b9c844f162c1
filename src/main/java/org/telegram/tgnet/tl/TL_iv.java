/*
 * Models rich page content as TL objects that write and read themselves: pages and messages built
 * from blocks, blocks carrying captions, lists, table rows and cells, and inline rich text nodes.
 * Parsing starts at a base type's static TLdeserialize, which switches on a constructor id the
 * caller already read, creates the matching subclass and lets its virtual readParams consume the
 * fields. Nested values recurse through the same dispatchers, so a RichText inside a PageBlock
 * inside a Page is read depth first. Every optional object, string and list sits behind a bool
 * presence marker, and lists add a Vector id and a count.
 */
package org.telegram.tgnet.tl;

import java.util.ArrayList;

import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.OutputSerializedData;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLParseException;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;

/** TL types of this group: each writes and reads itself, and reads any of its subtypes by constructor id. */
public class TL_iv {

    /**
     * Top-level page body: three optional Vector-framed lists, read and written in the order
     * blocks, documents, photos. It is also the parent type, and its TLdeserialize chooses between
     * this base form and TL_page, whose layout after the id is the same.
     */
    public static class Page extends TLObject {
        /**
         * Used by this class's serializeToStream. Static fields are not dispatched virtually, so
         * TL_page overrides serializeToStream to write its own id instead of this one.
         */
        public static final int constructor = 0xcf0defb0;
        /**
         * All three lists start empty on a new object, but readParams replaces each with a fresh
         * list or with null, so code walking a parsed page must null-check every one.
         */
        public ArrayList<TL_iv.PageBlock> blocks = new ArrayList<>();
        public ArrayList<TLRPC.Document> documents = new ArrayList<>();
        public ArrayList<TLRPC.Photo> photos = new ArrayList<>();

        /**
         * Entry point for any page. The base id and TL_page's id both map to an instance, which is
         * returned typed as Page. Any other id is reported through doThrowOrLog and, if that
         * returns, null comes back with nothing more read.
         */
        public static Page TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            Page result = null;
            switch (constructor) {
                case 0xcf0defb0:
                    result = new TL_iv.Page();
                    break;
                case 0x7ad21be2:
                    result = new TL_iv.TL_page();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "Page", constructor, exception);
                return null;
            }
            // readParams is virtual, so the instance built in the switch decides the layout; for
            // both ids here that layout is the same three lists.
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Blocks come first. Each element carries its own id and goes through
            // PageBlock.TLdeserialize, so one list may mix any block kinds.
            if (stream.readBool(exception)) {
                // After a true marker the next int32 must equal Vector.constructor. On a mismatch
                // the error is reported and the method returns, so documents and photos are never
                // read.
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                blocks = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_iv.PageBlock v = TL_iv.PageBlock.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // A null element, which comes back only when the dispatcher did not throw,
                    // ends the whole method. Items already read stay in blocks, and on a fresh
                    // object documents and photos keep their initial empty lists because their
                    // part of the stream is never reached.
                    if (v == null) return;
                    blocks.add(v);
                }
            } else {
                blocks = null;
            }
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                documents = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Documents use TLRPC.Document's own dispatcher, so each element's id picks
                    // its subtype.
                    TLRPC.Document v = TLRPC.Document.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    documents.add(v);
                }
            } else {
                // A false marker sets the field to null rather than keeping the empty list the
                // object started with.
                documents = null;
            }
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                photos = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Photos are the last list, so a stop in any earlier list leaves this one as
                    // it was on entry.
                    TLRPC.Photo v = TLRPC.Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    photos.add(v);
                }
            } else {
                photos = null;
            }
        }

        /**
         * Example: one paragraph in blocks, documents null and an empty photos list write true,
         * Vector.constructor, 1 and the paragraph; then false; then true, Vector.constructor and
         * 0. Reading that back gives one block, null documents and an empty photos list, so both
         * null and empty survive a round trip.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(blocks != null);
            if (blocks != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(blocks.size());
                for (TL_iv.PageBlock v : blocks) v.serializeToStream(stream);
            }
            stream.writeBool(documents != null);
            if (documents != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(documents.size());
                for (TLRPC.Document v : documents) v.serializeToStream(stream);
            }
            stream.writeBool(photos != null);
            if (photos != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(photos.size());
                for (TLRPC.Photo v : photos) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Parent of every block kind; its own layout is caption then text, each a nested object behind
     * a presence bool. Most subclasses read these two first and append their own fields.
     * pageBlockBlockquote, pageBlockBlockquoteBlocks and pageBlockPullquote put text first and
     * place the captions later.
     */
    public static class PageBlock extends TLObject {
        public static final int constructor = 0x98bbb98e;
        /**
         * Inherited by every subclass. Three subclasses declare their own RichText field also
         * named caption, which hides this one; inside them this PageCaption is reached only as
         * super.caption.
         */
        public TL_iv.PageCaption caption;
        /**
         * Shared by all block kinds; textPlain is the one RichText subclass that also declares a
         * field named text, but that name clash is inside RichText, not here.
         */
        public TL_iv.RichText text;

        /**
         * Dispatcher for any block. The switch maps the base id and the id of each pageBlock
         * subclass in this class to a new instance, and the virtual readParams call then reads
         * that subclass's layout. Every block field and block list in this file is parsed through
         * here, including blocks nested inside other blocks.
         */
        public static PageBlock TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            PageBlock result = null;
            switch (constructor) {
                case 0x98bbb98e:
                    result = new TL_iv.PageBlock();
                    break;
                case 0xe82615cb:
                    result = new TL_iv.pageBlockAnchor();
                    break;
                case 0x0ae77f49:
                    result = new TL_iv.pageBlockAudio();
                    break;
                case 0xd253218e:
                    result = new TL_iv.pageBlockBlockquote();
                    break;
                case 0x46efa240:
                    result = new TL_iv.pageBlockBlockquoteBlocks();
                    break;
                case 0x10c133a4:
                    result = new TL_iv.pageBlockButtonRow();
                    break;
                case 0x8074effa:
                    result = new TL_iv.pageBlockChannel();
                    break;
                case 0x8f5e4e63:
                    result = new TL_iv.pageBlockCollage();
                    break;
                case 0x9f92cf19:
                    result = new TL_iv.pageBlockCover();
                    break;
                case 0x50ab6a37:
                    result = new TL_iv.pageBlockDetails();
                    break;
                case 0x3600c94f:
                    result = new TL_iv.pageBlockDivider();
                    break;
                case 0x6d9bc826:
                    result = new TL_iv.pageBlockDocument();
                    break;
                case 0x55204ccf:
                    result = new TL_iv.pageBlockEmbed();
                    break;
                case 0x6d4601e5:
                    result = new TL_iv.pageBlockFooter();
                    break;
                case 0xe105ac77:
                    result = new TL_iv.pageBlockHeader();
                    break;
                case 0xda4febfe:
                    result = new TL_iv.pageBlockHeading1();
                    break;
                case 0x4346ba44:
                    result = new TL_iv.pageBlockHeading2();
                    break;
                case 0x34418ad2:
                    result = new TL_iv.pageBlockHeading3();
                    break;
                case 0xaa251f71:
                    result = new TL_iv.pageBlockHeading4();
                    break;
                case 0xdd222fe7:
                    result = new TL_iv.pageBlockHeading5();
                    break;
                case 0x442b7e5d:
                    result = new TL_iv.pageBlockHeading6();
                    break;
                case 0x69687441:
                    result = new TL_iv.pageBlockList();
                    break;
                case 0x31ce7e44:
                    result = new TL_iv.pageBlockMap();
                    break;
                case 0x84878814:
                    result = new TL_iv.pageBlockMath();
                    break;
                case 0xb4116e2e:
                    result = new TL_iv.pageBlockOrderedList();
                    break;
                case 0x160d3bd4:
                    result = new TL_iv.pageBlockParagraph();
                    break;
                case 0x062dcdc4:
                    result = new TL_iv.pageBlockPhoto();
                    break;
                case 0x4300f50b:
                    result = new TL_iv.pageBlockPreformatted();
                    break;
                case 0x07b73e60:
                    result = new TL_iv.pageBlockPullquote();
                    break;
                case 0x0c6e47a6:
                    result = new TL_iv.pageBlockSlideshow();
                    break;
                case 0x63d08352:
                    result = new TL_iv.pageBlockSubheader();
                    break;
                case 0xe4b3c69a:
                    result = new TL_iv.pageBlockTable();
                    break;
                case 0xcae3a510:
                    result = new TL_iv.pageBlockThinking();
                    break;
                case 0xc7b12486:
                    result = new TL_iv.pageBlockUnsupported();
                    break;
                case 0x6e5d93f0:
                    result = new TL_iv.pageBlockVideo();
                    break;
            }
            // An id missing from the switch is reported and, if that returns, null is handed back;
            // the list readers in this file take that null as the cue to stop.
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "PageBlock", constructor, exception);
                return null;
            }
            // Because readParams is virtual, the object created in the switch, not this base
            // class, decides which fields are consumed.
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Either reference can come back null when its marker is false; no default caption or text
         * is put in its place.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            caption = stream.readBool(exception) ? TL_iv.PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        /**
         * Writes PageBlock's own id. A subclass relying on this method would emit the base id,
         * which is why each block subclass in this class overrides it.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(caption != null);
            if (caption != null) caption.serializeToStream(stream);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
        }
    }

    /**
     * Block laid out as caption, text, then an optional name string; only its id tells it apart
     * from other blocks that share the caption and text prefix.
     */
    public static class pageBlockAnchor extends TL_iv.PageBlock {
        public static final int constructor = 0xe82615cb;
        public String name;

        /**
         * Accepts its own id only and otherwise reports and returns null. PageBlock.TLdeserialize
         * does not call this method; it builds the instance itself and calls readParams.
         */
        public static pageBlockAnchor TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            pageBlockAnchor result = null;
            switch (constructor) {
                case 0xe82615cb:
                    result = new TL_iv.pageBlockAnchor();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "pageBlockAnchor", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            caption = stream.readBool(exception) ? TL_iv.PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // A false marker yields null, which stays distinct from a zero-length name, since that
            // is written with a true marker.
            name = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        /**
         * Order matches readParams exactly: id, caption, text, name.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(caption != null);
            if (caption != null) caption.serializeToStream(stream);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(name != null);
            if (name != null) stream.writeString(name);
        }
    }

    /**
     * Block laid out as caption, text, audio_id as int64, then mid as int32. Primitives carry no
     * presence marker, so both numbers are always on the wire, as zero when never set.
     */
    public static class pageBlockAudio extends TL_iv.PageBlock {
        public static final int constructor = 0x0ae77f49;
        public long audio_id;
        public int mid;

        public static pageBlockAudio TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            pageBlockAudio result = null;
            switch (constructor) {
                case 0x0ae77f49:
                    result = new TL_iv.pageBlockAudio();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "pageBlockAudio", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            caption = stream.readBool(exception) ? TL_iv.PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // The int64 is read before the int32. Taking them in the other order would split the
            // 64-bit value across both fields.
            audio_id = stream.readInt64(exception);
            mid = stream.readInt32(exception);
        }

        /**
         * Writes the two numbers after the optional objects and in the same order readParams reads
         * them.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(caption != null);
            if (caption != null) caption.serializeToStream(stream);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeInt64(audio_id);
            stream.writeInt32(mid);
        }
    }

    /**
     * Quote block with its own RichText caption that hides PageBlock.caption; both captions
     * travel. Layout: text first, then the inherited PageCaption, then this RichText caption, then
     * the collapsed flag.
     */
    public static class pageBlockBlockquote extends TL_iv.PageBlock {
        public static final int constructor = 0xd253218e;
        /**
         * Same name as PageBlock.caption but a different type. Inside this class caption means
         * this field, while code holding the object through a PageBlock reference sees the
         * inherited PageCaption.
         */
        public TL_iv.RichText caption;
        public boolean collapsed;

        /**
         * Reached from PageBlock.TLdeserialize by id, which builds the instance directly; this
         * static method only serves callers that already expect this type.
         */
        public static pageBlockBlockquote TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            pageBlockBlockquote result = null;
            switch (constructor) {
                case 0xd253218e:
                    result = new TL_iv.pageBlockBlockquote();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "pageBlockBlockquote", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * The order differs from the parent: text comes before either caption, so calling
         * super.readParams would misread the stream.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // super.caption is needed to reach the inherited PageCaption; plain caption in this
            // class names the RichText field.
            super.caption = stream.readBool(exception) ? TL_iv.PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // This RichText caption follows the PageCaption; both may be null independently.
            caption = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // collapsed is a bare bool with no presence marker, so it is always read.
            collapsed = stream.readBool(exception);
        }

        /**
         * Example: text set, both captions null and collapsed true write the id, true and the
         * text, false, false, then true.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(super.caption != null);
            if (super.caption != null) super.caption.serializeToStream(stream);
            stream.writeBool(caption != null);
            if (caption != null) caption.serializeToStream(stream);
            stream.writeBool(collapsed);
        }
    }

    /**
     * Quote holding child blocks, laid out as text, a block list, the inherited PageCaption, then
     * its own RichText caption. Its caption hides PageBlock.caption as in pageBlockBlockquote.
     */
    public static class pageBlockBlockquoteBlocks extends TL_iv.PageBlock {
        public static final int constructor = 0x46efa240;
        /**
         * Starts empty, becomes a new list or null after parsing, and may nest any block kind,
         * including another quote.
         */
        public ArrayList<TL_iv.PageBlock> blocks = new ArrayList<>();
        /**
         * Hides PageBlock.caption; the inherited PageCaption is read and written through
         * super.caption.
         */
        public TL_iv.RichText caption;

        public static pageBlockBlockquoteBlocks TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            pageBlockBlockquoteBlocks result = null;
            switch (constructor) {
                case 0x46efa240:
                    result = new TL_iv.pageBlockBlockquoteBlocks();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "pageBlockBlockquoteBlocks", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Text is read first, before the children, unlike most blocks.
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                blocks = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Children go through PageBlock.TLdeserialize, so recursion depth follows the
                    // nesting depth of the data.
                    TL_iv.PageBlock v = TL_iv.PageBlock.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // On a null child the method returns before either caption is read, leaving
                    // both null on a fresh object.
                    if (v == null) return;
                    blocks.add(v);
                }
            } else {
                blocks = null;
            }
            // Both captions come after the list, so a list that ends reading early skips them.
            super.caption = stream.readBool(exception) ? TL_iv.PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            caption = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        /**
         * The caption writes must stay after the block list to match the order readParams expects.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(blocks != null);
            if (blocks != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(blocks.size());
                for (TL_iv.PageBlock v : blocks) v.serializeToStream(stream);
            }
            stream.writeBool(super.caption != null);
            if (super.caption != null) super.caption.serializeToStream(stream);
            stream.writeBool(caption != null);
            if (caption != null) caption.serializeToStream(stream);
        }
    }

    /**
     * Row of buttons laid out as caption, text, three alignment bools in the order center, left,
     * right, then an optional list of TL_keyboard.PageButton.
     */
    public static class pageBlockButtonRow extends TL_iv.PageBlock {
        public static final int constructor = 0x10c133a4;
        /**
         * The three align flags are separate bools; nothing in this class keeps more than one from
         * being true.
         */
        public boolean align_center;
        public boolean align_left;
        public boolean align_right;
        /**
         * Starts empty; after parsing it is a new list or null depending on its marker.
         */
        public ArrayList<TL_keyboard.PageButton> buttons = new ArrayList<>();

        public static pageBlockButtonRow TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            pageBlockButtonRow result = null;
            switch (constructor) {
                case 0x10c133a4:
                    result = new TL_iv.pageBlockButtonRow();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "pageBlockButtonRow", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            caption = stream.readBool(exception) ? TL_iv.PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            align_center = stream.readBool(exception);
            align_left = stream.readBool(exception);
            align_right = stream.readBool(exception);
            // The button list follows the three flags and is the last field, so a stop inside it
            // loses nothing that comes after.
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                buttons = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Each button is dispatched on its own id by TL_keyboard.PageButton, outside
                    // this class.
                    TL_keyboard.PageButton v = TL_keyboard.PageButton.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // A null button ends the read; buttons parsed so far stay in the list.
                    if (v == null) return;
                    buttons.add(v);
                }
            } else {
                buttons = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(caption != null);
            if (caption != null) caption.serializeToStream(stream);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            // The flags are written unconditionally, one bool each, before the list.
            stream.writeBool(align_center);
            stream.writeBool(align_left);
            stream.writeBool(align_right);
            stream.writeBool(buttons != null);
            if (buttons != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(buttons.size());
                for (TL_keyboard.PageButton v : buttons) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Block pointing at a chat, laid out as caption, text, then an optional TLRPC.Chat.
     */
    public static class pageBlockChannel extends TL_iv.PageBlock {
        public static final int constructor = 0x8074effa;
        public TLRPC.Chat channel;

        /**
         * Accepts only this class's id; dispatch from PageBlock reaches the class without this
         * method.
         */
        public static pageBlockChannel TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            pageBlockChannel result = null;
            switch (constructor) {
                case 0x8074effa:
                    result = new TL_iv.pageBlockChannel();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "pageBlockChannel", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            caption = stream.readBool(exception) ? TL_iv.PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // The Chat dispatcher picks the subtype from the id that follows a true marker; a
            // false marker leaves channel null, so readers must handle a channel block with no
            // chat.
            channel = stream.readBool(exception) ? TLRPC.Chat.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        /**
         * Writes the chat with its own serializeToStream, which starts with the chat's id, so the
         * reader can dispatch on it.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(caption != null);
            if (caption != null) caption.serializeToStream(stream);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(channel != null);
            if (channel != null) channel.serializeToStream(stream);
        }
    }

    /**
     * Group of blocks laid out as caption, text, then items, a Vector of PageBlock.
     */
    public static class pageBlockCollage extends TL_iv.PageBlock {
        public static final int constructor = 0x8f5e4e63;
        /**
         * May hold any block kind, including further collages, since each item goes through the
         * general block dispatcher.
         */
        public ArrayList<TL_iv.PageBlock> items = new ArrayList<>();

        public static pageBlockCollage TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            pageBlockCollage result = null;
            switch (constructor) {
                case 0x8f5e4e63:
                    result = new TL_iv.pageBlockCollage();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "pageBlockCollage", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            caption = stream.readBool(exception) ? TL_iv.PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                items = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Each item consumes its own id and body; a block kind unknown to the
                    // dispatcher stops the list.
                    TL_iv.PageBlock v = TL_iv.PageBlock.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    items.add(v);
                }
            } else {
                // Null means the marker was false; an empty list means the marker was true with a
                // count of 0.
                items = null;
            }
        }

        /**
         * Example: two photo items write the id, caption and text markers, then true,
         * Vector.constructor, 2 and each photo block with its own id.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(caption != null);
            if (caption != null) caption.serializeToStream(stream);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(items != null);
            if (items != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(items.size());
                for (TL_iv.PageBlock v : items) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Wraps one block, laid out as caption, text, then cover, an optional PageBlock of any kind.
     */
    public static class pageBlockCover extends TL_iv.PageBlock {
        public static final int constructor = 0x9f92cf19;
        /**
         * Typed as the base block, so the stored object is whatever subclass the dispatcher built.
         */
        public TL_iv.PageBlock cover;

        public static pageBlockCover TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            pageBlockCover result = null;
            switch (constructor) {
                case 0x9f92cf19:
                    result = new TL_iv.pageBlockCover();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "pageBlockCover", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            caption = stream.readBool(exception) ? TL_iv.PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // cover goes through the general block dispatcher, so a cover can hold another cover,
            // each level adding one recursive call.
            cover = stream.readBool(exception) ? TL_iv.PageBlock.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        /**
         * The nested block writes its own id first, which lets readParams dispatch on it.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(caption != null);
            if (caption != null) caption.serializeToStream(stream);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(cover != null);
            if (cover != null) cover.serializeToStream(stream);
        }
    }

    /**
     * Expandable section laid out as caption, text, a block list, the open flag, then an optional
     * RichText title.
     */
    public static class pageBlockDetails extends TL_iv.PageBlock {
        public static final int constructor = 0x50ab6a37;
        /**
         * Child blocks of the section; null after parsing when its marker was false.
         */
        public ArrayList<TL_iv.PageBlock> blocks = new ArrayList<>();
        public boolean open;
        /**
         * Comes last on the wire, after open.
         */
        public TL_iv.RichText title;

        public static pageBlockDetails TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            pageBlockDetails result = null;
            switch (constructor) {
                case 0x50ab6a37:
                    result = new TL_iv.pageBlockDetails();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "pageBlockDetails", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            caption = stream.readBool(exception) ? TL_iv.PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // The list is read before open and title, so a stop inside it leaves both at their
            // defaults.
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                blocks = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_iv.PageBlock v = TL_iv.PageBlock.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    blocks.add(v);
                }
            } else {
                blocks = null;
            }
            // Read only after the list; on a fresh object open stays false and title null if the
            // list read returned early.
            open = stream.readBool(exception);
            // The title is a RichText of any kind, chosen by the id after a true marker.
            title = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        /**
         * Writes open as a bare bool between the list and the title, in readParams order.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(caption != null);
            if (caption != null) caption.serializeToStream(stream);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(blocks != null);
            if (blocks != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(blocks.size());
                for (TL_iv.PageBlock v : blocks) v.serializeToStream(stream);
            }
            stream.writeBool(open);
            stream.writeBool(title != null);
            if (title != null) title.serializeToStream(stream);
        }
    }

    /**
     * Block with nothing beyond the shared caption and text; its id alone tells it apart.
     */
    public static class pageBlockDivider extends TL_iv.PageBlock {
        public static final int constructor = 0x3600c94f;

        /**
         * Rejects every id but its own, even those of blocks with the same layout.
         */
        public static pageBlockDivider TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            pageBlockDivider result = null;
            switch (constructor) {
                case 0x3600c94f:
                    result = new TL_iv.pageBlockDivider();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "pageBlockDivider", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Reads the same two markers as PageBlock; with neither caption nor text the block still
         * costs two false bools on the wire.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            caption = stream.readBool(exception) ? TL_iv.PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        /**
         * Writes this class's id, then the two optional fields.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(caption != null);
            if (caption != null) caption.serializeToStream(stream);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
        }
    }

    /**
     * Block laid out as caption, text, then document_id as int64; the block carries only this
     * number, not a Document object.
     */
    public static class pageBlockDocument extends TL_iv.PageBlock {
        public static final int constructor = 0x6d9bc826;
        /**
         * Always written; zero when never set.
         */
        public long document_id;

        public static pageBlockDocument TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            pageBlockDocument result = null;
            switch (constructor) {
                case 0x6d9bc826:
                    result = new TL_iv.pageBlockDocument();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "pageBlockDocument", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            caption = stream.readBool(exception) ? TL_iv.PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // A bare int64 with no presence marker, read after the two optional objects.
            document_id = stream.readInt64(exception);
        }

        /**
         * Writes the int64 last, matching readParams.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(caption != null);
            if (caption != null) caption.serializeToStream(stream);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeInt64(document_id);
        }
    }

    /**
     * Block laid out as caption, text, then html and url, both optional strings in that order.
     */
    public static class pageBlockEmbed extends TL_iv.PageBlock {
        public static final int constructor = 0x55204ccf;
        public String html;
        public String url;

        public static pageBlockEmbed TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            pageBlockEmbed result = null;
            switch (constructor) {
                case 0x55204ccf:
                    result = new TL_iv.pageBlockEmbed();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "pageBlockEmbed", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            caption = stream.readBool(exception) ? TL_iv.PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // html comes before url; swapping these two reads would put each string into the other
            // field.
            html = stream.readBool(exception) ? stream.readString(exception) : null;
            url = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        /**
         * Null and zero-length strings are told apart by the markers written before each.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(caption != null);
            if (caption != null) caption.serializeToStream(stream);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(html != null);
            if (html != null) stream.writeString(html);
            stream.writeBool(url != null);
            if (url != null) stream.writeString(url);
        }
    }

    /**
     * Block laid out as caption, text, then level as a bare int32.
     */
    public static class pageBlockFooter extends TL_iv.PageBlock {
        public static final int constructor = 0x6d4601e5;
        /**
         * Carried on the wire as a number; nothing in this class limits its range.
         */
        public int level;

        public static pageBlockFooter TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            pageBlockFooter result = null;
            switch (constructor) {
                case 0x6d4601e5:
                    result = new TL_iv.pageBlockFooter();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "pageBlockFooter", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            caption = stream.readBool(exception) ? TL_iv.PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // level is read unconditionally after the two optional objects.
            level = stream.readInt32(exception);
        }

        /**
         * Writes level last, even when it is zero.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(caption != null);
            if (caption != null) caption.serializeToStream(stream);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeInt32(level);
        }
    }

    /**
     * Block with only the shared caption and text; it differs from pageBlockSubheader and the six
     * heading classes, which share this layout, only by its id.
     */
    public static class pageBlockHeader extends TL_iv.PageBlock {
        public static final int constructor = 0xe105ac77;

        /**
         * Rejects every id but its own, including those of the heading classes, so a caller must
         * already know the id belongs to this class.
         */
        public static pageBlockHeader TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            pageBlockHeader result = null;
            switch (constructor) {
                case 0xe105ac77:
                    result = new TL_iv.pageBlockHeader();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "pageBlockHeader", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Caption first, then text, as in PageBlock.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            caption = stream.readBool(exception) ? TL_iv.PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        /**
         * Writes this class's id, so a reader can tell it apart from the same-shaped heading
         * blocks.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(caption != null);
            if (caption != null) caption.serializeToStream(stream);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
        }
    }

    /**
     * First of six heading classes with identical layouts; no level number is stored, so code that
     * branches on heading level must use the Java type.
     */
    public static class pageBlockHeading1 extends TL_iv.PageBlock {
        public static final int constructor = 0xda4febfe;

        /**
         * Accepts only this class's id and builds a pageBlockHeading1 for it.
         */
        public static pageBlockHeading1 TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            pageBlockHeading1 result = null;
            switch (constructor) {
                case 0xda4febfe:
                    result = new TL_iv.pageBlockHeading1();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "pageBlockHeading1", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Example: a true caption marker with its PageCaption, then a false text marker, gives a
         * caption with null text.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            caption = stream.readBool(exception) ? TL_iv.PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        /**
         * Writes this class's id first; everything after it matches PageBlock's layout.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(caption != null);
            if (caption != null) caption.serializeToStream(stream);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
        }
    }

    /**
     * Same layout as pageBlockHeading1; only the id written by serializeToStream differs.
     */
    public static class pageBlockHeading2 extends TL_iv.PageBlock {
        public static final int constructor = 0x4346ba44;

        public static pageBlockHeading2 TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            pageBlockHeading2 result = null;
            switch (constructor) {
                case 0x4346ba44:
                    result = new TL_iv.pageBlockHeading2();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "pageBlockHeading2", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Reads caption then text; each presence marker is checked before the nested id is read.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            caption = stream.readBool(exception) ? TL_iv.PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        /**
         * Example: text set and caption null write this id, false, then true and the nested
         * RichText with its own id.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(caption != null);
            if (caption != null) caption.serializeToStream(stream);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
        }
    }

    /**
     * Third heading class; the layout is still caption then text.
     */
    public static class pageBlockHeading3 extends TL_iv.PageBlock {
        public static final int constructor = 0x34418ad2;

        /**
         * A mismatched id, for example another heading's id, is reported rather than mapped.
         */
        public static pageBlockHeading3 TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            pageBlockHeading3 result = null;
            switch (constructor) {
                case 0x34418ad2:
                    result = new TL_iv.pageBlockHeading3();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "pageBlockHeading3", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            caption = stream.readBool(exception) ? TL_iv.PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        /**
         * Writes caption, then text, after this class's id.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(caption != null);
            if (caption != null) caption.serializeToStream(stream);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
        }
    }

    /**
     * Fourth heading class; its layout matches the other five.
     */
    public static class pageBlockHeading4 extends TL_iv.PageBlock {
        public static final int constructor = 0xaa251f71;

        public static pageBlockHeading4 TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            pageBlockHeading4 result = null;
            switch (constructor) {
                case 0xaa251f71:
                    result = new TL_iv.pageBlockHeading4();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "pageBlockHeading4", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Both fields may be null after reading.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            caption = stream.readBool(exception) ? TL_iv.PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        /**
         * Writes this class's id, then the two optional objects.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(caption != null);
            if (caption != null) caption.serializeToStream(stream);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
        }
    }

    /**
     * Fifth heading class; distinguished on the wire only by its id.
     */
    public static class pageBlockHeading5 extends TL_iv.PageBlock {
        public static final int constructor = 0xdd222fe7;

        /**
         * Returns null, when reporting does not throw, for any id but this class's own.
         */
        public static pageBlockHeading5 TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            pageBlockHeading5 result = null;
            switch (constructor) {
                case 0xdd222fe7:
                    result = new TL_iv.pageBlockHeading5();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "pageBlockHeading5", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            caption = stream.readBool(exception) ? TL_iv.PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        /**
         * Same write order as the other headings: id, caption, text.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(caption != null);
            if (caption != null) caption.serializeToStream(stream);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
        }
    }

    /**
     * Sixth heading class, with the same caption and text layout.
     */
    public static class pageBlockHeading6 extends TL_iv.PageBlock {
        public static final int constructor = 0x442b7e5d;

        public static pageBlockHeading6 TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            pageBlockHeading6 result = null;
            switch (constructor) {
                case 0x442b7e5d:
                    result = new TL_iv.pageBlockHeading6();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "pageBlockHeading6", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Reads caption then text, the same as PageBlock.readParams.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            caption = stream.readBool(exception) ? TL_iv.PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        /**
         * Writes this class's id; the rest matches the other headings byte for byte.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(caption != null);
            if (caption != null) caption.serializeToStream(stream);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
        }
    }

    /**
     * Unordered list laid out as caption, text, then items, a Vector of PageListItem.
     */
    public static class pageBlockList extends TL_iv.PageBlock {
        public static final int constructor = 0x69687441;
        /**
         * Starts empty; after parsing it is a new list or null.
         */
        public ArrayList<TL_iv.PageListItem> items = new ArrayList<>();

        public static pageBlockList TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            pageBlockList result = null;
            switch (constructor) {
                case 0x69687441:
                    result = new TL_iv.pageBlockList();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "pageBlockList", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            caption = stream.readBool(exception) ? TL_iv.PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                items = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // PageListItem's dispatcher picks the base item, TL_pageListItemBlocks or
                    // TL_pageListItemText by each element's id, so one list can mix them.
                    TL_iv.PageListItem v = TL_iv.PageListItem.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // A null item ends the read, and the items read so far stay in the list.
                    if (v == null) return;
                    items.add(v);
                }
            } else {
                items = null;
            }
        }

        /**
         * Each item writes its own id, so a reader can rebuild the mixed item kinds.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(caption != null);
            if (caption != null) caption.serializeToStream(stream);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(items != null);
            if (items != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(items.size());
                for (TL_iv.PageListItem v : items) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Map block laid out as caption, text, an optional geo point, then h, w and zoom as bare int32
     * values in that order.
     */
    public static class pageBlockMap extends TL_iv.PageBlock {
        public static final int constructor = 0x31ce7e44;
        /**
         * Parsed through TLRPC.GeoPoint's dispatcher; null when its marker was false.
         */
        public TLRPC.GeoPoint geo;
        public int h;
        public int w;
        public int zoom;

        public static pageBlockMap TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            pageBlockMap result = null;
            switch (constructor) {
                case 0x31ce7e44:
                    result = new TL_iv.pageBlockMap();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "pageBlockMap", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            caption = stream.readBool(exception) ? TL_iv.PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // geo is read before the three numbers.
            geo = stream.readBool(exception) ? TLRPC.GeoPoint.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // h is read before w; reading them in the other order would swap the two values.
            h = stream.readInt32(exception);
            w = stream.readInt32(exception);
            zoom = stream.readInt32(exception);
        }

        /**
         * Writes h, w, zoom unconditionally after the optional geo, in readParams order.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(caption != null);
            if (caption != null) caption.serializeToStream(stream);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(geo != null);
            if (geo != null) geo.serializeToStream(stream);
            stream.writeInt32(h);
            stream.writeInt32(w);
            stream.writeInt32(zoom);
        }
    }

    /**
     * Block laid out as caption, text, then source, an optional string.
     */
    public static class pageBlockMath extends TL_iv.PageBlock {
        public static final int constructor = 0x84878814;
        public String source;

        public static pageBlockMath TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            pageBlockMath result = null;
            switch (constructor) {
                case 0x84878814:
                    result = new TL_iv.pageBlockMath();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "pageBlockMath", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            caption = stream.readBool(exception) ? TL_iv.PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // A false marker leaves source null.
            source = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        /**
         * Writes source only after its presence marker.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(caption != null);
            if (caption != null) caption.serializeToStream(stream);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(source != null);
            if (source != null) stream.writeString(source);
        }
    }

    /**
     * Ordered list laid out as caption, text, flags, items as a Vector of PageListOrderedItem,
     * reversed, then start.
     */
    public static class pageBlockOrderedList extends TL_iv.PageBlock {
        public static final int constructor = 0xb4116e2e;
        /**
         * Carried as a bare int32 between text and the items; the item list's presence is decided
         * by its own bool marker, not by a bit in flags.
         */
        public int flags;
        public ArrayList<TL_iv.PageListOrderedItem> items = new ArrayList<>();
        public boolean reversed;
        public int start;

        public static pageBlockOrderedList TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            pageBlockOrderedList result = null;
            switch (constructor) {
                case 0xb4116e2e:
                    result = new TL_iv.pageBlockOrderedList();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "pageBlockOrderedList", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            caption = stream.readBool(exception) ? TL_iv.PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // flags is read unconditionally, before the list.
            flags = stream.readInt32(exception);
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                items = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Items dispatch on their own ids to the base ordered item or one of its two
                    // subclasses.
                    TL_iv.PageListOrderedItem v = TL_iv.PageListOrderedItem.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    items.add(v);
                }
            } else {
                items = null;
            }
            // reversed and start follow the list, so if the list read stops early they stay false
            // and 0 on a fresh object.
            reversed = stream.readBool(exception);
            start = stream.readInt32(exception);
        }

        /**
         * Writes flags, the list, reversed and start in the order readParams reads them.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(caption != null);
            if (caption != null) caption.serializeToStream(stream);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeInt32(flags);
            stream.writeBool(items != null);
            if (items != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(items.size());
                for (TL_iv.PageListOrderedItem v : items) v.serializeToStream(stream);
            }
            stream.writeBool(reversed);
            stream.writeInt32(start);
        }
    }

    /**
     * Paragraph block with only the shared caption and text; the content is expected in text.
     */
    public static class pageBlockParagraph extends TL_iv.PageBlock {
        public static final int constructor = 0x160d3bd4;

        /**
         * Accepts its own id and returns a paragraph filled by readParams.
         */
        public static pageBlockParagraph TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            pageBlockParagraph result = null;
            switch (constructor) {
                case 0x160d3bd4:
                    result = new TL_iv.pageBlockParagraph();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "pageBlockParagraph", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Reads caption then text; either may be null.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            caption = stream.readBool(exception) ? TL_iv.PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        /**
         * Writes this class's id first so the block dispatcher rebuilds a paragraph.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(caption != null);
            if (caption != null) caption.serializeToStream(stream);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
        }
    }

    /**
     * Photo block laid out as caption, text, photo_id as int64, then spoiler as a bool.
     */
    public static class pageBlockPhoto extends TL_iv.PageBlock {
        public static final int constructor = 0x062dcdc4;
        public long photo_id;
        public boolean spoiler;

        public static pageBlockPhoto TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            pageBlockPhoto result = null;
            switch (constructor) {
                case 0x062dcdc4:
                    result = new TL_iv.pageBlockPhoto();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "pageBlockPhoto", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            caption = stream.readBool(exception) ? TL_iv.PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // The id is read before spoiler; pageBlockVideo uses the opposite order, so the two
            // readers are not interchangeable.
            photo_id = stream.readInt64(exception);
            spoiler = stream.readBool(exception);
        }

        /**
         * Writes photo_id then spoiler, matching readParams.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(caption != null);
            if (caption != null) caption.serializeToStream(stream);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeInt64(photo_id);
            stream.writeBool(spoiler);
        }
    }

    /**
     * Code block laid out as caption, text, the diff bool, then an optional language string.
     */
    public static class pageBlockPreformatted extends TL_iv.PageBlock {
        public static final int constructor = 0x4300f50b;
        public boolean diff;
        public String language;

        public static pageBlockPreformatted TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            pageBlockPreformatted result = null;
            switch (constructor) {
                case 0x4300f50b:
                    result = new TL_iv.pageBlockPreformatted();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "pageBlockPreformatted", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            caption = stream.readBool(exception) ? TL_iv.PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // diff has no presence marker and is always read.
            diff = stream.readBool(exception);
            // language stays null when its marker is false.
            language = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        /**
         * Writes diff before language, matching readParams.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(caption != null);
            if (caption != null) caption.serializeToStream(stream);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(diff);
            stream.writeBool(language != null);
            if (language != null) stream.writeString(language);
        }
    }

    /**
     * Pull quote with its own RichText caption that hides PageBlock.caption, laid out as text, the
     * inherited PageCaption, then this caption.
     */
    public static class pageBlockPullquote extends TL_iv.PageBlock {
        public static final int constructor = 0x07b73e60;
        /**
         * Hides PageBlock.caption; inside this class, caption is this RichText.
         */
        public TL_iv.RichText caption;

        public static pageBlockPullquote TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            pageBlockPullquote result = null;
            switch (constructor) {
                case 0x07b73e60:
                    result = new TL_iv.pageBlockPullquote();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "pageBlockPullquote", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Text is read before both captions, unlike most blocks, so the parent's readParams cannot
         * be reused.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // super.caption assigns the inherited PageCaption; plain caption here would name the
            // RichText field.
            super.caption = stream.readBool(exception) ? TL_iv.PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            caption = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        /**
         * Example: text set, no PageCaption and a RichText caption write the id, true and text,
         * false, then true and the caption.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(super.caption != null);
            if (super.caption != null) super.caption.serializeToStream(stream);
            stream.writeBool(caption != null);
            if (caption != null) caption.serializeToStream(stream);
        }
    }

    /**
     * Slideshow laid out as caption, text, then items, a Vector of PageBlock.
     */
    public static class pageBlockSlideshow extends TL_iv.PageBlock {
        public static final int constructor = 0x0c6e47a6;
        /**
         * Holds any block kinds, read by the general block dispatcher.
         */
        public ArrayList<TL_iv.PageBlock> items = new ArrayList<>();

        public static pageBlockSlideshow TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            pageBlockSlideshow result = null;
            switch (constructor) {
                case 0x0c6e47a6:
                    result = new TL_iv.pageBlockSlideshow();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "pageBlockSlideshow", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            caption = stream.readBool(exception) ? TL_iv.PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                items = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Each slide is a full block read recursively; a null slide ends the read.
                    TL_iv.PageBlock v = TL_iv.PageBlock.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    items.add(v);
                }
            } else {
                items = null;
            }
        }

        /**
         * Writes the slides with their own ids after the list header.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(caption != null);
            if (caption != null) caption.serializeToStream(stream);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(items != null);
            if (items != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(items.size());
                for (TL_iv.PageBlock v : items) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Block with only caption and text; only its id sets it apart from pageBlockHeader and the
     * headings.
     */
    public static class pageBlockSubheader extends TL_iv.PageBlock {
        public static final int constructor = 0x63d08352;

        /**
         * Rejects any other id, even those with identical layouts.
         */
        public static pageBlockSubheader TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            pageBlockSubheader result = null;
            switch (constructor) {
                case 0x63d08352:
                    result = new TL_iv.pageBlockSubheader();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "pageBlockSubheader", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Reads the two optional shared fields, caption first.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            caption = stream.readBool(exception) ? TL_iv.PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        /**
         * Writes this class's id, then caption and text.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(caption != null);
            if (caption != null) caption.serializeToStream(stream);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
        }
    }

    /**
     * Table laid out as caption, text, bordered, compact, rows, striped, then an optional RichText
     * title.
     */
    public static class pageBlockTable extends TL_iv.PageBlock {
        public static final int constructor = 0xe4b3c69a;
        public boolean bordered;
        public boolean compact;
        /**
         * Rows of cells; null after parsing when its marker was false.
         */
        public ArrayList<TL_iv.pageTableRow> rows = new ArrayList<>();
        public boolean striped;
        public TL_iv.RichText title;

        public static pageBlockTable TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            pageBlockTable result = null;
            switch (constructor) {
                case 0xe4b3c69a:
                    result = new TL_iv.pageBlockTable();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "pageBlockTable", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            caption = stream.readBool(exception) ? TL_iv.PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // The bordered and compact bools sit before the rows; striped and title come after
            // them.
            bordered = stream.readBool(exception);
            compact = stream.readBool(exception);
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                rows = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Each row goes through pageTableRow.TLdeserialize, which accepts only the row
                    // id.
                    TL_iv.pageTableRow v = TL_iv.pageTableRow.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    rows.add(v);
                }
            } else {
                rows = null;
            }
            // Read only once the rows are done; a stop in the rows leaves striped false and title
            // null on a fresh object.
            striped = stream.readBool(exception);
            title = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        /**
         * Writes the bools and the title around the row list in readParams order.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(caption != null);
            if (caption != null) caption.serializeToStream(stream);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(bordered);
            stream.writeBool(compact);
            stream.writeBool(rows != null);
            if (rows != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(rows.size());
                for (TL_iv.pageTableRow v : rows) v.serializeToStream(stream);
            }
            stream.writeBool(striped);
            stream.writeBool(title != null);
            if (title != null) title.serializeToStream(stream);
        }
    }

    /**
     * Block with only the shared caption and text, marked by its own id.
     */
    public static class pageBlockThinking extends TL_iv.PageBlock {
        public static final int constructor = 0xcae3a510;

        /**
         * Accepts only its own id.
         */
        public static pageBlockThinking TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            pageBlockThinking result = null;
            switch (constructor) {
                case 0xcae3a510:
                    result = new TL_iv.pageBlockThinking();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "pageBlockThinking", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Reads caption then text.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            caption = stream.readBool(exception) ? TL_iv.PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        /**
         * Writes this class's id and the two optional fields.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(caption != null);
            if (caption != null) caption.serializeToStream(stream);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
        }
    }

    /**
     * Block with only caption and text, marked by its own id; it still carries both shared fields.
     */
    public static class pageBlockUnsupported extends TL_iv.PageBlock {
        public static final int constructor = 0xc7b12486;

        /**
         * Rejects any id but its own.
         */
        public static pageBlockUnsupported TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            pageBlockUnsupported result = null;
            switch (constructor) {
                case 0xc7b12486:
                    result = new TL_iv.pageBlockUnsupported();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "pageBlockUnsupported", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Same reads as PageBlock: caption, then text.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            caption = stream.readBool(exception) ? TL_iv.PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        /**
         * Writes this class's id so the dispatcher rebuilds the same class.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(caption != null);
            if (caption != null) caption.serializeToStream(stream);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
        }
    }

    /**
     * Video block laid out as caption, text, spoiler, then video_id as int64.
     */
    public static class pageBlockVideo extends TL_iv.PageBlock {
        public static final int constructor = 0x6e5d93f0;
        public boolean spoiler;
        public long video_id;

        public static pageBlockVideo TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            pageBlockVideo result = null;
            switch (constructor) {
                case 0x6e5d93f0:
                    result = new TL_iv.pageBlockVideo();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "pageBlockVideo", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            caption = stream.readBool(exception) ? TL_iv.PageCaption.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // spoiler comes before the id here, the reverse of pageBlockPhoto.
            spoiler = stream.readBool(exception);
            video_id = stream.readInt64(exception);
        }

        /**
         * Writes spoiler then video_id, matching this class's readParams.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(caption != null);
            if (caption != null) caption.serializeToStream(stream);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(spoiler);
            stream.writeInt64(video_id);
        }
    }

    /**
     * Caption pair: credit then text, both optional RichText. Only its own id is accepted, since
     * it has no subclasses.
     */
    public static class PageCaption extends TLObject {
        public static final int constructor = 0x2818acef;
        public TL_iv.RichText credit;
        public TL_iv.RichText text;

        /**
         * Called for every block caption in this file, right after a true presence marker.
         */
        public static PageCaption TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            PageCaption result = null;
            switch (constructor) {
                case 0x2818acef:
                    result = new TL_iv.PageCaption();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "PageCaption", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * credit is read before text.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            credit = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        /**
         * Example: credit null and text set write the id, false, then true and the RichText.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(credit != null);
            if (credit != null) credit.serializeToStream(stream);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
        }
    }

    /**
     * Base list item whose own layout is one checkbox bool. Its dispatcher also builds
     * TL_pageListItemBlocks and TL_pageListItemText, which read checkbox first and append their
     * own fields.
     */
    public static class PageListItem extends TLObject {
        public static final int constructor = 0xee72012c;
        public boolean checkbox;

        /**
         * Maps the base id and the ids of the two subclasses to new instances; any other id is
         * reported and yields null.
         */
        public static PageListItem TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            PageListItem result = null;
            switch (constructor) {
                case 0xee72012c:
                    result = new TL_iv.PageListItem();
                    break;
                case 0xfab3ad67:
                    result = new TL_iv.TL_pageListItemBlocks();
                    break;
                case 0x6f972728:
                    result = new TL_iv.TL_pageListItemText();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "PageListItem", constructor, exception);
                return null;
            }
            // Virtual dispatch makes the subclass's readParams run for the subclass ids.
            result.readParams(stream, exception);
            return result;
        }

        /**
         * checkbox is a bare bool, always present.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            checkbox = stream.readBool(exception);
        }

        /**
         * A subclass must override this, since it writes the base id; both subclasses here do.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(checkbox);
        }
    }

    /**
     * Base ordered item laid out as checkbox, flags, then optional num and value strings. Its
     * dispatcher also builds TL_pageListOrderedItemBlocks and TL_pageListOrderedItemText.
     */
    public static class PageListOrderedItem extends TLObject {
        public static final int constructor = 0x1bbbb43f;
        public boolean checkbox;
        /**
         * Carried as a bare int32; the presence of num and value is decided by their own bool
         * markers, not by bits in flags.
         */
        public int flags;
        public String num;
        public String value;

        /**
         * The base id and the two subclass ids are accepted; the subclasses reuse the four base
         * fields and append theirs.
         */
        public static PageListOrderedItem TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            PageListOrderedItem result = null;
            switch (constructor) {
                case 0x1bbbb43f:
                    result = new TL_iv.PageListOrderedItem();
                    break;
                case 0x0c855a37:
                    result = new TL_iv.TL_pageListOrderedItemBlocks();
                    break;
                case 0xdb020df4:
                    result = new TL_iv.TL_pageListOrderedItemText();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "PageListOrderedItem", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Reads checkbox, flags, num, value; both subclasses repeat this prefix before their own
         * fields.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            checkbox = stream.readBool(exception);
            flags = stream.readInt32(exception);
            num = stream.readBool(exception) ? stream.readString(exception) : null;
            value = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        /**
         * Writes the base id and the four fields in the same order.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(checkbox);
            stream.writeInt32(flags);
            stream.writeBool(num != null);
            if (num != null) stream.writeString(num);
            stream.writeBool(value != null);
            if (value != null) stream.writeString(value);
        }
    }

    /**
     * Table cell laid out as align_center, align_right, colspan, flags, header, rowspan, then an
     * optional RichText.
     */
    public static class pageTableCell extends TLObject {
        public static final int constructor = 0x8d4948e5;
        public boolean align_center;
        public boolean align_right;
        public int colspan;
        public int flags;
        public boolean header;
        public int rowspan;
        public TL_iv.RichText text;

        public static pageTableCell TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            pageTableCell result = null;
            switch (constructor) {
                case 0x8d4948e5:
                    result = new TL_iv.pageTableCell();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "pageTableCell", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // The two align flags are separate bools; nothing here keeps both from being true.
            align_center = stream.readBool(exception);
            align_right = stream.readBool(exception);
            // colspan, flags and rowspan are bare int32 values, so zero is written when they are
            // never set.
            colspan = stream.readInt32(exception);
            flags = stream.readInt32(exception);
            header = stream.readBool(exception);
            rowspan = stream.readInt32(exception);
            // The cell text comes last and may be null.
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        /**
         * Writes the seven fields in readParams order; only text has a presence marker.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(align_center);
            stream.writeBool(align_right);
            stream.writeInt32(colspan);
            stream.writeInt32(flags);
            stream.writeBool(header);
            stream.writeInt32(rowspan);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
        }
    }

    /**
     * Table row holding an optional Vector of pageTableCell.
     */
    public static class pageTableRow extends TLObject {
        public static final int constructor = 0x23418874;
        /**
         * Starts empty; after parsing it is a new list or null.
         */
        public ArrayList<TL_iv.pageTableCell> cells = new ArrayList<>();

        public static pageTableRow TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            pageTableRow result = null;
            switch (constructor) {
                case 0x23418874:
                    result = new TL_iv.pageTableRow();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "pageTableRow", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                cells = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Each cell must carry the pageTableCell id; any other id yields null and ends
                    // the row.
                    TL_iv.pageTableCell v = TL_iv.pageTableCell.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    cells.add(v);
                }
            } else {
                cells = null;
            }
        }

        /**
         * Example: a row with one cell writes the row id, true, Vector.constructor, 1, then the
         * cell id and its fields.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(cells != null);
            if (cells != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(cells.size());
                for (TL_iv.pageTableCell v : cells) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Rich message body laid out as blocks, documents, part, photos, then rtl; the two bools sit
     * between and after the lists.
     */
    public static class RichMessage extends TLObject {
        public static final int constructor = 0xe58b681d;
        public ArrayList<TL_iv.PageBlock> blocks = new ArrayList<>();
        public ArrayList<TLRPC.Document> documents = new ArrayList<>();
        /**
         * Read between documents and photos, so a stop in blocks or documents leaves it false on a
         * fresh object.
         */
        public boolean part;
        public ArrayList<TLRPC.Photo> photos = new ArrayList<>();
        public boolean rtl;

        /**
         * Accepts only its own id; no other class in this file dispatches to it.
         */
        public static RichMessage TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            RichMessage result = null;
            switch (constructor) {
                case 0xe58b681d:
                    result = new TL_iv.RichMessage();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "RichMessage", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Blocks come first and may be any block kind.
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                blocks = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_iv.PageBlock v = TL_iv.PageBlock.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    blocks.add(v);
                }
            } else {
                blocks = null;
            }
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                documents = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TLRPC.Document v = TLRPC.Document.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    documents.add(v);
                }
            } else {
                documents = null;
            }
            // part is a bare bool with no presence marker.
            part = stream.readBool(exception);
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                photos = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TLRPC.Photo v = TLRPC.Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    photos.add(v);
                }
            } else {
                photos = null;
            }
            // rtl is read last and is skipped if any list read returned early.
            rtl = stream.readBool(exception);
        }

        /**
         * Writes the bool part between the documents and photos lists, matching readParams.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(blocks != null);
            if (blocks != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(blocks.size());
                for (TL_iv.PageBlock v : blocks) v.serializeToStream(stream);
            }
            stream.writeBool(documents != null);
            if (documents != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(documents.size());
                for (TLRPC.Document v : documents) v.serializeToStream(stream);
            }
            stream.writeBool(part);
            stream.writeBool(photos != null);
            if (photos != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(photos.size());
                for (TLRPC.Photo v : photos) v.serializeToStream(stream);
            }
            stream.writeBool(rtl);
        }
    }

    /**
     * Base rich text node laid out as text, a nested RichText, then texts, an optional Vector of
     * RichText. Its dispatcher builds any text subclass by id; every subclass except textPlain
     * reads text and texts first and then adds its own fields.
     */
    public static class RichText extends TLObject {
        public static final int constructor = 0x88cbbf2f;
        /**
         * A node nested inside this one; a chain such as bold around italic around plain recurses
         * once per level.
         */
        public TL_iv.RichText text;
        /**
         * Subclass instances inherit this initializer, so a freshly built node writes true,
         * Vector.constructor and 0 here unless texts is set to null.
         */
        public ArrayList<TL_iv.RichText> texts = new ArrayList<>();

        /**
         * Dispatcher for any inline text node: maps the base id and the id of each text subclass
         * in this class to a new instance, then runs its readParams.
         */
        public static RichText TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            RichText result = null;
            switch (constructor) {
                case 0x88cbbf2f:
                    result = new TL_iv.RichText();
                    break;
                case 0xc74218cb:
                    result = new TL_iv.textAnchor();
                    break;
                case 0xdcfa8bf2:
                    result = new TL_iv.textAutoEmail();
                    break;
                case 0x7f27605b:
                    result = new TL_iv.textAutoPhone();
                    break;
                case 0x958d7aeb:
                    result = new TL_iv.textAutoUrl();
                    break;
                case 0x5a10eef0:
                    result = new TL_iv.textBankCard();
                    break;
                case 0xf78f7cf5:
                    result = new TL_iv.textBold();
                    break;
                case 0xc1b2a9a1:
                    result = new TL_iv.textBotCommand();
                    break;
                case 0x9a15a58b:
                    result = new TL_iv.textButton();
                    break;
                case 0x7a107b2b:
                    result = new TL_iv.textCashtag();
                    break;
                case 0x3e352ff7:
                    result = new TL_iv.textConcat();
                    break;
                case 0x7931722e:
                    result = new TL_iv.textCustomEmoji();
                    break;
                case 0x2d66a6ec:
                    result = new TL_iv.textDate();
                    break;
                case 0xc288d63d:
                    result = new TL_iv.textDiff();
                    break;
                case 0xfe79b294:
                    result = new TL_iv.textEmail();
                    break;
                case 0x712cf324:
                    result = new TL_iv.textEmpty();
                    break;
                case 0x872200d2:
                    result = new TL_iv.textFixed();
                    break;
                case 0x78172fd1:
                    result = new TL_iv.textHashtag();
                    break;
                case 0xdcd6cabf:
                    result = new TL_iv.textImage();
                    break;
                case 0x90abf2a6:
                    result = new TL_iv.textItalic();
                    break;
                case 0xd6089c19:
                    result = new TL_iv.textMarked();
                    break;
                case 0x2edf95db:
                    result = new TL_iv.textMath();
                    break;
                case 0xc0a05c7d:
                    result = new TL_iv.textMention();
                    break;
                case 0x378100f4:
                    result = new TL_iv.textMentionName();
                    break;
                case 0x5da4593d:
                    result = new TL_iv.textPhone();
                    break;
                case 0x00cbac2f:
                    result = new TL_iv.textPlain();
                    break;
                case 0xd36cf81a:
                    result = new TL_iv.textSpoiler();
                    break;
                case 0xadd42e76:
                    result = new TL_iv.textStrike();
                    break;
                case 0xee52778a:
                    result = new TL_iv.textSubscript();
                    break;
                case 0xf0d352ad:
                    result = new TL_iv.textSuperscript();
                    break;
                case 0x85fdf0b8:
                    result = new TL_iv.textTonAddress();
                    break;
                case 0x59717672:
                    result = new TL_iv.textUnderline();
                    break;
                case 0x0444013f:
                    result = new TL_iv.textUrl();
                    break;
            }
            // An unknown id is reported and null comes back; nested readers treat it as a stop.
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "RichText", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Recurses into this same dispatcher for the nested node.
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                texts = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Each list element carries its own id, so one list can mix any node kinds.
                    TL_iv.RichText v = TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // A null element ends the read, leaving the elements read so far in texts.
                    if (v == null) return;
                    texts.add(v);
                }
            } else {
                texts = null;
            }
        }

        /**
         * Example: a bold node left as created, holding a textPlain whose texts and nested node
         * are null and whose string is set, writes the bold id, true, the plain id, false, false,
         * true and the string, then true, Vector.constructor and 0.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(texts != null);
            if (texts != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(texts.size());
                for (TL_iv.RichText v : texts) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Anchor node laid out as text, texts, then an optional name string.
     */
    public static class textAnchor extends TL_iv.RichText {
        public static final int constructor = 0xc74218cb;
        public String name;

        public static textAnchor TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            textAnchor result = null;
            switch (constructor) {
                case 0xc74218cb:
                    result = new TL_iv.textAnchor();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "textAnchor", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                texts = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_iv.RichText v = TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    texts.add(v);
                }
            } else {
                texts = null;
            }
            // name comes after the list, so a stop in texts leaves it null.
            name = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        /**
         * Writes name after the list, in readParams order.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(texts != null);
            if (texts != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(texts.size());
                for (TL_iv.RichText v : texts) v.serializeToStream(stream);
            }
            stream.writeBool(name != null);
            if (name != null) stream.writeString(name);
        }
    }

    /**
     * Node with only the shared text and texts; its id alone distinguishes it.
     */
    public static class textAutoEmail extends TL_iv.RichText {
        public static final int constructor = 0xdcfa8bf2;

        public static textAutoEmail TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            textAutoEmail result = null;
            switch (constructor) {
                case 0xdcfa8bf2:
                    result = new TL_iv.textAutoEmail();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "textAutoEmail", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Reads the nested node, then the list; no field of its own follows.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                texts = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_iv.RichText v = TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    texts.add(v);
                }
            } else {
                texts = null;
            }
        }

        /**
         * Writes this class's id before the shared fields.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(texts != null);
            if (texts != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(texts.size());
                for (TL_iv.RichText v : texts) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Node with the shared layout only.
     */
    public static class textAutoPhone extends TL_iv.RichText {
        public static final int constructor = 0x7f27605b;

        /**
         * Accepts only its own id.
         */
        public static textAutoPhone TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            textAutoPhone result = null;
            switch (constructor) {
                case 0x7f27605b:
                    result = new TL_iv.textAutoPhone();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "textAutoPhone", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                texts = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_iv.RichText v = TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    texts.add(v);
                }
            } else {
                texts = null;
            }
        }

        /**
         * Same writes as RichText, under this class's id.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(texts != null);
            if (texts != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(texts.size());
                for (TL_iv.RichText v : texts) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Node with the shared layout only, marked by its own id.
     */
    public static class textAutoUrl extends TL_iv.RichText {
        public static final int constructor = 0x958d7aeb;

        public static textAutoUrl TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            textAutoUrl result = null;
            switch (constructor) {
                case 0x958d7aeb:
                    result = new TL_iv.textAutoUrl();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "textAutoUrl", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Reads the optional nested node and the optional list, in that order.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                texts = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_iv.RichText v = TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    texts.add(v);
                }
            } else {
                texts = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(texts != null);
            if (texts != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(texts.size());
                for (TL_iv.RichText v : texts) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Node with the shared layout only.
     */
    public static class textBankCard extends TL_iv.RichText {
        public static final int constructor = 0x5a10eef0;

        /**
         * Any other id is reported and yields null.
         */
        public static textBankCard TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            textBankCard result = null;
            switch (constructor) {
                case 0x5a10eef0:
                    result = new TL_iv.textBankCard();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "textBankCard", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                texts = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_iv.RichText v = TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    texts.add(v);
                }
            } else {
                texts = null;
            }
        }

        /**
         * Writes this class's id, then text and texts.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(texts != null);
            if (texts != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(texts.size());
                for (TL_iv.RichText v : texts) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Styling node that carries its content in text or texts.
     */
    public static class textBold extends TL_iv.RichText {
        public static final int constructor = 0xf78f7cf5;

        public static textBold TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            textBold result = null;
            switch (constructor) {
                case 0xf78f7cf5:
                    result = new TL_iv.textBold();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "textBold", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                texts = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_iv.RichText v = TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    texts.add(v);
                }
            } else {
                texts = null;
            }
        }

        /**
         * See the worked example on RichText.serializeToStream; this writes the same shape under
         * this class's id.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(texts != null);
            if (texts != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(texts.size());
                for (TL_iv.RichText v : texts) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Node with the shared layout only.
     */
    public static class textBotCommand extends TL_iv.RichText {
        public static final int constructor = 0xc1b2a9a1;

        public static textBotCommand TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            textBotCommand result = null;
            switch (constructor) {
                case 0xc1b2a9a1:
                    result = new TL_iv.textBotCommand();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "textBotCommand", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Reads text, then texts; the list may be empty, null or filled.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                texts = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_iv.RichText v = TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    texts.add(v);
                }
            } else {
                texts = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(texts != null);
            if (texts != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(texts.size());
                for (TL_iv.RichText v : texts) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Button node laid out as text, texts, then an optional style and an optional type from
     * TL_keyboard.
     */
    public static class textButton extends TL_iv.RichText {
        public static final int constructor = 0x9a15a58b;
        /**
         * Read through TL_keyboard.RichButtonStyle's dispatcher; null when its marker was false.
         */
        public TL_keyboard.RichButtonStyle style;
        public TL_keyboard.InlineButtonType type;

        public static textButton TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            textButton result = null;
            switch (constructor) {
                case 0x9a15a58b:
                    result = new TL_iv.textButton();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "textButton", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                texts = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_iv.RichText v = TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    texts.add(v);
                }
            } else {
                texts = null;
            }
            // style and type come after the list, so a stop in texts leaves both null.
            style = stream.readBool(exception) ? TL_keyboard.RichButtonStyle.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // type is read after style, and its dispatcher is outside this class.
            type = stream.readBool(exception) ? TL_keyboard.InlineButtonType.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        /**
         * Writes style before type, each behind its marker.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(texts != null);
            if (texts != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(texts.size());
                for (TL_iv.RichText v : texts) v.serializeToStream(stream);
            }
            stream.writeBool(style != null);
            if (style != null) style.serializeToStream(stream);
            stream.writeBool(type != null);
            if (type != null) type.serializeToStream(stream);
        }
    }

    /**
     * Node with the shared layout only.
     */
    public static class textCashtag extends TL_iv.RichText {
        public static final int constructor = 0x7a107b2b;

        public static textCashtag TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            textCashtag result = null;
            switch (constructor) {
                case 0x7a107b2b:
                    result = new TL_iv.textCashtag();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "textCashtag", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                texts = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_iv.RichText v = TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    texts.add(v);
                }
            } else {
                texts = null;
            }
        }

        /**
         * Writes this class's id, then the shared fields.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(texts != null);
            if (texts != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(texts.size());
                for (TL_iv.RichText v : texts) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Node whose content is usually a sequence in texts; it adds no fields of its own.
     */
    public static class textConcat extends TL_iv.RichText {
        public static final int constructor = 0x3e352ff7;

        public static textConcat TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            textConcat result = null;
            switch (constructor) {
                case 0x3e352ff7:
                    result = new TL_iv.textConcat();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "textConcat", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Example: three plain parts read as true, Vector.constructor, 3 and three nodes, each
         * dispatched on its own id.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                texts = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_iv.RichText v = TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    texts.add(v);
                }
            } else {
                texts = null;
            }
        }

        /**
         * Writes the parts in list order, so their order is kept across a round trip.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(texts != null);
            if (texts != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(texts.size());
                for (TL_iv.RichText v : texts) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Custom emoji node laid out as text, texts, an optional alt string, then document_id as
     * int64.
     */
    public static class textCustomEmoji extends TL_iv.RichText {
        public static final int constructor = 0x7931722e;
        public String alt;
        public long document_id;

        public static textCustomEmoji TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            textCustomEmoji result = null;
            switch (constructor) {
                case 0x7931722e:
                    result = new TL_iv.textCustomEmoji();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "textCustomEmoji", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                texts = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_iv.RichText v = TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    texts.add(v);
                }
            } else {
                texts = null;
            }
            // alt may be null; a zero-length alt is written with a true marker instead.
            alt = stream.readBool(exception) ? stream.readString(exception) : null;
            // document_id is a bare int64, always read.
            document_id = stream.readInt64(exception);
        }

        /**
         * Writes alt then document_id after the list.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(texts != null);
            if (texts != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(texts.size());
                for (TL_iv.RichText v : texts) v.serializeToStream(stream);
            }
            stream.writeBool(alt != null);
            if (alt != null) stream.writeString(alt);
            stream.writeInt64(document_id);
        }
    }

    /**
     * Date node laid out as text, texts, date as int32, then six bools in the order day_of_week,
     * long_date, long_time, relative, short_date, short_time.
     */
    public static class textDate extends TL_iv.RichText {
        public static final int constructor = 0x2d66a6ec;
        /**
         * A bare int32, written as zero when never set.
         */
        public int date;
        public boolean day_of_week;
        public boolean long_date;
        public boolean long_time;
        public boolean relative;
        public boolean short_date;
        public boolean short_time;

        public static textDate TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            textDate result = null;
            switch (constructor) {
                case 0x2d66a6ec:
                    result = new TL_iv.textDate();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "textDate", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                texts = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_iv.RichText v = TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    texts.add(v);
                }
            } else {
                texts = null;
            }
            // Read only once the list is done.
            date = stream.readInt32(exception);
            // The six format flags follow in declaration order; reordering any pair would swap
            // their meanings on read.
            day_of_week = stream.readBool(exception);
            long_date = stream.readBool(exception);
            long_time = stream.readBool(exception);
            relative = stream.readBool(exception);
            short_date = stream.readBool(exception);
            short_time = stream.readBool(exception);
        }

        /**
         * Writes date and the six flags unconditionally after the list.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(texts != null);
            if (texts != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(texts.size());
                for (TL_iv.RichText v : texts) v.serializeToStream(stream);
            }
            stream.writeInt32(date);
            stream.writeBool(day_of_week);
            stream.writeBool(long_date);
            stream.writeBool(long_time);
            stream.writeBool(relative);
            stream.writeBool(short_date);
            stream.writeBool(short_time);
        }
    }

    /**
     * Diff node laid out as text, texts, then an optional old_text.
     */
    public static class textDiff extends TL_iv.RichText {
        public static final int constructor = 0xc288d63d;
        /**
         * Another RichText, read through the same dispatcher and able to nest.
         */
        public TL_iv.RichText old_text;

        public static textDiff TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            textDiff result = null;
            switch (constructor) {
                case 0xc288d63d:
                    result = new TL_iv.textDiff();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "textDiff", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                texts = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_iv.RichText v = TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    texts.add(v);
                }
            } else {
                texts = null;
            }
            // old_text comes last; a stop in texts leaves it null.
            old_text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        /**
         * Writes old_text after the list.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(texts != null);
            if (texts != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(texts.size());
                for (TL_iv.RichText v : texts) v.serializeToStream(stream);
            }
            stream.writeBool(old_text != null);
            if (old_text != null) old_text.serializeToStream(stream);
        }
    }

    /**
     * Email node laid out as text, texts, then an optional email string.
     */
    public static class textEmail extends TL_iv.RichText {
        public static final int constructor = 0xfe79b294;
        public String email;

        public static textEmail TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            textEmail result = null;
            switch (constructor) {
                case 0xfe79b294:
                    result = new TL_iv.textEmail();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "textEmail", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                texts = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_iv.RichText v = TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    texts.add(v);
                }
            } else {
                texts = null;
            }
            // A false marker leaves email null.
            email = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        /**
         * Writes email last, behind its marker.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(texts != null);
            if (texts != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(texts.size());
                for (TL_iv.RichText v : texts) v.serializeToStream(stream);
            }
            stream.writeBool(email != null);
            if (email != null) stream.writeString(email);
        }
    }

    /**
     * Node with no fields of its own that still carries the optional nested node and list on the
     * wire.
     */
    public static class textEmpty extends TL_iv.RichText {
        public static final int constructor = 0x712cf324;

        public static textEmpty TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            textEmpty result = null;
            switch (constructor) {
                case 0x712cf324:
                    result = new TL_iv.textEmpty();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "textEmpty", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Even this node reads both markers, so an all-absent instance costs two false bools after
         * its id.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                texts = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_iv.RichText v = TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    texts.add(v);
                }
            } else {
                texts = null;
            }
        }

        /**
         * A node left as created writes false for text and an empty Vector for texts, since texts
         * starts as an empty list.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(texts != null);
            if (texts != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(texts.size());
                for (TL_iv.RichText v : texts) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Styling node with the shared layout only.
     */
    public static class textFixed extends TL_iv.RichText {
        public static final int constructor = 0x872200d2;

        public static textFixed TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            textFixed result = null;
            switch (constructor) {
                case 0x872200d2:
                    result = new TL_iv.textFixed();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "textFixed", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Reads the nested node, then the list.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                texts = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_iv.RichText v = TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    texts.add(v);
                }
            } else {
                texts = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(texts != null);
            if (texts != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(texts.size());
                for (TL_iv.RichText v : texts) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Node with the shared layout only.
     */
    public static class textHashtag extends TL_iv.RichText {
        public static final int constructor = 0x78172fd1;

        public static textHashtag TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            textHashtag result = null;
            switch (constructor) {
                case 0x78172fd1:
                    result = new TL_iv.textHashtag();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "textHashtag", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                texts = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_iv.RichText v = TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    texts.add(v);
                }
            } else {
                texts = null;
            }
        }

        /**
         * Writes this class's id, then text and texts.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(texts != null);
            if (texts != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(texts.size());
                for (TL_iv.RichText v : texts) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Node with the shared layout only; no image data is stored in this class.
     */
    public static class textImage extends TL_iv.RichText {
        public static final int constructor = 0xdcd6cabf;

        public static textImage TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            textImage result = null;
            switch (constructor) {
                case 0xdcd6cabf:
                    result = new TL_iv.textImage();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "textImage", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Reads the two shared fields and nothing else.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                texts = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_iv.RichText v = TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    texts.add(v);
                }
            } else {
                texts = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(texts != null);
            if (texts != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(texts.size());
                for (TL_iv.RichText v : texts) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Styling node with the shared layout only.
     */
    public static class textItalic extends TL_iv.RichText {
        public static final int constructor = 0x90abf2a6;

        public static textItalic TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            textItalic result = null;
            switch (constructor) {
                case 0x90abf2a6:
                    result = new TL_iv.textItalic();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "textItalic", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                texts = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_iv.RichText v = TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    texts.add(v);
                }
            } else {
                texts = null;
            }
        }

        /**
         * Same writes as RichText under this class's id.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(texts != null);
            if (texts != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(texts.size());
                for (TL_iv.RichText v : texts) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Node with the shared layout only.
     */
    public static class textMarked extends TL_iv.RichText {
        public static final int constructor = 0xd6089c19;

        public static textMarked TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            textMarked result = null;
            switch (constructor) {
                case 0xd6089c19:
                    result = new TL_iv.textMarked();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "textMarked", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Reads the nested node, then the list.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                texts = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_iv.RichText v = TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    texts.add(v);
                }
            } else {
                texts = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(texts != null);
            if (texts != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(texts.size());
                for (TL_iv.RichText v : texts) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Math node laid out as text, texts, depth, h, an optional source string, tried, then w.
     */
    public static class textMath extends TL_iv.RichText {
        public static final int constructor = 0x2edf95db;
        /**
         * Held only in memory: neither readParams nor serializeToStream reads or writes it.
         */
        public android.graphics.Bitmap bitmap;
        public int depth;
        public int h;
        public String source;
        public boolean tried;
        public int w;

        public static textMath TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            textMath result = null;
            switch (constructor) {
                case 0x2edf95db:
                    result = new TL_iv.textMath();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "textMath", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                texts = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_iv.RichText v = TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    texts.add(v);
                }
            } else {
                texts = null;
            }
            // depth and h are bare int32 values read after the list.
            depth = stream.readInt32(exception);
            h = stream.readInt32(exception);
            // source sits between h and tried and is the only field after the list with a presence
            // marker.
            source = stream.readBool(exception) ? stream.readString(exception) : null;
            tried = stream.readBool(exception);
            w = stream.readInt32(exception);
        }

        /**
         * Writes depth, h, source, tried and w in that order; w comes last, apart from h.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(texts != null);
            if (texts != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(texts.size());
                for (TL_iv.RichText v : texts) v.serializeToStream(stream);
            }
            stream.writeInt32(depth);
            stream.writeInt32(h);
            stream.writeBool(source != null);
            if (source != null) stream.writeString(source);
            stream.writeBool(tried);
            stream.writeInt32(w);
        }
    }

    /**
     * Node with the shared layout only.
     */
    public static class textMention extends TL_iv.RichText {
        public static final int constructor = 0xc0a05c7d;

        public static textMention TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            textMention result = null;
            switch (constructor) {
                case 0xc0a05c7d:
                    result = new TL_iv.textMention();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "textMention", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Reads the nested node, then the list.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                texts = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_iv.RichText v = TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    texts.add(v);
                }
            } else {
                texts = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(texts != null);
            if (texts != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(texts.size());
                for (TL_iv.RichText v : texts) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Mention node laid out as text, texts, then user_id.
     */
    public static class textMentionName extends TL_iv.RichText {
        public static final int constructor = 0x378100f4;
        public boolean user_id;

        public static textMentionName TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            textMentionName result = null;
            switch (constructor) {
                case 0x378100f4:
                    result = new TL_iv.textMentionName();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "textMentionName", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                texts = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_iv.RichText v = TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    texts.add(v);
                }
            } else {
                texts = null;
            }
            // user_id is read with readBool and has no presence marker.
            user_id = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(texts != null);
            if (texts != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(texts.size());
                for (TL_iv.RichText v : texts) v.serializeToStream(stream);
            }
            stream.writeBool(user_id);
        }
    }

    /**
     * Phone node laid out as text, texts, then an optional phone string.
     */
    public static class textPhone extends TL_iv.RichText {
        public static final int constructor = 0x5da4593d;
        public String phone;

        public static textPhone TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            textPhone result = null;
            switch (constructor) {
                case 0x5da4593d:
                    result = new TL_iv.textPhone();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "textPhone", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                texts = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_iv.RichText v = TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    texts.add(v);
                }
            } else {
                texts = null;
            }
            // Read after the list; a stop in texts leaves it null.
            phone = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(texts != null);
            if (texts != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(texts.size());
                for (TL_iv.RichText v : texts) v.serializeToStream(stream);
            }
            stream.writeBool(phone != null);
            if (phone != null) stream.writeString(phone);
        }
    }

    /**
     * Plain text leaf. Its String text hides RichText.text, and its layout is texts first, then
     * the inherited nested node as super.text, then the string.
     */
    public static class textPlain extends TL_iv.RichText {
        public static final int constructor = 0x00cbac2f;
        /**
         * Hides the inherited RichText text: inside this class text means this string, while code
         * holding the node as a RichText sees the nested node.
         */
        public String text;

        public static textPlain TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            textPlain result = null;
            switch (constructor) {
                case 0x00cbac2f:
                    result = new TL_iv.textPlain();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "textPlain", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * The order differs from RichText: the list comes first, so the parent's readParams cannot
         * be reused.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Unlike other text nodes, the list is read before any nested node.
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                texts = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_iv.RichText v = TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    texts.add(v);
                }
            } else {
                texts = null;
            }
            // super.text reaches the inherited nested node; plain text here names the string.
            super.text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // A false marker leaves the string null.
            text = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        /**
         * Writes texts, the nested node, then the string, matching readParams.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(texts != null);
            if (texts != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(texts.size());
                for (TL_iv.RichText v : texts) v.serializeToStream(stream);
            }
            stream.writeBool(super.text != null);
            if (super.text != null) super.text.serializeToStream(stream);
            stream.writeBool(text != null);
            if (text != null) stream.writeString(text);
        }
    }

    /**
     * Node with the shared layout only.
     */
    public static class textSpoiler extends TL_iv.RichText {
        public static final int constructor = 0xd36cf81a;

        public static textSpoiler TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            textSpoiler result = null;
            switch (constructor) {
                case 0xd36cf81a:
                    result = new TL_iv.textSpoiler();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "textSpoiler", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Reads text, then texts.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                texts = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_iv.RichText v = TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    texts.add(v);
                }
            } else {
                texts = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(texts != null);
            if (texts != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(texts.size());
                for (TL_iv.RichText v : texts) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Styling node with the shared layout only.
     */
    public static class textStrike extends TL_iv.RichText {
        public static final int constructor = 0xadd42e76;

        public static textStrike TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            textStrike result = null;
            switch (constructor) {
                case 0xadd42e76:
                    result = new TL_iv.textStrike();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "textStrike", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                texts = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_iv.RichText v = TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    texts.add(v);
                }
            } else {
                texts = null;
            }
        }

        /**
         * Writes this class's id, then the two shared fields.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(texts != null);
            if (texts != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(texts.size());
                for (TL_iv.RichText v : texts) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Node with the shared layout only.
     */
    public static class textSubscript extends TL_iv.RichText {
        public static final int constructor = 0xee52778a;

        public static textSubscript TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            textSubscript result = null;
            switch (constructor) {
                case 0xee52778a:
                    result = new TL_iv.textSubscript();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "textSubscript", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Reads the nested node, then the list.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                texts = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_iv.RichText v = TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    texts.add(v);
                }
            } else {
                texts = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(texts != null);
            if (texts != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(texts.size());
                for (TL_iv.RichText v : texts) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Node with the shared layout only.
     */
    public static class textSuperscript extends TL_iv.RichText {
        public static final int constructor = 0xf0d352ad;

        public static textSuperscript TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            textSuperscript result = null;
            switch (constructor) {
                case 0xf0d352ad:
                    result = new TL_iv.textSuperscript();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "textSuperscript", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                texts = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_iv.RichText v = TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    texts.add(v);
                }
            } else {
                texts = null;
            }
        }

        /**
         * Same writes as RichText under this class's id.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(texts != null);
            if (texts != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(texts.size());
                for (TL_iv.RichText v : texts) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Node with the shared layout only.
     */
    public static class textTonAddress extends TL_iv.RichText {
        public static final int constructor = 0x85fdf0b8;

        public static textTonAddress TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            textTonAddress result = null;
            switch (constructor) {
                case 0x85fdf0b8:
                    result = new TL_iv.textTonAddress();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "textTonAddress", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Reads the two shared fields.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                texts = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_iv.RichText v = TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    texts.add(v);
                }
            } else {
                texts = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(texts != null);
            if (texts != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(texts.size());
                for (TL_iv.RichText v : texts) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Styling node with the shared layout only.
     */
    public static class textUnderline extends TL_iv.RichText {
        public static final int constructor = 0x59717672;

        public static textUnderline TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            textUnderline result = null;
            switch (constructor) {
                case 0x59717672:
                    result = new TL_iv.textUnderline();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "textUnderline", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                texts = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_iv.RichText v = TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    texts.add(v);
                }
            } else {
                texts = null;
            }
        }

        /**
         * Writes this class's id, then text and texts.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(texts != null);
            if (texts != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(texts.size());
                for (TL_iv.RichText v : texts) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Link node laid out as text, texts, then an optional url string.
     */
    public static class textUrl extends TL_iv.RichText {
        public static final int constructor = 0x0444013f;
        public String url;

        public static textUrl TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            textUrl result = null;
            switch (constructor) {
                case 0x0444013f:
                    result = new TL_iv.textUrl();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "textUrl", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                texts = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_iv.RichText v = TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    texts.add(v);
                }
            } else {
                texts = null;
            }
            // url is read last; a stop in texts leaves it null.
            url = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        /**
         * Writes url after the list, behind its marker.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
            stream.writeBool(texts != null);
            if (texts != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(texts.size());
                for (TL_iv.RichText v : texts) v.serializeToStream(stream);
            }
            stream.writeBool(url != null);
            if (url != null) stream.writeString(url);
        }
    }

    /**
     * Input form of a rich message laid out as blocks, documents as InputDocument, flags, photos
     * as InputPhoto, then rtl.
     */
    public static class TL_inputRichMessage extends TLObject {
        public static final int constructor = 0x1c89ec25;
        public ArrayList<TL_iv.PageBlock> blocks = new ArrayList<>();
        /**
         * Holds TLRPC.InputDocument, not Document as in RichMessage, so the two classes' lists are
         * not interchangeable.
         */
        public ArrayList<TLRPC.InputDocument> documents = new ArrayList<>();
        public int flags;
        public ArrayList<TLRPC.InputPhoto> photos = new ArrayList<>();
        public boolean rtl;

        /**
         * Accepts only its own id; no dispatcher in this file builds it.
         */
        public static TL_inputRichMessage TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_inputRichMessage result = null;
            switch (constructor) {
                case 0x1c89ec25:
                    result = new TL_iv.TL_inputRichMessage();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_inputRichMessage", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                blocks = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_iv.PageBlock v = TL_iv.PageBlock.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    blocks.add(v);
                }
            } else {
                blocks = null;
            }
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                documents = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Each element goes through InputDocument's dispatcher on its own id.
                    TLRPC.InputDocument v = TLRPC.InputDocument.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    documents.add(v);
                }
            } else {
                documents = null;
            }
            // A bare int32 between the documents and photos; the list markers, not bits in flags,
            // decide presence.
            flags = stream.readInt32(exception);
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                photos = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Each photo goes through InputPhoto's dispatcher.
                    TLRPC.InputPhoto v = TLRPC.InputPhoto.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    photos.add(v);
                }
            } else {
                photos = null;
            }
            // rtl is read last and is skipped if a list read returned early.
            rtl = stream.readBool(exception);
        }

        /**
         * Writes flags between the documents and photos lists, matching readParams.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(blocks != null);
            if (blocks != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(blocks.size());
                for (TL_iv.PageBlock v : blocks) v.serializeToStream(stream);
            }
            stream.writeBool(documents != null);
            if (documents != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(documents.size());
                for (TLRPC.InputDocument v : documents) v.serializeToStream(stream);
            }
            stream.writeInt32(flags);
            stream.writeBool(photos != null);
            if (photos != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(photos.size());
                for (TLRPC.InputPhoto v : photos) v.serializeToStream(stream);
            }
            stream.writeBool(rtl);
        }
    }

    /**
     * Page form with its own id; after the id its layout matches Page.
     */
    public static class TL_page extends TL_iv.Page {
        /**
         * Written by this class's serializeToStream in place of Page's id.
         */
        public static final int constructor = 0x7ad21be2;

        /**
         * Accepts only this class's id; Page.TLdeserialize also builds this class without calling
         * this method.
         */
        public static TL_page TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_page result = null;
            switch (constructor) {
                case 0x7ad21be2:
                    result = new TL_iv.TL_page();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_page", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Reads blocks, documents, photos in the same order as Page.readParams.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                blocks = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_iv.PageBlock v = TL_iv.PageBlock.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    blocks.add(v);
                }
            } else {
                blocks = null;
            }
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                documents = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TLRPC.Document v = TLRPC.Document.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    documents.add(v);
                }
            } else {
                documents = null;
            }
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                photos = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TLRPC.Photo v = TLRPC.Photo.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    photos.add(v);
                }
            } else {
                photos = null;
            }
        }

        /**
         * Overrides Page's writer so this class's id, not Page's, leads the output.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(blocks != null);
            if (blocks != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(blocks.size());
                for (TL_iv.PageBlock v : blocks) v.serializeToStream(stream);
            }
            stream.writeBool(documents != null);
            if (documents != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(documents.size());
                for (TLRPC.Document v : documents) v.serializeToStream(stream);
            }
            stream.writeBool(photos != null);
            if (photos != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(photos.size());
                for (TLRPC.Photo v : photos) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Item holding blocks, laid out as checkbox, a block list, then checked.
     */
    public static class TL_pageListItemBlocks extends TL_iv.PageListItem {
        public static final int constructor = 0xfab3ad67;
        public ArrayList<TL_iv.PageBlock> blocks = new ArrayList<>();
        /**
         * Read after the list, so a stop in blocks leaves it false on a fresh object.
         */
        public boolean checked;

        public static TL_pageListItemBlocks TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_pageListItemBlocks result = null;
            switch (constructor) {
                case 0xfab3ad67:
                    result = new TL_iv.TL_pageListItemBlocks();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_pageListItemBlocks", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // The inherited checkbox comes first, matching the base item's prefix.
            checkbox = stream.readBool(exception);
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                blocks = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Items in the list may be any block kind.
                    TL_iv.PageBlock v = TL_iv.PageBlock.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    blocks.add(v);
                }
            } else {
                blocks = null;
            }
            // checked is the last field and has no presence marker.
            checked = stream.readBool(exception);
        }

        /**
         * Writes checkbox, the list, then checked.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(checkbox);
            stream.writeBool(blocks != null);
            if (blocks != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(blocks.size());
                for (TL_iv.PageBlock v : blocks) v.serializeToStream(stream);
            }
            stream.writeBool(checked);
        }
    }

    /**
     * Item holding text, laid out as checkbox, checked, then an optional RichText.
     */
    public static class TL_pageListItemText extends TL_iv.PageListItem {
        public static final int constructor = 0x6f972728;
        public boolean checked;
        public TL_iv.RichText text;

        public static TL_pageListItemText TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_pageListItemText result = null;
            switch (constructor) {
                case 0x6f972728:
                    result = new TL_iv.TL_pageListItemText();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_pageListItemText", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // The inherited checkbox comes first, then this class's checked.
            checkbox = stream.readBool(exception);
            // checked comes before text here, while TL_pageListItemBlocks reads it after its list.
            checked = stream.readBool(exception);
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        /**
         * Writes the two bools, then text behind its marker.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(checkbox);
            stream.writeBool(checked);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
        }
    }

    /**
     * Ordered item holding blocks: the four base fields, a block list, then checked.
     */
    public static class TL_pageListOrderedItemBlocks extends TL_iv.PageListOrderedItem {
        public static final int constructor = 0x0c855a37;
        public ArrayList<TL_iv.PageBlock> blocks = new ArrayList<>();
        public boolean checked;

        public static TL_pageListOrderedItemBlocks TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_pageListOrderedItemBlocks result = null;
            switch (constructor) {
                case 0x0c855a37:
                    result = new TL_iv.TL_pageListOrderedItemBlocks();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_pageListOrderedItemBlocks", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Reads the base prefix checkbox, flags, num, value before this class's fields.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            checkbox = stream.readBool(exception);
            flags = stream.readInt32(exception);
            num = stream.readBool(exception) ? stream.readString(exception) : null;
            value = stream.readBool(exception) ? stream.readString(exception) : null;
            // The block list follows value; a stop inside it leaves checked false on a fresh
            // object.
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                blocks = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_iv.PageBlock v = TL_iv.PageBlock.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    blocks.add(v);
                }
            } else {
                blocks = null;
            }
            // checked is read last.
            checked = stream.readBool(exception);
        }

        /**
         * Writes the base prefix, the list, then checked.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(checkbox);
            stream.writeInt32(flags);
            stream.writeBool(num != null);
            if (num != null) stream.writeString(num);
            stream.writeBool(value != null);
            if (value != null) stream.writeString(value);
            stream.writeBool(blocks != null);
            if (blocks != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(blocks.size());
                for (TL_iv.PageBlock v : blocks) v.serializeToStream(stream);
            }
            stream.writeBool(checked);
        }
    }

    /**
     * Ordered item holding text: the four base fields, checked, then an optional RichText.
     */
    public static class TL_pageListOrderedItemText extends TL_iv.PageListOrderedItem {
        public static final int constructor = 0xdb020df4;
        public boolean checked;
        public TL_iv.RichText text;

        public static TL_pageListOrderedItemText TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_pageListOrderedItemText result = null;
            switch (constructor) {
                case 0xdb020df4:
                    result = new TL_iv.TL_pageListOrderedItemText();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_pageListOrderedItemText", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Reads the base prefix first.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            checkbox = stream.readBool(exception);
            flags = stream.readInt32(exception);
            num = stream.readBool(exception) ? stream.readString(exception) : null;
            value = stream.readBool(exception) ? stream.readString(exception) : null;
            // checked comes before text.
            checked = stream.readBool(exception);
            text = stream.readBool(exception) ? TL_iv.RichText.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        /**
         * Writes the base prefix, checked, then text behind its marker.
         */
        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(checkbox);
            stream.writeInt32(flags);
            stream.writeBool(num != null);
            if (num != null) stream.writeString(num);
            stream.writeBool(value != null);
            if (value != null) stream.writeString(value);
            stream.writeBool(checked);
            stream.writeBool(text != null);
            if (text != null) text.serializeToStream(stream);
        }
    }
}
