/*
 * Contract for a speed predictor fed in three ways: raw byte and duration samples, an
 * ISpeedRecordOld record, or a string key, the last two with integer options. It reports a
 * confidence, recent keys, the speed at an index, an average speed, and result collections.
 */
package predictor;

import com.bytedance.vcloud.networkpredictor.ISpeedRecordOld;
import com.bytedance.vcloud.networkpredictor.SpeedPredictorResultCollection;

import java.util.ArrayList;
import java.util.Map;

public interface PredictorEngine {
    float getConfidence();
    void update(long bytes, long duration);
    void update(ISpeedRecordOld record, Map<String, Integer> options);
    void update(String key, Map<String, Integer> options);
    ArrayList<String> getRecentKeys(int count);
    SpeedPredictorResultCollection getResults();
    float getSpeedAt(int index);
    float getAverageSpeed();
    SpeedPredictorResultCollection getResultsSnapshot();
}
