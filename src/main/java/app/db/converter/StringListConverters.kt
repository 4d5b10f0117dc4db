/*
 * Lets Room store a List<String> column as JSON text through Gson, converting in both directions.
 */
package app.db.converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * 描述: 解析 字符串列表
 */
class StringListConverters {
    @TypeConverter
    fun listToString(list: List<String>): String = Gson().toJson(list)

    @TypeConverter
    fun stringToList(value: String): List<String> {
        // The TypeToken carries the generic element type Gson needs to build a List<String>.
        val listType = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(value, listType)
    }

}
