/*
 * Maps membership ids of the form type:groupId to sets of profile names. It resolves a user's
 * profiles by reading the user's memberships from the portal's OrganizationService and merging the
 * profiles mapped to each membership. Mappings live only in memory, and commit does nothing.
 */
package org.ow2.orchestra.console.security;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.exoplatform.container.PortalContainer;
import org.exoplatform.services.organization.Membership;
import org.exoplatform.services.organization.OrganizationService;

public class ProfileManager {

    private Map<String, Collection<String>> profilesMap;

    public ProfileManager() {
        this.profilesMap = new HashMap<String, Collection<String>>();
    }

    public void addProfile(String id, String profile){
        if (!profilesMap.containsKey(id)){
            profilesMap.put(id, new HashSet<String>());
            profilesMap.get(id).add(profile);
        } else {
            profilesMap.get(id).add(profile);
        }
    }

    /**
     * For a new id the given collection itself becomes the stored value, so later adds and removes
     * for that id change the caller's collection.
     */
    public void addProfiles(String id, Collection<String> profiles){
        if (!profilesMap.containsKey(id)){
            profilesMap.put(id, profiles);
        } else {
            profilesMap.get(id).addAll(profiles);
        }
    }

    public void removeProfiles(String id, Collection<String> profiles){
        if (profilesMap.containsKey(id)){
            profilesMap.get(id).removeAll(profiles);
        }
    }

    public Collection<String> getProfiles (String userName){
        PortalContainer portalContainer = PortalContainer.getInstance();
        OrganizationService organisationService = (OrganizationService)portalContainer.getComponentInstanceOfType(OrganizationService.class);
        Collection<Membership> userMemberships = null;
        // If the lookup throws, only a message is printed and the user ends up with an empty
        // profile set, so NovaACL denies them every key.
        try {
           userMemberships = organisationService.getMembershipHandler().findMembershipsByUser(userName);
        } catch (Exception e) {
           System.err.println("Impossible to get the memberships list");
        }
        Collection<String> profiles = new HashSet<String>();
        if (userMemberships != null){
            Iterator<Membership> iter = userMemberships.iterator();
            while (iter.hasNext()) {
                Membership membership = iter.next();
                // For example, type operator in group /platform/console/orchestra gives
                // operator:/platform/console/orchestra, the id the default configuration maps.
                String id = membership.getMembershipType()+":"+membership.getGroupId();
                if (profilesMap.get(id)!= null){
                    profiles.addAll(profilesMap.get(id));
                }
            }
        }
        return profiles;
    }

    /**
     * Returns null for an unknown id, while getProfiles returns an empty set.
     */
    public Collection<String> getProfilesById (String id){
        return profilesMap.get(id);
    }

    public void commit(){}

}
