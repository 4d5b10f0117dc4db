/*
 * Like OptimalAltVersion, this is an OPTIMAL string value with no removal version, but its
 * companion info dates it to V_2.
 */
package app.policy.rule

import app.policy.SettingKeys
import app.policy.validation.Stability

class OptimalAltVersionTwo(value: String) : VersionedValue<String>() {
    companion object {
        val info = VersionedValue.Info(
            addedInVersion = SettingKeys.V_2,
            removedInVersion = null,
            stabilityLevel = Stability.OPTIMAL,
        )
    }
}
