package com.ar.talsalor.prez.online.struts;

import com.ar.common.model.User;
import com.ar.common.model.UserDb;
import com.ar.talsalor.logic.ContentManagerLogicBean;
import com.ar.talsalor.logic.PrezHelperLogicBean;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This is the LCMS log on action class for the AR preparatory LCMS system
 */
public final class LcmsLogonAction extends Action {

    private static Log m_log = LogFactory.getLog( "com.ar.talsalor.prez.online.struts.LcmsLogonAction" );

    // --------------------------------------------------------- Public Methods


    public ActionForward execute( ActionMapping mapping, ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response )
        throws IOException, ServletException {

        // Extract attributes we will need
        HttpSession session = request.getSession();
        ActionErrors errors = new ActionErrors();

        // Fetch the database from the servlet context
        UserDb database = ( UserDb )servlet.getServletContext().
            getAttribute( "database" );
        // Without the user database in the servlet context, no logic bean can be built, so a
        // global error is shown on the input page.
        if ( database == null ) {
            errors.add( ActionErrors.GLOBAL_ERROR, new ActionError( "error.database.missing" ) );
            saveErrors( request, errors );
            return ( new ActionForward( mapping.getInput() ) );
        }

        // Validate the request parameters specified by the user
        User user = ( User )session.getAttribute( "user" );

        // If the user log is null, the user is not logged in
        if ( user == null ) {
            if ( m_log.isInfoEnabled() ) 
                m_log.info( "User is not logged on in session " + session.getId() );

            // This action only finishes a logon for a user already stored in the session. Without
            // one, the request returns to the logon page.
            return ( mapping.findForward( "logon" ) );
        }
        m_log.debug("Performing LCMS logon action...");
        // if the user is a sysadmin and NOT an editor or editor in chief 

        if( user.isInGroup(2) && (! user.isInGroup(3)) && (! user.isInGroup(1))){
            // The group 2 test must come before the rejection below. Otherwise a user in group 2
            // only would be sent back to logon instead of to user management.
            m_log.debug("Sys admin user login. Not editor.");

            return (mapping.findForward("manage_users"));
        }

        // else if the user is not an editor in chief, and not an assistant editor, do not proceed to any main page, return to another screen
        else if( (! user.isInGroup(3)) && (! user.isInGroup(1))){
            // A user in neither group 1 nor group 3 gets no logic beans, so EditQuestionAction
            // will later send them to logon as well.
            m_log.warn("Unauthorized user log-in attempt: " + user.getEmail());
            return (mapping.findForward("logon"));
        }

        m_log.debug("Editor login. Author or Editor-in-Chief. Initializing logic beans.");
        
        // Only users in group 1 or group 3 reach this point. Both beans are built for this user
        // and database and kept for the rest of the session.
        ContentManagerLogicBean cmLB = new ContentManagerLogicBean( database, user );
        PrezHelperLogicBean phLB = new PrezHelperLogicBean( database, user );

        // Save the logic beans in the session
        session.setAttribute( "contentManagerLogicBean", cmLB );
        session.setAttribute( "prezHelperLogicBean", phLB );
   
        // Add objects needed for owner menus to the session
        session.setAttribute( "owners", phLB.getOwnerLabelValues() );
        session.setAttribute( "content_actions", phLB.getAggregateContentActionsLabelValues());
        session.setAttribute( "status_types", phLB.getStatusChangeLabelValues() );

        // Add objects needed for questions menus to the session
        session.setAttribute( "level_1_aimr_readings_needed", phLB.getAIMRReadingsNeededLabelValues(1));
        // Each of levels 1 to 10 gets its own "needed" list. The numeric level is passed straight
        // to the helper.
        session.setAttribute( "level_2_aimr_readings_needed", phLB.getAIMRReadingsNeededLabelValues(2));
        session.setAttribute( "level_3_aimr_readings_needed", phLB.getAIMRReadingsNeededLabelValues(3));
        session.setAttribute( "level_4_aimr_readings_needed", phLB.getAIMRReadingsNeededLabelValues(4));
        session.setAttribute( "level_5_aimr_readings_needed", phLB.getAIMRReadingsNeededLabelValues(5));
        session.setAttribute( "level_6_aimr_readings_needed", phLB.getAIMRReadingsNeededLabelValues(6));
        session.setAttribute( "level_7_aimr_readings_needed", phLB.getAIMRReadingsNeededLabelValues(7));
        session.setAttribute( "level_8_aimr_readings_needed", phLB.getAIMRReadingsNeededLabelValues(8));
        session.setAttribute( "level_9_aimr_readings_needed", phLB.getAIMRReadingsNeededLabelValues(9));
        session.setAttribute( "level_10_aimr_readings_needed", phLB.getAIMRReadingsNeededLabelValues(10));

        // EditQuestionAction reads these "assignable" lists and prepends a question's current
        // reading to a copy of them, so these keys must keep this exact name pattern.
        session.setAttribute( "level_1_aimr_readings_assignable", phLB.getAssignableAIMRReadingsLabelValues(1));
        session.setAttribute( "level_2_aimr_readings_assignable", phLB.getAssignableAIMRReadingsLabelValues(2));
        session.setAttribute( "level_3_aimr_readings_assignable", phLB.getAssignableAIMRReadingsLabelValues(3));
        session.setAttribute( "level_4_aimr_readings_assignable", phLB.getAssignableAIMRReadingsLabelValues(4));
        session.setAttribute( "level_5_aimr_readings_assignable", phLB.getAssignableAIMRReadingsLabelValues(5));
        session.setAttribute( "level_6_aimr_readings_assignable", phLB.getAssignableAIMRReadingsLabelValues(6));
        session.setAttribute( "level_7_aimr_readings_assignable", phLB.getAssignableAIMRReadingsLabelValues(7));
        session.setAttribute( "level_8_aimr_readings_assignable", phLB.getAssignableAIMRReadingsLabelValues(8));
        session.setAttribute( "level_9_aimr_readings_assignable", phLB.getAssignableAIMRReadingsLabelValues(9));
        session.setAttribute( "level_10_aimr_readings_assignable", phLB.getAssignableAIMRReadingsLabelValues(10));

        // The prep type is stored once at logon, so it reflects this user and database for the
        // whole session.
        session.setAttribute( "prepType", phLB.prepType());
        m_log.error(phLB.prepType());

        // Forward the user to the default log on success screen
        return ( mapping.findForward( "success" ) );
    }

}
