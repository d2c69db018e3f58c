/*
 * Holds one push-notification ringtone choice: its category, display name and sound URI, all set
 * once by the package-private constructor.
 */
package com.lorvirio.alarmmobile.android.feature.notifications.businessobject;

import android.net.Uri;

import com.lorvirio.alarmmobile.model.feature.notifications.PushRingtoneCategoryEnum;

public class PushRingtone
{
	private PushRingtoneCategoryEnum mmType;
	private String mmName;
	private Uri mmUri;
	
	PushRingtone(PushRingtoneCategoryEnum type, String name, Uri uri)
	{
		mmType = type;
		mmName = name;
		mmUri = uri;
	}
	
	public PushRingtoneCategoryEnum getType()
	{
		return mmType;
	}
	
	public String getName()
	{
		return mmName;
	}
	
	public Uri getUri()
	{
		return mmUri;
	}
	
	/**
	 * Gives the URI as text, or null when no URI is set, instead of throwing.
	 */
	public String getUriString()
	{
		if (mmUri == null)
		{
			return null;
		}
		else
		{
			return mmUri.toString();
		}
	}
	
	
	
	@Override
	public String toString()
	{
		return getName();
	}
}
