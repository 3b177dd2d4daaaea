package jdbcconnect;

import com.intersys.jdbc.CacheConnectionPoolDataSource;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Holds one pooled data source and a single connection opened from it at construction; callers
 * share that one connection until ClosePool.
 */
public class jPool {

	// Fields
	private static final int DEFAULT_PORT = 1972;
	private String user = "_SYSTEM";
	private String password = "SYS";

	private CacheConnectionPoolDataSource pds;
	private Connection dbconnection;

	// Constructor for jPool with the default 'Samples' namespace.
	public jPool() throws SQLException, Exception {
		// Port comes from the com.intersys.port system property, falling back to 1972 when it is
		// unset.
		int port = determinePort();
		this.pds = new CacheConnectionPoolDataSource();
		this.pds.restartConnectionPool();
		this.pds.setURL("jdbc:Cache://127.0.0.1:" + port + "/" + "Samples");
		this.pds.setUser("_system");
		this.pds.setPassword("SYS");
		this.dbconnection = pds.getConnection();
	}

	// General Constructor
	public jPool(String url, String user, String password, String namespace) throws SQLException, Exception {

		int port = determinePort();
		this.pds = new CacheConnectionPoolDataSource();
		pds.restartConnectionPool();
		pds.setURL(url + ":" + port + "/" + namespace);
		pds.setUser(user);
		pds.setPassword(password);
		this.dbconnection = pds.getConnection();
}

// Close Connection
public void ClosePool() throws SQLException {
	dbconnection.close();
}

// Run query and return values in a string
public String Query(String query) throws SQLException {
	Statement stmt = dbconnection.createStatement();
	try (stmt; ResultSet rs = stmt.executeQuery(query)) {
	ResultSetMetaData rsmd = rs.getMetaData();
	// Result starts with a single space and every field is followed by two spaces, with no row
	// separator; a query with no rows returns " ".
	String resultq = " ";
	int colnum = rsmd.getColumnCount(); // columns for each row
	while (rs.next()) { // loops for each record
		for (int i = 1; i <= colnum; i++) {
			resultq = resultq + rs.getString(i) + "  "; // loop for getting to
																										// the fields
		}
	}
	return resultq;
	}
}

// Returns the connection pool count
public int checkPoolCount() {
	return this.pds.getPoolCount();
}

// Getters
public Connection Get_dbconnection() {
		return this.dbconnection;
	}

public CacheConnectionPoolDataSource Get_pds() {

	return this.pds;
}

	private static final int determinePort() throws Exception {
		// check to see if a default port has been specified and parse for a valid numeric value
		String pt = System.getProperty("com.intersys.port");
		if (pt == null) {
			return DEFAULT_PORT;
		}
		int port = 0;
		try {
			port = Integer.parseInt(pt);
		} catch (NumberFormatException x) {
			// A non-numeric property fails construction rather than silently falling back to the
			// default port.
			throw new Exception("Invalid default port specified in system properties: " + pt);
		}
		return port;

	}
}
