/*
 * Outgoing damage report: the request text and attachments are handled by UserRequest, and this
 * adds the id of the chosen damage category.
 */
package de.miritra.gdirekt.app.domain.models.output;

import de.miritra.gdirekt.app.domain.models.input.Attachment;

import java.util.List;

public class DamageReport extends UserRequest
{
	private long categoryId;

	public DamageReport(final long categoryId, final String content, final List<Attachment> attachments)
	{
		super(content, attachments);
		this.categoryId = categoryId;
	}

	public long getCategoryId()
	{
		return categoryId;
	}
}
