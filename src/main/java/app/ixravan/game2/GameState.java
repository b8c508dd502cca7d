/*
 * Holds a game's settings and progress and converts them to and from one delimited string. The
 * constructor starts a fresh game from a GameInfo. parse reads strings of versions V3 to V7 or an
 * older untagged form, giving defaults to fields that older layouts lack, and serialize writes the
 * 22-part V7 form. The delimiter goes to String.split as a regular expression, so characters such
 * as | or . must be escaped there, while serialize inserts it literally. Equality looks only at
 * label, level and mode.
 */
package app.ixravan.game2;

import state.StateUtils;
import app.ixravan.util.StringUtils;
import app.spans.ViewHelper;

// State is serialized as a delimited String
// to save/restore state.  This class is helper to process this

public final class GameState {

  // Descriptive
  public String gameLabel; // = "wme_states";
  public String gameName;
  /**
   * Copied from the game's color text; parse uses "X" to mark it as absent before picking a
   * per-game default.
   */
  public String difficulty; // = "0"
  public String gameType;   // = "normal";
  /**
   * backsideFlag maps "diff" to 0 and any other value to 1.
   */
  public String backside;   // = "diff"; // diff=default
  /**
   * Read only when the split string has more than 14 parts; otherwise it stays 0.
   */
  public int lives;
  public int retries;

  // Dynamic
  public String gameHints;
  /**
   * Starts at 0 in a new game, and equals compares it.
   */
  public Integer level;
  public String gameImages;
  public Integer startLevel;   // = "first level"
  public Integer maxLevel;     // = "last level"
  public Integer languageCount; // = "languages"

  // Setting
  public Integer filter1; // -9 = null when persisted
  public Integer filter2; // -9 = null when persisted
  public Integer filter3; // -9 = null when persisted

  public boolean challenge;
  public boolean gameExpired;
  /**
   * isSpecial tests for 3, and mode() reports 2 instead whenever challenge is set.
   */
  public int gameMode; // 1 = default, 3 = offline

  public String srcLangCode; // for loading translation
  public String trgLangCode; // for loading translation

  /**
   * The first-run tutorial's step on this game: the tour sets 13 while it points at the scores
   * button and 0 when it ends.
   */
  public int step;

  // Game instance creation
  public GameState(GameInfo gameInfo, boolean defaultOffline) {
    // Fields not set in this constructor keep Java defaults: lives and step are 0, and srcLangCode
    // and trgLangCode stay null, which serialize would write as the text "null".
    this.gameType = "normal";
    this.gameExpired = false;
    this.challenge = false;
    this.gameMode = 1;
    // Copy values
    this.gameLabel = gameInfo.gameLabel;
    this.gameName = gameInfo.gameName;
    this.gameHints = gameInfo.gameHints;
    this.difficulty = gameInfo.gameColor;

    // Only validates the color; the value is not stored
    Integer.parseInt(gameInfo.gameColor);
    this.gameImages = gameInfo.gameImages;

    // The level texts must be numeric; for example "1" and "14" give startLevel 1 and maxLevel 14.
    this.startLevel = Integer.parseInt(gameInfo.gameStartLevel);
    this.maxLevel = Integer.parseInt(gameInfo.gameEndLevel);
    this.languageCount = gameInfo.gameLanguages;
    this.gameMode = defaultOffline ? 3 : 1;

    this.level = 0;
    // A slot becomes 0 only when the game defines that filter; otherwise it stays null and is
    // later persisted as -9.
    if (ViewHelper.isMeaningful(gameInfo.filter1)) {
      this.filter1 = 0;
    }
    if (ViewHelper.isMeaningful(gameInfo.filter2)) {
      this.filter2 = 0;
    }
    if (ViewHelper.isMeaningful(gameInfo.filter3)) {
      this.filter3 = 0;
    }
    this.retries = 0;

    this.gameType = "normal";
    this.gameExpired = false;
    this.backside = "diff"; // Default
  }

