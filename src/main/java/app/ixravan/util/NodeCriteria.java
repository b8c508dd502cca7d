/*
 * Holds the fields of one JSON object from a selector's "path" array, each parsed once into a
 * final field by the constructor.
 */
package app.ixravan.util;

import org.json.JSONException;
import org.json.JSONObject;

final public class NodeCriteria
{
    public final String className;
    public final int index;
    public final int id;
    public final String text;
    public final String tag;
    public final String description;
    public final String hint;
    public final int matchBitmask;

    /**
     * Only class_name is required, and getString throws JSONException without it; index defaults
     * to -1, id and match_bitmask to 0, and the strings to "".
     */
    public NodeCriteria (JSONObject jo) throws JSONException
    {
        className = jo.getString ("class_name");
        index = jo.optInt ("index", -1);
        id = jo.optInt ("id");
        text = jo.optString ("text");
        tag = jo.optString ("tag");
        description = jo.optString ("description");
        hint = jo.optString ("hint");
        matchBitmask = jo.optInt ("match_bitmask");
    }// NodeCriteria

}
