/*
 * String value type whose companion info marks it UNIQUE stability, added in V_1, with no removal
 * version recorded.
 */
package app.policy.rule

import app.policy.SettingKeys
import app.policy.validation.Stability

// Unique, added in V_1
class UniqueVersion(value: String) : VersionedValue<String>() {
    companion object {
        val info = VersionedValue.Info(
            addedInVersion = SettingKeys.V_1,
            removedInVersion = null,
            stabilityLevel = Stability.UNIQUE
        )
    }
}
