package messages

/**
 * The string ids of a dialog's title and message; a null id leaves the layout's own text.
 */
class MessagePair(@JvmField val titleRes: Int?, @JvmField val messageRes: Int?)
