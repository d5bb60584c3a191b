/*
 * Holds a single value.
 */
package holder

class ValueHolder(@JvmField var value: Any?)
