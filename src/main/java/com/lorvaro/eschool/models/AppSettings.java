/*
 * Holds the app's settings as an observable data-binding object and serves one shared instance
 * through Current(). Current() builds it on first use: it starts from field defaults, takes the
 * WeChat app id from resources when the app object exists, then lays the stored settings on top
 * through copyData. The auto-play and network-warning setters compare first and notify bound views
 * only on a real change; the other setters just store the value. The path helpers return null
 * while no app object exists.
 */
package com.lorvaro.eschool.models;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.lorvaro.eschool.App;
import com.lorvaro.eschool.BR;
import com.lorvaro.eschool.R;
import com.lorvaro.eschool.manager.AppSettingsManager;

import java.util.Objects;

// 应用程序设置。
public class AppSettings extends BaseObservable implements IAppSettings
{
	// 获取缓存目录路径。
	public static String DefaultCacheDirectoryPath()
	{
		// App.Current() is null before the application object is available, so callers get null
		// instead of a path.
		if (App.Current() == null)
		{
			return null;
		}

		// The path is a subfolder named cache inside the app's external files directory.
		return App.Current().getExternalFilesDir("cache").getPath();
	}
	
	// 获取日志目录的路径。
	public static String DefaultLogsDirectoryPath()
	{
		if (App.Current() == null)
		{
			return null;
		}
		
		// Logs go under internal storage: the files directory plus "/logs". Nothing here creates
		// that folder.
		return App.Current().getFilesDir().getPath() + "/logs";
	}
	
	// 缓存目录的路径。
	private String cacheDirectoryPath = DefaultCacheDirectoryPath();

	// WeChat应用ID。
	private String weChatClientAppId;

	// 自动播放下一课程正在播放的课程列表。
	private boolean autoPlayNextCourse = true;

	// 网络警告。
	private boolean networkWarning;

	// 自动缓存。
	private boolean autoCaching;

	// 课程分类ID。
	private Integer courseCategoryId;

	// 题库分类ID。
	private Integer examCategoryId;

	// 获取缓存目录的路径。
	@Override
	public String getCacheDirectoryPath()
	{
		return this.cacheDirectoryPath;
	}

	// 获取自动播放下一课程正在播放的课程列表。
	@Bindable
	@Override
	public boolean getAutoPlayNextCourse()
	{
		return this.autoPlayNextCourse;
	}

	// 设置自动播放下一课程正在播放的课程列表。
	public void setAutoPlayNextCourse(boolean value)
	{
		// Equal values return early, so setting the same value twice fires no change event.
		if (Objects.equals(this.autoPlayNextCourse, value)) return;

		this.autoPlayNextCourse = value;

		// BR.autoPlayNextCourse comes from the @Bindable getter and tells bound views to read it
		// again.
		this.notifyPropertyChanged(BR.autoPlayNextCourse);
	}

	// 获取网络警告。
	@Bindable
	@Override
	public boolean getNetworkWarning()
	{
		return this.networkWarning;
	}

	// 获取WeChat应用ID。
	@Override
	public String getWeChatClientAppId()
	{
		return this.weChatClientAppId;
	}

	// 设置WeChat应用ID。
	public void setWeChatClientAppId(String value)
	{
		this.weChatClientAppId = value;
	}

	// 设置网络警告。
	public void setNetworkWarning(boolean value)
	{
		if (Objects.equals(this.networkWarning, value)) return;

		this.networkWarning = value;

		this.notifyPropertyChanged(BR.networkWarning);
	}

	@Override
	public boolean getAutoCaching()
	{
		return this.autoCaching;
	}

	public void setAutoCaching(boolean value)
	{
		this.autoCaching = value;
	}

	@Override
	public Integer getCourseCategoryId()
	{
		return this.courseCategoryId;
	}

	public void setCourseCategoryId(Integer value)
	{
		this.courseCategoryId = value;
	}

	@Override
	public Integer getExamCategoryId()
	{
		return this.examCategoryId;
	}

	public void setExamCategoryId(Integer value)
	{
		this.examCategoryId = value;
	}

	// 拷贝数据。
	public void copyData(IAppSettings settings)
	{
		// A null source, such as when no stored settings were read, leaves every field at its
		// current value.
		if (settings == null)
		{
			return;
		}
		
		// The cache path keeps this instance's value, and so does the WeChat app id when the
		// source has none.
		this.setAutoPlayNextCourse(settings.getAutoPlayNextCourse());
		this.setNetworkWarning(settings.getNetworkWarning());
		this.setAutoCaching(settings.getAutoCaching());
		this.setCourseCategoryId(settings.getCourseCategoryId());
		this.setExamCategoryId(settings.getExamCategoryId());
		if (settings.getWeChatClientAppId() != null)
			this.setWeChatClientAppId(settings.getWeChatClientAppId());
	}

	// 缓存设置。
	private static AppSettings current;

	// 获取当前应用程序设置。
	public static IAppSettings Current()
	{
		// The first call builds and caches the instance. Later calls return that same object,
		// including a cache path computed when it was built.
		if (current == null)
		{
			AppSettings settings = new AppSettings();
			if (App.Current() != null)
			{
				// The app id comes from resources unless a stored one replaces it below.
				settings.setWeChatClientAppId(App.Current().getResources().getString(R.string.WeChatAppId));
				App.invalidateWeChatApi();
			}

			// The stored settings are read and applied over the defaults; copyData accepts a null
			// result.
			IAppSettings readedAppSettings = AppSettingsManager.getInstance().readAppSettings();
			settings.copyData(readedAppSettings);

			// The instance is assigned only after copyData, so later calls get the fully filled
			// settings.
			current = settings;
		}

		return current;
	}
}
