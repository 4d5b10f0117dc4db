/*
 * Supplies the risk engine's ID parameters and reads the OAID from the shared cache on each
 * request.
 */
package app.risk;

import android.content.Context;

import com.sdk.engine.IDParams;

import app.config.sync.CacheHolder;

public class OaidParams implements IDParams {

    public OaidParams(Context context) {
    }

    @Override
    public String getOaid() {
        return CacheHolder.getShared().getOaid();
    }
}
