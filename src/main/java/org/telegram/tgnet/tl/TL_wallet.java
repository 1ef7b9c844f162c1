/*
 * Encodes and decodes wallet, NFT, staking, currency, transaction and connect-session messages as
 * TL binary data over InputSerializedData and OutputSerializedData. Writing starts in
 * serializeToStream, which emits the class's constructor id and then its fields. Reading starts
 * when a caller takes that id off the stream and passes it to a static TLdeserialize; that method
 * builds the matching class, and readParams then consumes the fields in the same order they were
 * written. Nullable fields and lists carry a leading bool, lists add Vector.constructor and a
 * count, and nested objects recurse the same way. Request classes also decode their reply in
 * deserializeResponse.
 */
package org.telegram.tgnet.tl;

import java.util.ArrayList;

import org.telegram.tgnet.InputSerializedData;
import org.telegram.tgnet.OutputSerializedData;
import org.telegram.tgnet.TLClassStore;
import org.telegram.tgnet.TLMethod;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLParseException;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.Vector;

/** TL types of this group: each writes and reads itself, and reads any of its subtypes by constructor id. */
public class TL_wallet {

    /**
     * Holds a balance that is always written, while address, the background NFT and the sticker
     * list each sit behind a presence bool. Any of those three may therefore come back null after
     * a round trip.
     */
    public static class card extends TLObject {
        public static final int constructor = 0x5277c529;
        public String address;
        public long balance;
        public TL_wallet.nftItem bg_nft_item;
        /**
         * Starts as an empty list, so a freshly built card serializes it as a present, empty list.
         * It becomes null only when readParams reads a false flag for it.
         */
        public ArrayList<TL_wallet.cardSticker> stickers = new ArrayList<>();