  // Parse persisted data, up to V7
  public static GameState parse(String theStateDataString, final String delim) {

    // VN<delim>...

    String[] results = theStateDataString.split(delim);
    // The version tag fixes the part count, and start skips the tag. String.split drops trailing
    // empty parts, so a string whose last fields are empty fails the count check.
    int start = 0;
    // Get version
    if ("V7".equals(results[0])) {
      start = 1;
      // V7 has 22 parts. Each older version has fewer fields at the front: V6 lacks difficulty, V5
      // also lacks challenge, V4 also lacks backside, and V3 also lacks gameType and expiry.
      if (results.length != 22) {
        throw new IllegalArgumentException("Illegal persisted state: " + theStateDataString);
      }
    } else if ("V6".equals(results[0])) {
      start = 1;
      if (results.length != 21) {
        throw new IllegalArgumentException("Illegal persisted state: " + theStateDataString);
      }
    } else if ("V5".equals(results[0])) {
      start = 1;
      if (results.length != 20) {
        throw new IllegalArgumentException("Illegal persisted state: " + theStateDataString);
      }
    } else if ("V4".equals(results[0])) {
      start = 1;
      if (results.length != 19) {
        throw new IllegalArgumentException("Illegal persisted state: " + theStateDataString);
      }
    } else if ("V3".equals(results[0])) {
      start = 1;
      if (results.length != 17) {
        throw new IllegalArgumentException("Illegal persisted state: " + theStateDataString);
      }
    } else {
      // old format without version
      if (results.length != 14 && results.length != 15) {
        // Untagged strings have 14 parts, or 15 when lives is included; reading starts at index 0.
        throw new IllegalArgumentException("Illegal persisted state: " + theStateDataString);
      }
    }

    // Default start
    int i = start;
    GameState state = new GameState();

    // Defaults for values not persisted
    state.gameType = "normal";
    state.gameExpired = false;
    state.challenge = false;
    state.gameMode = 1;

    // The optional fields are chosen by part count: more than 21 parts reads difficulty, more than
    // 20 challenge, more than 19 backside, more than 17 gameType and expiry, more than 16 retries,
    // and more than 14 lives. For a 20-part V5 string, difficulty and challenge take defaults and
    // backside is read first.
    if (results.length > 21) {
      state.difficulty = results[i++];
    } else {
      // "X" triggers the per-game default chosen at the end.
      state.difficulty = "X";
    }

    // Convert string-stored boolean
    if (results.length > 20) {
      // parseBoolean returns true only for "true", ignoring case; any other text gives false.
      state.challenge = Boolean.parseBoolean(results[i++]);
    } else {
      state.challenge = false;
    }

    // Set back side
    if (results.length > 19) {
      state.backside = results[i++];
    } else {
      state.backside = "diff"; // enable default
    }

    if (results.length > 17) {
      state.gameType = results[i++];
      // Store expiration
      String expiration = results[i++];
      state.gameExpired = Boolean.parseBoolean(expiration);
    } else {
      state.gameType = "normal"; // enable default
      state.gameExpired = false; // enable default
    }

    state.gameLabel = results[i++];
    state.gameName = results[i++];
    if (results.length > 14) {
      state.lives = Integer.parseInt(results[i++]);
    }
    if (results.length > 16) {
      state.retries = Integer.parseInt(results[i++]);
    }
    state.gameHints = results[i++];
    state.gameImages = results[i++];

    state.startLevel = Integer.parseInt(results[i++]);
    state.maxLevel = Integer.parseInt(results[i++]);
    state.languageCount = Integer.parseInt(results[i++]);
    state.level = Integer.parseInt(results[i++]);
    state.srcLangCode = results[i++];
    state.trgLangCode = results[i++];
    // -9 marks a slot the game does not use, so it is turned back into null.
    state.filter1 = Integer.parseInt(results[i++]);
    if (state.filter1 == -9) {
      state.filter1 = null;
    }
    state.filter2 = Integer.parseInt(results[i++]);
    if (state.filter2 == -9) {
      state.filter2 = null;
    }
    state.filter3 = Integer.parseInt(results[i++]);
    if (state.filter3 == -9) {
      state.filter3 = null;
    }
    // Mode is stored as an index into randomValues(3); indexes past the end clamp to the last
    // option, while a negative index throws ArrayIndexOutOfBoundsException.
    int pos = Integer.parseInt(results[i++]);
    if (pos >= StateUtils.randomValues(3).length) {
      pos = StateUtils.randomValues(3).length - 1;
    }
    state.gameMode = StateUtils.randomValues(3)[pos];

    // = only one level
    if (state.startLevel.intValue() == state.maxLevel.intValue()) {
      state.challenge = true;
    }

    // Legacy port: default difficulty by game
    if ("X".equals(state.difficulty)) {
      // Runs whenever difficulty is "X"; a label not listed keeps "0", while "wme_capitals", for
      // example, gets "2".
      String defaultDifficulty = "0";
      switch (state.gameLabel) {
        case "wme_words":
          defaultDifficulty = "3";
          break;
        case "wme_romans":
          defaultDifficulty = "3";
          break;
        case "wme_maths":
          defaultDifficulty = "3";
          break;
        case "wme_chemistry":
          defaultDifficulty = "3";
          break;
        case "wme_capitals":
          defaultDifficulty = "2";
          break;
        case "wme_states":
          defaultDifficulty = "2";
          break;
        case "wme_buildings":
          defaultDifficulty = "2";
          break;
        case "wme_traffic":
          defaultDifficulty = "2";
          break;
        case "wme_animals":
          defaultDifficulty = "1";
          break;
        case "wme_plants":
          defaultDifficulty = "1";
          break;
        case "wme_ropi":
          defaultDifficulty = "1";
          break;
        case "wme_dogs":
          defaultDifficulty = "1";
          break;
        case "wme_cats":
          defaultDifficulty = "1";
          break;
      }
      state.difficulty = defaultDifficulty;
    }

    return state;
  }

