package config

/** The one-key page's style; -1 keeps the built-in look. */
data class OneKeyUiStyle(val styleId: Int = -1)
