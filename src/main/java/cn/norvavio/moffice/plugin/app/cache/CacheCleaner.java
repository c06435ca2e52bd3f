/*
 * Deletes the plugin's cache, temporary, backup, recycle and import/export folders, all located
 * through the plugin environment. startClear runs the work on a new background thread each time.
 * clearFolders is synchronized, so overlapping requests run one after another.
 */
package cn.norvavio.moffice.plugin.app.cache;

import java.io.File;
import java.io.FileFilter;

import cn.norvavio.moffice.plugin.app.PluginEnvironment;

/**
 * 清理所有缓存文件夹
 */
public final class CacheCleaner {

	/**
	 * Returns immediately, so callers such as onDestroy are not blocked by file deletion.
	 */
	public final static void startClear() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				clear();
			}
		}, "ClearBackupThread").start();
	}

	/**
	 * 删除缓存
	 */
	static void clear() {
		//删除备份目录和BackTemp
		clearFolders();
	}

	private static synchronized void clearFolders() {
		// Any exception silently aborts the remaining steps, leaving every later folder untouched.
		try {
			//要删除的路径。
			String backTempFolder = PluginEnvironment.getInstance().getBackTempPath();
			if (backTempFolder != null && !"".equals(backTempFolder)) {
			    CacheFileUtil.deleteFolder(backTempFolder);
			}
			//回收站
			String dataPath = PluginEnvironment.getInstance().getDataPath();
			if (dataPath != null && !"".equals(dataPath)) {
			    CacheFileUtil.deleteFolder(dataPath + ".recycle/");
			}

			// Passed to each clearFolder call so that only non-hidden entries are accepted.
			FileFilter filter = new FileFilter() {

				@Override
				public boolean accept(File pathname) {
					return !pathname.isHidden();
				}
			};
			CacheFileUtil.clearFolder(new File(PluginEnvironment.getInstance().getCachePath()), filter);
			// These three folders sit under the app's private files directory rather than under an
			// environment path.
			CacheFileUtil.clearFolder(new File(PluginEnvironment.getInstance().getContext().getFilesDir().getAbsolutePath() + File.separator + ".topdf/"), filter);
			CacheFileUtil.clearFolder(new File(PluginEnvironment.getInstance().getContext().getFilesDir().getAbsolutePath() + File.separator + ".topic/"), filter);
			CacheFileUtil.clearFolder(new File(PluginEnvironment.getInstance().getContext().getFilesDir().getAbsolutePath() + File.separator + ".snapshot/"), filter);
			CacheFileUtil.clearFolder(new File(PluginEnvironment.getInstance().getDataPath() + ".temp/"), filter);
			CacheFileUtil.clearFolder(new File(PluginEnvironment.getInstance().getTempPath()), filter);
			CacheFileUtil.removeDirectory(new File(PluginEnvironment.getInstance().getExportPath()));
			CacheFileUtil.removeDirectory(new File(PluginEnvironment.getInstance().getImportPath()));
			CacheFileUtil.removeDirectory(new File(PluginEnvironment.getInstance().getDataPath() + ".backup/"));
		} catch (Exception e) {
		}
	}
}
