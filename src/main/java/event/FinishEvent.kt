package event

/**
 * Asks listening screens to close; code says which (5: the OCR flow is finished).
 */
class FinishEvent(val code: Int) : BaseEvent()
