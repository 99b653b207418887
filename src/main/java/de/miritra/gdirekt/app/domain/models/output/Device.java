/*
 * Outgoing device registration whose type is always sent as "android"; only the registration value
 * can be read back.
 */
package de.miritra.gdirekt.app.domain.models.output;

public class Device
{
	private String type = "android";
	private String registration;

	public Device(final String registration)
	{
		this.registration = registration;
	}

	public String getRegistration()
	{
		return registration;
	}
}
