/*
 * Runs two background jobs over one list. loadRules reads a settings file into a SettingsHost and,
 * if that succeeds, schedules a rule load for each entry, keyed by its prefix and name. runTask
 * turns each entry into a JSON object of result, challenge and user ids and posts the whole array
 * in one request.
 */
package app.ixravan.listeners;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ixravan.adapters.WordEntry;
import callbacks.UploadCallback;
import safety.SafeGuard;
import app.ixravan.handlers.ResultHandler;
import app.net.ApiClient;
import app.net.BackgroundTask;
import rules.RuleEntry;
import rules.SettingsHost;
import app.ixravan.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * items is read as RuleEntry in loadRules and as WordEntry in runTask. Each list suits only
 * one of the two, or iteration fails its cast.
 */
public final class ResultUploader implements BackgroundTask, UploadCallback {
    public final List items;

    public ResultUploader(ArrayList items) {
        this.items = items;
    }

    @Override // callbacks.UploadCallback
    public final void loadRules(File file) {
        // When SafeGuard reports SettingsHost as disabled, the file is not read and no loads are
        // scheduled.
        boolean isDisabled = SafeGuard.isDisabled(SettingsHost.class);
        SettingsHost settingsHost = null;
        if (!isDisabled) {
            try {
                HashMap values = SettingsHost.readFile(file);
                try {
                    // A constructor failure leaves settingsHost null and is dropped without a
                    // report, so the loop below is skipped.
                    settingsHost = new SettingsHost(values);
                } catch (Exception ignored) {
                }
            } catch (Throwable error) {
                // Read failures go to SafeGuard rather than up to the caller.
                SafeGuard.handleThrowable(SettingsHost.class, error);
            }
        }
        if (settingsHost != null) {
            for (RuleEntry ruleEntry : (List<RuleEntry>) this.items) {
                StringBuilder sb = new StringBuilder();
                sb.append(ruleEntry.prefix);
                sb.append("_");
                // The builder starts the key with the prefix and an underscore before buildKey
                // combines it with the name and "_rule".
                String buildKey = StringUtils.buildKey(sb, ruleEntry.name, "_rule");
                ResultHandler resultHandler = new ResultHandler(ruleEntry, settingsHost, 8, false);
                RuleEntry.scheduleLoad(ruleEntry.folder, buildKey, resultHandler);
            }
        }
    }

    @Override // app.net.BackgroundTask
    public final void runTask() {
        JSONArray results = new JSONArray();
        try {
            for (WordEntry wordEntry : (List<WordEntry>) this.items) {
                JSONObject result = new JSONObject();
                // These keys are what the endpoint receives: playerId goes out as resultUser and
                // ownerId as challengeUser.
                result.put("resultId", wordEntry.resultId);
                result.put("challengeId", wordEntry.challengeId);
                result.put("resultUser", wordEntry.playerId);
                result.put("challengeUser", wordEntry.ownerId);
                results.put(result);
            }
            // One POST carries all entries, and an empty list still posts an empty array; a JSON
            // or I/O error abandons the upload without notice.
            ApiClient.postJson("/free/multi/markresults", results.toString());
        } catch (JSONException | IOException ignored) {
        }
    }
}
