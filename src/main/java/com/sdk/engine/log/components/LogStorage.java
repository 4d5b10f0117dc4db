/*
 * Appends encrypted log lines to size-capped files named after the app package and a running
 * number, and keeps the number of files across all registered log folders in check. Each write
 * lists every file under the folders registered through addModuleDir and deletes the oldest tenth
 * once the count reaches the limit. Then, under the shared file lock, it encrypts the line, picks
 * a file with room for it and appends. A new file gets a version header first, and a non-empty
 * file that LogEncryptor reports as a version mismatch is deleted and replaced by a fresh numbered
 * file. The chosen path is kept in a field and only ever moves to higher numbers.
 */
package com.sdk.engine.log.components;

import app.device.DeviceUtil;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.engine.log.utils.LogEncryptor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;

import app.sdk.log.Logger2;

public class LogStorage {
    private static final String FILE_HEART_BEAT = "heart_beat.log";
    private static final String LINE_FEED = "\n";
    /**
     * Size limit in bytes for one log file; a write that would bring a file to this size or past
     * it goes to a higher numbered file instead.
     */
    private static final long STORAGE_FILE_MAX_SIZE = 20480;
    private static final String STORAGE_FILE_POST_FIX = ".log";
    private static final String TAG = "AvlLog_LGS";
    private final int mMaxFileCount;
    private final String mProcessName;
    private final String mLogFileDir;
    private final String mLogfileName;
    private String mStorageLogFilePath = null;
    /**
     * Folders registered through addModuleDir, shared by all instances and guarded by the
     * LogStorage class monitor; only these folders are scanned when counting and purging files.
     */
    private static final List<String> ALL_LOG_DIR = new ArrayList<>();

    public LogStorage(LogConfiguration logConfiguration) {
        this.mLogfileName = logConfiguration.getLogFileName();
        this.mLogFileDir = logConfiguration.getLogFileDir();
        int maxLogFileCount = logConfiguration.getMaxLogFileCount();
        // A configured count of 0 means the default of 100 files.
        this.mMaxFileCount = maxLogFileCount == 0 ? 100 : maxLogFileCount;
        this.mProcessName = getProcessName(logConfiguration.getContext());
        // With package com.example.app and file name main this resolves to the log folder plus
        // com_example_app_main_0.log, or to the first higher number that does not exist or still
        // has room.
        this.mStorageLogFilePath = getStorageFilePath(this.mLogfileName);
    }

    /**
     * Returns the path the next write of length bytes goes to and moves the stored path when it
     * changes; e.g. a current file of 20000 bytes plus 600 new bytes gives 20600, which reaches
     * the limit, so a higher number is chosen, while a missing or empty file is never
     * version-checked.
     */
    private String checkLogFilePath(long length) {
        String currentLogFilePath = getCurrentLogFilePath();
        File logFile = new File(currentLogFilePath);
        String parent = logFile.getParent();
        String name = logFile.getName();
        boolean reachStorageFileLimit = reachStorageFileLimit(logFile, length);
        String newFileName = null;
        if (reachStorageFileLimit) {
            // The current name fails the room check again inside getLogFileName, so the result is
            // always a higher numbered name.
            newFileName = getLogFileName(parent, name, length);
            logFile = new File(parent, newFileName);
        }
        // The version check runs on the file chosen above, and that file is the one deleted.
        if (!isEmptyFile(logFile) && LogEncryptor.isVersionMismatch(logFile)) {
            // a file written in another format version is dropped and a new numbered file is started
            newFileName = getLogFileName(parent, name, length, true);
            logFile.delete();
        }
        if (!TextUtils.isEmpty(newFileName)) {
            return updateLogFilePath(parent, newFileName);
        }
        return currentLogFilePath;
    }

    /**
     * Walks folders recursively and returns every plain file whatever its extension; a folder that
     * cannot be listed yields an empty list.
     */
    private ArrayList<File> getAllLogFilesInDir(File dir) {
        ArrayList<File> files = new ArrayList<>();
        File[] listFiles = dir.listFiles();
        if (listFiles == null) {
            return files;
        }
        for (File child : listFiles) {
            if (child.isDirectory()) {
                files.addAll(getAllLogFilesInDir(child));
            } else {
                files.add(child);
            }
        }
        return files;
    }

    private String getCurrentLogFilePath() {
        return this.mStorageLogFilePath;
    }

    private static String getLogFileName(String dir, String fileName, long length) {
        File file = new File(dir, fileName);
        // Keeps fileName when it is missing or still has room for length bytes, otherwise searches
        // the higher numbers.
        return (!file.exists() || file.length() + length < STORAGE_FILE_MAX_SIZE) ? fileName : getLogFileName(dir, fileName, length, false);
    }

    private static String getProcessName(Context context) {
        return context.getPackageName();
    }

