/*
 * Applies the row picked in a caption or quality dialog: it maps the clicked index onto the stored
 * list of raw values, sends that value to the page through runScript, updates the matching button
 * text and calls showControls(false). Kind 0 handles captions, where list and rows share indices;
 * any other kind handles quality, where row 0 is Auto and row i maps to list entry i-1.
 */
package app.player.listeners;

import android.content.DialogInterface;

import app.ui.BrowserPlayerBinding;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import vn.galvator.youtubetv.player.BrowserPlaybackActivity;

public final class TrackSelectionListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final ArrayList items;
    public final BrowserPlaybackActivity activity;

    public TrackSelectionListener(ArrayList arrayList, BrowserPlaybackActivity browserPlaybackActivity, int i) {
        this.kind = i;
        this.items = arrayList;
        this.activity = browserPlaybackActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = kind;
        BrowserPlaybackActivity browserPlaybackActivity = this.activity;
        ArrayList arrayList = this.items;
        switch (i2) {
            case 0:
                int i3 = BrowserPlaybackActivity.DEFAULT_STATE;
                // An index outside the list falls back to "off", so an out-of-range click switches
                // captions off rather than failing.
                String str = (i >= 0 && i < arrayList.size()) ? (String) arrayList.get(i) : "off";
                browserPlaybackActivity.runScript("window.tvSetCaption && window.tvSetCaption('" + str + "')");
                // The button reads CC OFF only for the exact value off; default or any track code
                // shows CC ON.
                boolean captionsOff = Intrinsics.areEqual(str, "off");
                BrowserPlayerBinding browserPlayerBinding = browserPlaybackActivity.binding;
                if (browserPlayerBinding != null) {
                    browserPlayerBinding.subtitlesButton.setText(!captionsOff ? "CC ON" : "CC OFF");
                    browserPlaybackActivity.showControls(false);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
            default:
                int i4 = BrowserPlaybackActivity.DEFAULT_STATE;
                String str2 = "auto";
                // Row 0 sends auto, row i sends items[i-1], and a missing entry also gives auto.
                // Example: items [hd720, hd1080] with row 2 sends hd1080.
                if (i != 0) {
                    String str3 = (String) CollectionsKt.getOrNull(arrayList, i - 1);
                    if (str3 != null) {
                        str2 = str3;
                    }
                }
                browserPlaybackActivity.runScript("window.tvSetQuality && window.tvSetQuality('" + str2 + "')");
                BrowserPlayerBinding browserPlayerBinding2 = browserPlaybackActivity.binding;
                if (browserPlayerBinding2 != null) {
                    // Row 0 shows AUTO directly; otherwise the button shows qualityLabel of the
                    // value sent, which is auto when the lookup found nothing.
                    browserPlayerBinding2.qualityButton.setText(i == 0 ? "AUTO" : BrowserPlaybackActivity.qualityLabel(str2));
                    browserPlaybackActivity.showControls(false);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
        }
    }
}
