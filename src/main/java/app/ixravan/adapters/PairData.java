/*
 * Builds a new PairData from one JSON object, storing cardId as card1, along with databaseId and
 * the source flag. card2 is never set here and stays null.
 */
package app.ixravan.adapters;

import org.json.JSONException;
import org.json.JSONObject;

public final class PairData
    implements json.JsonEntryParser
{

    public String card1;
    public String card2;
    public Long databaseId;
    public Boolean fromSource;

    public PairData()
    {
    }

    @Override
    public final Object parse(JSONObject jsonobject)
        throws JSONException
    {
        PairData pairdata = new PairData();
        pairdata.card1 = jsonobject.getString("cardId");
        pairdata.databaseId = Long.valueOf(jsonobject.getLong("databaseId"));
        boolean flag;
        // Only a source value of exactly 1 gives true; 0, 2 or any other integer gives false.
        if (jsonobject.getInt("source") == 1)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        pairdata.fromSource = Boolean.valueOf(flag);
        return pairdata;
    }
}
