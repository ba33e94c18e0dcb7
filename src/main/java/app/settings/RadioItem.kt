/*
 * Describes a settings row of type Radio that is always visible and carries a click listener and a
 * mutable selected flag.
 */
package app.settings

class RadioItem(
    title: String,
    var selected: Boolean,
    val listener: (position: Int, item: SettingItem) -> Unit
) : SettingItem(SettingType.Radio, title, true)
