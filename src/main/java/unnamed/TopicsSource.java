/*
 * Topics API source whose mode byte, set at construction, picks how the TopicsManager is obtained
 * and whether requests and responses are built here or by the base class. For modes 2 to 4 the
 * manager comes from getSystemService, and for every other mode from TopicsManager.get. Requests
 * use TopicsRequestFactory for modes 0, 1, 2 and 4, and responses use TopicsResponseFactory for
 * modes 0 and 2. Every other mode defers to BaseTopicsSource.
 */
package unnamed;

import android.adservices.topics.GetTopicsRequest;
import android.adservices.topics.GetTopicsResponse;
import android.adservices.topics.TopicsManager;
import android.content.Context;

public final class TopicsSource extends BaseTopicsSource {

    public final byte mode;

    public TopicsSource(Context context, byte mode) {
        // createBase is static because it runs inside the super call, before the mode field is
        // assigned, so it takes mode as a parameter.
        super(createBase(context, mode));
        this.mode = mode;
    }

    private static TopicsManager createBase(Context context, byte mode) {
        switch (mode) {
            case 1: {
                TopicsManager manager = TopicsManager.get(context);
                // getClass throws NullPointerException if the lookup returned null, so a null
                // manager never reaches the base class.
                manager.getClass();
                return manager;
            }
            case 2: {
                Object systemService = context.getSystemService(StateChecks.topicsManagerClass());
                systemService.getClass();
                return StateChecks.asTopicsManager(systemService);
            }
            case 3: {
                Object systemService = context.getSystemService(StateChecks.topicsManagerClass());
                systemService.getClass();
                return StateChecks.asTopicsManager(systemService);
            }
            case 4: {
                Object systemService = context.getSystemService(StateChecks.topicsManagerClass());
                systemService.getClass();
                return StateChecks.asTopicsManager(systemService);
            }
            default: {
                // Mode 0, negative modes and modes above 4 land here.
                TopicsManager manager = TopicsManager.get(context);
                manager.getClass();
                return manager;
            }
        }
    }

    @Override
    public final GetTopicsRequest createRequest(TopicsRequestInput input) {
        switch (mode) {
            case 1: {
                input.getClass();
                return TopicsRequestFactory.create(input);
            }
            case 2: {
                input.getClass();
                return TopicsRequestFactory.create(input);
            }
            case 4: {
                input.getClass();
                return TopicsRequestFactory.create(input);
            }
            case 0: {
                input.getClass();
                return TopicsRequestFactory.create(input);
            }
            // Mode 3 and any mode outside 0 to 4 use the base request.
            default:
                return super.createRequest(input);

        }
    }

    @Override
    public final TopicsResponse parseResponse(GetTopicsResponse getTopicsResponse) {
        switch (mode) {
            case 2: {
                getTopicsResponse.getClass();
                return TopicsResponseFactory.parse(getTopicsResponse);
            }
            case 0: {
                getTopicsResponse.getClass();
                return TopicsResponseFactory.parse(getTopicsResponse);
            }
            default:
                return super.parseResponse(getTopicsResponse);
        }
    }
}
