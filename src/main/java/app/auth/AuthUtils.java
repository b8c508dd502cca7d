/*
 * Static helpers for three jobs: turning server JSON arrays into flat lists of offline row
 * objects, building small maps from Kotlin Pair values, and turning an authentication error string
 * into a Google Play services Status. Each JSON parser walks an outer array. For nested arrays it
 * emits one row per inner item and copies the outer fields onto every row. The map builders share
 * expectedSizeToCapacity, so a LinkedHashMap is sized to hold its pairs without resizing.
 * statusFromErrorMessage splits a "CODE: description" message and passes both parts to
 * statusFromErrorCode, while the remaining methods are standalone wrappers for tinting, scope
 * creation, string interleaving and a native format check.
 */
package app.auth;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import app.ixravan.shared.TypedHolder;
import datastore.Dispatchers;
import datastore.Scope;
import androidx.core.graphics.drawable.DrawableCompat;
import app.ixravan.offline.GameSettingRow;
import app.ixravan.offline.OfflineText;
import app.ixravan.offline.ResourceRow;
import app.ixravan.offline.ScoreRow;
import models.NativeSupport;
import safety.SafeGuard;
import app.ixravan.util.StringUtils;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class AuthUtils {
    public static boolean failed = false;
    public static boolean initialized = false;

    /**
     * Maps each element of i18nTexts to one OfflineText and stamps the same gameLabel and
     * resourceType on every row. The list is presized to the array length because output size
     * equals input size. A missing languageCode or i18nText key makes getString throw
     * JSONException, which aborts the whole parse and returns no partial result.
     */
    public static ArrayList parseI18nTexts(String gameLabel, String resourceType, JSONArray i18nTexts) throws JSONException {
        ArrayList result = new ArrayList(i18nTexts.length());

        for(int i = 0; i < i18nTexts.length(); ++i) {
            JSONObject rawItem = i18nTexts.getJSONObject(i);
            OfflineText item = new OfflineText();
            item.gameLabel = gameLabel;
            item.textType = resourceType;
            item.languageCode = rawItem.getString("languageCode");
            item.textString = rawItem.getString("i18nText");
            result.add(item);
        }

        return result;
    }

    /**
     * Flattens nested arrays: every filterText entry under a label becomes its own ScoreRow. Two
     * labels with three translations each give six rows, and a label with an empty filterText adds
     * nothing. Each row carries the outer filterLabel as title and filterValue as version, with
     * the language code in kind and the translated text in content.
     */
    public static ArrayList parseFilterLabels(JSONArray filterLabels) throws JSONException {
        ArrayList result = new ArrayList();

        for(int i = 0; i < filterLabels.length(); ++i) {
            JSONObject rawFilterLabelData = filterLabels.getJSONObject(i);
            String filterLabel = rawFilterLabelData.getString("filterLabel");
            // getInt throws JSONException when filterValue is absent or cannot be read as a
            // number, so the key is required even for labels whose filterText is empty.
            Integer filterValue = rawFilterLabelData.getInt("filterValue");
            JSONArray filterText = rawFilterLabelData.getJSONArray("filterText");
            ArrayList mappedFilterText = new ArrayList();

            for(int j = 0; j < filterText.length(); ++j) {
                JSONObject rawFilterTextData = filterText.getJSONObject(j);
                ScoreRow item = new ScoreRow();
                item.title = filterLabel;
                item.version = filterValue;
                item.kind = rawFilterTextData.getString("languageCode");
                item.content = rawFilterTextData.getString("i18nText");
                mappedFilterText.add(item);
            }

            result.addAll(mappedFilterText);
        }

        return result;
    }

    /**
     * Builds one GameSettingRow per element, all tagged with the filterLabel argument. The field
     * mapping is: languageCode receives the JSON filterCode value, value receives filterValue,
     * type receives sourceBackgroundCode and extra receives targetBackgroundCode. All four keys
     * are required.
     */
    public static ArrayList parseFilterCodes(JSONArray filterCodes, String filterLabel) throws JSONException {
        ArrayList result = new ArrayList();

        for(int i = 0; i < filterCodes.length(); ++i) {
            JSONObject rawItemData = filterCodes.getJSONObject(i);
            String languageCode = rawItemData.getString("filterCode");
            String filterCode = rawItemData.getString("filterValue");
            String sourceBackgroundCode = rawItemData.getString("sourceBackgroundCode");
            String targetBackgroundCode = rawItemData.getString("targetBackgroundCode");
            GameSettingRow item = new GameSettingRow();
            item.gameLabel = filterLabel;
            item.languageCode = languageCode;
            item.value = filterCode;
            item.type = sourceBackgroundCode;
            item.extra = targetBackgroundCode;
            result.add(item);
        }

        return result;
    }

    /**
     * Produces one ResourceRow per pair of game language and translated name. gameLangCode holds the
     * game's language code and language the language its name is written in. A game offered in two
     * languages, each named in three languages, yields six rows.
     */
    public static ArrayList parseGameLanguages(JSONArray gameLanguages) throws JSONException {
        ArrayList result = new ArrayList();

        for(int i = 0; i < gameLanguages.length(); ++i) {
            JSONObject rawGameData = gameLanguages.getJSONObject(i);
            String gameLabel = rawGameData.getString("gameLabel");
            String languageCode = rawGameData.getString("languageCode");
            // languageOrder, like gameLabel and languageCode, is copied onto every row built from
            // this entry, so all translated names of one game language share the same order value.
            Integer languageOrder = rawGameData.getInt("languageOrder");
            JSONArray languageName = rawGameData.getJSONArray("languageName");
            ArrayList mappedGameLanguages = new ArrayList();

            for(int j = 0; j < languageName.length(); ++j) {
                JSONObject rawLanguageNameData = languageName.getJSONObject(j);
                ResourceRow item = new ResourceRow();
                item.gameLabel = gameLabel;
                item.gameLangCode = languageCode;
                item.gameLangOrder = languageOrder;
                item.language = rawLanguageNameData.getString("languageCode");
                item.gameLangText = rawLanguageNameData.getString("i18nText");
                mappedGameLanguages.add(item);
            }

            result.addAll(mappedGameLanguages);
        }

        return result;
    }

    /**
     * Appends a short identity tag made of the class's simple name, an opening brace and the
     * identity hash in hex, e.g. Foo{1b6d3586. System.identityHashCode is used, so an overridden
     * hashCode cannot change the tag. A null value appends the literal text null.
     */
    public static void appendSimpleNameAndHash(StringBuilder appendable, Object value) {
        if (value == null) {
            appendable.append("null");
        } else {
            String classSimpleName = value.getClass().getSimpleName();
            // Anonymous classes report an empty simple name, so the binary name is used instead
            // and cut after its last '.' (code point 46); app.auth.Outer$1 becomes Outer$1.
            if (classSimpleName.length() <= 0) {
                classSimpleName = value.getClass().getName();
                int lastDot =  classSimpleName.lastIndexOf(46);
                if (lastDot > 0) {
                    classSimpleName =  classSimpleName.substring(lastDot + 1);
                }
            }

            appendable.append(classSimpleName);
            appendable.append('{');
            appendable.append(Integer.toHexString(System.identityHashCode(value)));
        }

    }

    /**
     * Turns an entry count into a HashMap capacity that avoids rehashing at the default 0.75 load
     * factor. Below 3 it adds one (2 gives 3). Otherwise it computes size / 0.75 + 1 and truncates
     * it (4 gives 6, 12 gives 17). From 2^30 upward it saturates at Integer.MAX_VALUE, so the
     * float math cannot overflow. Negative input is returned unchanged.
     */
    public static int expectedSizeToCapacity(int size) {
        int expectedSize = size  >= 0 ? (size < 3 ? size + 1 : (size < 1073741824 ? (int)((float)size / 0.75F + 1.0F) : Integer.MAX_VALUE)) : size;
        return expectedSize;
    }

    /**
     * Returns an immutable one-entry map built from the pair's two halves; checkNotNullParameter
     * throws when pair is null.
     */
    public static Map singletonMapFromPair(Pair pair) {
        Intrinsics.checkNotNullParameter(pair, "pair");
        Map map = Collections.singletonMap(pair.getFirst(), pair.getSecond());
        Intrinsics.checkNotNullExpressionValue(map, "singletonMap(...)");
        return map;
    }

    /**
     * No pairs yields Kotlin's shared empty map. Otherwise the pairs go into a presized
     * LinkedHashMap, so iteration follows argument order and a repeated key keeps the value of its
     * last pair.
     */
    public static Map mapOfPairs(Pair... pairs) {
        Map map;
        if (pairs.length > 0) {
            LinkedHashMap pairsMap = new LinkedHashMap(expectedSizeToCapacity(pairs.length));
            putAllPairs(pairsMap, pairs);
            map = (Map)pairsMap;
        } else {
            map = MapsKt.emptyMap();
        }

        return map;
    }

    /**
     * Alternates characters starting with string1, which must be the same length as string2 or
     * exactly one longer. ("ace", "bd") gives "abcde" and ("ab", "cd") gives "acbd". Any other
     * length difference throws IllegalArgumentException, e.g. ("a", "bc") has difference -1.
     */
    public static String interleave(String string1, String string2) {
        int difference = string1.length() - string2.length();
        if (difference >= 0 && difference <= 1) {
            StringBuilder sbuilder = new StringBuilder(string1.length() + string2.length());

            for(int i = 0; i < string1.length(); ++i) {
                sbuilder.append(string1.charAt(i));
                // Needed when string1 is one longer: its last character has no partner in string2.
                if (string2.length() > i) {
                    sbuilder.append(string2.charAt(i));
                }
            }

            String interleaved = sbuilder.toString();
            return interleaved;
        } else {
            throw new IllegalArgumentException("Invalid input received");
        }
    }

    public static Scope createScope(String name, TypedHolder state) {
        // The scope runs on the IO dispatcher under a SupervisorJob, so one failing child
        // coroutine does not cancel its siblings or the scope itself.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
        Intrinsics.checkNotNullParameter(name, "name");
        return new Scope(name, state, Dispatchers.INSTANCE, scope);
    }

    /**
     * Copies pairs into m in array order with put, so a later pair whose key already exists
     * replaces the earlier value. When m is a LinkedHashMap, that key keeps the position of its
     * first insertion.
     */
    public static final void putAllPairs(HashMap m, Pair[] pairs) {
        int i = 0;

        for(int length = pairs.length; i < length; ++i) {
            Pair pair = pairs[i];
            m.put(pair.getFirst(), pair.getSecond());
        }

    }

    /**
     * This and the two helpers below delegate to DrawableCompat, which applies tint, tint list or
     * tint mode consistently across Android API levels.
     */
    public static void setTint(Drawable drawable, int tint) {
        DrawableCompat.setTint(drawable, tint);
    }

    public static void setTintList(Drawable drawable, ColorStateList tint) {
        DrawableCompat.setTintList(drawable, tint);
    }

    public static void setTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
        DrawableCompat.setTintMode(drawable, tintMode);
    }

    /**
     * Asks NativeSupport.predict about mime by passing a 1-by-30 float matrix together with a
     * one-element array holding mime, then reads the first returned label. Any label other than
     * none counts as supported. When SafeGuard reports this class disabled, or when a Throwable is
     * caught, the answer is false.
     */
    public static boolean checkNativeSupport(final String mime) {
        // Checked before any other work, so a disabled class never reaches the native call.
        if (SafeGuard.isDisabled(AuthUtils.class)) {
            return false;
        }
        boolean crashing;
        try {
            crashing = SafeGuard.isDisabled(AuthUtils.class);
        }
        catch (Throwable t) {
            SafeGuard.handleThrowable(AuthUtils.class, t);
            return false;
        }
        String format = null;
        if (!crashing) {
            try {
                final int width = 1;
                final int dim = 30;
                // a single row of zeroed dense features next to the text
                final float[][] array = new float[width][dim];
                Arrays.fill(array[0], 0.0f);
                final String[] formats = NativeSupport.predict(width, array, new String[] { mime });
                // A null result is treated as none. An empty array makes formats[0] throw, and the
                // catch below turns that into none as well.
                format = formats == null ? "none" : formats[0];
            }
            catch (Throwable t) {
                format = "none";
                // If reporting the first failure itself throws, the second failure is reported and
                // the method returns false at once.
                try {
                    SafeGuard.handleThrowable(AuthUtils.class, t);
                }
                catch (Throwable t2) {
                    SafeGuard.handleThrowable(AuthUtils.class, t2);
                    return false;
                }
            }
        }
        // The comparison is exact and case-sensitive, so only the literal none means unsupported.
        return !"none".equals(format);
    }

    /**
     * Converts a list of Pair elements to a map chosen by size. Zero gives the shared empty map,
     * one gives an immutable singleton, and more give a presized LinkedHashMap in list order. An
     * element that is not a Pair raises ClassCastException.
     */
    public static Map listToMap(ArrayList list) {
        Map result;
        switch (list.size()) {
            case 0:
                result = MapsKt.emptyMap();
                break;
            case 1:
                result = singletonMapFromPair((Pair) list.get(0));
                break;
            default:
                LinkedHashMap mapFromPair = new LinkedHashMap(expectedSizeToCapacity(list.size()));
                putAllPairsFromList(list, mapFromPair);
                result = (Map) mapFromPair;
                break;
        }
        return result;
    }

    /**
     * Later pairs overwrite earlier ones with the same key. Because of the unchecked cast, a
     * non-Pair element fails only when the loop reaches it, leaving destination partly filled.
     */
    public static final void putAllPairsFromList(ArrayList list, LinkedHashMap destination) {
        for (Pair pair : (ArrayList<Pair>) list) {
            destination.put(pair.getFirst(), pair.getSecond());
        }
    }

    /**
     * Copies the first entry in source's iteration order into an immutable singleton map. source
     * must be non-empty, since next() on an empty iterator throws NoSuchElementException.
     */
    public static final Map singletonFromFirstEntry(LinkedHashMap source) {
        Map.Entry first = (Map.Entry)source.entrySet().iterator().next();
        Map map = Collections.singletonMap(first.getKey(), first.getValue());
        Intrinsics.checkNotNullExpressionValue(map, "with(...)");
        return map;
    }

    /**
     * Parses a message of the form CODE: description into a Status through statusFromErrorCode;
     * null or empty input yields 17499 with no message. For example, "WEAK_PASSWORD : too short"
     * gives 17026 with message "too short", and "TIMEOUT" alone gives 17020 with a null message.
     */
    public static Status statusFromErrorMessage(String message) {
        int statusCode = 17499;
        if (TextUtils.isEmpty((CharSequence)message)) {
            return new Status(statusCode, null);
        }
        // The limit of 2 splits only at the first colon, so a description that contains colons
        // stays whole.
        final String[] parts = message.split(":", 2);
        // Trimming is required because statusFromErrorCode matches codes exactly; "WEAK_PASSWORD "
        // with a trailing space would fall through to the fallback.
        parts[0] = parts[0].trim();
        if (parts.length > 1) {
            String part1 = parts[1];
            if (part1 != null) {
                parts[1] = part1.trim();
            }
        }
        final List<String> parts2 = Arrays.asList(parts);
        if (parts2.size() > 1) {
            return statusFromErrorCode(parts2.get(0), parts2.get(1));
        }
        return statusFromErrorCode(parts2.get(0), null);
    }

    /**
     * Looks up errorCode in an exact, case-sensitive switch, where several codes can share one
     * status (EMAIL_NOT_FOUND and USER_NOT_FOUND both give 17011). errorCode must not be null,
     * because switching on a null String throws NullPointerException.
     */
    public static Status statusFromErrorCode(String errorCode, String errorDescription) {
        // 17499 is the fallback value; it stays unchanged when no case matches, and the check
        // after the switch relies on that.
        int statusCode = 17499;
        switch (errorCode) {
            case "EMAIL_NOT_FOUND":
            case "USER_NOT_FOUND":
                statusCode = 17011;
                break;
            case "INVALID_CERT_HASH":
                statusCode = 17064;
                break;
            case "OPERATION_NOT_ALLOWED":
            case "PASSWORD_LOGIN_DISABLED":
                statusCode = 17006;
                break;
            case "EXPIRED_OOB_CODE":
                statusCode = 17029;
                break;
            case "FEDERATED_USER_ID_ALREADY_LINKED":
                statusCode = 17025;
                break;
            case "EMAIL_EXISTS":
                statusCode = 17007;
                break;
            case "SECOND_FACTOR_EXISTS":
                statusCode = 17087;
                break;
            case "ADMIN_ONLY_OPERATION":
                statusCode = 17085;
                break;
            case "QUOTA_EXCEEDED":
                statusCode = 17052;
                break;
            case "UNVERIFIED_EMAIL":
                statusCode = 17086;
                break;
            case "USER_CANCELLED":
                statusCode = 18001;
                break;
            case "INVALID_REQ_TYPE":
                statusCode = 17207;
                break;
            case "WEAK_PASSWORD":
                statusCode = 17026;
                break;
            case "EMAIL_CHANGE_NEEDS_VERIFICATION":
                statusCode = 17090;
                break;
            case "CAPTCHA_CHECK_FAILED":
                statusCode = 17056;
                break;
            case "DYNAMIC_LINK_NOT_ACTIVATED":
                statusCode = 17068;
                break;
            case "TOKEN_EXPIRED":
                statusCode = 17021;
                break;
            case "WEB_CONTEXT_ALREADY_PRESENTED":
                statusCode = 17057;
                break;
            case "INVALID_DYNAMIC_LINK_DOMAIN":
                statusCode = 17074;
                break;
            case "CREDENTIAL_MISMATCH":
                statusCode = 17002;
                break;
            case "INVALID_MFA_PENDING_CREDENTIAL":
                statusCode = 17083;
                break;
            case "INVALID_EMAIL":
            case "INVALID_IDENTIFIER":
                statusCode = 17008;
                break;
            case "MISSING_MFA_PENDING_CREDENTIAL":
                statusCode = 17081;
                break;
            case "REJECTED_CREDENTIAL":
                statusCode = 17075;
                break;
            case "CREDENTIAL_TOO_OLD_LOGIN_AGAIN":
                statusCode = 17014;
                break;
            case "INVALID_OOB_CODE":
                statusCode = 17030;
                break;
            case "UNSUPPORTED_TENANT_OPERATION":
                statusCode = 17073;
                break;
            case "WEB_INTERNAL_ERROR":
                statusCode = 17062;
                break;
            case "INVALID_RECIPIENT_EMAIL":
                statusCode = 17033;
                break;
            case "MISSING_CODE":
                statusCode = 17043;
                break;
            case "INVALID_LOGIN_CREDENTIALS":
            case "INVALID_IDP_RESPONSE":
            case "INVALID_PENDING_TOKEN":
                statusCode = 17004;
                break;
            case "SESSION_EXPIRED":
                statusCode = 17051;
                break;
            case "MISSING_MFA_ENROLLMENT_ID":
                statusCode = 17082;
                break;
            case "MFA_ENROLLMENT_NOT_FOUND":
                statusCode = 17084;
                break;
            case "UNAUTHORIZED_DOMAIN":
                statusCode = 17038;
                break;
            case "MISSING_CLIENT_TYPE":
                statusCode = 17204;
                break;
            case "WEB_NETWORK_REQUEST_FAILED":
                statusCode = 17061;
                break;
            case "RECAPTCHA_NOT_ENABLED":
                statusCode = 17200;
                break;
            case "INVALID_SENDER":
                statusCode = 17032;
                break;
            case "SECOND_FACTOR_LIMIT_EXCEEDED":
                statusCode = 17088;
                break;
            case "INVALID_VERIFICATION_PROOF":
                statusCode = 17049;
                break;
            case "INVALID_ID_TOKEN":
                statusCode = 17017;
                break;
            case "MISSING_PASSWORD":
                statusCode = 17035;
                break;
            case "REQUIRES_SECOND_FACTOR_AUTH":
                statusCode = 17078;
                break;
            case "MISSING_OR_INVALID_NONCE":
                statusCode = 17094;
                break;
            case "<<Network Error>>":
            case "TIMEOUT":
                statusCode = 17020;
                break;
            case "WEB_STORAGE_UNSUPPORTED":
                statusCode = 17065;
                break;
            case "INVALID_SESSION_INFO":
                statusCode = 17046;
                break;
            case "UNSUPPORTED_FIRST_FACTOR":
                statusCode = 17089;
                break;
            case "ALTERNATE_CLIENT_IDENTIFIER_REQUIRED":
                statusCode = 18002;
                break;
            case "INVALID_PROVIDER_ID":
                statusCode = 17071;
                break;
            case "USER_DISABLED":
                statusCode = 17005;
                break;
            case "MISSING_RECAPTCHA_TOKEN":
                statusCode = 17201;
                break;
            case "WEB_CONTEXT_CANCELED":
                statusCode = 17058;
                break;
            case "MISSING_CLIENT_IDENTIFIER":
                statusCode = 17093;
                break;
            case "RESET_PASSWORD_EXCEED_LIMIT":
            case "TOO_MANY_ATTEMPTS_TRY_LATER":
                statusCode = 17010;
                break;
            case "MISSING_RECAPTCHA_VERSION":
                statusCode = 17205;
                break;
            case "INTERNAL_SUCCESS_SIGN_OUT":
                statusCode = 17091;
                break;
            case "INVALID_CODE":
                statusCode = 17044;
                break;
            case "INVALID_RECAPTCHA_TOKEN":
                statusCode = 17202;
                break;
            case "NO_SUCH_PROVIDER":
                statusCode = 17016;
                break;
            case "INVALID_RECAPTCHA_VERSION":
                statusCode = 17206;
                break;
            case "MISSING_CONTINUE_URI":
                statusCode = 17040;
                break;
            case "MISSING_EMAIL":
                statusCode = 17034;
                break;
            case "MISSING_PHONE_NUMBER":
                statusCode = 17041;
                break;
            case "INVALID_PHONE_NUMBER":
                statusCode = 17042;
                break;
            case "UNSUPPORTED_PASSTHROUGH_OPERATION":
                statusCode = 17095;
                break;
            case "INVALID_RECAPTCHA_ACTION":
                statusCode = 17203;
                break;
            case "MISSING_SESSION_INFO":
                statusCode = 17045;
                break;
            case "INVALID_TENANT_ID":
                statusCode = 17079;
                break;
            case "INVALID_MESSAGE_PAYLOAD":
                statusCode = 17031;
                break;
            case "INVALID_CUSTOM_TOKEN":
                statusCode = 17000;
                break;
            case "INVALID_PASSWORD":
                statusCode = 17009;
                break;
            case "INVALID_APP_CREDENTIAL":
                statusCode = 17028;
                break;
        }
        // For an unmatched code, the code itself is kept in the message. ("FOO", "bar") gives
        // 17499 with a message that StringUtils.join builds from FOO, a colon and bar, and ("FOO",
        // null) gives the message FOO. A matched code carries only the description, which may be
        // null.
        if (statusCode == 17499) {
            if (errorDescription != null) {
                return new Status(statusCode, StringUtils.join(errorCode, ":", errorDescription));
            }
            return new Status(statusCode, errorCode);
        }
        return new Status(statusCode, errorDescription);
    }

}
