/*
 * Receives a parsed reply or a command string for the browser player, chosen by kind. Kind 0 turns
 * a levels JSON object into a Playback quality dialog, kind 1 turns a tracks JSON object into a
 * Subtitles / CC dialog, and any other kind maps a remote action name onto activity calls. Both
 * dialogs hand their list of raw values to a TrackSelectionListener, which maps the chosen row
 * back to a value sent to the page. Every path returns EmptyResult.INSTANCE.
 */
package app.player.listeners;

import android.content.Context;
import android.media.AudioManager;

import androidx.appcompat.app.AlertDialog;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import vn.galvator.youtubetv.player.BrowserPlaybackActivity;

public final class PlayerCommandHandler implements Function1 {

    public final int kind;
    public final BrowserPlaybackActivity activity;

    public PlayerCommandHandler(BrowserPlaybackActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object argument) {
        ArrayList entries;
        int kind = this.kind;
        Unit result = Unit.INSTANCE;
        BrowserPlaybackActivity activity = this.activity;
        switch (kind) {
            case 0:
                JSONObject levelsReply = (JSONObject) argument;
                Intrinsics.checkNotNullParameter(levelsReply, "data");
                JSONArray levelsArray = levelsReply.optJSONArray("levels");
                ArrayList<String> levels = new ArrayList<>();
                if (levelsArray != null) {
                    int levelCount = levelsArray.length();
                    // Each level is trimmed and kept once, and blank ones are dropped. Example:
                    // ["hd720", " hd720 ", "", "hd1080"] yields ["hd720", "hd1080"].
                    for (int index = 0; index < levelCount; index++) {
                        String rawLevel = levelsArray.optString(index);
                        Intrinsics.checkNotNullExpressionValue(rawLevel, "optString(...)");
                        String level = StringsKt.trim(rawLevel).toString();
                        if (!StringsKt.isBlank(level) && !levels.contains(level)) {
                            levels.add(level);
                        }
                    }
                }
                // Row 0 is always Auto and row k shows qualityLabel of levels[k-1]; the raw
                // levels, not these labels, goes to the listener, which applies that offset of
                // one. For the example above the rows are Auto, label(hd720), label(hd1080).
                List labels = CollectionsKt.listOf("Auto");
                ArrayList levelLabels = new ArrayList(CollectionsKt.collectionSizeOrDefault(levels, 10));
                for (String level : levels) {
                    levelLabels.add(BrowserPlaybackActivity.qualityLabel(level));
                }
                entries = new ArrayList(CollectionsKt.plus(labels, levelLabels));
                AlertDialog.Builder qualityDialog = new AlertDialog.Builder(activity);
                qualityDialog.setTitle("Playback quality");
                CharSequence[] levelRows = (CharSequence[]) entries.toArray(new String[0]);
                TrackSelectionListener qualityListener = new TrackSelectionListener(levels, activity, 1);
                qualityDialog.setItems(levelRows, qualityListener);
                qualityDialog.setNegativeButton("CANCEL", null);
                qualityDialog.show();
                return result;
            case 1:
                JSONObject tracksReply = (JSONObject) argument;
                Intrinsics.checkNotNullParameter(tracksReply, "data");
                JSONArray tracksArray = tracksReply.optJSONArray("tracks");
                // entries (codes) and names (labels) grow in step, so dialog row n shows names[n]
                // and the listener reads entries[n]; both start with the off choice at index 0.
                entries = CollectionsKt.arrayListOf(new String[]{"off"});
                ArrayList<String> names = CollectionsKt.arrayListOf(new String[]{"Off"});
                if (tracksArray != null) {
                    int trackCount = tracksArray.length();
                    for (int trackIndex = 0; trackIndex < trackCount; trackIndex++) {
                        JSONObject track = tracksArray.optJSONObject(trackIndex);
                        if (track != null) {
                            // A track needs a non-blank code not seen before; a duplicate code
                            // drops its name too, which keeps the two lists aligned, and a blank
                            // name falls back to the code.
                            String rawCode = track.optString("code");
                            Intrinsics.checkNotNullExpressionValue(rawCode, "optString(...)");
                            String code = StringsKt.trim(rawCode).toString();
                            String rawName = track.optString("name");
                            Intrinsics.checkNotNullExpressionValue(rawName, "optString(...)");
                            String name = StringsKt.trim(rawName).toString();
                            if (!StringsKt.isBlank(code) && !entries.contains(code)) {
                                entries.add(code);
                                if (StringsKt.isBlank(name)) {
                                    name = code;
                                }
                                names.add(name);
                            }
                        }
                    }
                }
                // Size 1 means no usable track code came back, so a generic default entry is added
                // to still offer an on choice beside Off.
                if (entries.size() == 1) {
                    entries.add("default");
                    names.add("On · YouTube default");
                }
                AlertDialog.Builder captionDialog = new AlertDialog.Builder(activity);
                captionDialog.setTitle("Subtitles / CC");
                CharSequence[] nameRows = (CharSequence[]) names.toArray(new String[0]);
                TrackSelectionListener captionListener = new TrackSelectionListener(entries, activity, 0);
                captionDialog.setItems(nameRows, captionListener);
                captionDialog.setNegativeButton("CANCEL", null);
                captionDialog.show();
                return result;
            default:
                String action = (String) argument;
                Intrinsics.checkNotNullParameter(action, "action");
                AudioManager audioManager = null;
                // Remote action names map to activity calls; unknown names reach default and do
                // nothing.
                switch (action) {
                    case "BACK":
                        activity.goBack();
                        return result;
                    case "NEXT":
                        activity.playNext();
                        return result;
                    case "PLAY_PAUSE":
                        if (activity.playerReady) {
                            activity.runScript("window.tvToggle && window.tvToggle()");
                        }
                        activity.showControls(false);
                        return result;
                    case "MUTE":
                        activity.runScript("if(window.tvMute)window.tvMute()");
                        return result;
                    case "VOLUME_UP":
                        // The instanceof test leaves audioManager null, and the key a no-op, when
                        // the audio service is not an AudioManager.
                        Object volumeUpService = activity.getSystemService(Context.AUDIO_SERVICE);
                        if (volumeUpService instanceof AudioManager) {
                            audioManager = (AudioManager) volumeUpService;
                        }
                        if (audioManager != null) {
                            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                        }
                        return result;
                    case "VOLUME_DOWN":
                        Object volumeDownService = activity.getSystemService(Context.AUDIO_SERVICE);
                        if (volumeDownService instanceof AudioManager) {
                            audioManager = (AudioManager) volumeDownService;
                        }
                        if (audioManager != null) {
                            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                        }
                        return result;
                    case "OK":
                    case "UP":
                    case "DOWN":
                    case "LEFT":
                    case "RIGHT":
                        // OK and the four arrow keys go to handleRemoteKey with the action name
                        // unchanged.
                        activity.handleRemoteKey(action);
                        return result;
                    default:
                        return result;
                }
        }
    }
}
