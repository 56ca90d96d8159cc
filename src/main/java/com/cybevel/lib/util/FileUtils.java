/*
 * Reads the _data column for a content URI through the ContentResolver.
 */
package com.cybevel.lib.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class FileUtils {

    /**
     * 查询内容提供者中文件的路径（_data列），没有结果时返回null
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first row is read; a result with no rows gives null, and
            // getColumnIndexOrThrow throws IllegalArgumentException if the provider lacks the
            // column.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)) : null;
        } finally {
            // The cursor is closed on both the return path and the exception path.
            cursor.close();
        }
    }

}
