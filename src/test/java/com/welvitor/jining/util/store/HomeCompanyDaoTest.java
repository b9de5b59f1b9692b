/*
 * Checks HomeCompanyDao on the database the application opens. Saving the same type twice leaves
 * one row, a null road name on the second save keeps the stored name, and the other fields take
 * the new values. The second test builds the DAO over a DbHelper given only a context and checks
 * that the same table works there.
 */
package com.welvitor.jining.util.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.welvitor.jining.util.http.resultobj.HomeCompanyObj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The schema from res/raw/db_create.sql, opened by YCTApplication, through the home/company DAO. */
@RunWith(RobolectricTestRunner.class)
public class HomeCompanyDaoTest {

	@Test
	public void oneRowPerTypeAndTheStoredRoadNameIsKept() {
		HomeCompanyDao dao = DatabaseManager.getInstance().getHomeCompanyDao();
		// clearAll comes first because the database may already hold rows; findByType gives null
		// for a type with no row.
		dao.clearAll();
		assertNull(dao.findByType("A"));

		dao.saveHomeCompany(new HomeCompanyObj("", "A", "内蒙古自治区", "乌兰察布市", "集宁区", "解放南路", "", "41.0072", "113.1714"));
		// a second save of the same type without a road name replaces the row and keeps the stored name
		dao.saveHomeCompany(new HomeCompanyObj("", "A", "内蒙古自治区", "乌兰察布市", "集宁区", null, "", "41.0080", "113.1790"));

		HomeCompanyObj home = dao.findByType("A");
		// The road name comes from the first save, while latitude 41.0080 and the other fields
		// come from the second.
		assertEquals("解放南路", home.getroadName());
		assertEquals("41.0080", home.getgeoLat());
		assertEquals("集宁区", home.getdistrictName());
		assertEquals(1, dao.getAll().size());
	}

	@Test
	public void theDefaultDatabaseOfTheOneArgumentHelperHoldsTheSameSchema() {
		// DbHelper made with only a context opens its default database, not the one the
		// application set up.
		HomeCompanyDao dao = new HomeCompanyDao(RuntimeEnvironment.getApplication(),
				new DbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase());
		dao.saveHomeCompany(new HomeCompanyObj("", "B", "内蒙古自治区", "乌兰察布市", "集宁区", "恩和路", "", "41.0030", "113.1500"));
		assertEquals("恩和路", dao.findByType("B").getroadName());
	}
}
