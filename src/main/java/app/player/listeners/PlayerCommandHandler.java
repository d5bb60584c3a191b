/*
 * Receives a parsed reply or a command string for the browser player, chosen by kind. Kind 0 turns
 * a levels JSON object into a Playback quality dialog, kind 1 turns a tracks JSON object into a
 * Subtitles / CC dialog, and any other kind maps a remote action name onto activity calls. Both
 * dialogs hand their list of raw values to a TrackSelectionListener, which maps the chosen row
 * back to a value sent to the page. Every path returns EmptyResult.INSTANCE.
 */
package app.player.listeners;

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

    public PlayerCommandHandler(BrowserPlaybackActivity browserPlaybackActivity, int i) {
        this.kind = i;
        this.activity = browserPlaybackActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        ArrayList entries;
        int i = kind;
        Unit result = Unit.INSTANCE;
        BrowserPlaybackActivity activity = this.activity;
        switch (i) {
            case 0:
                JSONObject data = (JSONObject) obj;
                int i2 = BrowserPlaybackActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(data, "data");
                JSONArray optJSONArray = data.optJSONArray("levels");
                ArrayList<String> arrayList = new ArrayList<>();
                if (optJSONArray != null) {
                    int length = optJSONArray.length();
                    // Each level is trimmed and kept once, and blank ones are dropped. Example:
                    // ["hd720", " hd720 ", "", "hd1080"] yields ["hd720", "hd1080"].
                    for (int i3 = 0; i3 < length; i3++) {
                        String s = optJSONArray.optString(i3);
                        Intrinsics.checkNotNullExpressionValue(s, "optString(...)");
                        String level = StringsKt.trim(s).toString();
                        if (!StringsKt.isBlank(level) && !arrayList.contains(level)) {
                            arrayList.add(level);
                        }
                    }
                }
                // Row 0 is always Auto and row k shows qualityLabel of arrayList[k-1]; the raw
                // arrayList, not these labels, goes to the listener, which applies that offset of
                // one. For the example above the rows are Auto, label(hd720), label(hd1080).
                List labels = CollectionsKt.listOf("Auto");
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                for (String str : arrayList) {
                    arrayList2.add(BrowserPlaybackActivity.qualityLabel(str));
                }
                entries = new ArrayList(CollectionsKt.plus(labels, arrayList2));
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                AlertDialog.Builder alertParams = builder;
                alertParams.setTitle("Playback quality");
                CharSequence[] charSequenceArr = (CharSequence[]) entries.toArray(new String[0]);
                TrackSelectionListener trackSelectionListener2 = new TrackSelectionListener(arrayList, activity, 1);
                alertParams.setItems(charSequenceArr, trackSelectionListener2);
                alertParams.setNegativeButton("CANCEL", null);
                builder.show();
                return result;
            case 1:
                JSONObject data2 = (JSONObject) obj;
                int i4 = BrowserPlaybackActivity.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(data2, "data");
                JSONArray optJSONArray2 = data2.optJSONArray("tracks");
                // entries (codes) and names (labels) grow in step, so dialog row n shows names[n]
                // and the listener reads entries[n]; both start with the off choice at index 0.
                entries = CollectionsKt.arrayListOf(new String[]{"off"});
                ArrayList<String> names = CollectionsKt.arrayListOf(new String[]{"Off"});
                if (optJSONArray2 != null) {
                    int length2 = optJSONArray2.length();
                    for (int i5 = 0; i5 < length2; i5++) {
                        JSONObject optJSONObject = optJSONArray2.optJSONObject(i5);
                        if (optJSONObject != null) {
                            // A track needs a non-blank code not seen before; a duplicate code
                            // drops its name too, which keeps the two lists aligned, and a blank
                            // name falls back to the code.
                            String optString = optJSONObject.optString("code");
                            Intrinsics.checkNotNullExpressionValue(optString, "optString(...)");
                            String code = StringsKt.trim(optString).toString();
                            String optString2 = optJSONObject.optString("name");
                            Intrinsics.checkNotNullExpressionValue(optString2, "optString(...)");
                            String name = StringsKt.trim(optString2).toString();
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
                AlertDialog.Builder builder2 = new AlertDialog.Builder(activity);
                AlertDialog.Builder alertParams2 = builder2;
                alertParams2.setTitle("Subtitles / CC");
                CharSequence[] charSequenceArr2 = (CharSequence[]) names.toArray(new String[0]);
                TrackSelectionListener trackSelectionListener = new TrackSelectionListener(entries, activity, 0);
                alertParams2.setItems(charSequenceArr2, trackSelectionListener);
                alertParams2.setNegativeButton("CANCEL", null);
                builder2.show();
                return result;
            default:
                String action = (String) obj;
                int i6 = BrowserPlaybackActivity.DEFAULT_STATE;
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
                        // the audio service is not an AudioManager. The arguments are stream 3
                        // (music), direction 1 (raise) and flag 1 (show the volume UI);
                        // VOLUME_DOWN passes -1 to lower.
                        Object systemService = activity.getSystemService("audio");
                        if (systemService instanceof AudioManager) {
                            audioManager = (AudioManager) systemService;
                        }
                        if (audioManager != null) {
                            audioManager.adjustStreamVolume(3, 1, 1);
                        }
                        return result;
                    case "VOLUME_DOWN":
                        Object systemService2 = activity.getSystemService("audio");
                        if (systemService2 instanceof AudioManager) {
                            audioManager = (AudioManager) systemService2;
                        }
                        if (audioManager != null) {
                            audioManager.adjustStreamVolume(3, -1, 1);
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
