/*
 * Holds one encrypted topic in final fields: the ciphertext, the key identifier and the
 * encapsulated key. Equality and hashing use array contents, so two instances built from equal
 * arrays compare and hash alike.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class EncryptedTopicData{

    public final byte[] encryptedTopic;

    public final String keyIdentifier;

    public final byte[] encapsulatedKey;

    public EncryptedTopicData(String keyIdentifier, byte[] encryptedTopic, byte[] encapsulatedKey){
        this.encryptedTopic = encryptedTopic;
        this.keyIdentifier = keyIdentifier;
        this.encapsulatedKey = encapsulatedKey;
    }

    @Override
    public final boolean equals(Object o){
        if(this == o){
            return true;
        }
        if(!(o instanceof EncryptedTopicData)){
            return false;
        }
        final EncryptedTopicData that = (EncryptedTopicData) o;
        // Arrays are compared by content, not by reference. keyIdentifier must be non-null on this
        // side, or contentEquals throws.
        return Arrays.equals(this.encryptedTopic, that.encryptedTopic)
                && this.keyIdentifier.contentEquals(that.keyIdentifier)
                && Arrays.equals(this.encapsulatedKey, that.encapsulatedKey);
    }

    @Override
    public final int hashCode(){
        // Hashes the array contents to match equals, so instances behave correctly as map or set
        // keys.
        return Objects.hash(
                Arrays.hashCode(this.encryptedTopic),
                this.keyIdentifier,
                Arrays.hashCode(this.encapsulatedKey));
    }

    @Override
    public final String toString(){
        // Decodes both arrays as UTF-8 text.
        return "EncryptedTopic { "
                + "EncryptedTopic=" + new String(this.encryptedTopic, java.nio.charset.StandardCharsets.UTF_8)
                + ", KeyIdentifier=" + this.keyIdentifier
                + ", EncapsulatedKey=" + new String(this.encapsulatedKey, java.nio.charset.StandardCharsets.UTF_8) + " }";
    }

}
