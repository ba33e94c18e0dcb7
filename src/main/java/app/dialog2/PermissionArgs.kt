package app.dialog2

/** What a PermissionDialog asks for once it first shows. */
interface PermissionArgs
