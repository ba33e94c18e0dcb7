package app.help

/** The fragment component as seen by the plant-help fragment bases. */
interface ScrollState

interface PermissionRequestHolder
