package app.policy.rule

import app.policy.SettingKeys
import app.policy.validation.Stability

/** Base class for configuration values that know which SettingKeys version they belong to. */
sealed class VersionedValue<T> {
    /**
     * Indicates when a value was introduced or removed.
     */
    data class Info(val addedInVersion: SettingKeys, val removedInVersion: SettingKeys?, val stabilityLevel: Stability)

    /**
     * The same facts as [Info] on the class itself: the SettingKeys.KeyIds id it was added in, its
     * stability, and the id it was removed in (0 when it was not removed).
     */
    annotation class EvolveKey(val key: Int, val stability: Stability, val removedIn: Int = 0)
}
