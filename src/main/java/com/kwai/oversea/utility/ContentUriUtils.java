/*
 * Helpers for turning URIs and archive entry names into files. resolveFilePath returns a real path
 * when a content URI exposes the "_data" column or the URI uses the file scheme. Otherwise it
 * copies the URI's bytes into a file under the given directory. The other two helpers check
 * archive entry names and place them relative to a target directory.
 */
package com.kwai.oversea.utility;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import app.contacts.ContactPhotoUri;

import org.apache.commons.compress.archivers.ArchiveEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;

public abstract class ContentUriUtils {

  public static String resolveFilePath(final ContentResolver contentResolver, final Uri uri, final String path) {
    int defaultValue = ContactPhotoUri.defaultValue;
    String filePath = null;
    // The cursor is closed in finally even when it has no rows or no _data column.
    if ("content".equals(uri == null ? null : uri.getScheme())) {
      Cursor cursor = contentResolver.query(uri, null, null, null, null);
      try {
        if (cursor != null && cursor.moveToFirst()) {
          int columnIndex = cursor.getColumnIndex("_data");
          if (columnIndex != -1) {
            filePath = cursor.getString(columnIndex);
          }
        }
      } finally {
        if (cursor != null) {
          cursor.close();
        }
      }
    } else if ("file".equals(uri == null ? null : uri.getScheme())) {
      filePath = uri.getPath();
    }
    if (filePath != null) {
      return filePath;
    }
    // 无法直接得到路径时，把内容复制到 path 下同名文件
    String uriString = uri.toString();
    String data = path + uriString.substring(uriString.lastIndexOf((int) '/'));
    boolean took = false;
    try {
      InputStream ips = contentResolver.openInputStream(uri);
      FileOutputStream fos = null;
      try {
        fos = new FileOutputStream(data);
        byte[] b = new byte[8192];
        int len = 0;
        while ((len = ips.read(b)) != -1) {
          fos.write(b, 0, len);
        }
        took = true;
      } catch (Exception e) {
        e.printStackTrace();
      } finally {
        if (ips != null) {
          try {
            ips.close();
          } catch (IOException e) {
          }
        }
        if (fos != null) {
          try {
            fos.close();
          } catch (IOException e) {
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
    // The copy's path is returned only when every byte was written; otherwise the result is null.
    return took ? data : null;
  }

  /**
   * 检查路径中是否含有../等不安全的字符串, 含有则抛出异常
   */
  public static String getSafeFileName(ArchiveEntry entry) throws IllegalStateException {
    // The entry must be a ZipArchiveEntry, and any name containing "../" is rejected before it can
    // be joined to a directory.
    String filePath = ((ZipArchiveEntry) entry).getName();
    if (filePath.contains("../")) {
      throw new IllegalStateException("file name can't contains ../");
    }
    return filePath;
  }

  /**
   * 在desDirPath下按relativePath创建所需的父目录, 并返回目标文件
   */
  public static File createFileInDir(String desDirPath, String relativePath) throws UnsupportedEncodingException {
    // Every segment except the last becomes a nested directory, created with mkdirs; the last
    // segment is returned as a File but not created. "a/b/c.txt" yields desDir/a/b/c.txt, while
    // "/" splits to no segments, so desDir itself comes back.
    String[] children = relativePath.split("/");
    File desDir = new File(desDirPath);
    if (children.length < 1) {
      return desDir;
    }

    for (int i = 0; i < children.length - 1; i++) {
      String child = children[i];
      desDir = new File(desDir, child);
    }

    if (!desDir.exists()) {
      desDir.mkdirs();
    }
    String targetFileName = children[children.length - 1];
    return new File(desDir, targetFileName);
  }


}
