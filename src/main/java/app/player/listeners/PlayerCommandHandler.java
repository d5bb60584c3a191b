/*
 * Receives a parsed reply or a command string for the browser player, chosen by kind. Kind 0 turns
 * a levels JSON object into a Playback quality dialog, kind 1 turns a tracks JSON object into a
 * Subtitles / CC dialog, and any other kind maps a remote action name onto activity calls. Both
 * dialogs hand their list of raw values to a TrackSelectionListener, which maps the chosen row
 * back to a value sent to the page. Every path returns EmptyResult.INSTANCE.
 */
package app.player.listeners;

import android.media.AudioManager;

import alert.DialogParams;

import collections.ListFactory;
import collections.ListOps;
import collections.Sizes;

import core.Lists;

import dialogs.AlertDialogBuilder;

import events.PlayerEventListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import results.EmptyResult;

import runtime.Checks;

import text.StringUtils;

import vn.galvator.youtubetv.player.BrowserPlaybackActivity;

public final class PlayerCommandHandler implements PlayerEventListener {

    public final int kind;
    public final BrowserPlaybackActivity activity;

    public PlayerCommandHandler(BrowserPlaybackActivity browserPlaybackActivity, int i) {
        this.kind = i;
        this.activity = browserPlaybackActivity;
    }

    @Override
    public final Object onResult(Object obj) {
        ArrayList entries;
        int i = kind;
        EmptyResult result = EmptyResult.INSTANCE;
        BrowserPlaybackActivity activity = this.activity;
        switch (i) {
            case 0:
                JSONObject data = (JSONObject) obj;
                int i2 = BrowserPlaybackActivity.DEFAULT_STATE;
                Checks.checkParameter(data, "data");
                JSONArray optJSONArray = data.optJSONArray("levels");
                ArrayList<String> arrayList = new ArrayList<>();
                if (optJSONArray != null) {
                    int length = optJSONArray.length();
                    // Each level is trimmed and kept once, and blank ones are dropped. Example:
                    // ["hd720", " hd720 ", "", "hd1080"] yields ["hd720", "hd1080"].
                    for (int i3 = 0; i3 < length; i3++) {
                        String s = optJSONArray.optString(i3);
                        Checks.checkValue(s, "optString(...)");
                        String level = StringUtils.trim(s).toString();
                        if (!StringUtils.isBlank(level) && !arrayList.contains(level)) {
                            arrayList.add(level);
                        }
                    }
                }
                // Row 0 is always Auto and row k shows qualityLabel of arrayList[k-1]; the raw
                // arrayList, not these labels, goes to the listener, which applies that offset of
                // one. For the example above the rows are Auto, label(hd720), label(hd1080).
                List labels = Lists.listOf("Auto");
                ArrayList arrayList2 = new ArrayList(Sizes.sizeOrDefault(arrayList));
                for (String str : arrayList) {
                    arrayList2.add(BrowserPlaybackActivity.qualityLabel(str));
                }
                entries = ListOps.plus(labels, arrayList2);
                AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                DialogParams alertParams = (DialogParams) builder.params;
                alertParams.title = "Playback quality";
                CharSequence[] charSequenceArr = (CharSequence[]) entries.toArray(new String[0]);
                TrackSelectionListener trackSelectionListener2 = new TrackSelectionListener(arrayList, activity, 1);
                alertParams.items = charSequenceArr;
                alertParams.onItemClick = trackSelectionListener2;
                alertParams.negativeText = "CANCEL";
                builder.show();
                return result;
            case 1:
                JSONObject data2 = (JSONObject) obj;
                int i4 = BrowserPlaybackActivity.DEFAULT_STATE;
                Checks.checkParameter(data2, "data");
                JSONArray optJSONArray2 = data2.optJSONArray("tracks");
                // entries (codes) and names (labels) grow in step, so dialog row n shows names[n]
                // and the listener reads entries[n]; both start with the off choice at index 0.
                entries = ListFactory.arrayListOf(new String[]{"off"});
                ArrayList<String> names = ListFactory.arrayListOf(new String[]{"Off"});
                if (optJSONArray2 != null) {
                    int length2 = optJSONArray2.length();
                    for (int i5 = 0; i5 < length2; i5++) {
                        JSONObject optJSONObject = optJSONArray2.optJSONObject(i5);
                        if (optJSONObject != null) {
                            // A track needs a non-blank code not seen before; a duplicate code
                            // drops its name too, which keeps the two lists aligned, and a blank
                            // name falls back to the code.
                            String optString = optJSONObject.optString("code");
                            Checks.checkValue(optString, "optString(...)");
                            String code = StringUtils.trim(optString).toString();
                            String optString2 = optJSONObject.optString("name");
                            Checks.checkValue(optString2, "optString(...)");
                            String name = StringUtils.trim(optString2).toString();
                            if (!StringUtils.isBlank(code) && !entries.contains(code)) {
                                entries.add(code);
                                if (StringUtils.isBlank(name)) {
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
                AlertDialogBuilder builder2 = new AlertDialogBuilder(activity);
                DialogParams alertParams2 = (DialogParams) builder2.params;
                alertParams2.title = "Subtitles / CC";
                CharSequence[] charSequenceArr2 = (CharSequence[]) names.toArray(new String[0]);
                TrackSelectionListener trackSelectionListener = new TrackSelectionListener(entries, activity, 0);
                alertParams2.items = charSequenceArr2;
                alertParams2.onItemClick = trackSelectionListener;
                alertParams2.negativeText = "CANCEL";
                builder2.show();
                return result;
            default:
                String action = (String) obj;
                int i6 = BrowserPlaybackActivity.DEFAULT_STATE;
                Checks.checkParameter(action, "action");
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
