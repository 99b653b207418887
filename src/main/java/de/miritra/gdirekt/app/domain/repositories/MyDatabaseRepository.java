/*
 * Reads and writes the app's locally stored data through the ORMLite DAOs supplied by the injected
 * DatabaseHelper. Simple lookups use ORMLite query and update builders. Joined views of contacts,
 * emergency contacts and topics are built as raw SQL whose aliased columns are mapped back by the
 * private parse helpers. Read failures are caught, printed and replaced by an empty list, null or
 * false. Writes go through generic create-or-update and delete-by-id loops, and announcement,
 * appointment and message writes then post events on the lazily resolved event bus.
 */
package de.miritra.gdirekt.app.domain.repositories;

import android.text.TextUtils;

import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import dagger.Lazy;

import de.miritra.gdirekt.app.domain.database.DatabaseHelper;
import de.miritra.gdirekt.app.domain.models.PrepareForPersistenceModel;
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
import de.miritra.gdirekt.app.domain.models.view.ViewMessage;
import de.miritra.gdirekt.app.domain.models.view.ViewTopic;
import de.miritra.gdirekt.app.domain.repositories.interfaces.DatabaseRepository;
import de.miritra.gdirekt.app.utils.EventBus;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

/**
 * The Class MyDatabaseRepository.
 */
public class MyDatabaseRepository implements DatabaseRepository {

	/** The database helper. */
	private DatabaseHelper databaseHelper;

	/** The event bus. */
	private Lazy<EventBus> eventBus;

	/**
	 * Instantiates a new my database repository.
	 *
	 * @param databaseHelper the database helper
	 * @param eventBus       the event bus
	 */
	@Inject
	public MyDatabaseRepository(DatabaseHelper databaseHelper, Lazy<EventBus> eventBus) {
		// The event bus is held as a Dagger Lazy, so the bus instance is only obtained on the
		// first get(), which happens when a write with at least one element posts an event.
		this.databaseHelper = databaseHelper;
		this.eventBus = eventBus;
	}

	@Override
	public List<Announcement> findAnnouncements() {
		List<Announcement> announcements;
		QueryBuilder<Announcement, Long> announcementQueryBuilder = this.databaseHelper.getAnnouncementDao().queryBuilder();
		// Descending order on published_at puts the newest announcement first.
		announcementQueryBuilder.orderBy("published_at", false);
		try {
			announcements = announcementQueryBuilder.query();
		} catch (SQLException ex) {
			// A failed query is only printed, and callers get an empty list, not an exception.
			ex.printStackTrace();
			announcements = new ArrayList<>();
		}
		return announcements;
	}

	@Override
	public void createOrUpdate(final Announcement... announcements) {
		// The array is persisted first, so listeners of the update event read data that already
		// contains the new rows.
		createOrUpdate(this.databaseHelper.getAnnouncementDao(), announcements);
		// An empty array writes nothing and posts no event; a non-empty one posts exactly one
		// event, whatever its length.
		if (announcements.length > 0) {
			this.eventBus.get().sendEvent("announcement_update", null);
		}
	}

	@Override
	public void removeAnnouncements(final Long[] ids) {
		// Rows are deleted one id at a time; the event below is posted only when at least one id
		// was given.
		remove(this.databaseHelper.getAnnouncementDao(), ids);
		if (ids.length > 0) {
			this.eventBus.get().sendEvent("announcement_update", null);
		}
	}

	@Override
	public List<Appointment> findUpcomingAppointments() {
		// RECENT_EXTENSION_HOURS (2) hours = 7,200,000 ms, so an appointment that started up to two hours ago
		// still counts as upcoming. The product fits in an int, so it does not overflow before the
		// subtraction.
		long twoHoursBeforeNow = System.currentTimeMillis() - (1000 * 60 * 60 * Appointment.RECENT_EXTENSION_HOURS);

		List<Appointment> appointments;
		QueryBuilder<Appointment, Long> appointmentQueryBuilder = this.databaseHelper.getAppointmentDao().queryBuilder();
		appointmentQueryBuilder.orderBy("moment", true);
		try {
			Where<Appointment, Long> where = appointmentQueryBuilder.where();
			where.ge("moment", new Date(twoHoursBeforeNow));
			// Results run from the oldest qualifying moment to the latest, so an appointment that
			// began an hour ago comes before one starting tomorrow.
			appointments = appointmentQueryBuilder.query();
		} catch (SQLException ex) {
			ex.printStackTrace();
			appointments = new ArrayList<>();
		}
		return appointments;
	}

