/*
 * ORMLite entity for a person reachable by phone, with an optional description and picture and two
 * required flags: whether recall is allowed and whether the contact receives messages. The id is
 * supplied from outside rather than generated. The id-only constructor lets
 * ContactCategoryRelationship refer to a contact as a foreign key without loading it. The
 * relationship's auto-refresh turns that reference into a full row when it is read.
 */
package de.miritra.gdirekt.app.domain.models.input;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = Contact.TABLE)
public class Contact {
    public static final String TABLE = "contacts";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_PICTURE = "picture";
    public static final String COLUMN_PHONE = "phone";
    public static final String COLUMN_RECALL = "recall";
    public static final String COLUMN_MESSAGE_RECIPIENT = "message_recipient";

    @DatabaseField(columnName = COLUMN_ID, id = true)
    private long id;
    @DatabaseField(columnName = COLUMN_NAME, canBeNull = false)
    private String name;
    @DatabaseField(columnName = COLUMN_DESCRIPTION, canBeNull = true)
    private String description;
    @DatabaseField(columnName = COLUMN_PICTURE, canBeNull = true)
    private String picture;
    @DatabaseField(columnName = COLUMN_PHONE, canBeNull = false)
    private String phone;
    /**
     * Primitive booleans can't be null, so the non-null rule always holds on the Java side, and an
     * unset value reads as false.
     */
    @DatabaseField(columnName = COLUMN_RECALL, canBeNull = false)
    private boolean recall;
    @DatabaseField(columnName = COLUMN_MESSAGE_RECIPIENT, canBeNull = false)
    private boolean messageRecipient;

    public Contact() {
    }

    /**
     * Builds a stub that holds only the id; name and phone stay null, so it serves as a reference
     * and is not a row to save on its own.
     */
    public Contact(long id) {
        this.id = id;
    }

    public Contact(long id, String name, String description, String picture, String phone, boolean recall, boolean messageRecipient) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.picture = picture;
        this.phone = phone;
        this.recall = recall;
        this.messageRecipient = messageRecipient;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPicture() {
        return picture;
    }

    public String getPhone() {
        return phone;
    }

    public boolean allowsRecall() {
        return recall;
    }

    public boolean isMessageRecipient() {
        return messageRecipient;
    }

}
