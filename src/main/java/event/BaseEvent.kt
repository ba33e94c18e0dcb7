package event

/**
 * Base of the app's EventBus events. A subscriber taking this type receives every subclass.
 */
open class BaseEvent
