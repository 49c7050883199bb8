/*
 * Opens the invite image from the app's cache directory for reading and refuses every other path.
 * The query, insert, delete and update operations do nothing.
 */
package im.getsocial.sdk.core.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Serves the smart-invite image, which Utilities.getUriForBitmap writes, to the app that sends
 * the invite.
 */
public class ImageProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Only the last path segment is checked, so any URI for this provider that ends in that
        // segment opens the same file.
        if (!ImageContract.URI_SMART_INVITE_IMAGE.equals(uri.getLastPathSegment())) {
            throw new FileNotFoundException(uri.toString());
        }
        // Always opened read-only, whatever mode the caller asks for. A missing file makes open
        // throw FileNotFoundException.
        return ParcelFileDescriptor.open(new File(getContext().getCacheDir(), ImageContract.SMART_INVITE_IMAGE_NAME), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        // Every URI reports JPEG, so receivers that rely on the type expect the stored image to be
        // JPEG.
        return "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Null here, and 0 from delete and update, tell callers that nothing was found or changed.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
