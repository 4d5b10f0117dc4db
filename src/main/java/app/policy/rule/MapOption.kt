/*
 * Wraps a String-to-String map as a VersionedValue; the EvolveKey annotation sets key V_1, STABLE
 * stability, and removedIn V_4, with entries exposed through @JvmField.
 */
package app.policy.rule

import app.policy.SettingKeys
import app.policy.rule.VersionedValue.EvolveKey
import app.policy.validation.Stability

/**
 * Map-typed option, marked removed in V4.
 */
@EvolveKey(
    key = SettingKeys.KeyIds.V_1,
    stability = Stability.STABLE,
    removedIn = SettingKeys.KeyIds.V_4
)
class MapOption(@JvmField val entries: Map<String, String>) : VersionedValue<Map<String, String>>()
