/*
 * Declares an Int-valued VersionedValue subtype whose EvolveKey annotation gives it key V_2 and
 * STABLE stability.
 */
package app.policy.rule

import app.policy.SettingKeys
import app.policy.rule.VersionedValue.EvolveKey
import app.policy.validation.Stability

/**
 * Int-typed option.
 */
@EvolveKey(
    key = SettingKeys.KeyIds.V_2,
    stability = Stability.STABLE
)
class IntOption(value: Int) : VersionedValue<Int>()
