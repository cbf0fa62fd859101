package com.ar.common.model;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The LCMS database: users and their groups, AIMR study sessions and readings, questions with
 * their readings, and the content-action and status-type lists. It keeps one JDBC connection
 * open until it is closed, so an in-memory database lives as long as this object.
 */
public class UserDb {

    private Connection m_connection;

    public UserDb( String url ) throws SQLException {
        m_connection = DriverManager.getConnection( url );
    }

    /**
     * Prepares a statement with these values for its parameters. The caller closes it.
     */
    public PreparedStatement prepare( String sql, Object... values ) throws SQLException {
        PreparedStatement statement = m_connection.prepareStatement( sql );
        for ( int i = 0; i < values.length; i++ )
            statement.setObject( i + 1, values[ i ] );
        return statement;
    }

    /**
     * Returns the user with this email and password, with its groups, or null when there is none.
     */
    public User getUser( String email, String password ) throws SQLException {
        PreparedStatement statement = prepare(
            "SELECT u.id, g.group_id FROM users u LEFT JOIN user_groups g ON g.user_id = u.id" +
            " WHERE u.email = ? AND u.password = ?", email, password );
        try {
            ResultSet rows = statement.executeQuery();
            User user = null;
            while ( rows.next() ) {
                if ( user == null )
                    user = new User( rows.getInt( 1 ), email );
                if ( rows.getInt( 2 ) != 0 )
                    user.addGroup( rows.getInt( 2 ) );
            }
            return user;
        }
        finally {
            statement.close();
        }
    }

    public void close() throws SQLException {
        m_connection.close();
    }
}
