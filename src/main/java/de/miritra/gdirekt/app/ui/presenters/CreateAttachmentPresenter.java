/*
 * Base presenter for screens that collect attachments for one outgoing message. AttachmentUtils
 * builds each attachment under a per-message UUID, the attachments are kept in an in-memory list,
 * and showAttachments pushes every change to the view as ViewAttachment objects. When a picked URI
 * fails for lack of storage permission on Android 6.0 (M) or later, the URI is parked until
 * onStoragePermissionGranted retries it. Subclasses reach the list and the message id through
 * protected methods, and saveState/loadState carry all three fields through a Bundle.
 */
package de.miritra.gdirekt.app.ui.presenters;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import de.miritra.gdirekt.app.domain.models.input.Attachment;
import de.miritra.gdirekt.app.domain.models.view.ViewAttachment;
import de.miritra.gdirekt.app.ui.Navigator;
import de.miritra.gdirekt.app.ui.views.CreatePhotosView;
import de.miritra.gdirekt.app.utils.AttachmentUtils;
import de.miritra.gdirekt.app.utils.ImageCaptureUtils;
import de.miritra.gdirekt.app.utils.InsufficientStoragePermissionException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public abstract class CreateAttachmentPresenter<ViewType extends CreatePhotosView> extends BasePresenter<ViewType> {

    @Inject
    AttachmentUtils attachmentUtils;

    @Inject
    ImageCaptureUtils imageCaptureUtils;

    @Inject
    Navigator navigator;

    /**
     * Keeps insertion order, so indexes passed to removeAttachment and positions passed to
     * openPhotoDetails refer to this order; its ArrayList type lets it be stored in a Bundle as a
     * Serializable.
     */
    private ArrayList<Attachment> attachments;

    /**
     * URI waiting for the storage permission result; null when no import is pending.
     */
    private Uri importAttachment;

    /**
     * Handed to AttachmentUtils with every new attachment; createNewMessageId replaces it, so
     * attachments added before and after a call get different ids.
     */
    private UUID messageId;

    public CreateAttachmentPresenter() {
        attachments = new ArrayList<>();
        importAttachment = null;
        messageId = UUID.randomUUID();
    }

    @Override
    public void initialize() {
        super.initialize();
        showAttachments();
    }

    @Override
    public void saveState(Bundle outState) {
        super.saveState(outState);
        // These keys must match the ones loadState reads; the list and the UUID go in as
        // Serializable, the URI as Parcelable.
        outState.putSerializable("photoFiles", attachments);
        outState.putParcelable("importAttachment", importAttachment);
        outState.putSerializable("messageId", messageId);
    }

    @Override
    public void loadState(Bundle savedInstanceState) {
        super.loadState(savedInstanceState);
        // Expects a Bundle written by saveState; the raw cast takes whatever list is stored under
        // "photoFiles", and an absent key would leave the field null.
        attachments = (ArrayList) savedInstanceState.getSerializable("photoFiles");
        importAttachment = savedInstanceState.getParcelable("importAttachment");
        messageId = (UUID) savedInstanceState.getSerializable("messageId");
    }

    /**
     * On any failure nothing is added and only the view shows an error; for an oversized file the
     * view gets the actual size and Attachment.MAX_SIZE.
     */
    public void addCameraAttachment(File cameraFile) {
        try {
            Attachment attachment = attachmentUtils.createLocalAttachmentFromCameraFile(messageId, cameraFile);
            attachments.add(attachment);
            showAttachments();
        } catch (AttachmentUtils.StorageException e) {
            view.showStorageError();
        } catch (AttachmentUtils.AttachmentSizeTooBigException e) {
            view.showAttachmentToBigError(e.size, Attachment.MAX_SIZE);
        }
    }

    public void addUriAttachment(Uri attachmentUri) {
        try {
            Attachment attachment = attachmentUtils.createLocalAttachmentFromUri(messageId, attachmentUri);
            attachments.add(attachment);
            // A pending import is cleared only after success, so a retry that fails for another
            // reason leaves the URI in place.
            importAttachment = null;
            showAttachments();
        } catch (AttachmentUtils.AttachmentTypeNotSupportedException e) {
            view.showAttachmentTypeNotSupportedError();
        } catch (InsufficientStoragePermissionException e) {
            // Runtime permission requests exist only from API 23 (M); below that the permission
            // cannot be asked for, so only the storage error is shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                importAttachment = attachmentUri;
                view.requestStoragePermission();
            } else {
                view.showStorageError();
            }
        } catch (AttachmentUtils.StorageException | AttachmentUtils.FileReadException e) {
            view.showStorageError();
        } catch (AttachmentUtils.AttachmentSizeTooBigException e) {
            view.showAttachmentToBigError(e.size, Attachment.MAX_SIZE);
        }
    }

    /**
     * The index comes from the view's list, which mirrors this one after each showAttachments; an
     * out-of-range index throws IndexOutOfBoundsException.
     */
    public void removeAttachment(int index) {
        attachments.remove(index);
        showAttachments();
    }

    /**
     * Gallery intents form the base list; when the device can capture images, camera intents are
     * inserted at index 0 so they come first in the chooser.
     */
    public void openPhotoDialog() {
        List<Intent> intents = imageCaptureUtils.getGalleryIntents();

        File cameraFile = null;
        if (imageCaptureUtils.canCaptureImages()) {
            cameraFile = imageCaptureUtils.getFileForImageCapture();
            // Without a capture file the camera has nowhere to save the photo, so the whole dialog
            // is abandoned rather than falling back to gallery sources only.
            if (cameraFile == null) {
                view.showStorageError();
                return;
            } else {
                intents.addAll(0, imageCaptureUtils.getCameraIntents(cameraFile));
            }
        }

        // Example: no gallery apps and no camera leave the list empty, so the no-source error is
        // shown instead of an empty chooser.
        if (intents.size() == 0) {
            view.showNoPhotoSourceError();
        } else {
            view.showPickPhotoSourceDialog(intents, cameraFile);
        }
    }

    /**
     * The whole list is converted so the pager can page through all attachments, starting at the
     * tapped position.
     */
    public void openPhotoDetails(int position) {
        ViewAttachment[] attachments = new ViewAttachment[this.attachments.size()];
        for (int i = 0; i < this.attachments.size(); i++) {
            attachments[i] = ViewAttachment.createFromAttachment(this.attachments.get(i), attachmentUtils);
        }
        navigator.openPhotoPagerActivity(attachments, position);
    }

    /**
     * Only the local files are deleted; the list is left as it is, and clearAttachments replaces
     * it afterwards.
     */
    public void cleanUpAttachments() {
        for (Attachment attachment : attachments) {
            File file = attachmentUtils.getLocalFile(attachment);
            file.delete();
        }
    }

    public boolean hasInput() {
        return attachments.size() > 0;
    }

    protected UUID getMessageId() {
        return messageId;
    }

    protected void createNewMessageId() {
        messageId = UUID.randomUUID();
    }

    protected List<Attachment> getAttachments() {
        return attachments;
    }

    /**
     * Files are deleted before the list is swapped, because cleanUpAttachments walks the current
     * list.
     */
    protected void clearAttachments() {
        cleanUpAttachments();
        attachments = new ArrayList<>();

        // The guard lets this run while no view is attached; the view is refreshed only when one
        // is.
        if (view != null) {
            showAttachments();
        }
    }

    /**
     * Retries the parked URI through addUriAttachment, which clears it on success or parks it
     * again if permission is still missing.
     */
    public void onStoragePermissionGranted() {
        if(importAttachment != null) {
            addUriAttachment(importAttachment);
        }
    }

    public void onStoragePermissionDenied() {
        view.showStorageError();
    }

    /**
     * Rebuilds the complete view list on each call rather than patching it; view is used without a
     * null check, so one must be attached.
     */
    private void showAttachments() {
        List<ViewAttachment> viewAttachments = new ArrayList<>();
        for (Attachment attachment : attachments) {
            viewAttachments.add(ViewAttachment.createFromAttachment(attachment, attachmentUtils));
        }
        view.showAttachments(viewAttachments);
    }
}
