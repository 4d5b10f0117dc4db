/*
 * Declares a constant holding a list of RuleToken, kept in values, whose spec sets default key
 * V_2, no legacy key and category OPTIMAL.
 */
package app.policy.rule

import app.policy.SettingKeys
import app.policy.model.RuleToken
import app.policy.validation.RuleKind

class OptimalRuleList(value: List<RuleToken>):TypedConstant<List<RuleToken>>() {
    @JvmField
    val values: List<RuleToken> = value

    companion object {
        val spec = TypedConstant.ConstantSpec(
            defaultKey = SettingKeys.KeyIds.V_2,
            legacyKey = null,
            category = RuleKind.OPTIMAL
        )
    }
}
