package com.ar.talsalor.logic;

import com.ar.common.model.User;
import com.ar.common.model.UserDb;
import com.ar.common.prez.online.utilities.LabelValueBean;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Reads the menus of the LCMS pages from the database for one user.
 */
public class PrezHelperLogicBean {

    private static Log m_log = LogFactory.getLog( "com.ar.talsalor.logic.PrezHelperLogicBean" );

    // The readings of one level, labelled "session:reading, name", valued by the reading id
    private static final String LEVEL_READINGS =
        "SELECT CONCAT( s.aimr_number, ':', r.aimr_number, ', ', r.aimr_name ), r.id" +
        " FROM aimr_readings r JOIN aimr_study_sessions s ON r.aimr_study_session_id = s.id" +
        " WHERE s.level = ?";
    private static final String READINGS_ORDER = " ORDER BY s.aimr_number, r.aimr_number";

    private UserDb m_database;
    private User m_user;

    public PrezHelperLogicBean( UserDb database, User user ) {
        m_database = database;
        m_user = user;
    }

    /** The authors and editors in chief: label the email, value the id. */
    public ArrayList getOwnerLabelValues() {
        return labelValues( "SELECT DISTINCT u.email, u.id FROM users u JOIN user_groups g" +
                            " ON g.user_id = u.id WHERE g.group_id IN ( 1, 3 ) ORDER BY u.email" );
    }

    public ArrayList getAggregateContentActionsLabelValues() {
        return labelValues( "SELECT name, id FROM content_actions ORDER BY id" );
    }

    public ArrayList getStatusChangeLabelValues() {
        return labelValues( "SELECT name, id FROM status_types ORDER BY id" );
    }

    /** Every reading of this level. */
    public ArrayList getAssignableAIMRReadingsLabelValues( int level ) {
        return labelValues( LEVEL_READINGS + READINGS_ORDER, new Integer( level ) );
    }

    /** The readings of this level that no question has yet. */
    public ArrayList getAIMRReadingsNeededLabelValues( int level ) {
        return labelValues( LEVEL_READINGS + " AND r.id NOT IN ( SELECT aimr_reading_id FROM question_readings )" +
                            READINGS_ORDER, new Integer( level ) );
    }

    /** The prep type stored for this user. */
    public String prepType() {
        try {
            PreparedStatement statement = m_database.prepare( "SELECT prep_type FROM users WHERE id = ?",
                                                              new Integer( m_user.getId() ) );
            try {
                ResultSet rows = statement.executeQuery();
                return rows.next() ? rows.getString( 1 ) : null;
            }
            finally {
                statement.close();
            }
        }
        catch ( SQLException sE ) {
            m_log.error( "Could not read the prep type: " + sE.getMessage() );
            throw new RuntimeException( sE );
        }
    }

    // Reads the label from the first column and the value from the second
    private ArrayList labelValues( String sql, Object... values ) {
        ArrayList list = new ArrayList();
        try {
            PreparedStatement statement = m_database.prepare( sql, values );
            try {
                ResultSet rows = statement.executeQuery();
                while ( rows.next() )
                    list.add( new LabelValueBean( rows.getString( 1 ), rows.getString( 2 ) ) );
            }
            finally {
                statement.close();
            }
        }
        catch ( SQLException sE ) {
            m_log.error( "Could not read a menu: " + sE.getMessage() );
            throw new RuntimeException( sE );
        }
        return list;
    }
}
