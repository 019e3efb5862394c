package errors

/**
 * The one error model of the app. code picks the dialog's title and message (see
 * ErrorDialogFragment); with no code from the server it stays "generic_unsuccess_server", which shows
 * the generic title and default message. retryAction, when set, is what the dialog's retry button
 * runs; isRetryable marks errors whose action may be repeated; closeListener runs when the dialog is
 * closed. Java callers get the shorter constructors through @JvmOverloads: ErrorModel() and
 * ErrorModel(code, message).
 */
class ErrorModel @JvmOverloads constructor(
    @JvmField var code: String = "generic_unsuccess_server",
    @JvmField var message: String? = null,
    @JvmField var retryAction: (() -> Unit)? = null,
    @JvmField var isRetryable: Boolean = false,
    @JvmField var closeListener: (() -> Unit)? = null
)
