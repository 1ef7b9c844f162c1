/*
 * Helpers that resolve a source node and build an input stream from a request's factory,
 * transforms and processors.
 */
package unnamed;

import android.net.Uri;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public abstract class StreamOpener implements StreamHandler {
    /**
     * Recurses through nested WrappedSourceNode.inner links and returns null once it reaches a
     * node that is not wrapped.
     */
    public static final SourceResult unwrapSource(final SourceNode node) {
        if (node instanceof WrappedSourceNode) {
            return unwrapSource(((WrappedSourceNode)node).inner);
        }
        return null;
    }

    /**
     * Opens the base stream from the request's factory and URI, then collects it, plus any
     * wrapping stream, in a list where each later entry wraps the one before.
     */
    public static final InputStream openInputStream(final StreamRequest request) {
        BaseStream baseStream = ((StreamFactory)request.factory).open((Uri)request.uri);
        final ArrayList list = new ArrayList();
        list.add((Object) baseStream);

        // A transforming wrapper is added only when list2 has entries. With an empty list2 the
        // base stream is left as is.
        final ArrayList transforms = (ArrayList) request.transforms;
        if (!transforms.isEmpty()) {
            final int mode = TransformingStream.DEFAULT_MODE;
            final ArrayList list2 = new ArrayList();
            final Iterator transformIterator = transforms.iterator();
            if (transformIterator.hasNext()) {
                throw MathUtils.unexpectedElement(transformIterator);
            }

            TransformingStream transformed;
            if (!list2.isEmpty()) {
                transformed = new TransformingStream(baseStream, list2);
            } else {
                transformed = null;
            }

            if (transformed != null) {
                list.add((Object) transformed);
            }
        }

        final Iterator processorIterator = ((ImmutableList2)request.processors).iterator();
        // With no processors, reversing puts the last-added stream first. That is the
        // TransformingStream when one was added, otherwise the base stream.
        if (!processorIterator.hasNext()) {
            Collections.reverse(list);
            return (InputStream)list.get(0);
        }
        if (processorIterator.next() == null) {
            final InputStream stream = (InputStream)CollectionUtils.last(list);
            throw null;
        }
        Errors.throwClassCast();
        return null;
    }
}
