/*
 * Drives a settings dialog built from eleven SettingsItemBinding rows plus frames, buttons, a seek
 * bar and text views, all handed to the superclass constructor. The static INCLUDES table lists
 * the eleven included row layouts, and the static VIEW_ID_INDEX table gives each other view id its
 * own slot. The only state is one dirty mask. s sets bit 0x800 and forwards s to every row. n
 * takes and clears the mask, sets each row's starting visibilities when 0x800 was present, then
 * calls o on every row. q reports pending work when the mask or any row does.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import app.ixravan.offline.TaskBuilderHolder;

public final class GameSettingsDialogBinding extends ContentBinding {
  /**
   * The argument 60 is one more than the highest slot used in VIEW_ID_INDEX below, 59, so slots 0
   * through 59 are all covered.
   */
  public static final TaskBuilderHolder INCLUDES = new TaskBuilderHolder(60);

  static {
    // Registers, under slot 1, three parallel arrays of eleven entries each: the same layout name
    // and the same resource id eleven times, against slots 2 through 12, one per row. The arrays
    // line up by position, so adding or removing a row means changing all three together.
    INCLUDES.putArrays(1, new String[] {
        "dialog_gamesettings_row", "dialog_gamesettings_row",
        "dialog_gamesettings_row", "dialog_gamesettings_row",
        "dialog_gamesettings_row", "dialog_gamesettings_row",
        "dialog_gamesettings_row", "dialog_gamesettings_row",
        "dialog_gamesettings_row", "dialog_gamesettings_row",
        "dialog_gamesettings_row"
    }, new int[] {
        2,
        3,
        4,
        5,
        6,
        7,
        8,
        9,
        10,
        11,
        12
    }, new int[] {
        2131558492,
        2131558492,
        2131558492,
        2131558492,
        2131558492,
        2131558492,
        2131558492,
        2131558492,
        2131558492,
        2131558492,
        2131558492
    });
  }

  /**
   * Maps 47 view ids to slots 13 through 59, each slot used once. This continues after slots 0 to
   * 12, which belong to the root and the included rows, so no slot is given twice.
   */
  public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();

  static {
    VIEW_ID_INDEX.put(2131362103, 13);
    VIEW_ID_INDEX.put(2131362096, 14);
    VIEW_ID_INDEX.put(2131362101, 15);
    VIEW_ID_INDEX.put(2131362102, 16);
    VIEW_ID_INDEX.put(2131362095, 17);
    VIEW_ID_INDEX.put(2131362100, 18);
    VIEW_ID_INDEX.put(2131362099, 19);
    VIEW_ID_INDEX.put(2131362088, 20);
    VIEW_ID_INDEX.put(2131364215, 21);
    VIEW_ID_INDEX.put(2131364214, 22);
    VIEW_ID_INDEX.put(2131362091, 23);
    VIEW_ID_INDEX.put(2131362092, 24);
    VIEW_ID_INDEX.put(2131362087, 25);
    VIEW_ID_INDEX.put(2131362083, 26);
    VIEW_ID_INDEX.put(2131362079, 27);
    VIEW_ID_INDEX.put(2131362081, 28);
    VIEW_ID_INDEX.put(2131362073, 29);
    VIEW_ID_INDEX.put(2131362075, 30);
    VIEW_ID_INDEX.put(2131362077, 31);
    VIEW_ID_INDEX.put(2131362098, 32);
    VIEW_ID_INDEX.put(2131362085, 33);
    VIEW_ID_INDEX.put(2131362070, 34);
    VIEW_ID_INDEX.put(2131364212, 35);
    VIEW_ID_INDEX.put(2131364213, 36);
    VIEW_ID_INDEX.put(2131362071, 37);
    VIEW_ID_INDEX.put(2131362094, 38);
    VIEW_ID_INDEX.put(2131362090, 39);
    VIEW_ID_INDEX.put(2131362104, 40);
    VIEW_ID_INDEX.put(2131362107, 41);
    VIEW_ID_INDEX.put(2131362109, 42);
    VIEW_ID_INDEX.put(2131364221, 43);
    VIEW_ID_INDEX.put(2131364227, 44);
    VIEW_ID_INDEX.put(2131364229, 45);
    VIEW_ID_INDEX.put(2131364219, 46);
    VIEW_ID_INDEX.put(2131364223, 47);
    VIEW_ID_INDEX.put(2131364225, 48);
    VIEW_ID_INDEX.put(2131364217, 49);
    VIEW_ID_INDEX.put(2131362106, 50);
    VIEW_ID_INDEX.put(2131362108, 51);
    VIEW_ID_INDEX.put(2131364220, 52);
    VIEW_ID_INDEX.put(2131364226, 53);
    VIEW_ID_INDEX.put(2131364228, 54);
    VIEW_ID_INDEX.put(2131364218, 55);
    VIEW_ID_INDEX.put(2131364222, 56);
    VIEW_ID_INDEX.put(2131364224, 57);
    VIEW_ID_INDEX.put(2131364216, 58);
    VIEW_ID_INDEX.put(2131362105, 59);
  }

  /**
   * Has no initializer, so it starts at zero, and the row setup in n does not run until s has
   * raised bit 0x800.
   */
  public long mDirtyFlags;

  /**
   * Snapshots the mask and clears it under the lock, so a bit raised while this pass runs survives
   * for the next one. The setup block depends only on that snapshot.
   */
  @Override
  public final void n() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // initial row setup: every row shows its spinner except rowBinding9, which shows its row
    if ((dirtyFlags & 0x800L) != 0) {
        // 0 and 8 are the View visibility values VISIBLE and GONE, and hideEditText hides the edit
        // text in all eleven rows. For a SpinnerRowBinding row, the three calls raise bits 0x4,
        // 0x2 and 0x1, so that row's own n pass applies them.
        rowBinding0.setSpinnerVisibility(0);
        rowBinding0.hideEditText();
        rowBinding0.setRowVisibility(8);
        rowBinding1.setSpinnerVisibility(0);
        rowBinding1.hideEditText();
        rowBinding1.setRowVisibility(8);
        rowBinding2.setSpinnerVisibility(0);
        rowBinding2.hideEditText();
        rowBinding2.setRowVisibility(8);
        rowBinding3.setSpinnerVisibility(0);
        rowBinding3.hideEditText();
        rowBinding3.setRowVisibility(8);
        rowBinding4.setSpinnerVisibility(0);
        rowBinding4.hideEditText();
        rowBinding4.setRowVisibility(8);
        rowBinding5.setSpinnerVisibility(0);
        rowBinding5.hideEditText();
        rowBinding5.setRowVisibility(8);
        rowBinding6.setSpinnerVisibility(0);
        rowBinding6.hideEditText();
        rowBinding6.setRowVisibility(8);
        rowBinding7.setSpinnerVisibility(0);
        rowBinding7.hideEditText();
        rowBinding7.setRowVisibility(8);
        rowBinding8.setSpinnerVisibility(0);
        rowBinding8.hideEditText();
        rowBinding8.setRowVisibility(8);
        rowBinding9.setSpinnerVisibility(8);
        rowBinding9.hideEditText();
        rowBinding9.setRowVisibility(0);
        rowBinding10.setSpinnerVisibility(0);
        rowBinding10.hideEditText();
        rowBinding10.setRowVisibility(8);
    }
    // Runs on every pass, whether or not 0x800 was set. It follows the same row order as q, s and
    // the constructor's row arguments: 9, 8, 6, 4, 5, 1, 2, 3, 10, 7, 0.
    rowBinding9.o();
    rowBinding8.o();
    rowBinding6.o();
    rowBinding4.o();
    rowBinding5.o();
    rowBinding1.o();
    rowBinding2.o();
    rowBinding3.o();
    rowBinding10.o();
    rowBinding7.o();
    rowBinding0.o();
  }

  /**
   * Checks its own mask under the lock first, then asks each row in turn and stops at the first
   * that reports true. It returns false only when the mask is zero and all eleven rows report
   * false.
   */
  @Override
  public final boolean q() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (rowBinding9.q()) {
        return true;
    }
    if (rowBinding8.q()) {
        return true;
    }
    if (rowBinding6.q()) {
        return true;
    }
    if (rowBinding4.q()) {
        return true;
    }
    if (rowBinding5.q()) {
        return true;
    }
    if (rowBinding1.q()) {
        return true;
    }
    if (rowBinding2.q()) {
        return true;
    }
    if (rowBinding3.q()) {
        return true;
    }
    if (rowBinding10.q()) {
        return true;
    }
    if (rowBinding7.q()) {
        return true;
    }
    if (rowBinding0.q()) {
        return true;
    }
    return false;
  }

  /**
   * Assigns 0x800 rather than OR-ing it in, then passes s down to each row. w is called once, only
   * after every row has been marked.
   */
  @Override
  public final void s() {
    synchronized(this) {
        mDirtyFlags = 0x800L;
    }
    rowBinding9.s();
    rowBinding8.s();
    rowBinding6.s();
    rowBinding4.s();
    rowBinding5.s();
    rowBinding1.s();
    rowBinding2.s();
    rowBinding3.s();
    rowBinding10.s();
    rowBinding7.s();
    rowBinding0.s();
    w();
  }

  /**
   * Forwards all arguments to the superclass in the order given. Unlike the other bindings here,
   * it neither clears tags nor calls s, so mDirtyFlags is still zero once construction ends.
   */
  public GameSettingsDialogBinding(View root, SettingsItemBinding rowBinding9, android.widget.FrameLayout frameLackingView, android.widget.Button gameStart, SettingsItemBinding rowBinding8, android.widget.FrameLayout frameLoadingView, SettingsItemBinding rowBinding6, android.widget.FrameLayout frameWelcomeView, SettingsItemBinding rowBinding4, android.widget.FrameLayout frameStrategizingView, SettingsItemBinding rowBinding5, android.widget.FrameLayout frameInviteView, SettingsItemBinding rowBinding1, android.widget.FrameLayout frameStartingView, SettingsItemBinding rowBinding2, android.widget.FrameLayout frameAcceptedView, SettingsItemBinding rowBinding3, android.widget.FrameLayout frameDeclinedView, SettingsItemBinding rowBinding10, android.widget.FrameLayout frameCompleteView, android.widget.Button gameCancel, android.widget.Button gameDecline, android.widget.Button gameAccept, android.widget.FrameLayout gameControls, SettingsItemBinding rowBinding7, android.widget.Button gameClose, android.widget.SeekBar volumeSeek, android.widget.FrameLayout gameInviteView, SettingsItemBinding rowBinding0, android.widget.FrameLayout gameErrorView, android.widget.Button parkGame, android.widget.Button leaveGame, android.widget.TextView errorMessage, android.widget.TextView gameStatus, android.widget.TextView gameHeader, android.widget.FrameLayout algorithmControls, android.widget.FrameLayout ratingControls, android.widget.FrameLayout declineControls, android.widget.RelativeLayout notificationControls, android.widget.RelativeLayout autoacceptControls, android.widget.FrameLayout parkControls, android.widget.TextView multWarning, android.widget.FrameLayout errorControls, android.widget.FrameLayout gameAbandon, android.widget.FrameLayout autoAcceptBar) {
    super(root, rowBinding9
        , frameLackingView
        , gameStart
        , rowBinding8
        , frameLoadingView
        , rowBinding6
        , frameWelcomeView
        , rowBinding4
        , frameStrategizingView
        , rowBinding5
        , frameInviteView
        , rowBinding1
        , frameStartingView
        , rowBinding2
        , frameAcceptedView
        , rowBinding3
        , frameDeclinedView
        , rowBinding10
        , frameCompleteView
        , gameCancel
        , gameDecline
        , gameAccept
        , gameControls
        , rowBinding7
        , gameClose
        , volumeSeek
        , gameInviteView
        , rowBinding0
        , gameErrorView
        , parkGame
        , leaveGame
        , errorMessage
        , gameStatus
        , gameHeader
        , algorithmControls
        , ratingControls
        , declineControls
        , notificationControls
        , autoacceptControls
        , parkControls
        , multWarning
        , errorControls
        , gameAbandon
        , autoAcceptBar);
  }
}
