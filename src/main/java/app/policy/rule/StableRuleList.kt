/*
 * Declares a constant holding a list of RuleItem, kept in values, whose spec sets default key V_4,
 * no legacy key and category STABLE.
 */
package app.policy.rule

import app.policy.SettingKeys
import app.policy.model.RuleItem
import app.policy.validation.RuleKind

class StableRuleList(value: List<RuleItem>): TypedConstant<List<RuleItem>>() {
    @JvmField
    val values: List<RuleItem> = value

    companion object {
        val spec = TypedConstant.ConstantSpec(
            defaultKey = SettingKeys.KeyIds.V_4,
            legacyKey = null,
            category = RuleKind.STABLE
        )
    }
}
