/*
 * Marker interface with no members, passed to SpeedEstimator.setListener.
 */
package predictor;

public interface EventStore {
}
