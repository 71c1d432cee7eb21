/*
 * Counts and reads the login user's rows in the local greenDAO store: downloaded directory members
 * (CorphInfoBean, per user or per user and enterprise) and frequent contacts.
 */
package com.talromex.util;

import com.greendao.gen.CorphInfoBeanDao;
import com.greendao.gen.DaoSession;
import com.greendao.gen.FrequentContactDao;
import com.talromex.dbbean.FrequentContact;
import com.talromex.hb.cloud.MyApplication;

import java.util.List;

public class CorpInfoHelper {

    private static DaoSession session() {
        return MyApplication.getApplicationInstance().getDaoSession();
    }

    /** Directory rows downloaded by this user, all enterprises. */
    public static long countByUser(String userId) {
        return session().getCorphInfoBeanDao().queryBuilder()
                .where(CorphInfoBeanDao.Properties.LocalUserId.eq(userId)).count();
    }

    /** Directory rows downloaded by this user for one enterprise. */
    public static long countByUserAndEnt(String userId, String entId) {
        return session().getCorphInfoBeanDao().queryBuilder()
                .where(CorphInfoBeanDao.Properties.LocalUserId.eq(userId),
                        CorphInfoBeanDao.Properties.EntId.eq(entId)).count();
    }

    public static long countAllContacts(String userId) {
        return countByUser(userId);
    }

    public static long countContacts(String userId) {
        return countByUser(userId);
    }

    public static long countLocalContacts(String userId) {
        return countByUser(userId);
    }

    public static long countByEnt(String userId, String entId) {
        return countByUserAndEnt(userId, entId);
    }

    public static long countEntContacts(String userId, String entId) {
        return countByUserAndEnt(userId, entId);
    }

    public static long countUnitContacts(String userId, String entId) {
        return countByUserAndEnt(userId, entId);
    }

    public static long countCorpContacts(String userId, String entId) {
        return countByUserAndEnt(userId, entId);
    }

    public static List<FrequentContact> getFrequentContacts(String userId) {
        return session().getFrequentContactDao().queryBuilder()
                .where(FrequentContactDao.Properties.LocalUserId.eq(userId)).list();
    }
}
