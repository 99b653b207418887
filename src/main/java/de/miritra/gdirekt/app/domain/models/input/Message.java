/*
 * Maps a chat message to the ORMLite table "messages", with its topic and author stored as foreign
 * objects that are auto-refreshed on load. Two constructor paths fill it: one takes full Topic and
 * User objects, the other takes only raw topic and author UUIDs kept in unpersisted fields. On the
 * second path, prepareForPersistence must run before saving, because it turns those UUIDs into
 * stub Topic and User objects that ORMLite writes as foreign keys. Position, notification and read
 * state are changed later through setters.
 */
package de.miritra.gdirekt.app.domain.models.input;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import de.miritra.gdirekt.app.domain.models.PrepareForPersistenceModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.UUID;

@DatabaseTable(tableName = "messages")
public class Message implements PrepareForPersistenceModel
{
	public static final String TABLE = "messages";
	public static final String COLUMN_ID = "id";
	public static final String COLUMN_TOPIC_ID = "topic_id";
	public static final String COLUMN_AUTHOR_ID = "author_id";
	public static final String COLUMN_CONTENT = "content";
	public static final String COLUMN_SENT_AT = "sent_at";
	public static final String COLUMN_OWN = "own";
	public static final String COLUMN_POSITION = "position";
	public static final String COLUMN_NOTIFICATION = "notification";
	public static final String COLUMN_READ = "read";

	@DatabaseField(columnName = COLUMN_ID, id = true)
	private UUID id;

	/**
	 * Raw topic UUID from the UUID constructor; it has no column annotation, so ORMLite never
	 * fills it when loading a row, and it matters only until prepareForPersistence turns it into
	 * topic.
	 */
	private UUID topicId;

	@DatabaseField(columnName = COLUMN_TOPIC_ID, canBeNull = false, foreign = true, foreignAutoRefresh = true)
	private Topic topic;

	/**
	 * Raw author UUID from the UUID constructor, unpersisted like topicId; null here leaves author
	 * untouched in prepareForPersistence.
	 */
	private UUID authorId;

	@DatabaseField(columnName = COLUMN_AUTHOR_ID, canBeNull = true, foreign = true, foreignAutoRefresh = true)
	private User author;

	@DatabaseField(columnName = COLUMN_CONTENT, canBeNull = true, width = 5000)
	private String content;

	@DatabaseField(columnName = COLUMN_SENT_AT, canBeNull = false, dataType = DataType.DATE_LONG)
	private Date sentAt;

	@DatabaseField(columnName = COLUMN_OWN, canBeNull = false)
	private boolean own;

	/**
	 * Stays -1 until setPosition or the full constructor supplies a position.
	 */
	@DatabaseField(columnName = COLUMN_POSITION, canBeNull = false)
	private int position = -1;

	@DatabaseField(columnName = COLUMN_NOTIFICATION, canBeNull = false)
	private boolean notification = false;

	@DatabaseField(columnName = COLUMN_READ, canBeNull = false)
	private boolean read = false;

	/**
	 * Loaded eagerly with the message and ordered by the attachment id column; instances built by
	 * the other constructors start with it null.
	 */
	@ForeignCollectionField(eager = true, orderColumnName = "id")
	private Collection<Attachment> attachments;

	public Message()
	{
	}

	public Message(final UUID id)
	{
		this.id = id;
	}

	public Message(final UUID id, final Topic topic, final User author, final String content, final Date sentAt, final boolean own, final int position, final Collection<Attachment> attachments)
	{
		this.id = id;
		this.topic = topic;
		this.author = author;
		this.content = content;
		this.sentAt = sentAt;
		this.own = own;
		this.position = position;
		this.attachments = attachments;
	}

	public Message(final UUID id, final UUID topicId, final UUID authorId, final String content, final Date sentAt, final boolean own)
	{
		this.id = id;
		this.topicId = topicId;
		this.authorId = authorId;
		this.content = content;
		this.sentAt = sentAt;
		this.own = own;
	}

	public UUID getId()
	{
		return id;
	}

	public UUID getTopicId()
	{
		// Prefers the linked Topic's id and falls back to the raw topicId, so it answers both for
		// rows loaded from the database and for objects not yet prepared.
		return topic == null ? topicId : topic.getId();
	}

	public Topic getTopic()
	{
		return topic;
	}

	public User getAuthor()
	{
		return author;
	}

	public String getContent()
	{
		return content;
	}

	public Date getSentAt()
	{
		return sentAt;
	}

	public boolean isOwn()
	{
		return own;
	}

	public int getPosition()
	{
		return position;
	}

	public void setPosition(final int position)
	{
		this.position = position;
	}

	public List<Attachment> getAttachments()
	{
		// Returns a new list on each call, empty when attachments is null, so callers can change
		// it without touching the stored collection.
		return attachments != null ? new ArrayList<>(attachments) : new ArrayList<Attachment>();
	}

	@Deprecated
	public void setAttachments(final Collection<Attachment> attachments)
	{
		this.attachments = attachments;
	}

	public boolean isNotification()
	{
		return notification;
	}

	public void setNotification(final boolean notification)
	{
		this.notification = notification;
	}

	public boolean isRead()
	{
		return read;
	}

	public void setRead(final boolean read)
	{
		this.read = read;
	}

	@Override
	public void prepareForPersistence()
	{
		// Runs on every call, so a topic given to the full constructor is replaced by a stub built
		// from topicId; author is replaced only when authorId is set, otherwise it is left as is,
		// which the nullable author column allows.
		topic = new Topic(topicId);
		if (authorId != null)
			author = new User(authorId);
	}
}
