/*
 * Turns camera files or picked Uris into local image attachments, stored in the file
 * FileUtils.createCacheFileWithName gives for a random UUID, and maps attachments to local or
 * remote Uris. Both creation paths resize the image to at most 1280x960 (960x1280 for portrait)
 * and write it as JPEG through BitmapUtils. They then check the result against Attachment.MAX_SIZE
 * and return an Attachment marked local. getLocalFile asks for the file by the same name, the
 * attachment id, so it finds what creation wrote. Failures surface as the nested checked
 * exceptions.
 */
package de.miritra.gdirekt.app.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import de.miritra.gdirekt.app.domain.models.input.Attachment;

import java.io.File;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

public class AttachmentUtils {
    public static class StorageException extends Exception {}
    public static class FileReadException extends Exception {}
    public static class AttachmentTypeNotSupportedException extends Exception {}
    /**
     * Carries the measured byte length of the rejected file so callers can report how large it
     * was.
     */
    public static class AttachmentSizeTooBigException extends Exception {
        public final long size;

        public AttachmentSizeTooBigException(long size) {
            super();
            this.size = size;
        }
    }

    private final ContentResolver contentResolver;

    private final BitmapUtils bitmapUtils;

    private final FileUtils fileUtils;

    private final Context context;

    @Inject
    @Singleton
    public AttachmentUtils(ContentResolver contentResolver, BitmapUtils bitmapUtils, FileUtils fileUtils, Context context) {
        this.contentResolver = contentResolver;
        this.bitmapUtils = bitmapUtils;
        this.fileUtils = fileUtils;
        this.context = context;
    }

    /**
     * Resizes the camera file in place, moves it onto the attachment's file and rejects it if it
     * ends up over MAX_SIZE. The source is deleted when resizing fails, but a failed rename leaves
     * the resized file at sourceFile.
     */
    public Attachment createLocalAttachmentFromCameraFile(UUID messageId, File sourceFile) throws StorageException, AttachmentSizeTooBigException {
        UUID fileId = UUID.randomUUID();
        File destinationFile = fileUtils.createCacheFileWithName(fileId.toString());

        if(destinationFile == null)
            throw new StorageException();

        // Read before the rename, because the attachment keeps the camera file's name for display
        // after the file has moved.
        String fileName = sourceFile.getName();

        // Input and output are the same file, so the resized JPEG overwrites the camera image
        // before it is moved.
        boolean resizeResult = bitmapUtils.resizeImage(sourceFile, sourceFile, 1280, 960, true);

        if(!resizeResult) {
            if(sourceFile.exists()) {
                //noinspection ResultOfMethodCallIgnored
                sourceFile.delete();
            }

            throw new StorageException();
        }

        // renameTo can fail, for example across file systems; the caller then gets a
        // StorageException.
        boolean moveResult = sourceFile.renameTo(destinationFile);

        if(!moveResult)
            throw new StorageException();

        long fileSize = destinationFile.length();

        // MAX_SIZE is 2097152 bytes = 2 * 1024 * 1024. The check runs after the JPEG re-encode, and an
        // oversize file is deleted before the throw.
        if(fileSize > Attachment.MAX_SIZE) {
            //noinspection ResultOfMethodCallIgnored
            destinationFile.delete();
            throw new AttachmentSizeTooBigException(fileSize);
        }

        // The content type is fixed to image/jpeg because saveBitmap writes JPEG on every path
        // through resizeImage.
        Attachment resultAttachment = new Attachment(fileId, messageId, Attachment.AttachmentType.IMAGE, "image/jpeg", fileName, false);
        resultAttachment.setLocal(true);
        return resultAttachment;
    }

