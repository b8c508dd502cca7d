/*
 * Parses a selector JSON object into a required name, an optional value, an ordered list of
 * NodeCriteria read from its "path" array, and a path type.
 */
package app.ixravan.util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final public class NodeSelector
{
    public final String className;
    public final String value;
    public final ArrayList<NodeCriteria> path;
    public final String pathType;

    public NodeSelector (JSONObject jo) throws JSONException
    {
        className = jo.getString ("name");
        value = jo.optString ("value");

        ArrayList<NodeCriteria> x = new ArrayList<NodeCriteria> ();
        JSONArray ja = jo.optJSONArray ("path");

        // A missing or non-array path yields an empty list rather than null; an element that is
        // not an object makes getJSONObject throw JSONException.
        final int jaCnt = (ja != null) ? ja.length () : 0;

        if (jaCnt > 0)
            for (int i = 0; i < jaCnt; i++)
                {
                    JSONObject jo2 = ja.getJSONObject (i);
                    NodeCriteria nc2 = new NodeCriteria (jo2);
                    x.add (nc2);
                }// for i

        this.path = x;
        // When path_type is absent, it defaults to "absolute".
        this.pathType = jo.optString ("path_type", "absolute");
    }// NodeSelector
}
