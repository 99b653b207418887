/*
 * Declares the local store for synchronized entities: topics, messages, users and attachments;
 * contacts and emergency contacts with their categories and category links; damage categories,
 * announcements, appointments, holidays, office hours and additional free time. Most entity types
 * get a createOrUpdate overload and a remove method taking ids, which are UUIDs for the
 * conversation entities and Long for the rest. Reads either return lists shaped for display or
 * answer yes/no questions such as whether a date is a holiday.
 */
package de.miritra.gdirekt.app.domain.repositories.interfaces;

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
import de.miritra.gdirekt.app.domain.models.view.ViewContact;
import de.miritra.gdirekt.app.domain.models.view.ViewEmergencyContact;
import de.miritra.gdirekt.app.domain.models.view.ViewTopic;

import java.util.Date;
import java.util.List;
import java.util.UUID;

public interface DatabaseRepository {
    void clearSynchronizedData();
    boolean hasContacts();
    boolean hasEmergencyContacts();
    /**
     * Category relationships have no createOrUpdate or remove here; replaceAll is their only write
     * method.
     */
    void replaceAll(ContactCategoryRelationship[] contactCategoryRelationships);
    void replaceAll(EmergencyContactCategoryRelationship[] contactCategoryRelationships);

    /**
     * Messages, users, topics, announcements and appointments take varargs, so a single entity can
     * be passed without wrapping; the other overloads need an explicit array.
     */
    void createOrUpdate(Message... messages);
    List<ViewTopic> findTopics();
    Topic findTopicById(UUID topicId);
    List<Message> findMessagesForTopic(Topic topic);
    void markAllMessagesReadInTopic(Topic topic);
    List<Message> findAllMessagesForNotification();
    void markAllMessagesAsNotified();
    void createOrUpdate(Attachment[] attachments);
    void createOrUpdate(User... users);
    void createOrUpdate(Topic... topics);
    void removeAttachments(UUID[] id);
    void removeUsers(UUID[] id);
    void removeTopics(UUID[] id);
    void removeMessages(UUID[] id);

    List<ViewContact> findContactsByCategory();
    void createOrUpdate(Contact[] contacts);
    void createOrUpdate(ContactCategory[] contactCategories);
    void removeContacts(Long[] id);
    void removeContactCategories(Long[] id);

    /**
     * The boolean selects which emergency contacts are returned, depending on whether office hours
     * are in effect.
     */
    List<ViewEmergencyContact> findEmergencyContactsByCategory(boolean duringOfficeHours);
    void createOrUpdate(EmergencyContact[] emergencyContacts);
    void createOrUpdate(EmergencyContactCategory[] emergencyContactCategories);
    void removeEmergencyContacts(Long[] id);
    void removeEmergencyContactCategories(Long[] id);

    List<DamageCategory> findDamageCategories();
    void createOrUpdate(DamageCategory[] damageCategories);
    void removeDamageCategories(Long[] id);

    List<Announcement> findAnnouncements();
    void createOrUpdate(Announcement... announcements);
    void removeAnnouncements(Long[] id);

    List<Appointment> findUpcomingAppointments();
    Appointment findOneAppointmentById(long id);
    Appointment findNextAppointment();
    void createOrUpdate(Appointment... appointments);
    void removeAppointments(Long... id);

    /**
     * Holidays and additional free time are exposed only as yes/no checks for a Date, not as
     * lists, unlike office hours.
     */
    boolean hasHolidayOn(Date date);
    void createOrUpdate(Holiday[] holidays);
    void removeHolidays(Long[] id);

    List<OfficeHours> findOfficeHours();
    void createOrUpdate(OfficeHours[] officeHours);
    void removeOfficeHours(Long[] id);

    boolean hasAdditionalFreeTimeAt(Date date);
    void createOrUpdate(AdditionalFreeTime[] additionalFreeTimes);
    void removeAdditionalFreeTimes(Long[] id);
}
