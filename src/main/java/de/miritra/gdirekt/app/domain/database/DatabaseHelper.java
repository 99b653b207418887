/*
 * Keeps the app's SQLite file "gdirekt.db" through ORMLite. It registers two custom field
 * persisters, builds one table per model class when the file is first created, and hands out one
 * lazily created DAO per model. The DAO fields are a shared cache: each getter fills its own field
 * on first use, and close() empties all of them, so a getter called after close() fetches a new
 * DAO. The clear methods delete rows but keep the tables. Two of them cover one link table each,
 * and clearAll covers every table in the same order onCreate creates them.
 */
package de.miritra.gdirekt.app.domain.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.field.DataPersisterManager;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import de.miritra.gdirekt.app.domain.models.input.AdditionalFreeTime;
import de.miritra.gdirekt.app.domain.models.input.Announcement;
import de.miritra.gdirekt.app.domain.models.input.Appointment;
import de.miritra.gdirekt.app.domain.models.input.Attachment;
import de.miritra.gdirekt.app.domain.models.input.Contact;
import de.miritra.gdirekt.app.domain.models.input.ContactCategory;
import de.miritra.gdirekt.app.domain.models.input.ContactCategoryRelationship;
import de.miritra.gdirekt.app.domain.models.input.DamageCategory;
import de.miritra.gdirekt.app.domain.models.input.EmergencyContact;
import de.miritra.gdirekt.app.domain.models.input.EmergencyContactCategory;
import de.miritra.gdirekt.app.domain.models.input.EmergencyContactCategoryRelationship;
import de.miritra.gdirekt.app.domain.models.input.Holiday;
import de.miritra.gdirekt.app.domain.models.input.Message;
import de.miritra.gdirekt.app.domain.models.input.OfficeHours;
import de.miritra.gdirekt.app.domain.models.input.Topic;
import de.miritra.gdirekt.app.domain.models.input.User;
import de.miritra.gdirekt.app.domain.persister.TimeType;
import de.miritra.gdirekt.app.domain.persister.WeekdayArrayType;

