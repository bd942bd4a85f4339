/*
 * Builds dot-separated permission key strings that NovaACL stores and checks, joining the parts as
 * given with no escaping, so group orchestra, entity process and action undeploy give
 * orchestra.action.process.undeploy.
 */
package org.ow2.orchestra.console.security;

public class ACLKeyManager {
    public static final String ALL = "*";
    public static final String ORCHESTRA_GROUP = "orchestra";
    private static String actionString = "action";
    private static String viewString = "view";

    public String generateActionKey(String group, String entity, String action){
        return group+"."+actionString+"."+entity+"."+action;
    }

    public String generateViewKey(String group, String entity){
        return group+"."+viewString+"."+entity;
    }
}
