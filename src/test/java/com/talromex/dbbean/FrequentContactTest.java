/*
 * Checks under Robolectric that a FrequentContact inserted through the application's greenDAO
 * session can be found again with a query on its local user id, and that its phone number is read
 * back unchanged.
 */
package com.talromex.dbbean;

import static org.junit.Assert.assertEquals;

import com.greendao.gen.FrequentContactDao;
import com.talromex.hb.cloud.MyApplication;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrequentContactTest {

    @Test
    public void frequentContactIsSavedAndReadBack() {
        FrequentContactDao dao = MyApplication.getInstance().getDaoSession().getFrequentContactDao();
        dao.insert(new FrequentContact(null, "u1", "王芳", 1, "13807310002", "", "", "u0", "E1001"));

        // The query reads only the rows owned by local user u0. The test expects exactly the one
        // row just inserted.
        List<FrequentContact> mine = dao.queryBuilder()
                .where(FrequentContactDao.Properties.LocalUserId.eq("u0")).list();
        assertEquals(1, mine.size());
        assertEquals("13807310002", mine.get(0).getMobilePhone());
    }
}
