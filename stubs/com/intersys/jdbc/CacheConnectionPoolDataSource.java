package com.intersys.jdbc;

import java.sql.Connection;
import java.sql.SQLException;

import org.h2.jdbcx.JdbcConnectionPool;

/**
 * Stand-in for the Cache JDBC driver and its server: each jdbc:Cache://HOST:PORT/NAMESPACE URL is
 * an H2 in-memory database named HOST:PORT/NAMESPACE that lives as long as the JVM, owned by the
 * first user to open it.
 */
public class CacheConnectionPoolDataSource {

	private String url;
	private String user;
	private String password;
	private JdbcConnectionPool pool;

	public void setURL(String url) {
		this.url = url;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void restartConnectionPool() {
		if (pool != null) {
			pool.dispose();
			pool = null;
		}
	}

	public Connection getConnection() throws SQLException {
		if (pool == null) {
			pool = JdbcConnectionPool.create(url.replace("jdbc:Cache://", "jdbc:h2:mem:") + ";DB_CLOSE_DELAY=-1", user, password);
		}
		return pool.getConnection();
	}

	// Connections handed out and not yet closed
	public int getPoolCount() {
		return pool == null ? 0 : pool.getActiveConnections();
	}
}
