package com.ar.talsalor.logic;

import com.ar.common.model.AimrReading;
import com.ar.common.model.AimrStudySession;
import com.ar.common.model.Question;
import com.ar.common.model.User;
import com.ar.common.model.UserDb;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Creates and loads the content items of the question bank for one user.
 */
public class ContentManagerLogicBean {

    private static Log m_log = LogFactory.getLog( "com.ar.talsalor.logic.ContentManagerLogicBean" );

    private UserDb m_database;
    private User m_user;

    public ContentManagerLogicBean( UserDb database, User user ) {
        m_database = database;
        m_user = user;
    }

    public User getUser() {
        return m_user;
    }

    /**
     * Returns a new, unsaved item of this type ("question"), or null for another type. Only
     * authors (group 1) and editors in chief (group 3) may create.
     */
    public Object createContentItem( String type ) throws LcmsPermissionException {
        if ( ( ! m_user.isInGroup( 1 ) ) && ( ! m_user.isInGroup( 3 ) ) )
            throw new LcmsPermissionException( m_user.getEmail() + " may not create a " + type );
        return "question".equals( type ) ? new Question() : null;
    }

    /**
     * Loads the item of this type ("question") and id with the reading it has on each level and
     * each reading's study session, or returns null when there is none.
     */
    public Object getContentItem( String type, int id ) {
        if ( ! "question".equals( type ) )
            return null;
        try {
            PreparedStatement statement = m_database.prepare(
                "SELECT s.level, s.aimr_number, r.id, r.aimr_number, r.aimr_name FROM questions q" +
                " LEFT JOIN question_readings qr ON qr.question_id = q.id" +
                " LEFT JOIN aimr_readings r ON qr.aimr_reading_id = r.id" +
                " LEFT JOIN aimr_study_sessions s ON r.aimr_study_session_id = s.id WHERE q.id = ?",
                new Integer( id ) );
            try {
                ResultSet rows = statement.executeQuery();
                Question question = null;
                while ( rows.next() ) {
                    if ( question == null ) {
                        question = new Question();
                        question.setId( id );
                    }
                    if ( rows.getInt( 3 ) != 0 )
                        question.setAimrReading( rows.getInt( 1 ), new AimrReading(
                            rows.getInt( 3 ), rows.getInt( 4 ), rows.getString( 5 ),
                            new AimrStudySession( rows.getInt( 2 ) ) ) );
                }
                return question;
            }
            finally {
                statement.close();
            }
        }
        catch ( SQLException sE ) {
            m_log.error( "Could not load " + type + " " + id + ": " + sE.getMessage() );
            throw new RuntimeException( sE );
        }
    }
}
