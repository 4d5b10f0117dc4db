/*
 * Declares a String-valued VersionedValue subtype whose EvolveKey annotation gives it key V_1 and
 * OPTIMAL stability.
 */
package app.policy.rule

import app.policy.SettingKeys
import app.policy.rule.VersionedValue.EvolveKey
import app.policy.validation.Stability

/**
 * Code option.
 */
@EvolveKey(
    key = SettingKeys.KeyIds.V_1,
    stability = Stability.OPTIMAL
)
class CodeOption(value: String) : VersionedValue<String>()
