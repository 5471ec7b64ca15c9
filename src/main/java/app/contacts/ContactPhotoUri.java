/*
 * Holds a constant zero; its static initializer also builds a contacts display-photo Uri and
 * discards it.
 */
package app.contacts;

import android.net.Uri;
import android.provider.ContactsContract;

public class ContactPhotoUri {
    public static final int defaultValue;
    
    
    static {
        defaultValue = 0;
        Uri.withAppendedPath(ContactsContract.AUTHORITY_URI, "display_photo");
    }
}