    private String getStorageFilePath(String fileName) {
        String logDir = this.mLogFileDir;
        File file = new File(logDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        if (TextUtils.isEmpty(fileName)) {
            fileName = this.mLogfileName;
        }
        // Dots and colons become underscores, e.g. com.example:remote turns into
        // com_example_remote.
        String replaceAll = this.mProcessName.replaceAll("[.:]", "_");
        StringBuilder sb = new StringBuilder();
        sb.append(replaceAll);
        sb.append("_");
        sb.append(fileName);
        sb.append("_");
        sb.append(0);
        sb.append(".log");
        return logDir + File.separator + getLogFileName(logDir, sb.toString(), 0L);
    }

    private boolean isEmptyFile(File file) {
        return !file.exists() || file.length() <= 0;
    }

    /**
     * Deletes the last tenth of the list, which getAllLogFiles orders newest first with missing
     * files last, so the oldest go; with 100 files indices 90 to 99 are deleted, and with fewer
     * than 10 the count rounds down to 0 and nothing is deleted.
     */
    private void purgeLogFile(ArrayList<File> files) {
        int purgeCount = files.size() / 10;
        for (int index = files.size() - purgeCount; index < files.size(); index++) {
            files.get(index).delete();
        }
    }

    private boolean reachStorageFileLimit(File file, long length) {
        // A missing file has length 0, so it reaches the limit only when length alone does.
        return file == null || file.length() + length >= STORAGE_FILE_MAX_SIZE;
    }

    private boolean storageFileExists(String path) {
        return new File(path).exists();
    }

    private String updateLogFilePath(String dir, String fileName) {
        this.mStorageLogFilePath = dir + File.separator + fileName;
        return this.mStorageLogFilePath;
    }

    private void writeLog(String log) {
        if (TextUtils.isEmpty(log)) {
            return;
        }
        // The count covers every registered folder, not only this instance's folder.
        ArrayList<File> allLogFiles = getAllLogFiles();
        if (allLogFiles.size() >= this.mMaxFileCount) {
            Logger2.info(TAG, "too many log file, purge log file");
            purgeLogFile(allLogFiles);
        }
        Lock logFileLock = LogFileLock.getLogFileLock();
        // Without a lock the line is dropped.
        if (logFileLock == null) {
            return;
        }
        logFileLock.lock();
        try {
            try {
                // The newline is added before encryption, so each line is encrypted on its own and
                // the room check uses the encrypted size.
                byte[] encrypted = LogEncryptor.encrypt(log.concat(LINE_FEED));
                String checkLogFilePath = checkLogFilePath(encrypted.length);
                // A file that does not exist yet gets the version header in front of its first
                // line, so each file starts with it.
                if (!storageFileExists(checkLogFilePath)) {
                    encrypted = getLogWithHeader(encrypted);
                }
                DeviceUtil.writeBytesWithMode(encrypted, new File(checkLogFilePath), true);
            } catch (IOException e) {
                e.printStackTrace();
                Logger2.info(TAG, e.getLocalizedMessage());
            } catch (Exception e2) {
                e2.printStackTrace();
                Logger2.info(TAG, e2.getLocalizedMessage());
            }
        } finally {
            logFileLock.unlock();
        }
    }

    /**
     * The folder list is copied under the class monitor so registrations during the walk don't
     * disturb iteration; if modification times change mid-sort the comparator can break the sort
     * contract and throw IllegalArgumentException, and then the unsorted list is returned.
     */
    public ArrayList<File> getAllLogFiles() {
        ArrayList<File> logFiles = new ArrayList<>();
        ArrayList<String> logDirs = new ArrayList<>();
        synchronized (LogStorage.class) {
            logDirs = new ArrayList<>(ALL_LOG_DIR);
        }
        Iterator<String> iterator = logDirs.iterator();
        while (iterator.hasNext()) {
            File file = new File(iterator.next());
            if (file.exists()) {
                logFiles.addAll(getAllLogFilesInDir(file));
            }
        }
        if (logFiles.size() > 1) {
            ArrayList<File> sortedFiles = new ArrayList<>(logFiles);
            try {
                Collections.sort(sortedFiles, LogStorage::compareByLastModified);
                return sortedFiles;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                Logger2.info(TAG, "sort meets exception" + e.getLocalizedMessage());
            }
        }
        return logFiles;
    }

    /**
     * Encrypts the text and then adds the version header, for content written as a whole file.
     */
    private byte[] getLogWithHeader(String log) {
        return LogEncryptor.addVersion(LogEncryptor.encrypt(log), true);
    }

    /**
     * Writes an encrypted, headered heart_beat marker to heart_beat.log in this instance's folder
     * under the shared lock; returns that file even when the write failed, and null when no lock
     * is available.
     */
    public File writeToHeartBeat() {
        Lock logFileLock = LogFileLock.getLogFileLock();
        if (logFileLock == null) {
            return null;
        }
        File logDir = new File(this.mLogFileDir);
        File heartBeatFile = new File(logDir, FILE_HEART_BEAT);
        logFileLock.lock();
        try {
            try {
                DeviceUtil.writeBytes(getLogWithHeader("heart_beat"), heartBeatFile);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return heartBeatFile;
        } finally {
            logFileLock.unlock();
        }
    }

    public void writeToStorage(String log) {
        writeLog(log);
    }

    /**
     * Duplicate strings are ignored, so each registered folder is scanned once per listing.
     */
    public static void addModuleDir(String dir) {
        synchronized (LogStorage.class) {
            if (!ALL_LOG_DIR.contains(dir)) {
                ALL_LOG_DIR.add(dir);
            }
        }
    }

    /**
     * Adds the version header to bytes that are already encrypted.
     */
    private byte[] getLogWithHeader(byte[] data) {
        return LogEncryptor.addVersion(data, true);
    }

    // requireNew: find the first numbered name that does not exist yet;
    // otherwise the first one that does not exist or still has room for length bytes
    private static String getLogFileName(String dir, String fileName, long length, boolean requireNew) {
        // For x_main_2.log the search tries x_main_3.log, x_main_4.log and so on, never the given
        // name itself; a number left at -1 starts at _0.
        LogFileName newLogFileName = LogFileName.newLogFileName(fileName);
        int number = newLogFileName.mNumber;
        while (true) {
            boolean keepSearching = true;
            int nextNumber = number + 1;
            String numberFileName = newLogFileName.getNumberFileName(nextNumber);
            File file = new File(dir, numberFileName);
            if (requireNew) {
                if (!file.exists()) {
                    return numberFileName;
                }
            } else if (!file.exists() || file.length() + length < STORAGE_FILE_MAX_SIZE) {
                keepSearching = false;
            }
            if (!keepSearching) {
                return numberFileName;
            }
            number = nextNumber;
        }
    }

    /**
     * Parsed view of a log file name; prefix and number are set once, by init in the constructor.
     */
    public static final class LogFileName {
        private final String mFileName;
        private String mPrefix;
        private int mNumber = -1;
        private static final String FILE_SUFFIX = ".log";

        private LogFileName(String fileName) {
            this.mFileName = fileName;
            init();
        }

        private static String getFileName(String prefix, int number) {
            return prefix.concat(String.valueOf(number)).concat(FILE_SUFFIX);
        }

        // splits "<prefix>_<number>.log" into prefix (with the underscore) and number
        private void init() {
            // With no underscore the number stays -1 and the prefix is the name up to its last
            // dot, e.g. main.log gives prefix main, so numbered names become main0.log.
            int lastIndexOf = this.mFileName.lastIndexOf(95);
            if (lastIndexOf < 0) {
                this.mNumber = -1;
                int lastIndexOf2 = this.mFileName.lastIndexOf(46);
                if (lastIndexOf2 < 0) {
                    this.mPrefix = this.mFileName;
                    return;
                } else {
                    this.mPrefix = this.mFileName.substring(0, lastIndexOf2);
                    return;
                }
            }
            // Example: a_b_3.log gives prefix a_b_ and number 3; a part that does not parse leaves
            // the number at -1.
            this.mPrefix = this.mFileName.substring(0, lastIndexOf + 1);
            String substring = this.mFileName.substring(lastIndexOf + 1, this.mFileName.lastIndexOf(46));
            try {
                this.mNumber = Integer.parseInt(substring);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                Logger2.info(LogStorage.TAG, e.getLocalizedMessage());
            }
        }

        public static LogFileName newLogFileName(String fileName) {
            return new LogFileName(fileName);
        }

        public String getNextFileName() {
            int number = this.mNumber;
            // A number of -1 maps to 0, so an unnumbered name's next name carries number 0.
            return getFileName(this.mPrefix, number < 0 ? 0 : number + 1);
        }

        public int getNumber() {
            return this.mNumber;
        }

        public String getNumberFileName(int number) {
            return getFileName(this.mPrefix, number < 0 ? 0 : number);
        }

        public String getPrefix() {
            return this.mPrefix;
        }

        public String getFileName() {
            return this.mFileName;
        }
    }

    // missing files go last, the others newest first
    private static int compareByLastModified(File file, File otherFile) {
        boolean missing = file == null || !file.exists();
        boolean otherMissing = otherFile == null || !otherFile.exists();
        if (missing && otherMissing) {
            return 0;
        }
        if (missing) {
            return 1;
        }
        if (otherMissing) {
            return -1;
        }
        // Negating the ascending comparison puts newer files first.
        return Long.valueOf(file.lastModified()).compareTo(Long.valueOf(otherFile.lastModified())) * (-1);
    }
}
