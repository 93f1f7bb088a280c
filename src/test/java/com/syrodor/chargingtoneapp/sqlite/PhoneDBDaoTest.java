/*
 * Tests PhoneDBDao on the application's database: rows are read back per slot (vodel) in insert
 * order, and a delete by thumb affects only the slot it names.
 */
package com.syrodor.chargingtoneapp.sqlite;

import static org.junit.Assert.assertEquals;

import com.syrodor.chargingtoneapp.ChargingToneApplication;
import com.syrodor.chargingtoneapp.TestSupport;
import com.syrodor.chargingtoneapp.sqlite.model.PhoneBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/** The saved tones of the charger events, assigning and my tones: rows read back by slot, removed by audio id within a slot. */
@RunWith(RobolectricTestRunner.class)
public class PhoneDBDaoTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void queriesBySlotAndDeletesByThumb() {
        PhoneDBDao dao = ChargingToneApplication.mDBMaster.mPhoneDBDao;
        insert(dao, 1, "101");
        insert(dao, 2, "201");
        insert(dao, 1, "102");
        insert(dao, 2, "101");
        List<PhoneBean> slot1 = dao.queryData(1);
        // Only the two slot-1 rows come back, in the order they were inserted, and each keeps the
        // fields set by insert.
        assertEquals(List.of("101", "102"), thumbs(slot1));
        assertEquals("tone 102", slot1.get(1).getTitle());
        assertEquals("http://api.vendor.example:8088/tones/102.wav", slot1.get(1).getUrl());
        assertEquals(1, slot1.get(1).vodel);
        // A slot with no rows gives an empty list, not null.
        assertEquals(List.of(), dao.queryData(3));

        // Thumb 101 also exists in slot 2, and that row must survive this slot-1 delete.
        dao.deleteData(101, 1);
        assertEquals(List.of("102"), thumbs(dao.queryData(1)));
        assertEquals(List.of("201", "101"), thumbs(dao.queryData(2)));
    }

    private static void insert(PhoneDBDao dao, int slot, String thumb) {
        PhoneBean bean = new PhoneBean();
        bean.title = "tone " + thumb;
        bean.thumb = thumb;
        bean.url = "http://api.vendor.example:8088/tones/" + thumb + ".wav";
        bean.vodel = slot;
        dao.insertData(bean);
    }

    private static List<String> thumbs(List<PhoneBean> rows) {
        return rows.stream().map(PhoneBean::getThumb).collect(Collectors.toList());
    }
}
