/*
 * Parses one proverb entry from JSON into its text. The language key must exist, or getString
 * throws, but its value is discarded.
 */
package app.ixravan.game;

import json.JsonEntryParser;

import org.json.JSONException;
import org.json.JSONObject;

public final class Proverb implements JsonEntryParser 
{
	public String proverb;
	
	@Override
	public Object parse(JSONObject jObj) throws JSONException
	{
		Proverb p = new Proverb();
		jObj.getString("language");
		p.proverb = jObj.getString("proverb");
		
		return p;
	}

}
