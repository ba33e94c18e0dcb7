/*
 * Describes a settings row of type TEXT whose visibility and click listener come from the caller.
 */
package app.settings

class TextItem(title: String, visible: Boolean, val listener: (position: Int, item: SettingItem) -> Unit) : SettingItem(SettingType.TEXT, title, visible)
