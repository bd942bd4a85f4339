/*
 * Stands in for the portal: it builds the real portal container, registers the organization
 * service and SecurityService in it and starts it, as the portal does when it starts.
 */
package portal;

import java.lang.reflect.Proxy;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.servlet.ServletContext;

import org.exoplatform.container.PortalContainer;
import org.exoplatform.services.organization.InMemoryOrganizationService;
import org.exoplatform.services.organization.OrganizationService;
import org.ow2.orchestra.console.security.SecurityService;

public class Portal {

    /**
     * Builds and starts the portal container with the given organization service; starting it
     * starts SecurityService.
     */
    public static PortalContainer start(OrganizationService organizationService) {
        ServletContext context = (ServletContext) Proxy.newProxyInstance(Portal.class.getClassLoader(),
                new Class[] {ServletContext.class},
                (proxy, method, args) -> method.getName().equals("getServletContextName") ? "portal" : null);
        PortalContainer portal = new PortalContainer(null, context);
        PortalContainer.setInstance(portal);
        portal.registerComponentInstance(OrganizationService.class, organizationService);
        portal.registerComponentInstance(SecurityService.class, new SecurityService());
        portal.start();
        return portal;
    }

    /**
     * Arguments: a permission key, then one "user=type:groupId" membership each. Prints, for each
     * user, the user, the key and whether the user holds it.
     */
    public static void main(String[] args) {
        InMemoryOrganizationService directory = new InMemoryOrganizationService();
        Set<String> users = new LinkedHashSet<String>();
        for (int i = 1; i < args.length; i++) {
            String user = args[i].substring(0, args[i].indexOf('='));
            String membership = args[i].substring(user.length() + 1);
            int colon = membership.indexOf(':');
            directory.addMembership(user, membership.substring(0, colon), membership.substring(colon + 1));
            users.add(user);
        }
        SecurityService security = (SecurityService) start(directory).getComponentInstanceOfType(SecurityService.class);
        for (String user : users) {
            System.out.println(user + " " + args[0] + " " + security.getUserACL().hasPermission(user, args[0]));
        }
    }
}
