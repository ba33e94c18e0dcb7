/*
 * Holds the type, title and visibility shared by every settings row.
 */
package app.settings

abstract class SettingItem(val type: SettingType, val title: String, val visible: Boolean)
