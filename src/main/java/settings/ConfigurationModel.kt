package settings

/**
 * The user's notification settings: email and push (app) notifications.
 */
data class ConfigurationModel(val email: Boolean, val push: Boolean)
