/*
 * Holds the count and image path that ShareDialog shows when sharing a document.
 */
package app.dialog2

data class DocumentShareBean(val size: Int, val imgPath: String)