    /**
     * Only Uris whose MIME type starts with image/ are accepted; any other type throws
     * AttachmentTypeNotSupportedException, and an undetectable type throws FileReadException
     * before any file is written.
     */
    public Attachment createLocalAttachmentFromUri(UUID messageId, Uri sourceUri) throws AttachmentTypeNotSupportedException, InsufficientStoragePermissionException, StorageException, FileReadException, AttachmentSizeTooBigException {
        UUID fileId = UUID.randomUUID();
        Attachment.AttachmentType attachmentType = Attachment.AttachmentType.UNKNOWN;
        String contentType = getMimeType(sourceUri);

        if(contentType == null)
            throw new FileReadException();

        String fileName = getFileName(sourceUri);

        if(contentType.startsWith("image/"))
            attachmentType = Attachment.AttachmentType.IMAGE;

        switch(attachmentType) {
            case IMAGE: {
                File cachedAttachmentFile = getLocalImageAttachmentFile(fileId, sourceUri);

                // The size is measured after resizing, so a large source passes if its re-encoded
                // JPEG stays within MAX_SIZE.
                long fileSize = cachedAttachmentFile.length();

                if(fileSize > Attachment.MAX_SIZE) {
                    //noinspection ResultOfMethodCallIgnored
                    cachedAttachmentFile.delete();
                    throw new AttachmentSizeTooBigException(fileSize);
                }

                // contentType is the type detected for the source Uri, not one derived from the
                // written file.
                Attachment resultAttachment = new Attachment(fileId, messageId, attachmentType, contentType, fileName, false);
                resultAttachment.setLocal(true);
                return resultAttachment;
            }

            default: {
                throw new AttachmentTypeNotSupportedException();
            }
        }
    }

    /**
     * Uses the same name derivation as the creation methods, the id as a string, so it points at
     * the file they wrote.
     */
    public File getLocalFile(Attachment attachment) {
        return fileUtils.createCacheFileWithName(attachment.getId().toString());
    }

    public Uri getUri(Attachment attachment) {
        // Local attachments resolve to a file Uri of that file, remote ones to the URL
        // Utilities.getAttachmentUrl builds from the id.
        return attachment.isLocal() ? Uri.fromFile(getLocalFile(attachment)) : Uri.parse(Utilities.getAttachmentUrl(attachment.getId()));
    }

    public Uri getThumbnailUri(Attachment attachment) {
        // Null for local attachments and for remote ones without a thumbnail.
        return !attachment.isLocal() && attachment.hasThumbnail() ? Uri.parse(Utilities.getAttachmentThumbnailUrl(context, attachment.getId())) : null;
    }

    private File getLocalImageAttachmentFile(UUID fileId, Uri sourceUri) throws InsufficientStoragePermissionException, StorageException {
        File localAttachmentFile = fileUtils.createCacheFileWithName(fileId.toString());

        if(localAttachmentFile == null)
            throw new StorageException();

        // Reads from the Uri and writes the resized JPEG directly into the attachment's file; a
        // missing storage permission propagates as InsufficientStoragePermissionException.
        boolean resizeResult = bitmapUtils.resizeImage(sourceUri, localAttachmentFile, 1280, 960, true);

        if(!resizeResult)
            throw new StorageException();

        return localAttachmentFile;
    }

    /*
        Returns the mime type of the given Uri. If none could be detected, null is returned.
     */
    private String getMimeType(Uri attachmentUri) {
        String mimeType = null;

        // Only content and file schemes are handled; any other scheme yields null, which
        // createLocalAttachmentFromUri turns into FileReadException.
        if(ContentResolver.SCHEME_CONTENT.equals(attachmentUri.getScheme())) {
            mimeType = contentResolver.getType(attachmentUri);
        } else if (ContentResolver.SCHEME_FILE.equals(attachmentUri.getScheme())) {
            mimeType = fileUtils.getMimeType(new File(attachmentUri.getPath()));
        }

        return mimeType;
    }

    private String getFileName(Uri attachementUri) {
        String fileName;

        if(ContentResolver.SCHEME_CONTENT.equals(attachementUri.getScheme())) {
            // Queries all columns and reads DISPLAY_NAME from the first row; a missing column,
            // empty cursor or null value falls through to the last path segment.
            Cursor cursor = contentResolver.query(attachementUri, null, null, null, null);

            if (cursor != null) {
                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                fileName = nameIndex >= 0 && cursor.moveToFirst() ? cursor.getString(nameIndex) : null;
                cursor.close();

                if(fileName != null) {
                    return fileName;
                }
            }
        }

        // Fallback for file Uris and unnamed content rows; it is null for a Uri without path
        // segments.
        fileName = attachementUri.getLastPathSegment();
        return fileName;
    }
}
