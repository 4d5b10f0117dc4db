package app.eventtrack.core.network.status.config.session

/**
 * Session slot NetworkChecker keeps beside the configuration; nothing fills it.
 */
class SessionInfo
