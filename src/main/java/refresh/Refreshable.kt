/*
 * Something that can reload its content; force asks for a reload even when nothing changed.
 */
package refresh

interface Refreshable {
    fun refresh(force: Boolean)
}
