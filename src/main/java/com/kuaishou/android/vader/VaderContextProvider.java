/*
 * ContentProvider whose only work is capturing the application context: onCreate stores it in the
 * static appContext and reports success, while each data method returns null or 0 without touching
 * any data. appContext stays null until the system has created this provider.
 */
package com.kuaishou.android.vader;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;

public class VaderContextProvider extends ContentProvider {

  public static Context appContext;

  @Override
  public boolean onCreate() {
    // The application context, not the provider's own, is kept in the static field, so it outlives
    // any single component.
    appContext = getContext().getApplicationContext();
    return true;
  }

  @Override
  public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    return null;
  }

  @Override
  public String getType(@NonNull Uri uri) {
    return null;
  }

  @Override
  public Uri insert(@NonNull Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public int update(@NonNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }
}
