package app.subscribe.ui

/** The subscription pages log through the app's Logger. */
typealias LogUtil = app.log.Logger
