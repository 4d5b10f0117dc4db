/*
 * Wraps a list of BoolValue as a VersionedValue tagged with key V_2 and OPTIMAL stability;
 * @JvmField exposes items to Java as a plain field.
 */
package app.policy.rule

import app.policy.SettingKeys
import app.policy.model.BoolValue
import app.policy.rule.VersionedValue.EvolveKey
import app.policy.validation.Stability

/**
 * Bool list setting. V2.
 */
@EvolveKey(
    key = SettingKeys.KeyIds.V_2,
    stability = Stability.OPTIMAL
)
class BoolListOption(@JvmField val items: List<BoolValue>) : VersionedValue<List<BoolValue>>()
