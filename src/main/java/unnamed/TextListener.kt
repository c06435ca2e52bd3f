/*
 * Receives text input as a non-null String through onInput.
 */
package unnamed

interface TextListener {
    fun onInput(text: String)
}
