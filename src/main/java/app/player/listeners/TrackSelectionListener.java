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

    public TrackSelectionListener(ArrayList items, BrowserPlaybackActivity activity, int kind) {
        this.kind = kind;
        this.items = items;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int kind = this.kind;
        BrowserPlaybackActivity activity = this.activity;
        ArrayList items = this.items;
        switch (kind) {
            case 0:
                // An index outside the list falls back to "off", so an out-of-range click switches
                // captions off rather than failing.
                String caption = (which >= 0 && which < items.size()) ? (String) items.get(which) : "off";
                activity.runScript("window.tvSetCaption && window.tvSetCaption('" + caption + "')");
                // The button reads CC OFF only for the exact value off; default or any track code
                // shows CC ON.
                boolean captionsOff = Intrinsics.areEqual(caption, "off");
                BrowserPlayerBinding bindingForCaptions = activity.binding;
                if (bindingForCaptions != null) {
                    bindingForCaptions.subtitlesButton.setText(!captionsOff ? "CC ON" : "CC OFF");
                    activity.showControls(false);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
            default:
                String quality = "auto";
                // Row 0 sends auto, row i sends items[i-1], and a missing entry also gives auto.
                // Example: items [hd720, hd1080] with row 2 sends hd1080.
                if (which != 0) {
                    String level = (String) CollectionsKt.getOrNull(items, which - 1);
                    if (level != null) {
                        quality = level;
                    }
                }
                activity.runScript("window.tvSetQuality && window.tvSetQuality('" + quality + "')");
                BrowserPlayerBinding bindingForQuality = activity.binding;
                if (bindingForQuality != null) {
                    // Row 0 shows AUTO directly; otherwise the button shows qualityLabel of the
                    // value sent, which is auto when the lookup found nothing.
                    bindingForQuality.qualityButton.setText(which == 0 ? "AUTO" : BrowserPlaybackActivity.qualityLabel(quality));
                    activity.showControls(false);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("b");
                    throw null;
                }
        }
    }
}
