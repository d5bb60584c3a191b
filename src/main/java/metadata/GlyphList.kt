/*
 * A table inside a flatbuffer-encoded glyph metadata buffer: position is where the table starts
 * and offset(slot) reads a field's offset from its vtable, 0 when the field is absent.
 */
package metadata

import java.nio.ByteBuffer

open class GlyphList(@JvmField val buffer: ByteBuffer, @JvmField val position: Int) {
    fun offset(slot: Int): Int {
        val vtable = position - buffer.getInt(position)
        return if (slot < buffer.getShort(vtable)) buffer.getShort(vtable + slot).toInt() else 0
    }
}
