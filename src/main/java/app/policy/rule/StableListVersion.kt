/*
 * Exposes a list of VersionEntry items as entries, and its companion info marks it STABLE, added
 * in V_2, never removed.
 */
package app.policy.rule

import app.policy.SettingKeys
import app.policy.model.VersionEntry
import app.policy.validation.Stability

// Stable list, added in V_2
class StableListVersion(value: List<VersionEntry>) : VersionedValue<List<VersionEntry>>() {
    /**
     * Keeps the caller's list, not a copy.
     */
    val entries: List<VersionEntry> = value

    companion object {
        val info = VersionedValue.Info(
            addedInVersion = SettingKeys.V_2,
            removedInVersion = null,
            stabilityLevel = Stability.STABLE
        )
    }
}
