package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for a Firebase Dynamic Link (served by no registry here): the long link
 * {@code <domainUriPrefix>/?link=..&apn=..&ibi=..&isi=..&st=..&sd=..&si=..} built locally from its
 * parts.
 */
public class DynamicLink
{
	private final Uri uri;

	private DynamicLink(Uri uri)
	{
		this.uri = uri;
	}

	/**
	 * The long link.
	 */
	public Uri getUri()
	{
		return uri;
	}

	/**
	 * Collects the parts of a link: the target link, the domain prefix and the parameter groups.
	 */
	public static class Builder
	{
		private final Map<String, String> parameters = new LinkedHashMap<>();

		private String domainUriPrefix;

		private Uri longLink;

		Builder()
		{
		}

		public Builder setLink(Uri link)
		{
			parameters.put("link", link.toString());
			return this;
		}

		/**
		 * The domain the link lives on, e.g. {@code https://example.page.link}; https is assumed
		 * when the prefix names no scheme.
		 */
		public Builder setDomainUriPrefix(String domainUriPrefix)
		{
			this.domainUriPrefix = domainUriPrefix.contains("://") ? domainUriPrefix : "https://" + domainUriPrefix;
			return this;
		}

		public Builder setAndroidParameters(AndroidParameters androidParameters)
		{
			parameters.putAll(androidParameters.parameters);
			return this;
		}

		public Builder setIosParameters(IosParameters iosParameters)
		{
			parameters.putAll(iosParameters.parameters);
			return this;
		}

		public Builder setSocialMetaTagParameters(SocialMetaTagParameters socialMetaTagParameters)
		{
			parameters.putAll(socialMetaTagParameters.parameters);
			return this;
		}

		/**
		 * A link built before, to be shortened by {@link #buildShortDynamicLink()}.
		 */
		public Builder setLongLink(Uri longLink)
		{
			this.longLink = longLink;
			return this;
		}

		/**
		 * Builds the long link: the domain prefix with every part set as a query parameter.
		 */
		public DynamicLink buildDynamicLink()
		{
			if (domainUriPrefix == null)
			{
				throw new IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix().");
			}
			Uri.Builder uri = Uri.parse(domainUriPrefix).buildUpon().path("/");
			for (Map.Entry<String, String> parameter : parameters.entrySet())
			{
				uri.appendQueryParameter(parameter.getKey(), parameter.getValue());
			}
			return new DynamicLink(uri.build());
		}

		/**
		 * Answers with the long link itself: with no shortening service left, the long link is the
		 * link to share. The task completes at once.
		 */
		public Task<ShortDynamicLink> buildShortDynamicLink()
		{
			final Uri link = longLink != null ? longLink : buildDynamicLink().getUri();
			return Tasks.forResult(new ShortDynamicLink()
			{
				@Override
				public Uri getShortLink()
				{
					return link;
				}
			});
		}
	}

	/**
	 * The Android app that opens the link: {@code apn}.
	 */
	public static class AndroidParameters
	{
		final Map<String, String> parameters = new LinkedHashMap<>();

		public static class Builder
		{
			private final AndroidParameters built = new AndroidParameters();

			public Builder(String packageName)
			{
				built.parameters.put("apn", packageName);
			}

			public AndroidParameters build()
			{
				return built;
			}
		}
	}

	/**
	 * The iOS app that opens the link: bundle id {@code ibi} and App Store id {@code isi}.
	 */
	public static class IosParameters
	{
		final Map<String, String> parameters = new LinkedHashMap<>();

		public static class Builder
		{
			private final IosParameters built = new IosParameters();

			public Builder(String bundleId)
			{
				put(built.parameters, "ibi", bundleId);
			}

			public Builder setAppStoreId(String appStoreId)
			{
				put(built.parameters, "isi", appStoreId);
				return this;
			}

			public IosParameters build()
			{
				return built;
			}
		}
	}

	/**
	 * What a link preview shows: title {@code st}, description {@code sd} and image {@code si}.
	 */
	public static class SocialMetaTagParameters
	{
		final Map<String, String> parameters = new LinkedHashMap<>();

		public static class Builder
		{
			private final SocialMetaTagParameters built = new SocialMetaTagParameters();

			public Builder setTitle(String title)
			{
				put(built.parameters, "st", title);
				return this;
			}

			public Builder setDescription(String description)
			{
				put(built.parameters, "sd", description);
				return this;
			}

			public Builder setImageUrl(Uri imageUrl)
			{
				put(built.parameters, "si", imageUrl.toString());
				return this;
			}

			public SocialMetaTagParameters build()
			{
				return built;
			}
		}
	}

	/**
	 * Puts a part that has a value; an absent part is left out of the link.
	 */
	static void put(Map<String, String> parameters, String key, String value)
	{
		if (value != null)
		{
			parameters.put(key, value);
		}
	}
}
