/*
 * Pairs a value with a flag, each with its own covariant type.
 */
package unnamed

data class CombineData<out T, out K>(val data: T, val flag: K)
