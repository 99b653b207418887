/*
 * Immutable message summary for display, carrying only an attachment count instead of the
 * attachments themselves.
 */
package de.miritra.gdirekt.app.domain.models.view;

import java.util.Date;
import java.util.UUID;

public class ViewMessage
{
	/**
	 * Column name string for the attachment count; nothing in this class reads it.
	 */
	public final static String COLUMN_ATTACHMENT_COUNT = "attachment_count";

	public final UUID id;
	public final String content;
	public final int attachmentCount;
	public final Date sentAt;

	public ViewMessage(final UUID id, final String content, final int attachmentCount, final Date sentAt)
	{
		this.id = id;
		this.content = content;
		this.attachmentCount = attachmentCount;
		this.sentAt = sentAt;
	}
}
