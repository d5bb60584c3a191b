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

    public PlayOrSplitFunction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Object obj3 = this.target;
        switch (i) {
            case 0:
                MainActivity mainActivity = (MainActivity) obj3;
                int intValue = ((Integer) obj2).intValue();
                mainActivity.playVideoAt(intValue);
                return kotlin.Unit.INSTANCE;
            default:
                // On this path the target must be a char array of delimiters, and the second
                // argument is the offset where the search begins.
                char[] cArr = (char[]) obj3;
                CharSequence charSequence = (CharSequence) obj;
                int intValue2 = ((Integer) obj2).intValue();
                int indexOfAny = kotlin.text.StringsKt.indexOfAny(charSequence, cArr, intValue2, false);
                // A negative index from indexOfAny makes the function return null instead of a pair.
                if (indexOfAny < 0) {
                    return null;
                }
                // Delimiter position and its length.
                return new kotlin.Pair(Integer.valueOf(indexOfAny), 1);
        }
    }
}
