/*
 * Holds the same BoolValue list payload as BoolListOption, but its EvolveKey annotation sets key
 * V_1 and UNIQUE stability instead.
 */
package app.policy.rule

import app.policy.SettingKeys
import app.policy.model.BoolValue
import app.policy.rule.VersionedValue.EvolveKey
import app.policy.validation.Stability

/**
 * Boolean list setting. V1.
 */
@EvolveKey(
    key = SettingKeys.KeyIds.V_1,
    stability = Stability.UNIQUE
)
class BooleanListOption(@JvmField val items: List<BoolValue>) : VersionedValue<List<BoolValue>>()
