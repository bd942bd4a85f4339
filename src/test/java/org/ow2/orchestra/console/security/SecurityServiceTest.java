/*
 * Checks SecurityService as the portal container builds it, backed by an in-memory user directory.
 * Each test starts a fresh directory and service, adds memberships and "type:groupId" profile
 * mappings, then asks for permissions by user name. The expected chain is user, then memberships,
 * then profiles, then permission keys.
 */
package org.ow2.orchestra.console.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

import org.exoplatform.services.organization.InMemoryOrganizationService;
import org.exoplatform.services.organization.OrganizationService;
import org.junit.Before;
import org.junit.Test;

import portal.Portal;

public class SecurityServiceTest {

    private static final String UNDEPLOY = "orchestra.action.process.undeploy";

    /**
     * JUnit 4 makes a new test object for each test, so each test gets an empty directory.
     */
    private InMemoryOrganizationService directory = new InMemoryOrganizationService();
    private SecurityService security;

    @Before
    public void startPortal() {
        // Memberships are added after this call, so the tests expect the service to read the
        // directory when asked, not when it starts.
        security = start(directory);
    }

    private static SecurityService start(OrganizationService organizationService) {
        return (SecurityService) Portal.start(organizationService).getComponentInstanceOfType(SecurityService.class);
    }

    @Test
    public void startAppliesDefaultConfiguration() {
        directory.addMembership("alice", "operator", "/platform/console/orchestra");
        directory.addMembership("bob", "member", "/platform/users");
        // Alice is an operator in "/platform/console/orchestra", and the default configuration is
        // expected to grant her undeploy. Bob is only a member of "/platform/users" and gets
        // nothing.
        assertTrue(security.getUserACL().hasPermission("alice", UNDEPLOY));
        assertFalse(security.getUserACL().hasPermission("bob", UNDEPLOY));
    }

    @Test
    public void anyOfTheUsersProfilesGrantsTheKey() {
        ProfileManager profiles = security.getProfileManager();
        // A profile id is "type:groupId", built from the same parts as the memberships added for
        // carol below.
        profiles.addProfile("member:/platform/users", "guest");
        profiles.addProfile("member:/platform/users", "reader");
        profiles.addProfile("editor:/platform/docs", "editor");
        security.getUserACL().givePermission("reader", "docs.read");
        security.getUserACL().givePermission("editor", "docs.edit");
        directory.addMembership("carol", "member", "/platform/users");
        directory.addMembership("carol", "editor", "/platform/docs");
        // Only carol's "editor:/platform/docs" profile carries "docs.edit", so one matching
        // profile is enough.
        assertTrue(security.getUserACL().hasPermission("carol", "docs.edit"));
        assertFalse(security.getUserACL().hasPermission("nobody", "docs.edit"));
    }

    @Test
    public void keysTakeTheDocumentedForm() {
        ACLKeyManager keys = security.getACLKeyManager();
        assertEquals(UNDEPLOY, keys.generateActionKey(ACLKeyManager.ORCHESTRA_GROUP, "process", "undeploy"));
        assertEquals("orchestra.view.process", keys.generateViewKey(ACLKeyManager.ORCHESTRA_GROUP, "process"));
    }

    @Test
    public void grantAndRevoke() {
        security.getProfileManager().addProfile("member:/platform/users", "user");
        directory.addMembership("dan", "member", "/platform/users");
        NovaACL acl = security.getUserACL();
        acl.givePermissions("user", Arrays.asList("a", "b"));
        // "a" is granted twice here, yet one removal below must take it away.
        acl.givePermission("user", "a");
        acl.givePermissions("user", Arrays.asList("c"));
        acl.removePermissions("user", Arrays.asList("a"));
        // Removing keys from a profile that holds none is expected neither to throw nor to touch
        // "user".
        acl.removePermissions("unknown", Arrays.asList("b"));
        assertFalse(acl.hasPermission("dan", "a"));
        assertTrue(acl.hasPermission("dan", "b"));
        assertTrue(acl.hasPermission("dan", "c"));
    }

    @Test
    public void mapMembershipsToProfiles() {
        ProfileManager profiles = security.getProfileManager();
        Collection<String> given = new HashSet<String>(Arrays.asList("p1", "p2"));
        profiles.addProfiles("member:/platform/users", given);
        profiles.addProfile("member:/platform/users", "p3");
        profiles.addProfiles("member:/platform/users", Arrays.asList("p4"));
        profiles.removeProfiles("member:/platform/users", Arrays.asList("p1"));
        profiles.removeProfiles("unknown", Arrays.asList("p2"));
        // The first set passed in is kept as the stored set itself, so later adds and removes
        // change "given", leaving {p2, p3, p4}.
        assertSame(given, profiles.getProfilesById("member:/platform/users"));
        assertEquals(new HashSet<String>(Arrays.asList("p2", "p3", "p4")), given);
        // Removing from an id with no entry does not create one.
        assertNull(profiles.getProfilesById("unknown"));
    }

    @Test
    public void failingDirectoryGivesNoProfiles() {
        // The membership handler throws for every user, and the test expects an empty profile set
        // and a denial rather than an exception.
        SecurityService failing = start(() -> userName -> {
            throw new Exception("directory down");
        });
        assertTrue(failing.getProfileManager().getProfiles("alice").isEmpty());
        assertFalse(failing.getUserACL().hasPermission("alice", UNDEPLOY));
    }
}