  // string does not end with <delim>

  public final String serialize(final String delim) {
    // Writes the fields in the same order parse reads a V7 string, with null filters as -9. A null
    // start level, max level, language count or level throws NullPointerException, and a delimiter
    // inside a text field would shift every later part when the string is read back.
    return "V7" +
      delim + this.difficulty +
      delim + "" + this.challenge +
      delim + this.backside +
      delim + this.gameType +
      delim + this.gameExpired +
      delim + this.gameLabel +
      delim + this.gameName +
      delim + "" + this.lives +
      delim + "" + this.retries +
      delim + this.gameHints +
      delim + this.gameImages +
      delim + this.startLevel.intValue() +
      delim + this.maxLevel.intValue() +
      delim + this.languageCount.intValue() +
      delim + this.level.intValue() +
      delim + this.srcLangCode +
      delim + this.trgLangCode +
      delim + (this.filter1 == null ? "-9" : this.filter1.intValue()) +
      delim + (this.filter2 == null ? "-9" : this.filter2.intValue()) +
      delim + (this.filter3 == null ? "-9" : this.filter3.intValue()) +
      delim + StateUtils.describe(this.gameMode);
  }

  @Override
  public final boolean equals(final Object obj) {
    // Other fields, such as difficulty, filters or challenge, do not affect equality.
    if (!(obj instanceof GameState)) {
      return false;
    }
    GameState other = (GameState) obj;
    boolean yes = this.gameLabel.equals(other.gameLabel);
    if (yes) {
      yes = this.level.intValue() == other.level.intValue();
    }
    //
    // Consider the same if in same mode
    //
    if (yes) {
      yes = this.gameMode == other.gameMode;
    }
    return yes;
  }

  @Override
  public final String toString() {
    // A multi-line debug dump that leaves out difficulty, lives and retries.
    return "backside:" + this.backside +
        "\n" + "gameType:" + this.gameType +
        "\n" + "gameExpired:" + this.gameExpired +
        "\n" + "gameLabel:" + this.gameLabel +
        "\n" + "gameName:" + this.gameName +
        "\n" + "gameHints:" + this.gameHints +
        "\n" + "startLevel:" + this.startLevel +
        "\n" + "maxLevel:" + this.maxLevel +
        "\n" + "languageCount:" + this.languageCount +
        "\n" + "level:" + this.level +
        "\n" + "srcLangCode:" + this.srcLangCode +
        "\n" + "trgLangCode:" + this.trgLangCode +
        "\n" + "filter1:" + this.filter1 +
        "\n" + "filter2:" + this.filter2 +
        "\n" + "filter3:" + this.filter3 +
        "\n" + "-----------\n" +
        "offline: " + StringUtils.describeMode(this.gameMode) + "\n" +
        "challenge: " + this.challenge + "\n";
  }

  public final Integer backsideFlag() {
    // Null or any value other than "diff" gives 1.
    return "diff".equals(backside) ? 0 : 1; // 0 = default
  }

  public final boolean isTimed() {
    // True only for the four timed type names; null or "normal" gives false.
    return this.gameType != null &&
      ("timed".equals(this.gameType) ||
        "timed_easy".equals(this.gameType) ||
        "timed_mid".equals(this.gameType) ||
        "timed_hard".equals(this.gameType));
  }

  public final Integer getStartLevel() {
    return this.startLevel == null ? 0 : this.startLevel;
  }

  public final Integer getMaxLevel() {
    // 14 is used when no maximum level is set.
    return this.maxLevel == null ? 14 : this.maxLevel;
  }

  public final boolean isSpecial() {
    return this.gameMode == 3;
  }

  public final int mode() {
    // Challenge games report 2 whatever gameMode holds; otherwise it is gameMode, for example 3
    // for offline.
    return this.challenge ? 2 : this.gameMode;
  }

  /**
   * Used by parse, which then sets the fields from the split parts.
   */
  public GameState() {
  }

}