	@Override
	public Appointment findNextAppointment() {
		Appointment result = null;
		QueryBuilder<Appointment, Long> appointmentQueryBuilder = this.databaseHelper.getAppointmentDao().queryBuilder();
		appointmentQueryBuilder.orderBy("moment", true);
		try {
			Where<Appointment, Long> where = appointmentQueryBuilder.where();
			where.ge("moment", new Date());
			appointmentQueryBuilder.limit(1L);
			// queryForFirst gives null when no appointment qualifies, and result also stays null
			// when the query throws.
			result = appointmentQueryBuilder.queryForFirst();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return result;
	}

	@Override
	public Appointment findOneAppointmentById(long id) {
		// RuntimeExceptionDao wraps database errors in an unchecked exception, so a failure here
		// propagates to the caller instead of being caught like the builder queries.
		return this.databaseHelper.getAppointmentDao().queryForId(id);
	}

	@Override
	public void createOrUpdate(final Appointment... appointments) {
		createOrUpdate(this.databaseHelper.getAppointmentDao(), appointments);
		if (appointments.length > 0) {
			this.eventBus.get().sendEvent("appointment_update", null);
		}
	}

	@Override
	public void removeAppointments(final Long... ids) {
		remove(this.databaseHelper.getAppointmentDao(), ids);
		if (ids.length > 0) {
			this.eventBus.get().sendEvent("appointment_update", null);
		}
	}

	@Override
	public void createOrUpdate(final Attachment[] attachments) {
		createOrUpdate(this.databaseHelper.getAttachmentDao(), attachments);
	}

	@Override
	public void removeAttachments(final UUID[] ids) {
		remove(this.databaseHelper.getAttachmentDao(), ids);
	}

	@Override
	public boolean hasContacts() {
		// True as soon as one contact row exists; the count goes through RuntimeExceptionDao, so
		// errors surface as unchecked exceptions.
		return this.databaseHelper.getContactDao().countOf() > 0;
	}

	@Override
	public List<ViewContact> findContactsByCategory() {
		List<ViewContact> result;

		// The category name gets an alias, for example "cc.name AS category_name", while contact
		// columns keep their plain names such as "c.id"; parseViewContact reads them back by those
		// same names.
		String selects = TextUtils.join(", ", new String[]{
				getPrefixedSelect("category", "cc", "name"),
				getPrefixedSelect(null, "c", "id"),
				getPrefixedSelect(null, "c", "name"),
				getPrefixedSelect(null, "c", "description"),
				getPrefixedSelect(null, "c", "picture"),
				getPrefixedSelect(null, "c", "phone"),
				getPrefixedSelect(null, "c", "recall"),
				getPrefixedSelect(null, "c", "message_recipient")
		});
		// Two inner joins link categories to contacts through the relationship table, so a contact
		// in two categories yields two rows, one per category, and a contact in no category yields
		// none.
		String from = String.format("%s cc INNER JOIN %s ccr ON (%s = %s) INNER JOIN %s c ON (%s = %s)",
				"contact_categories", "contact_category_relationships", getPrefixedSelect(null, "cc", "id"), getPrefixedSelect(null, "ccr", "contact_category_id"), "contacts", getPrefixedSelect(null, "ccr", "contact_id"), getPrefixedSelect(null, "c", "id"));
		// Rows are grouped by category position and alphabetical within each category by contact
		// name.
		String order = String.format("%s ASC, %s ASC", getPrefixedSelect(null, "cc", "position"), getPrefixedSelect(null, "c", "name"));
		String query = String.format("SELECT %s FROM %s ORDER BY %s", selects, from, order);
		try {
			// Each row goes to parseViewContact with a null contact prefix and the "category"
			// prefix, matching the aliases chosen above.
			GenericRawResults<ViewContact> rawResults = this.databaseHelper.getContactDao().queryRaw(query, new RawRowMapper<ViewContact>() {
				@Override
				public ViewContact mapRow(String[] columnNames, String[] resultColumns) throws SQLException {
					return parseViewContact(columnNames, resultColumns, null, "category");
				}
			});
			result = rawResults.getResults();
			// getResults has already read every row into the list, so the result set can be closed
			// before returning.
			rawResults.close();
		} catch (SQLException ex) {
			ex.printStackTrace();
			result = new ArrayList<>();
		}
		return result;
	}

	@Override
	public void createOrUpdate(final Contact[] contacts) {
		createOrUpdate(this.databaseHelper.getContactDao(), contacts);
	}

	@Override
	public void removeContacts(final Long[] ids) {
		remove(this.databaseHelper.getContactDao(), ids);
	}

	@Override
	public void createOrUpdate(final ContactCategory[] contactCategories) {
		createOrUpdate(this.databaseHelper.getContactCategoryDao(), contactCategories);
	}

	@Override
	public void removeContactCategories(final Long[] ids) {
		remove(this.databaseHelper.getContactCategoryDao(), ids);
	}

	@Override
	public void replaceAll(final ContactCategoryRelationship[] contactCategoryRelationships) {
		// Clearing must come before the inserts; reversed, the freshly written relationships would
		// be wiped as well.
		this.databaseHelper.clearContactCategoryRelationships();
		createOrUpdate(this.databaseHelper.getContactCategoryRelationshipDao(), contactCategoryRelationships);
	}

	@Override
	public List<DamageCategory> findDamageCategories() {
		List<DamageCategory> results;
		QueryBuilder<DamageCategory, Long> namesQueryBuilder = this.databaseHelper.getDamageCategoryDao().queryBuilder();
		// Damage categories are returned alphabetically by name.
		namesQueryBuilder.orderBy("name", true);
		try {
			results = namesQueryBuilder.query();
		} catch (SQLException ex) {
			ex.printStackTrace();
			results = new ArrayList<>();
		}
		return results;
	}

	@Override
	public void createOrUpdate(final DamageCategory[] damageCategories) {
		createOrUpdate(this.databaseHelper.getDamageCategoryDao(), damageCategories);
	}

	@Override
	public void removeDamageCategories(final Long[] ids) {
		remove(this.databaseHelper.getDamageCategoryDao(), ids);
	}

	@Override
	public boolean hasEmergencyContacts() {
		return this.databaseHelper.getEmergencyContactDao().countOf() > 0;
	}

	@Override
	public List<ViewEmergencyContact> findEmergencyContactsByCategory(final boolean officeHours) {
		List<ViewEmergencyContact> result;

		// Same aliasing scheme as the contact query: only the category name is aliased, here to
		// "category_name", and the emergency contact columns keep plain names.
		String selects = TextUtils.join(", ", new String[]{
				getPrefixedSelect("category", "ecc", "name"),
				getPrefixedSelect(null, "ec", "id"),
				getPrefixedSelect(null, "ec", "name"),
				getPrefixedSelect(null, "ec", "description"),
				getPrefixedSelect(null, "ec", "phone")
		});
		// The emergency relationship table links through category_id and contact_id, so each
		// contact appears once per category it belongs to.
		String from = String.format("%s ecc INNER JOIN %s eccr ON (%s = %s) INNER JOIN %s ec ON (%s = %s)",
				"emergency_contact_categories", "emergency_contact_category_relationships",
				getPrefixedSelect(null, "ecc", "id"), getPrefixedSelect(null, "eccr", "category_id"),
				"emergency_contacts", getPrefixedSelect(null, "eccr", "contact_id"), getPrefixedSelect(null, "ec", "id"));
		// The boolean becomes a literal 1 or 0 in the SQL text, for example true gives
		// "office_hours = 1".
		String where = String.format("%s = %d", "office_hours", officeHours ? 1 : 0);
		String order = String.format("%s ASC, %s ASC", getPrefixedSelect(null, "ecc", "position"), getPrefixedSelect(null, "ec", "name"));
		// The filter sits between the joins and the ordering; rows come ordered by category
		// position, then contact name.
		String query = String.format("SELECT %s FROM %s WHERE %s ORDER BY %s", selects, from, where, order);
		try {
			// Rows are mapped with a null contact prefix and the "category" prefix, matching the
			// alias built above.
			GenericRawResults<ViewEmergencyContact> rawResults = this.databaseHelper.getContactDao().queryRaw(query, new RawRowMapper<ViewEmergencyContact>() {
				@Override
				public ViewEmergencyContact mapRow(String[] columnNames, String[] resultColumns) throws SQLException {
					return parseViewEmergencyContact(columnNames, resultColumns, null, "category");
				}
			});
			result = rawResults.getResults();
			rawResults.close();
		} catch (SQLException ex) {
			ex.printStackTrace();
			result = new ArrayList<>();
		}
		return result;
	}

	@Override
	public void createOrUpdate(final EmergencyContact[] emergencyContacts) {
		createOrUpdate(this.databaseHelper.getEmergencyContactDao(), emergencyContacts);
	}

	@Override
	public void removeEmergencyContacts(final Long[] ids) {
		remove(this.databaseHelper.getEmergencyContactDao(), ids);
	}

	@Override
	public void createOrUpdate(final EmergencyContactCategory[] emergencyContactCategories) {
		createOrUpdate(this.databaseHelper.getEmergencyContactCategoryDao(), emergencyContactCategories);
	}

	@Override
	public void removeEmergencyContactCategories(final Long[] ids) {
		remove(this.databaseHelper.getEmergencyContactCategoryDao(), ids);
	}

	@Override
	public void replaceAll(final EmergencyContactCategoryRelationship[] emergencyContactCategoryRelationships) {
		this.databaseHelper.clearEmergencyContactCategoryRelationships();
		createOrUpdate(this.databaseHelper.getEmergencyContactCategoryRelationshipDao(), emergencyContactCategoryRelationships);
	}

	@Override
	public List<Message> findMessagesForTopic(final Topic topic) {
		List<Message> result;
		QueryBuilder<Message, UUID> messageQueryBuilder = this.databaseHelper.getMessageDao().queryBuilder();
		// Descending position puts the message with the highest position in the topic first.
		messageQueryBuilder.orderBy("position", false);
		try {
			Where<Message, UUID> where = messageQueryBuilder.where();
			where.eq("topic_id", topic);
			result = messageQueryBuilder.query();
		} catch (SQLException ex) {

			ex.printStackTrace();
			result = new ArrayList<>();
		}
		return result;
	}

	@Override
	public List<Message> findAllMessagesForNotification() {
		List<Message> result;
		QueryBuilder<Message, UUID> messageQueryBuilder = this.databaseHelper.getMessageDao().queryBuilder();
		// Ordering by sent_at and then by position keeps messages with the same send time in their
		// position order.
		messageQueryBuilder.orderBy("sent_at", true).orderBy("position", true);
		try {
			Where<Message, UUID> where = messageQueryBuilder.where();
			where.eq("notification", true);
			result = messageQueryBuilder.query();
		} catch (SQLException ex) {

			ex.printStackTrace();
			result = new ArrayList<>();
		}
		return result;
	}

	@Override
	public void createOrUpdate(final Message... messages) {
		RuntimeExceptionDao<Message, UUID> messageDao = this.databaseHelper.getMessageDao();
		// Collects one topic id per saved message, so a batch of three messages in one topic
		// yields three entries and three per-topic events below.
		List<UUID> topicIds = new ArrayList<>();
		for (Message eachMessage : messages) {
			// Preparation runs before the position check and the save, so the stored row contains
			// whatever it sets.
			eachMessage.prepareForPersistence();
			// A negative position marks a message that still needs one; it is then set to one past
			// the highest position in its topic.
			if (eachMessage.getPosition() < 0) {
				try {
					QueryBuilder<Message, UUID> countMessageQueryBuilder = messageDao.queryBuilder();
					// MAX over position restricted to the message's topic returns a single raw row
					// whose first column is the maximum, or null when the topic has no messages
					// yet.
					String[] firstLastPositionRawResult = countMessageQueryBuilder
							.selectRaw(String.format("MAX(%s)", "position")).where()
							.eq("topic_id", eachMessage.getTopic().getId())
							.queryRawFirst();
					// No earlier message gives -1, so the first message gets position 0; with an
					// existing maximum of 4 it gets 5. Each message is saved before the next is
					// handled, so two new messages in that topic in one call get 5 and 6.
					int lastPosition = firstLastPositionRawResult[0] == null ? -1 : Integer.parseInt(firstLastPositionRawResult[0]);
					eachMessage.setPosition(lastPosition + 1);
				} catch (SQLException ex) {
					ex.printStackTrace();
					// When the maximum cannot be read, the message falls back to the fixed
					// position 1000 and is still saved.
					eachMessage.setPosition(1000);
				}
			}
			// Saving inside the loop lets the next message's MAX query already see this one's
			// position.
			messageDao.createOrUpdate(eachMessage);
			topicIds.add(eachMessage.getTopicId());
		}
		// Per-topic events are posted only after every message in the batch has been saved.
		for (UUID eachTopicId : topicIds) {
			this.eventBus.get().sendEvent("topic_new_message_in_topic", eachTopicId);
		}
		// One general event follows for a non-empty batch; an empty call posts nothing.
		if (messages.length > 0) {
			this.eventBus.get().sendEvent("topic_new_message", null);
		}
	}

	@Override
	public void removeMessages(final UUID[] ids) {
		remove(this.databaseHelper.getMessageDao(), ids);
	}

	@Override
	public void markAllMessagesReadInTopic(final Topic topic) {
		UpdateBuilder<Message, UUID> updateBuilder = this.databaseHelper.getMessageDao().updateBuilder();
		try {
			// Every message of the topic is set to read, including ones that already were.
			updateBuilder.updateColumnValue("read", true);
			Where<Message, UUID> where = updateBuilder.where();
			where.eq("topic_id", topic.getId());
			updateBuilder.update();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void markAllMessagesAsNotified() {
		UpdateBuilder<Message, UUID> updateBuilder = this.databaseHelper.getMessageDao().updateBuilder();
		try {
			// The update has no where clause, so the notification flag is cleared on every message
			// row.
			updateBuilder.updateColumnValue("notification", false);
			updateBuilder.update();
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public List<OfficeHours> findOfficeHours() {
		// Returns every office-hours row in the DAO's default order; errors surface as unchecked
		// exceptions.
		return this.databaseHelper.getOfficeHoursDao().queryForAll();
	}

	@Override
	public void createOrUpdate(final OfficeHours[] officeHoursArray) {
		createOrUpdate(this.databaseHelper.getOfficeHoursDao(), officeHoursArray);
	}

	@Override
	public void removeOfficeHours(final Long[] ids) {
		remove(this.databaseHelper.getOfficeHoursDao(), ids);
	}

	@Override
	public boolean hasAdditionalFreeTimeAt(final Date dateTime) {
		boolean result = false;
		try {
			// Both bounds are inclusive: a free time from 08:00 to 12:00 matches a dateTime of
			// 08:00, 10:00 or exactly 12:00.
			long count = this.databaseHelper.getAdditionalFreeTimeDao().queryBuilder().where().le("start", dateTime).and().ge("end", dateTime).countOf();
			if (count > 0) {
				result = true;
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return result;
	}

	@Override
	public void createOrUpdate(final AdditionalFreeTime[] additionalFreeTimes) {
		createOrUpdate(this.databaseHelper.getAdditionalFreeTimeDao(), additionalFreeTimes);
	}

	@Override
	public void removeAdditionalFreeTimes(final Long[] ids) {
		remove(this.databaseHelper.getAdditionalFreeTimeDao(), ids);
	}

	@Override
	public boolean hasHolidayOn(final Date date) {
		boolean result = false;
		try {
			// Exact equality on next_date, so the given Date must match the stored value exactly,
			// time part included, for a holiday to count.
			long count = this.databaseHelper.getHolidayDao().queryBuilder().where().eq("next_date", date).countOf();
			if (count > 0) {
				result = true;
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
		return result;
	}

	@Override
	public void createOrUpdate(final Holiday[] holidays) {
		createOrUpdate(this.databaseHelper.getHolidayDao(), holidays);
	}

	@Override
	public void removeHolidays(final Long[] ids) {
		remove(this.databaseHelper.getHolidayDao(), ids);
	}

	@Override
	public List<ViewTopic> findTopics() {
		List<ViewTopic> result;

		// Topic columns keep plain names such as "id", while the last message's columns are
		// aliased with "message_", for example "lm.content AS message_content". The attachment
		// count is a correlated subquery aliased to message_attachment_count.
		String selects = TextUtils.join(", ", new String[]{
				getPrefixedSelect(null, "t", "id"),
				getPrefixedSelect(null, "t", "name"),
				getPrefixedSelect(null, "t", "type"),
				getPrefixedSelect("message", "lm", "id"),
				getPrefixedSelect("message", "lm", "content"),
				getPrefixedSelect("message", "lm", "sent_at"),
				String.format("(SELECT COUNT(%s) FROM %s a WHERE %s = %s) AS %s", getPrefixedSelect(null, "a", "id"), "attachments", getPrefixedSelect(null, "a", "message_id"), getPrefixedSelect(null, "lm", "id"), getPrefixedColumnName("message", "attachment_count"))
		});
		// The inner join drops topics that have no messages.
		String from = String.format("%s t INNER JOIN %s lm ON (%s = %s)",
				"topics", "messages", getPrefixedSelect(null, "t", "id"), getPrefixedSelect(null, "lm", "topic_id"));
		// For each topic, only the joined message whose position equals the topic's highest
		// position is kept, which makes it the topic's last message.
		String where = String.format("%s = (SELECT MAX(%s) FROM messages m WHERE %s = %s)", getPrefixedSelect(null, "lm", "position"), getPrefixedSelect(null, "m", "position"), getPrefixedSelect(null, "m", "topic_id"), getPrefixedSelect(null, "t", "id"));
		// Topics whose last message was sent most recently come first.
		String orderBy = String.format("%s DESC", getPrefixedSelect(null, "lm", "sent_at"));
		String query = String.format("SELECT %s FROM %s WHERE %s ORDER BY %s", selects, from, where, orderBy);
		try {
			// Rows are parsed with a null topic prefix and the "message" prefix, matching the
			// aliases above.
			GenericRawResults<ViewTopic> rawResults = this.databaseHelper.getTopicDao().queryRaw(query, new RawRowMapper<ViewTopic>() {
				@Override
				public ViewTopic mapRow(String[] columnNames, String[] resultColumns) throws SQLException {
					return parseViewTopic(columnNames, resultColumns, null, "message");
				}
			});
			result = rawResults.getResults();
			rawResults.close();
		} catch (SQLException ex) {
			ex.printStackTrace();
			result = new ArrayList<>();
		}
		return result;
	}

	@Override
	public Topic findTopicById(final UUID id) {
		return this.databaseHelper.getTopicDao().queryForId(id);
	}

	@Override
	public void createOrUpdate(final Topic... topics) {
		createOrUpdate(this.databaseHelper.getTopicDao(), topics);
	}

	@Override
	public void removeTopics(final UUID[] ids) {
		remove(this.databaseHelper.getTopicDao(), ids);
	}

	@Override
	public void createOrUpdate(final User... users) {
		createOrUpdate(this.databaseHelper.getUserDao(), users);
	}

	@Override
	public void removeUsers(final UUID[] ids) {
		remove(this.databaseHelper.getUserDao(), ids);
	}

	@Override
	public void clearSynchronizedData() {
		// Clearing is left entirely to the database helper.
		this.databaseHelper.clearAll();
	}

	/** Creates or updates a set of simple models in the database.
	 * 
	 * @param dao The DAO to create or update the models.
	 * @param models The models that should be persisted.
	 * @param <T> The type of the models that should be persisted. */
	private <T> void createOrUpdate(RuntimeExceptionDao<T, ?> dao, T[] models) {
		// Models are saved one by one without a transaction here; because the DAO throws unchecked
		// exceptions, a failure stops the loop and the models saved before it remain.
		for (T eachValue : models) {
			// Only models that implement PrepareForPersistenceModel are prepared; all others are
			// written as they are.
			if (eachValue instanceof PrepareForPersistenceModel) {
				((PrepareForPersistenceModel) eachValue).prepareForPersistence();
			}
			// ORMLite's createOrUpdate inserts when no row has the model's id and updates the
			// existing row otherwise.
			dao.createOrUpdate(eachValue);
		}
	}

	private <T> void remove(RuntimeExceptionDao<T, Long> dao, Long[] ids) {
		// Each Long is unboxed to long, so the array must not contain null; ids that match no row
		// delete nothing.
		for (long eachKey : ids) {
			dao.deleteById(eachKey);
		}
	}

	private <T> void remove(RuntimeExceptionDao<T, UUID> dao, UUID[] ids) {
		// UUID ids are deleted one at a time, in array order.
		for (UUID eachId : ids) {
			dao.deleteById(eachId);
		}
	}

	private String getColumnResultByName(String[] columnNames, String[] resultColumns, String desiredColumnName) {
		// Scans the column names linearly and returns the value at the first match, so with
		// duplicate names the earlier column wins.
		for (int i = 0, c = columnNames.length; i < c; i++) {
			if (columnNames[i].equals(desiredColumnName)) {
				return resultColumns[i];
			}
		}

		// No column with that name gives null, which the parse helpers pass straight into their
		// parsers.
		return null;
	}

	/**
	 * Gets the prefixed column name.
	 *
	 * @param prefix the prefix
	 * @param columnName the column name
	 * @return the prefixed column name
	 */
	private String getPrefixedColumnName(String prefix, String columnName) {
		// For example ("message", "id") gives "message_id" and (null, "id") gives "id"; the
		// parsers use this to rebuild the aliases made by getPrefixedSelect.
		return (prefix != null) ? prefix + "_" + columnName : columnName;
	}

	/**
	 * Gets the prefixed select.
	 *
	 * @param prefix the prefix
	 * @param tableAlias the table alias
	 * @param columnName the column name
	 * @return the prefixed select
	 */
	private String getPrefixedSelect(String prefix, String tableAlias, String columnName) {
		// For example ("category", "cc", "name") gives "cc.name AS category_name", and (null, "c",
		// "id") gives "c.id", whose result column is read back by its plain name.
		return (prefix != null) ? tableAlias + "." + columnName + " AS " + prefix + "_" + columnName : tableAlias + "." + columnName;
	}

	/**
	 * Parses the view message.
	 *
	 * @param columnNames the column names
	 * @param resultColumns the result columns
	 * @param columnPrefix the column prefix
	 * @return the view message
	 */
	private ViewMessage parseViewMessage(String[] columnNames, String[] resultColumns, String columnPrefix) {
		// With the prefix "message", the helpers look up message_id, message_content,
		// message_attachment_count and message_sent_at.
		UUID id = UUID.fromString(getColumnResultByName(columnNames, resultColumns, getPrefixedColumnName(columnPrefix, "id")));
		String content = getColumnResultByName(columnNames, resultColumns, getPrefixedColumnName(columnPrefix, "content"));
		// The attachment count arrives as text from the COUNT subquery and is parsed as an int.
		int attachmentCount = Integer.parseInt(getColumnResultByName(columnNames, resultColumns, getPrefixedColumnName(columnPrefix, "attachment_count")));
		// sent_at is parsed as a long and passed to Date, so the column is expected to hold epoch
		// milliseconds.
		Date sentAt = new Date(Long.parseLong(getColumnResultByName(columnNames, resultColumns, getPrefixedColumnName(columnPrefix, "sent_at"))));

		return new ViewMessage(id, content, attachmentCount, sentAt);
	}

	/**
	 * Parses the view topic.
	 *
	 * @param columnNames the column names
	 * @param resultColumns the result columns
	 * @param topicPrefix the topic prefix
	 * @param messagePrefix the message prefix
	 * @return the view topic
	 */
	private ViewTopic parseViewTopic(String[] columnNames, String[] resultColumns, String topicPrefix, String messagePrefix) {
		UUID id = UUID.fromString(getColumnResultByName(columnNames, resultColumns, getPrefixedColumnName(topicPrefix, "id")));
		String name = getColumnResultByName(columnNames, resultColumns, getPrefixedColumnName(topicPrefix, "name"));
		// The type column is read by its plain name regardless of topicPrefix, and its text must
		// equal a TopicType constant name for valueOf to succeed.
		Topic.TopicType type = Topic.TopicType.valueOf(getColumnResultByName(columnNames, resultColumns, "type"));

		// Combining the prefixes gives the message prefix; findTopics passes null and "message",
		// so this resolves to "message".
		ViewMessage lastMessage = parseViewMessage(columnNames, resultColumns, getPrefixedColumnName(topicPrefix, messagePrefix));

		return new ViewTopic(id, name, type, lastMessage);
	}

	/**
	 * Parses the view contact.
	 *
	 * @param columnNames the column names
	 * @param resultColumns the result columns
	 * @param contactPrefix the contact prefix
	 * @param categoryPrefix the category prefix
	 * @return the view contact
	 */
	private ViewContact parseViewContact(String[] columnNames, String[] resultColumns, String contactPrefix, String categoryPrefix) {
		String category = getColumnResultByName(columnNames, resultColumns, getPrefixedColumnName(categoryPrefix, "name"));
		// The id text is parsed as a long; the category name above is the only aliased column in
		// the contact query.
		long id = Long.parseLong(getColumnResultByName(columnNames, resultColumns, getPrefixedColumnName(contactPrefix, "id")));
		String name = getColumnResultByName(columnNames, resultColumns, getPrefixedColumnName(contactPrefix, "name"));
		String description = getColumnResultByName(columnNames, resultColumns, getPrefixedColumnName(contactPrefix, "description"));
		String picture = getColumnResultByName(columnNames, resultColumns, getPrefixedColumnName(contactPrefix, "picture"));
		String phone = getColumnResultByName(columnNames, resultColumns, getPrefixedColumnName(contactPrefix, "phone"));
		// The flag counts as true only when the stored integer is exactly 1; "0" and any other
		// number give false, and the message_recipient flag below follows the same rule.
		boolean recall = (Integer.parseInt(getColumnResultByName(columnNames, resultColumns, getPrefixedColumnName(contactPrefix, "recall"))) == 1);
		boolean messageRecipient = (Integer.parseInt(getColumnResultByName(columnNames, resultColumns, getPrefixedColumnName(contactPrefix, "message_recipient"))) == 1);

		return new ViewContact(category, id, name, description, picture, phone, recall, messageRecipient);
	}

	/**
	 * Parses the view emergency contact.
	 *
	 * @param columnNames the column names
	 * @param resultColumns the result columns
	 * @param contactPrefix the contact prefix
	 * @param categoryPrefix the category prefix
	 * @return the view emergency contact
	 */
	private ViewEmergencyContact parseViewEmergencyContact(String[] columnNames, String[] resultColumns, String contactPrefix, String categoryPrefix) {
		String category = getColumnResultByName(columnNames, resultColumns, getPrefixedColumnName(categoryPrefix, "name"));
		// Same lookup scheme as parseViewContact, without the picture, recall and
		// message-recipient columns.
		long id = Long.parseLong(getColumnResultByName(columnNames, resultColumns, getPrefixedColumnName(contactPrefix, "id")));
		String name = getColumnResultByName(columnNames, resultColumns, getPrefixedColumnName(contactPrefix, "name"));
		String description = getColumnResultByName(columnNames, resultColumns, getPrefixedColumnName(contactPrefix, "description"));
		String phone = getColumnResultByName(columnNames, resultColumns, getPrefixedColumnName(contactPrefix, "phone"));

		return new ViewEmergencyContact(category, id, name, description, phone);
	}
}
