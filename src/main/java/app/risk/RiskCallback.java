/*
 * Receives a device UUID and the status code reported with it.
 */
package app.risk;

public interface RiskCallback {
    void onUuidResult(String uuid, int type);
}
