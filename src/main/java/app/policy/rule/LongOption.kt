/*
 * Declares a Long-valued VersionedValue subtype whose EvolveKey annotation gives it key V_1 and
 * STABLE stability.
 */
package app.policy.rule

import app.policy.SettingKeys
import app.policy.rule.VersionedValue.EvolveKey
import app.policy.validation.Stability

/**
 * Long-typed option.
 */
@EvolveKey(
    key = SettingKeys.KeyIds.V_1,
    stability = Stability.STABLE
)
class LongOption(value: Long) : VersionedValue<Long>()
