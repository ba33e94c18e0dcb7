/*
 * Exception subclass that carries a message together with the exception that caused it.
 */
package app.error

class WrappedException(message: String, t: Exception) : Exception(message, t)
