/*
 * Declares a String-valued VersionedValue subtype whose EvolveKey annotation gives it key V_2 and
 * OPTIMAL stability.
 */
package app.policy.rule

import app.policy.SettingKeys
import app.policy.rule.VersionedValue.EvolveKey
import app.policy.validation.Stability

/**
 * String-typed option keyed V2.
 */
@EvolveKey(
    key = SettingKeys.KeyIds.V_2,
    stability = Stability.OPTIMAL
)
class AltNameOption(value: String) : VersionedValue<String>()
