/*
 * Loads the face and back bitmaps for a game's cards into the shared GameState2, running as a
 * BackgroundTask in one of two modes fixed by the constructor. Mode 0 decodes base64 images stored
 * in the local database under the source and target language codes. If those are missing it falls
 * back to CardFactory.fetchBackground, and on a null result or an IO or JSON failure it uses the
 * app icon for both sides; each of these paths ends with proceed on a MultiTaskHandler. Mode 1
 * looks for a saved progress row named after the game, and reposts itself as a mode 0 loader on
 * the network thread when there is none. Otherwise it picks asset images from the offline backside
 * settings, builds the cards and hands them to the main thread in a TaskHolder.
 */
package app.ixravan.game;

import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;
import android.widget.RelativeLayout;

import app.ixravan.data.TaggedDispatcher;
import app.ixravan.data.KeyValue;
import app.ixravan.game2.GameState;
import app.ixravan.listeners.MultiTaskHandler;
import app.net.BackgroundTask;
import app.net.BackgroundThreads;
import app.ixravan.offline.ResultHandler;
import app.ixravan.offline.GameSettingRow;
import app.ixravan.offline.ProgressRow;
import app.ixravan.ixravan.IxravanApp;
import app.ixravan.ixravan.offline.OfflineDatabase;
import app.ixravan.ixravan.phonedatabase.LocalDatabase;
import app.ixravan.work.TaskHolder;
import app.spans.ViewHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class BackgroundLoader implements BackgroundTask {

  /**
   * runTask reads the game parameters from gameParams here and writes faceBitmap and backBitmap
   * back into this same object.
   */
  public final GameState2 state;
  public final RelativeLayout layout;
  public final boolean startupFlag;
  public final String traceLabel;
  /**
   * 0 selects the database and remote lookup in runTask and 1 the offline path; only the
   * constructors set it.
   */
  public final int mode;

  /**
   * Creates a mode 0 loader. It differs from the other constructor only in taking the flag before
   * the label, so swapping those two arguments changes which path runTask takes.
   */
  public BackgroundLoader(GameState2 state, RelativeLayout layout, boolean flag, String label) {
    this.mode = 0;
    this.state = state;
    this.layout = layout;
    startupFlag = flag;
    traceLabel = label;
  }

  /**
   * Creates a mode 1 loader, which may later post a mode 0 loader built from the same state,
   * layout, flag and label.
   */
  public BackgroundLoader(GameState2 state, RelativeLayout layout, String label, boolean flag) {
    this.mode = 1;
    this.state = state;
    this.layout = layout;
    traceLabel = label;
    startupFlag = flag;
  }

  @Override
  public final void runTask() {
    switch(mode){
      case 0: {
        final GameState2 state = this.state;
        final GameState params = state.gameParams;
        MultiTaskHandler search = new MultiTaskHandler(this, 8);
        // The catch blocks below write their fallback bitmaps through this handler's target rather
        // than through the local state variable.
        BackgroundLoader owner = (BackgroundLoader) search.target;
        String srcLabel = params.srcLangCode;
        String trgLabel = params.trgLangCode;
        TaggedDispatcher dao = LocalDatabase.getInstance().backgroundDao();
        KeyValue bitmap1 = dao.findBackgroundByCode(srcLabel);
        KeyValue bitmap2 = dao.findBackgroundByCode(trgLabel);
        // Stored images are used only when both language codes have a row. If either is missing,
        // both sides come from the lookup below, so a stored side is never paired with a fetched
        // one.
        if (bitmap1 != null && bitmap2 != null) {
          byte[] enc1 = Base64.decode(bitmap1.value, Base64.DEFAULT);
          // BitmapFactory returns null for bytes it cannot decode, so an undecodable stored value
          // leaves that side null instead of throwing.
          Bitmap bitm1 = BitmapFactory.decodeByteArray(enc1, 0, enc1.length);
          byte[] enc2 = Base64.decode(bitmap2.value, Base64.DEFAULT);
          Bitmap bitm2 = BitmapFactory.decodeByteArray(enc2, 0, enc2.length);
          state.faceBitmap = bitm1;
          state.backBitmap = bitm2;
          search.proceed();
        } else {
          Resources resources = IxravanApp.getActiveResources();
          try {
            String gameLabel = params.gameLabel;
            // A non-null result is read as base64 text, with the face image at index 0 and the
            // back image at index 1.
            String[] strings = CardFactory.fetchBackground(params.filter1, gameLabel, srcLabel, trgLabel);
            if (strings == null) {
              // With no remote background, both sides share one icon bitmap object.
              state.backBitmap = state.faceBitmap = ViewHelper.loadIconBitmap(resources);
              search.proceed();
            } else {
              byte[] enc1 = Base64.decode(strings[0], Base64.DEFAULT);
              Bitmap bitm1 = BitmapFactory.decodeByteArray(enc1, 0, enc1.length);
              byte[] enc2 = Base64.decode(strings[1], Base64.DEFAULT);
              Bitmap bitm2 = BitmapFactory.decodeByteArray(enc2, 0, enc2.length);
              state.faceBitmap = bitm1;
              state.backBitmap = bitm2;
              search.proceed();
            }
          } catch (IOException e) {
            Log.e("*#*#*CURRENTGAME", "IO exception when retrieving background", e);
            Bitmap back = ViewHelper.loadIconBitmap(resources);
            GameState2 ownerState = owner.state;
            ownerState.faceBitmap = back;
            ownerState.backBitmap = back;
            search.proceed();
          } catch (JSONException e) {
            Log.e("*#*#*CURRENTGAME", "JSON exception when retrieving background", e);
            Bitmap back = ViewHelper.loadIconBitmap(resources);
            GameState2 ownerState = owner.state;
            ownerState.faceBitmap = back;
            ownerState.backBitmap = back;
            search.proceed();
          }
        }
        return;
      }

      default: {
        // On the offline path the game counts as saved only if some progress row has a name equal
        // to the current game label.
        ArrayList<ProgressRow> databaseList = OfflineDatabase.getInstance().gameDao().loadAll();
        final GameState2 state = this.state;
        if (databaseList.size() > 0) {
          String progress = null;
          // Stops at the first match; progress only serves as a found marker holding the label.
          for (ProgressRow pr : databaseList) {
            if (state.gameParams.gameLabel.equals(pr.name)) {
              progress = state.gameParams.gameLabel;
              break;
            }
          }
          // With no saved progress for this game, gameMode becomes 1 and the work moves to a new
          // mode 0 loader on the network thread. This task ends without touching the bitmaps.
          if (progress == null) {
            state.gameParams.gameMode = 1;
            BackgroundThreads.postToNetwork(new BackgroundLoader(state, layout, startupFlag, traceLabel));
            return;
          } else {
            GameState params = state.gameParams;
            Bitmap[] back = new Bitmap[2];
            Integer bkgFlag = params.backsideFlag();
            Log.d("*#*#*GCO", "============offline background: " + bkgFlag);
            Resources resources = IxravanApp.getActiveResources();
            // A backside flag of 1 or more, or exactly -1, uses the icon for both sides. Zero and
            // values below -1 read the per-game backside settings, so a flag of 2 gives the icon
            // and a flag of 0 queries the table.
            if (bkgFlag >= 1 || bkgFlag == -1) {
              back[0] = back[1] = ViewHelper.loadIconBitmap(resources);
            } else {

              ResultHandler bkgDao = OfflineDatabase.getInstance().backsideDao();
              String gameLabel = params.gameLabel;
              // This Room query on the offlinebackside table is built by hand, with the game label
              // as its single bound argument; a null label is bound as SQL NULL.
              androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("select * from offlinebackside where gameLabel = ?", 1);
              if (gameLabel == null) {
                query.bindNull(1);
              } else {
                query.bindString(1, gameLabel);
              }
              androidx.room.RoomDatabase database = (androidx.room.RoomDatabase) bkgDao.owner;
              database.assertNotSuspendingTransaction();
              Cursor cursor = database.query(query, null);
              List<GameSettingRow> bkgList;
              // The finally block closes the cursor and releases the pooled query even when
              // getColumnIndexOrThrow throws for a missing column.
              try {
                int labelIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "gameLabel");
                int filterLabelIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "filterLabel");
                int filterValueIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "filterValue");
                int sourceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "sourceBackside");
                int targetIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "targetBackside");
                bkgList = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                  // Columns map onto GameSettingRow fields under other names: filterLabel into
                  // languageCode, filterValue into value, sourceBackside into type and
                  // targetBackside into extra. SQL NULLs stay null.
                  GameSettingRow row = new GameSettingRow();
                  if (cursor.isNull(labelIndex)) {
                    row.gameLabel = null;
                  } else {
                    row.gameLabel = cursor.getString(labelIndex);
                  }
                  if (cursor.isNull(filterLabelIndex)) {
                    row.languageCode = null;
                  } else {
                    row.languageCode = cursor.getString(filterLabelIndex);
                  }
                  if (cursor.isNull(filterValueIndex)) {
                    row.value = null;
                  } else {
                    row.value = cursor.getString(filterValueIndex);
                  }
                  if (cursor.isNull(sourceIndex)) {
                    row.type = null;
                  } else {
                    row.type = cursor.getString(sourceIndex);
                  }
                  if (cursor.isNull(targetIndex)) {
                    row.extra = null;
                  } else {
                    row.extra = cursor.getString(targetIndex);
                  }
                  bkgList.add(row);
                }
              } finally {
                cursor.close();
                query.release();
              }
              // With one settings row, a filterLabel of all takes the asset names from
              // sourceBackside and targetBackside plus .txt. A filterLabel of language builds them
              // from the game's language codes, so source en and target fr read en.txt and fr.txt.
              // Any other filterLabel leaves both bitmaps null.
              if(bkgList.size() == 1){
                GameSettingRow bkgSetting = bkgList.get(0);
                if("all".equals(bkgSetting.languageCode)){
                  StringBuilder facePathBuilder = new StringBuilder().append(bkgSetting.type).append(".txt");
                  StringBuilder backPathBuilder = new StringBuilder().append(bkgSetting.extra).append(".txt");
                  // readAssetPair returns base64 text with the face at index 0 and the back at
                  // index 1, and these are decoded the same way as the database images.
                  String[] encoded = ViewHelper.readAssetPair(facePathBuilder.toString(), backPathBuilder.toString());
                  byte[] face64 = Base64.decode(encoded[0], Base64.DEFAULT);
                  back[0] = BitmapFactory.decodeByteArray(face64, 0, face64.length);
                  byte[] back64 = Base64.decode(encoded[1], Base64.DEFAULT);
                  back[1] = BitmapFactory.decodeByteArray(back64, 0, back64.length);
                } else if("language".equals(bkgSetting.languageCode)){
                  StringBuilder facePathBuilder = new StringBuilder().append(params.srcLangCode).append(".txt");
                  StringBuilder backPathBuilder = new StringBuilder().append(params.trgLangCode).append(".txt");
                  String[] encoded = ViewHelper.readAssetPair(facePathBuilder.toString(), backPathBuilder.toString());
                  byte[] face64 = Base64.decode(encoded[0], Base64.DEFAULT);
                  back[0] = BitmapFactory.decodeByteArray(face64, 0, face64.length);
                  byte[] back64 = Base64.decode(encoded[1], Base64.DEFAULT);
                  back[1] = BitmapFactory.decodeByteArray(back64, 0, back64.length);
                }
              } else if(bkgList.size() == 2){
                GameSettingRow bkgA = bkgList.get(0);
                GameSettingRow bkgB = bkgList.get(1);
                String code = java.util.Objects.toString(params.filter1, "");
                Log.d("*#*#*GCH", "BacksideA " + bkgA.value + ", BacksideB " + bkgB.value + " code: " + code);
                String[] encoded;
                if(code.equals(bkgA.value)){
                  StringBuilder facePathBuilder = new StringBuilder().append(bkgA.type).append(".txt");
                  StringBuilder backPathBuilder = new StringBuilder().append(bkgA.extra).append(".txt");
                  encoded = ViewHelper.readAssetPair(facePathBuilder.toString(), backPathBuilder.toString());
                } else {
                  StringBuilder facePathBuilder = new StringBuilder().append(bkgB.type).append(".txt");
                  StringBuilder backPathBuilder = new StringBuilder().append(bkgB.extra).append(".txt");
                  encoded = ViewHelper.readAssetPair(facePathBuilder.toString(), backPathBuilder.toString());
                }
                byte[] face64 = Base64.decode(encoded[0], Base64.DEFAULT);
                back[0] = BitmapFactory.decodeByteArray(face64, 0, face64.length);
                byte[] back64 = Base64.decode(encoded[1], Base64.DEFAULT);
                back[1] = BitmapFactory.decodeByteArray(back64, 0, back64.length);
              } else if(bkgList.size() == 3){
                GameSettingRow bkgA = bkgList.get(0);
                GameSettingRow bkgB = bkgList.get(1);
                GameSettingRow bkgC = bkgList.get(2);
                String code = java.util.Objects.toString(params.filter1, "");
                Log.d("*#*#*GCH", "BacksideA " + bkgA.value + ", BacksideB " + bkgB.value + ", BacksideC " + bkgC.value + " code: " + code);
                String[] encoded;
                if(code.equals(bkgA.value)){
                  StringBuilder facePathBuilder = new StringBuilder().append(bkgA.type).append(".txt");
                  StringBuilder backPathBuilder = new StringBuilder().append(bkgA.extra).append(".txt");
                  encoded = ViewHelper.readAssetPair(facePathBuilder.toString(), backPathBuilder.toString());
                } else if(code.equals(bkgB.value)){
                  StringBuilder facePathBuilder = new StringBuilder().append(bkgB.type).append(".txt");
                  StringBuilder backPathBuilder = new StringBuilder().append(bkgB.extra).append(".txt");
                  encoded = ViewHelper.readAssetPair(facePathBuilder.toString(), backPathBuilder.toString());
                } else {
                  StringBuilder facePathBuilder = new StringBuilder().append(bkgC.type).append(".txt");
                  StringBuilder backPathBuilder = new StringBuilder().append(bkgC.extra).append(".txt");
                  encoded = ViewHelper.readAssetPair(facePathBuilder.toString(), backPathBuilder.toString());
                }
                byte[] face64 = Base64.decode(encoded[0], Base64.DEFAULT);
                back[0] = BitmapFactory.decodeByteArray(face64, 0, face64.length);
                byte[] back64 = Base64.decode(encoded[1], Base64.DEFAULT);
                back[1] = BitmapFactory.decodeByteArray(back64, 0, back64.length);
              }
            }
            // Both sides are assigned even when the branch above left them null.
            state.faceBitmap = back[0];
            state.backBitmap = back[1];
            // Cards are generated here on the background thread, and only the finished list is
            // posted to the main thread.
            List cardList = CardFactory.generateCards(state.gameParams);
            Log.d("*#*#*CG", "********** cardList size: " + cardList.size());
            BackgroundThreads.postToMain(new TaskHolder(this, cardList, 8, false));
          }
        } else {
          // An empty progress table is handled like a missing game, so the work is rerouted to a
          // mode 0 loader on the network thread.
          state.gameParams.gameMode = 1;
          BackgroundThreads.postToNetwork(new BackgroundLoader(state, layout, startupFlag, traceLabel));
        }
        return;
      }

    }
  }
}
