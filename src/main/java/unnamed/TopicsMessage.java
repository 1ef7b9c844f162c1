/*
 * A message class with four repeated fields: topic ids, encrypted topic ids, topics and encrypted
 * topics. Each field starts as a shared empty list. Each addAll method first swaps a list that is
 * not mutable for a copy with twice its size as capacity, then appends. Each clear method points
 * the field back at the shared empty list. dynamicMethod maps request numbers 1 and 3 through 7 to
 * byte 1, field info, a new instance, a builder, the default instance and a lazily made parser.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TopicsMessage extends GeneratedMessage
{
    /**
     * volatile, so the double-checked creation in dynamicMethod hands a fully built parser to
     * other threads.
     */
    private static volatile MessageParser3 PARSER;
    private static final TopicsMessage DEFAULT_INSTANCE;

    public static TopicsMessage getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    private ModifiableList topics;
    private ModifiableList encryptedTopics;
    private ProtoIntList topicIds;
    private ProtoIntList encryptedTopicIds;

    static
    {
        DEFAULT_INSTANCE = new TopicsMessage();
        registerDefaultInstance(TopicsMessage.class, DEFAULT_INSTANCE);
    }

    public static TopicsMessageBuilder newBuilder()
    {
        return (TopicsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public TopicsMessage()
    {
        // The two id fields share the same empty list, and the two object fields share another,
        // until an addAll copies them.
        encryptedTopicIds = topicIds = ProtoIntArrayList.EMPTY_LIST;
        encryptedTopics = topics = ObjectArrayList2.EMPTY_LIST;
    }

    public final void addAllTopicIds(final java.util.List list)
    {
        ProtoIntList ids = topicIds;
        if (!((MutableList2) ids).isMutable)
        {
            // Capacity is twice the current size, so a 4-element list is copied with capacity 8.
            final ProtoIntList copy = ((ProtoIntArrayList) ids).copyWithCapacity(ids.size() << 1);
            topicIds = copy;
            ids = copy;
        }
        AccountRequestBase.addAllToList(list, ids);
    }

    public final void clearTopicIds()
    {
        // The current list is dropped rather than emptied, so a list obtained earlier from
        // getTopicIdsList keeps its elements.
        topicIds = ProtoIntArrayList.EMPTY_LIST;
    }

    public final void addAllEncryptedTopicIds(final java.util.List list)
    {
        ProtoIntList ids = encryptedTopicIds;
        if (!((MutableList2) ids).isMutable)
        {
            // Same copy-on-first-write step as for topic ids, applied to the encrypted ids.
            final ProtoIntList copy = ((ProtoIntArrayList) ids).copyWithCapacity(ids.size() << 1);
            encryptedTopicIds = copy;
            ids = copy;
        }
        AccountRequestBase.addAllToList(list, ids);
    }

    public final void clearEncryptedTopicIds()
    {
        encryptedTopicIds = ProtoIntArrayList.EMPTY_LIST;
    }

    public final void addAllTopics(final ArrayList list)
    {
        ModifiableList items = topics;
        if (!((MutableList2) items).isMutable)
        {
            // Object lists are copied by their own copyWithCapacity, with the same doubled
            // capacity.
            final ModifiableList copy = items.copyWithCapacity(items.size() << 1);
            topics = copy;
            items = copy;
        }
        AccountRequestBase.addAllToList(list, items);
    }

    public final void clearTopics()
    {
        topics = ObjectArrayList2.EMPTY_LIST;
    }

    public final void addAllEncryptedTopics(final java.util.List list)
    {
        ModifiableList items = encryptedTopics;
        if (!((MutableList2) items).isMutable)
        {
            final ModifiableList copy = items.copyWithCapacity(items.size() << 1);
            encryptedTopics = copy;
            items = copy;
        }
        AccountRequestBase.addAllToList(list, items);
    }

    public final void clearEncryptedTopics()
    {
        encryptedTopics = ObjectArrayList2.EMPTY_LIST;
    }

    @Override
    public final Object dynamicMethod(final int state)
    {
        // Request numbers shift down by one, so request 1 hits case 0 and request 2 falls through
        // to the final throw.
        switch (state - 1)
        {
        case 0:
            return (byte) 1;

        case 2:
        {
            return new FieldInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", CountedTimestamp.class, "", LongListMessage.class});
        }

        case 3:
        {
            return new TopicsMessage();
        }

        case 4:
        {
            return new TopicsMessageBuilder(TopicsMessage.DEFAULT_INSTANCE);
        }

        case 5:
        {
            return DEFAULT_INSTANCE;
        }

        case 6:
        {
            // Double-checked locking: the lock is taken only while PARSER is still null, and the
            // second read inside it keeps two threads from each making a parser.
            final MessageParser3 parser = PARSER;
            if (parser == null)
            {
                synchronized (TopicsMessage.class)
                {
                    MessageParser3 parser2 = PARSER;
                    if (parser2 == null)
                    {
                        parser2 = new MessageParser2(DEFAULT_INSTANCE);
                        PARSER = parser2;
                    }
                    return parser2;
                }
            }
            return parser;
        }
        }

        // throw null raises a NullPointerException for any request number not handled above.
        throw null;
    }

    public final List getTopicIdsList()
    {
        // Returns the field's list object itself, not a copy.
        return this.topicIds;
    }

    public final int getTopicIdsCount()
    {
        return this.topicIds.size();
    }

    public final List getEncryptedTopicIdsList()
    {
        return this.encryptedTopicIds;
    }

    public final int getEncryptedTopicIdsCount()
    {
        return this.encryptedTopicIds.size();
    }

    public final ModifiableList getTopicsList()
    {
        return this.topics;
    }

    public final int getTopicsCount()
    {
        return this.topics.size();
    }

    public final ModifiableList getEncryptedTopicsList()
    {
        return this.encryptedTopics;
    }

    public final int getEncryptedTopicsCount()
    {
        return this.encryptedTopics.size();
    }
}
