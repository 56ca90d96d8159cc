package cn.cydador.cydador.util;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import cn.cydador.cydador.bean.ImageFolder;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

/**
 * 扫描本地图片
 *
 * Walks the external storage off the main thread, collects the images by folder and broadcasts
 * "GetLocalImageUtil.complete" when done. Hidden directories are skipped.
 */
public class LocalImageScanner {

	private static LocalImageScanner instance;

	private final Context context;
	public boolean scanning;
	public boolean scanComplete;
	/** Folders by directory path, filled when a scan completes. */
	public Hashtable<String, ImageFolder> folders = new Hashtable<>();
	private List<String> imagePaths = new ArrayList<>();

	public final FilenameFilter imageFilter = new FilenameFilter() {
		@Override
		public boolean accept(File dir, String name) {
			String lower = name.toLowerCase();
			return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png");
		}
	};

	private LocalImageScanner(Context context) {
		this.context = context;
	}

	public static synchronized LocalImageScanner getInstance(Context context) {
		if (instance == null) {
			// Keeps the application context, so the singleton holds on to no Activity.
			instance = new LocalImageScanner(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * A call while a scan runs is ignored. The running scan's broadcast answers it too.
	 */
	public synchronized void scan() {
		if (scanning) {
			return;
		}
		scanning = true;
		new Thread() {
			@Override
			public void run() {
				Hashtable<String, ImageFolder> found = new Hashtable<>();
				List<String> paths = new ArrayList<>();
				collect(Environment.getExternalStorageDirectory(), found, paths);
				sortByModifiedTime(paths);
				// Results are swapped in whole only after the walk, so readers see either the old
				// set or the new one.
				folders = found;
				imagePaths = paths;
				scanComplete = true;
				scanning = false;
				context.sendBroadcast(new Intent("GetLocalImageUtil.complete"));
			}
		}.start();
	}

	private void collect(File dir, Hashtable<String, ImageFolder> found, List<String> paths) {
		File[] files = dir.listFiles();
		// listFiles gives null for a directory that cannot be read, and that directory is skipped.
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				if (!file.getName().startsWith(".")) {
					collect(file, found, paths);
				}
			} else if (imageFilter.accept(dir, file.getName())) {
				ImageFolder folder = found.get(dir.getAbsolutePath());
				if (folder == null) {
					// The folder is created with the path of the first image found in it.
					folder = new ImageFolder(dir.getAbsolutePath(), file.getAbsolutePath());
					found.put(dir.getAbsolutePath(), folder);
				}
				folder.setCount(folder.getCount() + 1);
				paths.add(file.getAbsolutePath());
			}
		}
	}

	/**
	 * All images of the last completed scan, newest first.
	 */
	public List<String> getCompletedImagePaths() {
		// Returns a copy, so callers cannot change the stored list.
		return new ArrayList<>(imagePaths);
	}

	/**
	 * Newest first.
	 */
	public void sortByModifiedTime(List<String> paths) {
		Collections.sort(paths, new Comparator<String>() {
			@Override
			public int compare(String lhs, String rhs) {
				// Comparing rhs before lhs gives falling times. A file that no longer exists has
				// time 0 and sorts last.
				return Long.compare(new File(rhs).lastModified(), new File(lhs).lastModified());
			}
		});
	}
}
