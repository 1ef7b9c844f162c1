/*
 * Checks conversion of a platform topics response into the app's result: plain topics are copied
 * field by field, and encrypted topics become data objects.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.adservices.topics.EncryptedTopic;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.Topic;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopicsResponseConverterTest {

    /** Each platform topic keeps its versions and id, and each encrypted one its parts; the plain form reads no encrypted topics. */
    @Test
    public void copiesTheTopics() {
        // Topic takes taxonomy version, model version and topic id in that order, which pins 1, 2
        // and 3 to those fields.
        GetTopicsResponse response = new GetTopicsResponse.Builder(List.of(new Topic(1, 2, 3)),
                List.of(new EncryptedTopic(new byte[] {4}, "k", new byte[] {5}))).build();
        TopicsResult result = TopicsResponseConverter.convertTopicsAndEncrypted(response);
        AdTopic topic = (AdTopic) result.topics.get(0);
        assertEquals(1, topic.taxonomyVersion);
        assertEquals(2, topic.modelVersion);
        assertEquals(3, topic.topicId);
        // The platform object holds the ciphertext, the key id and the encapsulated key in that
        // order, while the converted one is built with the key id first.
        assertEquals(List.of(new EncryptedTopicData("k", new byte[] {4}, new byte[] {5})), result.encryptedTopics);
        assertTrue(TopicsResponseConverter.convertTopics(response).encryptedTopics.isEmpty());
    }
}
