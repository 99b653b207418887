/*
 * Abstract holder for a request's text content and its attachment list. Both are set only by the
 * constructor and read back through the two getters.
 */
package de.miritra.gdirekt.app.domain.models.output;

import de.miritra.gdirekt.app.domain.models.input.Attachment;

import java.util.List;

public abstract class UserRequest
{
	private String content;
	private List<Attachment> attachments;

	public UserRequest(final String content, final List<Attachment> attachments)
	{
		this.content = content;
		this.attachments = attachments;
	}

	public String getContent()
	{
		return content;
	}

	public List<Attachment> getAttachments()
	{
		return attachments;
	}
}
