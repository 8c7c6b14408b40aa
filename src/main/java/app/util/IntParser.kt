/*
 * Keeps only digits, so "network 3" parses as 3; overflow gives 0.
 */
package app.util

object IntParser {
    /** The network number in a config string such as "2", or 0 where it holds none. */
    @JvmStatic
    fun parse(value: String) = value.filter(Char::isDigit).toIntOrNull() ?: 0
}
