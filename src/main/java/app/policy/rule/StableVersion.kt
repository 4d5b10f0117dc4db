/*
 * String value type whose companion info marks it STABLE rather than OPTIMAL, added in V_2 with no
 * removal version.
 */
package app.policy.rule

import app.policy.SettingKeys
import app.policy.validation.Stability

// Stable, added in V_2
class StableVersion(value: String) : VersionedValue<String>() {
    companion object {
        val info = VersionedValue.Info(
            addedInVersion = SettingKeys.V_2,
            removedInVersion = null,
            stabilityLevel = Stability.STABLE
        )
    }
}
