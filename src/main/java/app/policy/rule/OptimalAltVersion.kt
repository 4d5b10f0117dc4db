/*
 * String value type whose companion info, shared by the class rather than stored per instance,
 * marks it OPTIMAL, added in V_1, never removed.
 */
package app.policy.rule

import app.policy.SettingKeys
import app.policy.validation.Stability

// Optimal, added in V_1
class OptimalAltVersion(value: String) : VersionedValue<String>() {
    companion object {
        val info = VersionedValue.Info(
            addedInVersion = SettingKeys.V_1,
            removedInVersion = null,
            stabilityLevel = Stability.OPTIMAL
        )
    }
}
