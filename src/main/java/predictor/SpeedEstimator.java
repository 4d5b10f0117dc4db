/*
 * Contract for an estimator updated with (x, y, time) samples that reports current and predicted
 * speed.
 */
package predictor;

public interface SpeedEstimator {
    double getSpeed();
    void addSource(BinderQueues sources);
    void setSampleCount(int sampleCount);
    double getPredictedSpeed();
    void update(double x, double y, long currentTime);
    void setListener(EventStore listener);
}
