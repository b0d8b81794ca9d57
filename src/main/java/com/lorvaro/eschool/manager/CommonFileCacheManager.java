/*
 * Caches CommonFile items through the generic CacheManager. Each item's directory, file name and
 * extension are chosen from its type, id, version and extension. Progress, error and finish
 * callbacks from the base class are passed on to listeners registered here. Each event builds one
 * event-args object and hands it to the listeners in the order they were added. The single
 * instance lives in a static field, so every caller shares the same listener lists.
 */
package com.lorvaro.eschool.manager;

import com.lorvaro.eschool.Action;
import com.lorvaro.eschool.models.CommonFile;
import com.lorvaro.eschool.models.CommonFileTypes;
import com.lorvaro.eschool.models.event.DataEventArgs;
import com.lorvaro.eschool.models.event.FinishedEventArgs;
import com.lorvaro.eschool.models.event.IDataEventArgs;
import com.lorvaro.eschool.models.event.IFinishedEventArgs;
import com.lorvaro.eschool.models.event.IProgressEventArgs;
import com.lorvaro.eschool.models.event.ProgressEventArgs;

import java.util.ArrayList;
import java.util.List;

public class CommonFileCacheManager extends CacheManager<CommonFile> {

    private static CommonFileCacheManager instance;

    public static CommonFileCacheManager getInstance() {
        // The instance is created on the first call and reused after that.
        if (instance == null)
            instance = new CommonFileCacheManager();
        return instance;
    }

    /**
     * The same handler may be added twice. Each copy is invoked, and remove takes out only the
     * first equal entry.
     */
    private final List<Action<IProgressEventArgs<CommonFile>>> onProgressListeners = new ArrayList<>();
    private final List<Action<IDataEventArgs<CommonFile>>> onErrorListeners = new ArrayList<>();
    private final List<Action<IFinishedEventArgs<CommonFile>>> onFinishedListeners = new ArrayList<>();

    private CommonFileCacheManager() {
    }

    @Override
    protected String getCacheFileNamePrefix(CommonFile item) {
        // Extends the base prefix with the item's type, so files of different types do not share a
        // prefix.
        return super.getCacheFileNamePrefix(item) + "_" + item.getType();
    }

    @Override
    protected void onProgress(CommonFile commonFile, long positionOfBytes, long totalBytes) {
        IProgressEventArgs<CommonFile> progress = new ProgressEventArgs<>(commonFile, positionOfBytes, totalBytes);
        for (Action<IProgressEventArgs<CommonFile>> listener : onProgressListeners) {
            listener.invoke(progress);
        }
    }

    @Override
    protected void onError(CommonFile commonFile, Exception ex) {
        // Only the item reaches the listeners. The exception is not passed on.
        IDataEventArgs<CommonFile> data = new DataEventArgs<>(commonFile);
        for (Action<IDataEventArgs<CommonFile>> listener : onErrorListeners) {
            listener.invoke(data);
        }
    }

    @Override
    protected void onFinished(CommonFile commonFile, boolean ok) {
        IFinishedEventArgs<CommonFile> finished = new FinishedEventArgs<>(commonFile, ok);
        for (Action<IFinishedEventArgs<CommonFile>> listener : onFinishedListeners) {
            listener.invoke(finished);
        }
    }

    @Override
    protected int getVersion(CommonFile commonFile) {
        // A missing version counts as 1, so files without a version still get a fixed name.
        return commonFile.getVersion() != null ? commonFile.getVersion() : 1;
    }

    @Override
    protected String getId(CommonFile commonFile) {
        return commonFile.getId();
    }

    @Override
    protected String getCacheDirPath(CommonFile commonFile) {
        // App-type items go into an apk subdirectory of the base cache directory. Every other type
        // stays in the base directory.
        if (commonFile.getType() == CommonFileTypes.App)
            return super.getCacheDirPath(commonFile) + "/apk";
        else
            return super.getCacheDirPath(commonFile);
    }

    @Override
    protected String getCacheFileExtension(CommonFile commonFile) {
        // Items without an extension are stored with the extension cache.
        return commonFile.getFileExtension() != null ? commonFile.getFileExtension() : "cache";
    }

    @Override
    protected String getCacheFileNameWithoutExt(CommonFile item) {
        // Calls the base prefix directly, not the override above, so the type appears only once.
        // For id abc with no version the name is <base prefix>_<type>_abc_1.
        return super.getCacheFileNamePrefix(item) + "_" + item.getType() + "_" + getId(item) + "_" + getVersion(item);
    }

    public void addProgressListener(Action<IProgressEventArgs<CommonFile>> handler) {
        onProgressListeners.add(handler);
    }

    public void removeProgressListener(Action<IProgressEventArgs<CommonFile>> handler) {
        // Removing a handler that was never added changes nothing.
        onProgressListeners.remove(handler);
    }

    public void addErrorListener(Action<IDataEventArgs<CommonFile>> handler) {
        onErrorListeners.add(handler);
    }

    public void removeErrorListener(Action<IDataEventArgs<CommonFile>> handler) {
        onErrorListeners.remove(handler);
    }

    public void addFinishedListener(Action<IFinishedEventArgs<CommonFile>> handler) {
        onFinishedListeners.add(handler);
    }

    public void removeFinishedListener(Action<IFinishedEventArgs<CommonFile>> handler) {
        onFinishedListeners.remove(handler);
    }
}
