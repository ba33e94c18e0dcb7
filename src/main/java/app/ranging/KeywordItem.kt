/*
 * Holds one keyword with its probability and counted occurrences.
 */
package app.ranging

class KeywordItem(val keyword: String, val probability: Double, val realCount: Int)
