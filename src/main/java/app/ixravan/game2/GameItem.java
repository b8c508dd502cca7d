/*
 * A theme entry whose state holds the chosen level, 0, 1 or 2. getLevel reports it, and the level
 * buttons in the game list set it.
 */
package app.ixravan.game2;

import app.game.ThemeInfo;

public final class GameItem extends ThemeInfo {
  public ThemeInfo link;
  public int state; // 0/1/2

  @Override
  public final int getLevel() {
    return this.state;
  }

  public GameItem(final int cardCount, final String themeKey, final String themeLabel, final String themeName) {
    super(cardCount, themeKey, themeLabel, themeName);
  }
}
