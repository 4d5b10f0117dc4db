/*
 * Wraps a list of ObjectValue as a VersionedValue tagged with key V_1 and STABLE stability;
 * @JvmField exposes items to Java as a plain field.
 */
package app.policy.rule

import app.policy.SettingKeys
import app.policy.model.ObjectValue
import app.policy.rule.VersionedValue.EvolveKey
import app.policy.validation.Stability

/**
 * Object list setting. V1.
 */
@EvolveKey(
    key = SettingKeys.KeyIds.V_1,
    stability = Stability.STABLE
)
class ObjectListOption(@JvmField val items: List<ObjectValue>) : VersionedValue<List<ObjectValue>>()
