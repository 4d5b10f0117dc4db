package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.probe.core.Fetcher;

final class FlagSummaryCollector {

    private FlagSummaryCollector() {
    }

    static Fetcher collect(Context context) {
        return ContextBooleanCheckB.create(context);
    }
}
