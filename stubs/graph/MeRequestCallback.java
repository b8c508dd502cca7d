// Stand-in for the Facebook SDK's Utility.GraphMeRequestWithCacheCallback.
package graph;

import org.json.JSONObject;

public interface MeRequestCallback {
    /** onSuccess */
    void onMeResponse(JSONObject userInfo);

    /** onFailure */
    void onFacebookError(com.facebook.h error);
}
