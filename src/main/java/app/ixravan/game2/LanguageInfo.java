/*
 * Holds one language's label, display name and flag, mirrored into the base label and name. parse
 * builds a new instance from JSON and leaves the receiver unchanged.
 */
package app.ixravan.game2;

import model.LanguageItem;
import json.JsonEntryParser;

import org.json.JSONException;
import org.json.JSONObject;

// Holds info about available languages

public final class LanguageInfo extends LanguageItem implements JsonEntryParser {
  public final String languageLabel;
  public final String languageName;
  public final String languageFlag;

  public LanguageInfo(final String languageLabel,
                      final String languageName,
                      final String languageFlag) {
    super();
    this.languageLabel = languageLabel;
    this.languageName = languageName;
    this.languageFlag = languageFlag;
    this.label = languageLabel;
    this.name = languageName;
  }

  @Override
  public final Object parse(JSONObject json) throws JSONException {
    // get returns the raw value, so a missing key throws JSONException and a non-string value
    // throws ClassCastException.
    String label = (String) json.get("languageLabel");
    String name = (String) json.get("languageName");
    String flag = (String) json.get("languageFlag");

    return new LanguageInfo(label, name, flag);
  }
}
