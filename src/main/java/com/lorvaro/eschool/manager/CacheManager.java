/*
 * Downloads a remote resource into a per-item cache file on disk. It resumes from a partial
 * ".temp" file and renames that file to the final cache file once the bytes received reach the
 * length reported in the response header. Subclasses supply an id and a version for each item;
 * together with a prefix taken from the item's class name, these form the file names, so a new
 * version maps to a new file. Running downloads are tracked in a static map keyed by prefix plus
 * id, which isCaching, stop and getResponseLength read. startCaching runs on the calling thread
 * and reports through the onProgress, onError, onCompleted and onFinished hooks, which do nothing
 * unless a subclass overrides them.
 */
package com.lorvaro.eschool.manager;

import android.net.Uri;

import com.lorvaro.eschool.models.AppSettings;
import com.lorvaro.eschool.models.CacheInfo;
import com.lorvaro.eschool.models.CacheStatus;
import com.lorvaro.eschool.models.CacheTaskInfo;
import com.lorvaro.eschool.models.MessageResultTemplate;
import com.lorvaro.eschool.net.HttpMethods;
import com.lorvaro.eschool.net.HttpWebRequest;
import com.lorvaro.eschool.utility.Linq;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class CacheManager<T> {
    /**
     * Computed from the first item passed in and then reused for every later item handled by this
     * instance.
     */
    private String _cacheFileNamePrefix;
    /**
     * Running downloads keyed by task id. The map is static, so it is shared by every subclass and
     * instance. An entry lives from registration in startCaching until the download ends, fails or
     * is stopped.
     */
    private final static ConcurrentHashMap<String, CacheTaskInfo> _cachingTasks = new ConcurrentHashMap<>();
    /**
     * Entries are matched by Id against the task id. tryRemoveCacheInfo drops one after each
     * delete and after each finished download.
     */
    private final static List<CacheInfo> _cacheResults = Collections.synchronizedList(new ArrayList<>());
    /**
     * Guards only the lazy initialisation of the file-name prefix.
     */
    private final Object locker = new Object();

    /**
     * The id forms part of both the task id and the file names, so it must be stable and unique
     * per item within one data class.
     */
    protected abstract String getId(T data);

    /**
     * The version goes into the file names only, so after a version change an older cached copy no
     * longer counts as Cached for that item.
     */
    protected abstract int getVersion(T data);

    protected void onCompleted(T data) {
        //ignored
    }

    protected void onProgress(T data, long position, long length) {
        //ignored
    }

    protected void onError(T data, Exception exception) {
        //ignored
    }

    protected void onFinished(T data, boolean completed) {
        //ignored
    }

    /**
     * Removes only the first entry whose Id equals the task id.
     */
    private void tryRemoveCacheInfo(T data) {
        String id = getCachingTaskId(data);

        CacheInfo cacheInfo = Linq.firstOrDefault(_cacheResults, t -> id.equals(t.Id));
        if (cacheInfo != null)
            _cacheResults.remove(cacheInfo);
    }

    public boolean isCached(T data) {
        return getCacheStatus(data) == CacheStatus.Cached;
    }

    /**
     * The order of checks matters. A running download reports Caching even if a final file exists.
     * Otherwise a final file wins over a leftover temp file. Unfinished means a partial temp file
     * remains, which a later startCaching resumes.
     */
    public CacheStatus getCacheStatus(T data) {
        if (isCaching(data))
            return CacheStatus.Caching;

        File file = new File(getCacheFilePath(data));
        if (file.exists())
            return CacheStatus.Cached;

        file = getTempFile(data);

        return file.exists() ? CacheStatus.Unfinished : CacheStatus.Uncached;
    }

    public boolean canCache(T data) {
        // Unless a subclass overrides this, only versions of 0 and up may be cached.
        return getVersion(data) >= 0;
    }

    /**
     * Uses double-checked locking, so the class-name lookup runs once per instance. Later calls
     * return that first result even when given an object of another class.
     */
    protected String getCacheFileNamePrefix(T data) {
        if (_cacheFileNamePrefix == null) {
            synchronized (locker) {
                if (_cacheFileNamePrefix == null) {
                    // The prefix is the data class's full name with the dots removed, e.g.
                    // "a.b.Course" gives "abCourse".
                    _cacheFileNamePrefix = data.getClass().getName().replace(".", "");
                }
            }
        }

        return _cacheFileNamePrefix;
    }

    /**
     * The task id has no separator and no version, e.g. prefix "abCourse" and id "7" give
     * "abCourse7". All versions of one item therefore share one running-task slot.
     */
    private String getCachingTaskId(T data) {
        return getCacheFileNamePrefix(data) + getId(data);
    }

    /**
     * For example, prefix "abCourse", id "7" and version 3 give "abCourse_7_3". The temp and final
     * files differ only by extension.
     */
    protected String getCacheFileNameWithoutExt(T data) {
        return getCacheFileNamePrefix(data) + "_" + getId(data) + "_" + getVersion(data);
    }

    protected String getCacheFileNamePath(T data) {
        return getCacheFileNameWithoutExt(data) + "." + getCacheFileExtension(data);
    }

    protected String getCacheFileExtension(T data) {
        return "cache";
    }

    protected String getCacheDirPath() {
        return AppSettings.Current().getCacheDirectoryPath();
    }

    /**
     * A per-item hook; by default every item uses the same directory.
     */
    protected String getCacheDirPath(T data) {
        return getCacheDirPath();
    }

    public File getTempFile(T data) {
        return new File(getCacheDirPath(data), getTempFileName(data));
    }

    private String getTempFileName(T data) {
        return getCacheFileNameWithoutExt(data) + ".temp";
    }

    public boolean isCaching(T data) {
        String id = getCachingTaskId(data);
        return _cachingTasks.containsKey(id);
    }

    /**
     * The entry is removed before the request is stopped. When startCaching later returns, its own
     * removal finds nothing to remove.
     */
    public void stop(T data) {
        String id = getCachingTaskId(data);
        CacheTaskInfo task = _cachingTasks.get(id);
        if (task == null)
            return;

        _cachingTasks.remove(id);
        task.HttpWebRequest.stop();
    }

    /**
     * Stops the downloads of every subclass, not just this one, because the task map is static.
     */
    public void stop() {
        for (CacheTaskInfo task : _cachingTasks.values()) {
            task.HttpWebRequest.stop();
        }
        _cachingTasks.clear();
    }

    public String getCacheFilePath(T data) {
        return getCacheDirPath(data) + "/" + getCacheFileNamePath(data);
    }

    public File getCacheFileInfo(T data) {
        return new File(getCacheFilePath(data));
    }

    /**
     * Returns false only if delete throws. A missing file, or a delete that completes without
     * throwing, gives true.
     */
    public boolean deleteCacheFile(T data) {
        File cacheFile = getCacheFileInfo(data);
        if (cacheFile.exists()) {
            try {
                cacheFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        tryRemoveCacheInfo(data);
        return true;
    }

    public boolean deleteTempFile(T data) {
        File tempFile = getTempFile(data);
        if (tempFile.exists()) {
            try {
                tempFile.delete();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        tryRemoveCacheInfo(data);
        return true;
    }

    /**
     * Gives null when no download for this item is running. Otherwise it gives the length stored
     * by the header callback.
     */
    protected Long getResponseLength(T data) {
        String id = getCachingTaskId(data);
        CacheTaskInfo task = _cachingTasks.get(id);
        if (task == null)
            return null;

        return task.ResponseLength;
    }

    /**
     * Blocks for the whole download when the item is not cached yet. Returns null when caching
     * could not start, failed or did not finish.
     */
    public String getCacheFile(T data, Uri uri) {
        // Fast path: an already cached item needs no network access.
        if (isCached(data))
            return getCacheFilePath(data);

        MessageResultTemplate startResult = startCaching(data, uri);
        // A request that succeeds may still stop short of the whole file.
        if (startResult.getSucceed() && isCached(data))
            return getCacheFilePath(data);

        return null;
    }

    /**
     * Runs the whole download synchronously. It refuses items that canCache rejects or that are
     * already downloading, checks free space, registers the task, appends to the temp file and, if
     * the file is complete, renames it into place.
     */
    public MessageResultTemplate startCaching(T data, Uri uri) {
        if (!canCache(data))
            return MessageResultTemplate.Failed("此数据已被设置成禁止缓存");

        if (isCaching(data))
            return MessageResultTemplate.Failed("数据已经开始缓存");

        File tempFile = getTempFile(data);
        // The directories are created before the space check because File.getFreeSpace reports 0
        // for a path that does not exist.
        tempFile.getParentFile().mkdirs();

        if (!hasFreeSpace(tempFile.getPath())) {
            onError(data, new Exception("磁盘空间不足"));
            return MessageResultTemplate.Failed("磁盘空间不足");
        }

        HttpWebRequest httpWebRequest = new HttpWebRequest();
        // The task is built before registration so that the header callback can store the total
        // length into it.
        CacheTaskInfo task = new CacheTaskInfo() {{
            HttpWebRequest = httpWebRequest;
        }};

        httpWebRequest.setOnProgress(e -> onProgress(data, e.getPosition(), e.getLength()));
        httpWebRequest.setOnGotHeader(e -> {
            task.ResponseLength = e.getLength();
        });

        try {
            // resume from the length already downloaded into the temp file
            long downloadedLength = tempFile.exists() ? tempFile.length() : 0;

            String taskId = getCachingTaskId(data);
            // The task is registered before the request starts, and atomically, so a concurrent
            // call sees Caching and is refused.
            if (_cachingTasks.putIfAbsent(taskId, task) != null)
                return MessageResultTemplate.Failed("数据已经开始缓存");

            if (!tempFile.exists())
                tempFile.createNewFile();

            task.HttpWebRequest.setOnGotHeader(e -> {
                task.ResponseLength = e.getLength();
            });

            boolean finished;
            MessageResultTemplate startWebRequestResult;
            // Opened in append mode, so new bytes land after those already in the temp file,
            // matching the offset passed to start.
            FileOutputStream outputStream = new FileOutputStream(tempFile, true);
            try {
                // Each chunk is routed through onGotData, which lets a subclass transform the
                // bytes before they are written.
                task.HttpWebRequest.setOnGotData(e -> {
                    onGotData(data, outputStream, e.getData(), e.getCount());

                    return true;
                });

                startWebRequestResult = task.HttpWebRequest.start(uri.toString(), HttpMethods.GET, null, downloadedLength);
                outputStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
                _cachingTasks.remove(taskId);
                onError(data, e);
                return MessageResultTemplate.Failed();
            } finally {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    //ignored
                }
            }

            // The download is complete when the request ran, and the temp file is non-empty and at
            // least the header length. For example, with a header length of 1000, a 1000-byte file
            // is finished and a 600-byte file is not. A request that never ran has no header length.
            finished = startWebRequestResult.getSucceed() && tempFile.length() != 0 && tempFile.length() >= task.ResponseLength;

            if (finished) {
                MessageResultTemplate moveCacheFileResult = moveTempCacheFile(data, tempFile);
                if (!moveCacheFileResult.getSucceed()) {
                    // On a failed rename the error hook fires but onFinished does not.
                    _cachingTasks.remove(taskId);
                    tryRemoveCacheInfo(data);
                    onError(data, new Exception(moveCacheFileResult.getMessage()));

                    return moveCacheFileResult;
                }

                onCompleted(data);
            }

            // Reached for both complete and incomplete downloads, so the slot is freed either way.
            _cachingTasks.remove(taskId);
            tryRemoveCacheInfo(data);

            onFinished(data, finished);

            // A request that succeeded but left the file short still returns Success. getCacheFile
            // re-checks isCached for exactly this case.
            if (!finished && !startWebRequestResult.getSucceed()) {
                return MessageResultTemplate.Failed(startWebRequestResult.getMessage());
            }

            return MessageResultTemplate.Success();
        } catch (Exception e) {
            _cachingTasks.remove(getCachingTaskId(data));
            onError(data, e);
        }

        return MessageResultTemplate.Failed();
    }

    /**
     * By default each chunk is written unchanged.
     */
    protected void onGotData(T data, OutputStream outputStream, byte[] buffer, int count) {
        try {
            outputStream.write(buffer, 0, count);
        } catch (IOException e) {
            e.printStackTrace();
            // A lost chunk ends the download as failed, so the temp file is never taken as whole.
            throw new RuntimeException(e);
        }
    }

    /**
     * When a final file already exists, it tries up to five times to delete it and rename the temp
     * file, sleeping 1 s after each of the first four failures. The fifth failure is rethrown and
     * turned into Failed. Without an existing file there is a single attempt.
     */
    private MessageResultTemplate moveTempCacheFile(T data, File file) {
        File cacheFileInfo = getCacheFileInfo(data);

        if (cacheFileInfo.exists()) {
            try {
                int numTries = 5;
                while (numTries > 0) {
                    numTries--;
                    try {
                        if (cacheFileInfo.exists())
                            cacheFileInfo.delete();

                        if (!file.renameTo(cacheFileInfo))
                            throw new IOException("重命名缓存临时文件失败");
                        break;
                    } catch (Exception e) {
                        if (numTries > 0)
                            Thread.sleep(1000);
                        else
                            throw e;
                    }
                }

                return MessageResultTemplate.Success();
            } catch (Exception e) {
                return MessageResultTemplate.Failed("缓存已成功，但无法删除原缓存文件或移动缓存临时文件。");
            }
        }

        try {
            if (cacheFileInfo.exists())
                cacheFileInfo.delete();

            if (!file.renameTo(cacheFileInfo))
                throw new IOException("重命名缓存临时文件失败");
            return MessageResultTemplate.Success();
        } catch (Exception e) {
            return MessageResultTemplate.Failed("缓存已成功，但移动缓存临时文件失败。");
        }
    }

    /**
     * When the path is not a directory, which includes a temp file that does not exist yet, the
     * parent directory is measured instead.
     */
    private boolean hasFreeSpace(String path) {
        File file = new File(path);
        if (!file.isDirectory())
            file = file.getParentFile();

        // at least 128 MB must be free
        return file.getFreeSpace() >= 134217728L;
    }
}
