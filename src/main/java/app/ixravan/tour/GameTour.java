/*
 * Runs the step-by-step guided tour on the game page. Each call to onSceneCompleted takes a step
 * number from 0 to 7 and sets which message and tip boxes are shown. Most steps then set and
 * optionally speak a message and move a pointer image from the board's edge to a card or mark.
 * Each pointer move hands this object and that step's target data to the listener it starts with.
 * The stopped flag is read before every pointer animation and again at step 7, and the speech
 * hooks swap six views between a speaking and a silent layout.
 */
package app.ixravan.tour;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ixravan.listeners.MultiTaskHandler;
import app.spans.ViewHelper;
import app.ixravan.util.StringUtils;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.activities.Page_Game;

public final class GameTour
  extends TourSpeechListener
{
  public Page_Game game;
  /**
   * Set by moveToFirstCard; step 1 always passes 2.
   */
  public int cardIndex;
  /**
   * Resource entry names of the two cards of the first pair. Step 1 turns them into view ids with
   * getIdentifier, so the array needs at least two entries that match views inside root.
   */
  public String[] pairIds;
  /**
   * Passed with the upper card in step 4; lowerTexts goes with the lower card in step 5.
   */
  public String[] upperTexts;
  public String[] lowerTexts;
  public String[] otherTexts;
  public RelativeLayout root;
  /**
   * Moved only by moveToFirstCard; pointer is the image that moveToCard and moveToMark move.
   */
  public ImageView firstPointer;
  public ImageView pointer;
  public ImageView hintPointer;
  /**
   * The four box and text fields are looked up again on every onSceneCompleted call and stay null
   * until the first call. goToSameMark writes to messageText, so it depends on that first call.
   */
  public FrameLayout messageBox;
  public TextView messageText;
  public FrameLayout tipBox;
  public TextView tipText;
  /**
   * Holds the animation returned by the latest pointer move started here.
   */
  public Animation animation;
  /**
   * When true, the move methods still place and show the pointer but start no animation, and step
   * 7 closes the page instead of continuing.
   */
  public boolean stopped;
  public String currentSpeech;
  /**
   * Chooses, at each mark step, between speaking currentSpeech and only switching to the silent
   * layout.
   */
  public boolean speakAloud;
  
  public GameTour() {}
  
  /**
   * Shows the speaking layout: hides the first and third buttons, and shows the other two buttons
   * and both frames (8 is GONE, 0 is VISIBLE). onSpeechEnd flips exactly these six views, so any
   * view added here must be added there too.
   */
  @Override
  public final void onSpeechStart()
  {
    Button localButton = (Button)root.findViewById(2131362263);
    Object localObject = (Button)root.findViewById(2131362262);
    Button localButton2 = (Button)root.findViewById(2131362270);
    Button localButton3 = (Button)root.findViewById(2131362269);
    FrameLayout localFrameLayout1 = (FrameLayout)root.findViewById(2131362261);
    FrameLayout localFrameLayout2 = (FrameLayout)root.findViewById(2131362268);
    localButton.setVisibility(8);
    localButton2.setVisibility(8);
    ((Button)localObject).setVisibility(0);
    localButton3.setVisibility(0);
    localFrameLayout1.setVisibility(0);
    localFrameLayout2.setVisibility(0);
  }
  
  /**
   * Restores the silent layout by reversing every visibility set in onSpeechStart. The mark steps
   * also call it directly when speakAloud is false, so the silent layout is shown even when no
   * speech ever started.
   */
  @Override
  public final void onSpeechEnd()
  {
    Button localButton = (Button)root.findViewById(2131362263);
    Object localObject = (Button)root.findViewById(2131362262);
    Button localButton2 = (Button)root.findViewById(2131362270);
    Button localButton3 = (Button)root.findViewById(2131362269);
    FrameLayout localFrameLayout1 = (FrameLayout)root.findViewById(2131362261);
    FrameLayout localFrameLayout2 = (FrameLayout)root.findViewById(2131362268);
    localButton.setVisibility(0);
    localButton2.setVisibility(0);
    ((Button)localObject).setVisibility(8);
    localButton3.setVisibility(8);
    localFrameLayout2.setVisibility(8);
    localFrameLayout1.setVisibility(8);
  }
  
  /**
   * Resets the pointer to the board's left edge, then animates it to the centre of the card. The
   * CloseRevealListener receives the start Y, the card, its bounds and its texts for the end of
   * the move.
   */
  public final void moveToCard(ImageView paramImageView, boolean paramBoolean, int[] paramArrayOfInt, String[] paramArrayOfString, NoOpAnimationListener paramNoOpAnimationListener)
  {
    // The start Y is the board frame's height minus the height of the pointer's own frame. A board
    // 800 high with a 100 high pointer frame gives i = 700.
    FrameLayout localFrameLayout1 = (FrameLayout)root.findViewById(2131363647);
    FrameLayout localFrameLayout2 = (FrameLayout)paramImageView.getParent();
    FrameLayout localFrameLayout3 = (FrameLayout)pointer.getParent();
    // the pointer starts at the bottom-left corner of the board
    int i = localFrameLayout1.getHeight();
    i -= localFrameLayout3.getHeight();
    FrameLayout.LayoutParams localLayoutParams = (FrameLayout.LayoutParams)pointer.getLayoutParams();
    localLayoutParams.leftMargin = 0;
    localLayoutParams.topMargin = i;
    pointer.setLayoutParams(localLayoutParams);
    pointer.setVisibility(0);
    // The target centre is in the coordinates of the card's parent frame. A card at x 40 and 120
    // wide, in a frame at x 10, gives j = 40 + 60 + 10 = 110; k is worked out the same way from Y
    // and height.
    int j = (int)paramImageView.getX() + paramImageView.getWidth() / 2 + (int)localFrameLayout2.getX();
    int k = (int)paramImageView.getY();
    k += paramImageView.getHeight() / 2 + (int)localFrameLayout2.getY();
    // The pointer was already placed and made visible, so a stopped tour leaves it resting at the
    // start point.
    if (stopped) {
      return;
    }
    Log.d("*#*#*TOUR", "delay is expired");
    animation = ViewHelper.startColorTransition(pointer, new int[] { 0, i }, new int[] { j, k }, new CloseRevealListener(this, paramBoolean, paramArrayOfInt, i, paramImageView, paramArrayOfString, paramNoOpAnimationListener));
  }
  
  /**
   * Works like moveToCard but targets a text mark. It also passes the mark's width and height to
   * ColorTransitionAnimation along with its centre, start Y and flag.
   */
  public final void moveToMark(TextView paramTextView, boolean paramBoolean, NoOpAnimationListener paramNoOpAnimationListener)
  {
    FrameLayout localFrameLayout1 = (FrameLayout)root.findViewById(2131363647);
    FrameLayout localFrameLayout2 = (FrameLayout)paramTextView.getParent();
    // The mark is made visible before its position and size are read.
    paramTextView.setVisibility(0);
    FrameLayout localFrameLayout3 = (FrameLayout)pointer.getParent();
    // the pointer starts at the bottom-left corner of the board
    int i = localFrameLayout1.getHeight();
    i -= localFrameLayout3.getHeight();
    FrameLayout.LayoutParams localLayoutParams = (FrameLayout.LayoutParams)pointer.getLayoutParams();
    localLayoutParams.leftMargin = 0;
    localLayoutParams.topMargin = i;
    pointer.setLayoutParams(localLayoutParams);
    pointer.setVisibility(0);
    int j = (int)paramTextView.getX() + paramTextView.getWidth() / 2 + (int)localFrameLayout2.getX();
    int k = (int)paramTextView.getY();
    k += paramTextView.getHeight() / 2 + (int)localFrameLayout2.getY();
    int m = paramTextView.getWidth();
    int n = paramTextView.getHeight();
    if (stopped) {
      return;
    }
    Log.d("*#*#*TOUR", "delay is expired");
    animation = ViewHelper.startColorTransition(pointer, new int[] { 0, i }, new int[] { j, k }, new ColorTransitionAnimation(this, j, k, m, n, i, paramTextView, paramBoolean, paramNoOpAnimationListener));
  }
  
  /**
   * Stores the card index, puts firstPointer at the start point through its margins, then animates
   * it to the first card. Point arrays are {x, y}, and card bound arrays are {centreX, centreY,
   * width, height}. The two trailing ints are string resource ids passed unchanged to
   * FirstCardAnimationListener.
   */
  public final void moveToFirstCard(int paramInt1, int[] paramArrayOfInt1, ImageButton paramImageButton1, int[] paramArrayOfInt2, ImageButton paramImageButton2, int[] paramArrayOfInt3, int paramInt2, int paramInt3)
  {
    cardIndex = paramInt1;
    FrameLayout.LayoutParams localLayoutParams = (FrameLayout.LayoutParams)firstPointer.getLayoutParams();
    localLayoutParams.leftMargin = paramArrayOfInt1[0];
    localLayoutParams.topMargin = paramArrayOfInt1[1];
    firstPointer.setLayoutParams(localLayoutParams);
    firstPointer.setVisibility(0);
    if (stopped) {
      return;
    }
    Log.d("*#*#*TOUR", "move to first card");
    // The listener gets the first card, both cards' bounds and the second card, so later moves can
    // use them without measuring again.
    animation = ViewHelper.startColorTransition(firstPointer, paramArrayOfInt1, paramArrayOfInt2, new FirstCardAnimationListener(this, paramImageButton1, paramArrayOfInt2, paramImageButton2, paramArrayOfInt3, paramInt2, paramInt3));
  }
  
  /**
   * Shared by steps 2 and 6. It sets one string as both the spoken text and the message text, then
   * speaks or shows the silent layout, and moves the pointer to the mark with the flag set to
   * true.
   */
  public final void goToSameMark(NoOpAnimationListener paramNoOpAnimationListener)
  {
    Log.d("*#*#*TOUR", "go to same mark");
    // The mark is searched for only inside the board frame, not in all of root.
    TextView localTextView = (TextView)((FrameLayout)root.findViewById(2131363647)).findViewById(2131363608);
    currentSpeech = IxravanApp.getStringRes(2131886876);
    messageText.setText(IxravanApp.getStringRes(2131886876));
    // onSpeechStart runs before speak so the speaking layout is up before audio begins. This
    // object is passed as the speech listener.
    if (speakAloud)
    {
      onSpeechStart();
      IxravanApp.speak(currentSpeech, null, this);
    }
    else
    {
      onSpeechEnd();
    }
    moveToMark(localTextView, true, paramNoOpAnimationListener);
  }
  
  /**
   * Returns {centreX, centreY, width, height} for a button relative to a container on the game
   * page, worked out from screen locations. A container at screen (0, 50) and an 80x40 button at
   * (100, 300) give {140, 270, 80, 40}.
   */
  public final int[] getButtonBounds(Button paramButton)
  {
    int[] arrayOfInt1 = new int[4];
    int[] arrayOfInt2 = new int[2];
    ((ViewGroup)game.findViewById(2131364387)).getLocationOnScreen(arrayOfInt2);
    int[] arrayOfInt3 = new int[2];
    paramButton.getLocationOnScreen(arrayOfInt3);
    arrayOfInt1[0] = (arrayOfInt3[0] + paramButton.getWidth() / 2 - arrayOfInt2[0]);
    arrayOfInt1[1] = (arrayOfInt3[1] + paramButton.getHeight() / 2 - arrayOfInt2[1]);
    arrayOfInt1[2] = paramButton.getWidth();
    arrayOfInt1[3] = paramButton.getHeight();
    return arrayOfInt1;
  }
  
  public final void closeTour()
  {
    // Unlocks orientation (-1 is SCREEN_ORIENTATION_UNSPECIFIED) and clears FLAG_KEEP_SCREEN_ON
    // (128).
    game.setRequestedOrientation(-1);
    game.getWindow().clearFlags(128);
    SharedPreferences localSharedPreferences = IxravanApp.getPrefs();
    // Missing keys fall back to "" and "EMPTY", and missing delays fall back to 0.
    String str = localSharedPreferences.getString("app.ixravan.ixravan.settings.tourpreferences", "");
    String str2 = localSharedPreferences.getString("app.ixravan.ixravan.settings.selectedtour", "EMPTY");
    long l1 = localSharedPreferences.getLong("app.ixravan.ixravan.saved_autodelay_success", 0L);
    long l2 = localSharedPreferences.getLong("app.ixravan.ixravan.saved_autodelay_failure", 0L);
    Log.d("*#*#*TOUR", StringUtils.startBuilder("Close tour, set delay back to ", ",", l1).append(l2).toString());
    // The delay read from the success key goes back with true, and the one read from the failure
    // key goes back with false.
    IxravanApp.setAutoDelay(l1, true, false);
    IxravanApp.setAutoDelay(l2, false, false);
    // Removes both saved delay keys so a later close cannot restore them twice. It also copies the
    // two tour settings strings into the game settings keys.
    SharedPreferences.Editor localEditor = localSharedPreferences.edit();
    localEditor.remove("app.ixravan.ixravan.saved_autodelay_success");
    localEditor.remove("app.ixravan.ixravan.saved_autodelay_failure");
    localEditor.putString("app.ixravan.ixravan.settings.gamepreferences", str);
    localEditor.putString("app.ixravan.ixravan.settings.selectedgame", str2);
    // commit writes synchronously, so the values are stored before step 7 can finish the page.
    localEditor.commit();
  }
  
  /**
   * Moves the tour one step forward. Every call first shows the overlay frame and looks up the box
   * views. Steps 0 to 7 each pick a branch, and any other value does nothing more.
   */
  public final void onSceneCompleted(int paramInt)
  {
    Log.d("*#*#*TOUR", "scene completed");
    Page_Game localPage_Game = game;
    FrameLayout localFrameLayout = (FrameLayout)root.findViewById(2131363684);
    messageBox = ((FrameLayout)root.findViewById(2131363691));
    messageText = ((TextView)root.findViewById(2131363690));
    tipBox = ((FrameLayout)root.findViewById(2131363688));
    tipText = ((TextView)root.findViewById(2131363689));
    localFrameLayout.setVisibility(0);
    // Step 0 hides both boxes and starts TourStep 0 after 1000 ms.
    if (paramInt == 0)
    {
      Log.d("*#*#*TOUR", "Start tour");
      messageBox.setVisibility(8);
      tipBox.setVisibility(8);
      TourSpeechListener.runDelayed(1000L, new TourStep(this, 0));
    }
    else if (paramInt == 1)
    {
      Log.d("*#*#*TOUR", "header is completed");
      // Visibility 4 is INVISIBLE: the message box keeps its space in the layout but is not drawn.
      messageBox.setVisibility(4);
      tipBox.setVisibility(8);
      int[] arrayOfInt = new int[4];
      Resources localResources = IxravanApp.getAppResources();
      String[] arrayOfString = pairIds;
      int i = localResources.getIdentifier(arrayOfString[0], "id", localPage_Game.getPackageName());
      int k = IxravanApp.getAppResources().getIdentifier(arrayOfString[1], "id", localPage_Game.getPackageName());
      ImageButton localImageButton1 = (ImageButton)root.findViewById(i);
      ImageButton localImageButton2 = (ImageButton)root.findViewById(k);
      // Each card's centre adds its LinearLayout parent's offset. A button at x 30 and 60 wide, in
      // a row at x 20, gives 30 + 30 + 20 = 80.
      LinearLayout localLinearLayout1 = (LinearLayout)localImageButton1.getParent();
      LinearLayout localLinearLayout2 = (LinearLayout)localImageButton2.getParent();
      int m = (int)localLinearLayout1.getX();
      int n = (int)localLinearLayout1.getY();
      int i1 = (int)localLinearLayout2.getX();
      int i2 = (int)localLinearLayout2.getY();
      int i3 = (int)localImageButton1.getX();
      arrayOfInt[0] = (i3 + localImageButton1.getWidth() / 2 + m);
      int i4 = (int)localImageButton1.getY();
      arrayOfInt[1] = (i4 + localImageButton1.getHeight() / 2 + n);
      arrayOfInt[2] = localImageButton1.getWidth();
      arrayOfInt[3] = localImageButton1.getHeight();
      i3 = (int)localImageButton2.getX();
      i4 = i3 + localImageButton2.getWidth() / 2 + i1;
      i3 = (int)localImageButton2.getY();
      int i5 = i3 + localImageButton2.getHeight() / 2 + i2;
      i3 = localImageButton2.getWidth();
      int i6 = localImageButton2.getHeight();
      // The start point is the x of firstPointer's frame, and a y equal to that frame's height.
      int[] arrayOfInt2 = new int[2];
      localFrameLayout = (FrameLayout)firstPointer.getParent();
      arrayOfInt2[0] = ((int)localFrameLayout.getX());
      arrayOfInt2[1] = localFrameLayout.getHeight();
      // Card index 2, the start point, both cards' bounds and two string resource ids go to the
      // first-card move.
      moveToFirstCard(2, arrayOfInt2, localImageButton1, arrayOfInt, localImageButton2, new int[] { i4, i5, i3, i6 }, 2131886868, 2131886869);
    }
    else if (paramInt == 2)
    {
      Log.d("*#*#*TOUR", "first pair is completed");
      tipBox.setVisibility(8);
      messageBox.setVisibility(4);
      // Step 2 reuses goToSameMark with step listener 0.
      goToSameMark(new TourStepAnimationListener(this, 0));
    }
    else if (paramInt == 3)
    {
      Log.d("*#*#*TOUR", "second pair is completed");
      // Step 3 repeats goToSameMark's body inline, with a different mark and string, the flag set
      // to false and step listener 1.
      messageBox.setVisibility(4);
      tipBox.setVisibility(8);
      TourStepAnimationListener localTourStepAnimationListener = new TourStepAnimationListener(this, 1);
      Log.d("*#*#*TOUR", "go to diff mark");
      TextView localTextView = (TextView)((FrameLayout)root.findViewById(2131363647)).findViewById(2131363607);
      currentSpeech = IxravanApp.getStringRes(2131886861);
      messageText.setText(IxravanApp.getStringRes(2131886861));
      if (speakAloud)
      {
        onSpeechStart();
        IxravanApp.speak(currentSpeech, null, this);
      }
      else
      {
        onSpeechEnd();
      }
      moveToMark(localTextView, false, localTourStepAnimationListener);
    }
    else if (paramInt == 4)
    {
      messageBox.setVisibility(4);
      tipBox.setVisibility(8);
      TourStepAnimationListener localTourStepAnimationListener = new TourStepAnimationListener(this, 2);
      Log.d("*#*#*TOUR", "go to upper big card");
      int[] arrayOfInt = new int[4];
      FrameLayout localFrameLayout1 = (FrameLayout)root.findViewById(2131363647);
      FrameLayout localFrameLayout2 = (FrameLayout)root.findViewById(2131363611);
      ImageView localImageView1 = (ImageView)localFrameLayout1.findViewById(2131363612);
      int i = (int)localFrameLayout2.getX();
      int j = (int)localFrameLayout2.getY();
      int m = localImageView1.getWidth();
      int n = localImageView1.getHeight();
      // The upper card's centre adds the offsets of both the board frame and the card's container.
      // An image at x 10 and 100 wide, with a board at x 5 and a container at x 20, gives 10 + 50
      // + 5 + 20 = 85.
      int k = (int)localImageView1.getX() + m / 2 + (int)localFrameLayout1.getX() + i;
      int i1 = (int)localImageView1.getY() + n / 2 + (int)localFrameLayout1.getY() + j;
      arrayOfInt[0] = k;
      arrayOfInt[1] = i1;
      arrayOfInt[2] = m;
      arrayOfInt[3] = n;
      // Step 4 passes flag true, upperTexts and step listener 2.
      moveToCard(localImageView1, true, arrayOfInt, upperTexts, localTourStepAnimationListener);
    }
    else if (paramInt == 5)
    {
      messageBox.setVisibility(4);
      // Step 5 hides the tip box with INVISIBLE rather than GONE, and targets the lower card with
      // flag false, lowerTexts and step listener 3.
      tipBox.setVisibility(4);
      TourStepAnimationListener localTourStepAnimationListener = new TourStepAnimationListener(this, 3);
      Log.d("*#*#*TOUR", "go to upper big card");
      int[] arrayOfInt = new int[4];
      FrameLayout localFrameLayout2 = (FrameLayout)root.findViewById(2131363647);
      FrameLayout localFrameLayout1 = (FrameLayout)root.findViewById(2131363603);
      ImageView localImageView2 = (ImageView)localFrameLayout2.findViewById(2131363604);
      int i = (int)localFrameLayout1.getX();
      int j = (int)localFrameLayout1.getY();
      int k = localImageView2.getWidth();
      int m = localImageView2.getHeight();
      int n = (int)localImageView2.getX() + k / 2 + (int)localFrameLayout2.getX() + i;
      i = (int)localImageView2.getY() + m / 2 + (int)localFrameLayout2.getY() + j;
      arrayOfInt[0] = n;
      arrayOfInt[1] = i;
      arrayOfInt[2] = k;
      arrayOfInt[3] = m;
      moveToCard(localImageView2, false, arrayOfInt, lowerTexts, localTourStepAnimationListener);
    }
    else if (paramInt == 6)
    {
      // Step 6 makes the message box fully visible before returning to the same mark with step
      // listener 4.
      messageBox.setVisibility(0);
      tipBox.setVisibility(8);
      goToSameMark(new TourStepAnimationListener(this, 4));
    }
    else if (paramInt == 7)
    {
      // A stopped tour still restores settings through closeTour, resets the game step to 0 and
      // finishes the page.
      if (stopped)
      {
        closeTour();
        localPage_Game.gameParams.step = 0;
        localPage_Game.finish();
        return;
      }
      tipBox.setVisibility(8);
      messageBox.setVisibility(8);
      closeTour();
      // Otherwise both boxes are hidden, the settings restored, and MultiTaskHandler task 17 is
      // run after 200 ms.
      TourSpeechListener.runDelayed(200L, new MultiTaskHandler(this, 17));
    }
  }
}
