/*
 * Seeds the default rules: memberships of type operator in /platform/console/orchestra get the
 * profile orchestra.operator.process, and that profile may undeploy processes.
 */
package org.ow2.orchestra.console.security;

import org.exoplatform.container.PortalContainer;

public class SecurityConfiguration {

     public void setDefaultConfiguration(){

         // The service found here must already hold its key manager, ACL and profile manager.
         // SecurityService.start creates them just before it calls this method.
         PortalContainer portalContainer = PortalContainer.getInstance();
         SecurityService securityService = (SecurityService) portalContainer.getComponentInstanceOfType(SecurityService.class);

         ACLKeyManager keyManager = securityService.getACLKeyManager();
         NovaACL accessList = securityService.getUserACL();
         ProfileManager profileManager = securityService.getProfileManager();

         profileManager.addProfile("operator:/platform/console/orchestra", "orchestra.operator.process");
         accessList.givePermission("orchestra.operator.process", keyManager.generateActionKey(ACLKeyManager.ORCHESTRA_GROUP, "process", "undeploy"));

     }

}
