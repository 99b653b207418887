/*
 * Immutable display model of a topic, pairing its id, name and type with a ViewMessage summary of
 * its last message.
 */
package de.miritra.gdirekt.app.domain.models.view;

import de.miritra.gdirekt.app.domain.models.input.Topic;

import java.util.UUID;

public class ViewTopic
{
	public final UUID id;
	public final String name;
	public final Topic.TopicType type;
	public final ViewMessage lastMessage;

	public ViewTopic(final UUID id, final String name, final Topic.TopicType type, final ViewMessage lastMessage)
	{
		this.id = id;
		this.name = name;
		this.type = type;
		this.lastMessage = lastMessage;
	}
}
