/*
 * Copies a platform GetTopicsResponse into a TopicsResult. Each Topic becomes an AdTopic, and in
 * the second variant each EncryptedTopic also becomes an EncryptedTopicData. The plain variant
 * passes an empty list as the second argument instead of reading encrypted topics. setScrollVelocity is a
 * separate helper that forwards to NestedScrollView.
 */
package unnamed;

import android.adservices.topics.EncryptedTopic;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.Topic;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

public abstract class TopicsResponseConverter{

    public static TopicsResult convertTopics(GetTopicsResponse response){
        List<AdTopic> topics = new ArrayList<>();
        for(Topic topic : response.getTopics()){
            long taxonomyVersion = topic.getTaxonomyVersion();
            long modelVersion = topic.getModelVersion();
            int topicId = topic.getTopicId();
            // AdTopic takes taxonomy version, topic id and then model version, which differs
            // from the read order above.
            topics.add(new AdTopic(taxonomyVersion, topicId, modelVersion));
        }
        return new TopicsResult(topics, java.util.Collections.emptyList());
    }

    public static TopicsResult convertTopicsAndEncrypted(GetTopicsResponse response){
        List<AdTopic> topics = new ArrayList<>();
        for(Topic topic : response.getTopics()){
            long taxonomyVersion = topic.getTaxonomyVersion();
            long modelVersion = topic.getModelVersion();
            topics.add(new AdTopic(taxonomyVersion, topic.getTopicId(), modelVersion));
        }

        List<EncryptedTopicData> encryptedTopics = new ArrayList<>();
        for(EncryptedTopic topic : response.getEncryptedTopics()){
            byte[] encryptedTopic = topic.getEncryptedTopic();
            // getClass() throws NullPointerException on a null field, so a missing part fails the
            // whole conversion here rather than later in EncryptedTopicData.equals.
            encryptedTopic.getClass();
            String keyIdentifier = topic.getKeyIdentifier();
            keyIdentifier.getClass();
            byte[] encapsulatedKey = topic.getEncapsulatedKey();
            encapsulatedKey.getClass();
            encryptedTopics.add(new EncryptedTopicData(
                    keyIdentifier,
                    encryptedTopic,
                    encapsulatedKey));
        }
        return new TopicsResult(topics, encryptedTopics);
    }

    public static void setScrollVelocity(NestedScrollView v, float y){
        try{
            v.setFrameContentVelocity(y);
        }
        catch(LinkageError linkageError){
            // ignore
        }
    }

}
