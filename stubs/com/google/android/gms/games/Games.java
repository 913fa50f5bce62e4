package com.google.android.gms.games;

/** Stand-in for Play Games' API and scope. */
public final class Games {
	public static final Object API = "Games.API", SCOPE_GAMES = "games";
}
