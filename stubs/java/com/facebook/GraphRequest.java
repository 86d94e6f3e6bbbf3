/*
 * Stand-in for the Facebook Android SDK (not served here, and its servers can't be had): Graph API
 * requests answered in memory. "me" is the given token's user; "my friends" are the ids in
 * `friends`, which a test or a try sets (none by default). Without a token the answer has no data,
 * as the server would refuse the request.
 */
package com.facebook;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class GraphRequest {
    public static final List<String> friends = new ArrayList<>();

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public interface GraphJSONArrayCallback {
        void onCompleted(JSONArray objects, GraphResponse response);
    }

    private final AccessToken token;
    private final GraphJSONObjectCallback objectCallback;
    private final GraphJSONArrayCallback arrayCallback;

    private GraphRequest(AccessToken token, GraphJSONObjectCallback objectCallback, GraphJSONArrayCallback arrayCallback) {
        this.token = token;
        this.objectCallback = objectCallback;
        this.arrayCallback = arrayCallback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback, null);
    }

    public static GraphRequest newMyFriendsRequest(AccessToken accessToken, GraphJSONArrayCallback callback) {
        return new GraphRequest(accessToken, null, callback);
    }

    /** Answers this request through its callback; GraphRequestBatch runs it. */
    void run() {
        try {
            if (objectCallback != null) {
                objectCallback.onCompleted(token == null ? null : new JSONObject().put("id", token.getUserId()), new GraphResponse());
                return;
            }
            JSONArray objects = null;
            if (token != null) {
                objects = new JSONArray();
                for (String id : friends) {
                    objects.put(new JSONObject().put("id", id));
                }
            }
            arrayCallback.onCompleted(objects, new GraphResponse());
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
    }
}
