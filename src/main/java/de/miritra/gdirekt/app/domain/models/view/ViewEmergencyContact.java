/*
 * Immutable display row for an emergency contact: category name, id, name, description and phone
 * number, without the picture or flags that ViewContact has.
 */
package de.miritra.gdirekt.app.domain.models.view;

public class ViewEmergencyContact
{
	public final String category;
	public final long   id;
	public final String name;
	public final String description;
	public final String phone;

	public ViewEmergencyContact(final String category, final long id, final String name,
								final String description, final String phone)
	{
		this.category = category;
		this.id = id;
		this.name = name;
		this.description = description;
		this.phone = phone;
	}
}
