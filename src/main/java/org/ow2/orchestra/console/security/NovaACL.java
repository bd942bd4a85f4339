/*
 * Maps profile names to sets of permission keys and decides whether a user holds a key by asking
 * the shared ProfileManager for that user's profiles. Grants and removals only change this
 * in-memory map, and commit does nothing.
 */
package org.ow2.orchestra.console.security;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class NovaACL {

	private Map<String, Collection<String>> accessList;

	private ProfileManager profileManager;

	public NovaACL(ProfileManager profileManager){

	    this.accessList = new HashMap<String, Collection<String>>();
	    this.profileManager = profileManager;

	}

	/**
	 * Returns true if any of the user's profiles has the key. Profiles with no entry are skipped,
	 * and a user with no profiles always gets false.
	 */
	public boolean hasPermission (String userName, String key){

		boolean hasPermission = false;

		//Recuperation des profils de l'utilisateurs

		Collection<String> profiles;

		profiles = profileManager.getProfiles(userName);

		Iterator<String> iter = profiles.iterator();

		while (iter.hasNext()) {
			String profile = iter.next();
			if (accessList.containsKey(profile)){
				hasPermission = hasPermission || accessList.get(profile).contains(key);
			}
		}

		return hasPermission;
	}

	public void givePermission(String profile, String key){
		// The first grant for a profile creates its set, so granting the same key again stores it
		// only once.
		if (!accessList.containsKey(profile)){
			accessList.put(profile, new HashSet<String>());
			accessList.get(profile).add(key);
		} else {
			accessList.get(profile).add(key);
		}
	}

	public void givePermissions(String profile, Collection<String> keys){
		if (!accessList.containsKey(profile)){
			accessList.put(profile, new HashSet<String>());
			accessList.get(profile).addAll(keys);
		} else {
			accessList.get(profile).addAll(keys);
		}
	}

	public void removePermissions(String profile, Collection<String> keys){
		// Removing keys from an unknown profile is ignored rather than creating an empty entry.
		if (accessList.containsKey(profile)){
			accessList.get(profile).removeAll(keys);
		}
	}

	public void commit(){}

}
