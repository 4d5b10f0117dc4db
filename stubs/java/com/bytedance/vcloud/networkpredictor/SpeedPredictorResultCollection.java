package com.bytedance.vcloud.networkpredictor;

/**
 * Stand-in for the result type of ByteDance's video network predictor
 * (com.bytedance.vcloud.networkpredictor), which is not served here. predictor.PredictorEngine only
 * names it as a return type, so it has no members.
 */
public class SpeedPredictorResultCollection {
}
