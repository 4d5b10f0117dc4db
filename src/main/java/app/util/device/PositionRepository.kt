package app.util.device

import app.listener.decryptString
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorvonix.base.bean.XBean
import com.dorvonix.base.bean.XConfigBean
import com.dorvonix.base.xbase.XBaseApp
import java.io.BufferedReader
import java.io.InputStreamReader

object PositionRepository {

	fun getXBeanList(): List<XBean>? {
		var list: List<XBean>?
		try {
			val type = object : TypeToken<List<XBean>>() {}.type
			val dd = readAssetFile(decryptString(""))
			list = Gson().fromJson(decryptString(dd), type)
		} catch (e: Exception) {
			e.printStackTrace()
			list = null
		}

		return list
	}

	fun getConfigList(): List<XConfigBean>? {
		var list: List<XConfigBean>?
		try {
			val type = object : TypeToken<List<XConfigBean>>() {}.type
			val dd = readAssetFile(decryptString(""))
			list = Gson().fromJson(decryptString(dd), type)
		} catch (e: Exception) {
			e.printStackTrace()
			list = null
		}

		return list
	}

	fun readAssetFile(fileName: String): String {
		val stringBuilder = StringBuilder()
		try {
			val assetManager = XBaseApp.appHolder.appProperty.assets
			val br = BufferedReader(
				InputStreamReader(
					assetManager.open(fileName)
				)
			)
			var line: String?
			while (br.readLine().also { line = it } != null) {
				stringBuilder.append(line)
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
		return stringBuilder.toString()
	}
}
