/*
 * Immutable row for showing a contact, holding its category name, id, contact details and the
 * recall and messageRecipient flags exactly as the caller passes them.
 */
package de.miritra.gdirekt.app.domain.models.view;

public class ViewContact
{
	public final String category;
	public final long   id;
	public final String name;
	public final String description;
	public final String picture;
	public final String phone;
	public final boolean recall;
	public final boolean messageRecipient;

	public ViewContact(final String category, final long id, final String name,
					   final String description, final String picture, final String phone,
					   final boolean recall, final boolean messageRecipient)
	{
		this.category = category;
		this.id = id;
		this.name = name;
		this.description = description;
		this.picture = picture;
		this.phone = phone;
		this.recall = recall;
		this.messageRecipient = messageRecipient;
	}
}
