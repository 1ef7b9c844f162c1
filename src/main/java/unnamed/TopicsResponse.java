/*
 * Holds a topics list and an encrypted-topics list, and equality ignores order within each list.
 * equals first requires matching sizes for both pairs and then compares each pair as hash sets.
 * hashCode combines the two lists through Objects.hash, and toString prints both.
 */
package unnamed;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class TopicsResponse
{
    public final List topics;
    public final List encryptedTopics;

    public TopicsResponse(final List topics, final List encryptedTopics)
    {
        this.topics = topics;
        this.encryptedTopics = encryptedTopics;
    }

    /**
     * Leaves encrypted topics empty. getClass throws a NullPointerException for a null list.
     */
    public TopicsResponse(final ImmutableList3 topics)
    {
        topics.getClass();
        this.topics = topics;
        encryptedTopics = java.util.Collections.EMPTY_LIST;
    }

    @Override
    public final boolean equals(final Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof TopicsResponse))
        {
            return false;
        }
        final List topics = this.topics;
        final int size = topics.size();
        final TopicsResponse topicsResponse = (TopicsResponse) o;
        final List encryptedTopics = topicsResponse.encryptedTopics;
        final List topics2 = topicsResponse.topics;
        // Sizes are checked first, so lists of different lengths never reach the set comparison.
        if (size == topics2.size())
        {
            final List encryptedTopics2 = this.encryptedTopics;
            if (encryptedTopics2.size() == encryptedTopics.size())
            {
                // As sets, [a, a, b] and [a, b, b] both have size 3 and the same contents {a, b},
                // so they compare equal here.
                final HashSet set = new HashSet(topics);
                final HashSet set2 = new HashSet(topics2);
                final boolean equals = set.equals(set2);
                if (equals)
                {
                    final HashSet set3 = new HashSet(encryptedTopics2);
                    final HashSet set4 = new HashSet(encryptedTopics);
                    return set3.equals(set4);
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        return Objects.hash(topics, encryptedTopics);
    }

    @Override
    public final String toString()
    {
        return "GetTopicsResponse: Topics=" + topics + ", EncryptedTopics=" + encryptedTopics;
    }
}
