/*
 * Sets up and holds the app's process-wide state: localized resources, four preference files,
 * text-to-speech, analytics, ads and billing. It exposes that state through static helpers that
 * all read the single stored instance. attachBaseContext picks the UI language and stores instance
 * first. onCreate then opens the preference files, restores settings, configures the API endpoint,
 * starts the server requests and registers lifecycle callbacks. Purchases arrive through the
 * callback a and go to handlePurchases, which grants items, sets the flags read by isLevelUnlocked
 * and shouldShowAds, and consumes or acknowledges each purchase. speak drives the engine that
 * restartTts creates and whose readiness onInit records.
 */
package app.ixravan.ixravan;

import I5.x_2;

import R2.i;
import R2.s_2;

import Z2.M0_2;
import Z2.N0_2;
import Z2.O0_2;
import Z2.c1_2;
import Z2.d0_2;

import analytics.Analytics;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.RemoteException;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import app.ixravan.ixravan.activities.Page_Offline;
import app.ixravan.ixravan.activities.Service_Music;
import app.ixravan.ixravan.phonedatabase.LocalDatabase;
import app.ixravan.ixravan.storage.database.IxravanDatabase;

import app.cache.data.ConfigHolder;

import app.ixravan.core.AppCallbacks;
import app.ixravan.core.AppEventHandler;
import callbacks.LifecycleCallbacks;
import callbacks.ReceiptCallback;
import app.ixravan.core.ServiceCallbacks;
import callbacks.TokenCallback;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.zzbdz;
import com.google.android.gms.internal.ads.zzbfr;
import com.google.android.gms.internal.ads.zzbqk;
import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import m3.c_2;

import d3.g_2;

import e3.a_2;

import app.ixravan.adapters.WordEntry;
import app.ixravan.game.Proverb;

import settings.SettingsHelper;

import app.game.Backgrounds;
import app.game.GameData;

import app.ixravan.data.ResultsHolder;

import ui.ButtonClickListener;
import ui.SeekBarListener;
import ui.SpeechEventListener;

import app.net.ApiClient;
import app.net.BackgroundThreads;

import receivers.SpeechDownloadReceiver;

import app.ixravan.listeners.DialogHost;
import app.ixravan.listeners.MenuBaseActivity;
import app.ixravan.listeners.MultiTaskHandler;
import app.ixravan.listeners.ScreenRefresher;

import app.ixravan.billing.ProductListAdapter;

import events.RefreshEvent;

import threads.LocalThreads;

import topics.TopicSubscribeListener;

import app.ads.internal.MainScreen;

import stats.UserStats;

import json.JsonListParser;
import utils.PrefsWriter;

import app.spans.PayloadDialog;
import app.spans.RateUpdateCallback;
import app.spans.ViewHelper;

import x1.b_2;
import billingcore.PurchaseResult;
import x1.j_2;
import x1.m_2;
import billing.ErrorFactory;
import billing.ErrorMessages;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements j_2 through a(PurchaseResult, List) and the speech engine's OnInitListener through
 * onInit, so one object receives both purchase updates and engine start-up results.
 */
public class IxravanApp extends Application implements j_2, TextToSpeech.OnInitListener {

    /**
     * Filled by readProverbs with the proverbs of the app language, or the English ones.
     * saveProverbIndex reads its size, so it must be loaded before that call.
     */
    public static ArrayList proverbs;
    /**
     * The four preference files are opened in onCreate. This first one uses the same file name
     * that attachBaseContext reads the chosen language from.
     */
    public SharedPreferences prefs;
    public SharedPreferences offlinePrefs;
    public SharedPreferences savedGamePrefs;
    public SharedPreferences scorePrefs;
    /**
     * Set in attachBaseContext when still null, and set again in onCreate. The static helpers
     * reach all per-app state through it.
     */
    public static IxravanApp instance;
    public a_2 appStore;
    public AudioManager audioManager;
    /**
     * Weak reference to the page in front, replaced by onPageResumed. Once the page is collected,
     * the helpers fall back to application resources and the application theme.
     */
    public WeakReference activityRef = null;
    public int pendingCount = 0;
    public String nickname;
    public boolean initDone = false;
    public boolean initialized;
    public SpeechDownloadReceiver speechReceiver;
    public Resources resources;
    public MultiTaskHandler levelTable;
    public MultiTaskHandler gameState;
    public TextToSpeech tts;
    /**
     * Set by speak for the current utterance and cleared by stopTts. Volatile so that a write
     * becomes visible to other threads at once.
     */
    public volatile UtteranceProgressListener utteranceListener;
    /**
     * Cleared by a no-ad purchase. shouldShowAds reports true while no instance exists.
     */
    public boolean showAds = true;
    /**
     * Level purchase flags read by isLevelUnlocked. The first opens levels 5 to 9. The second
     * opens those levels and every level from 10 up.
     */
    public boolean hasLevels6to10 = false;
    public boolean hasLevels11to15 = false;
    public boolean adultContent = false;
    public boolean soundEffectsEnabled = true;
    public boolean picturesEnabled = true;
    public FirebaseAnalytics analytics;
    /**
     * True only after onInit has set a supported language. While it is false, speak queues
     * nothing.
     */
    public boolean ttsReady;
    /**
     * Holds "EMPTY" until onCreate stores the ANDROID_ID. getAppUserId polls for that change.
     */
    public String userId = "EMPTY";
    public static boolean smallPictures = true;
    /**
     * Taken from the debuggable application flag. It chooses the API endpoint and makes
     * getRemainingHints return 0.
     */
    public static boolean isDebuggable;
    public static volatile b_2 billingClient;
    public boolean isEmulator;
    public ProductListAdapter adapter;
    public boolean gameServicesInit = false;
    public ResultsHolder bootstrap;
    public i worker;

    /**
     * Initial values that onCreate replaces with stored ones, reading 0 when a key is absent.
     * setAutoDelay keeps these statics and the preferences in step.
     */
    public static long autoDelaySuccess = 5000L;
    public static long autoDelayFailure = 5000L;
    public c_2 configHolder;

    public static boolean isPicturesOff() {
        // Returns false without an instance, so pictures count as on before the application is
        // created.
        return instance != null ? !instance.picturesEnabled : false;
    }

    public static void saveProverbIndex(int currentIndex, int proverbCount) {
        // Stores the next index, or proverbCount once the current proverb is the last one. With 10
        // proverbs, index 3 stores 4, while index 9 stores proverbCount.
        int savedlen = currentIndex + 1 < proverbs.size() ? currentIndex + 1 : proverbCount;
        SharedPreferences.Editor editor = prefs().edit();
        editor.putInt("app.ixravan.ixravan.proverb.index", savedlen);
        editor.apply();
    }

    public static void initGameServices() {
        // The flag makes this one-time: later calls leave the existing bootstrap in place.
        if(instance != null && !instance.gameServicesInit){
            instance.gameServicesInit = true;
            instance.bootstrap = ResultsHolder.create(instance);
        }
    }


    public static void setNickname(String name, boolean isDefault) {
        Log.d("*#*#*APP", "Set nickname "+name);
        if (instance != null) {
            // The default path records when server init happened as a 15-character timestamp. It
            // has a four-digit year, two-digit month and day, a space, then two-digit hour, minute
            // and second.
            if (isDefault) {
                SharedPreferences.Editor editor = instance.prefs.edit();
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                // Plus one because Calendar months run from 0.
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                int minute = calendar.get(Calendar.MINUTE);
                int second = calendar.get(Calendar.SECOND);
                String timestamp = (new StringBuilder(15)).append(year + "").append(ViewHelper.twoDigits(month) + "")
                        .append(ViewHelper.twoDigits(day) + "").append(" ")
                        .append(ViewHelper.twoDigits(hour) + "").append(ViewHelper.twoDigits(minute) + "")
                        .append(ViewHelper.twoDigits(second) + "").toString();
                editor.putString("app.ixravan.ixravan.initFromServer", timestamp);
                editor.apply();
                Log.d("*#*#*APP", "Instance is found, id is "+instance.userId);
                // The name is taken only when it differs from the device id. A name equal to
                // userId keeps the previous nickname.
                if (!instance.userId.equals(name)) {
                    Log.d("*#*#*APP", "Name is not equal");
                    instance.nickname = name;
                }
            } else if (name != null) {
                instance.nickname = name;
            }
        }
    }

