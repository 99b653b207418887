package de.miritra.gdirekt.app.utils;

import de.miritra.gdirekt.app.domain.models.input.Attachment;

import java.io.File;

import retrofit.mime.TypedFile;

/**
 * A TypedFile that is uploaded under the attachment's name instead of its cache file name.
 */
public class NamedTypedFile extends TypedFile {
    private final String name;

    public NamedTypedFile(String mimeType, File file, String name) {
        super(mimeType, file);
        this.name = name;
    }

    public static NamedTypedFile createFromLocalAttachment(Attachment attachment, AttachmentUtils attachmentUtils) {
        return new NamedTypedFile(attachment.getMimeType(), attachmentUtils.getLocalFile(attachment), attachment.getName());
    }

    @Override
    public String fileName() {
        return name;
    }
}
