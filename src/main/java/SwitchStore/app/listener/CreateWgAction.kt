package SwitchStore.app.listener

/**
 * The broadcast the system sends back once the desktop widget XCM asked for is added.
 */
fun getCreateWgAction(): String = "com.dorvonix.base.action.CREATE_WG"