    public static void initMobileAds(ScreenRefresher doneCallback) {
        // Nothing happens when ads are off: the ad SDK is not started and doneCallback is never
        // called.
        if(shouldShowAds()) {
            List list = Arrays.asList("85866E8116C972539F58CF8EC5082BC7",
                                "105C72F5E7F671811957880D42E8370E",
                                "C75FB94FAE9F3FC453E73266A4458F38",
                                "FFEB72B630E152F4DA89FF037BFED582",
                                "7F0BF44040CBA5857B215B80207F44F4",
                                "4207D64AC2BAADFA359EF0EE59B4B10B",
                                "B3EEABB8EE11C2BE770B684D95219ECB");
            // The two branches differ only in the first two constructor arguments of the s_2
            // handed to MobileAds.a. Both pass the same fixed device list.
            if (isAgeOverage()) {
                ArrayList results = new ArrayList<>();
                results.clear();
                if (list != null) {
                    results.addAll(list);
                }
                MobileAds.a(new s_2(0, null, results, 1));
            } else {
                ArrayList results = new ArrayList<>();
                results.clear();
                if (list != null) {
                    results.addAll(list);
                }
                MobileAds.a(new s_2(1, "G", results, 1));
            }
            IxravanApp context = instance;
            O0_2 settingManager = O0_2.f();
            // Initialization runs once; callers arriving meanwhile are queued, later ones are notified at once
            synchronized (settingManager.a) {
                if (settingManager.b) {
                    ((ArrayList) settingManager.e).add(doneCallback);
                    return;
                }
                if (settingManager.c) {
                    settingManager.d();
                    doneCallback.onInitialized();
                    return;
                }
                settingManager.b = true;
                ((ArrayList) settingManager.e).add(doneCallback);
            }
            if (context == null) {
                throw new IllegalArgumentException("Context cannot be null.");
            }
            // The second lock, d, serialises the start-up itself. A RemoteException while
            // configuring is logged, and start-up still continues to the thread choice below.
            synchronized (settingManager.d) {
                try {
                    settingManager.a(context);
                    ((d0_2) settingManager.f).zzs(new N0_2(settingManager));
                    ((d0_2) settingManager.f).zzo(new zzbqk());
                    s_2 requestConfiguration = (s_2) settingManager.g;
                    // The request configuration is forwarded only when its a field is not -1.
                    if (requestConfiguration.a != -1) {
                        try {
                            ((d0_2) settingManager.f).zzu(new c1_2(requestConfiguration));
                        } catch (RemoteException ex) {
                            g_2.e("Unable to set request configuration parcel.", ex);
                        }
                    }
                } catch (RemoteException ex) {
                    g_2.h("MobileAdsSettingManager initialization failed", ex);
                }
                zzbdz.zza(context);
                // Both branches also need the zzkO flag. They choose executor a with mode 0, or
                // executor b with mode 1. When neither applies, p(context) runs directly on the
                // calling thread.
                if ((Boolean) zzbfr.zza.zze() && (Boolean) Z2.s_2.d.c.zza(zzbdz.zzkO)) {
                    g_2.b("Initializing on bg thread");
                    d3.b_2.a.execute(new M0_2(settingManager, context, 0));
                } else if ((Boolean) zzbfr.zzb.zze() && (Boolean) Z2.s_2.d.c.zza(zzbdz.zzkO)) {
                    d3.b_2.b.execute(new M0_2(settingManager, context, 1));
                } else {
                    g_2.b("Initializing on calling thread");
                    settingManager.p(context);
                }
            }
        }
    }

    public static boolean isAgeOverage() {
        // Only the exact value "overage" counts. The default "notyet" and the older values that
        // onCreate removes all give false.
        String ageDeclaration = IxravanApp.prefs().getString("app.ixravan.ixravan.admob.agedeclaration", "notyet");
        return "overage".equals(ageDeclaration);
    }

    public static boolean isSoundEnabled() {
        return instance != null ? instance.soundEffectsEnabled : false;
    }

    public static boolean isAdultContent() {
        return instance != null ? instance.adultContent : false;
    }

    public static boolean shouldShowAds() {
        // Without an instance, ads count as shown, so callers before onCreate behave as if nothing
        // was bought.
        if (instance != null) {
            Log.d("*#*#*APP", "Show ADs: "+instance.showAds);
            return instance.showAds;
        }
        return true;
    }

    public static boolean isLevelUnlocked(int disabledLevel) {
        // Levels below 5 are always open. Level 7 needs either purchase flag, level 12 needs
        // hasLevels11to15, and without an instance every level from 5 up is locked.
        if (disabledLevel < 5) {
            return true;
        } else {
            return instance != null ? (disabledLevel < 10 ? instance.hasLevels6to10 || instance.hasLevels11to15 : instance.hasLevels11to15) : false;
        }
    }

