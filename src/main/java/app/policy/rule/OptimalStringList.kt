/*
 * Exposes a string list as names, with companion info marking it OPTIMAL and added in V_1.
 */
package app.policy.rule

import app.policy.SettingKeys
import app.policy.validation.Stability

/** list of strings in a versioned value */
class OptimalStringList(value: List<String>) : VersionedValue<List<String>>() {
    /**
     * Keeps the caller's list reference, not a copy.
     */
    val names: List<String> = value

    companion object {
        val info = VersionedValue.Info(
            addedInVersion = SettingKeys.V_1,
            removedInVersion = null,
            stabilityLevel = Stability.OPTIMAL,
        )
    }
}
