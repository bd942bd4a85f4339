/*
 * Stands in for the portal's organization service, which no registry serves: only what Security
 * calls.
 */
package org.exoplatform.services.organization;

import java.util.Collection;

public interface MembershipHandler {

    Collection<Membership> findMembershipsByUser(String userName) throws Exception;
}
