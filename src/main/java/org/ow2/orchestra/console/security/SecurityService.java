/*
 * Container-managed service that, on start, creates the key manager, a profile manager and an ACL
 * that shares it, then loads the default configuration.
 */
package org.ow2.orchestra.console.security;

import org.picocontainer.Startable;

public class SecurityService implements Startable{

	private ACLKeyManager aclKeyManager;
	private ProfileManager profileManager;
	private NovaACL acl;

	public SecurityService() {
		super();
	}

	public void start() {

	    aclKeyManager = new ACLKeyManager();
        profileManager = new ProfileManager();
        // The ACL gets the same ProfileManager that the getter returns, so profiles added through
        // either one are seen by permission checks.
        acl = new NovaACL(profileManager);
        SecurityConfiguration securityConf = new SecurityConfiguration();
        securityConf.setDefaultConfiguration();
	}

	public ACLKeyManager getACLKeyManager(){
		return this.aclKeyManager;
	}

	public NovaACL getUserACL(){
		return acl;
	}

    public ProfileManager getProfileManager(){
        return profileManager;
    }

	public void stop() {}

}
