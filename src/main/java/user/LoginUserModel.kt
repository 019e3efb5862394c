package user

/**
 * The logged-in user as the login call returns it. The fields are read directly from Java (e.g.
 * BaseViewModel reads token).
 */
data class LoginUserModel(
    @JvmField val agreementAccepted: Boolean,
    @JvmField val hasNewNotifications: Boolean,
    @JvmField val userId: String,
    @JvmField val status: String,
    @JvmField val token: String
)
