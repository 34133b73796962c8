/*
 * Turns a picked document, content or file Uri into a local file path, using the platform's
 * document ids and the media store's data column where needed.
 */
package com.torvirel.bigboss.customView;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Resolves a picked image's Uri to a file path.
 */
public class ImageFilePath {

    /**
     * Handles file Uris, document Uris of the external storage, downloads and media providers,
     * and content Uris whose provider reports a _data column. Returns null when the Uri does not
     * lead to a local file path.
     */
    public static String getPath(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // External-storage and media ids have the form type:rest; for example
            // primary:DCIM/a.jpg gives the external storage directory plus /DCIM/a.jpg, and other
            // volumes fall through to null.
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                String[] split = docId.split(":");
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                if (docId.startsWith("raw:")) {
                    // A raw: id already holds the file path after the prefix.
                    return docId.substring("raw:".length());
                }
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                return getDataColumn(context, contentUri, null, null);
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String[] split = docId.split(":");
                Uri contentUri;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    return null;
                }
                // For example image:42 queries the images table with _id = 42.
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
            return null;
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        // Only the first row's data column is read; a null cursor, a missing column or no rows
        // gives null, and the cursor is closed in every case.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        try {
            int index = cursor.getColumnIndex(column);
            if (index >= 0 && cursor.moveToFirst()) {
                return cursor.getString(index);
            }
            return null;
        } finally {
            cursor.close();
        }
    }
}
