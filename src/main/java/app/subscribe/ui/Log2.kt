package app.subscribe.ui

/** The subscription pages log through the app's Logger. */
typealias Log2 = app.log.Logger
