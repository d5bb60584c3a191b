/*
 * Visitor for the values held in ViewModelStoreHelper's maps. Callers only hand each value over
 * and use no result.
 */
package entries

object StoreEntries {
    @JvmStatic
    fun visit(value: Any?) {
        // Nothing is kept from the value.
    }
}
