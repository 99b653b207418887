/*
 * Immutable display model of an attachment that Android can pass between components as a
 * Parcelable. It is built from a stored Attachment by resolving content and thumbnail URIs through
 * AttachmentUtils. writeToParcel flattens it, and CREATOR rebuilds it through the private Parcel
 * constructor, which must read the fields in exactly the order they were written.
 */
package de.miritra.gdirekt.app.domain.models.view;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import de.miritra.gdirekt.app.domain.models.input.Attachment;
import de.miritra.gdirekt.app.utils.AttachmentUtils;

public class ViewAttachment implements Parcelable
{
	public static final Creator<ViewAttachment> CREATOR = new Creator<ViewAttachment>()
	{
		@Override
		public ViewAttachment createFromParcel(final Parcel source)
		{
			return new ViewAttachment(source);
		}

		@Override
		public ViewAttachment[] newArray(final int size)
		{
			return new ViewAttachment[size];
		}
	};
	public final Uri thumbnail;
	public final String name;
	public final Uri uri;
	public final Attachment.AttachmentType type;

	public ViewAttachment(final Attachment.AttachmentType type, final Uri uri, final String name,
						  final Uri thumbnail)
	{
		this.type = type;
		this.uri = uri;
		this.name = name;
		this.thumbnail = thumbnail;
	}

	private ViewAttachment(final Parcel parcel)
	{
		// The type travels as its enum ordinal, so reordering AttachmentType constants changes
		// which type an index maps to.
		this.type = Attachment.AttachmentType.values()[parcel.readInt()];
		this.uri = parcel.readParcelable(Uri.class.getClassLoader());
		this.name = parcel.readString();
		this.thumbnail = parcel.readParcelable(Uri.class.getClassLoader());
	}

	public static ViewAttachment createFromAttachment(final Attachment attachment,
													  final AttachmentUtils attachmentUtils)
	{
		return new ViewAttachment(attachment.getType(),
				attachmentUtils.getUri(attachment),
				attachment.getName(),
				attachmentUtils.getThumbnailUri(attachment));
	}

	public static ViewAttachment[] createArrayFromParceableArray(final Parcelable[] parcelables)
	{
		// Each element is cast directly, so an entry that is not a ViewAttachment throws
		// ClassCastException.
		final ViewAttachment[] viewAttachments = new ViewAttachment[parcelables.length];
		for (int i = 0; i < parcelables.length; i++)
			viewAttachments[i] = (ViewAttachment) parcelables[i];
		return viewAttachments;
	}

	@Override
	public int describeContents()
	{
		// Returns 0 because no file descriptors are written.
		return 0;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags)
	{
		// Written as type, uri, name, thumbnail; the Parcel constructor reads in this same order.
		dest.writeInt(this.type.ordinal());
		dest.writeParcelable(this.uri, flags);
		dest.writeString(this.name);
		dest.writeParcelable(this.thumbnail, flags);
	}
}
