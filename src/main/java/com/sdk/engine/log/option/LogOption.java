/*
 * Decides whether a log option bit may be logged by combining a static bit mask, an optional
 * runtime mask, a list of restricted time zones and a region flag. updateOpt reads a switch and a
 * time-zone list from LogConfParams, setting or clearing bits 1 and 2 of the static mask. addOpt
 * and deleteOpt first copy the static mask into a runtime mask, then change only that copy.
 * isAllow refuses every option when the current zone is listed or the region flag is set;
 * otherwise it needs the bit in the static mask and, once a runtime mask exists, in that mask too.
 */
package com.sdk.engine.log.option;

import com.sdk.engine.log.data.LogConfParams;

import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.sdk.log.Logger2;

public class LogOption implements ILogOptionOperator {

    private static final String TAG = "AvlLog_LogOption";

    // 本地静态配置项
    private final AtomicInteger mStaticOpts;
    // 限制打印的日志类型
    private final AtomicInteger mRestrictTypes;
    // 动态配置项（优先级比静态配置项低）
    private AtomicInteger mRuntimeOpts;
    // 限制的时区
    private List<Integer> mRestrictTimeZone;
    // 当前设备所在区域是否受限
    private final AtomicBoolean mIsRegionRestrict;
    // 当前所在合法区域
    private final AtomicInteger mIsMatchValidRegion;
    // 当前所在非法区域
    private final AtomicInteger mIsMatchInvalidRegion;

    private final LogConfParams logConfParams;

    public LogOption(int staticOpt, int restrictType, final LogConfParams logConfParams) {
        mStaticOpts = new AtomicInteger(staticOpt);
        mRestrictTypes = new AtomicInteger(restrictType);
        mIsRegionRestrict = new AtomicBoolean(false);
        mIsMatchValidRegion = new AtomicInteger(LogOption.REGION_NOT_CONFIG);
        mIsMatchInvalidRegion = new AtomicInteger(LogOption.REGION_NOT_CONFIG);
        this.logConfParams = logConfParams;
    }

    public static final int REGION_NOT_CONFIG = -1;
    public static final int REGION_NOT_MATCH = 0;
    public static final int REGION_MATCH = 1;

    /**
     * 原子整型变量是否包含指定静态配置
     *
     */
    private boolean isContain(final AtomicInteger opts, final int opt) {
        return (opts.get() & opt) != 0;
    }

    private boolean isRestrictTimeZone() {
        if (mRestrictTimeZone == null || mRestrictTimeZone.isEmpty()) {
            return false;
        }
        TimeZone timeZone = TimeZone.getDefault();
        long timeDiff = timeZone.getRawOffset();
        // Integer division of the raw offset in milliseconds by one hour truncates toward zero, so
        // UTC+5:30 (19800000 ms) gives 5 and UTC-3:30 gives -3; the raw offset leaves out daylight
        // saving.
        int curTimeZone = (int) (timeDiff / 3600000);
        Logger2.info(TAG, "current time zone: " + curTimeZone);
        return mRestrictTimeZone.contains(curTimeZone);
    }

    /**
     * 添加动态配置
     *
     * @param  opt 日志配置项

     */
    @Override
    public void addOpt(int opt, int optType) {
        // The runtime mask starts as a copy of the static mask on the first add or delete, even
        // when optType is not 1 and nothing else changes.
        if (mRuntimeOpts == null) {
            mRuntimeOpts = new AtomicInteger(mStaticOpts.get());
        }
        if (optType != 1) {
            return;
        }
        addOpt(mRuntimeOpts, opt);
    }

    /**
     * 删除动态配置
     *
     * @param  opt 日志配置项

     */
    @Override
    public void deleteOpt(int opt, int optType) {
        if (mRuntimeOpts == null) {
            mRuntimeOpts = new AtomicInteger(mStaticOpts.get());
        }
        if (optType == 1) {
            deleteOpt(mRuntimeOpts, opt);
        }
    }

    @Override
    public AtomicInteger getIsMatchInvalidRegion() {
        return mIsMatchInvalidRegion;
    }

    @Override
    public AtomicInteger getIsMatchValidRegion() {
        return mIsMatchValidRegion;
    }

    /**
     * 判断指定日志项是否被允许

     */
    @Override
    public boolean isAllow(int opt) {
        if (isRestrictTimeZone() || mIsRegionRestrict.get()) {
            return false;
        }
        if (mRuntimeOpts == null) {
            return isContain(mStaticOpts, opt);
        } else {
            // The bit must be in both masks, so a runtime addition cannot enable what the static
            // mask lacks: with static 1 and runtime 3, opt 2 is refused.
            return isContain(mRuntimeOpts, opt) && isContain(mStaticOpts, opt);
        }
    }

    /**
     * 判断日志类型是否被限制

     */
    @Override
    public boolean isRestrictLogType(int logType) {
        return (mRestrictTypes.get() & logType) != 0;
    }

    /**
     * 重置日志项
     */
    @Override
    public void updateOpt() {
        int opt = logConfParams.getLogSwitch();
        if(opt == 1){
            // 3 sets bits 1 and 2 together, switch 0 clears the same two bits, and any other value
            // leaves the static mask unchanged.
            addOpt(mStaticOpts, 3);
        } else if(opt == 0){
            deleteOpt(mStaticOpts, 1);
            deleteOpt(mStaticOpts, 2);
        }
        mRestrictTimeZone = logConfParams.getLogTimezone();
    }

    /**
     * 添加日志配置项
     *

     */
    private void addOpt(AtomicInteger opts, int opt) {
        opts.set(opt | opts.get());
    }

    /**
     * 删除日志配置项
     *

     */
    private void deleteOpt(AtomicInteger opts, int opt) {
        // Clears every bit that is set in opt, for example mask 7 with opt 2 gives 5.
        opts.set(~opt & opts.get());
    }
}
