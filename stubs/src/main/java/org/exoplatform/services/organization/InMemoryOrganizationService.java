/*
 * Stands in for the portal's organization service, which no registry serves: the portal's user
 * directory, held in memory.
 */
package org.exoplatform.services.organization;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps each user's memberships and returns them. A user it doesn't know has none.
 */
public class InMemoryOrganizationService implements OrganizationService, MembershipHandler {

    private Map<String, Collection<Membership>> memberships = new HashMap<String, Collection<Membership>>();

    public void addMembership(String userName, final String type, final String groupId) {
        if (!memberships.containsKey(userName)) {
            memberships.put(userName, new ArrayList<Membership>());
        }
        memberships.get(userName).add(new Membership() {
            public String getMembershipType() {
                return type;
            }

            public String getGroupId() {
                return groupId;
            }
        });
    }

    public MembershipHandler getMembershipHandler() {
        return this;
    }

    public Collection<Membership> findMembershipsByUser(String userName) {
        Collection<Membership> found = memberships.get(userName);
        return found == null ? new ArrayList<Membership>() : found;
    }
}
