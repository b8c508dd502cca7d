/*
 * Declares a panel's operations: selection and orientation queries, expansion, dismissal, refresh,
 * filter binding from a GameState, mode, page and interactivity.
 */
package app.ixravan.game;

import app.ixravan.game2.GameState;

public interface PanelController {
    boolean isSelected();
    void setExpanded(boolean b);
    void dismiss();

    void refresh();
    void bindFilter(GameState state);
    void clearFilter();

    void setMode(int mode);

    void reset2();
    void setPage(int page);

    boolean isPortrait();

    void setInteractive(boolean interactive);
}
