/*
 * Stateless supplier that returns TypedConstant.getInstance() on every call, holding no reference
 * itself.
 */
package com.norretia.video.laikan.ui.makemoney

import app.prefs.core.common.TypedConstant

object MakeMoneySpProvider : Function0<TypedConstant> {
    override fun invoke(): TypedConstant {
        return TypedConstant.getInstance()
    }
}
