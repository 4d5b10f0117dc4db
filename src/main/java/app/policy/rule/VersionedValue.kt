package app.policy.rule

import app.policy.SettingKeys
import app.policy.validation.Stability

/** Base class for configuration values that know which SettingKeys version they belong to. */
sealed class VersionedValue<T> {
    /**
     * Indicates when a value was introduced or removed.
     */
    data class Info(val addedInVersion: SettingKeys, val removedInVersion: SettingKeys?, val stabilityLevel: Stability)
}
