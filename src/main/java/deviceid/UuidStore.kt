/*
 * Keeps one uppercase random UUID per install, held in memory and mirrored in two files named
 * ".iacovnfld.": one from the app's getFileStreamPath and one in the external files dir.
 * getOrCreateId tries four sources in order: the cache, then the internal file (copying it out to
 * the external dir), then the external file (copying it back in), and finally a freshly generated
 * id written to both places. A file's value counts only if its first line splits into exactly five
 * parts on hyphens. Only getOrCreateId is synchronized; the other functions and the public
 * cachedId field are not guarded.
 */
package deviceid

import android.content.Context
import android.os.Build
import android.text.TextUtils
import app.sdk.core.AppContext
import app.sdk.log.Logger2
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.util.Locale
import java.util.UUID

/**
使用 UUID 作为 ID, 在本地写入/读取相关 ID 的功能模块
 */
object UuidStore {

    /**
     * Empty or "ERROR_RANDOMID" both mean unresolved, so the next getOrCreateId call runs the full
     * lookup again.
     */
    @JvmField
    var cachedId: String? = ""

    @Synchronized
    fun getOrCreateId(): String? {
        if (!TextUtils.isEmpty(cachedId) && "ERROR_RANDOMID" != cachedId) {
            return cachedId
        }

        val externalDir = getExternalDir(AppContext.getLazyInstance().value.context)
        val file = AppContext.getLazyInstance().value.context.getFileStreamPath(".iacovnfld.")
        // Null when the file is missing or its first line fails isValidId.
        val id = readIdFile(file)
        if (!TextUtils.isEmpty(id)) {
            // The internal copy wins; the external copy is rewritten only when it is absent or
            // differs.
            syncIdToDir(id!!, externalDir)
            cachedId = id
            return id
        }

        // Reports success only by setting cachedId, hence the cache check right after.
        restoreId(file, externalDir)
        if (!TextUtils.isEmpty(cachedId) && "ERROR_RANDOMID" != cachedId) {
            return cachedId
        }

        // Write results are not checked, so the new id is cached and returned even if neither file
        // was written.
        val generatedId = generateAndStoreId(file, externalDir)
        if (!TextUtils.isEmpty(generatedId)) {
            cachedId = generatedId
            return generatedId
        }

        return "ERROR_RANDOMID"
    }

    fun restoreId(file: File, externalDir: String?) {
        if (TextUtils.isEmpty(externalDir)) {
            return
        }

        val systemId = readIdFile(File(externalDir, ".iacovnfld."))
        if (TextUtils.isEmpty(systemId)) {
            return
        }

        // Copying the external value inward lets the next cold lookup succeed at the internal-file
        // step.
        writeStringToFile(file, systemId)
        cachedId = systemId
    }

    fun syncIdToDir(id: String, dirPath: String?) {
        if (TextUtils.isEmpty(dirPath)) {
            return
        }

        val file = File(dirPath, ".iacovnfld.")
        val storedId = readIdFile(file)
        if (TextUtils.isEmpty(storedId) || storedId != id) {
            writeStringToFile(file, id)
        }
    }

    fun getExternalDir(context: Context): String? {
        val externalFilesDir = context.getExternalFilesDir("")
        return if (externalFilesDir != null && externalFilesDir.exists()) {
            externalFilesDir.absolutePath
        } else null
    }

    fun writeStringToFile(file: File, content: String?): Boolean {
        val sdkVersion = Build.VERSION.SDK_INT
        // An existing file is deleted and recreated rather than overwritten; a failed delete or
        // mkdirs returns false without writing.
        if (file.exists() && !file.delete()) {
            return false
        }
        val parentDir = file.parentFile
        if (parentDir != null && !parentDir.exists() && !parentDir.mkdirs()) {
            return false
        }

        var writer: BufferedWriter? = null
        try {
            // If createNewFile returns false, nothing is written and false is returned. Buffered
            // content reaches disk only when closeWriter runs in finally.
            if (file.createNewFile()) {
                writer = BufferedWriter(FileWriter(file))
                writer.write(content)
                return true
            }
        } catch (e: IOException) {
            Logger2.info("UUID", "write file meet exception", e)
        } finally {
            closeWriter(writer, sdkVersion)
        }

        return false
    }

    /**
     * Catches IOException and the two linkage errors so a failed close never escapes
     * writeStringToFile.
     */
    private fun closeWriter(writer: BufferedWriter?, sdkVersion: Int) {
        if (writer == null) {
            return
        }

        try {
            writer.close()
        } catch (e: IOException) {
            Logger2.info("UUID", "close meets exception", e)
        } catch (e: NoSuchMethodError) {
            Logger2.info("UUID", "Build.VERSION.SDK_INT = %d", sdkVersion)
            Logger2.info("UUID", "close meets NoSuchMethodError", e)
        } catch (e: VerifyError) {
            Logger2.info("UUID", "close meets VerifyError", e)
        }
    }

    fun generateAndStoreId(file: File, externalDir: String?): String? {
        val uuid = UUID.randomUUID().toString()
        if (TextUtils.isEmpty(uuid)) {
            return ""
        }
        // A randomUUID string has four hyphens, e.g. 8-4-4-4-12 hex groups, so it passes
        // isValidId.
        val generatedId = uuid.uppercase(Locale.getDefault())
        writeStringToFile(file, generatedId)
        if (!TextUtils.isEmpty(externalDir)) {
            writeIdToDir(generatedId, externalDir)
        }
        return generatedId
    }

    fun readFirstLine(filePath: String): String {
        var reader: BufferedReader? = null
        return try {
            reader = BufferedReader(FileReader(filePath))
            // Only the first line is used. Any exception, including a missing file, yields "".
            val line = reader.readLine()
            reader.close()
            line ?: ""
        } catch (e: Exception) {
            ""
        } finally {
            try {
                if (reader != null) {
                    reader.close()
                }
            } catch (e: IOException) {
                Logger2.info("UUID", e.toString())
            }
        }
    }

    fun writeIdToDir(id: String, dirPath: String?) {
        // No empty check on dirPath here; callers check it first.
        val file = File(dirPath, ".iacovnfld.")
        writeStringToFile(file, id)
    }

    fun isValidId(id: String): Boolean {
        if (TextUtils.isEmpty(id)) {
            return false
        }

        val character = "-"
        // Checks only the part count: "a-b-c-d-e" is valid, and so is "----", which splits into
        // five empty strings.
        val strings = id.split(character).toTypedArray()
        return strings.size == 5
    }

    fun readIdFile(file: File): String? {
        if (!file.exists()) {
            return null
        }

        val id = readFirstLine(file.absolutePath)
        return if (isValidId(id)) {
            id
        } else null
    }
}
