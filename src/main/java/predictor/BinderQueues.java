/*
 * Marker interface with no members, passed to SpeedEstimator.addSource.
 */
package predictor;

public interface BinderQueues {
}
