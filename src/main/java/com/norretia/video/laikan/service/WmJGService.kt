/*
 * A JCommonService subclass that adds no behavior of its own.
 */
package com.norretia.video.laikan.service

import cn.jpush.android.service.JCommonService

class WmJGService:JCommonService() {

}
