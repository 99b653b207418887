/*
 * ORMLite entity for a file attached to a message, keyed by a UUID. The message link is held
 * twice: messageId is a plain field set by the full constructor and is not stored, while message
 * is the stored foreign reference. prepareForPersistence turns the first into the second and must
 * run before saving. local is a stored flag that only setLocal changes after construction.
 */
package de.miritra.gdirekt.app.domain.models.input;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import de.miritra.gdirekt.app.domain.models.PrepareForPersistenceModel;

import java.io.Serializable;
import java.util.UUID;

@DatabaseTable(tableName = Attachment.TABLE)
public class Attachment implements PrepareForPersistenceModel, Serializable {
    public static final long MAX_SIZE = 2097152L;

    public enum AttachmentType {
        IMAGE,
        UNKNOWN
    }
    public static final String TABLE = "attachments";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_MESSAGE_ID = "message_id";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_MIME_TYPE = "mime_type";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_THUMBNAIL = "thumbnail";
    public static final String COLUMN_LOCAL = "local";

    @DatabaseField(columnName = COLUMN_ID, id = true)
    private UUID id;
    /**
     * Only the message's id is written to this foreign column; until prepareForPersistence runs,
     * message is null, and an insert would put null into a non-null column.
     */
    @DatabaseField(columnName = COLUMN_MESSAGE_ID, canBeNull = false, foreign = true)
    private Message message;
    @DatabaseField(columnName = COLUMN_TYPE, canBeNull = false)
    private AttachmentType type;
    @DatabaseField(columnName = COLUMN_MIME_TYPE, canBeNull = false)
    private String mimeType;
    @DatabaseField(columnName = COLUMN_NAME, canBeNull = true)
    private String name;
    @DatabaseField(columnName = COLUMN_THUMBNAIL, canBeNull = true)
    private boolean thumbnail;
    /**
     * Starts as false for every new object; the full constructor does not set it.
     */
    @DatabaseField(columnName = COLUMN_LOCAL, canBeNull = false)
    private boolean local = false;

    /**
     * Has no annotation, so ORMLite ignores it; its only role is to feed prepareForPersistence.
     */
    private UUID messageId;

    public Attachment() {
    }

    public Attachment(UUID id, UUID messageId, AttachmentType type, String mimeType, String name, boolean thumbnail) {
        this.id = id;
        this.messageId = messageId;
        this.type = type;
        this.mimeType = mimeType;
        this.name = name;
        this.thumbnail = thumbnail;
    }

    public UUID getId() {
        return id;
    }

    public AttachmentType getType() {
        return type;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getName() {
        return name;
    }

    public boolean hasThumbnail() {
        return thumbnail;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    @Override
    public void prepareForPersistence() {
        // Wraps messageId in a new Message so that ORMLite can write its id as the foreign key.
        message = new Message(messageId);
    }
}
