package app.policy

/**
 * Versions of the settings schema that the rules in app.policy.rule name. KeyIds holds the same
 * versions as constants, for use in annotation arguments.
 */
enum class SettingKeys {
    V_1,
    V_2;

    object KeyIds {
        const val V_1 = 1
        const val V_2 = 2
        const val V_4 = 4
    }
}
