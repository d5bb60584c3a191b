/*
 * One entry of the glyph metadata held by the glyph-index variant of ViewModelStoreHelper; index
 * is its place in the metadata's entry vector (slot 6).
 */
package app.core

import metadata.GlyphList

class EmojiEntry(private val repo: ViewModelStoreHelper, private val index: Int) {
    /** The entry's table: element index of the slot 6 vector of tables. */
    fun item(): GlyphList {
        val list = repo.store as GlyphList
        val vectorField = list.offset(6) + list.position
        val element = list.buffer.getInt(vectorField) + vectorField + 4 + index * 4
        return GlyphList(list.buffer, element + list.buffer.getInt(element))
    }

    /** Code point i of the entry's slot 16 vector. */
    fun codepointAt(i: Int): Int {
        val item = item()
        val offset = item.offset(16)
        if (offset == 0) return 0
        val vectorField = offset + item.position
        return item.buffer.getInt(item.buffer.getInt(vectorField) + vectorField + 4 + i * 4)
    }
}
