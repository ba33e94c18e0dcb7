package app.settings

/** The kind of a settings row; SettingsAdapter uses the ordinal as the view type. */
enum class SettingType {
    TEXT, Radio
}
