package com.norretia.video.laikan.ui.makemoney

import vendor.storage.prefs.core.TypedConstant

/**
 * Supplies the shared TypedConstant instance whenever invoked.
 */
object MakeMoneySpProvider : Function0<TypedConstant> {
    override fun invoke(): TypedConstant {
        return TypedConstant.getInstance()
    }
}
