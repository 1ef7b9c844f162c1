/*
 * Ignores successes; on failure it only casts the result to JSONObject and does nothing with it.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonResultHandler implements ValueListener {

    @Override
    public final void onSuccess(final Object result) {
    }

    @Override
    public final void onFailure(final Object result) {
        final JSONObject jsonObject = (JSONObject)result;
    }
}
