/*
 * Declares the screen calls for attaching photos: rejecting unsupported or oversized files,
 * offering photo sources with a camera output file, asking for storage permission and showing the
 * current attachments.
 */
package de.miritra.gdirekt.app.ui.views;

import android.content.Intent;

import de.miritra.gdirekt.app.domain.models.view.ViewAttachment;

import java.io.File;
import java.util.List;

public interface CreatePhotosView extends BaseView {
    void showAttachmentTypeNotSupportedError();

    /**
     * Takes the offending size together with the allowed maximum.
     */
    void showAttachmentToBigError(long attachmentSize, long maxAttachmentSize);

    void showPickPhotoSourceDialog(List<Intent> intents, File cameraImageOutput);

    void showStorageError();

    void showNoPhotoSourceError();

    void requestStoragePermission();

    void showAttachments(List<ViewAttachment> attachmentList);
}
