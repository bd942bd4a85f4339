/*
 * Stands in for the portal's organization service, which no registry serves: only what Security
 * calls.
 */
package org.exoplatform.services.organization;

public interface OrganizationService {

    MembershipHandler getMembershipHandler();
}
