/*
 * Specializes the cache manager for Course items. The id and version come from course fields, the
 * cache permission comes from CourseHelper, and every downloaded chunk is encrypted before it is
 * written. Progress, error and finish events are fanned out to listener lists, and a finish that
 * is not complete goes to the error listeners. deleteAll clears every cache and temp file in the
 * shared cache directory.
 */
package com.lorvaro.eschool.manager;

import com.lorvaro.eschool.Action;
import com.lorvaro.eschool.data.Course;
import com.lorvaro.eschool.models.event.DataEventArgs;
import com.lorvaro.eschool.models.event.ProgressEventArgs;
import com.lorvaro.eschool.utility.CourseHelper;
import com.lorvaro.eschool.utility.PathHelper;
import com.lorvaro.eschool.utility.VideoFileEncryptor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class CourseCacheManager extends CacheManager<Course> {
    private static CourseCacheManager instance;
    /**
     * The listener lists are plain lists invoked on whichever thread runs startCaching. Each event
     * creates a new event-args object per listener.
     */
    private final List<Action<ProgressEventArgs<Course>>> onProgressListeners = new ArrayList<>();
    private final List<Action<DataEventArgs<Course>>> onFinishedListeners = new ArrayList<>();
    private final List<Action<DataEventArgs<Course>>> onErrorListeners = new ArrayList<>();

    private CourseCacheManager() {
    }

    /**
     * Created lazily on first call; later calls return the same instance.
     */
    public static CourseCacheManager getInstance() {
        if (instance == null) {
            instance = new CourseCacheManager();
        }
        return instance;
    }

    @Override
    protected int getVersion(Course data) {
        return data.banben;
    }

    @Override
    protected String getId(Course data) {
        return Integer.toString(data.id);
    }

    @Override
    public boolean canCache(Course data) {
        return CourseHelper.canCache(data);
    }

    @Override
    protected void onProgress(Course data, long position, long length) {
        for (Action<ProgressEventArgs<Course>> action : onProgressListeners) {
            action.invoke(new ProgressEventArgs<>(data, position, length));
        }
    }

    @Override
    protected void onError(Course data, Exception exception) {
        super.onError(data, exception);
        for (Action<DataEventArgs<Course>> action : onErrorListeners) {
            action.invoke(new DataEventArgs<>(data));
        }
    }

    @Override
    protected void onFinished(Course data, boolean completed) {
        super.onFinished(data, completed);
        // A finish that is not complete notifies the error listeners instead of the finish
        // listeners. For example, a stopped or short download with completed false reaches
        // onErrorListeners.
        for (Action<DataEventArgs<Course>> action : completed ? onFinishedListeners : onErrorListeners) {
            action.invoke(new DataEventArgs<>(data));
        }
    }

    @Override
    protected void onGotData(Course data, OutputStream outputStream, byte[] buffer, int count) {
        try {
            // The channel size before the write is the byte offset where this chunk will land, so
            // encryption is keyed by file position. For example, with 1000 bytes already in the
            // temp file the chunk is encrypted from offset 1000, which keeps resumed downloads
            // consistent. The cast relies on startCaching passing a FileOutputStream.
            VideoFileEncryptor.encrypt(((FileOutputStream) outputStream).getChannel().size(), buffer, 0, count);
            outputStream.write(buffer, 0, count);
        } catch (IOException e) {
            e.printStackTrace();
            // A lost chunk ends the download as failed, so the temp file is never taken as whole.
            throw new RuntimeException(e);
        }
    }

    public void addProgressListener(Action<ProgressEventArgs<Course>> action) {
        onProgressListeners.add(action);
    }

    public void removeProgressListener(Action<ProgressEventArgs<Course>> action) {
        onProgressListeners.remove(action);
    }

    public void addErrorListener(Action<DataEventArgs<Course>> action) {
        onErrorListeners.add(action);
    }

    public void removeErrorListener(Action<DataEventArgs<Course>> action) {
        onErrorListeners.remove(action);
    }

    public void addFinishedListener(Action<DataEventArgs<Course>> action) {
        onFinishedListeners.add(action);
    }

    public void removeFinishedListener(Action<DataEventArgs<Course>> action) {
        onFinishedListeners.remove(action);
    }

    public File getTempFile(Course data) {
        return super.getTempFile(data);
    }

    /**
     * Deletes by extension, so files of other data types in the same directory are removed too.
     * Running tasks are left alone, and the result is true whatever the deletes do.
     */
    public boolean deleteAll() {
        String cacheDirPath = getCacheDirPath();
        File cacheDir = new File(cacheDirPath);
        if (!cacheDir.exists())
            return true;

        File[] cacheFiles = cacheDir.listFiles(f -> {
            String ext = PathHelper.getExtension(f.getName());
            return ".cache".equals(ext) || ".temp".equals(ext);
        });

        for (File cacheFile : cacheFiles) {
            cacheFile.delete();
        }

        return true;
    }

    @Override
    protected String getCacheFileExtension(Course data) {
        return "cache";
    }
}
