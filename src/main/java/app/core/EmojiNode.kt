/*
 * Trie of code point sequences: each level maps one code point to the next node, and the node at
 * the end of an entry's sequence holds the entry.
 */
package app.core

import android.util.SparseArray

class EmojiNode(capacity: Int = 1) {
    private val children = SparseArray<EmojiNode>(capacity)

    @JvmField
    var data: EmojiEntry? = null

    fun get(codepoint: Int): EmojiNode? = children.get(codepoint)

    /** Adds entry under its code points start..end. */
    fun put(entry: EmojiEntry, start: Int, end: Int) {
        val codepoint = entry.codepointAt(start)
        val node = get(codepoint) ?: EmojiNode().also { children.put(codepoint, it) }
        if (end > start) node.put(entry, start + 1, end) else node.data = entry
    }
}
