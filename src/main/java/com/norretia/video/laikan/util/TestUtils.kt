/*
 * Holds two helpers: one logs the encoded forms of two fixed strings and always returns the same
 * constant, the other opens a named asset through the application context and returns its text.
 */
package com.norretia.video.laikan.util

import com.dorvonix.base.XCM
import com.norretia.video.laikan.app.CkMyApplication

import java.io.BufferedReader
import java.io.InputStreamReader

import me.jessyan.autosize.utils.LogUtils

object TestUtils {

    fun getConfigList():String{
        try {
            LogUtils.e("getConfigList=" + XCM.encode("30"))
            LogUtils.e("getConfigList=" + XCM.encode("31"))
        }catch (e: Exception){
            e.printStackTrace()
        }
         // The returned value does not depend on the logged results; an encoding failure is only
         // printed.
         return "d"
    }

    fun getJson(fileName: String): String {
        val stringBuilder = StringBuilder()
        try {
            val assetManager = CkMyApplication.CONTEXT.assets
            val bf = BufferedReader(InputStreamReader(
                assetManager.open(fileName)))
            var line:String? = ""
            while(true){
                line = bf.readLine()
                if (line != null){
                    // Lines are joined with nothing between them because readLine drops line
                    // terminators, so an asset holding "a\nb" yields "ab".
                    stringBuilder.append(line)
                }else{
                    break
                }
            }
        }catch (e: Exception) {
            // If the asset is missing or reading fails, whatever was read so far is returned,
            // possibly an empty string.
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }
}
