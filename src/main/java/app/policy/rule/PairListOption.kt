/*
 * Wraps a list of String pairs as a VersionedValue tagged with key V_2 and OPTIMAL stability, with
 * items exposed through @JvmField.
 */
package app.policy.rule

import app.policy.SettingKeys
import app.policy.rule.VersionedValue.EvolveKey
import app.policy.validation.Stability

/**
 * Pair list setting. V2.
 */
@EvolveKey(
    key = SettingKeys.KeyIds.V_2,
    stability = Stability.OPTIMAL
)
class PairListOption(@JvmField val items: List<Pair<String, String>>) : VersionedValue<List<Pair<String, String>>>()
