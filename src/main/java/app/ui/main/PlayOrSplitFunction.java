/*
 * Two-argument function with two unrelated behaviours chosen by kind. Kind 0 plays the video at
 * the Integer index on the target MainActivity. Any other kind searches the CharSequence for any
 * of the target's chars from the Integer start offset.
 */
package app.ui.main;

import vn.galvator.youtubetv.ui.MainActivity;

public final class PlayOrSplitFunction implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Object target;

    public PlayOrSplitFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object text, Object position) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) target;
                int index = ((Integer) position).intValue();
                mainActivity.playVideoAt(index);
                return kotlin.Unit.INSTANCE;
            default:
                // On this path the target must be a char array of delimiters, and the second
                // argument is the offset where the search begins.
                char[] delimiters = (char[]) target;
                CharSequence charSequence = (CharSequence) text;
                int startIndex = ((Integer) position).intValue();
                int indexOfAny = kotlin.text.StringsKt.indexOfAny(charSequence, delimiters, startIndex, false);
                // A negative index from indexOfAny makes the function return null instead of a pair.
                if (indexOfAny < 0) {
                    return null;
                }
                // Delimiter position and its length.
                return new kotlin.Pair(Integer.valueOf(indexOfAny), 1);
        }
    }
}
