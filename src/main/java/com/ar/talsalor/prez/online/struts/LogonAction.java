/*
 * Handles the logon submit. It drops any current session and looks up the email and password
 * through the UserDb found in the servlet context under "database". On success it stores the User
 * in a new session and forwards to "success". On failure it saves one global error and returns to
 * the mapping's input page.
 */
package com.ar.talsalor.prez.online.struts;

import com.ar.common.model.User;
import com.ar.common.model.UserDb;

import java.io.IOException;
import java.sql.SQLException;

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
 * Checks the email and password against the user database, starts a new session with the user
 * stored as "user" and forwards to the LCMS logon, which finishes it.
 */
public final class LogonAction extends Action {

    private static Log m_log = LogFactory.getLog( "com.ar.talsalor.prez.online.struts.LogonAction" );

    public ActionForward execute( ActionMapping mapping, ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response )
        throws IOException, ServletException {

        // getSession(false) avoids creating a session only to invalidate it. Invalidating drops
        // every attribute of an earlier session, so a failed logon leaves no "user" behind.
        HttpSession session = request.getSession( false );
        if ( session != null )
            session.invalidate();
        UserDb database = ( UserDb )servlet.getServletContext().getAttribute( "database" );
        String email = request.getParameter( "email" );
        User user = null;
        try {
            // A missing database leaves user null, so the request takes the failure path below
            // instead of throwing.
            if ( database != null )
                user = database.getUser( email, request.getParameter( "password" ) );
        }
        catch ( SQLException sE ) {
            throw new ServletException( sE );
        }
        if ( user == null ) {
            m_log.warn( "Failed logon: " + email );
            ActionErrors errors = new ActionErrors();
            // The key tells the two failures apart: error.database.missing when the context held
            // no database, error.logon.invalid for an unknown email or a wrong password.
            errors.add( ActionErrors.GLOBAL_ERROR, new ActionError( database == null ?
                "error.database.missing" : "error.logon.invalid" ) );
            saveErrors( request, errors );
            return ( new ActionForward( mapping.getInput() ) );
        }
        // getSession() creates a fresh session here, because any old one was invalidated above.
        request.getSession().setAttribute( "user", user );
        return ( mapping.findForward( "success" ) );
    }
}
