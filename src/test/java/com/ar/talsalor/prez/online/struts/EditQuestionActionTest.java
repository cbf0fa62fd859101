/*
 * Drives the question edit flow through the real servlet: it logs on, selects a question with
 * /selectContentItem.do and then /editQuestion.do, and checks the form and per-level reading menus
 * in the session. The expected ids and labels come from the sample data the plug-in loads. In it,
 * question 100 has reading 11 on level 1 and reading 21 on level 2, and question 101 has reading
 * 13 on level 1 only.
 */
package com.ar.talsalor.prez.online.struts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ar.common.model.User;
import com.ar.talsalor.logic.ContentManagerLogicBean;
import com.ar.talsalor.logic.LcmsPermissionException;

import org.apache.struts.taglib.html.Constants;
import org.junit.Test;

public class EditQuestionActionTest extends ActionServletTestBase {

    /**
     * Every reading of the level as "session:reading, name:value", in session then reading order,
     * the way labels() renders the assignable menu.
     */
    private static final String LEVEL_1 = "1:1, Ethics:11, 1:2, Standards of Practice:12, 2:3, Quantitative Methods:13";
    private static final String LEVEL_2 = "3:4, Asset Valuation:21, 3:5, Portfolio Management:22";

    private QuestionForm form() {
        return ( QuestionForm )m_session.getAttribute( "questionForm" );
    }

    /**
     * Selecting takes two requests. The first must forward to /editQuestion.do, and the second
     * posts the same id and action to it, as the page flow does.
     */
    private String select( String id, String action ) throws Exception {
        assertEquals( "/editQuestion.do", call( "/selectContentItem.do", "id", id, "action", action ) );
        return call( "/editQuestion.do", "id", id, "action", action );
    }

    @Test
    public void createPreparesAnEmptyFormWithAllMenus() throws Exception {
        logOn( "author" );
        assertEquals( "/question.jsp", call( "/editQuestion.do", "action", "create" ) );
        assertEquals( "save", form().getAction() );
        assertEquals( 0, form().getLevel1AimrReadingId() );
        for ( int level = 1; level <= 10; level++ )
            assertNotNull( m_session.getAttribute( "level_" + level + "_aimr_readings_current" ) );
        // A new question's current menu holds only the assignable readings, with nothing placed in
        // front.
        assertEquals( "[" + LEVEL_1 + "]", labels( "level_1_aimr_readings_current" ) );
    }

    @Test
    public void editStartsEachMenuWithTheQuestionsReadingAndLeavesTheAssignableLists() throws Exception {
        logOn( "author" );
        assertEquals( "/question.jsp", select( "100", "edit" ) );
        assertEquals( 11, form().getLevel1AimrReadingId() );
        assertEquals( 21, form().getLevel2AimrReadingId() );
        // For an edited question, each current menu repeats the question's reading at its front,
        // so reading 11 shows twice; level 3 has no readings and stays empty.
        assertEquals( "[1:1, Ethics:11, " + LEVEL_1 + "]", labels( "level_1_aimr_readings_current" ) );
        assertEquals( "[3:4, Asset Valuation:21, " + LEVEL_2 + "]", labels( "level_2_aimr_readings_current" ) );
        assertEquals( "[]", labels( "level_3_aimr_readings_current" ) );

        assertEquals( "/question.jsp", select( "101", "edit" ) );
        assertEquals( "[2:3, Quantitative Methods:13, " + LEVEL_1 + "]", labels( "level_1_aimr_readings_current" ) );
        // Question 101 has no level-2 reading, so nothing is put in front of that menu. The
        // assignable lists never get the extra entry.
        assertEquals( "[" + LEVEL_2 + "]", labels( "level_2_aimr_readings_current" ) );
        assertEquals( "[" + LEVEL_1 + "]", labels( "level_1_aimr_readings_assignable" ) );
        assertEquals( "[" + LEVEL_2 + "]", labels( "level_2_aimr_readings_assignable" ) );
    }

    @Test
    public void prototypeCopiesTheQuestionWithoutPrepending() throws Exception {
        logOn( "chief" );
        assertEquals( "/question.jsp", select( "100", "prototype" ) );
        // A prototype keeps the source's id and readings in the form but puts no current reading
        // in front of the menu.
        assertEquals( 100, form().getId() );
        assertEquals( 11, form().getLevel1AimrReadingId() );
        assertEquals( "[" + LEVEL_1 + "]", labels( "level_1_aimr_readings_current" ) );
    }

    @Test
    public void missingQuestionOrUnknownActionFails() throws Exception {
        logOn( "author" );
        select( "100", "edit" );
        // Selecting a missing id after a good one must clear content_item, so the edit fails
        // instead of reusing question 100. A non-numeric id and a bare "save" with nothing
        // selected fail as well.
        assertEquals( "/failure.jsp", select( "999", "edit" ) );
        assertNull( m_session.getAttribute( "content_item" ) );
        assertEquals( "/failure.jsp", select( "x", "prototype" ) );
        assertEquals( "/failure.jsp", call( "/editQuestion.do", "action", "save" ) );
    }

    @Test
    public void cancelDropsTheQuestionAndTheForm() throws Exception {
        logOn( "author" );
        select( "100", "edit" );
        // Editing stores the question under "question", and cancel must remove it together with
        // the form.
        assertNotNull( m_session.getAttribute( "question" ) );
        assertEquals( "/main.jsp", call( "/editQuestion.do", "action", "save", Constants.CANCEL_PROPERTY, "Cancel" ) );
        assertNull( m_session.getAttribute( "question" ) );
        assertNull( m_session.getAttribute( "questionForm" ) );
    }

    @Test
    public void withoutLogicBeanGoesToLogon() throws Exception {
        // A fresh session holds no logic bean, so both actions send the user to logon.
        assertEquals( "/logon.jsp", call( "/editQuestion.do", "action", "create" ) );
        assertEquals( "/logon.jsp", call( "/selectContentItem.do", "id", "100", "action", "edit" ) );
    }

    @Test
    public void onlyAuthorsAndEditorsInChiefMayCreate() throws Exception {
        // Group 2 alone is neither 1 nor 3, so createContentItem throws before it could use the
        // null database.
        User admin = new User( 3, "admin@example.com" );
        admin.addGroup( 2 );
        try {
            new ContentManagerLogicBean( null, admin ).createContentItem( "question" );
            assertTrue( "no LcmsPermissionException", false );
        }
        catch ( LcmsPermissionException lpE ) {
        }
    }
}
