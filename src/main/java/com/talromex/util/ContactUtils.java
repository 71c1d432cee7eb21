/*
 * Groups the contact helpers under one name for the callers that import them as nested classes;
 * each nested class is the top-level helper of the same name.
 */
package com.talromex.util;

public class ContactUtils {

    public static class ContactDbQuery extends com.talromex.util.ContactDbQuery {
    }

    public static class ContactSorter extends com.talromex.util.ContactSorter {
    }

    public static class CorpInfoHelper extends com.talromex.util.CorpInfoHelper {
    }
}
