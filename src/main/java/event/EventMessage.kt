package event

/**
 * An app event on the EventBus. type tells what happened to data (2 document status,
 * 3 document added, 4 document updated).
 */
class EventMessage(val type: Int, val data: Any?) : BaseEvent()
