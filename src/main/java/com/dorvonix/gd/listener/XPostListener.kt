/*
 * Declares reporting hooks that an ad flow calls at each stage: request, exposure, click, error,
 * success, automatic or manual close, reward verification, render success, record upload and price
 * upload. Each stage hook takes the ad set id and a type code. Several also take optional
 * challenge, validate, seccode or result strings that default to null.
 */
package com.dorvonix.gd.listener

interface XPostListener {
    /**
     *  sourceId 广告集ID
     *  type 广告ID
     */


    /**
     * type: 1:开屏  2:开屏插屏3:激励视频、插屏视频、FS插屏视频   4：横幅DAMI  5：原生xdui 6插屏
     * */
    fun sxRequest(sourceId:String?,type:String?,sourceTypeId: Int?,challenge: String? = null) //请求广告
    fun sxExpore(sourceId:String?,type:String?,challenge: String? = null) //广告曝光
    fun sxClick(sourceId:String?,type:String?,sourceTypeId: Int?,result: String? = null,challenge: String? = null,validate: String? = null,seccode: String? = null) //点击
    fun sxError(sourceId:String?,type:String?,sourceTypeId: Int?,challenge: String? = null) //错误
    fun sxSuccess(sourceId:String?,type:String?,sourceTypeId: Int?,result: String? = null,challenge: String? = null,validate: String? = null,seccode: String? = null) //关闭请求广告成功
    /**
     * sxAutoClose, uploadRecords, uploadPrice and sxRenderSuccess have empty default bodies; all
     * other hooks must be implemented.
     */
    fun sxAutoClose(sourceId:String?,type:String?,challenge: String? = null) = Unit //自动关闭
    fun sxClose(sourceId:String?,type:String?,challenge: String? = null) //手动关闭

    fun sxRewardVerify(sourceId:String?,type:String?,sourceTypeId: Int?,result: String? = null,challenge: String? = null,validate: String? = null,seccode: String? = null) //播放完成补充激励

    fun uploadRecords()=Unit//上报数据存留

    /**
     * By default this reports nothing; its body holds only a note.
     */
    fun uploadPrice(price: Int, ecpm: String?) {
        /**
         * 适用于gro的竞价广告最高出价，
         * 请求顺序结束时，若ecpm还为0，请标注0
         */
    }

    fun sxRenderSuccess(sourceId:String?,type:String?, challenge: String? = null) {
        /**
         * GroDrawBanner 横幅的回调
         */
    }
}