        /**
         * Shared factory pattern used by every class here. The caller has already read the
         * constructor id and passes it in. Only the id this class owns builds an instance. Any
         * other id, such as a subclass id or a damaged value, goes to doThrowOrLog with the
         * exception flag, and the method returns null without reading further.
         */
        public static card TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            card result = null;
            switch (constructor) {
                case 0x5277c529:
                    result = new TL_wallet.card();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "card", constructor, exception);
                return null;
            }
            // readParams starts right after the id, so the id must not be read again. The fields
            // follow in exactly the order serializeToStream wrote them.
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // Optional string: readBool decides whether a string follows. With address set, the
            // bytes are true and then the string. With null, only false is written and no string
            // is read, so the conditional keeps reader and writer aligned.
            address = stream.readBool(exception) ? stream.readString(exception) : null;
            // balance has no presence flag and is always an int64. A value of 0 is written and
            // read like any other, so zero cannot stand for absence.
            balance = stream.readInt64(exception);
            // Java evaluates readBool first and the readInt32 argument only in the true branch, so
            // the nested id is consumed only when the flag says an item follows. The nested
            // TLdeserialize then reads that item's own fields.
            bg_nft_item = stream.readBool(exception) ? TL_wallet.nftItem.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // Lists have three states. False means null. True is followed by Vector.constructor, a
            // count and the elements. Two stickers are written as true, the Vector id, 2, and then
            // two stickers, each starting with its own id. An empty list is true, the Vector id
            // and 0, and it reads back as an empty list, not null.
            if (stream.readBool(exception)) {
                // A wrong marker is reported with 0 as the id, and the method returns. stickers
                // then keeps the empty list it was created with, because the replacement list is
                // only made after this check.
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                // The count comes straight from the stream. A zero or negative value, such as -1,
                // runs the loop no times and leaves an empty list.
                int count = stream.readInt32(exception);
                stickers = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_wallet.cardSticker v = TL_wallet.cardSticker.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // When one element fails to decode, reading stops here, and the elements
                    // already read stay in the list.
                    if (v == null) return;
                    stickers.add(v);
                }
            } else {
                // A false flag sets null rather than empty, so code using a decoded card must
                // check stickers for null.
                stickers = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            // Each write below mirrors one read in readParams. Adding or moving a field means
            // changing both methods at the same place; otherwise every later field is read from
            // the wrong bytes.
            stream.writeInt32(constructor);
            stream.writeBool(address != null);
            if (address != null) stream.writeString(address);
            stream.writeInt64(balance);
            stream.writeBool(bg_nft_item != null);
            if (bg_nft_item != null) bg_nft_item.serializeToStream(stream);
            stream.writeBool(stickers != null);
            if (stickers != null) {
                stream.writeInt32(Vector.constructor);
                // The size is written before the elements, and each element writes its own
                // constructor id, matching the per-element readInt32 on the reading side. A null
                // entry in the list would throw NullPointerException when serializeToStream is
                // called on it.
                stream.writeInt32(stickers.size());
                for (TL_wallet.cardSticker v : stickers) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Pairs optional placement coordinates with an optional NFT. Both are nested objects that
     * carry their own constructor ids when present.
     */
    public static class cardSticker extends TLObject {
        public static final int constructor = 0x71a68ddf;
        public TL_stories.MediaAreaCoordinates coordinates;
        public TL_wallet.nftItem nft;

        public static cardSticker TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            cardSticker result = null;
            switch (constructor) {
                case 0x71a68ddf:
                    result = new TL_wallet.cardSticker();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "cardSticker", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // The id read after a true flag is handed to
            // TL_stories.MediaAreaCoordinates.TLdeserialize. It is the same id that
            // coordinates.serializeToStream wrote, so whatever object was stored is rebuilt from
            // it.
            coordinates = stream.readBool(exception) ? TL_stories.MediaAreaCoordinates.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // nft is null both when its flag is false and when nftItem.TLdeserialize returns null
            // for an unknown id.
            nft = stream.readBool(exception) ? TL_wallet.nftItem.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(coordinates != null);
            if (coordinates != null) coordinates.serializeToStream(stream);
            stream.writeBool(nft != null);
            if (nft != null) nft.serializeToStream(stream);
        }
    }

    /**
     * exp is the only field without a presence flag. It sits as a bare int32 between the second
     * and third optional strings, and the other four strings can each be null independently.
     */
    public static class currencyRate extends TLObject {
        public static final int constructor = 0xef85126e;
        public String currency;
        public String decimalSeparator;
        public int exp;
        public String title;
        public String translatedTitle;

        public static currencyRate TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            currencyRate result = null;
            switch (constructor) {
                case 0xef85126e:
                    result = new TL_wallet.currencyRate();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "currencyRate", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            currency = stream.readBool(exception) ? stream.readString(exception) : null;
            decimalSeparator = stream.readBool(exception) ? stream.readString(exception) : null;
            // Moving this read before decimalSeparator would make the reader take that string's
            // flag as exp, so the position must match serializeToStream.
            exp = stream.readInt32(exception);
            title = stream.readBool(exception) ? stream.readString(exception) : null;
            translatedTitle = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(currency != null);
            if (currency != null) stream.writeString(currency);
            stream.writeBool(decimalSeparator != null);
            if (decimalSeparator != null) stream.writeString(decimalSeparator);
            stream.writeInt32(exp);
            stream.writeBool(title != null);
            if (title != null) stream.writeString(title);
            stream.writeBool(translatedTitle != null);
            if (translatedTitle != null) stream.writeString(translatedTitle);
        }
    }

    /**
     * Wraps a single optional list of currencyRate entries, using the same null, empty and filled
     * states as card.stickers.
     */
    public static class currencyRates extends TLObject {
        public static final int constructor = 0xb1eb0646;
        public ArrayList<TL_wallet.currencyRate> rates = new ArrayList<>();

        public static currencyRates TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            currencyRates result = null;
            switch (constructor) {
                case 0xb1eb0646:
                    result = new TL_wallet.currencyRates();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "currencyRates", constructor, exception);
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
                rates = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_wallet.currencyRate v = TL_wallet.currencyRate.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // A rate that fails to decode ends the read, and the rates decoded before it
                    // remain in the list.
                    if (v == null) return;
                    rates.add(v);
                }
            } else {
                // A false flag leaves rates null, not empty.
                rates = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(rates != null);
            if (rates != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(rates.size());
                for (TL_wallet.currencyRate v : rates) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Carries only an optional SRP password check. With password null, the body after the
     * constructor id is a single false bool.
     */
    public static class disableBackup extends TLObject {
        public static final int constructor = 0x6b8d40d3;
        public TLRPC.InputCheckPasswordSRP password;

        public static disableBackup TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            disableBackup result = null;
            switch (constructor) {
                case 0x6b8d40d3:
                    result = new TL_wallet.disableBackup();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "disableBackup", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // The id read after a true flag is passed to
            // TLRPC.InputCheckPasswordSRP.TLdeserialize, which builds the password object.
            password = stream.readBool(exception) ? TLRPC.InputCheckPasswordSRP.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(password != null);
            if (password != null) password.serializeToStream(stream);
        }
    }

    /**
     * Has the same optional-password body as disableBackup, but as a TLMethod it also decodes the
     * reply to the request.
     */
    public static class exportSecretPhrase extends TLMethod {
        public static final int constructor = 0x882848f4;
        public TLRPC.InputCheckPasswordSRP password;

        public static exportSecretPhrase TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            exportSecretPhrase result = null;
            switch (constructor) {
                case 0x882848f4:
                    result = new TL_wallet.exportSecretPhrase();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "exportSecretPhrase", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            password = stream.readBool(exception) ? TLRPC.InputCheckPasswordSRP.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(password != null);
            if (password != null) password.serializeToStream(stream);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            // The reply type is not fixed here: the global TLClassStore instance decodes whatever
            // object the reply's constructor id names.
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Typed to return nftItems. limit is always sent, and offset is optional, so a null offset is
     * written as just a false bool.
     */
    public static class getNfts extends TLMethod<TL_wallet.nftItems> {
        public static final int constructor = 0x512594a2;
        public int limit;
        public String offset;

        public static getNfts TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            getNfts result = null;
            switch (constructor) {
                case 0x512594a2:
                    result = new TL_wallet.getNfts();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "getNfts", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            limit = stream.readInt32(exception);
            // The conditional read keeps offset null when the flag is false, matching a request
            // that was written with no offset.
            offset = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(limit);
            stream.writeBool(offset != null);
            if (offset != null) stream.writeString(offset);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            // The reply is decoded directly as nftItems rather than through TLClassStore. Any
            // other constructor id is therefore rejected by nftItems.TLdeserialize, which returns
            // null.
            return TL_wallet.nftItems.TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Two plain booleans bracket limit and the optional offset. inbound and outbound are both
     * always written, so every request states both values.
     */
    public static class getTransactions extends TLMethod {
        public static final int constructor = 0x1a2cfaf5;
        public boolean inbound;
        public int limit;
        public String offset;
        public boolean outbound;

        public static getTransactions TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            getTransactions result = null;
            switch (constructor) {
                case 0x1a2cfaf5:
                    result = new TL_wallet.getTransactions();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "getTransactions", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // The read order is inbound, limit, optional offset and then outbound, the same as the
            // writes in serializeToStream.
            inbound = stream.readBool(exception);
            limit = stream.readInt32(exception);
            offset = stream.readBool(exception) ? stream.readString(exception) : null;
            outbound = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(inbound);
            stream.writeInt32(limit);
            stream.writeBool(offset != null);
            if (offset != null) stream.writeString(offset);
            stream.writeBool(outbound);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Requests transactions by a list of int ids. The list uses the same three-state encoding, but
     * its elements are bare int32 values with no per-element constructor id.
     */
    public static class getTransactionsByIDs extends TLMethod {
        public static final int constructor = 0x3801635b;
        public ArrayList<Integer> id = new ArrayList<>();

        public static getTransactionsByIDs TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            getTransactionsByIDs result = null;
            switch (constructor) {
                case 0x3801635b:
                    result = new TL_wallet.getTransactionsByIDs();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "getTransactionsByIDs", constructor, exception);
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
                id = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Each id is read as a plain int32 and boxed into Integer. There is no
                    // per-element flag, so a decoded list never contains null.
                    id.add(stream.readInt32(exception));
                }
            } else {
                // A false flag leaves id null, so the request carried no list at all, which
                // differs from an empty one.
                id = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(id != null);
            if (id != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(id.size());
                // Each Integer is unboxed for writeInt32, so a null entry throws
                // NullPointerException partway through writing the list.
                for (Integer v : id) stream.writeInt32(v);
            }
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Same shape as getTransactionsByIDs, but the list holds strings, each written with
     * writeString and without a per-element id.
     */
    public static class getTransactionsByMsgHash extends TLMethod {
        public static final int constructor = 0x6e5e9bc7;
        public ArrayList<String> msg_hash = new ArrayList<>();

        public static getTransactionsByMsgHash TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            getTransactionsByMsgHash result = null;
            switch (constructor) {
                case 0x6e5e9bc7:
                    result = new TL_wallet.getTransactionsByMsgHash();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "getTransactionsByMsgHash", constructor, exception);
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
                msg_hash = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Elements have no presence flag, so unlike the optional fields elsewhere,
                    // this list cannot encode a null entry.
                    msg_hash.add(stream.readString(exception));
                }
            } else {
                msg_hash = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(msg_hash != null);
            if (msg_hash != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(msg_hash.size());
                for (String v : msg_hash) stream.writeString(v);
            }
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Has no fields. Its whole encoding is the constructor id, and readParams consumes nothing.
     */
    public static class holderDc extends TLObject {
        public static final int constructor = 0xa1abb1e6;

        public static holderDc TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            holderDc result = null;
            switch (constructor) {
                case 0xa1abb1e6:
                    result = new TL_wallet.holderDc();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "holderDc", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    /**
     * Only challenge_answer and session_id take part in serializeToStream and readParams. body and
     * proof are never read, so on a decoded instance they stay null.
     */
    public static class inputTonConnectOauthSession extends TLObject {
        public static final int constructor = 0x67472b5c;
        public Object body;
        public byte[] challenge_answer;
        public Object proof;
        public int session_id;

        public static inputTonConnectOauthSession TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            inputTonConnectOauthSession result = null;
            switch (constructor) {
                case 0x67472b5c:
                    result = new TL_wallet.inputTonConnectOauthSession();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "inputTonConnectOauthSession", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // challenge_answer sits behind its own flag, and a false flag leaves it null.
            // session_id follows with no flag and is always present.
            challenge_answer = stream.readBool(exception) ? stream.readByteArray(exception) : null;
            session_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(challenge_answer != null);
            if (challenge_answer != null) stream.writeByteArray(challenge_answer);
            stream.writeInt32(session_id);
        }
    }

    /**
     * Has the same coordinates field as cardSticker but names the NFT by an address string instead
     * of a nested nftItem.
     */
    public static class inputWalletCardSticker extends TLObject {
        public static final int constructor = 0x8c8a6f4d;
        public TL_stories.MediaAreaCoordinates coordinates;
        public String nft_address;

        public static inputWalletCardSticker TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            inputWalletCardSticker result = null;
            switch (constructor) {
                case 0x8c8a6f4d:
                    result = new TL_wallet.inputWalletCardSticker();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "inputWalletCardSticker", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            coordinates = stream.readBool(exception) ? TL_stories.MediaAreaCoordinates.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // nft_address is optional, so a sticker may be sent with coordinates only. The null is
            // kept as a false flag.
            nft_address = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(coordinates != null);
            if (coordinates != null) coordinates.serializeToStream(stream);
            stream.writeBool(nft_address != null);
            if (nft_address != null) stream.writeString(nft_address);
        }
    }

    /**
     * Empty body like holderDc: it encodes as its constructor id alone. replaceWallet nests it as
     * its optional wallet field.
     */
    public static class inputWalletNew extends TLObject {
        public static final int constructor = 0x19d9b8cf;

        public static inputWalletNew TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            inputWalletNew result = null;
            switch (constructor) {
                case 0x19d9b8cf:
                    result = new TL_wallet.inputWalletNew();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "inputWalletNew", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    /**
     * Two optional strings that can each be null independently. The flag for trait_type comes
     * first, then the one for value.
     */
    public static class nftAttribute extends TLObject {
        public static final int constructor = 0x6c4d7a9e;
        public String trait_type;
        public String value;

        public static nftAttribute TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            nftAttribute result = null;
            switch (constructor) {
                case 0x6c4d7a9e:
                    result = new TL_wallet.nftAttribute();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "nftAttribute", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            trait_type = stream.readBool(exception) ? stream.readString(exception) : null;
            value = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(trait_type != null);
            if (trait_type != null) stream.writeString(trait_type);
            stream.writeBool(value != null);
            if (value != null) stream.writeString(value);
        }
    }

    /**
     * Mixes optional strings, an optional attribute list and an optional TL_stars.StarGift. The
     * list sits in the middle of the layout, so a failure inside it also leaves description, gift
     * and name unread.
     */
    public static class nftItem extends TLObject {
        public static final int constructor = 0x698af20b;
        public String address;
        /**
         * Default empty list. It is replaced by a fresh list when a true flag is read, and by null
         * when a false flag is read.
         */
        public ArrayList<TL_wallet.nftAttribute> attributes = new ArrayList<>();
        public String description;
        public TL_stars.StarGift gift;
        public String name;

        public static nftItem TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            nftItem result = null;
            switch (constructor) {
                case 0x698af20b:
                    result = new TL_wallet.nftItem();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "nftItem", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            address = stream.readBool(exception) ? stream.readString(exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                attributes = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_wallet.nftAttribute v = TL_wallet.nftAttribute.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // Returning here skips the three reads below, so on a freshly built item those
                    // fields keep their null defaults.
                    if (v == null) return;
                    attributes.add(v);
                }
            } else {
                attributes = null;
            }
            description = stream.readBool(exception) ? stream.readString(exception) : null;
            // gift is decoded through TL_stars.StarGift.TLdeserialize, using the id read only
            // after a true flag.
            gift = stream.readBool(exception) ? TL_stars.StarGift.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            name = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(address != null);
            if (address != null) stream.writeString(address);
            stream.writeBool(attributes != null);
            if (attributes != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(attributes.size());
                for (TL_wallet.nftAttribute v : attributes) v.serializeToStream(stream);
            }
            stream.writeBool(description != null);
            if (description != null) stream.writeString(description);
            stream.writeBool(gift != null);
            // gift writes its own constructor id first, which is what the readInt32 before
            // StarGift.TLdeserialize consumes.
            if (gift != null) gift.serializeToStream(stream);
            stream.writeBool(name != null);
            if (name != null) stream.writeString(name);
        }
    }

    /**
     * One batch of items plus an optional next_offset string. items is read first, so next_offset
     * is reached only when the whole list decodes.
     */
    public static class nftItems extends TLObject {
        public static final int constructor = 0x8cb59c71;
        public ArrayList<TL_wallet.nftItem> items = new ArrayList<>();
        public String next_offset;

        public static nftItems TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            nftItems result = null;
            switch (constructor) {
                case 0x8cb59c71:
                    result = new TL_wallet.nftItems();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "nftItems", constructor, exception);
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
                items = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_wallet.nftItem v = TL_wallet.nftItem.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // A failed item ends the read before next_offset, which then stays null.
                    if (v == null) return;
                    items.add(v);
                }
            } else {
                items = null;
            }
            next_offset = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(items != null);
            if (items != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(items.size());
                for (TL_wallet.nftItem v : items) v.serializeToStream(stream);
            }
            stream.writeBool(next_offset != null);
            if (next_offset != null) stream.writeString(next_offset);
        }
    }

    /**
     * Holds two optional nested objects, the password check first and the inputWalletNew second.
     * With both set, the body is true, the password object, true, and then the bare inputWalletNew
     * id, since that type writes nothing else.
     */
    public static class replaceWallet extends TLObject {
        public static final int constructor = 0xb54cf43e;
        public TLRPC.InputCheckPasswordSRP password;
        public TL_wallet.inputWalletNew wallet;

        public static replaceWallet TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            replaceWallet result = null;
            switch (constructor) {
                case 0xb54cf43e:
                    result = new TL_wallet.replaceWallet();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "replaceWallet", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            password = stream.readBool(exception) ? TLRPC.InputCheckPasswordSRP.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            // The wallet flag is read only after the password object has been fully consumed, so
            // the two optionals must stay in this order.
            wallet = stream.readBool(exception) ? TL_wallet.inputWalletNew.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(password != null);
            if (password != null) password.serializeToStream(stream);
            stream.writeBool(wallet != null);
            if (wallet != null) wallet.serializeToStream(stream);
        }
    }

    /**
     * A TLMethod with no parameters. The request is just its constructor id, and the reply is
     * decoded by TLClassStore.
     */
    public static class sendTransfer extends TLMethod {
        public static final int constructor = 0x14f9560d;

        public static sendTransfer TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            sendTransfer result = null;
            switch (constructor) {
                case 0x14f9560d:
                    result = new TL_wallet.sendTransfer();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "sendTransfer", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Sends an optional background NFT address and an optional list of inputWalletCardSticker,
     * each element carrying its own constructor id.
     */
    public static class setCardStickers extends TLMethod {
        public static final int constructor = 0x3c33bfde;
        public String bg_nft_address;
        public ArrayList<TL_wallet.inputWalletCardSticker> stickers = new ArrayList<>();

        public static setCardStickers TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            setCardStickers result = null;
            switch (constructor) {
                case 0x3c33bfde:
                    result = new TL_wallet.setCardStickers();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "setCardStickers", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            bg_nft_address = stream.readBool(exception) ? stream.readString(exception) : null;
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                stickers = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Each sticker is read as inputWalletCardSticker, so a cardSticker id in this
                    // list is rejected and stops the loop.
                    TL_wallet.inputWalletCardSticker v = TL_wallet.inputWalletCardSticker.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    stickers.add(v);
                }
            } else {
                // A false flag leaves stickers null, distinct from a true flag with a count of 0.
                stickers = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(bg_nft_address != null);
            if (bg_nft_address != null) stream.writeString(bg_nft_address);
            stream.writeBool(stickers != null);
            if (stickers != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(stickers.size());
                for (TL_wallet.inputWalletCardSticker v : stickers) v.serializeToStream(stream);
            }
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Fixed body: an int64 amount and then a bool, both always present. stake_all is sent
     * alongside amount rather than in place of it.
     */
    public static class stake extends TLObject {
        public static final int constructor = 0x33e5a43a;
        public long amount;
        public boolean stake_all;

        public static stake TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            stake result = null;
            switch (constructor) {
                case 0x33e5a43a:
                    result = new TL_wallet.stake();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "stake", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            amount = stream.readInt64(exception);
            stake_all = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(amount);
            stream.writeBool(stake_all);
        }
    }

    /**
     * backup_enabled is always written. public_key is an optional byte array behind its own flag.
     */
    public static class TL_walletState extends TLObject {
        public static final int constructor = 0xd5f55522;
        public boolean backup_enabled;
        public byte[] public_key;

        public static TL_walletState TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            TL_walletState result = null;
            switch (constructor) {
                case 0xd5f55522:
                    result = new TL_wallet.TL_walletState();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "TL_walletState", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            backup_enabled = stream.readBool(exception);
            // public_key stays null when its flag is false, which is how a state with no key
            // round-trips.
            public_key = stream.readBool(exception) ? stream.readByteArray(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(backup_enabled);
            stream.writeBool(public_key != null);
            if (public_key != null) stream.writeByteArray(public_key);
        }
    }

    /**
     * Typed to return TLRPC.Bool. Only session_id is encoded, so the body field never reaches the
     * stream and stays null after decoding.
     */
    public static class tonConnectCloseSession extends TLMethod<TLRPC.Bool> {
        public static final int constructor = 0xba808310;
        public Object body;
        public int session_id;

        public static tonConnectCloseSession TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            tonConnectCloseSession result = null;
            switch (constructor) {
                case 0xba808310:
                    result = new TL_wallet.tonConnectCloseSession();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "tonConnectCloseSession", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            session_id = stream.readInt32(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(session_id);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            // The reply is decoded with TLRPC.Bool.TLdeserialize rather than TLClassStore, in line
            // with the Bool type parameter.
            return TLRPC.Bool.TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * Carries two optional strings, dapp_client_id and then manifest_url. The reply is decoded by
     * TLClassStore.
     */
    public static class tonConnectCreateSession extends TLMethod {
        public static final int constructor = 0x85cf83a8;
        public String dapp_client_id;
        public String manifest_url;

        public static tonConnectCreateSession TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            tonConnectCreateSession result = null;
            switch (constructor) {
                case 0x85cf83a8:
                    result = new TL_wallet.tonConnectCreateSession();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "tonConnectCreateSession", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            dapp_client_id = stream.readBool(exception) ? stream.readString(exception) : null;
            manifest_url = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(dapp_client_id != null);
            if (dapp_client_id != null) stream.writeString(dapp_client_id);
            stream.writeBool(manifest_url != null);
            if (manifest_url != null) stream.writeString(manifest_url);
        }

        @Override
        public TLObject deserializeResponse(InputSerializedData stream, int constructor, boolean exception) {
            return TLClassStore.Instance().TLdeserialize(stream, constructor, exception);
        }
    }

    /**
     * An optional icon, as a nested TLRPC.WebDocument, is followed by optional name and url
     * strings.
     */
    public static class tonConnectManifest extends TLObject {
        public static final int constructor = 0x7da417de;
        public TLRPC.WebDocument icon;
        public String name;
        public String url;

        public static tonConnectManifest TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            tonConnectManifest result = null;
            switch (constructor) {
                case 0x7da417de:
                    result = new TL_wallet.tonConnectManifest();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "tonConnectManifest", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // The icon id is read only after a true flag and is then handed to
            // WebDocument.TLdeserialize.
            icon = stream.readBool(exception) ? TLRPC.WebDocument.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            name = stream.readBool(exception) ? stream.readString(exception) : null;
            url = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(icon != null);
            if (icon != null) icon.serializeToStream(stream);
            stream.writeBool(name != null);
            if (name != null) stream.writeString(name);
            stream.writeBool(url != null);
            if (url != null) stream.writeString(url);
        }
    }

    /**
     * No fields: it encodes as its constructor id alone, and readParams reads nothing.
     */
    public static class tonConnectRequest extends TLObject {
        public static final int constructor = 0xde21c7b5;

        public static tonConnectRequest TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            tonConnectRequest result = null;
            switch (constructor) {
                case 0xde21c7b5:
                    result = new TL_wallet.tonConnectRequest();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "tonConnectRequest", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
        }
    }

    /**
     * Always-written fields (the bools closed and closing, and the int id) are interleaved with
     * optional strings, a nested manifest and an optional nonce byte array. Because manifest is
     * nested, its whole encoding sits between id and manifest_error.
     */
    public static class tonConnectSession extends TLObject {
        public static final int constructor = 0x35f29dfe;
        public String client_id;
        public boolean closed;
        public boolean closing;
        public String dapp_client_id;
        public int id;
        public TL_wallet.tonConnectManifest manifest;
        public String manifest_error;
        public byte[] nonce;

        public static tonConnectSession TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            tonConnectSession result = null;
            switch (constructor) {
                case 0x35f29dfe:
                    result = new TL_wallet.tonConnectSession();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "tonConnectSession", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            client_id = stream.readBool(exception) ? stream.readString(exception) : null;
            // closed and closing are separate bools, both always written, so any combination of
            // the two round-trips unchanged.
            closed = stream.readBool(exception);
            closing = stream.readBool(exception);
            dapp_client_id = stream.readBool(exception) ? stream.readString(exception) : null;
            id = stream.readInt32(exception);
            // manifest is decoded through tonConnectManifest.TLdeserialize, which accepts only
            // that one constructor id.
            manifest = stream.readBool(exception) ? TL_wallet.tonConnectManifest.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            manifest_error = stream.readBool(exception) ? stream.readString(exception) : null;
            nonce = stream.readBool(exception) ? stream.readByteArray(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(client_id != null);
            if (client_id != null) stream.writeString(client_id);
            stream.writeBool(closed);
            stream.writeBool(closing);
            stream.writeBool(dapp_client_id != null);
            if (dapp_client_id != null) stream.writeString(dapp_client_id);
            stream.writeInt32(id);
            stream.writeBool(manifest != null);
            if (manifest != null) manifest.serializeToStream(stream);
            stream.writeBool(manifest_error != null);
            if (manifest_error != null) stream.writeString(manifest_error);
            stream.writeBool(nonce != null);
            if (nonce != null) stream.writeByteArray(nonce);
        }
    }

    /**
     * Optional list of tonConnectSession, with the same null, empty and filled states as the other
     * lists here.
     */
    public static class tonConnectSessions extends TLObject {
        public static final int constructor = 0x413ee28d;
        public ArrayList<TL_wallet.tonConnectSession> sessions = new ArrayList<>();

        public static tonConnectSessions TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            tonConnectSessions result = null;
            switch (constructor) {
                case 0x413ee28d:
                    result = new TL_wallet.tonConnectSessions();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "tonConnectSessions", constructor, exception);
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
                sessions = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    TL_wallet.tonConnectSession v = TL_wallet.tonConnectSession.TLdeserialize(stream, stream.readInt32(exception), exception);
                    // A session that fails to decode stops the loop, and the sessions decoded
                    // before it are kept.
                    if (v == null) return;
                    sessions.add(v);
                }
            } else {
                sessions = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(sessions != null);
            if (sessions != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(sessions.size());
                for (TL_wallet.tonConnectSession v : sessions) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Same layout as stake, with the flag named withdraw_all: an int64 amount followed by a bool.
     */
    public static class unstake extends TLObject {
        public static final int constructor = 0xdad48019;
        public long amount;
        public boolean withdraw_all;

        public static unstake TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            unstake result = null;
            switch (constructor) {
                case 0xdad48019:
                    result = new TL_wallet.unstake();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "unstake", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            amount = stream.readInt64(exception);
            withdraw_all = stream.readBool(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(amount);
            stream.writeBool(withdraw_all);
        }
    }

    /**
     * flags travels as a plain int, and no field here depends on its bits. new_price is written
     * before old_price; reordering them would swap the two values on read.
     */
    public static class walletOnchainGiftActionChangePrice extends TLObject {
        public static final int constructor = 0xe1fb6970;
        public int flags;
        public long new_price;
        public long old_price;

        public static walletOnchainGiftActionChangePrice TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            walletOnchainGiftActionChangePrice result = null;
            switch (constructor) {
                case 0xe1fb6970:
                    result = new TL_wallet.walletOnchainGiftActionChangePrice();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "walletOnchainGiftActionChangePrice", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // All three reads are unconditional, so the body is always one int32 followed by two
            // int64 values.
            flags = stream.readInt32(exception);
            new_price = stream.readInt64(exception);
            old_price = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt32(flags);
            stream.writeInt64(new_price);
            stream.writeInt64(old_price);
        }
    }

    /**
     * Four int64 values and an int flags surround one optional offer_address string. The wire
     * order is fine, flags, offer_address, price and then refund_amount.
     */
    public static class walletOnchainGiftActionOfferCancel extends TLObject {
        public static final int constructor = 0x8caf0c3c;
        public long fine;
        public int flags;
        public String offer_address;
        public long price;
        public long refund_amount;

        public static walletOnchainGiftActionOfferCancel TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            walletOnchainGiftActionOfferCancel result = null;
            switch (constructor) {
                case 0x8caf0c3c:
                    result = new TL_wallet.walletOnchainGiftActionOfferCancel();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "walletOnchainGiftActionOfferCancel", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            fine = stream.readInt64(exception);
            flags = stream.readInt32(exception);
            // offer_address is the only optional field here. A null offer_address costs one false
            // flag, and price is read next.
            offer_address = stream.readBool(exception) ? stream.readString(exception) : null;
            price = stream.readInt64(exception);
            refund_amount = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(fine);
            stream.writeInt32(flags);
            stream.writeBool(offer_address != null);
            if (offer_address != null) stream.writeString(offer_address);
            stream.writeInt64(price);
            stream.writeInt64(refund_amount);
        }
    }

    /**
     * All five fields are always present: a double apr, two int64 amounts and two bools. The body
     * therefore has no presence flags to keep aligned.
     */
    public static class walletStakingInfo extends TLObject {
        public static final int constructor = 0xc6bb771b;
        public double apr;
        public long available;
        public boolean deposits_closed;
        public boolean halted;
        public long staked;

        public static walletStakingInfo TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            walletStakingInfo result = null;
            switch (constructor) {
                case 0xc6bb771b:
                    result = new TL_wallet.walletStakingInfo();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "walletStakingInfo", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // apr is read with readDouble to match writeDouble; reading it as an int64 would keep
            // the length but lose the value.
            apr = stream.readDouble(exception);
            available = stream.readInt64(exception);
            deposits_closed = stream.readBool(exception);
            halted = stream.readBool(exception);
            staked = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeDouble(apr);
            stream.writeInt64(available);
            stream.writeBool(deposits_closed);
            stream.writeBool(halted);
            stream.writeInt64(staked);
        }
    }

    /**
     * Holds a single int64 value that is always written.
     */
    public static class walletStakingPrepared extends TLObject {
        public static final int constructor = 0xa3c0d91d;
        public long value;

        public static walletStakingPrepared TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            walletStakingPrepared result = null;
            switch (constructor) {
                case 0xa3c0d91d:
                    result = new TL_wallet.walletStakingPrepared();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "walletStakingPrepared", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            value = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeInt64(value);
        }
    }

    /**
     * Extends WalletTransactionPeer, so its encoding begins with the four inherited fields before
     * its own. It also holds a separate nested peer object, which is a second
     * WalletTransactionPeer independent of the inherited fields.
     */
    public static class walletTransaction extends TL_wallet.WalletTransactionPeer {
        public static final int constructor = 0xcccd7608;
        public long amount;
        public String comment;
        public boolean comment_encrypted;
        public boolean comment_encrypted_preparing;
        public int date;
        public boolean failed;
        public long fee;
        public boolean gasless;
        public String gaslessMessageBodyHash;
        public String id;
        public boolean incoming;
        public boolean key_change;
        public int localMessageId;
        public String messageHash;
        public TL_wallet.nftItem nft;
        public String normalMessageBodyHash;
        public TL_wallet.WalletTransactionPeer peer;
        public boolean pending;
        public boolean preview;
        public String tx_hash;

        public static walletTransaction TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            walletTransaction result = null;
            switch (constructor) {
                case 0xcccd7608:
                    result = new TL_wallet.walletTransaction();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "walletTransaction", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // The four inherited fields come first, in the same order
            // WalletTransactionPeer.readParams uses, so this prefix matches the base layout.
            address = stream.readBool(exception) ? stream.readString(exception) : null;
            channel_id = stream.readInt64(exception);
            domain = stream.readBool(exception) ? stream.readString(exception) : null;
            user_id = stream.readInt64(exception);
            amount = stream.readInt64(exception);
            comment = stream.readBool(exception) ? stream.readString(exception) : null;
            comment_encrypted = stream.readBool(exception);
            comment_encrypted_preparing = stream.readBool(exception);
            // date and localMessageId are int32 reads, while amount and fee are int64; each must
            // match the width used in serializeToStream.
            date = stream.readInt32(exception);
            failed = stream.readBool(exception);
            fee = stream.readInt64(exception);
            gasless = stream.readBool(exception);
            gaslessMessageBodyHash = stream.readBool(exception) ? stream.readString(exception) : null;
            id = stream.readBool(exception) ? stream.readString(exception) : null;
            incoming = stream.readBool(exception);
            key_change = stream.readBool(exception);
            localMessageId = stream.readInt32(exception);
            messageHash = stream.readBool(exception) ? stream.readString(exception) : null;
            // nft is null both when its flag is false and when nftItem.TLdeserialize returns null.
            nft = stream.readBool(exception) ? TL_wallet.nftItem.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            normalMessageBodyHash = stream.readBool(exception) ? stream.readString(exception) : null;
            // peer goes through the base WalletTransactionPeer.TLdeserialize, so any id in that
            // switch is accepted here, including walletTransaction's own.
            peer = stream.readBool(exception) ? TL_wallet.WalletTransactionPeer.TLdeserialize(stream, stream.readInt32(exception), exception) : null;
            pending = stream.readBool(exception);
            preview = stream.readBool(exception);
            tx_hash = stream.readBool(exception) ? stream.readString(exception) : null;
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            // Writes the inherited prefix first, then this class's fields in readParams order.
            // Booleans such as failed, pending and preview are always written, while strings and
            // nested objects carry flags.
            stream.writeInt32(constructor);
            stream.writeBool(address != null);
            if (address != null) stream.writeString(address);
            stream.writeInt64(channel_id);
            stream.writeBool(domain != null);
            if (domain != null) stream.writeString(domain);
            stream.writeInt64(user_id);
            stream.writeInt64(amount);
            stream.writeBool(comment != null);
            if (comment != null) stream.writeString(comment);
            stream.writeBool(comment_encrypted);
            stream.writeBool(comment_encrypted_preparing);
            stream.writeInt32(date);
            stream.writeBool(failed);
            stream.writeInt64(fee);
            stream.writeBool(gasless);
            stream.writeBool(gaslessMessageBodyHash != null);
            if (gaslessMessageBodyHash != null) stream.writeString(gaslessMessageBodyHash);
            stream.writeBool(id != null);
            if (id != null) stream.writeString(id);
            stream.writeBool(incoming);
            stream.writeBool(key_change);
            stream.writeInt32(localMessageId);
            stream.writeBool(messageHash != null);
            if (messageHash != null) stream.writeString(messageHash);
            stream.writeBool(nft != null);
            if (nft != null) nft.serializeToStream(stream);
            stream.writeBool(normalMessageBodyHash != null);
            if (normalMessageBodyHash != null) stream.writeString(normalMessageBodyHash);
            stream.writeBool(peer != null);
            if (peer != null) peer.serializeToStream(stream);
            stream.writeBool(pending);
            stream.writeBool(preview);
            stream.writeBool(tx_hash != null);
            if (tx_hash != null) stream.writeString(tx_hash);
        }
    }

    /**
     * Base of the peer family. It carries address, channel_id, domain and user_id, and every
     * subclass shown writes that same prefix first. For the five peer subclasses the body is
     * identical, so only the constructor id tells them apart.
     */
    public static class WalletTransactionPeer extends TLObject {
        public static final int constructor = 0xec5268ca;
        public String address;
        public long channel_id;
        public String domain;
        public long user_id;

        public static WalletTransactionPeer TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            WalletTransactionPeer result = null;
            // Dispatches on the id the caller read. The base id builds a plain
            // WalletTransactionPeer, and the other seven ids build subclasses, each of which then
            // runs its own readParams override. For example, walletTransactionPeerUser's id yields
            // that class with the four shared fields filled.
            switch (constructor) {
                case 0xec5268ca:
                    result = new TL_wallet.WalletTransactionPeer();
                    break;
                case 0xcccd7608:
                    result = new TL_wallet.walletTransaction();
                    break;
                case 0xa6fcda64:
                    result = new TL_wallet.walletTransactionPeerAddress();
                    break;
                case 0x094b3ba2:
                    result = new TL_wallet.walletTransactionPeerChannel();
                    break;
                case 0xb594e3d5:
                    result = new TL_wallet.walletTransactionPeerOnchainGift();
                    break;
                case 0xc75d315c:
                    result = new TL_wallet.walletTransactionPeerTelegramGift();
                    break;
                case 0xe38a32d4:
                    result = new TL_wallet.walletTransactionPeerUser();
                    break;
                case 0x15198a4f:
                    result = new TL_wallet.walletTransactions();
                    break;
            }
            // An id outside these eight is reported under the name WalletTransactionPeer, and the
            // method returns null.
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "WalletTransactionPeer", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            // channel_id and user_id have no flags and are always present, while address and
            // domain may each be null.
            address = stream.readBool(exception) ? stream.readString(exception) : null;
            channel_id = stream.readInt64(exception);
            domain = stream.readBool(exception) ? stream.readString(exception) : null;
            user_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(address != null);
            if (address != null) stream.writeString(address);
            stream.writeInt64(channel_id);
            stream.writeBool(domain != null);
            if (domain != null) stream.writeString(domain);
            stream.writeInt64(user_id);
        }
    }

    /**
     * Body identical to the base class. Decoding reaches it either through its own TLdeserialize
     * or through the base switch.
     */
    public static class walletTransactionPeerAddress extends TL_wallet.WalletTransactionPeer {
        public static final int constructor = 0xa6fcda64;

        /**
         * Accepts only its own id. Decoding a stream that may hold any kind of peer needs the base
         * WalletTransactionPeer.TLdeserialize instead.
         */
        public static walletTransactionPeerAddress TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            walletTransactionPeerAddress result = null;
            switch (constructor) {
                case 0xa6fcda64:
                    result = new TL_wallet.walletTransactionPeerAddress();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "walletTransactionPeerAddress", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            address = stream.readBool(exception) ? stream.readString(exception) : null;
            channel_id = stream.readInt64(exception);
            domain = stream.readBool(exception) ? stream.readString(exception) : null;
            user_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(address != null);
            if (address != null) stream.writeString(address);
            stream.writeInt64(channel_id);
            stream.writeBool(domain != null);
            if (domain != null) stream.writeString(domain);
            stream.writeInt64(user_id);
        }
    }

    /**
     * Same four-field body as the base class; only the constructor id written first differs.
     */
    public static class walletTransactionPeerChannel extends TL_wallet.WalletTransactionPeer {
        public static final int constructor = 0x094b3ba2;

        public static walletTransactionPeerChannel TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            walletTransactionPeerChannel result = null;
            switch (constructor) {
                case 0x094b3ba2:
                    result = new TL_wallet.walletTransactionPeerChannel();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "walletTransactionPeerChannel", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        /**
         * Reads the inherited prefix in base order, so it must change together with
         * WalletTransactionPeer.readParams.
         */
        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            address = stream.readBool(exception) ? stream.readString(exception) : null;
            channel_id = stream.readInt64(exception);
            domain = stream.readBool(exception) ? stream.readString(exception) : null;
            user_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(address != null);
            if (address != null) stream.writeString(address);
            stream.writeInt64(channel_id);
            stream.writeBool(domain != null);
            if (domain != null) stream.writeString(domain);
            stream.writeInt64(user_id);
        }
    }

    /**
     * Same four-field body as the base class. The base switch maps this class's id to a new
     * instance of it.
     */
    public static class walletTransactionPeerOnchainGift extends TL_wallet.WalletTransactionPeer {
        public static final int constructor = 0xb594e3d5;

        public static walletTransactionPeerOnchainGift TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            walletTransactionPeerOnchainGift result = null;
            switch (constructor) {
                case 0xb594e3d5:
                    result = new TL_wallet.walletTransactionPeerOnchainGift();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "walletTransactionPeerOnchainGift", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            address = stream.readBool(exception) ? stream.readString(exception) : null;
            channel_id = stream.readInt64(exception);
            domain = stream.readBool(exception) ? stream.readString(exception) : null;
            user_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(address != null);
            if (address != null) stream.writeString(address);
            stream.writeInt64(channel_id);
            stream.writeBool(domain != null);
            if (domain != null) stream.writeString(domain);
            stream.writeInt64(user_id);
        }
    }

    /**
     * Same four-field body as the base class, told apart only by the constructor id.
     */
    public static class walletTransactionPeerTelegramGift extends TL_wallet.WalletTransactionPeer {
        public static final int constructor = 0xc75d315c;

        public static walletTransactionPeerTelegramGift TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            walletTransactionPeerTelegramGift result = null;
            switch (constructor) {
                case 0xc75d315c:
                    result = new TL_wallet.walletTransactionPeerTelegramGift();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "walletTransactionPeerTelegramGift", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            address = stream.readBool(exception) ? stream.readString(exception) : null;
            channel_id = stream.readInt64(exception);
            domain = stream.readBool(exception) ? stream.readString(exception) : null;
            user_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(address != null);
            if (address != null) stream.writeString(address);
            stream.writeInt64(channel_id);
            stream.writeBool(domain != null);
            if (domain != null) stream.writeString(domain);
            stream.writeInt64(user_id);
        }
    }

    /**
     * Same four-field body as the base class; user_id is written as an always-present int64, like
     * channel_id.
     */
    public static class walletTransactionPeerUser extends TL_wallet.WalletTransactionPeer {
        public static final int constructor = 0xe38a32d4;

        public static walletTransactionPeerUser TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            walletTransactionPeerUser result = null;
            switch (constructor) {
                case 0xe38a32d4:
                    result = new TL_wallet.walletTransactionPeerUser();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "walletTransactionPeerUser", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            address = stream.readBool(exception) ? stream.readString(exception) : null;
            channel_id = stream.readInt64(exception);
            domain = stream.readBool(exception) ? stream.readString(exception) : null;
            user_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(address != null);
            if (address != null) stream.writeString(address);
            stream.writeInt64(channel_id);
            stream.writeBool(domain != null);
            if (domain != null) stream.writeString(domain);
            stream.writeInt64(user_id);
        }
    }

    /**
     * Another WalletTransactionPeer subclass. After the four-field prefix it holds three optional
     * lists, chats, transactions and users, read in that order.
     */
    public static class walletTransactions extends TL_wallet.WalletTransactionPeer {
        public static final int constructor = 0x15198a4f;
        public ArrayList<TLRPC.Chat> chats = new ArrayList<>();
        public ArrayList<TL_wallet.walletTransaction> transactions = new ArrayList<>();
        public ArrayList<TLRPC.User> users = new ArrayList<>();

        public static walletTransactions TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            walletTransactions result = null;
            switch (constructor) {
                case 0x15198a4f:
                    result = new TL_wallet.walletTransactions();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "walletTransactions", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            address = stream.readBool(exception) ? stream.readString(exception) : null;
            channel_id = stream.readInt64(exception);
            domain = stream.readBool(exception) ? stream.readString(exception) : null;
            user_id = stream.readInt64(exception);
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                chats = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Chats are decoded through TLRPC.Chat.TLdeserialize. A null result stops the
                    // read, leaving transactions and users as the empty lists they were created
                    // with.
                    TLRPC.Chat v = TLRPC.Chat.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    chats.add(v);
                }
            } else {
                chats = null;
            }
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                transactions = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // Elements here are read with walletTransaction.TLdeserialize, so only
                    // walletTransaction's own id is accepted, not the other peer ids.
                    TL_wallet.walletTransaction v = TL_wallet.walletTransaction.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    transactions.add(v);
                }
            } else {
                transactions = null;
            }
            if (stream.readBool(exception)) {
                if (stream.readInt32(exception) != Vector.constructor) {
                    TLParseException.doThrowOrLog(stream, "Vector", 0, exception);
                    return;
                }
                int count = stream.readInt32(exception);
                users = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    // A user that fails to decode ends the read, keeping the users already added.
                    TLRPC.User v = TLRPC.User.TLdeserialize(stream, stream.readInt32(exception), exception);
                    if (v == null) return;
                    users.add(v);
                }
            } else {
                users = null;
            }
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            // Writes the inherited prefix, then each list as flag, Vector id, size and elements.
            // With chats of size 1, transactions empty and users null, the output is true, the
            // Vector id, 1 and one chat; then true, the Vector id and 0; then a lone false.
            stream.writeInt32(constructor);
            stream.writeBool(address != null);
            if (address != null) stream.writeString(address);
            stream.writeInt64(channel_id);
            stream.writeBool(domain != null);
            if (domain != null) stream.writeString(domain);
            stream.writeInt64(user_id);
            stream.writeBool(chats != null);
            if (chats != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(chats.size());
                for (TLRPC.Chat v : chats) v.serializeToStream(stream);
            }
            stream.writeBool(transactions != null);
            if (transactions != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(transactions.size());
                for (TL_wallet.walletTransaction v : transactions) v.serializeToStream(stream);
            }
            stream.writeBool(users != null);
            if (users != null) {
                stream.writeInt32(Vector.constructor);
                stream.writeInt32(users.size());
                for (TLRPC.User v : users) v.serializeToStream(stream);
            }
        }
    }

    /**
     * Links an optional address string and optional public-key bytes to an always-present int64
     * user_id, which comes last on the wire.
     */
    public static class walletUserAddress extends TLObject {
        public static final int constructor = 0xe068d97a;
        public String address;
        public byte[] public_key;
        public long user_id;

        public static walletUserAddress TLdeserialize(InputSerializedData stream, int constructor, boolean exception) {
            walletUserAddress result = null;
            switch (constructor) {
                case 0xe068d97a:
                    result = new TL_wallet.walletUserAddress();
                    break;
            }
            if (result == null) {
                TLParseException.doThrowOrLog(stream, "walletUserAddress", constructor, exception);
                return null;
            }
            result.readParams(stream, exception);
            return result;
        }

        @Override
        public void readParams(InputSerializedData stream, boolean exception) {
            address = stream.readBool(exception) ? stream.readString(exception) : null;
            // public_key is read after address's optional block, and user_id after both; each flag
            // must be consumed before the value it guards.
            public_key = stream.readBool(exception) ? stream.readByteArray(exception) : null;
            user_id = stream.readInt64(exception);
        }

        @Override
        public void serializeToStream(OutputSerializedData stream) {
            stream.writeInt32(constructor);
            stream.writeBool(address != null);
            if (address != null) stream.writeString(address);
            stream.writeBool(public_key != null);
            if (public_key != null) stream.writeByteArray(public_key);
            stream.writeInt64(user_id);
        }
    }
}
