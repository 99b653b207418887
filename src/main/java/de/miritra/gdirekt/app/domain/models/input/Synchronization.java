/*
 * Carries one synchronization payload: the device, client, user profile and a timestamp, together
 * with change sets for each kind of entity. Most kinds arrive as a Diff typed by entity and id
 * type, with Long ids for contacts, categories, announcements, office hours, free times, holidays
 * and appointments, and UUID ids for topics, messages, attachments and users. The two category
 * relationship lists are plain arrays instead of Diffs. The class declares only getters, so every
 * value comes from however the instance is built, and any unset field reads as null, or 0 for
 * timestamp.
 */
package de.miritra.gdirekt.app.domain.models.input;

import de.miritra.gdirekt.app.domain.models.UserData;

import java.io.Serializable;
import java.util.UUID;

public class Synchronization implements Serializable
{
	/**
	 * Resolves to the Device type of this package, not the output Device, because that one is not
	 * imported.
	 */
	private Device device;
	private Client client;
	private UserData profile;
	private long timestamp;
	private Diff<ContactCategory, Long> contactCategories;
	private Diff<Contact, Long> contacts;
	/**
	 * Plain array rather than a Diff, like the emergency relationships below.
	 */
	private ContactCategoryRelationship[] contactCategoryRelationships;
	private Diff<EmergencyContactCategory, Long> emergencyContactCategories;
	private Diff<EmergencyContact, Long> emergencyContacts;
	private EmergencyContactCategoryRelationship[] emergencyContactCategoryRelationships;
	private Diff<DamageCategory, Long> damageCategories;
	private Diff<Announcement, Long> announcements;
	private Diff<OfficeHours, Long> officeHours;
	private Diff<AdditionalFreeTime, Long> additionalFreeTimes;
	private Diff<Holiday, Long> holidays;
	private Diff<Appointment, Long> appointments;
	private Diff<Topic, UUID> topics;
	private Diff<Message, UUID> messages;
	private Diff<Attachment, UUID> attachments;
	private Diff<User, UUID> users;

	public Diff<DamageCategory, Long> getDamageCategories()
	{
		return damageCategories;
	}

	public Diff<Contact, Long> getContacts()
	{
		return contacts;
	}

	public Diff<ContactCategory, Long> getContactCategories()
	{
		return contactCategories;
	}

	public ContactCategoryRelationship[] getContactCategoryRelationships()
	{
		return contactCategoryRelationships;
	}

	public Diff<EmergencyContact, Long> getEmergencyContacts()
	{
		return emergencyContacts;
	}

	public Diff<EmergencyContactCategory, Long> getEmergencyContactCategories()
	{
		return emergencyContactCategories;
	}

	public EmergencyContactCategoryRelationship[] getEmergencyContactCategoryRelationships()
	{
		return emergencyContactCategoryRelationships;
	}

	public Diff<Announcement, Long> getAnnouncements()
	{
		return announcements;
	}

	public Diff<OfficeHours, Long> getOfficeHours()
	{
		return officeHours;
	}

	public Diff<AdditionalFreeTime, Long> getAdditionalFreeTimes()
	{
		return additionalFreeTimes;
	}

	public Diff<Holiday, Long> getHolidays()
	{
		return holidays;
	}

	public Client getClient()
	{
		return client;
	}

	public Device getDevice()
	{
		return device;
	}

	public UserData getProfile()
	{
		return profile;
	}

	public Diff<Appointment, Long> getAppointments()
	{
		return appointments;
	}

	public Diff<Topic, UUID> getTopics()
	{
		return topics;
	}

	public Diff<Message, UUID> getMessages()
	{
		return messages;
	}

	public Diff<Attachment, UUID> getAttachments()
	{
		return attachments;
	}

	public Diff<User, UUID> getUsers()
	{
		return users;
	}

	public long getTimestamp()
	{
		return timestamp;
	}
}
