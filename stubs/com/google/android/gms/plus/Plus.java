package com.google.android.gms.plus;

/** Stand-in for Google+ sign-in's API and scope. */
public final class Plus {
	public static final Object API = "Plus.API", SCOPE_PLUS_LOGIN = "plus.login";
}
