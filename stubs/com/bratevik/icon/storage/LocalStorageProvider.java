/*
 * Maps a document id to a file by removing the primary: prefix and resolving the rest under the
 * external storage folder. It builds child ids by joining names with a slash. Nothing overrides
 * deleteDocument or renameDocument, so the base DocumentsProvider throws
 * UnsupportedOperationException for them.
 */
package com.bratevik.icon.storage;

import android.Manifest;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract.Document;
import android.provider.DocumentsContract.Root;
import android.provider.DocumentsProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLConnection;

/**
 * Stand-in for the device's storage: the system documents provider behind OPEN_DOCUMENT_TREE, which
 * DocumentFile.fromTreeUri and createFile talk to. It serves the local folder
 * Environment.getExternalStorageDirectory() as the root "primary"; a document id is "primary:"
 * followed by the path under that folder (the tree Uri of folder Icons:
 * DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:Icons")). It is not in the app's
 * manifest: tests and the start register it with providerInfo().
 */
public class LocalStorageProvider extends DocumentsProvider {
    public static final String AUTHORITY = "com.android.externalstorage.documents";
    private static final String ROOT = "primary:";

    /** What a documents provider must declare: exported, granting, guarded by MANAGE_DOCUMENTS. */
    public static ProviderInfo providerInfo() {
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = Manifest.permission.MANAGE_DOCUMENTS;
        info.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
        return info;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private File toFile(String documentId) throws FileNotFoundException {
        if (!documentId.startsWith(ROOT)) throw new FileNotFoundException(documentId);
        return new File(Environment.getExternalStorageDirectory(), documentId.substring(ROOT.length()));
    }

    private static String child(String parentId, String name) {
        return parentId.equals(ROOT) ? ROOT + name : parentId + "/" + name;
    }

    private void addRow(MatrixCursor cursor, String documentId) throws FileNotFoundException {
        File file = toFile(documentId);
        if (!file.exists()) throw new FileNotFoundException(documentId);
        String mimeType = file.isDirectory() ? Document.MIME_TYPE_DIR : URLConnection.guessContentTypeFromName(file.getName());
        // Files are marked only writable and folders only as accepting new children, with no
        // delete or rename flags.
        cursor.newRow()
                .add(Document.COLUMN_DOCUMENT_ID, documentId)
                .add(Document.COLUMN_DISPLAY_NAME, file.getName())
                .add(Document.COLUMN_MIME_TYPE, mimeType == null ? "application/octet-stream" : mimeType)
                .add(Document.COLUMN_FLAGS, file.isDirectory() ? Document.FLAG_DIR_SUPPORTS_CREATE : Document.FLAG_SUPPORTS_WRITE)
                .add(Document.COLUMN_SIZE, file.length())
                .add(Document.COLUMN_LAST_MODIFIED, file.lastModified());
    }

    private static MatrixCursor cursor(String[] projection, String[] defaults) {
        return new MatrixCursor(projection != null ? projection : defaults);
    }

    private static final String[] DOCUMENT_COLUMNS = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_MIME_TYPE, Document.COLUMN_FLAGS, Document.COLUMN_SIZE, Document.COLUMN_LAST_MODIFIED};

    @Override
    public Cursor queryRoots(String[] projection) {
        MatrixCursor cursor = cursor(projection, new String[]{Root.COLUMN_ROOT_ID, Root.COLUMN_DOCUMENT_ID,
                Root.COLUMN_TITLE, Root.COLUMN_FLAGS});
        cursor.newRow()
                .add(Root.COLUMN_ROOT_ID, "primary")
                .add(Root.COLUMN_DOCUMENT_ID, ROOT)
                .add(Root.COLUMN_TITLE, "Storage")
                .add(Root.COLUMN_FLAGS, Root.FLAG_SUPPORTS_CREATE | Root.FLAG_SUPPORTS_IS_CHILD);
        return cursor;
    }

    @Override
    public Cursor queryDocument(String documentId, String[] projection) throws FileNotFoundException {
        MatrixCursor cursor = cursor(projection, DOCUMENT_COLUMNS);
        addRow(cursor, documentId);
        return cursor;
    }

    @Override
    public Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder) throws FileNotFoundException {
        MatrixCursor cursor = cursor(projection, DOCUMENT_COLUMNS);
        String[] names = toFile(parentDocumentId).list();
        if (names == null) throw new FileNotFoundException(parentDocumentId);
        for (String name : names) addRow(cursor, child(parentDocumentId, name));
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal) throws FileNotFoundException {
        return ParcelFileDescriptor.open(toFile(documentId), ParcelFileDescriptor.parseMode(mode));
    }

    /** Like the device, a name already taken becomes "name (1).ext", "name (2).ext", and so on. */
    @Override
    public String createDocument(String parentDocumentId, String mimeType, String displayName) throws FileNotFoundException {
        File dir = toFile(parentDocumentId);
        int dot = displayName.lastIndexOf('.');
        String base = dot > 0 ? displayName.substring(0, dot) : displayName;
        String ext = dot > 0 ? displayName.substring(dot) : "";
        String name = displayName;
        for (int n = 1; new File(dir, name).exists(); n++) name = base + " (" + n + ")" + ext;
        File file = new File(dir, name);
        try {
            boolean created = Document.MIME_TYPE_DIR.equals(mimeType) ? file.mkdir() : file.createNewFile();
            if (!created) throw new IOException("not created");
        } catch (IOException e) {
            throw new FileNotFoundException("Failed to create " + file + ": " + e.getMessage());
        }
        return child(parentDocumentId, name);
    }

    @Override
    public boolean isChildDocument(String parentDocumentId, String documentId) {
        return documentId.startsWith(parentDocumentId.equals(ROOT) ? ROOT : parentDocumentId + "/");
    }
}
