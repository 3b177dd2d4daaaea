/*
 * Tests jPool through the connection it hands out: the default and explicit constructors, the port
 * taken from the com.intersys.port system property, how Query joins row fields, and the pool count
 * around ClosePool. Tests that set the property rely on the @After method to clear it.
 */
package jdbcconnect;

import static org.junit.Assert.*;

import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;

import org.junit.After;
import org.junit.Test;

public class jPoolTest {

	@After
	public void clearPort() {
		// Clearing after every test keeps a port set here (1973 or "abc") from reaching the next
		// test.
		System.clearProperty("com.intersys.port");
	}

	@Test
	public void defaultOpensSamplesAsSystem() throws Exception {
		jPool pool = new jPool();
		DatabaseMetaData md = pool.Get_dbconnection().getMetaData();
		assertTrue(md.getURL().contains("127.0.0.1:1972/Samples"));
		assertEquals("_SYSTEM", md.getUserName());
		pool.ClosePool();
	}

	@Test
	public void generalOpensNamespaceOnPropertyPort() throws Exception {
		System.setProperty("com.intersys.port", "1973");
		jPool pool = new jPool("jdbc:Cache://127.0.0.1", "ann", "pw", "USER");
		DatabaseMetaData md = pool.Get_dbconnection().getMetaData();
		assertTrue(md.getURL().contains("127.0.0.1:1973/USER"));
		// The reported user name is upper-cased, so "ann" comes back as "ANN".
		assertEquals("ANN", md.getUserName());
		pool.ClosePool();
	}

	@Test
	public void nonNumericPortFails() {
		System.setProperty("com.intersys.port", "abc");
		try {
			new jPool();
			fail();
		} catch (Exception e) {
			assertEquals("Invalid default port specified in system properties: abc", e.getMessage());
		}
	}

	@Test
	public void queryJoinsFieldsOfEveryRow() throws Exception {
		jPool pool = new jPool("jdbc:Cache://127.0.0.1", "_system", "SYS", "QUERY");
		pool.Get_dbconnection().createStatement().execute("CREATE TABLE Person (Name VARCHAR(20), Age INT)");
		// A query with no rows still yields one space.
		assertEquals(" ", pool.Query("SELECT Name, Age FROM Person"));
		PreparedStatement ps = pool.Get_dbconnection().prepareStatement("INSERT INTO Person VALUES (?, ?), (?, ?)");
		ps.setString(1, "Ann");
		ps.setInt(2, 31);
		ps.setString(3, "Bob");
		ps.setInt(4, 45);
		ps.executeUpdate();
		// The result is a leading space plus each field followed by two spaces: " " + "Ann  " +
		// "31  " + "Bob  " + "45  ".
		assertEquals(" Ann  31  Bob  45  ", pool.Query("SELECT Name, Age FROM Person ORDER BY Name"));
		pool.ClosePool();
	}

	@Test
	public void closePoolClosesTheOneConnection() throws Exception {
		jPool pool = new jPool();
		// A new pool counts one open connection.
		assertEquals(1, pool.checkPoolCount());
		pool.ClosePool();
		assertEquals(0, pool.checkPoolCount());
	}
}
