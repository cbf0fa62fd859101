/*
 * Checks the two-step logon, /logon.do followed by /lcmsLogon.do, against the sample users of
 * lcms.sql. It covers where each user's groups send them, which logic beans and session values
 * they get, and the menus an author receives from the database.
 */
package com.ar.talsalor.prez.online.struts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ar.common.model.User;

import org.junit.Test;

public class LcmsLogonActionTest extends ActionServletTestBase {

    @Test
    public void logonChecksEmailAndPassword() throws Exception {
        // A wrong password returns to the input page with error.logon.invalid and leaves no user
        // in the session.
        assertEquals( "/logon.jsp", call( "/logon.do", "email", "author@example.com", "password", "wrong" ) );
        assertEquals( "error.logon.invalid", errorKey() );
        assertNull( m_session.getAttribute( "user" ) );

        assertEquals( "/lcmsLogon.do", call( "/logon.do", "email", "author@example.com", "password", "author" ) );
        assertEquals( "author@example.com", ( ( User )m_session.getAttribute( "user" ) ).getEmail() );
    }

    @Test
    public void eachUserLandsWhereHisGroupsSendHim() throws Exception {
        // Without a prior /logon.do there is no user, so /lcmsLogon.do goes back to logon.
        assertEquals( "/logon.jsp", call( "/lcmsLogon.do" ) );
        // Each logOn starts a new session, so nothing carries over from the previous user. Only
        // the chief lands on the main page with a ContentManagerLogicBean.
        assertEquals( "/manageUsers.jsp", logOn( "admin" ) );
        assertNull( m_session.getAttribute( "contentManagerLogicBean" ) );
        assertEquals( "/logon.jsp", logOn( "guest" ) );
        assertNull( m_session.getAttribute( "contentManagerLogicBean" ) );
        assertEquals( "/main.jsp", logOn( "chief" ) );
        assertNotNull( m_session.getAttribute( "contentManagerLogicBean" ) );
        assertEquals( "classroom", m_session.getAttribute( "prepType" ) );
    }

    @Test
    public void authorGetsTheMenusOfTheDatabase() throws Exception {
        assertEquals( "/main.jsp", logOn( "author" ) );
        assertNotNull( m_session.getAttribute( "prezHelperLogicBean" ) );
        assertEquals( "online", m_session.getAttribute( "prepType" ) );
        // Owners are the users in groups 1 or 3, listed by email and valued by id.
        assertEquals( "[author@example.com:1, chief@example.com:2]", labels( "owners" ) );
        assertEquals( "[assign:1, review:2, publish:3]", labels( "content_actions" ) );
        assertEquals( "[draft:1, in review:2, approved:3]", labels( "status_types" ) );
        assertEquals( "[1:1, Ethics:11, 1:2, Standards of Practice:12, 2:3, Quantitative Methods:13]",
                      labels( "level_1_aimr_readings_assignable" ) );
        // Readings 11 and 13 on level 1 and reading 21 on level 2 already belong to questions, so
        // only the rest are needed.
        assertEquals( "[1:2, Standards of Practice:12]", labels( "level_1_aimr_readings_needed" ) );
        assertEquals( "[3:5, Portfolio Management:22]", labels( "level_2_aimr_readings_needed" ) );
        assertEquals( "[]", labels( "level_3_aimr_readings_assignable" ) );
    }

    @Test
    public void missingDatabaseShowsOnTheLogonPage() throws Exception {
        call( "/logon.do", "email", "author@example.com", "password", "author" );
        Object database = m_context.getAttribute( "database" );
        // /logon.do has already stored the user, so removing the database afterwards makes
        // /lcmsLogon.do report error.database.missing. The finally block puts the attribute back
        // even if an assertion fails.
        m_context.removeAttribute( "database" );
        try {
            assertEquals( "/logon.jsp", call( "/lcmsLogon.do" ) );
            assertEquals( "error.database.missing", errorKey() );
        }
        finally {
            m_context.setAttribute( "database", database );
        }
    }
}
