/*
 * Its companion info equals OptimalAltVersion's (V_1, OPTIMAL, no removal), so only the class type
 * tells these string values apart.
 */
package app.policy.rule

import app.policy.SettingKeys
import app.policy.validation.Stability

// Optimal, Named Version
class OptimalNamedVersion(value: String) : VersionedValue<String>() {

    companion object {
        val info = VersionedValue.Info(
            addedInVersion = SettingKeys.V_1,
            removedInVersion = null,
            stabilityLevel = Stability.OPTIMAL
        )
    }
}
