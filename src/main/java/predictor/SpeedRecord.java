/*
 * ISpeedRecordOld that keeps only a byte count and a time. The other interface setters accept
 * their value and drop it.
 */
package predictor;

import com.bytedance.vcloud.networkpredictor.ISpeedRecordOld;

public class SpeedRecord implements ISpeedRecordOld {
    public long bytes;
    public long time;

    @Override
    public void 籲蠶鱅矡(long bytes) {
        this.bytes = bytes;
    }

    @Override
    public void 竈爩(long delay) {

    }

    @Override
    public void 糴蠶竈颱癵籲鼕癵簾(long time) {
        this.time = time;
    }

    @Override
    public long 蠶鱅鼕() {
        return this.time;
    }

    @Override
    public long 鬚鬚鷙貜籲() {
        return this.bytes;
    }

    @Override
    public void 貜齇蠶癵鼕蠶籲龘(String url) {

    }

    @Override
    public void 龘鱅籲糴貜鱅(int status) {

    }
}
