/*
 * Application base that sets up shared file locations and can pin the font scale. initFile must
 * run before the static fields are read, since they stay null until then; it uses app-specific
 * external storage, falling back to internal storage when that is unavailable, and creates cache
 * and image folders beneath it.
 */
package com.cybevel.lib.base;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.io.File;

/**
 * 基础Application，持有缓存、图片目录和数据库文件
 */
public class LibBaseApplication extends Application
{
	public final String TAG = getClass().getSimpleName();

	public static File cacheDirectory;
	public static File imageDirectory;
	/** DbUtil打开的数据库文件；名字以database结尾，清除缓存时保留 */
	public static File dbFile;

	/** 创建缓存和图片目录 */
	public void initFile()
	{
		File root = getExternalFilesDir(null);
		if (root == null)
			root = getFilesDir();
		cacheDirectory = new File(root, "cache");
		imageDirectory = new File(root, "image");
		cacheDirectory.mkdirs();
		imageDirectory.mkdirs();
		// The database file lives inside the cache folder, named after the package with a
		// .database suffix.
		dbFile = new File(cacheDirectory, getPackageName() + ".database");
	}

	/** 字体不随系统字体大小缩放 */
	public void setTextScaleNormal()
	{
		Resources resources = getResources();
		Configuration config = resources.getConfiguration();
		config.fontScale = 1.0f;
		resources.updateConfiguration(config, resources.getDisplayMetrics());
	}
}