    public static void logContentSelect(String category, String itemId, String itemName, String contentType) {
        // The category appears only in the log. The Firebase select-content event carries item id,
        // name and content type.
        Log.d("*#*#*FIREBASE", category + "|" + itemId + "|" + itemName + "|" + contentType);
        FirebaseAnalytics fbAnalytics = getAnalytics();
        if (fbAnalytics != null) {
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_ID, itemId);
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, contentType);
            fbAnalytics.a(FirebaseAnalytics.Event.SELECT_CONTENT, params);
        }
    }

    public static void restartTts() {
        if (instance != null) {
            // The old engine is stopped and shut down before a new one is built with instance as
            // its init listener, so onInit runs again. ttsReady keeps its earlier value until
            // then.
            if (instance.tts != null) {
                instance.tts.stop();
                instance.tts.shutdown();
            }
            instance.tts = new TextToSpeech(instance, instance);
            // The stored rate is applied now and again in onInit when start-up succeeds.
            float speechRate = 1f * IxravanApp.getSpeechRate();
            instance.tts.setSpeechRate(speechRate);
        }
    }

    public static void saveVolume(int savedVolume) {
        if (instance != null) {
            SharedPreferences.Editor editor = prefs().edit();
            editor.putInt("app.ixravan.ixravan.saved_sound_volume", savedVolume);
            editor.apply();
        }
    }

    public static void setAutoDelay(long value, boolean isSuccess, boolean isDefault) {
        // With isDefault set, the value also goes to the other delay. setAutoDelay(3000, true,
        // true) makes both delays 3000, and both are stored.
        if (isSuccess) {
            autoDelaySuccess = value;
            if (isDefault) {
                autoDelayFailure = value;
            }
        } else {
            autoDelayFailure = value;
            if (isDefault) {
                autoDelaySuccess = value;
            }
        }
        // Without an instance only the static fields change and nothing is stored.
        if (instance != null) {
            SharedPreferences.Editor editor = instance.prefs.edit();
            if (isSuccess) {
                editor.putLong("app.ixravan.ixravan.autodelay_success", autoDelaySuccess);
                if (isDefault) {
                    editor.putLong("app.ixravan.ixravan.autodelay_failure", autoDelayFailure);
                }
            } else {
                editor.putLong("app.ixravan.ixravan.autodelay_failure", autoDelayFailure);
                if (isDefault) {
                    editor.putLong("app.ixravan.ixravan.autodelay_success", autoDelaySuccess);
                }
            }
            editor.apply();
        }
    }

    public static void setSoundEffectsEnabled(boolean enabled) {
        if (instance != null) {
            instance.soundEffectsEnabled = enabled;
        }
    }

    public static void setGameState(MultiTaskHandler state) {
        if (instance != null) {
            instance.gameState = state;
        }
    }

    public static void saveGameCounts(int g, int b, int o, int r) {
        Log.d("*#*#*APP", "Game counts: " + g + "," + b + "," + o + "," + r);
        // The four colour limits go to the offline file and are written asynchronously through
        // apply.
        SharedPreferences.Editor editor = getOfflinePrefs().edit();
        editor.putInt("app.ixravan.ixravan.green.maxcount", g);
        editor.putInt("app.ixravan.ixravan.blue.maxcount", b);
        editor.putInt("app.ixravan.ixravan.orange.maxcount", o);
        editor.putInt("app.ixravan.ixravan.red.maxcount", r);
        editor.apply();
    }

    public static void setAdultContent(boolean enabled) {
        if (instance != null) {
            instance.adultContent = enabled;
        }
    }

    public static void stopTts() {
        if (instance != null && instance.ttsReady && instance.tts != null) {
            // Clearing the listener before stop detaches the caller handed to speak. The next
            // speak sets it again.
            instance.utteranceListener = null;
            instance.tts.stop();
        }
    }

    public static void speak(String s, String lang, final UtteranceProgressListener speakFinishedListener) {
        // The app's short codes us, uk and br become BCP 47 tags that forLanguageTag understands.
        // Other codes pass through unchanged.
        if ("us".equals(lang)) {
            lang = "en-US";
        } else if ("uk".equals(lang)) {
            lang = "en-GB";
        } else if ("br".equals(lang)) {
            lang = "pt-BR";
        }

        Locale langLocale = (lang != null ? Locale.forLanguageTag(lang): null);

        // A language the engine lacks or doesn't support shows an error dialog and still reports
        // onDone, so the caller moves on as if the text were spoken.
        if (lang != null && langLocale != null && instance != null && instance.tts != null) {
            int result = instance.tts.isLanguageAvailable(langLocale);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                DialogHost.showConfirmDialog(getStringRes(R.string.title_error) + ": "+lang,
                        getStringRes(R.string.requires_tts_error), new ButtonClickListener(1));
                speakFinishedListener.onDone(s);
                return;
            }
        }

        if (instance != null && instance.ttsReady && instance.tts != null) {
            // Speaking needs a ready engine. A music player whose stored status is "started" is
            // stopped first.
            if ("started".equals(IxravanApp.prefs().getString("app.ixravan.ixravan.music.player_status", "stopped"))) {
                //kill player and service
                stopMusicService();
            }
            // The voice locale is saved and set back right after the text is queued, so a one-off
            // language does not stay on the engine.
            Locale postLocale = instance.tts.getVoice().getLocale();

            instance.utteranceListener = speakFinishedListener;
            HashMap<String, String> param = new HashMap<String, String>();
            // Every chunk carries the same utterance id, "speak".
            param.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "speak");

            int maxLength = 4000;
            int len = s.length();
            int fromIdx = 0, idx1, idx2, idx3;
            // Text shorter than 4000 characters is sent whole, replacing anything already queued.
            // Text of exactly 4000 takes the other branch but still goes out in one piece.
            if (len < maxLength) {
                if (langLocale != null) {
                    instance.tts.setLanguage(langLocale);
                }
                instance.tts.speak(s, TextToSpeech.QUEUE_FLUSH, param);
                instance.tts.setLanguage(postLocale);
            } else {
                if (langLocale != null) {
                    instance.tts.setLanguage(langLocale);
                }
                // The first chunk flushes the queue and later chunks are added behind it.
                int queueMode = TextToSpeech.QUEUE_FLUSH;
                while (len - fromIdx > maxLength) {
                    // split at the last line break, full stop or space before the limit
                    int end = fromIdx + maxLength;
                    int toIdx;
                    idx1 = s.lastIndexOf('\n', end);
                    idx2 = s.lastIndexOf('.', end);
                    idx3 = s.lastIndexOf(' ', end);
                    // A break only counts if it lies after fromIdx. The previous split leaves its
                    // separator at fromIdx, and taking it again would give an empty chunk and no
                    // progress. For example, 9000 characters with no break give chunks 0 to 4000,
                    // 4000 to 8000, then 8000 to 9000.
                    if (idx1 > fromIdx) {
                        toIdx = idx1;
                    } else if (idx2 > fromIdx) {
                        toIdx = idx2;
                    } else if (idx3 > fromIdx) {
                        toIdx = idx3;
                    } else {
                        toIdx = end;
                    }
                    instance.tts.speak(s.substring(fromIdx, toIdx), queueMode, param);
                    queueMode = TextToSpeech.QUEUE_ADD;
                    fromIdx = toIdx;
                }
                // The loop stops once at most 4000 characters remain, and they go out as the last
                // chunk.
                instance.tts.speak(s.substring(fromIdx), queueMode, param);
                instance.tts.setLanguage(postLocale);
            }
        } else if (instance != null && instance.tts != null) {
            // An engine that exists but isn't ready gets the error dialog and onDone. Only a
            // missing engine or instance reports onError.
            DialogHost.showConfirmDialog(getStringRes(R.string.title_error),
                    getStringRes(R.string.requires_tts_error), new ButtonClickListener(2));
            speakFinishedListener.onDone(s);
        } else {
            speakFinishedListener.onError(s);
        }
    }

    public static void stopMusicService() {
        if (instance != null) {
            // After stopping the service, the stored player status becomes "stopped" and its index
            // and type are removed. This is the status that speak checks.
            instance.stopService(new Intent(instance.getApplicationContext(), Service_Music.class));
            // notify and save
            SharedPreferences.Editor editor = IxravanApp.prefs().edit();
            editor.putString("app.ixravan.ixravan.music.player_status", "stopped");
            editor.remove("app.ixravan.ixravan.music.player_index");
            editor.remove("app.ixravan.ixravan.music.player_type");
            editor.apply();
        }
    }

    public static void logError(String message) {
        Log.d("*#*#*APP", "Terminate: ".concat(message));
    }

    public static void setUiMode(int uiMode) {
        if (instance != null) {
            Configuration config = instance.getResources().getConfiguration();
            // The night bits are cleared before the given mode is ORed in, so UI_MODE_NIGHT_YES
            // replaces NO rather than combining with it. This changes the Configuration object
            // held by the application resources.
            config.uiMode = config.uiMode & ~Configuration.UI_MODE_NIGHT_MASK;
            config.uiMode |= uiMode;
        }
    }

    /**
     * Setup Speech SeekBar.
     */

    public static void setupSpeechRateBar(final SeekBar seekBar, final TextView infoTextView,
                                          final TextView labelTextView, final RateUpdateCallback updateCallback) {
        labelTextView.setText(IxravanApp.getStringRes(R.string.label_speech_rate));
        // The rate maps to percent: a stored rate of 1.25 gives progress 125 and the label "125%".
        int progressValue = (int) (100 * getSpeechRate());
        seekBar.setProgress(progressValue);
        infoTextView.setText(progressValue + "%");

        seekBar.setOnSeekBarChangeListener(new SeekBarListener(infoTextView, updateCallback, 0));
    }

    public static void refreshLanguageAndTopics() {
        Log.d("*#*#*APP", "update resources");
        if(instance != null) {
            String language = PrefsWriter.getLanguage();

            // The cached resources are rebuilt for the stored language, so getAppResources and
            // getStringRes switch language from here on.
            Context localContext = PrefsWriter.createLocalizedContext(instance, language);
            instance.resources = localContext.getResources();
            Log.d("*#*#*CONTEXT", "Application language: " + instance.getResources().getString(R.string.hu_language_tag));

            // Each of the ten fixed topic names is passed to j before the topic for the current
            // language is handled.
            FirebaseMessaging.c().j("wordmehu");
            FirebaseMessaging.c().j("wordmede");
            FirebaseMessaging.c().j("wordmeen");
            FirebaseMessaging.c().j("wordmees");
            FirebaseMessaging.c().j("wordmefr");
            FirebaseMessaging.c().j("wordmeit");
            FirebaseMessaging.c().j("wordmept");
            FirebaseMessaging.c().j("wordmebr");
            FirebaseMessaging.c().j("wordmeuk");
            FirebaseMessaging.c().j("wordmeru");

            FirebaseMessaging messaging = FirebaseMessaging.c();
            // The language topic is the prefix ixravan followed by the language code, so hu gives
            // ixravanhu.
            String topic = "ixravan" + language;
            messaging.h_2.onSuccessTask(new x_2(topic, 1))
                    .addOnCompleteListener(new TopicSubscribeListener(language));
        }
    }



    public static void connectBillingClient(b_2 billingClient, int startId) {
        // A null client is only logged. The handler is built first because every early return
        // reports through its g method.
        if (billingClient != null) {
            Log.d("*#*#*INIT", "start connecting to billing client "+startId);
            ConfigHolder newBillingResultHandler = new ConfigHolder(startId, billingClient);
            // A ready client answers OK at once. An a field of 1 answers ALREADY_CONNECTING and 3
            // answers SERVICE_DISCONNECTED; these two are also reported with codes 37 and 38.
            if (billingClient.isReady()) {
                zzb.zzj("BillingClient", "Service connection is valid. No need to re-initialize.");
                billingClient.logSuccessEvent(ErrorFactory.successEvent(6));
                newBillingResultHandler.g(ErrorMessages.OK);
                return;
            } else if (billingClient.a == 1) {
                zzb.zzk("BillingClient", "Client is already in the process of connecting to billing service.");
                PurchaseResult ALREADY_CONNECTING = ErrorMessages.ALREADY_CONNECTING;
                billingClient.report(ErrorFactory.create(37, 6, ALREADY_CONNECTING));
                newBillingResultHandler.g(ALREADY_CONNECTING);
                return;
            } else if (billingClient.a == 3) {
                zzb.zzk("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                PurchaseResult CLOSED = ErrorMessages.SERVICE_DISCONNECTED;
                billingClient.report(ErrorFactory.create(38, 6, CLOSED));
                newBillingResultHandler.g(CLOSED);
                return;
            } else {
                // a is set to 1 before binding, so a second call in the meantime takes the
                // ALREADY_CONNECTING branch.
                billingClient.a = 1;
                zzb.zzj("BillingClient", "Starting in-app billing setup.");
                int i = 1;
                billingClient.h = new m_2(billingClient, newBillingResultHandler);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                // The bind intent is resolved against the store package. The first match must
                // belong to that package and name a class.
                List<ResolveInfo> queryIntentServices = billingClient.e.getPackageManager().queryIntentServices(intent, 0);
                if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                    ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String str = serviceInfo.packageName;
                        String str2 = serviceInfo.name;
                        if (!"com.android.vending".equals(str) || str2 == null) {
                            zzb.zzk("BillingClient", "The device doesn't have valid Play Store.");
                            i = 40;
                        } else {
                            ComponentName componentName = new ComponentName(str, str2);
                            Intent intent2 = new Intent(intent);
                            intent2.setComponent(componentName);
                            intent2.putExtra("playBillingLibraryVersion", billingClient.b);
                            // A successful bind returns with a still at 1 and does not call the
                            // handler here. The handler lives on in the m_2 connection stored in
                            // h.
                            if (billingClient.e.bindService(intent2, billingClient.h, 1)) {
                                zzb.zzj("BillingClient", "Service was bonded successfully.");
                                return;
                            } else {
                                zzb.zzk("BillingClient", "Connection to Billing service is blocked.");
                                i = 39;
                            }
                        }
                    }
                } else {
                    i = 41;
                }
                // Every failure resets a to 0 so a later call can try again, then reports
                // BILLING_UNAVAILABLE with code i. The code is 41 when nothing resolved, 40 for a
                // wrong package or missing class name, 39 when the bind is refused, and 1 when the
                // match has no service info.
                billingClient.a = 0;
                zzb.zzj("BillingClient", "Billing service unavailable on device.");
                PurchaseResult BILLING_UNAVAILABLE = ErrorMessages.BILLING_UNAVAILABLE;
                billingClient.report(ErrorFactory.create(i, 6, BILLING_UNAVAILABLE));
                newBillingResultHandler.g(BILLING_UNAVAILABLE);
                return;
            }
        } else {
            Log.d("*#*#*INIT", "No billing client to connect to");
        }
    }

    public static void startServerInits() {
        // Reads instance without a null check, so it must run after onCreate has set it. Each of
        // the three requests checks the network on its own.
        Log.d("*#*#*APP", "Inits from server are started");
        Analytics.logEvent(1, "App start", "onCreate");

        if (! ApiClient.isNetworkAvailable()) {
            Log.d("*#*#*TIMESTAMP", "The network is switched off.");
        } else {
            String[] languages = instance.getResources().getStringArray(R.array.supported_languages);
            int len = languages.length;
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < len; i++) {
                // Only the part before the first colon of each entry is kept. Entries "hu:…" and
                // "en:…" give ",hu,en", then "hu,en" once the leading comma is dropped.
                String[] tupple = languages[i].split(":");
                builder.append(",");
                builder.append(tupple[0]);
            }
            try {
                String languageIds;
                // With no languages, the builder stays empty and the parameter is an empty string.
                if (builder.length() > 1) {
                    languageIds = builder.substring(1);
                } else {
                    languageIds = "";
                }
                JSONObject params = new JSONObject();
                params.put("appLanguages", languageIds);

                ApiClient.getAsync("/free/games/lastupdated", params, new ServiceCallbacks(22));
            } catch (JSONException ex) {
                Log.e("*#*#*TIMESTAMP", "JSON error when creating the param string.", ex);
            }
        }
        if (! ApiClient.isNetworkAvailable()) {
            Log.d("*#*#*GAMETIMES", "The network is switched off.");
        } else {
            Log.d("*#*#*GAMETIMES", "Read game times.");
            ApiClient.getAsync("/free/games/gametimes/15", null, new AppCallbacks(22));
        }
        // getAppUserId may wait up to 4 seconds for the device id. onCreate sets the id before
        // calling here, so on that path it returns at once.
        String userId = getAppUserId();
        if (! ApiClient.isNetworkAvailable()) {
            Log.d("*#*#*USERINFO", "The network is switched off.");
            setNickname(null, false);
        } else {
            try {
                JSONObject params = new JSONObject();
                params.put("userId", userId);
                params.put("language", getStringRes(R.string.hu_language_tag));
                params.put("timestamp", UserStats.getTimestamp());
                Log.d("*#*#*USERINFO", "Retrieving the user info.");
                MainScreen callback = new MainScreen();
                // The callback keeps the id it asked about.
                callback.userName = userId;
                ApiClient.getAsync("/free/games/userinfosincechg", params, callback);
            } catch (JSONException ex) {
                Log.e("*#*#*USERINFO", "JSON error when creating the user param string.", ex);
                // If the JSON parameters can't be built, the device id becomes the nickname.
                setNickname(userId, false);
            }
        }
    }

    public static MenuBaseActivity getCurrentActivity() {
        // Returns null when there is no instance, no stored reference, or the page has been
        // collected.
        return instance != null && instance.activityRef != null ? (MenuBaseActivity) instance.activityRef.get() : null;
    }

    public static int resolveThemeAttr(int colorPrimary) {
        TypedValue typedValue = new TypedValue();
        MenuBaseActivity activity = getCurrentActivity();
        (activity != null ? activity : instance).getTheme().resolveAttribute(colorPrimary, typedValue, true);
        return typedValue.data;
    }

    public static Resources getActiveResources() {
        // Prefers the resumed page's resources, else the localized application resources. The
        // result is null only without an instance, and the three getters below don't check for
        // that.
        Resources result = null;
        if (instance != null) {
            if (instance.activityRef != null) {
                MenuBaseActivity activity = (MenuBaseActivity) instance.activityRef.get();
                result = activity != null ? activity.getResources() : getAppResources();
            } else {
                result = getAppResources();
            }
        }
        return result;
    }

    public static int getColorRes(int id) {
        return getActiveResources().getColor(id);
    }

    public static Drawable getDrawableRes(int id) {
        return getActiveResources().getDrawable(id);
    }

    public static XmlResourceParser getLayoutRes(int id) {
        return getActiveResources().getLayout(id);
    }
    public static Resources getAppResources() {
        Resources appResources = null;
        if (instance != null) {
            String lang;
            // Built on first use for the stored language. refreshLanguageAndTopics replaces the
            // cached object.
            if (instance.resources == null) {
                lang = PrefsWriter.getLanguage();
                Context localContext = PrefsWriter.createLocalizedContext(instance, lang);
                instance.resources = localContext.getResources();
            }
            appResources = instance.resources;
        }
        return appResources;
    }

    public static String getStringRes(int id) {
        // Strings always come from the application language resources, never from the current
        // page.
        return getAppResources().getString(id);
    }
    /**
     * The page in front becomes the current activity, as the lifecycle callbacks saw it resumed.
     */
    public static void onPageResumed() {
        // Copies the reference the lifecycle callbacks keep for the resumed page. A null there
        // keeps the previous page.
        if (instance != null && LifecycleCallbacks.resumed != null) {
            instance.activityRef = LifecycleCallbacks.resumed;
        }
    }

    /**
     * The label of the selected game in the current source (offline or online), or "EMPTY".
     */
    public static String getSelectedGameName() {
        // The same key is read from the offline file or the main file, depending on
        // SettingsHelper.isOffline.
        SharedPreferences selection = SettingsHelper.isOffline() ? getOfflinePrefs() : getPrefs();
        return selection.getString("app.ixravan.ixravan.settings.selectedgame", "EMPTY");
    }

    /**
     * Reads the proverbs of the app language from the asset proverbs_<lang>.json, English when
     * that language has none.
     */
    public static void readProverbs() {
        if (instance == null) {
            return;
        }
        // The language code comes from the txt_code string of the localized resources, so de reads
        // proverbs_de.json.
        String language = getStringRes(R.string.txt_code);
        String json = readAsset("proverbs_" + language + ".json");
        if (json == null) {
            json = readAsset("proverbs_en.json");
        }
        ArrayList list = new ArrayList();
        // After a missing file or a parse error, proverbs is set to an empty list.
        if (json != null) {
            try {
                list = JsonListParser.parseList(new JSONArray(json), new Proverb());
            } catch (JSONException ex) {
                Log.e("*#*#*APP", "Proverbs cannot be parsed.", ex);
            }
        }
        proverbs = list;
    }

    private static String readAsset(String name) {
        // Reads the whole asset in 4096-byte blocks and decodes it as UTF-8. Any IOException,
        // including a missing asset, returns null so the caller can try the English file.
        try (java.io.InputStream in = instance.getAssets().open(name)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (java.io.IOException ex) {
            return null;
        }
    }

    /** The colours of a theme attribute (its callers name attributes such as R.attr.attention). */
    public static android.content.res.ColorStateList getColorStateListRes(int id) {
        TypedValue value = new TypedValue();
        MenuBaseActivity activity = getCurrentActivity();
        (activity != null ? activity : instance).getTheme().resolveAttribute(id, value, true);
        // An attribute that points to a resource loads that colour list. A plain colour value is
        // wrapped as a one-colour list.
        return value.resourceId != 0 ? getActiveResources().getColorStateList(value.resourceId)
                : android.content.res.ColorStateList.valueOf(value.data);
    }

    public static MultiTaskHandler getGameStateValue() {
        return instance != null ? instance.gameState : null;
    }

    public static FirebaseAnalytics getAnalytics() {
        return instance != null ? instance.analytics : null;
    }

    public static int[] getLevelStats(int digit, String levelTableName) {
        if (instance != null && instance.levelTable!= null) {
            // target is read as a TreeMap from table name to a map keyed by digit, whose values
            // are int arrays. Without a level table the result is four -1 values.
            return (int[]) ((Map) ((TreeMap) instance.levelTable.target).get(levelTableName)).get(digit);
        } else {
            return new int[]{-1, -1, -1, -1};
        }
    }

    public static SharedPreferences getSavedGamePrefs() {
        // These preference getters expect onCreate to have set instance and opened the files. The
        // log line is their only check.
        if (instance == null) {
            logError("Shared preferences is unavailable");
        }
        return instance.savedGamePrefs;
    }

    public static LayoutInflater getLayoutInflater() {
        MenuBaseActivity activity = getCurrentActivity();
        if (activity == null) {
            // Without a page, the system inflater of the application is used. Otherwise the page's
            // own inflater is used, so views take the page theme.
            return (LayoutInflater) instance.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        } else {
            return LayoutInflater.from(activity);
        }
    }

    public static int getRemainingHints(int status, String id, String levelSet) {
        // Debug builds and unlocked levels both give 0.
        boolean unlocked = isLevelUnlocked(status);
        if (isDebuggable) {
            return 0;
        } else if (unlocked) {
            return 0;
        } else {
            Long value = (Long) UserStats.scores.get(id);
            int count = value == null ? 0 : value.intValue();
            int hintLimit = 0;
            // Level sets 0 and 1 use scoreLow and sets 2 and 3 use scoreHigh, indexed by status.
            // Any other set gives a limit of 0.
            if ("0".equals(levelSet) || "1".equals(levelSet)) {
                hintLimit = GameData.scoreLow[status];
            } else if ("2".equals(levelSet) || "3".equals(levelSet)) {
                hintLimit = GameData.scoreHigh[status];
            }
            // Clamped at zero: a limit of 20 with 23 recorded gives 0, while a limit of 20 with 12
            // recorded gives 8.
            int result = hintLimit - count;
            return (result >= 0? result: 0);
        }
    }

    public static SharedPreferences getOfflinePrefs() {
        if (instance == null) {
            logError("Offline preferences is unavailable");
        }
        return instance.offlinePrefs;
    }

    public static SharedPreferences getPrefs() {
        if (instance == null) {
            logError("Shared preferences is unavailable");
        }
        return instance.prefs;
    }

    public static SharedPreferences prefs() {
        return getPrefs();
    }

    /**
     * The score file, which holds the play results.
     */
    public static SharedPreferences getPlayPrefs() {
        if (instance == null) {
            logError("Score preferences is unavailable");
        }
        return instance.scorePrefs;
    }

    public static float getSpeechRate() {
        // Defaults to a rate of 1.0 when no rate is stored.
        float speechRate = IxravanApp.prefs().getFloat("app.ixravan.ixravan.saved_speech_rate", 1.0F);
        return speechRate;
    }

    public static ArrayList loadChallengeResults() {
        // Any text that JSONArray can't parse, including the default for an absent key, yields an
        // empty list.
        String jsonText = prefs().getString("app.ixravan.ixravan.challenge.results", "");
        Log.d("*#*#*APP", "stored results: "+jsonText);
        try {
            JSONArray results = new JSONArray(jsonText);
            ArrayList dataArray = JsonListParser.parseList(results, new WordEntry());
            return dataArray;
        } catch (JSONException je) {
            Log.d("*#*#*APP", "Json exception: "+je.getMessage());
            return new ArrayList();
        }
    }

    /**
     * The ANDROID_ID of the device. Named apart from ContextWrapper's hidden getUserId().
     */
    public static String getAppUserId() {
        Log.d("*#*#*APP", "Get USER ID");
        if (instance != null) {
            long start = (new GregorianCalendar()).getTimeInMillis();
            // Polls every 250 units of Thread.sleep and gives up after about 4 seconds, returning
            // "EMPTY". An interrupted sleep just continues the loop, and the calling thread is
            // blocked throughout.
            while ("EMPTY".equals(instance.userId)) {
                Log.d("*#*#*APP", "Wait");
                long current = (new GregorianCalendar()).getTimeInMillis();
                if (current - start > 4000) {
                    return "EMPTY";
                }
                //wait for true value
                try {
                    Thread.sleep(250);
                } catch (InterruptedException ex) {}
            }
            return instance.userId;
        } else {
            return "EMPTY";
        }
    }

    public static void markProductPurchased(String productId) {
        // The 6–10 product sets one flag and the 11–15 product sets both. Other ids change
        // nothing.
        if ("wmeapp_l06..10".equals(productId)) {
            if(instance != null) {
                instance.hasLevels6to10 = true;
            }
        } else if ("wmeapp_l11..15".equals(productId)) {
            if(instance != null) {
                instance.hasLevels6to10 = true;
            }
            if(instance != null) {
                instance.hasLevels11to15 = true;
            }
        }
    }

    public static void markNoAdPurchased(SharedPreferences.Editor editor) {
        Log.d("*#*#*PURCHASE", "NoAD is purchased");
        if(instance != null) {
            instance.showAds = false;
        }
        // Only writes to the caller's editor, so the caller must apply or commit it.
        editor.putBoolean("wme_noad", true);
    }

    public static boolean hasDownloadedGames() {
        SharedPreferences prefs = IxravanApp.getOfflinePrefs();
        // Only green and red downloads count: 0 green and 3 red gives true.
        int countsum = prefs.getInt("app.ixravan.ixravan.green.downloaded", 0) +
                        prefs.getInt("app.ixravan.ixravan.red.downloaded", 0);
        return countsum > 0;
    }

    public final void initStoredValues() {
        Log.d("*#*#*APP", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> init stored values");
        // Repeats the start-up reset done in onCreate. For challenge.results, the later remove
        // replaces the put in the same editor, so the key ends up absent.
        initialized = true;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("app.ixravan.ixravan.playservice.init", "notyet");
        editor.putString("app.ixravan.ixravan.billingclient.init", "notyet");
        editor.putString("app.ixravan.ixravan.challenge.results", "");
        editor.remove("app.ixravan.ixravan.challenge.results");
        editor.putString("app.ixravan.ixravan.music.player_status", "stopped");
        editor.remove("app.ixravan.ixravan.music.player_index");
        editor.remove("app.ixravan.ixravan.music.player_type");
        editor.apply();

        // Listens for the music broadcast action using the main preferences. RECEIVER_NOT_EXPORTED
        // keeps broadcasts from other apps from reaching it.
        SpeechDownloadReceiver receiver = new SpeechDownloadReceiver(5);
        receiver.preferences = prefs();
        speechReceiver = receiver;
        IntentFilter filter = new IntentFilter();
        filter.addAction("app.ixravan.ixravan.music.broadcast");
        registerReceiver(speechReceiver, filter, null, null, Context.RECEIVER_NOT_EXPORTED);
    }

    public final void openOfflinePage() {
        // Needs adapter and its activity. Any open payload dialog is closed first, and the page
        // finishes itself when its finishOnNavigate flag is set.
        if (adapter != null) {
            PayloadDialog dialog = adapter.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }

            MenuBaseActivity activity = adapter.activity;
            Intent intent = new Intent(activity, Page_Offline.class);
            activity.startActivity(intent);

            if (activity.finishOnNavigate) {
                activity.finish();
            }

        }
    }

    @Override
    public final void a(PurchaseResult result, List purchases) {
        // Only response code 0 passes the list on. Any other code leaves purchases unhandled.
        if (result.responseCode == 0) {
            handlePurchases(purchases);
        }
    }

    public final void handlePurchases(List list) {
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Purchase purchase = (Purchase)it.next();
                ArrayList skus = purchase.a();
                Iterator iterator = skus.iterator();
                while (iterator.hasNext()) {
                    String productId = (String)iterator.next();
                    // Every product id of every purchase is logged. Only purchases whose b()
                    // returns 1 grant anything.
                    switch(productId) {
                        case "wmeapp_offline_orange..red":
                            Analytics.logEvent(10, "Bought", "Red and orange " + purchase.b() +":"+purchase.d());
                            if (purchase.b() == 1) {
                                int quantity = purchase.d();
                                Log.d("*#*#*BUY", "Purchase red: "+quantity);
                                SharedPreferences offlinePrefs = getOfflinePrefs();
                                // The quantity from d() is added to the pending count before the
                                // token is consumed: 2 bought with 1 pending gives 3.
                                int pendingvalue = offlinePrefs.getInt("app.ixravan.ixravan.red.pending", 0) + quantity;
                                SharedPreferences.Editor editor = offlinePrefs.edit();
                                editor.putInt("app.ixravan.ixravan.red.pending", pendingvalue);
                                editor.apply();

                                // get a non-null token
                                String token = purchase.c();
                                // A missing token throws, which also stops handling the rest of
                                // the list.
                                if (token == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }

                                // consume purchase once
                                T7.x_2 consumeParams = new T7.x_2();
                                consumeParams.b = token;
                                b_2 client = billingClient;
                                if (client != null) {
                                    // The purchase is consumed, so the product can be bought
                                    // again. The offline page opens only when a client exists.
                                    client.b(consumeParams, new TokenCallback(6));
                                    openOfflinePage();
                                }
                            }
                            break;
                        case "wmeapp_offline_blue..green":
                            Analytics.logEvent(10, "Bought", "Green and blue " + purchase.b() +":"+purchase.d());
                            if (purchase.b() == 1) {
                                int quantity = purchase.d();
                                Log.d("*#*#*BUY", "Purchase green: "+quantity);
                                SharedPreferences offlinePrefs = getOfflinePrefs();
                                int pendingvalue = offlinePrefs.getInt("app.ixravan.ixravan.green.pending", 0) + quantity;
                                SharedPreferences.Editor editor = offlinePrefs.edit();
                                editor.putInt("app.ixravan.ixravan.green.pending", pendingvalue);
                                // commit writes synchronously here, before the purchase is
                                // consumed.
                                editor.commit();
                                offlinePrefs.getInt("app.ixravan.ixravan.green.pending", 0);

                                // get a non-null token
                                String token = purchase.c();
                                if (token == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }

                                // consume purchase once
                                T7.x_2 consumeParams = new T7.x_2();
                                consumeParams.b = token;
                                b_2 client = billingClient;
                                if (client != null) {
                                    client.b(consumeParams, new ReceiptCallback(6));
                                    openOfflinePage();
                                }
                            }
                            break;
                        case "wmeapp_hint50":
                            Analytics.logEvent(10, "Bought", "50 hints" + purchase.b());
                            if (purchase.b() == 1) {
                                // Consume hint once
                                UserStats.addHints(purchase.d() * 50);
                                if (adapter != null) {
                                    adapter.updateHints();
                                    adapter.notifyDataSetChanged();
                                }

                                String token = purchase.c();
                                if (token == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }

                                T7.x_2 consumeParams = new T7.x_2();
                                consumeParams.b = token;
                                b_2 client = billingClient;
                                if (client != null) {
                                    client.b(consumeParams, new TokenCallback(7));
                                }
                            }
                            break;
                        case "wmeapp_live25":
                            Analytics.logEvent(10, "Bought", "25 lives" + purchase.b());
                            if (purchase.b() == 1) {
                                // Consume live once
                                UserStats.addLives(purchase.d() * 25);
                                if (adapter != null) {
                                    adapter.updateLives();
                                    adapter.notifyDataSetChanged();
                                }

                                String token = purchase.c();
                                if (token == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }

                                T7.x_2 consumeParams = new T7.x_2();
                                consumeParams.b = token;
                                b_2 client = billingClient;
                                if (client != null) {
                                    client.b(consumeParams, new AppEventHandler(7));
                                }
                            }
                            break;
                        case "wmeapp_support":
                            Analytics.logEvent(10, "Bought", "coffee " + purchase.b());
                            if (purchase.b() == 1) {
                                // Consume coffee once...
                                purchase.d();
                                String token = purchase.c();
                                if (token == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }

                                T7.x_2 consumeParams = new T7.x_2();
                                consumeParams.b = token;
                                b_2 client = billingClient;
                                if (client != null) {
                                    client.b(consumeParams, new AppCallbacks(7));
                                }
                            }
                            break;
                        case "wmeapp_noad": {
                            Analytics.logEvent(10, "Bought", "noad" + purchase.b());
                            SharedPreferences.Editor editor = IxravanApp.getOfflinePrefs().edit();
                            Log.d("*#*#*PURCHASE", "NoAD is purchased");
                            // The flag is set in memory and in the offline file. onCreate resets
                            // it to false at each start, so it is true only after purchase
                            // handling sets it again.
                            if (purchase.b() == 1) {
                                if(instance != null) {
                                    instance.showAds = false;
                                }
                                editor.putBoolean("wme_noad", true);
                                editor.apply();

                                // Non-consumable items are acknowledged rather than consumed, and
                                // only when the purchase data says "acknowledged" is false. A
                                // missing field counts as already acknowledged.
                                if (!purchase.c.optBoolean("acknowledged", true)) {
                                    String token = purchase.c();
                                    if (token == null) {
                                        throw new IllegalArgumentException("Purchase token must be set");
                                    }

                                    D0.a_2 acknowledgement = new D0.a_2();
                                    acknowledgement.a = token;
                                    b_2 client = billingClient;
                                    if (client != null) {
                                        client.a(acknowledgement, new ServiceCallbacks(7));
                                    }
                                }
                            }
                            break;
                        }
                        case "wmeapp_l06..10":
                            Analytics.logEvent(10, "Bought", "level 6-10" + purchase.b());
                            // Grants only the 6–10 flag, so levels from 10 up stay locked.
                            if (purchase.b() == 1) {
                                if(instance != null) {
                                    instance.hasLevels6to10 = true;
                                }

                                if (!purchase.c.optBoolean("acknowledged", true)) {
                                    String token = purchase.c();
                                    if (token == null) {
                                        throw new IllegalArgumentException("Purchase token must be set");
                                    }

                                    D0.a_2 acknowledgement = new D0.a_2();
                                    acknowledgement.a = token;
                                    b_2 client = billingClient;
                                    if (client != null) {
                                        client.a(acknowledgement, new ReceiptCallback(7));
                                    }
                                }
                            }
                            break;
                        case "wmeapp_l11..15":
                            Analytics.logEvent(10, "Bought", "level 11-15" + purchase.b());
                            if (purchase.b() == 1) {
                                if(instance != null) {
                                    instance.hasLevels11to15 = true;
                                }

                                if (!purchase.c.optBoolean("acknowledged", true)) {
                                    String token = purchase.c();
                                    if (token == null) {
                                        throw new IllegalArgumentException("Purchase token must be set");
                                    }

                                    D0.a_2 acknowledgement = new D0.a_2();
                                    acknowledgement.a = token;
                                    b_2 client = billingClient;
                                    if (client != null) {
                                        client.a(acknowledgement, new AppCallbacks(8));
                                    }
                                }
                            }
                            break;
                        case "wmeapp_l06..15":
                            Analytics.logEvent(10, "Bought", "level all" + purchase.b());
                            // The combined product sets both level flags.
                            if (purchase.b() == 1) {
                                if(instance != null) {
                                    instance.hasLevels6to10 = true;
                                }
                                if(instance != null) {
                                    instance.hasLevels11to15 = true;
                                }

                                if (!purchase.c.optBoolean("acknowledged", true)) {
                                    String token = purchase.c();
                                    if (token == null) {
                                        throw new IllegalArgumentException("Purchase token must be set");
                                    }

                                    D0.a_2 acknowledgement = new D0.a_2();
                                    acknowledgement.a = token;
                                    b_2 client = billingClient;
                                    if (client != null) {
                                        client.a(acknowledgement, new ServiceCallbacks(8));
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    @Override
    public final void onInit(int status) {
        // Any status other than SUCCESS leaves the engine unusable for speak.
        if (status == TextToSpeech.SUCCESS) {
            Log.d("*#*#*SPEECH", "Init success");
            // The language comes from the hu_language_tag string of the localized resources,
            // converted by PrefsWriter.languageTag.
            int result = tts.setLanguage(PrefsWriter.languageTag(getStringRes(R.string.hu_language_tag)));
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.d("*#*#*SPEECH", "Language is not supported");
                ttsReady = false;
            } else {
                Log.d("*#*#*SPEECH", "Language is supported");
                ttsReady = true;
                float speechRate = 1f * IxravanApp.getSpeechRate();
                tts.setSpeechRate(speechRate);
                // The progress listener is installed only when start-up succeeds.
                tts.setOnUtteranceProgressListener(new SpeechEventListener(this, 0));
            }

        } else {
            Log.d("*#*#*SPEECH", "Init failure");
            ttsReady = false;
        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        //let the context to fit current app language based on prefs
        String systemLanguage = Locale.getDefault().getLanguage();
        String systemCountry = Locale.getDefault().getCountry();
        Log.e("*#*#*APPLOCALE", "Default: " + systemLanguage + "_" + systemCountry);
        String defaultLanguage;
        // Maps the system locale to an app language. Portuguese in Brazil gives br and English in
        // Great Britain gives uk. es_MX gives es, while en_US or any unlisted language gives en.
        if ("hu".equalsIgnoreCase(systemLanguage)) {
            defaultLanguage = "hu";
        } else if ("de".equalsIgnoreCase(systemLanguage)) {
            defaultLanguage = "de";
        } else if ("es".equalsIgnoreCase(systemLanguage)) {
            defaultLanguage = "es";
        } else if ("it".equalsIgnoreCase(systemLanguage)) {
            defaultLanguage = "it";
        } else if ("fr".equalsIgnoreCase(systemLanguage)) {
            defaultLanguage = "fr";
        } else if ("ru".equalsIgnoreCase(systemLanguage)) {
            defaultLanguage = "ru";
        } else if ("pt".equalsIgnoreCase(systemLanguage)) {
            if ("BR".equalsIgnoreCase(systemCountry)) {
                defaultLanguage = "br";
            } else {
                defaultLanguage = "pt";
            }
        } else if ("en".equalsIgnoreCase(systemLanguage) && "GB".equalsIgnoreCase(systemCountry)) {
            defaultLanguage = "uk";
        } else {
            defaultLanguage = "en";
        }
        Log.d("*#*#*APPLOCALE", "Selected language: ".concat(defaultLanguage));
        // instance is stored this early so the static helpers work before onCreate.
        if (IxravanApp.instance == null) {
            IxravanApp.instance = this;
        }
        // A language saved under Ixravan.Selected.Language wins over the system-derived default.
        String language = base.getSharedPreferences("app.ixravan.ixravan", Context.MODE_PRIVATE)
                .getString("Ixravan.Selected.Language", defaultLanguage);
        Context localizedContext = PrefsWriter.createLocalizedContext(base, language);
        installMultiDex(localizedContext);
    }

    public final void installMultiDex(Context localizedContext) {
        // super.attachBaseContext must come first because MultiDex.install reads from this
        // context, which has no base until then.
        super.attachBaseContext(localizedContext);
        MultiDex.install(this);
    }

    @Override
    public final void onCreate() {
        Log.d("*#*#*APP", "onCreate");

        // The theme is applied right after the files open, since its sub-theme is looked up
        // through Backgrounds.
        prefs = getSharedPreferences("app.ixravan.ixravan", Context.MODE_PRIVATE);
        offlinePrefs = getSharedPreferences("app.ixravan.ixravan.offline", Context.MODE_PRIVATE);
        savedGamePrefs = getSharedPreferences("app.ixravan.ixravan.savedgame", Context.MODE_PRIVATE);
        scorePrefs = getSharedPreferences("app.ixravan.ixravan.score", Context.MODE_PRIVATE);
        setTheme(Backgrounds.getSubthemeResId());

        // These reads replace the 5000 initial values, with 0 for an absent key.
        autoDelaySuccess = prefs.getLong("app.ixravan.ixravan.autodelay_success", 0);
        autoDelayFailure = prefs.getLong("app.ixravan.ixravan.autodelay_failure", 0);
        smallPictures = prefs.getBoolean("app.ixravan.ixravan.theme.small_pictures", false);
        long autoDelaySuccess  = prefs.getLong("app.ixravan.ixravan.saved_autodelay_success", -1);
        long autoDelayFailure = prefs.getLong("app.ixravan.ixravan.saved_autodelay_failure", -1);
        // Older saved_ keys are moved over when either exists and then deleted. Each value is
        // applied as read, so an absent one arrives as -1.
        if (autoDelaySuccess >= 0 || autoDelayFailure >= 0) {
            setAutoDelay(autoDelaySuccess, true, false);
            setAutoDelay(autoDelayFailure, false, false);

            SharedPreferences.Editor editor = prefs.edit();
            editor.remove("app.ixravan.ixravan.saved_autodelay_success");
            editor.remove("app.ixravan.ixravan.saved_autodelay_failure");
            editor.apply();
        }

        //Set day night default
        if (prefs.contains("app.ixravan.ixravan.theme.daynightflag")) {
            // A stored flag of 1 means light and 2 means dark. Both are passed on to
            // AppCompatDelegate unchanged.
            int flag = prefs.getInt("app.ixravan.ixravan.theme.daynightflag", Configuration.UI_MODE_NIGHT_UNDEFINED);
            if (flag == 1) {
                Log.d("*#*#*APP", "Light theme");
                IxravanApp.setUiMode(Configuration.UI_MODE_NIGHT_NO);
                Backgrounds.setDefaultBackground(false);
            } else if (flag == 2)  {
                Log.d("*#*#*APP", "Dark theme");
                IxravanApp.setUiMode(Configuration.UI_MODE_NIGHT_YES);
                Backgrounds.setDefaultBackground(true);
            } else {
                Log.d("*#*#*APP", "Unknown theme");
            }
            AppCompatDelegate.setDefaultNightMode(flag);
        } else {
            //use default resource theme and set it in settings
            Log.d("*#*#*APP", "Default system theme");
            // Without a stored flag, the app follows the system. The current night bit is then
            // saved as MODE_NIGHT_YES or MODE_NIGHT_NO, so the next start takes the stored branch.
            AppCompatDelegate.setDefaultNightMode(-1);
            // getAppResources works here because attachBaseContext has already stored instance.
            int uiMode = getAppResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            boolean isNight = (uiMode == Configuration.UI_MODE_NIGHT_YES);
            Log.d("*#*#*APP", "Night theme: "+isNight);
            Backgrounds.setDefaultBackground(isNight);
            //Save new value.
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("app.ixravan.ixravan.theme.daynightflag",
                    isNight ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
            editor.commit();
        }

        super.onCreate();
        // instance is set again after super.onCreate.
        instance = this;
        setSoundEffectsEnabled(prefs.getBoolean("app.ixravan.ixravan.theme.soundeffect", true));
        boolean picturesEnabled = prefs.getBoolean("app.ixravan.ixravan.theme.pictures", true);
        if(instance != null) {
            instance.picturesEnabled = picturesEnabled;
        }

        // The user property is set right after getInstance, before any event is logged in this
        // method.
        analytics = FirebaseAnalytics.getInstance(this);
        //Disable personalized ads
        getAnalytics().setUserProperty("allow_personalized_ads", "false");

        // From here on, getAppUserId stops waiting.
        userId = Settings.Secure.getString(instance.getContentResolver(), Settings.Secure.ANDROID_ID);

        ApplicationInfo appInfo = getApplicationInfo();
        int applicationFlags = appInfo.flags;
        isDebuggable =  ( 0 != ( applicationFlags & ApplicationInfo.FLAG_DEBUGGABLE ));

        // Debug builds scan the IPv4 addresses that are not loopback. The last address on a wlan
        // interface decides whether the device counts as an emulator.
        if (isDebuggable) {
            List<String> listBuffer = new ArrayList<String>();
            String hostIP = "";
            try {
                List<NetworkInterface> networkList = Collections.list(NetworkInterface.getNetworkInterfaces());
                for(NetworkInterface networkInterface : networkList) {
                    List<InetAddress> inetAddressList = Collections.list(networkInterface.getInetAddresses());
                    for(InetAddress inetAddress : inetAddressList) {
                        if(!inetAddress.isLoopbackAddress()) {
                            String hostAddress = inetAddress.getHostAddress();
                            // skip IPv6 addresses
                            if (hostAddress.indexOf(':') < 0) {
                                // the WiFi interface
                                if (networkInterface.getName().startsWith("wlan")) {
                                    hostIP = hostAddress;
                                }
                                listBuffer.add(hostAddress);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                hostIP = "";
            }
            // One address prefix marks an emulator. The other only logs that Wi-Fi is present.
            if (hostIP.startsWith("10.")) {
                Log.d("*#*#*APP", "EMULATOR ");
                isEmulator = true;
            } else if (hostIP.startsWith("192.168.0.")) {
                Log.d("*#*#*APP", "WiFi is available");
            } else {
                Log.d("*#*#*APP", "Likely no WiFi, only Data Connection.");
            }
        }
        boolean debuggable = isDebuggable;
        boolean emulator = this.isEmulator;
        // Debug builds use plain http on port 8080, with a host chosen by the emulator check.
        // Other builds use https on port 8443. All builds share the path segment.
        ApiClient.debug = debuggable;
        if (debuggable) {
            if (emulator) {
                ApiClient.scheme = "http";
                ApiClient.host = "10.0.2.2";
                ApiClient.port = 8080;
            } else {
                ApiClient.scheme = "http";
                ApiClient.host = "192.168.0.250";
                ApiClient.port = 8080;
            }
            ApiClient.apiPathSegment = "IxraVan";
        } else {
            ApiClient.scheme = "https";
            ApiClient.host = "api.example";
            ApiClient.port = 8443;
            ApiClient.apiPathSegment = "IxraVan";
        }
        // -Dixravan.server=http://127.0.0.1:PORT points the app at the stand-in server (app.net.server.GameServer).
        String server = System.getProperty("ixravan.server");
        // URI.getPort gives -1 when the URI names no port.
        if (server != null) {
            java.net.URI uri = java.net.URI.create(server);
            ApiClient.scheme = uri.getScheme();
            ApiClient.host = uri.getHost();
            ApiClient.port = uri.getPort();
        }
        Log.d("*#*#*APP", "Default language: "+Locale.getDefault().getLanguage());

        String ageDeclaration = prefs.getString("app.ixravan.ixravan.admob.agedeclaration", "notyet");
        // Only the older values "under" and "over" reset consent and clear the first-run flag.
        // "overage" and "notyet" are kept.
        if ("under".equals(ageDeclaration) || "over".equals(ageDeclaration)) {
            // If the user age was declared previously
            zza.zza(this).zzb().reset();
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove("app.ixravan.ixravan.admob.agedeclaration");
            editor.remove("app.ixravan.ixravan.main.firstrun");
            editor.apply();
        }

        //Set in any case
        SharedPreferences.Editor editor = prefs.edit();
        // Clears the init markers, the challenge results and the music player state at every
        // start.
        editor.putString("app.ixravan.ixravan.playservice.init", "notyet");
        editor.putString("app.ixravan.ixravan.billingclient.init", "notyet");
        editor.putString("app.ixravan.ixravan.challenge.results", "");
        editor.remove("app.ixravan.ixravan.challenge.results");
        editor.putString("app.ixravan.ixravan.music.player_status", "stopped");
        editor.remove("app.ixravan.ixravan.music.player_index");
        editor.remove("app.ixravan.ixravan.music.player_type");
        editor.apply();

        // Runs after userId is set, so the user info request gets the real id without waiting.
        startServerInits();

        // Each database is created once if it doesn't exist yet.
        if (LocalDatabase.instance == null) {
            LocalDatabase.getInstance();
        }
        if (IxravanDatabase.instance == null) {
            IxravanDatabase.getInstance();
        }
        initGameServices();

        BackgroundThreads.postToNetwork(new AppEventHandler(8));

        refreshLanguageAndTopics();

        // Reset order prefs to startup status
        SharedPreferences.Editor offEditor = getOfflinePrefs().edit();
        // The order flags start false at every launch. A no-ad purchase turns its flag back on in
        // handlePurchases.
        offEditor.putBoolean("wme_offline", false);
        offEditor.putBoolean("wme_noad", false);
        offEditor.apply();

        TreeMap counts = UserStats.scores;
        // A first start grants 10 hints and 5 lives; later starts, which find the keys, grant
        // none.
        if (! prefs().contains("app.ixravan.ixravan.userinfo.hints")) {
            UserStats.addHints(10);
        }
        if (! prefs().contains("app.ixravan.ixravan.userinfo.lives")) {
            UserStats.addLives(5);
        }

        Log.d("*#*#*APP", "readProverbs");
        BackgroundThreads.postToNetwork(new RefreshEvent(19));

        Analytics.logEvent(2, "Status", "done");

        Log.d("*#*#*APP", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> INITIALIZE");
        // Registers the music broadcast receiver, after repeating the reset above.
        initStoredValues();

        // Registered last, so onPageResumed only sees pages after start-up is complete.
        registerActivityLifecycleCallbacks(new LifecycleCallbacks(this, 2));
    }




    @Override
    public final void onTerminate() {
        // The worker is shut down first, if one was set.
        R2.k_2 shutdownHandle = this.worker;
        if (shutdownHandle != null) {
            shutdownHandle.a();
        }
        BackgroundThreads.getNetworkThread().quit();
        // The local thread is created under the HandlerThread class lock when absent, so quit
        // always has a thread to act on.
        if (LocalThreads.thread == null) {
            synchronized (HandlerThread.class) {
                if (LocalThreads.thread == null) {
                    LocalThreads.thread = new HandlerThread("IxravanLocal");
                    LocalThreads.thread.start();
                }
            }
        }
        HandlerThread localNetThread = LocalThreads.thread;
        localNetThread.quit();
        if (IxravanApp.instance != null) {
            // The speech engine is released last, before the base class finishes.
            if (IxravanApp.instance.tts != null) {
                IxravanApp.instance.tts.stop();
                IxravanApp.instance.tts.shutdown();
            }
        }
        super.onTerminate();
    }


}
