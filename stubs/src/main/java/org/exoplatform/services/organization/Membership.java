/*
 * Stands in for the portal's organization service, which no registry serves: only what Security
 * calls.
 */
package org.exoplatform.services.organization;

/**
 * A user's membership: a type such as "operator" in a group such as "/platform/console/orchestra".
 */
public interface Membership {

    String getMembershipType();

    String getGroupId();
}
