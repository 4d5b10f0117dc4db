/*
 * Holds a process-wide mutable level, 3 by default, behind static accessors.
 */
package predictor;

public class PredictorConfig {
    public static int level = 3;

    public static int getLevel() {
        return level;
    }

    public static void setLevel(int level) {
        PredictorConfig.level = level;
    }
}