import java.sql.SQLException;
import java.util.UUID;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Cached DAOs, one per model table. Each stays null until its getter first runs and is set
     * back to null by close(). The second type argument is the model's id type: Long for most
     * models, UUID for Attachment, Message, Topic and User.
     */
    private RuntimeExceptionDao<Announcement, Long> announcementDao = null;
    private RuntimeExceptionDao<Appointment, Long> appointmentDao = null;
    private RuntimeExceptionDao<Attachment, UUID> attachmentDao = null;
    private RuntimeExceptionDao<Contact, Long> contactDao = null;
    private RuntimeExceptionDao<ContactCategory, Long> contactCategoryDao = null;
    private RuntimeExceptionDao<ContactCategoryRelationship, Long> contactCategoryRelationshipDao = null;
    private RuntimeExceptionDao<DamageCategory, Long> damageCategoryDao = null;
    private RuntimeExceptionDao<EmergencyContact, Long> emergencyContactDao = null;
    private RuntimeExceptionDao<EmergencyContactCategory, Long> emergencyContactCategoryDao = null;
    private RuntimeExceptionDao<EmergencyContactCategoryRelationship, Long> emergencyContactCategoryRelationshipDao = null;
    private RuntimeExceptionDao<Message, UUID> messageDao = null;
    private RuntimeExceptionDao<OfficeHours, Long> officeHoursDao = null;
    private RuntimeExceptionDao<AdditionalFreeTime, Long> additionalFreeTimeDao = null;
    private RuntimeExceptionDao<Holiday, Long> holidayDao = null;
    private RuntimeExceptionDao<Topic, UUID> topicDao = null;
    private RuntimeExceptionDao<User, UUID> userDao = null;

    /**
     * Passes the file name and schema version 1 to the platform open helper. The helper calls
     * onCreate when the file does not exist yet and onUpgrade when the stored version is lower
     * than this number.
     */
    public DatabaseHelper(Context context) {
        super(context, "gdirekt.db", null, 1);
        // Registration happens in the constructor, so it comes before onCreate and before every
        // getter. Both of those make ORMLite read the model classes' field types, and the custom
        // persisters must already be known when it does.
        DataPersisterManager.registerDataPersisters(TimeType.getSingleton());
        DataPersisterManager.registerDataPersisters(WeekdayArrayType.getSingleton());
    }

    /**
     * Runs when the database file is first created and makes the sixteen tables. The platform runs
     * onCreate inside a transaction. Because a failing createTable is rethrown as an unchecked
     * exception, the tables made before the failure are rolled back, and the next open runs
     * onCreate again from the start.
     */
    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            Log.i(DatabaseHelper.class.getName(), "onCreate");
            TableUtils.createTable(connectionSource, Announcement.class);
            TableUtils.createTable(connectionSource, Appointment.class);
            TableUtils.createTable(connectionSource, Attachment.class);
            TableUtils.createTable(connectionSource, Contact.class);
            TableUtils.createTable(connectionSource, ContactCategory.class);
            TableUtils.createTable(connectionSource, ContactCategoryRelationship.class);
            TableUtils.createTable(connectionSource, DamageCategory.class);
            TableUtils.createTable(connectionSource, EmergencyContact.class);
            TableUtils.createTable(connectionSource, EmergencyContactCategory.class);
            TableUtils.createTable(connectionSource, EmergencyContactCategoryRelationship.class);
            TableUtils.createTable(connectionSource, Message.class);
            TableUtils.createTable(connectionSource, OfficeHours.class);
            TableUtils.createTable(connectionSource, AdditionalFreeTime.class);
            TableUtils.createTable(connectionSource, Holiday.class);
            TableUtils.createTable(connectionSource, Topic.class);
            TableUtils.createTable(connectionSource, User.class);
        } catch (SQLException exception) {
            Log.e(DatabaseHelper.class.getName(), "Can't create database", exception);
            // The exception is rethrown rather than swallowed so that opening fails. Otherwise the
            // version would be recorded and onCreate would not run again for a database with
            // tables missing.
            throw new RuntimeException(exception);
        }
    }

    /**
     * Called when the stored schema version is lower than the one given to the constructor. It
     * only logs and leaves every table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        Log.i(DatabaseHelper.class.getName(), "onUpgrade");
    }

    /**
     * Returns the cached Announcement DAO and calls getRuntimeExceptionDao only on the first call
     * after construction or after close(). The wrapper turns ORMLite's checked SQLException into
     * unchecked exceptions, so callers need no try blocks. Every getter below follows this same
     * pattern for its own model.
     */
    public RuntimeExceptionDao<Announcement, Long> getAnnouncementDao() {
        if (announcementDao == null) {
            announcementDao = getRuntimeExceptionDao(Announcement.class);
        }
        return announcementDao;
    }

    public RuntimeExceptionDao<Appointment, Long> getAppointmentDao() {
        if (appointmentDao == null) {
            appointmentDao = getRuntimeExceptionDao(Appointment.class);
        }
        return appointmentDao;
    }

    /**
     * Keyed by UUID, so lookups by id on this DAO take a UUID rather than a Long.
     */
    public RuntimeExceptionDao<Attachment, UUID> getAttachmentDao() {
        if (attachmentDao == null) {
            attachmentDao = getRuntimeExceptionDao(Attachment.class);
        }
        return attachmentDao;
    }

    public RuntimeExceptionDao<Contact, Long> getContactDao() {
        if (contactDao == null) {
            contactDao = getRuntimeExceptionDao(Contact.class);
        }
        return contactDao;
    }

    public RuntimeExceptionDao<ContactCategory, Long> getContactCategoryDao() {
        if (contactCategoryDao == null) {
            contactCategoryDao = getRuntimeExceptionDao(ContactCategory.class);
        }
        return contactCategoryDao;
    }

    public RuntimeExceptionDao<ContactCategoryRelationship, Long> getContactCategoryRelationshipDao() {
        if (contactCategoryRelationshipDao == null) {
            contactCategoryRelationshipDao = getRuntimeExceptionDao(ContactCategoryRelationship.class);
        }
        return contactCategoryRelationshipDao;
    }

    public RuntimeExceptionDao<DamageCategory, Long> getDamageCategoryDao() {
        if (damageCategoryDao == null) {
            damageCategoryDao = getRuntimeExceptionDao(DamageCategory.class);
        }
        return damageCategoryDao;
    }

    public RuntimeExceptionDao<EmergencyContact, Long> getEmergencyContactDao() {
        if (emergencyContactDao == null) {
            emergencyContactDao = getRuntimeExceptionDao(EmergencyContact.class);
        }
        return emergencyContactDao;
    }

    public RuntimeExceptionDao<EmergencyContactCategory, Long> getEmergencyContactCategoryDao() {
        if (emergencyContactCategoryDao == null) {
            emergencyContactCategoryDao = getRuntimeExceptionDao(EmergencyContactCategory.class);
        }
        return emergencyContactCategoryDao;
    }

    public RuntimeExceptionDao<EmergencyContactCategoryRelationship, Long> getEmergencyContactCategoryRelationshipDao() {
        if (emergencyContactCategoryRelationshipDao == null) {
            emergencyContactCategoryRelationshipDao = getRuntimeExceptionDao(EmergencyContactCategoryRelationship.class);
        }
        return emergencyContactCategoryRelationshipDao;
    }

    /**
     * Also keyed by UUID, like the attachment, topic and user DAOs.
     */
    public RuntimeExceptionDao<Message, UUID> getMessageDao() {
        if (messageDao == null) {
            messageDao = getRuntimeExceptionDao(Message.class);
        }
        return messageDao;
    }

    public RuntimeExceptionDao<OfficeHours, Long> getOfficeHoursDao() {
        if (officeHoursDao == null) {
            officeHoursDao = getRuntimeExceptionDao(OfficeHours.class);
        }
        return officeHoursDao;
    }

    public RuntimeExceptionDao<AdditionalFreeTime, Long> getAdditionalFreeTimeDao() {
        if (additionalFreeTimeDao == null) {
            additionalFreeTimeDao = getRuntimeExceptionDao(AdditionalFreeTime.class);
        }
        return additionalFreeTimeDao;
    }

    public RuntimeExceptionDao<Holiday, Long> getHolidayDao() {
        if (holidayDao == null) {
            holidayDao = getRuntimeExceptionDao(Holiday.class);
        }
        return holidayDao;
    }

    public RuntimeExceptionDao<Topic, UUID> getTopicDao() {
        if (topicDao == null) {
            topicDao = getRuntimeExceptionDao(Topic.class);
        }
        return topicDao;
    }

    /**
     * The last cached DAO. Its field is cleared along with the rest in close().
     */
    public RuntimeExceptionDao<User, UUID> getUserDao() {
        if (userDao == null) {
            userDao = getRuntimeExceptionDao(User.class);
        }
        return userDao;
    }

    /**
     * Deletes every row of the contact/category link table but keeps the table and the cached DAO.
     * An SQLException is logged and not rethrown, so the caller cannot tell whether the table was
     * actually emptied.
     */
    public void clearContactCategoryRelationships() {
        try {
            TableUtils.clearTable(getConnectionSource(), ContactCategoryRelationship.class);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't clear database", e);
            e.printStackTrace();
        }
    }

    /**
     * Same as clearContactCategoryRelationships, but for the emergency contact link table. A
     * failure is likewise only logged.
     */
    public void clearEmergencyContactCategoryRelationships() {
        try {
            TableUtils.clearTable(getConnectionSource(), EmergencyContactCategoryRelationship.class);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't clear database", e);
            e.printStackTrace();
        }
    }

    /**
     * Empties all sixteen tables one after another, keeping their schemas. One catch covers the
     * whole sequence, so a failure stops at that table and the method still returns normally. For
     * example, if clearing Message fails, Announcement through
     * EmergencyContactCategoryRelationship are already empty, while OfficeHours through User keep
     * their rows.
     */
    public void clearAll() {
        try {
            TableUtils.clearTable(getConnectionSource(), Announcement.class);
            TableUtils.clearTable(getConnectionSource(), Appointment.class);
            TableUtils.clearTable(getConnectionSource(), Attachment.class);
            TableUtils.clearTable(getConnectionSource(), Contact.class);
            TableUtils.clearTable(getConnectionSource(), ContactCategory.class);
            TableUtils.clearTable(getConnectionSource(), ContactCategoryRelationship.class);
            TableUtils.clearTable(getConnectionSource(), DamageCategory.class);
            TableUtils.clearTable(getConnectionSource(), EmergencyContact.class);
            TableUtils.clearTable(getConnectionSource(), EmergencyContactCategory.class);
            TableUtils.clearTable(getConnectionSource(), EmergencyContactCategoryRelationship.class);
            TableUtils.clearTable(getConnectionSource(), Message.class);
            TableUtils.clearTable(getConnectionSource(), OfficeHours.class);
            TableUtils.clearTable(getConnectionSource(), AdditionalFreeTime.class);
            TableUtils.clearTable(getConnectionSource(), Holiday.class);
            TableUtils.clearTable(getConnectionSource(), Topic.class);
            TableUtils.clearTable(getConnectionSource(), User.class);
        } catch (SQLException e) {
            Log.e(DatabaseHelper.class.getName(), "Can't clear database", e);
            e.printStackTrace();
        }
    }

    /**
     * Closes the underlying connection through the parent first, then drops every cached DAO. A
     * later getter therefore asks ORMLite for a DAO again instead of returning one obtained before
     * the close.
     */
    @Override
    public void close() {
        super.close();
        announcementDao = null;
        appointmentDao = null;
        attachmentDao = null;
        contactDao = null;
        contactCategoryDao = null;
        contactCategoryRelationshipDao = null;
        damageCategoryDao = null;
        emergencyContactDao = null;
        emergencyContactCategoryDao = null;
        emergencyContactCategoryRelationshipDao = null;
        messageDao = null;
        officeHoursDao = null;
        additionalFreeTimeDao = null;
        holidayDao = null;
        topicDao = null;
        userDao = null;
    }
}
