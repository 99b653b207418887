/*
 * Outgoing inquiry: text and attachments go through UserRequest, plus the id of the addressed
 * contact.
 */
package de.miritra.gdirekt.app.domain.models.output;

import de.miritra.gdirekt.app.domain.models.input.Attachment;

import java.util.List;

public class Inquiry extends UserRequest
{
	/**
	 * The 0 initializer is always overwritten by the only constructor.
	 */
	private long contactId = 0;

	public Inquiry(final String content, final List<Attachment> attachments, final long contactId)
	{
		super(content, attachments);
		this.contactId = contactId;
	}

	public long getContactId()
	{
		return contactId;
	}
}
